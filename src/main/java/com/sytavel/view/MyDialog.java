package com.sytavel.view;

import android.app.Dialog;
import android.content.Context;

import com.sytavel.R;

/**
 * Borderless dialog for showing a single view, such as a large photo.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
