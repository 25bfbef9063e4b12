// Stand-in for Muzei's GLTextureView (com.google.android.apps.muzei.render), not that code: the
// TextureView a video renderer draws into. No GL thread is run here; callers only create it and
// place it in their layout.
package com.google.android.apps.muzei.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLTextureView extends TextureView {
    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
