/*
 * Keeps day markers in a map keyed by each marker's date string, so adding or looking up a marker
 * replaces or finds whatever marker shares its date, with selection flags carried over or updated
 * on the stored marker.
 */
package com.sytavel.view;

import java.util.HashMap;
import java.util.Map;

/**
 * 日历标签容器
 */
public class CalendarMarkerBox {
    public Map<String, DayMarker> markerMap = new HashMap<>();
    private DayMarker dayItem;

    public void addMarker(DayMarker item) {
        // A replaced marker passes its selected flag to the new one, so re-adding a date keeps its
        // selection.
        final DayMarker mark = markerMap.get(item.getDate());
        if (mark != null) {
            item.setSelected(mark.isSelected());
        }
        markerMap.put(item.getDate(), item);
    }

    public void updateMarkerSelection(DayMarker item, boolean selected) {
        item.setSelected(selected);
        final DayMarker mark = markerMap.get(item.getDate());
        if (mark == null) {
            markerMap.put(item.getDate(), item);
        } else {
            mark.setSelected(selected);
            markerMap.put(mark.getDate(), mark);
        }
    }

    public void clearAllMarkerSelection() {
        // Flags are cleared but every entry stays in the map.
        for (Map.Entry<String, DayMarker> itemEntry : markerMap.entrySet()) {
            final DayMarker dayItem = itemEntry.getValue();
            dayItem.setSelected(false);
        }
    }

    public DayMarker getMarker(DayMarker item) {
        return markerMap.get(item.getDate());
    }

    public boolean containsMarker(DayMarker item) {
        return markerMap.containsKey((item.getDate()));
    }

    public Map<String, DayMarker> getMarkerMap() {
        return markerMap;
    }

    public void setMarkerMap(Map<String, DayMarker> markerMap) {
        this.markerMap = markerMap;
    }

    public DayMarker getDayItem() {
        return dayItem;
    }

    public void setDayItem(DayMarker dayItem) {
        this.dayItem = dayItem;
    }
}
