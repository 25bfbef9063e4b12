/*
 * Hosts the group conversation list: it finds the list layout and the swipe-refresh view, attaches
 * itself as the layout's load, change, menu and click listener, and loads the data. Row swipe
 * actions arrive through an OnMessageListener. Pin reorders the row locally and pins it through
 * the chat SDK. Mute toggles group push through ChatHelper's push manager and stores the new flag,
 * which the row delegate reads on its next bind. Delete removes the row and broadcasts an event.
 * Load success or failure stops the refresh spinner.
 */
package com.sytavel.chat.fragment.conversation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.bean.TopBean;
import com.sytavel.chat.common.livedatas.LiveDataBus;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.interfaces.OnConversationChangeListener;
import com.hyphenate.easeui.modules.conversation.interfaces.OnConversationLoadListener;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.menu.EasePopupMenuHelper;
import com.hyphenate.easeui.modules.menu.OnPopupMenuItemClickListener;
import com.hyphenate.easeui.modules.menu.OnPopupMenuPreShowListener;
import com.hyphenate.easeui.ui.base.EaseBaseFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupConversationListFragment extends EaseBaseFragment implements OnItemClickListener,
        OnPopupMenuItemClickListener, OnPopupMenuPreShowListener, SwipeRefreshLayout.OnRefreshListener,
        OnConversationLoadListener, OnConversationChangeListener {
    private static final String TAG = "EaseConversationListFragment";

    /**
     * These views are assigned in initView and are null before onViewCreated runs.
     */
    public LinearLayout llRoot;
    public SwipeRefreshLayout srlRefresh;
    public ConversationListLayout conversationListLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied from
        // a container.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initListener uses the views found in initView, and initData loads
        // only after the load listener is attached, so the refresh can be finished.
        initView(savedInstanceState);
        initListener();
        initData();

    }
     /**
      * Pins the conversation through the SDK asynchronously; the list has already been reordered
      * by the caller, and neither callback changes it.
      */
     void makeTopEM(EaseConversationInfo info) {
        EMConversation item = (EMConversation) info.getInfo();
        EMClient.getInstance().chatManager().asyncPinConversation(item.conversationId(), true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }
    public void initView(Bundle savedInstanceState) {
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        conversationListLayout = (ConversationListLayout) findViewById(R.id.list_conversation);
        // The listener is attached before initgroup so that row actions are routed here.
        conversationListLayout.setOnMessageListener(new OnMessageListener() {
            @Override
            public void makeTop(EaseConversationInfo info, int p) {
                // The local reorder runs first, then the SDK pin for the same conversation.
                GroupConversationListFragment.this.conversationListLayout.makeConversationTop(p, info);
                makeTopEM(info);

            }
            @Override
            public void refuse(EaseConversationInfo info, int p) {

                // The push setting update runs on the IO thread, not on the UI thread.
                EaseThreadManager.getInstance().runOnIOThread(() -> {
                            Log.e(TAG, "=======refuse=========");

                            try {
                                /**
                                 *  选择免打扰
                                 *  select  disturb
                                 */

                                EMConversation conversation = (EMConversation) info.getInfo();
                                String username = conversation.conversationId();
                                // Only group chats change the push setting; for other types the
                                // handler only refreshes the list.
                                if (conversation != null) {
                                    if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                                        EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                                        List<String> list = new ArrayList<>();
                                        list.add(username);
                                        String isRefuned = ChatHelper.getInstance().getRefuned(conversation.conversationId());
                                        // Toggle example: a stored "true" enables push again and
                                        // saves "false"; null or "false" disables push and saves
                                        // "true".
                                        if (TextUtils.equals(isRefuned,"true")){
                                            ChatHelper.getInstance().getPushManager().updatePushServiceForGroup(list,false);
                                            ChatHelper.getInstance().saveRefuned(username,"false");
                                        }else {
                                            ChatHelper.getInstance().getPushManager().updatePushServiceForGroup(list,true);
                                            ChatHelper.getInstance().saveRefuned(username,"true");
                                        }
                                        // Posts a group change event naming this conversation id
                                        // to observers of "group_change".
                                        LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_leave", EaseEvent.TYPE.GROUP,username));
                                    }
                                }
                                // The refresh is inside the try block, so when the push update
                                // throws, the exception is printed and the list is not reloaded.
                                onRefresh();
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                );

            }

            @Override
            public void delete(EaseConversationInfo info, int p) {
                // The row is removed through the layout, then a conversation_delete event is
                // posted for other observers.
                GroupConversationListFragment.this.conversationListLayout.deleteConversation(p, info);
                LiveDataBus.get().with("conversation_delete").postValue(new EaseEvent("conversation_delete", EaseEvent.TYPE.MESSAGE));
            }
        });
        conversationListLayout.initgroup();
    }


    public void initListener(){
        conversationListLayout.setOnItemClickListener(this);
        conversationListLayout.setOnPopupMenuItemClickListener(this);
        conversationListLayout.setOnPopupMenuPreShowListener(this);
        conversationListLayout.setOnConversationLoadListener(this);
        conversationListLayout.setOnConversationChangeListener(this);
        srlRefresh.setOnRefreshListener(this);
    }

    public void initData(){
        conversationListLayout.loadDefaultData();
    }

    /**
     * Left empty because the row delegates open ChatActivity from their own click listeners.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Returning false reports that the menu click was not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        EMLog.i(TAG, "click menu position = " + position);
        return false;
    }


    @Override
    public void onRefresh() {
        conversationListLayout.loadDefaultData();
    }

    @Override
    public void loadDataFinish(List<EaseConversationInfo> data) {
        finishRefresh();
    }

    @Override
    public void loadDataFail(String message) {
        finishRefresh();
    }

    @Override
    public void onMenuPreShow(EasePopupMenuHelper menuHelper, int position) {

    }

    public void finishRefresh() {
        // Skipped once the host activity is finishing or before the refresh view exists; otherwise
        // the spinner is stopped on the UI thread, because loads can finish on other threads.
        if(!mContext.isFinishing() && srlRefresh != null) {
            runOnUiThread(() -> srlRefresh.setRefreshing(false));
        }
    }

    /**
     * Layout inflated by onCreateView; it must contain ll_root, srl_refresh and list_conversation
     * for initView.
     */
    public int getLayoutId() {
        return R.layout.chat_fragment_conversations;
    }

    @Override
    public void notifyAllChange() {
    }

    @Override
    public void notifyItemChange(int position) {

    }

    @Override
    public void notifyItemRemove(int position){
    }

    /**
     * make conversation top
     */
    void makeTopOnServer(EaseConversationInfo info, int p) {
        // Pins the group on the server with top set to 1 and moves the row to the top only after a
        // successful HTTP response.
        EMConversation item = (EMConversation) info.getInfo();
        String username = item.conversationId();

        EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
        // The Retrofit service is built from the fragment's context and sends a TopBean carrying
        // the group id.
        RequestService apiService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        TopBean topBean = new TopBean();
        topBean.setGroupId(group.getGroupId());
        topBean.setTop(1);
        Call<Result<Void>> call = apiService.onTop(topBean);
        call.enqueue(new Callback<Result<Void>>() {
            @Override
            public void onResponse(Call<Result<Void>> call, Response<Result<Void>> response) {
                // Only HTTP success is checked; the Result body is not read, and a failure leaves
                // the list unchanged.
                if (response.isSuccessful()) {
                    GroupConversationListFragment.this.conversationListLayout.makeConversationTop(p, info);
                }
            }

            @Override
            public void onFailure(Call<Result<Void>> call, Throwable t) {

            }
        });
    }
}
