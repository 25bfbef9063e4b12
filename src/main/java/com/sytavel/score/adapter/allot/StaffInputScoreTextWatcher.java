/*
 * Copies every edit of a score field into a staff item's input score, then tells an optional
 * listener which item changed. setStaffListItem must be called before the text first changes,
 * because afterTextChanged uses mItem without a null check.
 */
package com.sytavel.score.adapter.allot;

import android.text.Editable;
import android.text.TextWatcher;

import com.sytavel.http.bean.response.StaffListResp;

public class StaffInputScoreTextWatcher implements TextWatcher {

    private StaffListResp.Item mItem;
    private OnTextChangeListener mOnTextChangeListener;

    public void setStaffListItem(StaffListResp.Item item) {
        this.mItem = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stores the whole current text, not a delta. Clearing the field stores an empty string.
        mItem.setInputScore(s.toString());
        if (mOnTextChangeListener != null) {
            mOnTextChangeListener.afterTextChange(mItem);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener l) {
        this.mOnTextChangeListener = l;
    }

    public interface OnTextChangeListener {

        void afterTextChange(StaffListResp.Item item);

    }

}
