/*
 * Shows the details of one work order, fetched by the id passed in the launching intent, with a
 * pull-to-refresh that fetches it again. initView binds the views and sets up the picture grid,
 * initData stores the id and calls httpRequest, and a successful response first fills the text
 * fields and the five-step progress row in onHttpRequestSuccess and then loads the comma-separated
 * picture paths in notifyPic. httpRequest uses the refresh layout, and notifyPic uses the picture
 * adapter, both created in initView, so initView must have run before initData. The picture list
 * is one shared instance that the adapter was given and that notifyPic refills in place.
 */
package com.sytavel.pagemine.enterprise;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.RepairDetailReq;
import com.sytavel.http.bean.response.WorkUnitDetailResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.enterprise.adapter.RepairPicAdapter;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the refresh listener in initView, so a pull gesture on the refresh layout
 * calls onRefresh on this activity.
 */
public class RepairOrderDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView tvOrderTitle;
    private TextView tvOrderType;
    private TextView tvAddress;
    private TextView tvOriginator;
    private TextView tvStatus;
    private TextView tvCode;
    private ImageView ivBar1;
    private TextView tvFlow1;
    private ImageView ivBar2;
    private TextView tvFlow2;
    private ImageView ivBar3;
    private TextView tvFlow3;
    private ImageView ivBar4;
    private TextView tvFlow4;
    private TextView tvFlow5;
    private TextView tvRepairType;
    private TextView tvRepairDetails;
    private TextView tvRepairTime;
    private TextView tvRepairPeople;
    private TextView tv_core;
    private TextView tvRepairLocation;
    /**
     * Read once in initData and reused unchanged by every refresh; getStringExtra gives null when
     * the intent has no "id" extra, and that null is then put into the request.
     */
    private String mId;
    private SwipeRefreshLayout srl;
    private RecyclerView rvRepairPic;
    private TextView tv_repair_status;
    private ScrollView scrollView;
    private TextView tv_pic_title;
    /**
     * The adapter receives this same instance in initView, and notifyPic clears and refills it
     * rather than assigning a new list before notifying the adapter.
     */
    private List<String> mRepairPicList = new ArrayList<>();
    private RepairPicAdapter repairPicAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_repair_order_details;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("工单详情");
    }

    @Override
    protected void initView() {
        srl = findViewById(R.id.srl);
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);

        tvOrderTitle = findViewById(R.id.tv_order_title);
        tvOrderType = findViewById(R.id.tv_order_type);
        tvAddress = findViewById(R.id.tv_address);
        tvOriginator = findViewById(R.id.tv_originator);
        tvStatus = findViewById(R.id.tv_status);
        tvCode = findViewById(R.id.tv_code);
        ivBar1 = findViewById(R.id.iv_bar1);
        ivBar2 = findViewById(R.id.iv_bar2);
        ivBar3 = findViewById(R.id.iv_bar3);
        ivBar4 = findViewById(R.id.iv_bar4);
        tvFlow1 = findViewById(R.id.tv_flow1);
        tvFlow2 = findViewById(R.id.tv_flow2);
        tvFlow3 = findViewById(R.id.tv_flow3);
        tvFlow4 = findViewById(R.id.tv_flow4);
        tvFlow5 = findViewById(R.id.tv_flow5);
        tvRepairType = findViewById(R.id.tv_repair_type);
        tv_repair_status = findViewById(R.id.tv_repair_status);
        tvRepairDetails = findViewById(R.id.tv_repair_details);
        tvRepairTime = findViewById(R.id.tv_repair_time);
        tvRepairPeople = findViewById(R.id.tv_repair_people);
        tv_core = findViewById(R.id.tv_core);
        tvRepairLocation = findViewById(R.id.tv_repair_location);
        tv_pic_title = findViewById(R.id.tv_pic_title);
        scrollView = findViewById(R.id.scrollView);

        rvRepairPic = findViewById(R.id.rv_repair_pic);
        // Three columns, so seven picture paths are laid out as rows of 3, 3 and 1.
        rvRepairPic.setLayoutManager(new GridLayoutManager(this, 3));
        repairPicAdapter = new RepairPicAdapter(this, mRepairPicList);
        // Turns off nested scrolling for the grid so it does not take part in nested scroll
        // handling with the outer scrolling container.
        rvRepairPic.setNestedScrollingEnabled(false);
        rvRepairPic.setAdapter(repairPicAdapter);

    }

    @Override
    protected void initData() {
        // The id must be stored before the request is built, because httpRequest reads this field
        // rather than taking a parameter.
        mId = getIntent().getStringExtra("id");
        httpRequest();
    }

    /**
     * Shows the refresh spinner, wraps the stored id in a RepairDetailReq and enqueues the detail
     * call asynchronously; the callback then updates the views. Both the first load and every
     * pull-to-refresh come through here.
     */
    private void httpRequest() {
        srl.setRefreshing(true);
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        RepairDetailReq repairDetailReq = new RepairDetailReq();
        repairDetailReq.setId(mId);

        requestService.toWorkUnitDetail(repairDetailReq).enqueue(new MyCallback<Result<WorkUnitDetailResp>>(this) {
            @Override
            protected void onSuccess(Result<WorkUnitDetailResp> data) {
                // The spinner is stopped before the null check so that a null result does not
                // leave it spinning.
                srl.setRefreshing(false);
                if (data == null) {
                    return;
                }
                WorkUnitDetailResp respData = data.getData();
                // Text and progress views are filled before the pictures, and both use the same
                // response object.
                onHttpRequestSuccess(respData);
                notifyPic(respData);
            }

            @Override
            protected void onFail(String result, int type) {
                // The failure path also stops the spinner and shows the failure text from the
                // callback as a toast; the type argument is not used here.
                srl.setRefreshing(false);
                ToastUtils.show(mContext, result);
            }
        });

    }

    /**
     * Turns the picture field into grid entries. A null or empty value hides the picture title and
     * returns without touching the list. Otherwise the value is split on commas, so "a.jpg,b.jpg"
     * gives two entries; String.split drops trailing empty pieces, so "a,b," also gives two, while
     * ",a" gives an empty first entry and "a".
     */
    private void notifyPic(WorkUnitDetailResp respData) {
        String picturePath = respData.getPicture();
        if (TextUtils.isEmpty(picturePath)) {
            tv_pic_title.setVisibility(View.GONE);
            return;
        }
        // Arrays.asList returns a fixed-size view, which is why its items are copied into the
        // shared mutable list instead of replacing it.
        List<String> listPic = Arrays.asList(picturePath.split(","));
        // Clearing first makes a refresh replace the previous pictures instead of adding to them.
        mRepairPicList.clear();
        mRepairPicList.addAll(listPic);
        LogUtils.LogD("", "mRepairPicList = " + mRepairPicList.toString());
        repairPicAdapter.notifyDataSetChanged();

    }

    /**
     * Fills the header and detail fields, then draws progress from the unit status. Each known
     * status makes one flow step current: 0 gives step 1, 1 and 4 give step 2, 5 gives step 3, 7
     * gives step 4 and 8 gives step 5. The current step gets the start icon with zero padding,
     * earlier steps get the blue dot, steps up to the current one get blue text, and bars 1 to
     * min(step, 4) turn blue. Any other status leaves the status texts, person, time and progress
     * views unchanged.
     */
    private void onHttpRequestSuccess(WorkUnitDetailResp respData) {

        // Only event types 5 and 6 have a label; every other value clears the repair type text.
        int eventType = respData.getEventType();
        switch (eventType) {
            case 5:// 5：业主家庭
                tvRepairType.setText("业主家庭");
                break;
            case 6:// 6：公共家庭
                tvRepairType.setText("公共家庭");
                break;
            default:
                tvRepairType.setText("");
                break;
        }
        tvRepairDetails.setText("报事详情：" + respData.getDescription());
        tvRepairLocation.setText("报事位置：" + respData.getReportLoc());

        tvOrderTitle.setText(respData.getWorkUnitTitle());
        tvOrderType.setText(respData.getWorkUnitType());
        // The address view and the location line above both show the same reportLoc value.
        tvAddress.setText(respData.getReportLoc());
        tvCode.setText(respData.getId());
        tvOriginator.setText(respData.getSourcePersonName());

        // Step 1 gets 12dp between its text and its icon by default; only status 0, where step 1
        // is current, sets it back to 0. For example, status 1 leaves step 1 with 12dp beside its
        // dot and gives step 2 zero padding beside the start icon.
        tvFlow1.setCompoundDrawablePadding(AppUtils.dp2px(mContext, 12));

        if (respData.getUnitStatus() == 0) {
            //待派发
            tvRepairPeople.setText("报事人：" + respData.getSourcePersonName());
            // Pending dispatch shows the reporter and the creation time; later statuses show other
            // people and other times.
            tvRepairTime.setText(respData.getCreateTime());

            tvStatus.setText("待派发");
            tv_repair_status.setText("待派发");
            tvFlow1.setCompoundDrawablePadding(0);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start), null, null);

            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        } else if (1 == respData.getUnitStatus()) {
            //待接收
            tvStatus.setText("待接收");
            tv_repair_status.setText("待接收");
            // From this status on, the person line names the person who dispatched the order
            // instead of the reporter.
            tvRepairPeople.setText("派发人：" + respData.getAllocationPersonName());
            tvRepairTime.setText(respData.getCreateTime());

            tvFlow2.setCompoundDrawablePadding(0);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start), null, null);

            // Step 1 is already passed here, so its icon changes from the start marker to the blue
            // dot.
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);

            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);

            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));

        } else if (4 == respData.getUnitStatus()) {
            //已回退
            tvStatus.setText("已回退");
            // The returned status draws the same progress as status 1, with step 2 current, and
            // shows the same person and time.
            tv_repair_status.setText("已回退");
            tvRepairPeople.setText("派发人：" + respData.getAllocationPersonName());
            tvRepairTime.setText(respData.getCreateTime());

            tvFlow2.setCompoundDrawablePadding(0);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start), null, null);

            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);

            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);

            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));

        } else if (5 == respData.getUnitStatus()) {
            //待执行
            tvStatus.setText("待执行");
            tv_repair_status.setText("待执行");
            tvRepairPeople.setText("执行人：" + respData.getExecPersonName());
            // The time line switches to the operate time, and the person line switches to the
            // executor.
            tvRepairTime.setText(respData.getOperateTime());

            tvFlow3.setCompoundDrawablePadding(0);
            tvFlow3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start), null, null);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);

            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar3.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);

            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow3.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        } else if (7 == respData.getUnitStatus()) {
            //待评价
            tvStatus.setText("待评价");
            tv_repair_status.setText("待评价");
            tvRepairPeople.setText("执行人：" + respData.getExecPersonName());
            // Waiting for evaluation uses the finish time and makes step 4 current, so all four
            // bars turn blue.
            tvRepairTime.setText(respData.getFinishTime());

            tvFlow4.setCompoundDrawablePadding(0);
            tvFlow4.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start), null, null);
            tvFlow3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);

            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar3.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar4.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);

            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow3.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow4.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        } else if (8 == respData.getUnitStatus()) {
            //已关闭
            tvStatus.setText("已关闭");
            tv_repair_status.setText("已关闭");
            // The score line is made visible only for the closed status; no branch hides it again.
            tv_core.setVisibility(View.VISIBLE);
            // Reads the first evaluation only, so a closed order needs at least one evaluation in
            // the response.
            tv_core.setText("评分：" + respData.getEvaluates().get(0).getEvaluateScore());
            tvRepairPeople.setText("评分人：" + respData.getManagePersonName());
            tvRepairTime.setText(respData.getFinishTime());

            tvFlow5.setCompoundDrawablePadding(0);
            // Step 5 has no bar after it, so closing only adds the start icon and blue text for
            // step 5, while bars 1 to 4 are set as in status 7.
            tvFlow5.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start), null, null);
            tvFlow4.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);

            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar3.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar4.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);

            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow3.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow4.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow5.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        }


    }


    /**
     * Re-sends the same request with the id stored at startup; fields set by the new response
     * overwrite the old values.
     */
    @Override
    public void onRefresh() {
        httpRequest();
    }
}
