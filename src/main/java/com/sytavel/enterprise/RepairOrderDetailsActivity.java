/*
 * Shows the details of one work order, loaded from the server by the id that the launching Intent
 * carries. initView binds the views, sets up pull-to-refresh and a three-column picture grid
 * backed by mRepairPicList; initData reads the id and calls httpRequest; onRefresh repeats the
 * same request. A successful response fills the text fields, highlights a five-step progress strip
 * according to the unit status, and splits the comma-separated picture string into the shared list
 * the adapter shows. httpRequest uses srl and the adapter, so the views must be bound before it
 * runs.
 */
package com.sytavel.enterprise;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.enterprise.adapter.RepairPicAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.RepairDetailReq;
import com.sytavel.http.bean.response.WorkUnitDetailResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 *      desc   : 工单详情界面
 * </pre>
 */

public class RepairOrderDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Work order id taken from the "id" extra and sent unchanged as the request id; it stays null
     * if the extra is absent.
     */
    private String mId;

    private SwipeRefreshLayout srl;
    private TextView tvOrderTitle;
    private TextView tvOrderType;
    private TextView tvAddress;
    private TextView tvOriginator;
    private TextView tvStatus;
    private TextView tvCode;
    /**
     * The four bars join the five flow steps; bar N is set to the blue bar drawable once step N is
     * reached, for N up to 4.
     */
    private ImageView ivBar1;
    private ImageView ivBar2;
    private ImageView ivBar3;
    private ImageView ivBar4;
    /**
     * The five step labels of the progress strip; the current step gets the repair_start icon, and
     * earlier steps get the blue oval icon.
     */
    private TextView tvFlow1;
    private TextView tvFlow2;
    private TextView tvFlow3;
    private TextView tvFlow4;
    private TextView tvFlow5;
    private TextView tvRepairType;//报事类型
    private TextView tv_repair_status;//报事状态
    private TextView tvRepairDetails;//报事详情
    private TextView tvRepairTime;//报事时间
    private TextView tvRepairPeople;//报事人
    private TextView tv_core;//分数
    private TextView tvRepairLocation;//报事位置
    private RecyclerView rvRepairPic;
    private TextView tv_pic_title;
    private ScrollView scrollView;
    private RepairPicAdapter repairPicAdapter;

    /**
     * The same list instance is handed to the adapter in initView, so notifyPic refills it in
     * place and then notifies the adapter instead of assigning a new list.
     */
    private List<String> mRepairPicList = new ArrayList<>();


    /**
     * Layout inflated for this screen, which must contain every view id looked up in initView.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_repair_order_details;
    }

    @Override
    protected void initTitle() {
        // tvTitle is provided by BaseActivity.
        tvTitle.setText("工单详情");
    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        // getStringExtra returns null when no "id" extra was put on the Intent.
        mId = i.getStringExtra("id");

        httpRequest();
    }

    @Override
    protected void initView() {
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        // mRefreshColor comes from BaseActivity.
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
        tv_core = (TextView) findViewById(R.id.tv_core);
        tvRepairLocation = (TextView) findViewById(R.id.tv_repair_location);
        tv_pic_title = (TextView) findViewById(R.id.tv_pic_title);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        rvRepairPic = (RecyclerView) findViewById(R.id.rv_repair_pic);
        // Pictures are laid out three per row.
        rvRepairPic.setLayoutManager(new GridLayoutManager(this, 3));
        repairPicAdapter = new RepairPicAdapter(this, mRepairPicList);
        // Turning off nested scrolling lets the grid move with the enclosing ScrollView instead of
        // scrolling on its own.
        rvRepairPic.setNestedScrollingEnabled(false);
        rvRepairPic.setAdapter(repairPicAdapter);

    }

    /**
     * Shows the refresh spinner, builds a request holding mId and enqueues it. Both the success
     * and the failure callback hide the spinner again, so it cannot stay on after a response.
     */
    private void httpRequest() {
        srl.setRefreshing(true);
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        RepairDetailReq repairDetailReq = new RepairDetailReq();
        repairDetailReq.setId(mId);
        requestService.toWorkUnitDetail(repairDetailReq).enqueue(new MyCallback<Result<WorkUnitDetailResp>>(this) {
            @Override
            protected void onSuccess(Result<WorkUnitDetailResp> result) {
                srl.setRefreshing(false);
                // A null result ends the callback with every view keeping whatever it showed
                // before.
                if (result == null) {
                    return;
                }
                WorkUnitDetailResp data = result.getData();
                // Text fields are filled before the picture grid is refreshed.
                onHttpRequestSuccess(data);
                notifyPic(data);
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                // On failure only a toast with the server message appears; the views keep their
                // previous contents.
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Turns the comma-separated picture field into grid entries. An empty or null field hides the
     * picture title and returns, leaving the list as it is. By Java's split rules, "a.jpg,b.jpg,"
     * gives two entries because trailing empty strings are dropped, while ",a.jpg" gives two
     * entries with an empty first one.
     */
    private void notifyPic(WorkUnitDetailResp data) {
        String picture = data.getPicture();
        if (TextUtils.isEmpty(picture)) {
            tv_pic_title.setVisibility(View.GONE);
            return;
        }
        // Arrays.asList gives a fixed-size view, so its items are copied into the shared list
        // rather than used directly.
        List<String> list = Arrays.asList(picture.split(","));
        mRepairPicList.clear();
        mRepairPicList.addAll(list);
        LogUtils.LogD("", "mRepairPicList = " + mRepairPicList.toString());
        repairPicAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the response onto the screen. Event type 5 and 6 get labels, and every other value, 0
     * included, clears the label. The unit status then picks one branch: 0 marks step 1 current, 1
     * and 4 mark step 2 with the same styling but different status text, 5 marks step 3, 7 marks
     * step 4 and 8 marks step 5. Any other status matches no branch and leaves the status, person
     * and time views as they were.
     */
    private void onHttpRequestSuccess(WorkUnitDetailResp data) {
        switch (data.getEventType()) {
            case 5:
                tvRepairType.setText("业主家庭");
                break;
            case 6:
                tvRepairType.setText("公共家庭");
                break;
            case 0:
            default:
                tvRepairType.setText("");
                break;
        }

        // String concatenation turns a null description or location into the text "null".
        tvRepairDetails.setText("报事详情：" + data.getDescription());
        tvRepairLocation.setText("报事位置：" + data.getReportLoc());

        tvOrderTitle.setText(data.getWorkUnitTitle());
        tvOrderType.setText(data.getWorkUnitType());
        tvAddress.setText(data.getReportLoc());
        // The code field shows the id returned by the server, not the mId that was sent.
        tvCode.setText(data.getId());
        tvOriginator.setText(data.getSourcePersonName());
        // tvFlow1 gets 12dp of drawable padding by default, and the status 0 branch sets it back
        // to 0 when step 1 is the current step.
        tvFlow1.setCompoundDrawablePadding(AppUtils.dp2px(mContext, 12));
        // Nothing in these branches resets styling set by an earlier response, so after a refresh
        // the strip also keeps whatever previous responses turned blue.
        if (data.getUnitStatus() == 0) {
            tvRepairPeople.setText("报事人：" + data.getSourcePersonName());
            tvRepairTime.setText(data.getCreateTime());
            tvStatus.setText("待派发");
            tv_repair_status.setText("待派发");

            tvFlow1.setCompoundDrawablePadding(0);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start), null, null);
            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        } else if (1 == data.getUnitStatus()) {
            tvStatus.setText("待接收");
            tv_repair_status.setText("待接收");
            tvRepairPeople.setText("派发人：" + data.getAllocationPersonName());
            tvRepairTime.setText(data.getCreateTime());

            tvFlow2.setCompoundDrawablePadding(0);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start), null, null);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        } else if (4 == data.getUnitStatus()) {
            tvStatus.setText("已回退");
            tv_repair_status.setText("已回退");
            tvRepairPeople.setText("派发人：" + data.getAllocationPersonName());
            tvRepairTime.setText(data.getCreateTime());

            tvFlow2.setCompoundDrawablePadding(0);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.repair_start), null, null);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        } else if (5 == data.getUnitStatus()) {
            tvStatus.setText("待执行");
            tv_repair_status.setText("待执行");
            tvRepairPeople.setText("执行人：" + data.getExecPersonName());
            tvRepairTime.setText(data.getOperateTime());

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
        } else if (7 == data.getUnitStatus()) {
            tvStatus.setText("待评价");
            tv_repair_status.setText("待评价");
            tvRepairPeople.setText("执行人：" + data.getExecPersonName());
            tvRepairTime.setText(data.getFinishTime());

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
        } else if (8 == data.getUnitStatus()) {
            tvStatus.setText("已关闭");
            tv_repair_status.setText("已关闭");
            // The score view is made visible only in this branch, and no branch here hides it
            // again.
            tv_core.setVisibility(View.VISIBLE);
            // Requires getEvaluates() to hold at least one entry, and only the first entry's score
            // is shown.
            tv_core.setText("评分：" + data.getEvaluates().get(0).getEvaluateScore());
            tvRepairPeople.setText("评分人：" + data.getManagePersonName());
            tvRepairTime.setText(data.getFinishTime());

            tvFlow5.setCompoundDrawablePadding(0);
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

    @Override
    public void onRefresh() {
        // Sends the same request again with the unchanged mId; the result goes through the same
        // success and failure paths as the first load.
        httpRequest();
    }
}
