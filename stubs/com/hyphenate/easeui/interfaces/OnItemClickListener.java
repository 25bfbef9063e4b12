// Stand-in for EaseIMKit's OnItemClickListener (com.hyphenate.easeui.interfaces), not the vendor SDK.
package com.hyphenate.easeui.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
