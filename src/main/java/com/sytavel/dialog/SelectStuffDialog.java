/*
 * Staff picker built on SelectItemDialog. It forwards the item given to onSelected to the current
 * OnStuffSelectListener; setting a new listener replaces the old one.
 */
package com.sytavel.dialog;

import android.content.Context;

import com.sytavel.http.bean.response.StuffListResp;

/**
 * Picks the staff member who approves an authorisation request.
 */
public class SelectStuffDialog extends SelectItemDialog<StuffListResp.StuffItem> {

    private OnStuffSelectListener mListener;

    public SelectStuffDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnStuffSelectListener(OnStuffSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onSelected(StuffListResp.StuffItem item) {
        // Without a listener the chosen staff item is ignored and nothing else reacts.
        if (mListener != null) {
            mListener.onStuffSelected(item);
        }
    }

    public interface OnStuffSelectListener {
        void onStuffSelected(StuffListResp.StuffItem stuffItem);
    }
}
