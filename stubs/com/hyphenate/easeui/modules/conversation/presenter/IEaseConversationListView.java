// Stand-in for EaseIMKit's IEaseConversationListView (com.hyphenate.easeui.modules.conversation.presenter), not the vendor SDK.
package com.hyphenate.easeui.modules.conversation.presenter;

import android.content.Context;

import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.List;

public interface IEaseConversationListView {
    Context context();

    void loadConversationListSuccess(List<EaseConversationInfo> data);

    void loadConversationListNoData();

    void loadConversationListFail(String message);

    void sortConversationListSuccess(List<EaseConversationInfo> data);

    void refreshList();

    void refreshList(int position);

    void deleteItem(int position);

    void deleteItemFail(int position, String message);
}
