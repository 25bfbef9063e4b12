package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * A tab-like radio button whose look follows its checked state: text colour (checkedTextColor /
 * uncheckedTextColor), background (checkedBgDrawable / uncheckedBgDrawable) and a mark
 * (checkedDrawable / uncheckedDrawable) on the side drawableType names: 1 start, 2 top, 3 end,
 * 4 bottom (the underline of catalog tabs), 0 none. Set the fields, then updateEffDrawable().
 */
public class RadioButtonX extends AppCompatRadioButton {
    public int checkedTextColor;
    public int uncheckedTextColor;
    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;
    public Drawable checkedBgDrawable;
    public Drawable uncheckedBgDrawable;
    public int drawableType = 4;

    public RadioButtonX(Context context) {
        this(context, null);
    }

    public RadioButtonX(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        checkedTextColor = getCurrentTextColor();
        uncheckedTextColor = getCurrentTextColor();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateEffDrawable();
    }

    /**
     * Shows the colours and drawables of the current state.
     */
    public void updateEffDrawable() {
        boolean checked = isChecked();
        if (checkedTextColor != 0 || uncheckedTextColor != 0) {
            setTextColor(checked ? checkedTextColor : uncheckedTextColor);
        }
        Drawable bg = checked ? checkedBgDrawable : uncheckedBgDrawable;
        if (bg != null) {
            setBackground(bg);
        }
        Drawable mark = checked ? checkedDrawable : uncheckedDrawable;
        if (mark != null) {
            mark.setBounds(0, 0, mark.getIntrinsicWidth(), mark.getIntrinsicHeight());
        }
        switch (drawableType) {
            case 1:
                setCompoundDrawablesRelative(mark, null, null, null);
                break;
            case 2:
                setCompoundDrawablesRelative(null, mark, null, null);
                break;
            case 3:
                setCompoundDrawablesRelative(null, null, mark, null);
                break;
            case 4:
                setCompoundDrawablesRelative(null, null, null, mark);
                break;
            default:
                setCompoundDrawablesRelative(null, null, null, null);
                break;
        }
    }

    /**
     * Tints the checked mark checkedColor and the unchecked one uncheckedColor (0 hides it).
     */
    public void setTint(int checkedColor, int uncheckedColor) {
        if (checkedDrawable != null) {
            checkedDrawable = DrawableCompat.wrap(checkedDrawable.mutate());
            DrawableCompat.setTint(checkedDrawable, checkedColor);
        }
        if (uncheckedDrawable != null) {
            uncheckedDrawable = DrawableCompat.wrap(uncheckedDrawable.mutate());
            DrawableCompat.setTint(uncheckedDrawable, uncheckedColor);
        }
        updateEffDrawable();
    }
}
