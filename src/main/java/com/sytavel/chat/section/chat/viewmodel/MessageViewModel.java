/*
 * Exposes the app-wide LiveDataBus so screens can observe change events by channel name.
 * setMessageChange posts an event to the channel named by its own event field.
 */
package com.sytavel.chat.section.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import com.sytavel.chat.common.livedatas.LiveDataBus;
import com.hyphenate.easeui.model.EaseEvent;

/**
 * 会话、群组等变化的通知：按事件名（EaseEvent.event）经 LiveDataBus 分发
 */
public class MessageViewModel extends ViewModel {
    private final LiveDataBus messageChangeObservable = LiveDataBus.get();

    public LiveDataBus getMessageChange() {
        return messageChangeObservable;
    }

    public void setMessageChange(EaseEvent change) {
        messageChangeObservable.with(change.event).postValue(change);
    }
}
