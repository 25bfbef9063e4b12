/*
 * Shows a paged list of notification records for one conversation, loaded from the server.
 * initData reads the conversation id from the intent, tries to mark that conversation read through
 * IMUtil, then calls httpRequest. httpRequest maps the base class's zero-based mPageIndex to the
 * one-based page number that getMsgListData sends. The request's records, or null, go to
 * onHttpRequestListSuccess. An EventBus event whose data is "update_msg" reloads the list one
 * second later.
 */
package com.sytavel.home;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodoNotificationActivity extends BaseWrapListViewActivity<TodoNotificationMsgInfo.RecordsData> {
    /**
     * Taken from the "conversationId" extra; the same value marks messages read and selects the
     * records to request.
     */
    private String conversationId;
    private String newCursor = "";
    /**
     * One-based page number for the request, derived in httpRequest from mPageIndex.
     */
    private int pageIndex;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new TodoNotificationMsgLvAdapter(mContext, mList);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("通知");
    }

    @Override
    protected void initData() {
        super.initData();
        conversationId = getIntent().getStringExtra("conversationId");

        Log.e(TAG, "initData: " + conversationId);

        // Marking read is wrapped so that an exception there is only logged and the list still
        // loads.
        try {
            IMUtil.INSTANCE().setMessagesAsRead(conversationId);
        } catch (Exception e) {
            Log.e(TAG, "setMessagesAsRead error: " + e.getMessage());
        }

        // The first page is requested right away, with mPageIndex still at its starting value.
        httpRequest();
    }

    @Override
    protected void httpRequest() {
        // A refresh, with mPageIndex at 0, clears the cursor; loading a later page keeps it.
        newCursor = mPageIndex == 0 ? "" : newCursor;
        // For example, mPageIndex 0 requests page 1 and mPageIndex 4 requests page 5.
        pageIndex = mPageIndex + 1;
        Log.i(TAG, "httpRequest---newCursor: " + newCursor + "---mPageIndex:" + mPageIndex + "  " + pageIndex);
        getMsgListData();
    }

    /**
     * Sends one page request for the current conversation, page number and page size; the response
     * is handled asynchronously in the callbacks below.
     */
    private void getMsgListData() {
        Log.e(TAG, "getMsgListData: ");
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getOwnerNotificationPage(conversationId, pageIndex, mPageSize)
                .enqueue(new MyCallback<Result<TodoNotificationMsgInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<TodoNotificationMsgInfo> resp) {
                        Log.e(TAG, "onSuccess: "+resp.getData());
                        // Without data, an empty page is passed on, so the spinner and the footer
                        // still end.
                        if (null != resp && null != resp.getData()) {
                            onHttpRequestListSuccess(resp.getData().getRecords());
                        } else {
                            onHttpRequestListSuccess(null);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // The list keeps its current items; the spinner and the footer end and the
                        // message is shown.
                        Log.e(TAG, "onFail: "+msg );
                        srl.setRefreshing(false);
                        hideAllListBottomView();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    private void doAsyncFetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize, String cursor, EMFetchMessageOption option) {
        EMClient.getInstance().chatManager().asyncFetchHistoryMessages(conversationId, type, pageSize, cursor, option, new EMValueCallBack<EMCursorResult<EMMessage>>() {
            @Override
            public void onSuccess(EMCursorResult<EMMessage> value) {
                if (null != value) {
                    List list = value.getData();
                    newCursor = value.getCursor();
                    Log.i(TAG, "onSuccess---newCursor: " + newCursor);
                    IMUtil.INSTANCE().setMessagesAsRead("dae90cf3868f81a0921a5d7f02ce60e6");
                    runOnUiThread(() -> {
                        onHttpRequestListSuccess(list);
                    });
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.e("onFail", "msg: " + errorMsg);
            }
        });
    }


    /**
     * Subscribed on the main thread; each "update_msg" event schedules its own refresh one second
     * later, and other event data is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        if (TextUtils.equals(event.data, "update_msg")) {
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> {
                        onRefresh();
                    }, 1000);
        }
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_todo_notification;
    }
}
