/*
 * Scroll handling for list items, split between the dispatch stage and the item's own touch
 * handling.
 */
package com.example.cmedia.raw.other;

public interface IListItemScroller {
    /**dispathcTouchEvent 被触发就执行*/
    public boolean dispatchScroller();
    /**自身OnTouchEvent 被触发执行，或父控件发送Touch时执行*/
    public boolean handleScroller();
}
