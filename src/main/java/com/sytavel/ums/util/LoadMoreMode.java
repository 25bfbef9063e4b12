/*
 * Two ways of loading more items, plus a mapping from integer codes to them.
 */
package com.sytavel.ums.util;

public enum LoadMoreMode {
    CLICK,
    SCROLL;

    /**
     * int值转enum
     */
    public static LoadMoreMode mapIntToValue(final int modeInt) {
        // Only 1 maps to SCROLL; any other value, including 0 and negatives, falls back to CLICK.
        switch (modeInt) {
            case 1:
                return SCROLL;
            default:
                return CLICK;
        }
    }
}
