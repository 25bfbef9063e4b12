/*
 * Groups two sets of int codes: DefaultStyle for the style a catalog reports, and
 * ItemTypeStyleIndex for the list view types ActivityListAdaptor uses. The first four values in
 * both sets match, and AdStyle adds a fifth view type.
 */
package com.example.cmedia.raw.other;

/**
 * 定义活动频道的通用样式
 */
public class ActivityListStyle {

    //<editor-fold desc="内容展示通用风格">
    public static class DefaultStyle {
        public static final int DefaultStyle1 = 0;
        public static final int DefaultStyle2 = 1;
        public static final int DefaultStyle3 = 2;
        public static final int DefaultStyle4 = 3;
    }
    //</editor-fold>

    public static class ItemTypeStyleIndex {
        public static final int DefaultStyle1 = 0;
        public static final int DefaultStyle2 = 1;
        public static final int DefaultStyle3 = 2;
        public static final int DefaultStyle4 = 3;
        /**
         * The highest index; ActivityListAdaptor.getViewTypeCount derives the type count from it.
         */
        public static final int AdStyle = 4;
    }
}
