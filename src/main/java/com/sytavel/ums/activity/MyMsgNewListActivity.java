/*
 * Lists the notices of one message category page by page for the user stored in preferences. The
 * starting intent supplies the category: msg_new_url is sent as the type in every request, and
 * msg_new_ser_name forms the title. initData loads the first page and separately asks for the
 * unread count, which rewrites the title when it returns. Mark-all-read posts the shared refresh
 * string on the event bus. This class handles that string by reloading both the list and the
 * count, and MyMsgNewActivity reacts to the same string.
 */
package com.sytavel.ums.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.request.MyNoticelistReq;
import com.sytavel.http.bean.response.MyNoticeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.notice.MyNoticeNewAdapter;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comview.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息通知
 */
public class MyMsgNewListActivity extends BaseWrapListViewActivity<MyNoticeListResp.DataBeanX.DataBean> implements View.OnClickListener {

    private MyNoticeNewAdapter mAdapter;
    /**
     * The category name set in initTitle. httpGetCount's callbacks read it, so initTitle must have
     * run before they fire, or the title shows null.
     */
    private String MsgTypeName;
    private ConfirmDialog mConfirmDialog;

    @Override
    protected MyBaseAdapter getAdapter() {
        initDialog();
        mAdapter = new MyNoticeNewAdapter(mContext, mList, mConfirmDialog);
        return mAdapter;
    }

    private void initDialog() {
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setTitleVisible(View.GONE);
        mConfirmDialog.setConfirmText("确定");
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initTitle() {
        MsgTypeName = getIntent().getStringExtra("msg_new_ser_name");
        String num = getIntent().getStringExtra("msg_new_num");
        // This is only the initial title. A caller-passed count such as "3" gives name(3), and
        // httpGetCount's answer replaces it.
        if (TextUtils.isEmpty(num)) {
            tvTitle.setText(MsgTypeName);
        } else {
            tvTitle.setText(MsgTypeName + "(" + num + ")");
        }

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.clear_read);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部置为已读
                MyMsgListReq myMsgListReq = new MyMsgListReq();
                myMsgListReq.setCustomerUserId(SPUtils.get("park_user_id"));
                // The type limits the batch read to this category.
                myMsgListReq.setType(getIntent().getStringExtra("msg_new_url"));
                RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
                requestService.batchReadMessage(myMsgListReq).enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result resp) {
                        ToastUtil.showToast(mContext, resp.getMessage());
                        // Posting the event instead of calling onRefresh also lets the category
                        // overview update its counts. This class's own handler below then reloads
                        // the list and the count.
                        EventBus.getDefault().post("event_refresh_notice_list");
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtil.showToast(mContext, msg);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initListener();
        httpRequest();
        httpGetCount();
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyNoticelistReq myMsgListReq = new MyNoticelistReq();
        myMsgListReq.setCustomerUserId(SPUtils.get("park_user_id"));
        // Paging state comes from the base class fields, so the base class's refresh and load-more
        // logic decides which page is fetched.
        myMsgListReq.setPageIndex(mPageIndex);
        myMsgListReq.setPageSize(mPageSize);
        myMsgListReq.setType(getIntent().getStringExtra("msg_new_url"));
        requestService.getMyNoticeList(myMsgListReq).enqueue(new MyCallback<Result<MyNoticeListResp.DataBeanX>>(mContext) {
            @Override
            protected void onSuccess(Result<MyNoticeListResp.DataBeanX> resp) {
                if (resp != null && resp.getData() != null) {
                    // The page sits one level down: the response's data is a DataBeanX whose own
                    // getData holds the items.
                    onHttpRequestListSuccess(resp.getData().getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                Log.e("onFail", "msg: " + msg);
            }
        });
    }

    private void httpGetCount() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyMsgListReq msgListReq = new MyMsgListReq();
        msgListReq.setCustomerUserId(SPUtils.get("park_user_id"));
        msgListReq.setType(getIntent().getStringExtra("msg_new_url"));
        // The count request takes the same user id and type as the list, so the two stay
        // consistent for one category.
        requestService.getUnreadCnt(msgListReq).enqueue(new MyCallback<Result>(this) {
            @Override
            protected void onSuccess(Result resp) {
                // The untyped data is concatenated as it is; a value of 4 gives name(4).
                tvTitle.setText(MsgTypeName + "(" + resp.getData() + ")");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the title falls back to the bare name, dropping any count the intent
                // supplied.
                tvTitle.setText(MsgTypeName);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        switch (event) {
            case "event_refresh_notice_list":
                // Both calls are needed because marking messages read changes both the items and
                // the unread count.
                onRefresh();
                httpGetCount();

                break;
        }

    }

    private void initListener() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_msg_new_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
