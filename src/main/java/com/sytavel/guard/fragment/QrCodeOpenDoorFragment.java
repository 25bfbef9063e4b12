/*
 * A list screen on the common_list layout that loads nothing: initList sets no adapter, and each
 * request only stops the refresh spinner and shows the empty view.
 */
package com.sytavel.guard.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;

public class QrCodeOpenDoorFragment extends BaseListViewFragment {
    @Override
    protected void initList() {

    }

    @Override
    protected void httpRequest() {
        srl.setRefreshing(false);
        vEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.common_list;
    }
}
