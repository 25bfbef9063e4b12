/*
 * Shows the details of one work order and its return-visit records, taken from the work order that
 * StaticObjectUtils holds. initView fills the header views, turning the order's type, level and
 * status codes into fixed labels. initData then inflates one row per callback into llParents. It
 * uses the inflater and callBacks that initView sets, so initView has to run first. The back
 * button closes the screen with the exit transition.
 */
package com.sytavel.ums.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.ums.bean.WorkOrderDetail;
import com.sytavel.utils.StaticObjectUtils;

import java.util.List;

public class ReturnVisitToRecordActivity extends BaseActivity {


    @BindView(R.id.tv_gdnum)
    TextView tvGdnum;
    @BindView(R.id.tv_gdzt)
    TextView tvGdzt;
    @BindView(R.id.tv_gdname)
    TextView tvGdname;
    @BindView(R.id.tv_gdtype)
    TextView tvGdtype;
    @BindView(R.id.tv_bstype)
    TextView tvBstype;
    @BindView(R.id.ll_bslx)
    LinearLayout llBslx;
    @BindView(R.id.tv_jjcd)
    TextView tvJjcd;
    @BindView(R.id.tv_bsdz)
    TextView tvBsdz;
    @BindView(R.id.tv_ms)
    TextView tvMs;
    @BindView(R.id.ll_parents)
    LinearLayout llParents;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_jccd)
    LinearLayout llJccd;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_ms)
    LinearLayout llMs;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    private LayoutInflater inflater;
    private WorkOrderDetail data;
    /**
     * Callback records from the same work order as data; when this is null or empty, initData adds
     * no rows.
     */
    private List<WorkOrderDetail.CallBacks> callBacks;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_return_visit_to_record);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(MyApplication.getgAppContext());
        data = StaticObjectUtils.getWorkOrderDetail();
        callBacks = StaticObjectUtils.getWorkOrderDetail().getCallbacks();
        // Type "1" hides the llJccd and llBslx rows. A type other than "1" or "2" leaves tvGdtype
        // with its layout text and keeps both rows visible.
        if(data.getWORKUNIT_TYPE().equals("1")){
            tvGdtype.setText("计划工单");
            llJccd.setVisibility(View.GONE);
            llBslx.setVisibility(View.GONE);
        }else if(data.getWORKUNIT_TYPE().equals("2")){
            tvGdtype.setText("应急工单");
        }
        // Level codes 0, 1 and 2 each map to a label; any other value leaves tvJjcd with its
        // existing text.
        if (data.getIMPORTENT_LEVEL() == 1) {
            tvJjcd.setText("普通");
        } else if (data.getIMPORTENT_LEVEL() == 0) {
            tvJjcd.setText("低");
        } else if (data.getIMPORTENT_LEVEL() == 2) {
            tvJjcd.setText("紧急");
        }
        // The empty check turns a null address into "" before it is displayed; the name below gets
        // the same treatment.
        tvBsdz.setText(TextUtils.isEmpty(data.getEVENT_ADDR()) ? "" : data.getEVENT_ADDR());
        tvMs.setText(data.getDESCRIPTION());
        tvBstype.setText(data.getWORKTYPE_NAME());
        tvGdname.setText(TextUtils.isEmpty(data.getWORKUNIT_NAME()) ? "" : data.getWORKUNIT_NAME());

        // Status codes 0 to 8, 10 and 11 each have a label. Code 9 and any other value leave
        // tvGdzt with its existing text.
        if (data.getUNIT_STATUS() == 1) {
            tvGdzt.setText("已派发");
        } else if (data.getUNIT_STATUS() == 0) {
            tvGdzt.setText("待派发");
        } else if (data.getUNIT_STATUS() == 10) {
            tvGdzt.setText("待督办");
        } else if (data.getUNIT_STATUS() == 11) {
            tvGdzt.setText("已督办");
        } else if (data.getUNIT_STATUS() ==2) {
            tvGdzt.setText("已完成");
        } else if (data.getUNIT_STATUS() ==3) {
            tvGdzt.setText("已关闭");
        } else if (data.getUNIT_STATUS() == 4) {
            tvGdzt.setText("工单退回");
        } else if (data.getUNIT_STATUS() == 5) {
            tvGdzt.setText("已接单");
        } else if (data.getUNIT_STATUS() == 6) {
            tvGdzt.setText("处理中");
        }else if (data.getUNIT_STATUS() == 7) {
            tvGdzt.setText("已处理");
        }else if (data.getUNIT_STATUS() == 8) {
            tvGdzt.setText("已评价");
        }
        tvGdnum.setText(TextUtils.isEmpty(data.getID()) ?"": data.getID());
    }

    @Override
    public void initData() {
        // Clearing first stops a repeated call from appending a second copy of every row.
        llParents.removeAllViews();
        if (callBacks != null && callBacks.size() > 0) {
            // The row counter exists only so that the first row (i == 0) gets the circle_order
            // dot; later rows keep whatever the item layout gives them.
            int i=0;
            for (WorkOrderDetail.CallBacks callBack : callBacks) {
                // Each row is inflated without a parent and added to llParents afterwards, so rows
                // appear in list order.
                View view = inflater.inflate(R.layout.item_returnvisitrecord, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                TextView tvType = (TextView) view.findViewById(R.id.tv_type);
                TextView tvCreatetime = (TextView) view.findViewById(R.id.tv_createtime);
                ImageView ivDot = (ImageView) view.findViewById(R.id.iv_dot);
                if (i == 0) {
                    ivDot.setBackgroundResource(R.drawable.circle_order);
                }

                tvName.setText("回访人:" + (TextUtils.isEmpty(callBack.getBACK_NAME()) ? "" : callBack.getBACK_NAME()));
                tvCreatetime.setText("回访时间:" + (TextUtils.isEmpty(callBack.getBACK_TIME()) ? "" : callBack.getBACK_TIME()));
                // Types 1 to 4 each pick a visit-kind label. Zero, 5 or any other value falls
                // through to the final fallback label.
                tvType.setText("回访类型:" + (callBack.getType()==1?"电话回访":callBack.getType()==2?"上门回访": callBack.getType()==3?"短信回访":callBack.getType()==4?"微信回访":"其他回访"));
                tvContent.setText("回访内容:" + (TextUtils.isEmpty(callBack.getBACK_TEXT()) ? "" : callBack.getBACK_TEXT()));

                llParents.addView(view);
                i++;
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setupActivityComponent() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Finishes first, then applies overridePendingTransitionOut for the exit animation.
        finish();
        overridePendingTransitionOut();
    }
}
