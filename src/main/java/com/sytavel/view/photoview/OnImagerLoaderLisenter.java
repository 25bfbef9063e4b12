package com.sytavel.view.photoview;

import android.widget.ImageView;

/**
 * Loads the picture of a PhotoView into it when the view asks for it.
 */
public interface OnImagerLoaderLisenter {
    void loadImage(ImageView photoView);
}
