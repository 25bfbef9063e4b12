/*
 * Shows one solver's details, identified by the "id" intent extra, and lets the signed-in user
 * follow or unfollow them. initData fires two independent requests, one for the details and one
 * for the follow status, which may complete in either order and each update their own views.
 * tvAttention's selected flag holds the follow state: the status query sets it, a click sends the
 * opposite state, and a successful follow request sets it to the state sent. Tapping the photo
 * opens ImageDialog with the URL saved when the details loaded.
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
 * 个人专家界面
 *
 */

public class PersonalSolverDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These codes are sent as attendedOrNot and compared with the isAttention value from the
     * status query.
     */
    private static final String ATTENTION_NO = "0";// 不关注
    private static final String ATTENTION_YES = "1";// 关注

    private TextView tvAttention;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvTel;
    private TextView tvEmail;
    private TextView tvIndustry;
    private TextView tvSkill;
    private TextView tvService;
    private ImageView ivPhoto;
    private LinearLayout llTel;
    private TextView tvAttendCount;

    /**
     * Sent as customerUserId in the details request and as solverId in the follow requests; a
     * missing extra leaves it null in all of them.
     */
    private String mSolverId;// 专家Id
    /**
     * Set only by the details response; while null or empty, tapping the photo does nothing.
     */
    private String mPhotoUrl;
    /**
     * Also set only by the details response and sent as solverType when following, so a follow
     * tapped before the details arrive sends null.
     */
    private String mSolverType;
    private ImageDialog mImageDialog;

    @Override protected int getContentView() {
        return R.layout.activity_personal_solver_details;
    }

    @Override protected void initView() {
        tvAttention = (TextView) findViewById(R.id.tv_attention);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvSkill = (TextView) findViewById(R.id.tv_skill);
        tvService = (TextView) findViewById(R.id.tv_service);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        llTel = (LinearLayout) findViewById(R.id.ll_tel);
        tvAttendCount = (TextView) findViewById(R.id.tv_attend_count);
    }

    @Override protected void initTitle() {
        tvTitle.setText("个人专家详情");
    }

    @Override protected void initData() {
        mSolverId = getIntent().getStringExtra("id");
        // The dialog is built before the listeners are registered, so a photo tap never reaches a
        // null mImageDialog.
        initImageDialog();
        initListener();
        // 信息详情查询
        httpGetSolverDetails();
        // 是否关注专家查询
        httpWhetherSolverAttention();
    }

    private void initListener() {
        tvAttention.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
    }

    private void initImageDialog() {
        mImageDialog = new ImageDialog(mContext);
    }

    /** 是否关注专家查询 */
    private void httpWhetherSolverAttention() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        WhetherSolverAttentionReq req = new WhetherSolverAttentionReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        // dataStatus is always "1" in this query.
        req.setDataStatus("1");
        req.setSolverId(mSolverId);
        Call<Result<WhetherSolverAttentionResp>> call = requestService.whetherSolverAttention(req);
        call.enqueue(new MyCallback<Result<WhetherSolverAttentionResp>>(mContext) {

            @Override protected void onSuccess(Result<WhetherSolverAttentionResp> resp) {
                // When the Result is null the button keeps its current state; a non-null Result is
                // unwrapped and its data dereferenced without a check.
                if (resp == null) {
                    return;
                }
                onHttpWhetherSolverAttentionSuccess(resp.getData());
            }

            @Override protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /** 是否关注专家查询成功 */
    private void onHttpWhetherSolverAttentionSuccess(WhetherSolverAttentionResp data) {
        // Only "0" counts as not followed; null or any other value shows 已关注 with the button
        // selected.
        if (ATTENTION_NO.equals(data.getIsAttention())) {
            tvAttention.setSelected(false);
            tvAttention.setText("关注");
        } else {
            tvAttention.setSelected(true);
            tvAttention.setText("已关注");
        }
    }

    /** 专家信息详情查询 */
    private void httpGetSolverDetails() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        SolverDetailsReq req = new SolverDetailsReq();
        // The solver's id goes in the customerUserId field of the details request.
        req.setCustomerUserId(mSolverId);
        Call<Result<SolverDetailsResp>> call = requestService.getSolverDetails(req);
        call.enqueue(new MyCallback<Result<SolverDetailsResp>>(mContext) {

            @Override protected void onSuccess(Result<SolverDetailsResp> resp) {
                if (resp == null) {
                    return;
                }
                onHttpGetSolverDetailsSuccess(resp.getData());
            }

            @Override protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });

    }

    /** 专家信息详情查询成功 */
    private void onHttpGetSolverDetailsSuccess(SolverDetailsResp data) {
        tvAttendCount.setText(data.getAttendedCount());
        this.mPhotoUrl = data.getUserIcon();
        ImageUtils.displayImage(data.getUserIcon(), ivPhoto, ImageUtils.getDefaultTalent());
        mSolverType = data.getUserType();
        tvName.setText(data.getName());
        tvCompany.setText(data.getCompanyName());
        // The phone row is shown only when openStatus is "1"; for any other value it is hidden and
        // tvTel is left unset.
        if ("1".equals(data.getOpenStatus())) {
            tvTel.setText(data.getPhone());
            llTel.setVisibility(View.VISIBLE);
        } else {
            llTel.setVisibility(View.GONE);
        }
        tvEmail.setText(data.getEmail());
        tvIndustry.setText(data.getIndustryName());
        // The empty check keeps a null value from being appended: without it, a null
        // getBetterSkills would render as 擅长领域：null.
        if (TextUtils.isEmpty(data.getBetterSkills())) {
            tvSkill.setText("擅长领域：");
        } else {
            tvSkill.setText("擅长领域：" + data.getBetterSkills());
        }
        if (TextUtils.isEmpty(data.getIntroduce())) {
            tvService.setText("个人简介：");
        } else {
            tvService.setText("个人简介：" + data.getIntroduce());
        }
    }

    /** 个人专家关注 */
    private void httpPayAttention(final String attention) {
        // attention is the state to move to. On success the button takes that state instead of
        // re-querying, so its selected state is the only record of the current follow state on
        // this screen.
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        PayAttentionToSolverReq req = new PayAttentionToSolverReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setAttendedOrNot(attention);
        req.setSolverId(mSolverId);
        req.setSolverType(mSolverType);
        req.setUserTypeLevel(SPUtils.get("user_type_level"));
        Call<Result<Void>> call = requestService.payAttentionToSolver(req);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {

            @Override protected void onSuccess(Result<Void> resp) {
                if (resp == null) {
                    return;
                }
                // The new state comes from the requested target, not from the response: attention
                // "1" selects the button and shows 已关注, "0" clears it and shows 关注.
                tvAttention.setSelected(ATTENTION_YES.equals(attention));
                if (tvAttention.isSelected()) {
                    tvAttention.setText("已关注");
                } else {
                    tvAttention.setText("关注");
                }
            }

            @Override protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:// 关注
                // A selected (followed) button sends ATTENTION_NO to unfollow; an unselected one
                // sends ATTENTION_YES.
                if (tvAttention.isSelected()) {
                    httpPayAttention(ATTENTION_NO);
                } else {
                    httpPayAttention(ATTENTION_YES);
                }
                break;
            case R.id.iv_photo:// 看大图
                // The photo is only enlarged once the details have supplied a non-empty URL.
                if (!TextUtils.isEmpty(mPhotoUrl)) {
                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
        }

    }
}
