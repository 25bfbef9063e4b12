/*
 * Shows a tap-to-clear icon as the field's right compound drawable. A single rule in updateDelIcon
 * decides whether the icon shows. It runs again whenever one of its inputs changes: after each
 * text edit, on a focus change, on an enable change and on setIsSetting. onTouchEvent treats an
 * ACTION_UP inside the icon's strip at the right edge as a request to clear the field.
 */
package com.sytavel.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.sytavel.R;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and text;
 * a tap on it empties the field. setIsSetting(false) keeps the icon hidden (read-only forms).
 */
public class EditTextWithDel extends AppCompatEditText {
    private Drawable mDelDrawable;
    /**
     * Starts true, so the icon is allowed until setIsSetting(false) is called.
     */
    private boolean mIsSetting = true;

    public EditTextWithDel(Context context) {
        super(context);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mDelDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_delete);
        if (mDelDrawable != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so without this the icon
            // would have zero size.
            mDelDrawable.setBounds(0, 0, mDelDrawable.getIntrinsicWidth(), mDelDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelIcon();
            }
        });
        // Runs once at construction so the icon matches any initial text; the field has no focus
        // yet, so the icon starts hidden.
        updateDelIcon();
    }

    /**
     * false hides the clear icon for good (until set back to true).
     */
    public void setIsSetting(boolean isSetting) {
        mIsSetting = isSetting;
        updateDelIcon();
    }

    private void updateDelIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = mIsSetting && isEnabled() && hasFocus() && length() > 0;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? mDelDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null check skips the update while the drawable is not yet loaded, as when this runs
        // before init.
        if (mDelDrawable != null) {
            updateDelIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Example: width 300, right padding 10 and an icon 40 wide give iconLeft 250. An up
            // event at x 260 clears the field, and one at x 240 gets normal handling. The y
            // position is not checked.
            int iconLeft = getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width();
            if (event.getX() >= iconLeft) {
                setText("");
                // Returning true consumes the tap, so normal text-field handling does not run for
                // it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
