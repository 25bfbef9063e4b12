/*
 * Shows one supplier's details and lets the user open the phone dialer with the supplier's number.
 * The details come from a serialized SupplierResp.DataBean that the caller passes under the "data"
 * intent extra. ButterKnife binds the view fields in onCreate, and initData fills them and
 * registers the click listener.
 */
package com.sytavel.pageservice.supplier;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.bean.response.SupplierResp;
import com.elvivia.lib_comgrids.utils.ImageUtils;

public class SupplierDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_supplier_pic)
    ImageView ivSupplierPic;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_intro)
    TextView tvCompanyIntro;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.iv_featured)
    LinearLayout ivFeatured;
    /**
     * Kept after initData so onClick can read the phone number later.
     */
    private SupplierResp.DataBean data;

    @Override
    protected int getContentView() {
        return R.layout.activity_supplier_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商家详情");
        vTitleDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The extra must be present, because every field below is read from it directly.
        data = (SupplierResp.DataBean) getIntent().getSerializableExtra("data");
        ImageUtils.displayImage(data.getLogo(), R.mipmap.index_bg_news, ivSupplierPic);
        tvCompanyName.setText(data.getCompanyName());
        tvCompanyIntro.setText(data.getIntroduction());
        // Only the value 1 shows the featured marker; any other value hides it.
        if (data.getIsSelect() == 1) {
            ivFeatured.setVisibility(View.VISIBLE);
        } else {
            ivFeatured.setVisibility(View.GONE);
        }
        tvContacts.setText(data.getContactMan());
        tvPhoneNum.setText(data.getPhone());
        tvProduct.setText(data.getMainProduct());
        // The listener is attached only after data is set, so a tap always finds data filled.
        initListener();

    }

    private void initListener() {
        ivPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                Log.e(TAG, "onClick: 拨打电话");
                //启动系统拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, and the user places
                // the call, so no call permission is needed.
                intent.setData(Uri.parse("tel:" + data.getPhone()));
                //启动拨号页面
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the window; the fields stay null until this returns.
        ButterKnife.bind(this);
    }
}
