// Stand-in for EaseIMKit's EaseConversationPresenter (com.hyphenate.easeui.modules.conversation.presenter),
// not the vendor SDK: loads the logged-in user's conversations for a list view. It follows the
// lifecycle it observes and stops talking to the view once that is destroyed.
package com.hyphenate.easeui.modules.conversation.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.List;

public abstract class EaseConversationPresenter implements LifecycleObserver {
    protected IEaseConversationListView mView;
    private boolean destroyed;

    public void attachView(IEaseConversationListView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    protected boolean isActive() {
        return mView != null && !destroyed;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        destroyed = true;
        detachView();
    }

    public abstract void loadData();

    public abstract void sortData(List<EaseConversationInfo> data);

    public abstract void makeConversationTop(int position, EaseConversationInfo info);

    public abstract void cancelConversationTop(int position, EaseConversationInfo info);

    public abstract void deleteConversation(int position, EaseConversationInfo info);

    public abstract void readMessage(int position, EaseConversationInfo info);
}
