/*
 * Shows one activity's details in one of two modes chosen by the "isEnroll" intent extra: a record
 * the user enrolled in, which can be cancelled, or one the user published, which also lists the
 * people enrolled. initView reads the extras and sets visibility. initData starts the detail
 * request and, in publish mode only, the enrollee request; each response fills views or the shared
 * mList behind the RecyclerView adapter. A successful cancel request posts an EventBus event and
 * closes the screen.
 */
package com.sytavel.pagemine.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.schedule.adapter.PeopleListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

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
     * Activity id sent only by the cancel request; mID is the record id used by the detail and
     * enrollee requests.
     */
    private String mActivityId;
    private LoadingDialog loadingDialog;
    /**
     * Row data for the enrollee list; index 0 is the header row built by addListViewTitle,
     * followed by the fetched people.
     */
    private List<EnrollPeopleResp.Item> mList = new ArrayList<>();
    private PeopleListAdapter mAdapter;
    private String mID;
    private boolean isEnroll;//是否为已报名的活动
    /**
     * True when the "activityStatus" extra equals "0"; the cancel button is then hidden and the
     * time row shows the cancel time instead of the enroll time.
     */
    private boolean isCancel;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_activity_details;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String status = intent.getStringExtra("activityStatus");
        // TextUtils.equals accepts null, so a missing extra gives false rather than throwing.
        isCancel = TextUtils.equals(status, "0");
        mID = intent.getStringExtra("id");
        mActivityId = intent.getStringExtra("activity_id");
        isEnroll = intent.getBooleanExtra("isEnroll", false);
        // Publish mode hides sponsor, enroll time and the cancel button; enroll mode hides the
        // enrollee list and its heading instead.
        if (!isEnroll) {
            tvSponerTitle.setVisibility(View.GONE);
            tvActivitySponer.setVisibility(View.GONE);

            tvEnrollTime.setVisibility(View.GONE);
            tvEnrollTimeTitle.setVisibility(View.GONE);

            btCancel.setVisibility(View.GONE);
        } else {
            rlPersonInfo.setVisibility(View.GONE);
            tvPersonInfo.setVisibility(View.GONE);
        }

        // Applied after the mode branch, so a cancelled record hides the cancel button in either
        // mode.
        if (isCancel) {
            btCancel.setVisibility(View.GONE);
            tvEnrollTimeTitle.setText("取消报名时间");
        }

        addListViewTitle();
        mAdapter = new PeopleListAdapter(mContext, mList);
        rlPersonInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rlPersonInfo.setAdapter(mAdapter);
        rlPersonInfo.setNestedScrollingEnabled(false);

        // initData calls show on this dialog, so initView must run before initData.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setText("正在加载...");
    }

    private void addListViewTitle() {
        // The header uses the same Item type so the adapter can draw it as an ordinary first row,
        // with label text in place of values.
        EnrollPeopleResp.Item title = new EnrollPeopleResp.Item();
        title.setNumber("序号");
        title.setMobile("联系人电话");
        title.setName("联系人");
        mList.add(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        // Reads isEnroll, which initView sets, so the title is right only if initView runs before
        // initTitle.
        tvTitle.setText(isEnroll ? "活动详情" : "发布详情");
    }

    @Override
    protected void initData() {
        // Only the detail request dismisses this dialog, on each of its outcomes; the enrollee
        // request leaves it alone.
        loadingDialog.show();
        httpGetActivityDetails();
        if (!isEnroll)
            httpGetHodPeople();
    }

    private void httpGetHodPeople() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        EnrollPeopleReq req = new EnrollPeopleReq();
        req.setId(mID);
        // Page index "0" with size "99999" asks for all enrollees in one page, since no further
        // pages are ever requested.
        req.setPageIndex("0");
        req.setPageSize("99999");
        requestService.getEnrollById(req).enqueue(new MyCallback<Result<EnrollPeopleResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EnrollPeopleResp> resp) {
                // A null response or data leaves the list as it was, which on first load is the
                // header alone.
                if (resp == null || resp.getData() == null || resp.getData().getData() == null)
                    return;
                // Clearing and then re-adding the header keeps it at index 0 on a reload instead
                // of stacking duplicate header rows.
                mList.clear();
                addListViewTitle();
                for (int i = 0; i < resp.getData().getData().size(); i++) {
                    EnrollPeopleResp.Item item = resp.getData().getData().get(i);
                    // Numbers are 1-based and follow response order: three people get "1", "2" and
                    // "3", while the header keeps its label text.
                    item.setNumber((i + 1) + "");
                }
                mList.addAll(resp.getData().getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpGetActivityDetails() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyActivityDetailReq req = new MyActivityDetailReq();
        Call<Result<ActivityDetailsResp>> call;
        // Enroll mode looks the record up by enrollment id alone; publish mode sends mID as id
        // plus the stored customer user id.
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
            protected void onSuccess(Result<ActivityDetailsResp> resp) {
                // The dialog is dismissed on each path, including an empty body, so it does not
                // stay on screen after a reply.
                if (resp == null || resp.getData() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                updateView(resp.getData());
                loadingDialog.dismiss();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void updateView(ActivityDetailsResp resp) {
        String price = resp.getPrice();
        // Only these three spellings of zero count as free: "0.000" becomes "0.000元", and "12.5"
        // becomes "12.5元".
        if (price == null ||
                price.equals("0") ||
                price.equals("0.0") ||
                price.equals("0.00")) {
            price = "免费";
        } else {
            price += "元";
        }
        tvActivityTitle.setText(resp.getTitle());
        tvOrderCode.setText(resp.getOrderCode());
        tvActivityTime.setText(resp.getBeginTime() + " -- " + resp.getEndTime());
        tvDeadLine.setText(resp.getDeadline());
        tvActivityAddr.setText(resp.getPlace());
        tvActivityPrice.setText(price);
        // A null or empty sponsor shows a fixed placeholder label instead of a blank.
        tvActivitySponer.setText(TextUtils.isEmpty(resp.getSponsor()) ? "无" : resp.getSponsor());
        // The same row shows the cancel time for cancelled records, matching the label text that
        // initView sets.
        tvEnrollTime.setText(isCancel ? resp.getCancelTime() : resp.getEnrollTime());
    }

    public void cancelEnroll(View view) {
        // When AppUtils.isFastClick returns true for the button id, the tap is dropped without
        // sending a request.
        if (AppUtils.isFastClick(R.id.bt_cancel))
            return;
        httpCancelEnroll();
    }

    private void httpCancelEnroll() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyActivityDetailReq req = new MyActivityDetailReq();
        // Cancelling uses mActivityId and the stored customer user id, not mID.
        req.setActivityId(mActivityId);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        requestService.cancelEnroll(req).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result resp) {
                ToastUtils.show(mContext, "活动报名取消成功");
                // The plain string "success" reaches subscribers on the default bus for String
                // events; it is posted before this screen finishes.
                EventBus.getDefault().post("success");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
