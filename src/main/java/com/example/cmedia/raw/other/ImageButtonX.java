/*
 * Image view that builds a state-dependent drawable from three XML attribute images and keeps it
 * in step with the view's state. The attribute constructors read the images, and updateEffDrawable
 * assembles them into a StateListDrawable stored in the shared drawable field.
 * drawableStateChanged and verifyDrawable keep that field tied to the view. setTint replaces the
 * field with a tinted version.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.cmedia.R;

public class ImageButtonX extends ImageView {
    public Drawable drawable;

    private final static int[] STATE_UNENABLED = { -android.R.attr.state_enabled };
    private final static int[] STATE_UNPRESSED = { -android.R.attr.state_pressed };
    private final static int[] STATE_PRESSED = { android.R.attr.state_pressed };
    private final static int[] STATE_ENABLED = { android.R.attr.state_enabled };

    public static final int[][] TINT_STATE_BASE = { STATE_UNENABLED, STATE_UNPRESSED, STATE_PRESSED,
            STATE_ENABLED };

    /**
     * Reads no attributes, so no state drawable exists until the image fields are set and
     * updateEffDrawable is called.
     */
    public ImageButtonX(Context context) {
        super(context);
    }

    public ImageButtonX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomDrawable(context, attrs);
    }

    public ImageButtonX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomDrawable(context, attrs);
    }

    public Drawable normalImg;
    public Drawable pressImg;
    public Drawable unenableImg;

    protected void initCustomDrawable(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.ImageButtonX);
        if (ta != null) {
            normalImg = ta.getDrawable(R.styleable.ImageButtonX_normalImg);
            pressImg = ta.getDrawable(R.styleable.ImageButtonX_pressImg);
            if (pressImg == null) {
                if (normalImg != null) {
                    // Without a pressed image, a new drawable is created from the normal image's
                    // constant state. Pressing then looks the same, but the two images are
                    // separate instances.
                    pressImg = normalImg.getConstantState().newDrawable();
                }
            }
            unenableImg = ta.getDrawable(R.styleable.ImageButtonX_unenableImg);

            ta.recycle();
            updateEffDrawable();
        }
    }

    public void updateEffDrawable() {
        // Both the normal and the pressed image are required; otherwise the current drawable is
        // left unchanged.
        if (normalImg != null && pressImg != null) {
            StateListDrawable sd = new StateListDrawable();
            if (unenableImg != null) {
                sd.addState(STATE_UNENABLED, unenableImg);
            }
            // StateListDrawable uses the first entry that matches: a view that is enabled and
            // pressed skips the disabled and unpressed rows and gets pressImg.
            sd.addState(STATE_UNPRESSED, normalImg);
            sd.addState(STATE_PRESSED, pressImg);
            sd.addState(STATE_ENABLED, normalImg);

            setBackgroundColor(Color.TRANSPARENT);
            drawable = sd;
            invalidateDrawable();
        }
        invalidate();
    }

    public void invalidateDrawable() {
        setImageDrawable( drawable);
        drawable.invalidateSelf();
    }

    @Override
    protected void drawableStateChanged() {
        if (null != drawable && drawable.isStateful()) {
            drawable.setState(getDrawableState());
            drawable.invalidateSelf();
        }
        super.drawableStateChanged();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Claiming the drawable lets its invalidateSelf calls redraw this view.
        return (who == drawable) || super.verifyDrawable(who);
    }

    public void setTint(int color, int pressedColor) {

        // Rows are matched in order: disabled gives gray, then unpressed gives color, then pressed
        // gives pressedColor.
        ColorStateList colorList = new ColorStateList(TINT_STATE_BASE, new int[] {
                Color.GRAY, color, pressedColor, color });

        drawable = Utility.tintDrawable( colorList, drawable);
        invalidateDrawable();
    }
}
