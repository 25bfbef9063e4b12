/*
 * Styles the first run of digits or dots that is directly followed by letters in a TextView,
 * giving the number one color and the letters another color plus a smaller size. On API 26 and up
 * it then turns on uniform auto-sizing for the view.
 */
package com.solmedex.ovucomponents.util;

import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtil {
    public static void setText(String originalText, String numberColor, String unitColor, TextView textView) {
        // 1. 创建 SpannableStringBuilder 对象，用于构建最终的文本
        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);

        // 2. 使用正则表达式匹配数字和单位
        // ([0-9.]+) 匹配一个或多个数字或小数点，并捕获组1
        // ([a-zA-Z]+) 匹配一个或多个英文字母，并捕获组2
        Pattern pattern = Pattern.compile("([0-9.]+)([a-zA-Z]+)");
        Matcher matcher = pattern.matcher(originalText);

        // When there is no number-then-letters run, as in "12 km" (with a space) or "abc", nothing
        // is set and the TextView keeps its previous text.
        if (matcher.find()) {
            // 3. 获取数字和单位的边界
            int numberEndIndex = matcher.end(1);
            int unitStartIndex = numberEndIndex;
            int unitEndIndex = originalText.length();

            // 4. 给数字设置颜色（默认橙色）
            builder.setSpan(
                    new ForegroundColorSpan(Color.parseColor(TextUtils.isEmpty(numberColor) ? "#FF5607" : numberColor)), // 默认橙色
                    matcher.start(1),
                    numberEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // 5. 给单位设置颜色（默认灰色）并使用较小字体
            builder.setSpan(
                    new ForegroundColorSpan(Color.parseColor(TextUtils.isEmpty(unitColor) ? "#AFAFAF" : unitColor)), // 默认灰色
                    unitStartIndex,
                    unitEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The unit size is an absolute 11dp span, so it stays fixed while the auto-sizing
            // below changes the rest of the text between 12 and 19 sp.
            builder.setSpan(
                    new AbsoluteSizeSpan(11, true), // 设置绝对大小为 11dp
                    unitStartIndex,
                    unitEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // 6. 将修改后的 SpannableStringBuilder 设置到 TextView 上
            textView.setText(builder);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textView.setAutoSizeTextTypeUniformWithConfiguration(12, 19, 1, TypedValue.COMPLEX_UNIT_SP);
            }

        }
    }
}
