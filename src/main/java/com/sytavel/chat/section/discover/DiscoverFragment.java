/*
 * Supplies the layout resource for the discover screen to the base fragment, which handles
 * initialization.
 */
package com.sytavel.chat.section.discover;

import com.sytavel.R;
import com.sytavel.chat.section.base.BaseInitFragment;

/**
 * Desc: 发现界面
 */
public class DiscoverFragment extends BaseInitFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.chat_fragment_discover;
    }

}
