/*
 * Shows one company's profile page. The company id comes from the fragment arguments, and a
 * details request is sent with that id and the stored login id. The response fills five text
 * fields and a flow of tag labels.
 */
package com.sytavel.pageservice.humanresources.jobseeker.fragment;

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

/**
 * 人力资源-公司列表-公司详情-主页
 */
public class CompanyMainFragment extends BaseFragment {
    /**
     * Set from the fragment arguments in initData, just before the details request reads it.
     */
    private String mCompanyId;
    private TextView tvIntroduce;
    private TextView tvIndustry;
    private TextView tvScale;
    private TextView tvWebsite;
    private TextView tvCompanySite;
    private FlowLayout flTags;

    @Override
    protected int getContentView() {
        return R.layout.fragment_company_main;
    }

    @Override
    protected void initView(View rootView) {
        tvIntroduce = (TextView) rootView.findViewById(R.id.tv_introduce);
        tvIndustry = (TextView) rootView.findViewById(R.id.tv_industry);
        tvScale = (TextView) rootView.findViewById(R.id.tv_scale);
        tvWebsite = (TextView) rootView.findViewById(R.id.tv_website);
        tvCompanySite = (TextView) rootView.findViewById(R.id.tv_company_site);
        flTags = (FlowLayout) rootView.findViewById(R.id.fl_tags);
    }


    @Override
    protected void initData() {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle. A missing "id" key leaves a null company id in the request.
        mCompanyId = getArguments().getString("id");
        httpGetCompanyDetails();
    }

    /**
     * 人力资源-公司详情
     */
    private void httpGetCompanyDetails() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CompanyDetailsReq req = new CompanyDetailsReq();
        req.setCompanyId(mCompanyId);
        req.setLoginId(SPUtils.get("park_user_id"));
        service.getCompanyDetails(req).enqueue(new MyCallback<Result<CompanyDetailsResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanyDetailsResp> resp) {
                // A null body is dropped silently, and the page keeps the layout's initial text.
                if (resp == null || resp.getData() == null) return;
                onHttpGetCompanyDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void onHttpGetCompanyDetailsSuccess(CompanyDetailsResp resp) {
        // The text fields are filled only when the company block is present. Tags are handled
        // separately, so a response with tags but no company block still shows its tags.
        if (resp.getCompany() != null) {
            tvIntroduce.setText(resp.getCompany().getIntroduce());
            tvIndustry.setText(resp.getCompany().getIndustryName());
            tvScale.setText(resp.getCompany().getScale());
            tvWebsite.setText(resp.getCompany().getWebsite());
            tvCompanySite.setText(resp.getCompany().getCompanyAddress());
        }
        // Without a marker list, the method stops after the text fields.
        if (resp.getCompanyMarkers() == null) return;
        for (String tag : resp.getCompanyMarkers()) {
            // Each tag inflates its own TextView. Because null is passed as the parent, the root
            // layout_ attributes of the tag layout are ignored when it is inflated.
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_hr_company_tag, null);
            view.setText(tag);
            // Tags are appended in response order, and existing children of the flow layout are
            // not removed first.
            flTags.addView(view);
        }
    }
}
