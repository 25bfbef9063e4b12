/*
 * Draws its text itself instead of through TextView. onDraw skips the default text rendering and
 * lays the text out line by line, breaking wherever the next character would exceed the view width
 * minus horizontal padding. The width comes from mMaxWidth, which is refreshed on layout, and the
 * paint is a copy of the view's paint taken at construction.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    private TextPaint mTextPaint;
    private int mMaxWidth;


    public CustomTextView(Context context) {
        super(context);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextPaint = new TextPaint();
        // Copied after the super constructor has run, so attributes applied there, such as text
        // size and color from XML, are captured. Later changes to the view's own paint do not
        // reach this copy.
        mTextPaint.set(getPaint());
        // getWidth is still 0 here, before any layout; the real width arrives in onLayout.
        mMaxWidth = getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout updates the width, and the redraw breaks the lines again for the
        // new width.
        if (changed) {
            mMaxWidth = getWidth();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so TextView's own text drawing is skipped, and null or empty
        // text draws nothing at all.
        if (getText() != null) {
            String text = getText().toString();
            if (!text.isEmpty()) {
                drawTextWithCustomLayoutV2(canvas, text);
            }
        }
    }

    //按可用宽度逐段断行绘制，不单独处理换行符
    private void drawTextWithCustomLayoutV2(Canvas canvas, String text) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // The line step uses getLineHeight, which includes the view's line spacing.
        float textHeight = getLineHeight();
        float x = getPaddingLeft();
        // This is the baseline of the first line. Ascent is negative, so with a top padding of 10
        // and an ascent of -30 the baseline sits at 40.
        float yStart;

        //获得基线的位置
        yStart = getPaddingTop() - fontMetrics.ascent;

        int start = 0;
        //逐字判断断行
        while (start < text.length()) {
            // breakText measures forwards from start and returns how many characters fit in the
            // width. For example, if 5 of 12 fit, end = start + 5 and the next line starts there.
            int end = start + mTextPaint.breakText(text, start, text.length(), true
                    , mMaxWidth - getPaddingLeft() - getPaddingRight(), null);
            //宽度放不下任何字符时停止，避免死循环
            if (end == start) {
                break;
            }
            String line = text.substring(start, end);
            canvas.drawText(line, x, yStart, mTextPaint);
            start = end;
            yStart += textHeight;
        }
    }

    //按换行符和可用宽度断行绘制
    private void drawTextWithCustomLayout(Canvas canvas, String text) {

        //取得每一行文本的高度
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // The line step here is descent minus ascent, without the view's line spacing.
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float x = getPaddingLeft();
        float yStart = 0;

        //获得基线的位置
        yStart = getPaddingTop() - fontMetrics.ascent;

        int start = 0;
        //循环回车符进行换行
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            int count;
            //逐字判断断行
            if (end != -1) {
                count = mTextPaint.breakText(text, start, end, true, mMaxWidth - getPaddingLeft() - getPaddingRight(), null);
                if (start + count > end) {
                    count = end - start + 1;
                }
            } else {
                count = mTextPaint.breakText(text, start, text.length(), true
                        , mMaxWidth - getPaddingLeft() - getPaddingRight(), null);
            }
            // Any newline inside the segment is removed before the segment is drawn.
            String line = text.substring(start, start + count).replace("\n", "");
            canvas.drawText(line, x, yStart, mTextPaint);
            start += count;
            yStart += textHeight;
        }
    }

    //按换行符和可用宽度断行绘制，无法前进时停止
    private void drawTextWithCustomLayoutV3(Canvas canvas, String text) {

        //取得每一行文本的高度
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float x = getPaddingLeft();
        float yStart = 0;

        //获得基线的位置
        yStart = getPaddingTop() - fontMetrics.ascent;

        int start = 0;
        //循环回车符进行换行
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            int count;
            //逐字判断断行
            if (end != -1) {
                count = mTextPaint.breakText(text, start, end, true, mMaxWidth - getPaddingLeft() - getPaddingRight(), null);
                if (start + count > end) {
                    count = end - start + 1;
                }
            } else {
                count = mTextPaint.breakText(text, start, text.length(), true
                        , mMaxWidth - getPaddingLeft() - getPaddingRight(), null);
            }
            String line = text.substring(start, start + count).replace("\n", "");
            canvas.drawText(line, x, yStart, mTextPaint);
            yStart += textHeight;
            //作为跳出while循环的条件
            if(count==0){
                break;
            }
            start = start + count;
        }
    }


}
