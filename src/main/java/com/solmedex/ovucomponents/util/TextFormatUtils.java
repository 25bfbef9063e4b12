package com.solmedex.ovucomponents.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.DecimalFormat;

public class TextFormatUtils {

    /**
     * 将字符串中小数点前和小数点后部分设置为不同的字体大小。
     *
     * @param originalText      原始字符串。
     * @param integerSizeInPx   小数点前部分的字体大小（单位：dp）。
     * @param decimalSizeInPx   小数点后部分的字体大小（单位：dp）。
     * @return 一个 SpannableString 对象，其中小数点前和小数点后部分的字体大小已设置。
     */
    public static SpannableString formatNumberWithDifferentSize(String originalText, int integerSizeInPx, int decimalSizeInPx) {
        // Null or empty text is shown as "0.00", so it gets both sizes like any other decimal.
        if (TextUtils.isEmpty(originalText)) {
            originalText = "0.00";
        }
        // 查找小数点的位置
        int decimalIndex = originalText.indexOf('.');

        // 如果不包含小数点，则整个字符串都按整数部分处理
        if (decimalIndex == -1) {
            SpannableString spannableString = new SpannableString(originalText);
            spannableString.setSpan(
                    new AbsoluteSizeSpan(integerSizeInPx, true), // true 表示单位是 dp
                    0,
                    originalText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return spannableString;
        }

        // 创建 SpannableString
        // SpannableString 允许我们在文本的特定范围内应用不同的样式。
        SpannableString spannableString = new SpannableString(originalText);

        // 设置小数点前的字体大小
        // AbsoluteSizeSpan 用于设置文本的绝对大小。
        // 它的第一个参数是字体大小，第二个参数是一个布尔值，true 表示单位是 dp。
        spannableString.setSpan(
                new AbsoluteSizeSpan(integerSizeInPx, true), // true 表示单位是 dp
                0, // 起始位置
                decimalIndex, // 结束位置（不包括小数点本身）
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // 在范围两端插入的文本不扩展该样式
        );

        // 设置小数点后的字体大小
        // 范围从小数点开始，包含小数点本身。
        spannableString.setSpan(
                new AbsoluteSizeSpan(decimalSizeInPx, true), // true 表示单位是 dp
                decimalIndex, // 起始位置（包括小数点本身）
                originalText.length(), // 结束位置（字符串末尾）
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // 在范围两端插入的文本不扩展该样式
        );

        // 返回设置了不同字体大小的 SpannableString
        return spannableString;
    }

    /**
     * 格式化数字，使整数部分和小数部分字体大小不同，并控制小数位数。
     *
     * @param value           要格式化的数字。
     * @param integerSizeInPx 整数部分的字体大小（单位：dp）。
     * @param decimalSizeInPx 小数部分的字体大小（单位：dp）。
     * @param decimalPlaces   小数位数。
     * @return 一个 SpannableString 对象，其中整数部分和小数部分的字体大小已设置。
     */
    public static SpannableString formatNumberWithDifferentSize(double value, int integerSizeInPx, int decimalSizeInPx, int decimalPlaces) {
        // 格式化为字符串以控制小数位数
        StringBuilder patternBuilder = new StringBuilder("#"); // 整数部分
        // With decimalPlaces 2 the pattern is "#.00", so 3.456 gives "3.46" and 0.5 gives ".50",
        // because "#" prints no leading zero. A value of 0 or less gives "#", which rounds
        // half-even, so 2.5 becomes "2".
        if (decimalPlaces > 0) {
            patternBuilder.append("."); // 添加小数点
            for (int i = 0; i < decimalPlaces; i++) {
                patternBuilder.append("0"); // 添加小数位数
            }
        }

        // The pattern uses the default locale's symbols. Where the decimal separator is a comma,
        // indexOf('.') finds nothing and the whole text takes the integer size.
        DecimalFormat decimalFormat = new DecimalFormat(patternBuilder.toString());
        String text = decimalFormat.format(value);

        // 查找小数点的位置
        int decimalIndex = text.indexOf('.');

        // 创建 SpannableString
        SpannableString spannableString = new SpannableString(text);

        // 没有小数点时，整个字符串都按整数部分处理
        if (decimalIndex == -1) {
            spannableString.setSpan(
                    new AbsoluteSizeSpan(integerSizeInPx, true), // true 表示单位是 dp
                    0,
                    text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return spannableString;
        }

        // 设置整数部分的字体大小
        spannableString.setSpan(
                new AbsoluteSizeSpan(integerSizeInPx, true), // true 表示单位是 dp
                0, // 起始位置
                decimalIndex, // 结束位置（不包括小数点）
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 设置小数部分的字体大小
        spannableString.setSpan(
                new AbsoluteSizeSpan(decimalSizeInPx, true), // true 表示单位是 dp
                decimalIndex, // 起始位置（包括小数点）
                text.length(), // 结束位置（字符串末尾）
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannableString;
    }


    /**
     * 将字符串中小数点前和小数点后部分设置为不同的字体大小。
     *
     * @param originalText      原始字符串。
     * @param integerSizeInPx   小数点前部分的字体大小（单位：dp）。
     * @param decimalSizeRatio  小数点后部分的字体大小相对于默认字体大小的比例。
     * @return 一个 SpannableString 对象，其中小数点前和小数点后部分的字体大小已设置。
     */
    public static SpannableString formatNumberWithRelativeSize(String originalText, int integerSizeInPx, float decimalSizeRatio) {
        // 查找小数点的位置
        int decimalIndex = originalText.indexOf('.');

        // 如果不包含小数点，则整个字符串都按整数部分处理
        if (decimalIndex == -1) {
            // Text must be non-null because indexOf above throws on null. With no decimal point
            // the ratio is never used.
            SpannableString spannableString = new SpannableString(originalText);
            spannableString.setSpan(
                    new AbsoluteSizeSpan(integerSizeInPx, true), // true 表示单位是 dp
                    0,
                    originalText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return spannableString;
        }

        // 创建 SpannableString
        SpannableString spannableString = new SpannableString(originalText);

        // 设置小数点前的字体大小
        spannableString.setSpan(
                new AbsoluteSizeSpan(integerSizeInPx, true), // true 表示单位是 dp
                0, // 起始位置
                decimalIndex, // 结束位置（不包括小数点本身）
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 设置小数点后的字体大小为相对比例
        spannableString.setSpan(
                new RelativeSizeSpan(decimalSizeRatio),
                decimalIndex, // 起始位置（包括小数点本身）
                originalText.length(), // 结束位置（字符串末尾）
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 返回设置了不同字体大小的 SpannableString
        return spannableString;
    }

    /**
     * 设置文本和本地图片（R 文件中的图片）。
     *
     * @param textView       要设置文本的 TextView 控件。
     * @param text           要设置的文本。
     * @param drawableResId  要设置的图片资源 ID（R.drawable.image）。
     * @param imageWidth     图片宽度（单位：dp）。
     * @param imageHeight    图片高度（单位：dp）。
     * @param margin         图片与文字之间的间距（单位：dp）。
     */
    public static void setTextWithLocalImage(TextView textView, String text, int drawableResId, int imageWidth, int imageHeight, int margin) {
        Context context = textView.getContext();
        Drawable drawable = null;

        // A resource id of 0 means no image, and only the plain text is set.
        if (drawableResId != 0) {
            drawable = ContextCompat.getDrawable(context, drawableResId);
        }

        setTextWithDrawable(textView, text, drawable, imageWidth, imageHeight, margin);
    }

    /**
     * 设置文本和网络图片。
     *
     * @param textView         要设置文本的 TextView 控件。
     * @param text             要设置的文本。
     * @param imageUrl         网络图片的 URL。
     * @param imageWidth       图片宽度（单位：dp）。
     * @param imageHeight      图片高度（单位：dp）。
     * @param margin           图片与文字之间的间距（单位：dp）。
     * @param placeholderResId 图片加载前及加载被清除时显示的占位图。
     */
    public static void setTextWithNetworkImage(TextView textView, String text, String imageUrl, final int imageWidth, final int imageHeight, final int margin, final int placeholderResId) {
        Context context = textView.getContext();
        // An earlier load into this view is cleared before the new text is set.
        Glide.with(context).clear(textView);
        // The placeholder, or the plain text, shows at once. If the load fails, the target does
        // nothing, so whatever was set here stays.
        if (placeholderResId != 0) {
            Drawable placeholderDrawable = ContextCompat.getDrawable(context, placeholderResId);
            setTextWithDrawable(textView, text, placeholderDrawable, imageWidth, imageHeight, margin);
        } else {
            textView.setText(text);
        }

        Glide.with(context)
                .load(imageUrl)
                .into(new CustomViewTarget<TextView, Drawable>(textView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Text and image are set again together, replacing the placeholder span.
                        setTextWithDrawable(textView, text, resource, imageWidth, imageHeight, margin);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // Glide calls this when it frees the loaded image, so the span must stop
                        // drawing it. The placeholder is put back in its place.
                        if (placeholderResId != 0) {
                            Drawable placeholderDrawable = ContextCompat.getDrawable(context, placeholderResId);
                            setTextWithDrawable(textView, text, placeholderDrawable, imageWidth, imageHeight, margin);
                        } else {
                            textView.setText(text);
                        }
                    }
                });
    }

    /**
     * 设置文本和 Drawable 图片。
     *
     * @param textView      要设置文本的 TextView 控件。
     * @param text          要设置的文本。
     * @param drawable      要设置的图片。
     * @param imageWidth    图片宽度（单位：dp）。
     * @param imageHeight   图片高度（单位：dp）。
     * @param margin        图片与文字之间的间距（单位：dp）。
     */
    private static void setTextWithDrawable(TextView textView, String text, Drawable drawable, int imageWidth, int imageHeight, int margin) {
        // With no drawable the text is set as-is, without the two-character prefix.
        if (drawable == null) {
            textView.setText(text);
            return;
        }

        DisplayMetrics displayMetrics = textView.getContext().getResources().getDisplayMetrics();
        // Converts dp to px with rounding. 18dp at density 2.75 is 49.5, and adding 0.5 truncates
        // to 50.
        float scale = displayMetrics.density;

        // 创建 SpannableString，前面插入一个空格（放图片）和一个零宽度字符  \u200B（放间距）
        String prefix = " \u200B";
        // Index 0, the space, carries the image and index 1, the zero-width character, carries the
        // margin. The prefix must stay exactly two characters.
        SpannableString spannableString = new SpannableString(prefix + text);

        // 获取 TextView 的字体度量信息
        Paint.FontMetricsInt fm = textView.getPaint().getFontMetricsInt();

        // 设置图片大小
        drawable.setBounds(0, 0, (int) (imageWidth * scale + 0.5f), (int) (imageHeight * scale + 0.5f));

        // 创建垂直居中对齐的 ImageSpan
        VerticalCenterImageSpan imageSpan = new VerticalCenterImageSpan(drawable, fm);

        // 将 ImageSpan 应用到第一个字符上
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置间距 Span
        MarginSpan marginSpan = new MarginSpan((int) (margin * scale + 0.5f));
        // 4dp of margin at density 3 gives 12px of empty width before the text.
        spannableString.setSpan(marginSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文本
        textView.setText(spannableString);
    }

    /**
     * 自定义 MarginSpan 用于设置图片与文字之间的间距。
     */
    private static class MarginSpan extends ReplacementSpan {
        private final int width;

        public MarginSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Leaves fm untouched, so this gap never changes the line height.
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // 不绘制任何内容，只用于占位
        }
    }

    /**
     * 自定义 VerticalCenterImageSpan 用于设置图片与文字垂直居中对齐。
     */
    private static class VerticalCenterImageSpan extends ImageSpan {
        private final Paint.FontMetricsInt fontMetricsInt;

        /**
         * The font metrics are a snapshot taken when the span is built. Later changes to the
         * TextView's text size do not move the image.
         */
        public VerticalCenterImageSpan(Drawable drawable, Paint.FontMetricsInt fontMetricsInt) {
            super(drawable);
            this.fontMetricsInt = fontMetricsInt;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // 获取图片的边界
            Rect bounds = getDrawable().getBounds();
            // 调整文本的 FontMetrics 以居中对齐
            if (fm != null) {
                // The line keeps the text's own metrics. An image taller than the text overlaps
                // neighbouring lines rather than making the line taller.
                fm.ascent = fontMetricsInt.ascent;
                fm.descent = fontMetricsInt.descent;
                fm.top = fontMetricsInt.top;
                fm.bottom = fontMetricsInt.bottom;
            }
            // The width uses bounds.right, which relies on the bounds starting at 0 as
            // setTextWithDrawable sets them.
            return bounds.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // 获取图片
            Drawable drawable = getDrawable();
            // Save and restore keep the translation from shifting whatever is drawn after this
            // span.
            canvas.save();
            // 计算垂直居中对齐的位置
            int transY = y + (fontMetricsInt.descent + fontMetricsInt.ascent) / 2 - drawable.getBounds().height() / 2;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }


}
