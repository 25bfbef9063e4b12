// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not the library: the layout of a
// banner page and the holder made for each inflated page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder<?> createHolder(View itemView);

    int getLayoutId();
}
