// Stand-in for EaseIMKit's OnPopupMenuItemClickListener (com.hyphenate.easeui.modules.menu), not the vendor SDK.
package com.hyphenate.easeui.modules.menu;

import android.view.MenuItem;

public interface OnPopupMenuItemClickListener {
    boolean onMenuItemClick(MenuItem item, int position);
}
