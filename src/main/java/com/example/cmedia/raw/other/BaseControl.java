package com.example.cmedia.raw.other;

import org.greenrobot.eventbus.EventBus;

/**
 * A control that does a page's background work over the EventBus; dispose() stops it receiving.
 */
public abstract class BaseControl {
    public void dispose() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
