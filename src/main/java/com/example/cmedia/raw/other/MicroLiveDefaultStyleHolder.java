/*
 * Reuses the default image-and-text list holder but takes its list style from the server config's
 * content_list_micro_live value, turned into a string.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;

public class MicroLiveDefaultStyleHolder extends ImageTxtListViewDefaultStyleHolder {
    private final String TAG = getClass().getSimpleName();

    public MicroLiveDefaultStyleHolder(View viewGroup, CatalogItem catalogItem) {
        super(viewGroup, catalogItem);

    }

    @Override
    public String getNewsTypeListStyle(Context context) {
        return "" + AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list_micro_live();
    }

}
