/*
 * Shows the notification list for one conversation, built on a list base fragment whose mList,
 * mPageIndex, mPageSize and srl it uses. The conversation id comes from the arguments set in
 * getInstance. initData marks that conversation's messages as read and then asks for the first
 * page. httpRequest turns the base page index into the server's page number, and getMsgListData
 * hands the returned records to onHttpRequestListSuccess. An "update_msg" event reloads the list
 * after a delay, and each resume posts an event for the chat home data.
 */
package com.sytavel.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFoldFragment;
import com.sytavel.home.adapter.TodoNotificationMsgLvAdapter;
import com.sytavel.home.bean.TodoNotificationMsgInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMFetchMessageOption;
import com.hyphenate.chat.EMMessage;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodoNotificationFragment extends BaseWrapListViewFoldFragment<TodoNotificationMsgInfo.RecordsData> {


    /**
     * httpRequest clears this back to empty whenever the first page is loaded.
     */
    private String newCursor=""; // 如果正在使用游标查询，则赋值为新获取的游标

    private String conversationId;
    /**
     * This is the page number sent to the server, always one above the inherited mPageIndex.
     */
    private int pageIndex;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new TodoNotificationMsgLvAdapter(mContext, mList);
    }

    /**
     * Create the page through this method: initData reads conversationId from the arguments, and
     * with no arguments bundle getArguments would return null and the read would fail.
     */
    public static Fragment getInstance(String conId) {
        TodoNotificationFragment fragment = new TodoNotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", conId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("通知");
    }

    @Override
    protected void initData() {
        super.initData();

        conversationId = getArguments().getString("conversationId");

        // Marking as read happens before the request, so the unread state is cleared even if the
        // load later fails.
        IMUtil.INSTANCE().setMessagesAsRead(conversationId);
        httpRequest();
    }


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post("fold_chat_home_data");
    }

    @Override
    protected void httpRequest() {

        // An mPageIndex of 0 means a fresh first load, so the cursor is reset instead of carried
        // over from an earlier load.
        newCursor = mPageIndex == 0 ? "" : newCursor;
        // For example, an mPageIndex of 0 requests page 1 and an mPageIndex of 2 requests page 3.
        pageIndex = mPageIndex + 1;
        Log.i(TAG, "httpRequest---newCursor: " + newCursor + "---mPageIndex:" + mPageIndex + "  " + pageIndex);

        getMsgListData();

    }

    private void getMsgListData() {
        // conversationId and pageIndex are read as the call is built, so initData and httpRequest
        // must set them first.
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getOwnerNotificationPage(conversationId, pageIndex, mPageSize)
                .enqueue(new MyCallback<Result<TodoNotificationMsgInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<TodoNotificationMsgInfo> resp) {
                        // A null response or missing data counts as an empty page, so the
                        // spinner and the footer still end.
                        if (null != resp && resp.getData() != null) {
                            List<TodoNotificationMsgInfo.RecordsData> records = resp.getData().getRecords();
                            // getRecords can itself be null, and that null is passed on unchanged.
                            onHttpRequestListSuccess(records);
                        } else {
                            onHttpRequestListSuccess(null);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // The list keeps its items; the spinner and the footer end and the message
                        // is shown.
                        srl.setRefreshing(false);
                        hideAllListBottomView();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }


    /**
     * 异步获取历史消息
     */
    private void doAsyncFetchHistoryMessages(String cid,
                                             EMConversation.EMConversationType convType,
                                             int pageSize,
                                             String cursor,
                                             EMFetchMessageOption option) {

        EMClient.getInstance()
                .chatManager()
                .asyncFetchHistoryMessages(cid, convType,
                        pageSize, cursor, option, new EMValueCallBack<EMCursorResult<EMMessage>>() {
                            @Override
                            public void onSuccess(EMCursorResult<EMMessage> value) {
                                if (value != null) {
                                    List list = value.getData();
                                    newCursor = value.getCursor();
                                    Log.i(TAG, "onSuccess---newCursor: " + newCursor);
                                    String messageId = "dae90cf3868f81a0921a5d7f02ce60e6";
                                    IMUtil.INSTANCE().setMessagesAsRead(messageId);

                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                                //加载完成
                                                onHttpRequestListSuccess(list);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(int error, String errorMsg) {
                                //加载失败
                                Log.e("onFail", "msg: " + errorMsg);
                            }
                        });
    }


    /**
     * Receives BaseEvent posts on the main thread. Event data other than "update_msg" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        if (TextUtils.equals(event.data, "update_msg")) {
            // The Handler is bound to the main looper, so the delayed onRefresh also runs on the
            // UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){

                @Override
                public void run() {
                    //延迟1秒后刷新列表
                    onRefresh();
                }
            },1000);

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_todo_notification;
    }

}
