/*
 * Shows a paged list of clock-in notification records for one conversation, on top of a base list
 * activity that owns the list, paging counters, refresh control and footer views. initData reads
 * the conversation id from the launching intent, marks its messages read and starts the first
 * request. httpRequest turns the base's zero-based page index into the one-based page number the
 * server query takes. Success and failure both hand back to the base's list callbacks. An EventBus
 * "update_msg" event triggers a refresh one second later.
 */
package com.sytavel.home;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.home.adapter.TodoClockinMsgLvAdapter;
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

// 考勤打卡
public class TodoClockinActivity extends BaseWrapListViewActivity<TodoNotificationMsgInfo.RecordsData> {

    /**
     * Read from the "conversationId" intent extra in initData; it is used both for marking
     * messages read and for the server query.
     */
    private String conversationId;
    /**
     * Cursor for the chat history fetch; it is set from each fetch result and reset to empty
     * whenever the first page is requested.
     */
    private String newCursor = "";
    /**
     * One-based page number sent to the server, always one more than the base's mPageIndex at
     * request time.
     */
    private int pageIndex;

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter shares the base class's mList, so records the base adds on success show
        // through it.
        return new TodoClockinMsgLvAdapter(mContext, mList);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_todo_clockin;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("考勤打卡");
    }

    @Override
    protected void initData() {
        super.initData();
        conversationId = getIntent().getStringExtra("conversationId");
        IMUtil.INSTANCE().setMessagesAsRead(conversationId);
        httpRequest();
    }

    @Override
    protected void httpRequest() {
        // Page zero is a fresh load, so any cursor kept from earlier pages is dropped; later pages
        // keep the last cursor.
        newCursor = mPageIndex == 0 ? "" : newCursor;
        // For example, mPageIndex 0 requests page 1 and mPageIndex 2 requests page 3.
        pageIndex = mPageIndex + 1;
        Log.i(TAG, "httpRequest---newCursor: " + newCursor + "---mPageIndex:" + mPageIndex + "  " + pageIndex);
        getMsgListData();
    }

    private void getMsgListData() {
        // This is an asynchronous Retrofit call, and its result arrives in the MyCallback hooks
        // below.
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getOwnerNotificationPage(conversationId, pageIndex , mPageSize)
                .enqueue(new MyCallback<Result<TodoNotificationMsgInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<TodoNotificationMsgInfo> resp) {
                        // A null response or null data counts as an empty page, so the spinner and
                        // the footer still end.
                        if (resp != null && resp.getData() != null) {
                            onHttpRequestListSuccess(resp.getData().getRecords());
                        } else {
                            onHttpRequestListSuccess(null);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // On failure the spinner and the list footer views are reset and the
                        // server message is shown, while items already loaded stay in the list.
                        srl.setRefreshing(false);
                        hideAllListBottomView();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }


    /**
     * Fetches one page of chat history from the Hyphenate SDK, starting at cursor. The result is
     * posted to the UI thread before it is handed to the list, and errors are only logged.
     */
    private void doAsyncFetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize, String cursor, EMFetchMessageOption fetchOption) {
        EMClient.getInstance().chatManager().asyncFetchHistoryMessages(conversationId, type, pageSize, cursor, fetchOption, new EMValueCallBack<EMCursorResult<EMMessage>>() {
            @Override
            public void onSuccess(EMCursorResult<EMMessage> value) {
                // 从服务器拿到的message list
                if (null != value) {
                    // 消息列表
                    List list = value.getData();
                    // 用于获取下一页消息
                    newCursor = value.getCursor();
                    Log.i(TAG, "onSuccess---newCursor: " + newCursor);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onHttpRequestListSuccess(list);
                        }
                    });

                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.e("onFail", "msg: " + errorMsg);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent t) {
        // TextUtils.equals also accepts a null data value without throwing.
        String tag = t.data;
        if (TextUtils.equals(tag, "update_msg")) {
            // Posts to the main looper to run onRefresh after 1000 ms rather than refreshing at
            // once.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 1000);
        }
    }
}
