/*
 * Integer codes for related-content component types, compared with componentItem.getType();
 * HOT_REVIEWS and LASTEST_REVIEW pick the logged-in request in RelatedListFragment.
 */
package com.example.cmedia.raw.other;

public class RelatedType {
    public static final int RELATED_VIDE1 = 1001;
    public static final int RELATED_VIDE2 = 1002;
    public static final int RELATED_VIDE3 = 1003;
    public static final int HOT_REVIEWS = 1004;
    public static final int LASTEST_REVIEW = 1005;
    public static final int PROGRAM_LIST = 1006;
    public static final int RELATED_COLUMN = 1007;
    /**
     * The values are not in declaration order: 1013 and 1015 come before 1010 and 1014. Check a
     * new code against every entry before adding it.
     */
    public static final int RELATED_COLUMN_HORIZONTAL_SCROLL = 1013;
    // 相关投稿
    public static final int BaoLiaoXiangGuan = 1015;
    public static final int RELATED_VIDE4 = 1010;
    public static final int VIDEO_RICH_SUMMARY =1014;
}
