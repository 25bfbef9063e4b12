/*
 * Shows the details of one work order, fetched from the server by the id passed in the launching
 * intent, and reloads it on a pull-to-refresh gesture. initView binds the views and gives the
 * picture adapter the mRepairPicList object itself; initData reads the id and calls httpRequest,
 * which onRefresh also calls. A successful response fills the text fields, and its numeric unit
 * status decides how many of the five flow steps and four connecting bars are highlighted. The
 * comma-separated picture string then replaces the contents of the shared list. httpRequest uses
 * srl and repairPicAdapter, so initView has to have run before any request is made.
 */
package com.sytavel.enterprise;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

/*
* 故障工单详情
* */
public class RepairEcOrderDetailsActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Refresh spinner. httpRequest turns it on before each call, and both the success and failure
     * callbacks turn it off.
     */
    private SwipeRefreshLayout srl;
    private ScrollView scrollView;
    private TextView tvOrderTitle, tvOrderType;
    private TextView tvAddress, tvOriginator, tvStatus;
    private TextView tvCode;
    /**
     * Five progress-step labels, one for each handled unit status in order: 0, 1, 5, 7 and 8.
     */
    private TextView tvFlow1, tvFlow2, tvFlow3, tvFlow4, tvFlow5;
    /**
     * Bars drawn between consecutive steps. Bar n links step n to step n+1, so a status that
     * reaches step k turns bars 1 through k-1 blue.
     */
    private ImageView ivBar1, ivBar2, ivBar3, ivBar4;
    private TextView tvRepairType, tv_repair_status,
            tvRepairDetails, tvRepairTime, tvRepairPeople, tvRepairLocation;
    private RecyclerView rvRepairPic;
    /**
     * Order id read from the "id" intent extra. It is null when the extra is absent, and it is
     * sent unchanged with every request, including refreshes.
     */
    private String mId;

    private RepairPicAdapter repairPicAdapter;
    /**
     * Backing list shared with repairPicAdapter. It is only cleared and refilled in place, so the
     * adapter keeps seeing the same list object.
     */
    private List<String> mRepairPicList = new ArrayList<>();

    @Override
    protected void initTitle() {
        tvTitle.setText("工单详情");
    }

    @Override
    protected void initView() {
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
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
        rvRepairPic = (RecyclerView) findViewById(R.id.rv_repair_pic);
        rvRepairPic.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this exact list, so assigning a new list to mRepairPicList would leave
        // the adapter showing the old one.
        repairPicAdapter = new RepairPicAdapter(this, mRepairPicList);
        rvRepairPic.setAdapter(repairPicAdapter);
    }

    @Override
    protected void initData() {
        // Loading starts right after the id is read, so the first screen is filled from the server
        // and never from local data.
        mId = getIntent().getStringExtra("id");
        httpRequest();
    }

    private void httpRequest() {
        // The spinner is set on here too, so a programmatic load shows it just as a swipe gesture
        // does.
        srl.setRefreshing(true);
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        RepairDetailReq repairDetailReq = new RepairDetailReq();
        repairDetailReq.setId(mId);
        service.toWorkUnitDetail(repairDetailReq).enqueue(new MyCallback<Result<WorkUnitDetailResp>>(this) {
            @Override
            protected void onSuccess(Result<WorkUnitDetailResp> result) {
                srl.setRefreshing(false);
                // A null result stops here, leaving the views and picture list as the previous
                // load left them.
                if (null == result) return;
                WorkUnitDetailResp workUnitDetailResp = result.getData();
                onHttpRequestSuccess(workUnitDetailResp);
                // Text fields are filled before the pictures, and both read the same response
                // object.
                notifyPic(workUnitDetailResp);
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(RepairEcOrderDetailsActivity.this.mContext, message);
            }
        });
    }

    private void notifyPic(WorkUnitDetailResp workUnitDetailResp) {
        mRepairPicList.clear();
        // split drops trailing empty pieces, so "a.jpg,b.jpg," gives two entries, "a.jpg" and
        // "b.jpg". Each piece is added without trimming.
        mRepairPicList.addAll(Arrays.asList(workUnitDetailResp.getPicture().split(",")));
        LogUtils.LogD("", "mRepairPicList = " + mRepairPicList.toString());
        // The whole data set is reported as changed, because any number of entries may have been
        // replaced.
        repairPicAdapter.notifyDataSetChanged();
    }

    private void onHttpRequestSuccess(WorkUnitDetailResp workUnitDetailResp) {
        // Event type 5 shows the owner-household label and 6 the public label. Any other value
        // clears the field, so text from an earlier load does not remain.
        switch (workUnitDetailResp.getEventType()) {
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
        // The label prefix is joined with the raw value. Java string concatenation turns a null
        // value into the text "null".
        tvRepairDetails.setText("报事详情：" + workUnitDetailResp.getDescription());
        tvRepairLocation.setText("报事位置：" + workUnitDetailResp.getReportLoc());

        tvOrderTitle.setText(workUnitDetailResp.getWorkUnitTitle());
        tvOrderType.setText(workUnitDetailResp.getWorkUnitType());
        tvAddress.setText(workUnitDetailResp.getReportLoc());

        // The order code shown here is the response's own id, not mId.
        tvCode.setText(workUnitDetailResp.getId());
        tvOriginator.setText(workUnitDetailResp.getSourcePersonName());

        // Every step label starts with 12dp icon padding. Whichever branch runs then sets padding
        // 0 only on the current step, which gets the repair_start icon.
        tvFlow1.setCompoundDrawablePadding(AppUtils.dp2px(mContext, 12.0F));
        // Each branch highlights steps 1 through the current one. For status 5, steps 1 to 3 turn
        // blue, step 3 gets the start icon, steps 1 and 2 get the oval, and bars 1 to 3 turn blue.
        // A status outside 0, 1, 5, 7 and 8 matches no branch, so the status text, people, time
        // and flow views are left unchanged.
        if (workUnitDetailResp.getUnitStatus() == 0) {
            //待派发
            tvRepairPeople.setText("报事人：" + workUnitDetailResp.getSourcePersonName());
            // Statuses 0 and 1 show the creation time.
            tvRepairTime.setText(workUnitDetailResp.getCreateTime());

            tvStatus.setText("待派发");
            tv_repair_status.setText("待派发");

            tvFlow1.setCompoundDrawablePadding(0);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.repair_start), null, null);

            // At the first step only bar 1 is colored, even though no step beyond it is reached
            // yet.
            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);

            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        } else if (1 == workUnitDetailResp.getUnitStatus()) {
            //待接收
            tvStatus.setText("待接收");
            tv_repair_status.setText("待接收");
            // The person shown depends on the stage: the reporter at 0, the allocator at 1, the
            // executor at 5 and 7, and the manager at 8.
            tvRepairPeople.setText("派发人：" + workUnitDetailResp.getAllocationPersonName());
            tvRepairTime.setText(workUnitDetailResp.getCreateTime());

            tvFlow2.setCompoundDrawablePadding(0);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.repair_start), null, null);
            // Steps before the current one are marked with the oval drawable, while the current
            // step keeps repair_start.
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);

            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        } else if (5 == workUnitDetailResp.getUnitStatus()) {
            //待执行
            tvStatus.setText("待执行");
            tv_repair_status.setText("待执行");
            tvRepairPeople.setText("执行人：" + workUnitDetailResp.getExecPersonName());
            // Status 5 shows the operate time rather than the creation time.
            tvRepairTime.setText(workUnitDetailResp.getOperateTime());

            tvFlow3.setCompoundDrawablePadding(0);
            tvFlow3.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.repair_start), null, null);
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
        } else if (7 == workUnitDetailResp.getUnitStatus()) {
            //待评价
            tvStatus.setText("待评价");
            tv_repair_status.setText("待评价");
            tvRepairPeople.setText("执行人：" + workUnitDetailResp.getExecPersonName());
            // Statuses 7 and 8 both show the finish time.
            tvRepairTime.setText(workUnitDetailResp.getFinishTime());

            tvFlow4.setCompoundDrawablePadding(0);
            tvFlow4.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.repair_start), null, null);
            tvFlow3.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow2.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            tvFlow1.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.shape_solid_blue_oval_r9), null, null);
            ivBar1.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar2.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            ivBar3.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);
            // At status 7 all four bars turn blue, although step 5 is not yet highlighted.
            ivBar4.setImageResource(R.drawable.shape_solid_blue_h4_w63_r2);

            tvFlow1.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow2.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow3.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
            tvFlow4.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        } else if (8 == workUnitDetailResp.getUnitStatus()) {
            //已评价
            tvStatus.setText("已评价");
            tv_repair_status.setText("已评价");
            tvRepairPeople.setText("评分人：" + workUnitDetailResp.getManagePersonName());
            tvRepairTime.setText(workUnitDetailResp.getFinishTime());

            tvFlow5.setCompoundDrawablePadding(0);
            tvFlow5.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.repair_start), null, null);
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
            // Status 8 is the last step, so all five labels and all four bars end up blue.
            tvFlow5.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        }
    }

    @Override
    public void onRefresh() {
        // The gesture reloads the same mId. While that call is in flight, the spinner stays on
        // until one of the callbacks turns it off.
        httpRequest();
    }

    @Override
    protected int getContentView() {
        // The layout must contain every id that initView looks up, including srl and
        // rv_repair_pic.
        return R.layout.activity_repair_order_details;
    }
}
