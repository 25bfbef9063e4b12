/*
 * Loads one published job by the "id" extra of the launching intent and fills a form of text views
 * and edit texts with its fields. initView binds the widgets. initData reads the id and sends a
 * PublishJobDetailReq that also carries the stored customer user id. On success
 * onHttpGetPublishJobDetailSuccess copies each response field into its own widget and turns the
 * contact way id into text through ContactWayMap, while a failure only shows a toast.
 */
package com.sytavel.humanresources.company;

import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.base.ContactWayMap;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PublishJobDetailReq;
import com.sytavel.http.bean.response.PublishJobDetailResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * Description: 职位详情
 */
public class ShowJobDetailsActivity extends BaseActivity {

    /**
     * Taken from the "id" extra, so it is null if the launching intent has no such extra.
     */
    private String mJobId;// 职位 id

    // widget
    private TextView tvJobSelect;
    private TextView tvJobStyle;
    private EditText etJobName;
    private EditText etNeedCount;
    private EditText etDuty;

    private TextView tvEdu;
    private TextView tvExp;
    private TextView tvJobSalary;
    private TextView tvCity;
    private EditText etDetailAddress;

    private EditText etLinkman;
    private EditText etTel;
    private EditText etRemarks;
    private EditText etRequire;
    private TextView tvContactWay;

    @Override
    protected int getContentView() {
        return R.layout.activity_show_job_details;
    }

    @Override
    protected void initView() {
        tvJobSelect = (TextView) findViewById(R.id.tv_job_select);
        tvJobStyle = (TextView) findViewById(R.id.tv_job_style);
        etJobName = (EditText) findViewById(R.id.et_job_name);
        etNeedCount = (EditText) findViewById(R.id.et_need_count);
        etDuty = (EditText) findViewById(R.id.et_duty);

        tvEdu = (TextView) findViewById(R.id.tv_edu);
        tvExp = (TextView) findViewById(R.id.tv_exp);
        tvJobSalary = (TextView) findViewById(R.id.tv_job_salary);
        tvCity = (TextView) findViewById(R.id.tv_city);
        etDetailAddress = (EditText) findViewById(R.id.et_detail_address);

        etLinkman = (EditText) findViewById(R.id.et_linkman);
        etTel = (EditText) findViewById(R.id.et_tel);
        etRemarks = (EditText) findViewById(R.id.et_remarks);
        etRequire = (EditText) findViewById(R.id.et_require);
        tvContactWay = (TextView) findViewById(R.id.tv_contact_way);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("职位详情");
    }

    @Override
    protected void initData() {
        // The id must be read before the request is built, because the request sends it as the job
        // id.
        mJobId = getIntent().getStringExtra("id");
        httpGetPublishJobDetail();
    }

    /**
     * 获取职位详情
     */
    private void httpGetPublishJobDetail() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PublishJobDetailReq req = new PublishJobDetailReq();
        // Sends the value stored in SPUtils under customer_user_id as the customer user id.
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setJobId(mJobId);
        service.getPublishJobDetail(req).enqueue(new MyCallback<Result<PublishJobDetailResp>>(mContext) {
            @Override
            protected void onSuccess(Result<PublishJobDetailResp> result) {
                // A null result or payload returns early and leaves the form as laid out.
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpGetPublishJobDetailSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetPublishJobDetailSuccess(PublishJobDetailResp resp) {
        // Repeats the null guard, so a direct call with null does nothing.
        if (resp == null) {
            return;
        }
        tvJobStyle.setText(resp.getJobStyle());// 职位类型
        etJobName.setText(resp.getName());// 职位名称
        etNeedCount.setText(resp.getRecruitNum());// 招聘人数
        etDuty.setText(resp.getPostDuty());// 岗位职责
        etRequire.setText(resp.getPostRequire());// 岗位要求
        tvEdu.setText(resp.getEducationRequire());// 学历要求
        tvExp.setText(resp.getExperienceRequire());// 工作经验
        tvJobSelect.setText(resp.getJobTypeName());// 职位类别
        tvJobSalary.setText(resp.getMonthSalary());// 月薪
        tvCity.setText(resp.getCityName());// 工作城市
        etDetailAddress.setText(resp.getWorkAddress());// 详细地址
        etLinkman.setText(resp.getContactMan());// 联系人
        // The contact way arrives as an id and is turned into display text by ContactWayMap before
        // it is shown.
        tvContactWay.setText(ContactWayMap.getTextById(resp.getContactWay()));// 联系方式类型
        etTel.setText(resp.getContactNum());// 联系电话
        etRemarks.setText(resp.getRemark());// 备注
    }
}
