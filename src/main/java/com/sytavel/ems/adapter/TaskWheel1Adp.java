/*
 * Feeds FloorModel1 floor names to a WheelView as a WheelAdapter. It keeps a list that can be
 * replaced and a fixed maximum length given at construction.
 */
package com.sytavel.ems.adapter;

import com.sytavel.ems.bean.FloorModel1;
import com.sytavel.ems.inteface.WheelAdapter;
import com.sytavel.ems.view.WheelView;

import java.util.List;

public class TaskWheel1Adp implements WheelAdapter {
    private int length;
    private List<FloorModel1> list;

    public TaskWheel1Adp(List<FloorModel1> list, int length) {
        this.list = list;
        this.length = length;
    }

    /**
     * Stores the new list even without a wheel. With one, it invalidates the layouts and redraws,
     * and it scrolls only when the list has entries.
     */
    public void notifyDataSetChanged(List<FloorModel1> list, WheelView wheel) {
        this.list = list;
        if (wheel != null) {
            wheel.invalidateLayouts();
            wheel.invalidate();
            if (list == null || list.isEmpty()) return;
            wheel.scroll(0, 100);
        }
    }

    @Override
    public String getItem(int index) {
        // A null list, or an index outside 0..size-1, yields an empty string rather than an
        // exception.
        if (list == null) return "";
        if (index >= 0 && index < list.size()) {
            return list.get(index).getFloorName();
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        if (list == null) return 0;
        return list.size();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
