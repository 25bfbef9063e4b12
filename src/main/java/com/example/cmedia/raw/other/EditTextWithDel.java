package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sub-app's search field: the host's EditTextWithDel (a clear icon at the right end while the
 * field has focus and text) under the name the sub-app's screens use.
 */
public class EditTextWithDel extends com.sytavel.view.EditTextWithDel {
    public EditTextWithDel(Context context) {
        super(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
