package com.sytavel.ums.itface;

/**
 * 自定义RecyclerView滚到最底部的监听
 */
public interface OnScrollBottomListener {
    /**
     * 滚动到底部的时候怎么做
     */
    void onScorllBootom();
}
