/*
 * Shows one company's crowdsourcing profile and lets the current user follow or unfollow it.
 * initData reads the solver id from the intent and starts two independent requests. One fills the
 * profile views and stores the photo url and user type; the other sets the follow button's
 * selected state. A click on the button sends the opposite of that state, and a click on the photo
 * opens it in a dialog once a url is known. The selected state of tvAttention is the only place
 * the follow status is kept.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PayAttentionToSolverReq;
import com.sytavel.http.bean.request.SolverDetailsReq;
import com.sytavel.http.bean.request.WhetherSolverAttentionReq;
import com.sytavel.http.bean.response.SolverDetailsResp;
import com.sytavel.http.bean.response.WhetherSolverAttentionResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.enterprise.dialog.ImageDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import retrofit2.Call;

/**
 * 企业众包人员详情界面
 */

public class CompanySolverDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Follow flag values: "1" is sent to follow and "0" to unfollow; a "0" read back from the
     * attention check means not following.
     */
    private static final String ATTENTION_YES = "1";
    private static final String ATTENTION_NO = "0";
    private TextView tvAttendCount;
    private ImageView ivPhoto;
    private LinearLayout llTel;
    private TextView tvAttention;
    private TextView tvName;
    private TextView tvTel;
    private TextView tvEmail;
    private TextView tvIndustry;
    private TextView tvIntroduce;
    private TextView tvService;
    private TextView tvCompanyScale;//企业规模
    private TextView tvRegCapital;//注册资本
    private TextView tvCompanyType;//企业类型
    private TextView tvRunAddr;//企业运营地址
    /**
     * Read from the "id" intent extra and sent with the details request, the attention check and
     * follow/unfollow.
     */
    private String mSolverId;
    /**
     * Set by the details reply. While it is null or empty, clicking the photo does nothing.
     */
    private String mPhotoUrl;
    private ImageDialog mImageDialog;
    /**
     * User type taken from the details reply and sent as the solver type on follow or unfollow; it
     * stays unset until that reply arrives.
     */
    private String mSolverType;

    @Override
    protected int getContentView() {
        return R.layout.activity_company_solver_details;
    }

    @Override
    protected void initView() {
        tvAttendCount = findViewById(R.id.tv_attend_count);
        llTel = findViewById(R.id.ll_tel);
        tvAttention = findViewById(R.id.tv_attention);
        tvName = findViewById(R.id.tv_name);
        tvTel = findViewById(R.id.tv_tel);
        tvEmail = findViewById(R.id.tv_email);
        tvIndustry = findViewById(R.id.tv_industry);
        tvIntroduce = findViewById(R.id.tv_introduce);
        tvService = findViewById(R.id.tv_service);
        tvCompanyScale = findViewById(R.id.tv_company_scale);
        tvRegCapital = findViewById(R.id.tv_reg_capital);
        tvCompanyType = findViewById(R.id.tv_company_type);
        tvRunAddr = findViewById(R.id.tv_run_addr);
        ivPhoto = findViewById(R.id.iv_photo);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("企业机构详情");
    }

    @Override
    protected void initData() {
        mSolverId = getIntent().getStringExtra("id");
        initImageDialog();
        initListener();
        // The two requests run in parallel and may finish in either order; neither reads the
        // other's result.
        httpGetSolverDetails();
        httpWhetherSolverAttention();
    }

    private void initImageDialog() {
        mImageDialog = new ImageDialog(mContext);
    }

    private void initListener() {
        tvAttention.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
    }

    /**
     * 判断用户是否关注了机构/人员
     */
    private void httpWhetherSolverAttention() {
        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        WhetherSolverAttentionReq req = new WhetherSolverAttentionReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        // The pair is identified by the stored current-user id and mSolverId; dataStatus is always
        // sent as "1".
        req.setDataStatus("1");
        req.setSolverId(mSolverId);
        Call<Result<WhetherSolverAttentionResp>> call = request.whetherSolverAttention(req);
        call.enqueue(new MyCallback<Result<WhetherSolverAttentionResp>>(mContext) {
            @Override
            protected void onSuccess(Result<WhetherSolverAttentionResp> data) {
                if (data == null) return;
                onHttpWhetherSolverAttentionSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpWhetherSolverAttentionSuccess(WhetherSolverAttentionResp data) {
        // Only an exact "0" counts as not following. Any other value, null included, marks the
        // button selected with the followed text: "1" gives selected, and so does a missing flag.
        String attention = data.getIsAttention();
        if (ATTENTION_NO.equals(attention)) {
            tvAttention.setSelected(false);
            tvAttention.setText("关注");
        } else {
            tvAttention.setSelected(true);
            tvAttention.setText("已关注");
        }
    }

    /**
     * 获取机构/人员详情
     */
    private void httpGetSolverDetails() {
        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        SolverDetailsReq req = new SolverDetailsReq();
        // The solver id is sent in the customer user id field; this request carries no
        // current-user id.
        req.setCustomerUserId(mSolverId);
        Call<Result<SolverDetailsResp>> call = request.getSolverDetails(req);
        call.enqueue(new MyCallback<Result<SolverDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SolverDetailsResp> data) {
                if (data == null) return;
                onHttpGetSolverDetailsSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetSolverDetailsSuccess(SolverDetailsResp data) {
        // Reply fields are copied straight into the views, and the photo url and user type are
        // kept for the click handler and the follow request.
        tvAttendCount.setText(data.getAttendedCount());
        mPhotoUrl = data.getUserIcon();
        ImageUtils.displayImage(data.getUserIcon(), ivPhoto, ImageUtils.getDefaultPic());
        mSolverType = data.getUserType();
        tvCompanyScale.setText(data.getSize());
        tvRegCapital.setText(data.getRegCapital());
        tvCompanyType.setText(data.getNatureName());
        tvRunAddr.setText(data.getRunAddr());
        tvName.setText(data.getCompanyName());
        // The phone row is shown only when openStatus is exactly "1"; any other value, null
        // included, hides it.
        if ("1".equals(data.getOpenStatus())) {
            llTel.setVisibility(View.VISIBLE);
            tvTel.setText(data.getPhone());
        } else {
            llTel.setVisibility(View.GONE);
        }
        tvEmail.setText(data.getEmail());//企业邮箱
        tvIndustry.setText(data.getIndustryName());//所属行业
        // Services and introduction always show their label. The text is appended only when
        // non-empty, so null or "" leaves the bare label.
        if (TextUtils.isEmpty(data.getProductService())) {
            tvService.setText("可提供服务：");//可提交的服务
        } else {
            tvService.setText("可提供服务：" + data.getProductService());//可提交的服务
        }
        if (TextUtils.isEmpty(data.getIntroduce())) {
            tvIntroduce.setText("企业简介：");//我司简介
        } else {
            tvIntroduce.setText("企业简介：" + data.getIntroduce());//我司简介
        }
    }

    /**
     * 关注/取消关注机构/人员
     */
    private void httpPayAttention(final String action) {
        // action is the value to send: "1" follows and "0" unfollows. The button is left unchanged
        // until the server replies, so a failed call keeps the old state.
        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        PayAttentionToSolverReq req = new PayAttentionToSolverReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setAttendedOrNot(action);
        req.setSolverId(mSolverId);
        req.setSolverType(mSolverType);
        req.setUserTypeLevel(SPUtils.get("user_type_level"));
        Call<Result<Void>> call = request.payAttentionToSolver(req);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> data) {
                if (data == null) return;
                // On success the button's selected state is set from the action that was sent,
                // so repeated replies agree with the server.
                tvAttention.setSelected(ATTENTION_YES.equals(action));
                if (tvAttention.isSelected()) {
                    tvAttention.setText("已关注");
                } else {
                    tvAttention.setText("关注");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:
                if (tvAttention.isSelected()) {
                    //需要取消关注
                    httpPayAttention(ATTENTION_NO);
                } else {
                    //需要关注
                    httpPayAttention(ATTENTION_YES);
                }
                break;
            case R.id.iv_photo:
                // The dialog opens only after the details reply has supplied a non-empty url;
                // before that, taps on the photo are ignored.
                if (!TextUtils.isEmpty(mPhotoUrl)) {
                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
        }
    }
}
