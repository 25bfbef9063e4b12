// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), not the library: opens a full
// screen pager of the given images (MNImageBrowserActivity) at the given position.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

public class MNImageBrowser {
    /** The engine of the browser being shown; an engine cannot travel in an Intent. */
    static ImageEngine sImageEngine;

    private final Context context;
    private final ArrayList<String> imageList = new ArrayList<>();
    private int currentPosition;
    private ImageEngine imageEngine;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> list) {
        imageList.clear();
        if (list != null) imageList.addAll(list);
        return this;
    }

    /** Opens the browser; view is the view the images were opened from. */
    public void show(View view) {
        if (imageList.isEmpty()) return;
        sImageEngine = imageEngine;
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        intent.putStringArrayListExtra(MNImageBrowserActivity.EXTRA_IMAGES, imageList);
        intent.putExtra(MNImageBrowserActivity.EXTRA_POSITION, Math.max(0, Math.min(currentPosition, imageList.size() - 1)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
