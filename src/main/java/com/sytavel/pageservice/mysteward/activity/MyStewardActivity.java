/*
 * Shows the current user's steward for the stored park: name, gender, service range and a set of
 * tappable evaluation labels. initData wires the buttons and requests the steward info; its
 * success callback either shows the no-permission panel or fills the views and records the
 * steward's phone and id. That id is shared state: every label view captures it, and the
 * label-list reload sends it. Tapping a label sends the opposite of its current evaluation, and a
 * successful evaluation triggers a label-list request whose result rebuilds the whole label area.
 * The other buttons open the complaint or suggestion form, the phone dialer, or the record screen.
 */
package com.sytavel.pageservice.mysteward.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyStewardActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvName;
    private TextView tvGender;
    private TextView tvService;
    private TextView tvComplain;
    private FlowLayout flEvaluate;
    private ImageView ivMakeCall;
    private TextView tvSuggestion;
    private LinearLayout llNoPermission;
    /**
     * Null until the steward info arrives; dialling before that opens the dialer with an empty
     * number.
     */
    private String mTel;
    /**
     * Set only by a successful info load; captured by each label's click handler and sent as psId
     * when the labels are reloaded.
     */
    private String mStewardId;

    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_name);
        tvGender = findViewById(R.id.tv_gender);
        tvService = findViewById(R.id.tv_service);
        tvComplain = findViewById(R.id.tv_complain);
        flEvaluate = findViewById(R.id.fl_evaluate);
        ivMakeCall = findViewById(R.id.iv_make_call);
        tvSuggestion = findViewById(R.id.tv_suggestion);
        llNoPermission = findViewById(R.id.ll_no_permission);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的管家");
        tvRight.setText("记录");
        tvRight.setTextColor(getResources().getColor(R.color.themeSub5Color));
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

    /**
     * Holds the values of one label at the moment it was drawn; dataStatus is the value to send,
     * already flipped from the label's current state by the fill methods.
     */
    private class LabelClickImpl implements View.OnClickListener {

        private String mDataStatus;
        private String mLabelId;
        private String mPsId;

        public LabelClickImpl(String dataStatus, String labelId, String psId) {
            this.mDataStatus = dataStatus;
            this.mLabelId = labelId;
            this.mPsId = psId;
        }

        @Override
        public void onClick(View v) {
            httpEvaluateMySteward(mDataStatus, mLabelId, mPsId);
        }
    }

    /**
     * On success the labels are not changed locally; the list is fetched again, so counts and
     * selection come back from the server. A null result skips the reload and the old labels stay.
     */
    private void httpEvaluateMySteward(String dataStatus, String labelId, String psId) {
        EvaluateStewardReq req = new EvaluateStewardReq();
        req.setCusId(SPUtils.get("park_user_id"));
        req.setDataStatus(dataStatus);
        req.setLabelId(labelId);
        req.setPsId(psId);

        RetrofitFactory.getInstance(this).create(RequestService.class)
                .evaluateMySteward(req)
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> dataResult) {
                        if (dataResult == null) {
                            return;
                        }
                        httpGetLabelList();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(MyStewardActivity.this.mContext, msg);
                    }
                });
    }

    /**
     * 获取评价列表
     */
    private void httpGetLabelList() {
        // Sends the mStewardId stored by the info callback, so the list matches the steward shown
        // on screen.
        LabelListReq req = new LabelListReq();
        req.setCusId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setPsId(mStewardId);

        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getLabelList(req)
                .enqueue(new MyCallback<Result<LabelListResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<LabelListResp> dataResult) {
                        if (dataResult == null) {
                            return;
                        }

                        onHttpGetLabelListSuccess(dataResult.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(MyStewardActivity.this.mContext, msg);
                    }
                });
    }

    /**
     * 获取我的管家信息
     */
    private void httpGetMyStewardInfo() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyStewardReq req = new MyStewardReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));

        service.getMyStewardInfo(req)
                .enqueue(new MyCallback<Result<MyStewardResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<MyStewardResp> dataResult) {
                        if (dataResult == null) {
                            return;
                        }
                        onHttpGetMyStewardInfoSuccess(dataResult.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(MyStewardActivity.this.mContext, msg);
                    }
                });
    }

    /**
     * 获取评价列表成功回调
     * @param data
     */
    private void onHttpGetLabelListSuccess(LabelListResp data) {
        if (data == null) {
            return;
        }
        fillLabel2(data.getLabelList());
    }

    /**
     * 获取我的管家信息成功回调
     * @param data
     */
    private void onHttpGetMyStewardInfoSuccess(MyStewardResp data) {
        if (data == null) {
            return;
        }

        // Only the string "1" counts as no permission; null or any other value goes on to fill the
        // page. The early return leaves name, service and labels as they were.
        if ("1".equals(data.getPermission())) {
            // 没有权限
            llNoPermission.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            return;
        }
        llNoPermission.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        mTel = data.getPhone();
        mStewardId = data.getId();
        tvName.setText(data.getName());
        // serviceRange is parsed as a JSON array of objects, and their "sortingName" values are
        // joined with single spaces; e.g. names A and B give "A B " and the trailing space is then
        // removed, leaving "A B".
        StringBuilder sb = new StringBuilder();
        try {
            JSONArray arr = new JSONArray(data.getServiceRange());
            for (int i = 0; i < arr.length(); i++) {
                JSONObject object = (JSONObject)arr.get(i);
                sb.append(object.get("sortingName").toString());
                sb.append(" ");
            }
            // For an empty array the builder is empty, so this throws; the catch absorbs it and
            // the service text ends up empty. If an element fails partway, the names already
            // appended stay, with their trailing space.
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so the text shown is whatever was collected up to that
        // point.
        tvService.setText(sb.toString());
        tvGender.setText(data.getSex());
        fillLabel(data.getLabel());
    }

    /**
     * 填充标签
     * @param data
     */
    private void fillLabel(List<MyStewardResp.LabelItem> data) {
        // Rebuilds the label area from the info response. A label with evaluate "1" shows its
        // count selected and sends "0" when tapped; any other value shows it unselected and sends
        // "1", so each tap toggles it. A null list leaves the area empty.
        flEvaluate.removeAllViews();
        if (data != null) {
            for (MyStewardResp.LabelItem item : data) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_evaluate, null);
                TextView tvName = itemView.findViewById(R.id.tv_name);
                TextView tvCount = itemView.findViewById(R.id.tv_count);
                tvName.setText(item.getLabelName());
                tvCount.setText(item.getCount());
                if ("1".equals(item.getEvaluate())) {
                    tvCount.setSelected(true);
                    itemView.setOnClickListener(new LabelClickImpl("0", item.getLabelId(), mStewardId));
                } else {
                    tvCount.setSelected(false);
                    itemView.setOnClickListener(new LabelClickImpl("1", item.getLabelId(), mStewardId));
                }
                flEvaluate.addView(itemView);
            }
        }
    }

    /**
     * Same rendering and toggle rule as fillLabel, but for the label-list response, which exposes
     * the name and id through getName and getId.
     */
    private void fillLabel2(List<LabelListResp.Item> data) {
        flEvaluate.removeAllViews();
        if (data != null) {
            for (LabelListResp.Item item : data) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_evaluate, null);
                TextView tvName = itemView.findViewById(R.id.tv_name);
                TextView tvCount = itemView.findViewById(R.id.tv_count);
                tvName.setText(item.getName());
                tvCount.setText(item.getCount());
                if ("1".equals(item.getEvaluate())) {
                    tvCount.setSelected(true);
                    itemView.setOnClickListener(new LabelClickImpl("0", item.getId(), mStewardId));
                } else {
                    tvCount.setSelected(false);
                    itemView.setOnClickListener(new LabelClickImpl("1", item.getId(), mStewardId));
                }
                flEvaluate.addView(itemView);
            }
        }
    }

    /**
     * 测试数据
     */
    private void testAction() {
        llNoPermission.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        flEvaluate.removeAllViews();
        LabelListResp.Item item = new LabelListResp.Item();
        item.setId("1024");
        item.setName("执行力");
        item.setCount("12");
        item.setEvaluate("1");

        LabelListResp.Item item1 = new LabelListResp.Item();
        item1.setId("1024");
        item1.setName("服务态度好");
        item1.setCount("68");
        item1.setEvaluate("0");

        LabelListResp.Item item2 = new LabelListResp.Item();
        item2.setId("1024");
        item2.setName("好评");
        item2.setCount("5");
        item2.setEvaluate("1");

        LabelListResp.Item item3 = new LabelListResp.Item();
        item3.setId("1024");
        item3.setName("热情");
        item3.setCount("288");
        item3.setEvaluate("1");

        LabelListResp.Item item4 = new LabelListResp.Item();
        item4.setId("1024");
        item4.setName("技术一流");
        item4.setCount("8");
        item4.setEvaluate("0");

        LabelListResp.Item item5 = new LabelListResp.Item();
        item5.setId("1024");
        item5.setName("男神");
        item5.setCount("1");
        item5.setEvaluate("0");

        LabelListResp.Item item6 = new LabelListResp.Item();
        item6.setId("1024");
        item6.setName("做事很认真");
        item6.setCount("31");
        item6.setEvaluate("1");

        List<LabelListResp.Item> data = new ArrayList<>();
        data.add(item);
        data.add(item1);
        data.add(item2);
        data.add(item3);
        data.add(item4);
        data.add(item5);
        data.add(item6);

        for (LabelListResp.Item item7 : data) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_evaluate, null);
            TextView tvName = itemView.findViewById(R.id.tv_name);
            TextView tvCount = itemView.findViewById(R.id.tv_count);
            tvName.setText(item7.getName());
            tvCount.setText(item7.getCount());
            if ("1".equals(item7.getEvaluate())) {
                tvCount.setSelected(true);
                itemView.setOnClickListener(new LabelClickImpl("0", item7.getId(), mStewardId));
            } else {
                tvCount.setSelected(false);
                itemView.setOnClickListener(new LabelClickImpl("1", item7.getId(), mStewardId));
            }
            flEvaluate.addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_make_call:
                Log.e(TAG, "onClick: 拨打电话");
                // Without CALL_PHONE granted, this tap only asks for the permission, using request
                // code 1, and no dialer opens; a later tap after the grant reaches the dialer
                // branch.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (mTel == null ? "" : mTel))));
                }
                break;
            case R.id.tv_complain:
                Intent intent1 = new Intent(mContext, MyComplainSuggestActivity.class);
                // 2 and 1 are the type values that MyComplainSuggestActivity reads to choose
                // between the complaint and the suggestion title.
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.tv_suggestion:
                Intent intent2 = new Intent(mContext, MyComplainSuggestActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
            case R.id.tv_right:
                startActivity(new Intent(mContext, RecordMgtActivity.class));
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_stewrad;
    }
}
