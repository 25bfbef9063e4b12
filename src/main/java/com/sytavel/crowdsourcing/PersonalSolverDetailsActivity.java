/*
 * Shows one expert's profile, identified by the "id" intent extra, and lets the signed-in user
 * follow or unfollow that expert. initData reads the id, builds the image dialog, attaches click
 * listeners and starts two independent requests: one for the expert's details and one for whether
 * the current user already follows them. The details response fills the views and stores the photo
 * URL and expert type in fields that the photo click and the follow request read later. The follow
 * button's selected state is the screen's record of the follow status. The status request sets it,
 * a tap reads it to pick the flag to send, and a successful follow request inverts it.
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

/**
 * 个人专家详情
 */

public class PersonalSolverDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These strings are both sent as the follow/unfollow flag and compared with the follow status
     * the server returns.
     */
    private static final String ATTENTION_YES = "1"; // 关注状态是1 表示关注
    private static final String ATTENTION_NO = "0"; // 关注状态是0 表示未关注
    // 关注
    private TextView tvAttention;
    // 参与次数
    private TextView tvAttendCount;
    // 专家名称
    private TextView tvName;
    // 学校/企业
    private TextView tvCompany;
    // 电话号码
    private TextView tvTel;
    /**
     * Row holding the phone number; it is hidden when the expert's contact details are not public.
     */
    private LinearLayout llTel;
    // 邮箱
    private TextView tvEmail;
    // 行业
    private TextView tvIndustry;
    // 擅长领域
    private TextView tvSkill;
    // 个人简介
    private TextView tvService;
    // 照片
    private ImageView ivPhoto;

    // 照片
    private String mPhotoUrl;
    // 专家编号 用于查询专家信息
    private String mSolverId;
    // 专家类型
    private String mSolverType;
    // 图片详情弹窗
    private ImageDialog mImageDialog;

    @Override
    protected void initView() {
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

    @Override
    protected void initTitle() {
        tvTitle.setText("个人专家详情");
    }

    @Override
    protected void initData() {
        // Read before either request is built, because both send it; a missing extra leaves it
        // null and the requests are built with a null expert id.
        mSolverId = getIntent().getStringExtra("id");
        initImageDialog();
        initListener();
        // The two requests run concurrently and can complete in either order, which is harmless
        // because their callbacks write to different views.
        httpGetSolverDetails();
        httpWhetherSolverAttention();
    }

    private void initListener() {
        tvAttention.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
    }

    private void initImageDialog() {
        mImageDialog = new ImageDialog(mContext);
    }

    /**
     * 是否关注该专家
     */
    private void httpWhetherSolverAttention() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        WhetherSolverAttentionReq req = new WhetherSolverAttentionReq();

        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        // Data status "1" is sent as a fixed value with every status query.
        req.setDataStatus("1");
        req.setSolverId(mSolverId);
        service.whetherSolverAttention(req).enqueue(new MyCallback<Result<WhetherSolverAttentionResp>>(mContext) {
            @Override
            protected void onSuccess(Result<WhetherSolverAttentionResp> result) {
                // A null result is ignored, leaving the follow button as it was.
                if (result == null) {
                    return;
                }
                onHttpWhetherSolverAttentionSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int type) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 是否关注该专家
     */
    private void onHttpWhetherSolverAttentionSuccess(WhetherSolverAttentionResp result) {
        // Only an exact "0" counts as not followed; any other value, including null, is shown as
        // followed.
        if (ATTENTION_NO.equals(result.getIsAttention())) {
            tvAttention.setSelected(false);
            tvAttention.setText("关注");
        } else {
            tvAttention.setSelected(true);
            tvAttention.setText("已关注");
        }
    }

    /**
     * 获取专家详情
     */
    private void httpGetSolverDetails() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        SolverDetailsReq req = new SolverDetailsReq();

        // The expert id goes into the customer-user-id field of this request, so the lookup is for
        // the expert, not for the signed-in user.
        req.setCustomerUserId(mSolverId);
        service.getSolverDetails(req).enqueue(new MyCallback<Result<SolverDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SolverDetailsResp> result) {
                if (result == null) {
                    return;
                }
                onHttpGetSolverDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int type) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 获取专家详情
     */
    private void onHttpGetSolverDetailsSuccess(SolverDetailsResp result) {
        tvAttendCount.setText(result.getAttendedCount());
        // Kept so a photo tap can open the full image; an empty or null value keeps the tap from
        // opening the dialog.
        mPhotoUrl = result.getUserIcon();
        ImageUtils.displayImage(result.getUserIcon(), ivPhoto, ImageUtils.getDefaultTalent());
        // The expert type is only kept to be sent with a later follow request; if the details have
        // not arrived yet, that request carries null.
        mSolverType = result.getUserType();
        tvName.setText(result.getName());
        tvCompany.setText(result.getCompanyName());
        // The phone row appears only when openStatus is exactly "1"; otherwise the whole row is
        // hidden and the phone text is not set.
        if ("1".equals(result.getOpenStatus())) {
            tvTel.setText(result.getPhone());
            llTel.setVisibility(View.VISIBLE);
        } else {
            llTel.setVisibility(View.GONE);
        }
        tvEmail.setText(result.getEmail());
        tvIndustry.setText(result.getIndustryName());
        // The label prefix is always shown and the skills text is appended only when non-empty, so
        // null or "" shows just the prefix; the introduction below follows the same rule.
        if (TextUtils.isEmpty(result.getBetterSkills())) {
            tvSkill.setText("擅长领域：");
        } else {
            tvSkill.setText("擅长领域：" + result.getBetterSkills());
        }
        if (TextUtils.isEmpty(result.getIntroduce())) {
            tvService.setText("个人简介：");
        } else {
            tvService.setText("个人简介：" + result.getIntroduce());
        }
    }

    /**
     * 对专家关注或者取消
     */
    private void httpPayAttention(String attention) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PayAttentionToSolverReq req = new PayAttentionToSolverReq();

        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        // The flag sent is the target state chosen by onClick from the button's current selection.
        req.setAttendedOrNot(attention);
        req.setSolverId(mSolverId);
        req.setSolverType(mSolverType);
        service.payAttentionToSolver(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                if (result == null) {
                    return;
                }
                // On success the selection is inverted from its current value rather than set from
                // the flag. For example, a tap on an unselected button sends "1", and on success
                // the button becomes selected and reads 已关注.
                tvAttention.setSelected(!tvAttention.isSelected());
                if (tvAttention.isSelected()) {
                    tvAttention.setText("已关注");
                } else {
                    tvAttention.setText("关注");
                }
            }

            @Override
            protected void onFail(String msg, int type) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_solver_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                // Tapping the photo opens the enlarged image only after the details have supplied
                // a non-empty URL.
                if (!TextUtils.isEmpty(mPhotoUrl)) {
                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
            case R.id.tv_attention:
                // Selected means followed, so a tap on a selected button sends "0" to unfollow and
                // otherwise sends "1" to follow.
                if (tvAttention.isSelected()) {
                    httpPayAttention(ATTENTION_NO);
                } else {
                    httpPayAttention(ATTENTION_YES);
                }
                break;
        }
    }
}
