/*
 * Room picker built on SelectItemDialog. The onSelected override passes the chosen house item to
 * whichever OnRoomSelectListener was registered last.
 */
package com.sytavel.dialog;

import android.content.Context;

import com.sytavel.http.bean.response.FindHouseResp;

/**
 * Picks a room on the chosen floor.
 */
public class SelectRoomDialog extends SelectItemDialog<FindHouseResp.FindHouseItem> {

    private OnRoomSelectListener mListener;

    public SelectRoomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnRoomSelectListener(OnRoomSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onSelected(FindHouseResp.FindHouseItem item) {
        // A null listener makes the selection a no-op, so set the listener before showing the
        // dialog.
        if (mListener != null) {
            mListener.onRoomSelected(item);
        }
    }

    public interface OnRoomSelectListener {
        void onRoomSelected(FindHouseResp.FindHouseItem item);
    }
}
