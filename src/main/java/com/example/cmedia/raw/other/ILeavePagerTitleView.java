package com.example.cmedia.raw.other;

/**
 * A tab title that reacts when its page is left.
 */
public interface ILeavePagerTitleView {
    void onSleave(int position);
}
