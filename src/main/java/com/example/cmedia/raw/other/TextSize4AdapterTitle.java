package com.example.cmedia.raw.other;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.factory2.model.Attribute;

/**
 * The textSize attribute of an inflated text (list titles): the size written in the layout
 * ("16sp", "16dip", "24px" or a number of sp) is set again on the view, so a text made by the
 * factory keeps the size its layout asks for.
 */
public class TextSize4AdapterTitle extends Attribute {

    @Override
    public void apply(View view, String value) {
        if (!(view instanceof TextView) || value == null) {
            return;
        }
        String text = value.trim();
        int unit = TypedValue.COMPLEX_UNIT_SP;
        if (text.endsWith("sp")) {
            text = text.substring(0, text.length() - 2);
        } else if (text.endsWith("dip")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            text = text.substring(0, text.length() - 3);
        } else if (text.endsWith("dp")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            text = text.substring(0, text.length() - 2);
        } else if (text.endsWith("px")) {
            unit = TypedValue.COMPLEX_UNIT_PX;
            text = text.substring(0, text.length() - 2);
        }
        try {
            ((TextView) view).setTextSize(unit, Float.parseFloat(text));
        } catch (NumberFormatException e) {
            // a resource reference: the size the layout set stays
        }
    }
}
