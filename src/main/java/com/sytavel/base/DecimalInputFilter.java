/*
 * Input filter that limits a decimal field to mDecimalNumber digits after the point; returning
 * null keeps the typed text and an empty string rejects it.
 */
package com.sytavel.base;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 小数InputFilter
 */
public class DecimalInputFilter implements InputFilter {

    /**
     * 空字符串
     */
    private static final String EMPTY_VALUE="";

    /**
     * 小数点符号
     */
    private static final String POINTER=".";

    /**
     * 小数位数
     */
    private int mDecimalNumber;

    public DecimalInputFilter(int decimalNumber){
        mDecimalNumber=decimalNumber;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (TextUtils.isEmpty(source)){
            return null;
        }

        if (TextUtils.isEmpty(dest) && TextUtils.equals(POINTER,source)){
            //第一位不能为小数点，返回空
            return EMPTY_VALUE;
        }

        if (!dest.toString().contains(POINTER)){
            return null;
        }

        int index= dest.toString().indexOf(POINTER);
        // Only edits after the point are limited; digits before it are unrestricted.
        if (dstart > index ){
            //判断是否输入到小数点后
            String s=dest.toString().substring(index);
            // Example with 2 decimals: dest "3.14" gives s ".14" of length 3, so a further digit
            // after the point is rejected.
            if (s.length() >= mDecimalNumber + 1){
                return EMPTY_VALUE;
            }
        }



        return null;
    }
}
