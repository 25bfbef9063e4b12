// Stand-in for EaseIMKit's OnItemLongClickListener (com.hyphenate.easeui.interfaces), not the vendor SDK.
package com.hyphenate.easeui.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
