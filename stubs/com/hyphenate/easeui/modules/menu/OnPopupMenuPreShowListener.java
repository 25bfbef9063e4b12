// Stand-in for EaseIMKit's OnPopupMenuPreShowListener (com.hyphenate.easeui.modules.menu), not the vendor SDK.
package com.hyphenate.easeui.modules.menu;

public interface OnPopupMenuPreShowListener {
    void onMenuPreShow(EasePopupMenuHelper menuHelper, int position);
}
