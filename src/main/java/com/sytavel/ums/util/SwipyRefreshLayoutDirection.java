/*
 * Lists the swipe directions with codes 0, 1 and 2; getFromInt searches them in order and returns
 * BOTH for any unknown code, so a bad value enables both directions.
 */
package com.sytavel.ums.util;

/**
 * SwipyRefreshLayout 可下拉/上拉的方向
 */
public enum SwipyRefreshLayoutDirection {

    TOP(0),
    BOTTOM(1),
    BOTH(2);

    private int mValue;

    SwipyRefreshLayoutDirection(int value) {
        this.mValue = value;
    }

    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}
