/*
 * Unit picker built on SelectItemDialog. onSelected hands the chosen unit item to the
 * OnUnitSelectListener set last, if any.
 */
package com.sytavel.dialog;

import android.content.Context;

import com.sytavel.http.bean.response.FindUnitResp;

/**
 * Picks a unit of the chosen building.
 */
public class SelectUnitDialog extends SelectItemDialog<FindUnitResp.UnitItem> {

    private OnUnitSelectListener mListener;

    public SelectUnitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnUnitSelectListener(OnUnitSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onSelected(FindUnitResp.UnitItem item) {
        // Selections made before a listener is set are lost, not queued.
        if (mListener != null) {
            mListener.onUnitSelected(item);
        }
    }

    public interface OnUnitSelectListener {
        void onUnitSelected(FindUnitResp.UnitItem item);
    }
}
