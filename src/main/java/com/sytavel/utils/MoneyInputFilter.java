/*
 * Input filter that rebuilds the text an edit would produce and accepts or rejects the whole edit
 * by matching that text against an amount pattern.
 */
package com.sytavel.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 金额输入：只能是数字和一个小数点，不能以小数点开头，整数部分不以多余的0开头，最多两位小数。
 */
public class MoneyInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    private final Context mContext;
    private final EditText mEditText;

    public MoneyInputFilter(Context context, EditText editText) {
        this.mContext = context;
        this.mEditText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Prefix kept, characters inserted, suffix kept. For example, "12.3" with "4" typed at the
        // end gives "12.34".
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Null accepts the change, so clearing the field is allowed.
            return null;
        }
        // Accepted: "0", "0.5", "12.", "12.34". Rejected: "012", ".5", "1.234".
        if (!result.matches("^(0|[1-9]\\d*)(\\.\\d{0," + DECIMAL_DIGITS + "})?$")) {
            // Shows a toast only when the only problem is a third decimal digit.
            if (result.matches("^\\d+\\.\\d{" + (DECIMAL_DIGITS + 1) + ",}$")) {
                ToastUtils.show(mContext, "金额最多保留" + DECIMAL_DIGITS + "位小数");
            }
            // Returning the replaced part of dest cancels the edit and leaves the text unchanged.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
