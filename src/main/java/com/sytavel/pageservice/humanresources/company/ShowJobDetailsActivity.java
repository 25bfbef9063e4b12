/*
 * Read-only view of one posted job: the job id comes from the "id" intent extra, the details are
 * fetched along with the logged-in user id, and each field of the response is written into its
 * text or edit view. The contact-way code is turned into display text through ContactWayMap, while
 * the contact number is shown as returned. A failed call only shows the server message, and an
 * empty response leaves the layout's defaults.
 */
package com.sytavel.pageservice.humanresources.company;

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

import retrofit2.Call;

/**
 * 职位详情
 */
public class ShowJobDetailsActivity extends BaseActivity {

    private TextView tvJobStyle;    //职位类型
    private EditText etJobName;     //职位名称
    private EditText etNeedCount;   //招聘数
    private EditText etDuty;        //岗位职责
    private EditText etRequire;     //岗位要求
    private TextView tvEdu;         //学历
    private TextView tvExp;         //工作经验
    /**
     * Shows the job type name from the response.
     */
    private TextView tvJobSelect;
    private TextView tvJobSalary;   //薪酬范围
    private TextView tvCity;        //工作城市
    private EditText etDetailAddress;//工作地点
    private EditText etLinkman;     //联系人
    private EditText etTel;         //联系方式
    /**
     * Filled with ContactWayMap text for the response's contact-way code, not the raw code.
     */
    private TextView tvContactWay;  //联系电话方式
    private EditText etRemarks;     //备注


    /**
     * Taken from the "id" extra; if the extra is missing it is null and is sent as-is.
     */
    private String mJobId;

    @Override
    protected int getContentView() {
        return R.layout.activity_show_job_details;
    }

    @Override
    protected void initView() {
        tvJobSelect = findViewById(R.id.tv_job_select);
        tvJobStyle = findViewById(R.id.tv_job_style);
        etJobName = findViewById(R.id.et_job_name);
        etNeedCount = findViewById(R.id.et_need_count);
        etDuty = findViewById(R.id.et_duty);
        tvEdu = findViewById(R.id.tv_edu);
        tvExp = findViewById(R.id.tv_exp);
        tvJobSalary = findViewById(R.id.tv_job_salary);
        tvCity = findViewById(R.id.tv_city);
        etDetailAddress = findViewById(R.id.et_detail_address);
        etLinkman = findViewById(R.id.et_linkman);
        etTel = findViewById(R.id.et_tel);
        etRemarks = findViewById(R.id.et_remarks);
        etRequire = findViewById(R.id.et_require);
        tvContactWay = findViewById(R.id.tv_contact_way);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("职位详情");
    }

    @Override
    protected void initData() {
        mJobId = getIntent().getStringExtra("id");
        httpGetPublishJobDetail();
    }

    private void httpGetPublishJobDetail() {

        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        PublishJobDetailReq req = new PublishJobDetailReq();

        // The server is given the user from "park_user_id" as the customer user along with the job
        // id.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setJobId(mJobId);

        Call<Result<PublishJobDetailResp>> call = requestService.getPublishJobDetail(req);
        call.enqueue(new MyCallback<Result<PublishJobDetailResp>>(mContext) {
            @Override
            protected void onSuccess(Result<PublishJobDetailResp> result) {
                // With no data nothing is filled and no message is shown, so the views keep their
                // layout defaults.
                if (result==null || result.getData()==null){
                    return;
                }
                PublishJobDetailResp data = result.getData();
                onHttpGetPublishJobDetailSuccess(data);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext,msg);
            }
        });

    }

    private void onHttpGetPublishJobDetailSuccess(PublishJobDetailResp data) {

        if (data==null){
            return;
        }
        tvJobStyle.setText(data.getJobStyle());
        etJobName.setText(data.getName());
        etNeedCount.setText(data.getRecruitNum());
        etDuty.setText(data.getPostDuty());
        etRequire.setText(data.getPostRequire());
        tvEdu.setText(data.getEducationRequire());
        tvExp.setText(data.getExperienceRequire());
        tvJobSelect.setText(data.getJobTypeName());
        tvJobSalary.setText(data.getMonthSalary());
        tvCity.setText(data.getCityName());
        etDetailAddress.setText(data.getWorkAddress());
        etLinkman.setText(data.getContactMan());
        // Converts the stored contact-way code to readable text; the contact number on the next
        // line is shown unchanged.
        tvContactWay.setText(ContactWayMap.getTextById(data.getContactWay()));
        etTel.setText(data.getContactNum());
        etRemarks.setText(data.getRemark());
    }
}
