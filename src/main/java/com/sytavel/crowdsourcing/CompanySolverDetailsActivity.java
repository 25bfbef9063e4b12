/*
 * Shows one solver's details, identified by the "id" intent extra, and lets the current user
 * follow or unfollow it. initData reads the id and starts two independent asynchronous requests.
 * The details reply fills the text views and stores the photo URL and solver type. The
 * follow-status reply sets the selected state and label of the follow button. That selected state
 * is the screen's only record of whether the solver is followed: a click sends the opposite value,
 * and a successful reply sets the button to match.
 */
package com.sytavel.crowdsourcing;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.enterprise.dialog.ImageDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PayAttentionToSolverReq;
import com.sytavel.http.bean.request.SolverDetailsReq;
import com.sytavel.http.bean.request.WhetherSolverAttentionReq;
import com.sytavel.http.bean.response.SolverDetailsResp;
import com.sytavel.http.bean.response.WhetherSolverAttentionResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class CompanySolverDetailsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These values of the follow flag are compared with the server's isAttention and sent as
     * attendedOrNot.
     */
    private static final String ATTENTION_YES = "1";  // 关注
    private static final String ATTENTION_NO = "0";  // 未关注

    /**
     * mSolverId is read once from the intent and sent by all three requests.
     */
    private String mSolverId;
    /**
     * mSolverType is filled from the details reply and sent with follow requests. It is null until
     * that reply arrives.
     */
    private String mSolverType;
    /**
     * mPhotoUrl is the icon URL from the details reply. Clicking the photo does nothing while it
     * is null or empty.
     */
    private String mPhotoUrl;

    private ImageDialog mImageDialog;

    private TextView tvAttendCount;
    private LinearLayout llTel;
    private TextView tvAttention;
    private TextView tvName;
    private TextView tvTel;
    private TextView tvEmail;
    private TextView tvIndustry;
    private TextView tvService;
    private TextView tvIntroduce;
    private TextView tvCompanyScale;
    private TextView tvRegCapital;
    private TextView tvCompanyType;
    private TextView tvRunAddr;
    private ImageView ivPhoto;


    /**
     * initData relies on these fields being bound, because it attaches listeners to tvAttention
     * and ivPhoto.
     */
    @Override
    protected void initView() {
        tvAttendCount = (TextView) findViewById(R.id.tv_attend_count);
        llTel = (LinearLayout) findViewById(R.id.ll_tel);
        tvAttention = (TextView) findViewById(R.id.tv_attention);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
        tvService = (TextView) findViewById(R.id.tv_service);
        tvCompanyScale = (TextView) findViewById(R.id.tv_company_scale);
        tvRegCapital = (TextView) findViewById(R.id.tv_reg_capital);
        tvCompanyType = (TextView) findViewById(R.id.tv_company_type);
        tvRunAddr = (TextView) findViewById(R.id.tv_run_addr);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("企业机构详情");
    }

    @Override
    protected void initData() {
        // A missing extra leaves mSolverId null, and that null is still sent in the requests.
        mSolverId = getIntent().getStringExtra("id");
        initImageDialog();
        initListener();
        // The two requests may complete in either order. They update separate views, so neither
        // depends on the other.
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
     * HTTP 是否关注解决方案提供者
     */
    private void httpWhetherSolverAttention() {
        RequestService whetherSolverAttentionService = RetrofitFactory.getInstance().create(RequestService.class);
        WhetherSolverAttentionReq whetherSolverAttentionReq = new WhetherSolverAttentionReq();
        // The user id comes from SPUtils under "customer_user_id", and dataStatus is sent as the
        // fixed value "1".
        whetherSolverAttentionReq.setCustomerUserId(SPUtils.get("customer_user_id"));
        whetherSolverAttentionReq.setDataStatus("1");
        whetherSolverAttentionReq.setSolverId(mSolverId);
        whetherSolverAttentionService.whetherSolverAttention(whetherSolverAttentionReq).enqueue(new MyCallback<Result<WhetherSolverAttentionResp>>(mContext) {
            @Override
            protected void onSuccess(Result<WhetherSolverAttentionResp> whetherSolverAttentionRespResult) {
                // A null result is dropped silently, which leaves the follow button in its layout
                // state.
                if (whetherSolverAttentionRespResult == null) {
                    return;
                }
                onHttpWhetherSolverAttentionSuccess(whetherSolverAttentionRespResult.getData());
            }

            @Override
            protected void onFail(String message, int errno) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 是否关注成功处理逻辑
     * @param resp 返回值
     */
    private void onHttpWhetherSolverAttentionSuccess(WhetherSolverAttentionResp resp) {
        // Only an exact "0" counts as not followed. Any other value, including null, shows the
        // button as followed.
        if (ATTENTION_NO.equals(resp.getIsAttention())) {
            tvAttention.setSelected(false);
            tvAttention.setText("关注");
        } else {
            tvAttention.setSelected(true);
            tvAttention.setText("已关注");
        }
    }

    /**
     * HTTP 获取解决方案提供者详情
     */
    private void httpGetSolverDetails() {
        RequestService solverDetailsService = RetrofitFactory.getInstance().create(RequestService.class);
        SolverDetailsReq solverDetailsReq = new SolverDetailsReq();
        // The solver id is sent in the request's customerUserId field.
        solverDetailsReq.setCustomerUserId(mSolverId);
        solverDetailsService.getSolverDetails(solverDetailsReq).enqueue(new MyCallback<Result<SolverDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SolverDetailsResp> solverDetailsRespResult) {
                if (solverDetailsRespResult == null) {
                    return;
                }
                onHttpGetSolverDetailsSuccess(solverDetailsRespResult.getData());
            }

            @Override
            protected void onFail(String message, int errno) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 获取解决方案提供者详情成功处理
     * @param resp 返回值
     */
    private void onHttpGetSolverDetailsSuccess(SolverDetailsResp resp) {
        tvAttendCount.setText(resp.getAttendedCount());
        // The URL is kept for the photo click and loaded into ivPhoto, with ImageUtils' default
        // picture passed as the fallback.
        mPhotoUrl = resp.getUserIcon();
        ImageUtils.displayImage(resp.getUserIcon(), ivPhoto, ImageUtils.getDefaultPic());
        // The solver type is kept so that later follow requests can send it.
        mSolverType = resp.getUserType();
        tvCompanyScale.setText(resp.getSize());
        tvRegCapital.setText(resp.getRegCapital());
        tvCompanyType.setText(resp.getNatureName());
        tvRunAddr.setText(resp.getRunAddr());
        tvName.setText(resp.getName());
        // The phone row appears only when openStatus is exactly "1". Any other value, or null,
        // removes the row from the layout with GONE.
        if ("1".equals(resp.getOpenStatus())) {
            llTel.setVisibility(View.VISIBLE);
            tvTel.setText(resp.getPhone());
        } else {
            llTel.setVisibility(View.GONE);
        }
        tvEmail.setText(resp.getEmail());
        tvIndustry.setText(resp.getIndustryName());
        // When the service text is null or empty, only the label prefix is shown. Concatenating a
        // null value directly would display the text "null" after the colon.
        if (TextUtils.isEmpty(resp.getProductService())) {
            tvService.setText("可提供服务：");
        } else {
            tvService.setText("可提供服务：" + resp.getProductService());
        }
        // The introduction uses the same rule: when it is empty, only the label is shown.
        if (TextUtils.isEmpty(resp.getIntroduce())) {
            tvIntroduce.setText("企业简介：");
        } else {
            tvIntroduce.setText("企业简介：" + resp.getIntroduce());
        }
    }

    /**
     * HTTP 关注解决方案提供者
     */
    private void httpPayAttention(final String isAttend) {
        RequestService payAttentionService = RetrofitFactory.getInstance().create(RequestService.class);
        PayAttentionToSolverReq payAttentionToSolverReq = new PayAttentionToSolverReq();
        payAttentionToSolverReq.setCustomerUserId(SPUtils.get("customer_user_id"));
        // attendedOrNot carries ATTENTION_YES to follow and ATTENTION_NO to unfollow.
        payAttentionToSolverReq.setAttendedOrNot(isAttend);
        payAttentionToSolverReq.setSolverId(mSolverId);
        payAttentionToSolverReq.setSolverType(mSolverType);
        payAttentionService.payAttentionToSolver(payAttentionToSolverReq).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> voidResult) {
                // A null result leaves the button unchanged.
                if (voidResult == null) {
                    return;
                }
                // Sets the selection from the value that was sent, so repeated replies agree
                // with the server.
                tvAttention.setSelected(ATTENTION_YES.equals(isAttend));
                // The label follows the selected state that was just set. For example, isAttend
                // "1" makes the button selected, and the label becomes "已关注".
                if (tvAttention.isSelected()) {
                    tvAttention.setText("已关注");
                } else {
                    tvAttention.setText("关注");
                }
            }

            // On failure the button keeps its previous state, so the next click sends the same
            // value again.
            @Override
            protected void onFail(String message, int errno) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                // The dialog opens only after the details reply has supplied a non-empty URL.
                if (!TextUtils.isEmpty(mPhotoUrl)) {
                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
            case R.id.tv_attention:
                // The view is not toggled here; only a successful reply changes it. Selected
                // (followed) sends "0", and unselected sends "1".
                if (tvAttention.isSelected()) {
                    httpPayAttention(ATTENTION_NO);
                } else {
                    httpPayAttention(ATTENTION_YES);
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        // The layout must contain every view id that initView looks up.
        return R.layout.activity_company_solver_details;
    }
}
