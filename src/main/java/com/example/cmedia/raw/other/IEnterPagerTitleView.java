package com.example.cmedia.raw.other;

/**
 * A tab title that reacts when its page is entered.
 */
public interface IEnterPagerTitleView {
    void onEnter();
}
