/*
 * Single no-argument callback; EasyCallBack keeps instances in two separate slots.
 */
package com.sytavel.homev2.callback;

public interface OnReachBottomListener {
    public void onReachBottom();
}
