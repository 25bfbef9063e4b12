/*
 * Turns the generic item-picking dialog into a stage picker. Each item passed to onSelected, the
 * hook it overrides from SelectItemDialog, goes to the listener set most recently.
 */
package com.sytavel.dialog;

import android.content.Context;

import com.sytavel.http.bean.response.FindStageResp;

/**
 * Picks the park stage (position) of a boardroom.
 */
public class SelectPositionDialog extends SelectItemDialog<FindStageResp.StageItem> {

    private OnPositionSelectListener mListener;

    public SelectPositionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnPositionSelectListener(OnPositionSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onSelected(FindStageResp.StageItem item) {
        // With no listener set, a picked stage is dropped without any effect.
        if (mListener != null) {
            mListener.onPositionSelected(item);
        }
    }

    public interface OnPositionSelectListener {
        void onPositionSelected(FindStageResp.StageItem item);
    }
}
