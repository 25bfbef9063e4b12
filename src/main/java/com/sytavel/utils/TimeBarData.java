/*
 * Builds a fixed list of 31 half-hour time labels from 07:00 to 22:00, each wrapped in a TimeItem
 * with its label and position index. The constructor fills an index-to-label map and then calls
 * initList, which copies the entries into the list in index order; getList hands back that list.
 */
package com.sytavel.utils;

import com.sytavel.bean.TimeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeBarData {
    /**
     * Key i holds 07:00 plus i times 30 minutes; for example, 5 maps to "09:30" and 30 to "22:00".
     */
    private Map<Integer, String> map = new HashMap<Integer, String>();
    private List<TimeItem> mTimeList = new ArrayList<TimeItem>();

    public TimeBarData() {
        this.map.put(0, "07:00");
        this.map.put(1, "07:30");
        this.map.put(2, "08:00");
        this.map.put(3, "08:30");
        this.map.put(4, "09:00");
        this.map.put(5, "09:30");
        this.map.put(6, "10:00");
        this.map.put(7, "10:30");
        this.map.put(8, "11:00");
        this.map.put(9, "11:30");
        this.map.put(10, "12:00");
        this.map.put(11, "12:30");
        this.map.put(12, "13:00");
        this.map.put(13, "13:30");
        this.map.put(14, "14:00");
        this.map.put(15, "14:30");
        this.map.put(16, "15:00");
        this.map.put(17, "15:30");
        this.map.put(18, "16:00");
        this.map.put(19, "16:30");
        this.map.put(20, "17:00");
        this.map.put(21, "17:30");
        this.map.put(22, "18:00");
        this.map.put(23, "18:30");
        this.map.put(24, "19:00");
        this.map.put(25, "19:30");
        this.map.put(26, "20:00");
        this.map.put(27, "20:30");
        this.map.put(28, "21:00");
        this.map.put(29, "21:30");
        this.map.put(30, "22:00");
        this.initList();
    }

    /**
     * Public and never clears mTimeList, so each extra call appends another 31 items after the
     * existing ones.
     */
    public void initList() {
        // The bound of 31 matches map keys 0 to 30; an index with no entry would give the item
        // null content.
        for (int i = 0; i < 31; ++i) {
            TimeItem item = new TimeItem();
            item.setContent(this.map.get(i));
            item.setIndex(i);
            this.mTimeList.add(item);
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up in this object.
     */
    public List<TimeItem> getList() {
        return this.mTimeList;
    }
}
