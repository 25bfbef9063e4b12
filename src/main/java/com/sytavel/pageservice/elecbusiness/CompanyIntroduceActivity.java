/*
 * Shows a shop's logo, name and introduction, all taken from intent extras, and lets the user
 * follow or unfollow the seller given in the "sellerId" extra. The follow row's selected flag
 * holds the current follow state. initData seeds it from the "isConcerned" extra, onClick reads it
 * to choose the cancel request or the add request, and each request's success updates the flag
 * together with the label. A failed request changes nothing on screen except a toast with the
 * server message.
 */
package com.sytavel.pageservice.elecbusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddConcernReq;
import com.sytavel.http.bean.request.CancelConcernReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 电商业务-企业简介
 */
public class CompanyIntroduceActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlConcern;
    private ImageView ivLogo;
    private TextView tvCompanyName;
    private TextView tvConcern;
    private TextView tvIntroduce;

    private String mIntroduce;
    private String mShopName;
    private String mLogoUrl;
    private String mSellerId;
    /**
     * This is only the initial follow state. After start-up, the row's selected flag is read
     * instead, and the requests do not update this field.
     */
    private boolean mIsConcerned;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        rlConcern = findViewById(R.id.rl_concern);
        ivLogo = findViewById(R.id.iv_logo);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvConcern = findViewById(R.id.tv_concern);
        tvIntroduce = findViewById(R.id.tv_introduce);
    }

    @Override
    protected void initData() {
        mIntroduce = getIntent().getStringExtra("introduce");
        mShopName = getIntent().getStringExtra("shopName");
        mLogoUrl = getIntent().getStringExtra("logoUrl");
        mSellerId = getIntent().getStringExtra("sellerId");
        // Defaults to false when the extra is absent, so the row starts in the unfollowed "关注"
        // state.
        mIsConcerned = getIntent().getBooleanExtra("isConcerned", false);

        // The default picture is passed alongside the logo URL for the image loader to use.
        ImageUtils.displayImage(mLogoUrl, ivLogo, ImageUtils.getDefaultPic());
        rlConcern.setSelected(mIsConcerned);
        if (mIsConcerned) {
            tvConcern.setSelected(true);
            tvConcern.setText("已关注");
        } else {
            tvConcern.setSelected(false);
            tvConcern.setText("关注");
        }
        tvIntroduce.setText(mIntroduce);
        tvCompanyName.setText(mShopName);

        initListener();
    }

    private void initListener() {
        rlConcern.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ds_company_introduce;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_concern:
                // The choice comes from the view's selected flag, which the success callbacks set
                // to match the new follow state.
                if (rlConcern.isSelected()) {
                    httpCancelElecBizConcern();
                } else {
                    httpAddElecBizConcern();
                }
                break;
            default:
                break;
        }
    }

    private void httpCancelElecBizConcern() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        CancelConcernReq req = new CancelConcernReq();
        req.setAttentionId(mSellerId);
        // Both follow requests identify the user by the stored "park_user_id" value and the
        // followed party by mSellerId.
        req.setLoginId(SPUtils.get("park_user_id"));
        service.cancelElecBizConcern(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "取消关注成功");
                // Row and label are updated together only after the server confirms, so the next
                // tap sends the add request.
                rlConcern.setSelected(false);
                tvConcern.setSelected(false);
                tvConcern.setText("关注");
                // Only unfollowing posts this refresh string; following updates this screen alone.
                EventBus.getDefault().post("event_refresh_concern_status");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpAddElecBizConcern() {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        AddConcernReq req = new AddConcernReq();
        req.setAttentionId(mSellerId);
        // Every follow request sends the fixed type "0".
        req.setType("0");
        req.setLoginId(SPUtils.get("park_user_id"));
        service.addElecBizConcern(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "关注成功");
                // Setting the flag makes the next tap take the cancel branch in onClick.
                rlConcern.setSelected(true);
                tvConcern.setSelected(true);
                tvConcern.setText("已关注");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
