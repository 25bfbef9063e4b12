/*
 * Shows one company's profile. initData reads the company id from the fragment arguments and
 * requests the details together with the logged-in user's id. On success it fills the
 * introduction, industry, scale, website and address labels, and adds one tag view per company
 * marker to a FlowLayout. A failed request only shows a toast.
 */
package com.sytavel.humanresources.jobseeker.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyDetailsReq;
import com.sytavel.http.bean.response.CompanyDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;

public class CompanyMainFragment extends BaseFragment {


    private TextView tvIntroduce;
    private TextView tvIndustry;
    private TextView tvScale;
    private TextView tvWebsite;
    private TextView tvCompanySite;
    private String mCompanyId;
    private FlowLayout flTags;


    @Override
    protected int getContentView() {
        return R.layout.fragment_company_main;
    }

    @Override
    protected void initView(View view) {
        tvIntroduce = (TextView) view.findViewById(R.id.tv_introduce);
        tvIndustry = (TextView) view.findViewById(R.id.tv_industry);
        tvScale = (TextView) view.findViewById(R.id.tv_scale);
        tvWebsite = (TextView) view.findViewById(R.id.tv_website);
        tvCompanySite = (TextView) view.findViewById(R.id.tv_company_site);
        flTags = (FlowLayout) view.findViewById(R.id.fl_tags);
    }

    @Override
    protected void initData() {
        // Requires whoever creates this fragment to pass arguments containing an "id" string;
        // without any arguments, getArguments returns null and this line throws.
        mCompanyId = getArguments().getString("id");
        httpGetCompanyDetails();
    }

    /**
     * 获取公司详情
     */
    private void httpGetCompanyDetails() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyDetailsReq req = new CompanyDetailsReq();
        req.setCompanyId(mCompanyId);
        // The login id is the stored "customer_user_id" value.
        req.setLoginId(SPUtils.get("customer_user_id"));
        service.getCompanyDetails(req).enqueue(new MyCallback<Result<CompanyDetailsResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyDetailsResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpGetCompanyDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    private void onHttpGetCompanyDetailsSuccess(CompanyDetailsResp data) {
        // The labels are filled only when the company block is present. Markers are handled
        // separately, so tags can still appear without it.
        if (data.getCompany() != null) {
            tvIntroduce.setText(data.getCompany().getIntroduce());
            tvIndustry.setText(data.getCompany().getIndustryName());
            tvScale.setText(data.getCompany().getScale());
            tvWebsite.setText(data.getCompany().getWebsite());
            tvCompanySite.setText(data.getCompany().getCompanyAddress());
        }

        if (data.getCompanyMarkers() == null) {
            return;
        }

        for (String comailTag : data.getCompanyMarkers()) {
            // Inflated with no parent, so the layout's root must be a TextView and its own layout
            // parameters are dropped; the FlowLayout's default parameters apply instead.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_hr_company_tag, null);
            textView.setText(comailTag);
            // Tags are appended to whatever the FlowLayout already holds.
            flTags.addView(textView);
        }
    }
}
