/*
 * Displays a seller's logo, name and introduction passed in through intent extras, and lets the
 * user follow or unfollow that seller. The selected state of rlConcern records whether the user
 * follows the seller: it starts from the isConcerned extra and is read on each tap to choose
 * between the cancel and add requests. Each request's success handler flips rlConcern and
 * tvConcern together and sets the label, so the next tap sends the opposite request.
 */
package com.sytavel.elecbusiness;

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
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import retrofit2.Call;

/**
 * 电商企业简介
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
    /**
     * Seller id from the intent, sent as the attention id in both follow requests.
     */
    private String mSellerId;
    /**
     * Read only in initData; later changes are held in rlConcern's selected state, not in this
     * field.
     */
    private boolean mIsConcerned;


    @Override
    protected int getContentView() {
        return R.layout.activity_ds_company_introduce;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        rlConcern = (RelativeLayout) findViewById(R.id.rl_concern);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvConcern = (TextView) findViewById(R.id.tv_concern);
        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
    }

    @Override
    protected void initData() {
        mIntroduce = getIntent().getStringExtra("introduce");
        mShopName = getIntent().getStringExtra("shopName");
        mLogoUrl = getIntent().getStringExtra("logoUrl");
        mSellerId = getIntent().getStringExtra("sellerId");
        // When the extra is missing, the seller is treated as not followed.
        mIsConcerned = getIntent().getBooleanExtra("isConcerned", false);

        ImageUtils.displayImage(mLogoUrl, ivLogo, ImageUtils.getDefaultPic());
        // The container and the label are selected together, so both show the same follow state.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_concern:
                // The view's selected state decides which request is sent, so the displayed state,
                // not mIsConcerned, is what gets toggled.
                if (rlConcern.isSelected()) {
                    httpCancelElecBizConcern();
                } else {
                    httpAddElecBizConcern();
                }
                break;
        }
    }

    /**
     * 取消关注电商企业
     */
    private void httpCancelElecBizConcern() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CancelConcernReq req = new CancelConcernReq();
        req.setAttentionId(mSellerId);
        // The user is identified by the id stored under customer_user_id.
        req.setLoginId(SPUtils.get("customer_user_id"));
        Call<Result<Void>> httpCancelElecBizConcern = service.cancelElecBizConcern(req);
        httpCancelElecBizConcern.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext, "取消关注成功");
                // The state flips only after the server confirms; on failure a toast is shown and
                // the view keeps its current state.
                rlConcern.setSelected(false);
                tvConcern.setSelected(false);
                tvConcern.setText("关注");
                // 通知刷新关注状态
                EventBus.getDefault().post("event_refresh_concern_status");
            }

            @Override
            protected void onFail(String s, int i) {
                ToastUtils.show(mContext, s);
            }
        });
    }

    /**
     * 关注电商企业
     */
    private void httpAddElecBizConcern() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        AddConcernReq req = new AddConcernReq();
        req.setAttentionId(mSellerId);
        // Every follow from this screen sends type 0; the cancel request has no type.
        req.setType("0");
        req.setLoginId(SPUtils.get("customer_user_id"));
        Call<Result<Void>> httpAddElecBizConcern = service.addElecBizConcern(req);
        httpAddElecBizConcern.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Unlike cancelling, a successful follow posts no EventBus refresh.
                ToastUtils.show(mContext, "关注成功");
                rlConcern.setSelected(true);
                tvConcern.setSelected(true);
                tvConcern.setText("已关注");
            }

            @Override
            protected void onFail(String s, int i) {
                ToastUtils.show(mContext, s);
            }
        });
    }


}
