package com.example.cmedia.raw.other;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of a tool bar item (logo, member icon); the member icon XUserView builds on it.
 */
public class ToolBarBgImage extends AppCompatImageView {
    public ToolBarBgImage(Context context) {
        super(context);
    }
}
