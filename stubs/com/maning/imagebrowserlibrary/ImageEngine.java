// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), not the library: loads one image
// of the browser into its ImageView; progressView is shown by the browser until the engine hides it.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
