/*
 * Adds an interception stage to IListItemScroller for parents of scrolling items.
 */
package com.example.cmedia.raw.other;

public interface IListItemScrollerParent extends IListItemScroller  {
    /**onTouch 被触发就执行*/
    public boolean onInterceptScroller();
}
