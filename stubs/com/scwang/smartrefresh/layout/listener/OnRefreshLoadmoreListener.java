// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
