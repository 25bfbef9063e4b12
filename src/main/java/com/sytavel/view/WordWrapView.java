/*
 * Lays out child views left to right, wrapping to a new row when the running width passes the view
 * width minus PADDING_HOR. onMeasure gives each child fixed padding, measures it at its natural
 * size, counts rows up to four and stores the row count under "search_rows". onLayout repeats the
 * same row walk to place children, shortening a TextView that is too wide for a row on its own.
 * Both passes use the same constants, so wrapping happens at the same points in each.
 */
package com.sytavel.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.utils.SPUtils;

//  自定义WordWrapView
public class WordWrapView extends ViewGroup {
    private static final int TEXT_MARGIN_HOR = 20; // dx
    private static final int TEXT_MARGIN_VERTICAL = 20; // dy
    private static final int PADDING_HOR = 20; // dx
    private static final int PADDING_VERTICAL = 10; // dy

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {

        int count = getChildCount();
        // ViewGroup的宽度
        int width = right - left;
        // 当前行的总宽度
        int usedWidth = 0;
        // 行数
        int line = 1;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Example: width 400 and children 100 wide give running totals 120, 240, 360, then
            // 480, which passes 380 and starts a new row at 120.
            usedWidth += (childWidth + TEXT_MARGIN_HOR);
            if (usedWidth > width - PADDING_HOR) {

                // The first child never opens a new row; if it alone is too wide it falls through
                // to the truncation branch.
                if (i != 0) {
                    usedWidth = childWidth + TEXT_MARGIN_HOR;
                    line++;
                }

                if (usedWidth > width - PADDING_HOR) {
                    /**
                     * 当宽度超过ViewGroup的可用宽度时，进行截取
                     */
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;
                        String str = tv.getText().toString();
                        // num is worked out again for each truncated child.
                        // Example: 30 chars, childWidth 600, width 400 gives 30*360/600 - 1 = 17.
                        num = 0;
                        if (num == 0) {
                            // 获取字符的个数
                            num = str.length() * (width - 2 * PADDING_HOR)
                                    / (childWidth) - 1;
                        }
                        tv.setText(str.substring(0, num) + "...");
                    }
                    // The shortened child spans the full inner width with its left edge at
                    // PADDING_HOR, and usedWidth becomes width minus PADDING_HOR, so the next
                    // child always wraps.
                    childWidth = width - 2 * PADDING_HOR;
                    usedWidth = width - PADDING_HOR;
                }

            }

            // Each child's own height sets its row's bottom, e.g. row 2 with 60px children ends at
            // 2*80 = 160.
            int hBottom = line * (childHeight + TEXT_MARGIN_VERTICAL);
            // The child's left edge is the running total minus its width: the first 100px child
            // spans 20 to 120.
            int wLeft = usedWidth - childWidth;
            int wRight = usedWidth;
            child.layout(wLeft, hBottom - childHeight, wRight, hBottom);
        }
    }

    // 测量每一个字符占用的宽度
    public float getCharacterWidth(String text, float size) {
        if (null == text || "".equals(text))
            return 0;
        // Average glyph width is the measured width of the whole text at this size divided by its
        // character count; null or empty returns 0 before that division.
        Paint paint = new Paint();
        paint.setTextSize(size);
        float len = paint.measureText(text);
        return len / text.length();
    }

    private int num = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int count = getChildCount();
        int line = 1;
        int usedWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setPadding(PADDING_HOR,PADDING_VERTICAL,PADDING_HOR,PADDING_VERTICAL);
            // Passing 0 for both specs means UNSPECIFIED, so each child reports its natural
            // unconstrained size, which onLayout later reads.
            child.measure(0, 0);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            usedWidth += (w + TEXT_MARGIN_HOR);
            if (usedWidth > width-PADDING_HOR && i != 0) {
                line++;

                // 最多测量4行
                if (line > 4) {
                    break;
                }
                usedWidth = w + TEXT_MARGIN_HOR;
                // Written on every wrap, so it ends as the last row reached, at most 4 because the
                // break comes first; a layout that never wraps leaves the stored value unchanged.
                SPUtils.save("search_rows", String.valueOf(line));
            }
            // Height uses the latest child's height for all rows, e.g. 3 rows of 60px children
            // give 240.
            height = line * (h + TEXT_MARGIN_VERTICAL);
        }

        // PADDING_VERTICAL is added above and below the rows.
        setMeasuredDimension(width, height+PADDING_VERTICAL*2);
    }

}
