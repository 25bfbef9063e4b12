package com.sytavel.ems.inteface;

/**
 * 功能：数字滚轮接口
 */
public interface WheelAdapter {

    /**
     * 获取数字滚轮总数目
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * 根据index获取数字滚轮item
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * 获取item最大长度
     * Gets maximum item length. It is used to determine the wheel width.
     * If -1 is returned there will be used the default wrapping looking at wheel contents.
     *
     * @return the maximum length of item texts or -1.
     */
    int getMaximumLength();
}
