package com.sytavel.ems.inteface;

import com.sytavel.ems.view.WheelView;

/**
 * 功能：数字滚轮变化事件接口
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel   the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
