/*
 * Lazily creates one shared instance holding two separate OnReachBottomListener slots, each with
 * its own getter and setter; nothing in this class calls either of them.
 */
package com.sytavel.homev2.callback;

public class EasyCallBack {

    private static EasyCallBack instance;

    private OnReachBottomListener listener;
    private OnReachBottomListener onReachBottomListener;

    public OnReachBottomListener getListener() {
        return listener;
    }

    public void setListener(OnReachBottomListener listener) {
        this.listener = listener;
    }

    public OnReachBottomListener getOnReachBottomListener() {
        return onReachBottomListener;
    }

    public void setOnReachBottomListener(OnReachBottomListener onReachBottomListener) {
        this.onReachBottomListener = onReachBottomListener;
    }

    /**
     * Checks null twice so that callers skip the lock once the instance exists, while two racing
     * first callers still build only one.
     */
    public static EasyCallBack getInstance() {
        if (instance == null) {
            synchronized (EasyCallBack.class) {
                if (instance == null) {
                    instance = new EasyCallBack();
                }
            }
        }
        return instance;
    }

}
