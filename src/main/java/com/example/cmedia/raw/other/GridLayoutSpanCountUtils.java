/*
 * Maps an image count to a grid span count and packs a mode and a size into one int, in the manner
 * of Android's MeasureSpec. The mode occupies the top 8 bits and the size the low 24 bits.
 * makeItemTypeSpec builds a spec, getMode and getSize split it, and toString renders it as text.
 */
package com.example.cmedia.raw.other;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GridLayoutSpanCountUtils {


    /**
     * @param newsType 新闻列表显示图片的数量
     */
    public static int calculateSpanCount(int newsType) {
        // The default of 3 covers any value not listed, so calculateSpanCount(5) and
        // calculateSpanCount(-1) both return 3.
        int width = 3;
        switch (newsType) {
            // 0 and 1 give one column, 2 and 4 give two, and 3 gives three.
            case 0:
            case 1:
                width = 1;
                break;
            case 2:
            case 4:
                width = 2;
                break;
            case 3:
                width = 3;
                break;
        }
        return width;
    }


    public static class ItemTypeSpec {
        @IntDef({MODEL_NO_ONE, MODEL_ONE, MODEL_TWO, MODEL_THREE, MODEL_FOUR, MODEL_FIVE, MODEL_SIX, MODEL_SEVEN, MODEL_EIGHT, MODEL_EIGHT, MODEL_NINE,
                MODEL_10, MODEL_11, MODEL_12, MODEL_13, MODEL_14, MODEL_15})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ItemTypeSpecMode {
        }

        public static final int MODE_SHIFT = 24;
        /**
         * 0xff << 24 is 0xFF000000, a negative int that covers the top 8 bits.
         */
        private static final int MODE_MASK = 0xff << MODE_SHIFT;

        /**
         * Each constant is already shifted into the mode bits, so it compares with getMode's
         * result rather than with the raw number; MODEL_TWO is 2 << 24 = 33554432.
         */
        public static final int MODEL_NO_ONE = 0 << MODE_SHIFT;
        public static final int MODEL_ONE = 1 << MODE_SHIFT;
        public static final int MODEL_TWO = 2 << MODE_SHIFT;
        public static final int MODEL_THREE = 3 << MODE_SHIFT;
        public static final int MODEL_FOUR = 4 << MODE_SHIFT;
        public static final int MODEL_FIVE = 5 << MODE_SHIFT;
        public static final int MODEL_SIX = 6 << MODE_SHIFT;
        public static final int MODEL_SEVEN = 7 << MODE_SHIFT;
        public static final int MODEL_EIGHT = 8 << MODE_SHIFT;
        public static final int MODEL_NINE = 9 << MODE_SHIFT;

        public static final int MODEL_10 = 10 << MODE_SHIFT;
        public static final int MODEL_11 = 11 << MODE_SHIFT;

        public static final int MODEL_12 = 12 << MODE_SHIFT;
        public static final int MODEL_13 = 13 << MODE_SHIFT;
        public static final int MODEL_14 = 14 << MODE_SHIFT;
        public static final int MODEL_15 = 15 << MODE_SHIFT;


        /**
         * 构建 sapn size 说明，高8bit 标识 span mode,低24bit标识size 相同; 也就是一行 多少位置
         */
        public static int makeItemTypeSpec(int specModel, int size) {
            // specModel is the raw mode number and is shifted here. For example,
            // makeItemTypeSpec(2, 3) = 0x02000003, which getMode returns as MODEL_TWO and getSize
            // as 3. Size bits above the low 24 are cut off, so a size of 0x1000005 keeps only 5.
            // Because & binds tighter than |, both halves are masked before they are joined.
            return (specModel << MODE_SHIFT) & MODE_MASK | (size & ~MODE_MASK);
        }

        /**
         * Extracts the measurement specMode part of the specification.
         *
         * @param spec The spec for which to extract the specMode.
         * @return The specMode component.
         */
        @SuppressWarnings({"ResourceType"})
        @ItemTypeSpecMode
        public static int getMode(int spec) {
            // The result stays shifted; compare it with the MODEL_* constants, not with 0 to 15.
            return (spec & MODE_MASK);
        }

        /**
         * Extracts the measurement size part of the specification.
         *
         * @param spec The spec for which to extract the size.
         * @return The size component.
         */
        public static int getSize(int spec) {
            return (spec & ~MODE_MASK);
        }

        /**
         * Names the mode only for raw values 0 to 15; any other mode prints just its number. For
         * example, spec 0x02000003 gives "MeasureSpec: MODEL_TWO 33554432 size is 3".
         */
        public static String toString(int spec) {
            int mode = getMode(spec);
            int size = getSize(spec);

            StringBuilder sb = new StringBuilder("MeasureSpec: ");

            if (mode == MODEL_NO_ONE)
                sb.append("MODEL_NO_ONE ");
            else if (mode == MODEL_ONE)
                sb.append("MODEL_ONE ");
            else if (mode == MODEL_TWO)
                sb.append("MODEL_TWO ");
            else if (mode == MODEL_THREE)
                sb.append("MODEL_THREE ");
            else if (mode == MODEL_FOUR)
                sb.append("MODEL_FOUR ");
            else if (mode == MODEL_FIVE)
                sb.append("MODEL_FIVE ");
            else if (mode == MODEL_SIX)
                sb.append("MODEL_SIX ");
            else if (mode == MODEL_SEVEN)
                sb.append("MODEL_SEVEN ");
            else if (mode == MODEL_EIGHT)
                sb.append("MODEL_EIGHT ");
            else if (mode == MODEL_NINE)
                sb.append("MODEL_NINE ");
            else if (mode == MODEL_10)
                sb.append("MODEL_10 ");
            else if (mode == MODEL_11)
                sb.append("MODEL_11 ");
            else if (mode == MODEL_12)
                sb.append("MODEL_12 ");
            else if (mode == MODEL_13)
                sb.append("MODEL_13 ");
            else if (mode == MODEL_14)
                sb.append("MODEL_14 ");
            else if (mode == MODEL_15)
                sb.append("MODEL_15 ");

            sb.append(mode);
            sb.append(" size is ");
            sb.append(size);

            return sb.toString();
        }
    }

}
