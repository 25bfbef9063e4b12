/*
 * Shows the details of an activity the user either enrolled in or published, chosen by the
 * "isEnroll" extra. initView binds the views, reads the extras, hides the widgets that don't apply
 * to the mode and installs the people list with a header row. initData then shows a loading dialog
 * and requests the details, plus the enrolled-people list for published activities only. The
 * details callback fills the text views and dismisses the dialog, and the people callback rebuilds
 * the list. For enrollments, the cancel button sends a cancel request, announces success through
 * EventBus and closes the screen.
 */
package com.sytavel.mine.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EnrollPeopleReq;
import com.sytavel.http.bean.request.MyActivityDetailReq;
import com.sytavel.http.bean.response.ActivityDetailsResp;
import com.sytavel.http.bean.response.EnrollPeopleResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.mine.schedule.adapter.PeopleListAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyActivityDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_dead_line)
    TextView tvDeadLine;
    @BindView(R.id.tv_activity_addr)
    TextView tvActivityAddr;
    @BindView(R.id.tv_sponer_title)
    TextView tvSponerTitle;
    @BindView(R.id.tv_activity_sponer)
    TextView tvActivitySponer;
    @BindView(R.id.tv_enroll_time_title)
    TextView tvEnrollTimeTitle;
    @BindView(R.id.tv_enroll_time)
    TextView tvEnrollTime;
    @BindView(R.id.tv_activity_price)
    TextView tvActivityPrice;
    @BindView(R.id.rl_person_info)
    RecyclerView rlPersonInfo;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.tv_person_info)
    TextView tvPersonInfo;
    /**
     * True when the "activityStatus" extra equals "0"; TextUtils.equals also gives false when the
     * extra is absent.
     */
    private boolean isCancel;
    /**
     * Id from the "id" extra. It is sent as the enroll id or the publish id for the details, and
     * as the id for the people list.
     */
    private String mID;
    /**
     * Id from the "activity_id" extra, used only by the cancel request.
     */
    private String mActivityId;
    private PeopleListAdapter mAdapter;
    /**
     * Row 0 is always the header item added by addListViewTitle, so enrolled people start at index
     * 1.
     */
    private List<EnrollPeopleResp.Item> mList = new ArrayList<>(); //人员数据列表
    private boolean isEnroll;//判断是否是报名的活动
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_activity_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // These extras are assigned only here, yet initTitle and initData branch on isEnroll and
        // initData shows loadingDialog, so this method has to run before both.
        isCancel = TextUtils.equals(intent.getStringExtra("activityStatus"), "0");
        mID = intent.getStringExtra("id");
        mActivityId = intent.getStringExtra("activity_id");
        isEnroll = intent.getBooleanExtra("isEnroll", false);
        // Enrollment mode hides the people list; publish mode hides the sponsor and
        // enrollment-time rows.
        if (!isEnroll) {//设置是报名还是发布页面
            tvSponerTitle.setVisibility(View.GONE);
            tvActivitySponer.setVisibility(View.GONE);
            tvEnrollTime.setVisibility(View.GONE);
            tvEnrollTimeTitle.setVisibility(View.GONE);
        } else {
            rlPersonInfo.setVisibility(View.GONE);
            tvPersonInfo.setVisibility(View.GONE);
        }
        // A cancelled entry hides the cancel button and relabels the time row, which matches
        // updateView switching that row to the cancel time.
        if (isCancel) {//设置是否取消的时间
            btCancel.setVisibility(View.GONE);
            tvEnrollTimeTitle.setText("取消报名时间");//设置改变标题
        }
        addListViewTitle();
        mAdapter = new PeopleListAdapter(mContext, mList);
        rlPersonInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rlPersonInfo.setAdapter(mAdapter);
        rlPersonInfo.setNestedScrollingEnabled(false);
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setText("正在加载...");
    }

    /**
     * The header row reuses the item type, putting column captions in the number, mobile and name
     * fields so the adapter draws it like any other row.
     */
    private void addListViewTitle() {
        EnrollPeopleResp.Item item = new EnrollPeopleResp.Item();
        item.setNumber("序号");
        item.setMobile("联系人电话");
        item.setName("联系人");
        mList.add(item);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(isEnroll ? "活动详情" : "发布详情");
    }

    @Override
    protected void initData() {
        // Only the details callback dismisses the dialog, whether the result is a success, an
        // empty result or a failure; the people request never touches it.
        loadingDialog.show();
        httpGetActivityDetails();
        if (!isEnroll) {
            httpGetHodPeople();
        }
    }

    private void httpGetHodPeople() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        EnrollPeopleReq req = new EnrollPeopleReq();
        req.setId(mID);
        // Page 0 with a page size of 99999 fetches the whole list in one request, without paging.
        req.setPageIndex("0");
        req.setPageSize("99999");
        requestService.getEnrollById(req).enqueue(new MyCallback<Result<EnrollPeopleResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EnrollPeopleResp> result) {
                // A missing result or list leaves the current rows, including the header, as they
                // are.
                if (result == null || result.getData() == null || result.getData().getData() == null) return;
                mList.clear();
                addListViewTitle();//添加列表目录
                // Numbers start at 1: 1 + i is added as integers before the empty string turns it
                // into text, so i = 0 gives "1".
                for (int i = 0; i < result.getData().getData().size(); i++) {
                    result.getData().getData().get(i).setNumber(1 + i + "");
                }
                mList.addAll(result.getData().getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg, int errorCode) {
                ToastUtils.show(mContext, errorMsg);
            }
        });
    }

    private void httpGetActivityDetails() {
        // Enrollment mode looks up the details by enroll id; publish mode uses the id plus the
        // stored customer user id on a different endpoint. Both calls share one callback.
        final RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        final MyActivityDetailReq req = new MyActivityDetailReq();
        Call<Result<ActivityDetailsResp>> call;
        if (isEnroll) {
            req.setEnrollId(mID);
            call = requestService.getEnrollDetailById(req);
        } else {
            req.setId(mID);
            req.setCustomerUserId(SPUtils.get("customer_user_id"));
            call = requestService.getPublishDetailById(req);
        }
        call.enqueue(new MyCallback<Result<ActivityDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ActivityDetailsResp> result) {
                // The dialog is closed on either path; an empty result leaves the views at their
                // layout defaults.
                if (result == null || result.getData() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                updateView(result.getData());
                loadingDialog.dismiss();
            }

            @Override
            protected void onFail(String errorMsg, int errorCode) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, errorMsg);
            }
        });
    }

    private void updateView(ActivityDetailsResp data) {
        String price = data.getPrice();
        String priceshow;
        // Null or the zero forms "0", "0.0" and "0.00" show the free label; any other text gets
        // the yuan suffix, so "25" becomes "25元".
        if (price == null || price.equals("0") || price.equals("0.0") || price.equals("0.00")) {
            priceshow = "免费";
        } else {
            priceshow = price + "元";
        }
        tvActivityTitle.setText(data.getTitle());
        tvOrderCode.setText(data.getOrderCode());
        tvActivityTime.setText(data.getBeginTime() + " -- " + data.getEndTime());
        tvDeadLine.setText(data.getDeadline());
        tvActivityAddr.setText(data.getPlace());
        tvActivityPrice.setText(priceshow);
        // An empty or null sponsor is replaced by a placeholder.
        tvActivitySponer.setText(TextUtils.isEmpty(data.getSponsor()) ? "无" : data.getSponsor());
        // A cancelled entry shows the cancel time in the relabelled row; otherwise the row shows
        // the enrollment time.
        tvEnrollTime.setText(isCancel ? data.getCancelTime() : data.getEnrollTime());
    }

    /**
     * Public with a View parameter so it can act as a click handler. It returns without sending
     * when AppUtils.isFastClick reports true for the cancel button id.
     */
    public void cancelEnroll(View view) {
        if (AppUtils.isFastClick(R.id.bt_cancel)) return;
        httpCancelEnroll();
    }

    private void httpCancelEnroll() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MyActivityDetailReq req = new MyActivityDetailReq();
        req.setActivityId(mActivityId);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        // On success it shows a confirmation, posts the String "success" on the default EventBus
        // for any subscriber to that event type, then finishes the activity. On failure it only
        // shows the message and leaves the screen open.
        requestService.cancelEnroll(req).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result result) {
                ToastUtils.show(mContext, "活动报名取消成功");
                EventBus.getDefault().post("success");
                finish();
            }

            @Override
            protected void onFail(String errorMsg, int errorCode) {
                ToastUtils.show(mContext, errorMsg);
            }
        });
    }

    /**
     * Adds nothing to the base class's teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
