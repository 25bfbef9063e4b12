/*
 * Input filter that rejects an edit when the text it would produce parses to a number above mMax.
 */
package com.sytavel.base;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 最大值数字InputFilter,所有数字不能超过max
 */
public class MaxInputFilter implements InputFilter {
    /**
     * 限制的最大值
     */
    private double mMax;

    /**
     * 空字符串
     */
    private static final String EMPTY_VALUE="";

    public MaxInputFilter(double _max){
        mMax =_max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try{
            double input=0.0;
            int destLength= dest.length();

            String pre="";
            String result="";
            //超过最大值时返回的文本，选中替换时为原选中内容
            String replaced="";
            if (dstart >= destLength){
                //在字符串末尾输入
                result= dest.toString() + source.toString();
            }else if (dstart==dend){
                //没有选中字符,在字符串其中输入或删减
                pre= dest.toString().substring(0,dstart);
                String behind=dest.toString().substring(dstart);
                result= pre + source + behind;
            }else{
                //选中字符替换或删除
                pre= dest.toString().substring(0,dstart);
                String behind=dest.toString().substring(dend);
                result = pre + source + behind;
                replaced = dest.toString().substring(dstart,dend);
            }

            // Text that does not parse, such as an empty field after deleting everything, falls to
            // the catch and is accepted.
            input= Double.parseDouble(result);
            if (input > mMax){
                // Example with max 100: dest "99" plus "9" gives 999, so "" is returned and
                // nothing is inserted; a rejected replacement of a selection returns the old
                // selection, leaving the field unchanged.
                return replaced;
            }else{
                return null;
            }

        } catch (NumberFormatException e){
            return null;
        }

    }
}
