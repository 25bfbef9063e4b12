// Stand-in for EaseIMKit's EaseConversationPresenterImpl (com.hyphenate.easeui.modules.conversation.presenter),
// not the vendor SDK: the conversations come from EMClient's chat manager, pinned first, then
// newest first; answers reach the view on the main thread.
package com.hyphenate.easeui.modules.conversation.presenter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EaseConversationPresenterImpl extends EaseConversationPresenter {

    @Override
    public void loadData() {
        List<EaseConversationInfo> list = new ArrayList<>();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversationsBySort()) {
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(c);
            EMMessage last = c.getLastMessage();
            info.setTimestamp(last == null ? 0 : last.getMsgTime());
            info.setTop(c.isPinned());
            info.setGroup(c.isGroup());
            list.add(info);
        }
        EaseThreadManager.getInstance().runOnMainThread(() -> {
            if (!isActive()) {
                return;
            }
            if (list.isEmpty()) {
                mView.loadConversationListNoData();
            } else {
                mView.loadConversationListSuccess(list);
            }
        });
    }

    /** Pinned rows first; within each part, newest first. */
    @Override
    public void sortData(List<EaseConversationInfo> data) {
        if (data == null) {
            EaseThreadManager.getInstance().runOnMainThread(() -> {
                if (isActive()) {
                    mView.loadConversationListNoData();
                }
            });
            return;
        }
        List<EaseConversationInfo> top = new ArrayList<>();
        List<EaseConversationInfo> rest = new ArrayList<>();
        for (EaseConversationInfo i : data) {
            (i.isTop() ? top : rest).add(i);
        }
        Collections.sort(top);
        Collections.sort(rest);
        List<EaseConversationInfo> sorted = new ArrayList<>(top);
        sorted.addAll(rest);
        EaseThreadManager.getInstance().runOnMainThread(() -> {
            if (isActive()) {
                mView.sortConversationListSuccess(sorted);
            }
        });
    }

    @Override
    public void makeConversationTop(int position, EaseConversationInfo info) {
        pin(position, info, true);
    }

    @Override
    public void cancelConversationTop(int position, EaseConversationInfo info) {
        pin(position, info, false);
    }

    private void pin(final int position, final EaseConversationInfo info, final boolean top) {
        if (!(info.getInfo() instanceof EMConversation)) {
            return;
        }
        EMClient.getInstance().chatManager().asyncPinConversation(((EMConversation) info.getInfo()).conversationId(), top,
                new com.hyphenate.EMCallBack() {
                    @Override
                    public void onSuccess() {
                        info.setTop(top);
                        if (isActive()) {
                            mView.refreshList();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });
    }

    @Override
    public void deleteConversation(final int position, EaseConversationInfo info) {
        boolean ok = info.getInfo() instanceof EMConversation && EMClient.getInstance().chatManager()
                .deleteConversation(((EMConversation) info.getInfo()).conversationId(), true);
        EaseThreadManager.getInstance().runOnMainThread(() -> {
            if (!isActive()) {
                return;
            }
            if (ok) {
                mView.deleteItem(position);
            } else {
                mView.deleteItemFail(position, "conversation not found");
            }
        });
    }

    @Override
    public void readMessage(final int position, EaseConversationInfo info) {
        if (info.getInfo() instanceof EMConversation) {
            ((EMConversation) info.getInfo()).markAllMessagesAsRead();
            EaseThreadManager.getInstance().runOnMainThread(() -> {
                if (isActive()) {
                    mView.refreshList(position);
                }
            });
        }
    }
}
