package com.example.cmedia.raw.other;

import android.graphics.Rect;

public final class IjkTimedText {
    private Rect mTextBounds = null;
    private String mTextChars = null;

    /**
     * @hide
     */
    public IjkTimedText(Rect bounds, String text) {
        // Stores both references as given; neither is copied or null-checked.
        mTextBounds = bounds;
        mTextChars = text;
    }

    /**
     * Returns the bounding rectangle of this timed text object.
     */
    public Rect getBounds() {
        return mTextBounds;
    }

    /**
     * Returns the string text of this timed text object.
     */
    public String getText() {
        return mTextChars;
    }
}
