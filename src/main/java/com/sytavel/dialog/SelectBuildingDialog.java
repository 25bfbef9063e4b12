/*
 * Building picker built on SelectItemDialog. The base dialog looks up the tapped row as a
 * FindBuildingResp.Item and calls onSelected, which passes it on when a listener is set. The base
 * dialog then dismisses itself.
 */
package com.sytavel.dialog;

import android.content.Context;

import com.sytavel.http.bean.response.FindBuildingResp;

/**
 * Picks a building of the chosen stage.
 */
public class SelectBuildingDialog extends SelectItemDialog<FindBuildingResp.Item> {

    private OnBuildingSelectListener mListener;

    public SelectBuildingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnBuildingSelectListener(OnBuildingSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onSelected(FindBuildingResp.Item item) {
        if (mListener != null) {
            mListener.onBuildingSelected(item);
        }
    }

    public interface OnBuildingSelectListener {
        void onBuildingSelected(FindBuildingResp.Item item);
    }
}
