package com.example.cmedia.raw.other;

import android.view.View;

/**
 * The default style of a row in a video list (the type tip shows the video mark).
 */
public class VideoNewsListDefaultStyleHolder extends VirtualNewsDefaultStyleHolder {

    public VideoNewsListDefaultStyleHolder(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
    }
}
