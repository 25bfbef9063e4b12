/*
 * Copies text typed into a score field back onto the staff item it was given, then passes that
 * item to an optional listener, so the item always holds the latest input.
 */
package com.sytavel.pagemine.score.adapter.allot;

import android.text.Editable;
import android.text.TextWatcher;

import com.sytavel.http.bean.response.StaffListResp;

public class StaffInputScoreTextWatcher implements TextWatcher {

    private StaffListResp.Item mItem;
    private OnTextChangeListener mOnTextChangeListener;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * setStaffListItem must be called before any text change, because mItem is used here without a
     * null check. The item is updated before the listener runs, so the listener sees the new
     * input.
     */
    @Override
    public void afterTextChanged(Editable s) {

        mItem.setInputScore(s.toString());

        if (mOnTextChangeListener != null) {
            mOnTextChangeListener.afterTextChange(mItem);
        }
    }

    public void setStaffListItem(StaffListResp.Item item) {
        this.mItem = item;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener){
        this.mOnTextChangeListener = onTextChangeListener;
    }
    public interface OnTextChangeListener{
        void afterTextChange(StaffListResp.Item item);
    }
}
