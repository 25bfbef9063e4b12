/*
 * Implements WheelAdapter over a list of NewTaskModel. It reports the list size as the item count
 * and a fixed maximum length, and notifyDataSetChanged swaps the list and refreshes the wheel.
 */
package com.sytavel.ems.adapter;

import com.sytavel.ems.bean.NewTaskModel;
import com.sytavel.ems.inteface.WheelAdapter;
import com.sytavel.ems.view.WheelView;

import java.util.List;

public class TaskWheel3Adp implements WheelAdapter {
    private int length;
    private List<NewTaskModel> list;

    public TaskWheel3Adp(List<NewTaskModel> list, int length) {
        this.list = list;
        this.length = length;
    }

    /**
     * The list is replaced even when the wheel is null. With a wheel, it invalidates and redraws,
     * and it scrolls only for a non-empty list.
     */
    public void notifyDataSetChanged(List<NewTaskModel> list, WheelView wheel) {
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
        if (list == null) return "";
        if (index >= 0 && list.size() > 0) {
            return "";
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items, so the wheel shows nothing.
        if (list == null) return 0;
        return list.size();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
