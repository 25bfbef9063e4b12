package com.sytavel.mysteward.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EvaluateStewardReq;
import com.sytavel.http.bean.request.LabelListReq;
import com.sytavel.http.bean.request.MyStewardReq;
import com.sytavel.http.bean.response.LabelListResp;
import com.sytavel.http.bean.response.MyStewardResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的管家
 */

public class MyStewardActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvName;
    private TextView tvGender;
    private TextView tvService;
    private TextView tvComplain;
    private FlowLayout flEvaluate;
    private ImageView ivMakeCall;
    private TextView tvSuggestion;
    private LinearLayout llNoPermission;

    private String mTel;
    private String mStewardId;

    @Override
    protected void initView() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvService = (TextView) findViewById(R.id.tv_service);
        tvComplain = (TextView) findViewById(R.id.tv_complain);
        flEvaluate = (FlowLayout) findViewById(R.id.fl_evaluate);
        ivMakeCall = (ImageView) findViewById(R.id.iv_make_call);
        tvSuggestion = (TextView) findViewById(R.id.tv_suggestion);
        llNoPermission = (LinearLayout) findViewById(R.id.ll_no_permission);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的管家");
        tvRight.setText("记录");
        tvRight.setTextColor(getResources().getColor(R.color.blue1995ff));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        initListener();

        httpGetMyStewardInfo();
    }

    private void initListener() {
        tvComplain.setOnClickListener(this);
        tvSuggestion.setOnClickListener(this);
        ivMakeCall.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void httpEvaluateMySteward(String dataStatus, String labelId, String psId) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        EvaluateStewardReq req = new EvaluateStewardReq();

        req.setCusId(SPUtils.get("customer_user_id"));
        req.setDataStatus(dataStatus);
        req.setLabelId(labelId);
        req.setPsId(psId);

        requestService.evaluateMySteward(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                if (result == null) {
                    return;
                }

                httpGetLabelList();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private class LabelClickImpl implements View.OnClickListener {
        private String mDataStatus;
        private String mLabelId;
        private String mPsId;

        public LabelClickImpl(String dataStatus, String labelId, String psId) {
            mDataStatus = dataStatus;
            mLabelId = labelId;
            mPsId = psId;
        }

        @Override
        public void onClick(View v) {
            httpEvaluateMySteward(mDataStatus, mLabelId, mPsId);
        }
    }

    private void httpGetLabelList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        LabelListReq req = new LabelListReq();

        req.setCusId(SPUtils.get("customer_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setPsId(mStewardId);

        requestService.getLabelList(req).enqueue(new MyCallback<Result<LabelListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<LabelListResp> result) {
                if (result == null) {
                    return;
                }

                onHttpGetLabelListSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });

    }

    private void httpGetMyStewardInfo() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MyStewardReq req = new MyStewardReq();

        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setParkId(SPUtils.get("park_id"));

        requestService.getMyStewardInfo(req).enqueue(new MyCallback<Result<MyStewardResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyStewardResp> result) {
                if (result == null) {
                    return;
                }

                onHttpGetMyStewardInfoSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }


    private void onHttpGetLabelListSuccess(LabelListResp resp) {
        if (resp == null) {
            return;
        }

        fillLabel2(resp.getLabelList());
    }

    private void onHttpGetMyStewardInfoSuccess(MyStewardResp resp) {
        if (resp == null) {
            return;
        }

        if ("1".equals(resp.getPermission())) {
            llNoPermission.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            return;
        }

        llNoPermission.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);

        mTel = resp.getPhone();
        mStewardId = resp.getId();

        tvName.setText(resp.getName());

        StringBuilder sb = new StringBuilder();
        try {
            JSONArray ja = new JSONArray(resp.getServiceRange());
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = (JSONObject) ja.get(i);
                sb.append(jo.get("sortingName").toString()).append(" ");
            }
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }


        tvService.setText("服务范围：" + sb.toString());

        tvGender.setText(resp.getSex());

        fillLabel(resp.getLabel());
    }

    private void fillLabel(List<MyStewardResp.LabelItem> list) {
        flEvaluate.removeAllViews();

        if (list == null) {
            return;
        }

        for (MyStewardResp.LabelItem labelItem : list) {
            View labelView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_evaluate, null);
            TextView name = (TextView) labelView.findViewById(R.id.tv_name);
            TextView count = (TextView) labelView.findViewById(R.id.tv_count);

            name.setText(labelItem.getLabelName());
            count.setText(labelItem.getCount());

            if ("1".equals(labelItem.getEvaluate())) { // 点赞过
                count.setSelected(true);
                labelView.setOnClickListener(new LabelClickImpl("0", labelItem.getLabelId(), mStewardId));
            } else {
                count.setSelected(false);
                labelView.setOnClickListener(new LabelClickImpl("1", labelItem.getLabelId(), mStewardId));
            }

            flEvaluate.addView(labelView);
        }
    }

    private void fillLabel2(List<LabelListResp.Item> list) {
        flEvaluate.removeAllViews();

        if (list == null) {
            return;
        }

        for (LabelListResp.Item labelItem : list) {
            View labelView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_evaluate, null);
            TextView name = (TextView) labelView.findViewById(R.id.tv_name);
            TextView count = (TextView) labelView.findViewById(R.id.tv_count);

            name.setText(labelItem.getName());
            count.setText(labelItem.getCount());

            if ("1".equals(labelItem.getEvaluate())) { // 点赞过
                count.setSelected(true);
                labelView.setOnClickListener(new LabelClickImpl("0", labelItem.getId(), mStewardId));
            } else {
                count.setSelected(false);
                labelView.setOnClickListener(new LabelClickImpl("1", labelItem.getId(), mStewardId));
            }

            flEvaluate.addView(labelView);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(mContext, RecordMgtActivity.class));
                break;
            case R.id.tv_complain:
                Intent intent = new Intent(mContext, MyComplainSuggestActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_suggestion:
                Intent intent1 = new Intent(mContext, MyComplainSuggestActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.iv_make_call:
                if (ActivityCompat.checkSelfPermission(MyStewardActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                startActivity((new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTel))));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_stewrad;
    }


}
