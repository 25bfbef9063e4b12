/*
 * Shows the current park's message categories in a list, with the title carrying the sum of their
 * unread counts. initData loads the list through httpRequest, whose success handler replaces mList
 * and recounts unread messages. The title's right icon asks the server to mark the stored user's
 * messages read, then reloads through onRefresh. onRefresh also runs when the event bus delivers
 * the refresh string that the per-category screen posts after its own mark-all-read.
 */
package com.sytavel.ums.activity;

import android.util.Log;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MainSerListReq;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.MyMsgNewAdapter;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息通知
 */
public class MyMsgNewActivity extends BaseWrapListViewActivity<MsgSerListResp.DataBean> implements View.OnClickListener {

    /**
     * Sum of getMsgNum over every loaded category. It is reset to zero before each recount and
     * shown in the title only when nonzero.
     */
    private int msgNumb = 0;//未读消息
    private MyMsgNewAdapter mAdapter;
    private ConfirmDialog mConfirmDialog;

    @Override
    protected MyBaseAdapter getAdapter() {
        // The dialog must exist before the adapter is built, because the adapter receives this
        // instance when it is constructed.
        initDialog();
        mAdapter = new MyMsgNewAdapter(this, mList, mConfirmDialog);
        return mAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    private void initDialog() {
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setTitleVisible(View.GONE);
        mConfirmDialog.setConfirmText("确定");
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("消息通知");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.clear_read);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部置为已读
                MyMsgListReq myMsgListReq = new MyMsgListReq();
                // Unlike the per-category screen, no type is set here, only the user id read from
                // preferences under park_user_id.
                myMsgListReq.setCustomerUserId(SPUtils.get("park_user_id"));
                RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
                requestService.batchReadMessage(myMsgListReq).enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result resp) {
                        ToastUtil.showToast(mContext, resp.getMessage());
                        // Reloading makes the per-category counts and the title follow the
                        // server's state after the batch read.
                        onRefresh();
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
        // The divider height is set in pixels, not dp.
        lv.setDividerHeight(10);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MainSerListReq mainSerListReq = new MainSerListReq();
        mainSerListReq.setParkId(SPUtils.get("park_id"));
        requestService.getMsgSerList(mainSerListReq).enqueue(new MyCallback<Result<List<MsgSerListResp.DataBean>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<MsgSerListResp.DataBean>> resp) {
                if (resp != null && resp.getData() != null) {
                    // Clearing first makes the list hold only this response. For example,
                    // categories with counts 2, 0 and 3 give msgNumb 5 and the title 消息通知(5).
                    mList.clear();
                    onHttpRequestListSuccess(resp.getData());

                    // Reset so repeated refreshes don't keep adding to the previous total.
                    msgNumb = 0;
                    for (MsgSerListResp.DataBean noticeItem : mList) {
                        msgNumb += noticeItem.getMsgNum();
                    }
                    if (msgNumb != 0) {
                        tvTitle.setText("消息通知(" + msgNumb + ")");
                    } else {
                        tvTitle.setText("消息通知");
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failure is only logged, so the list and title keep whatever they showed
                // before.
                Log.e("onFail", "msg: " + msg);
            }
        });
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Only the refresh string is handled; any other String event is ignored.
        switch (event) {
            case "event_refresh_notice_list":
                onRefresh();
                break;
        }

    }

    private void initListener() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_msg_new;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
