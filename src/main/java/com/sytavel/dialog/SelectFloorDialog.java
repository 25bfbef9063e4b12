/*
 * Floor picker built on SelectItemDialog. The tapped row's FindGroundResp.Item reaches onSelected,
 * which passes it on when a listener is set. The base dialog then dismisses itself.
 */
package com.sytavel.dialog;

import android.content.Context;

import com.sytavel.http.bean.response.FindGroundResp;

/**
 * Picks a floor of the chosen unit.
 */
public class SelectFloorDialog extends SelectItemDialog<FindGroundResp.Item> {

    private OnFloorSelectListener mListener;

    public SelectFloorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnFloorSelectListener(OnFloorSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onSelected(FindGroundResp.Item item) {
        if (mListener != null) {
            mListener.onFloorSelected(item);
        }
    }

    public interface OnFloorSelectListener {
        void onFloorSelected(FindGroundResp.Item floor);
    }
}
