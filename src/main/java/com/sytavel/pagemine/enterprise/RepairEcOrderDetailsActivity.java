/*
 * Shows the details of one work order that is fetched from the server by the id in the launching
 * intent, and reloads it when the user pulls to refresh. initView binds the views and gives
 * RepairPicAdapter the activity's picture list. initData reads the id and calls httpRequest, and
 * onRefresh calls the same method again. A successful response fills the text fields, colours a
 * five-step progress line by the unit status, and refills the picture list from a comma-separated
 * field. A failed request shows the message passed to onFail as a toast, and both outcomes stop
 * the refresh spinner.
 */
package com.sytavel.pagemine.enterprise;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
 * Implementing OnRefreshListener lets the pull gesture on srl call onRefresh, which repeats the
 * same detail request.
 */
public class RepairEcOrderDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout srl;
    private TextView tvOrderTitle;
    private TextView tvOrderType;
    private TextView tvAddress;
    private TextView tvOriginator;
    private TextView tvStatus;
    private TextView tvCode;
    private ImageView ivBar1;
    private ImageView ivBar2;
    private ImageView ivBar3;
    private ImageView ivBar4;
    /**
     * The five flow labels and the four bar images form the progress line. onHttpRequestSuccess
     * marks the steps reached by setting the label icon and colour and by turning the bars blue.
     */
    private TextView tvFlow1;
    private TextView tvFlow2;
    private TextView tvFlow3;
    private TextView tvFlow4;
    private TextView tvFlow5;
    private TextView tvRepairPeople;
    private TextView tvRepairTime;
    private TextView tvRepairDetails;
    private TextView tvRepairLocation;
    private TextView tv_repair_status;
    private TextView tvRepairType;
    private ScrollView scrollView;
    private RecyclerView rvRepairPic;
    private RepairPicAdapter repairPicAdapter;
    /**
     * This is the value of the intent extra "id", or null when the extra is absent. Every request
     * sends it unchanged, including refreshes.
     */
    private String mId;
    /**
     * The list is created when the field is initialised, so it already exists when initView hands
     * it to the adapter. notifyPic empties and refills it on each successful response.
     */
    private List<String> mRepairPicList = new ArrayList<>();


    @Override
    protected void initTitle() {
        tvTitle.setText("工单详情");
    }

    @Override
    protected void initView() {
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        // mRefreshColor is inherited from BaseActivity, so this screen uses the same spinner
        // colours as the other screens built on it.
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);
        tvOrderTitle = (TextView) findViewById(R.id.tv_order_title);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvOriginator = (TextView) findViewById(R.id.tv_originator);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvCode = (TextView) findViewById(R.id.tv_code);
        ivBar1 = (ImageView) findViewById(R.id.iv_bar1);
        ivBar2 = (ImageView) findViewById(R.id.iv_bar2);
        ivBar3 = (ImageView) findViewById(R.id.iv_bar3);
        ivBar4 = (ImageView) findViewById(R.id.iv_bar4);
        tvFlow1 = (TextView) findViewById(R.id.tv_flow1);
        tvFlow2 = (TextView) findViewById(R.id.tv_flow2);
        tvFlow3 = (TextView) findViewById(R.id.tv_flow3);
        tvFlow4 = (TextView) findViewById(R.id.tv_flow4);
        tvFlow5 = (TextView) findViewById(R.id.tv_flow5);
        tvRepairType = (TextView) findViewById(R.id.tv_repair_type);
        tv_repair_status = (TextView) findViewById(R.id.tv_repair_status);
        tvRepairDetails = (TextView) findViewById(R.id.tv_repair_details);
        tvRepairTime = (TextView) findViewById(R.id.tv_repair_time);
        tvRepairPeople = (TextView) findViewById(R.id.tv_repair_people);
        tvRepairLocation = (TextView) findViewById(R.id.tv_repair_location);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        rvRepairPic = findViewById(R.id.rv_repair_pic);
        rvRepairPic.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list, so no pictures show until the first response
        // arrives.
        repairPicAdapter = new RepairPicAdapter(this, mRepairPicList);
        rvRepairPic.setAdapter(repairPicAdapter);
    }

    @Override
    protected void initData() {
        // httpRequest uses srl and the adapter, so initView must already have run when this is
        // called.
        mId = getIntent().getStringExtra("id");
        httpRequest();
    }

    private void httpRequest() {
        // The spinner is turned on here because the first load happens without a pull gesture.
        // During a pull refresh it is already showing.
        srl.setRefreshing(true);
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        RepairDetailReq req = new RepairDetailReq();
        req.setId(mId);
        // The call is asynchronous. Each refresh starts a new call, and two calls that overlap
        // will each update the views when they finish.
        service.toWorkUnitDetail(req).enqueue(new MyCallback<Result<WorkUnitDetailResp>>(this) {

            @Override
            protected void onSuccess(Result<WorkUnitDetailResp> resp) {
                srl.setRefreshing(false);
                // A null result only stops the spinner, and the views keep whatever the previous
                // response put in them.
                if (resp == null) {
                    return;
                }
                WorkUnitDetailResp data = resp.getData();
                onHttpRequestSuccess(data);
                //图片列表
                notifyPic(data);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void notifyPic(WorkUnitDetailResp respData) {
        // Update the list the adapter holds instead of replacing it
        mRepairPicList.clear();
        // The picture field holds comma-separated entries. For example, "a.jpg,b.jpg" gives two
        // rows. With String.split, "a.jpg," gives one row because trailing empty parts are
        // dropped, while ",a.jpg" keeps a leading empty entry. A null or empty field leaves the
        // list empty.
        String picture = respData.getPicture();
        if (picture != null && !picture.isEmpty()) {
            mRepairPicList.addAll(Arrays.asList(picture.split(",")));
        }
        LogUtils.LogD("","mRepairPicList = " + mRepairPicList.toString());
        // Every row is rebound, because the contents of the list may have changed completely.
        repairPicAdapter.notifyDataSetChanged();
    }

    private void onHttpRequestSuccess(WorkUnitDetailResp resp) {
        // Only event types 5 and 6 have labels. Any other value clears the field, so a refresh
        // does not leave the label from an earlier response.
        switch (resp.getEventType()) {
            case 5:
                tvRepairType.setText("业主家庭");
                break;
            case 6:
                tvRepairType.setText("公共家庭");
                break;
            default:
                tvRepairType.setText("");
                break;
        }

        tvRepairDetails.setText("报事详情：" + resp.getDescription());
        tvRepairLocation.setText("报事位置：" + resp.getReportLoc());
        tvOrderTitle.setText(resp.getWorkUnitTitle());
        tvOrderType.setText(resp.getWorkUnitType());
        tvAddress.setText(resp.getReportLoc());
        tvCode.setText(resp.getId());
        tvOriginator.setText(resp.getSourcePersonName());
        // Every label starts with 12dp of icon padding, and only the label of the current step is
        // set to 0 further down. Only tvFlow1 gets this default, so the other flow labels keep
        // their layout padding until they become current.
        tvFlow1.setCompoundDrawablePadding(AppUtils.dp2px(mContext, 12));
        // The unit statuses 0, 1, 5, 7 and 8 map to steps 1 to 5. The current step gets the
        // repair_start icon, earlier steps get the blue oval, and the labels up to the current one
        // turn blue. For example, status 5 makes tvFlow3 current, gives tvFlow1 and tvFlow2 the
        // oval, and colours bars 1 to 3. Any other status changes nothing here. The branches only
        // add highlights, so a refresh never clears highlights that an earlier response set.
        if (resp.getUnitStatus() == 0) {
            tvRepairPeople.setText("报事人：" + resp.getSourcePersonName());
            tvRepairTime.setText(resp.getCreateTime());
            tvStatus.setText("待派发");
            tv_repair_status.setText("待派发");

            tvFlow1.setCompoundDrawablePadding(0);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start),
                    null, null);
            // The number of blue bars equals the step number, up to four bars. Status 0 colours
            // bar 1 while only step 1 is reached, and status 8 (step 5) colours all four bars.
            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));

        } else if (1 == resp.getUnitStatus()) {
            tvStatus.setText("待接收");
            tv_repair_status.setText("待接收");
            // For status 1 the person line shows who dispatched the order, but the time is still
            // the creation time.
            tvRepairPeople.setText("派发人：" + resp.getAllocationPersonName());
            tvRepairTime.setText(resp.getCreateTime());

            tvFlow2.setCompoundDrawablePadding(0);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start),
                    null, null);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));

        } else if (5 == resp.getUnitStatus()) {
            tvStatus.setText("待执行");
            tv_repair_status.setText("待执行");
            tvRepairPeople.setText("执行人：" + resp.getExecPersonName());
            // The time shown depends on the status. Statuses 0 and 1 use the creation time, status
            // 5 uses the operate time, and statuses 7 and 8 use the finish time.
            tvRepairTime.setText(resp.getOperateTime());

            tvFlow3.setCompoundDrawablePadding(0);
            tvFlow3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start),
                    null, null);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar3.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow3.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));

        } else if (7 == resp.getUnitStatus()) {
            tvStatus.setText("待评价");
            tv_repair_status.setText("待评价");
            // Awaiting evaluation still names the executor, unlike status 8, which names the
            // scorer.
            tvRepairPeople.setText("执行人：" + resp.getExecPersonName());
            tvRepairTime.setText(resp.getFinishTime());

            tvFlow4.setCompoundDrawablePadding(0);
            tvFlow4.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start),
                    null, null);
            tvFlow3.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar3.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar4.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow3.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow4.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));

        } else if (8 == resp.getUnitStatus()) {
            tvStatus.setText("已评价");
            tv_repair_status.setText("已评价");
            // The scorer's name comes from the manage person field of the response.
            tvRepairPeople.setText("评分人：" + resp.getManagePersonName());
            tvRepairTime.setText(resp.getFinishTime());

            tvFlow5.setCompoundDrawablePadding(0);
            tvFlow5.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start),
                    null, null);
            tvFlow4.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow3.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);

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

    @Override
    protected int getContentView() {
        // BaseActivity inflates this layout, and every findViewById in initView looks up its ids
        // in it.
        return R.layout.activity_repair_order_details;
    }

    @Override
    public void onRefresh() {
        // The refresh reuses the mId read in initData, so it always reloads the same order.
        httpRequest();
    }
}
