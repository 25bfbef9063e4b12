/*
 * Lets the app's network base address be switched at runtime between several servers. initView
 * fills nine editable fields with host strings from HttpUrl and wires nine buttons to onClick.
 * Each button joins HttpUrl.HTTP or HttpUrl.HTTPS with its field's trimmed text, stores the result
 * in BASE_URL_HTTP or BASE_URL_HTTPS, and calls httpTest. httpTest copies that value into
 * HttpUrl.BASE_URL, saves it with the scheme flag through SPUtils, rebuilds the Retrofit client
 * and sends a session-info request whose reply updates the stored merchant and domain ids.
 */
package com.sytavel.pagemine.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SessionInfoReq;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;

public class ChangeHttpActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

    /**
     * Editable host fields, one per button; onClick reads a field's text only when its button is
     * tapped, so on-screen edits apply to the next tap.
     */
    private EditTextWithDel etWtest, etNtest, etWdev, etNdev, etOnline, etNewTest, etNewUMS, etBackUMS, etDemoUMS;
    /**
     * Buttons in the same order as the fields above: chang1 uses etWtest, chang2 etNtest, and so
     * on through chang9 with etDemoUMS.
     */
    private TextView chang1, chang2, chang3, chang4, chang5, chang6, chang7,chang8, chang9;
    private EditTextWithDel etmailEdit;

    /**
     * Set by onClick to the scheme of the last chosen environment; httpTest has a parameter of the
     * same name, so this field does not steer it.
     */
    boolean ischange5 = false;

    @Override
    protected void initTitle() {
        tvTitle.setText("切换环境");
    }

    @Override
    protected void initView() {
        etWtest = findViewById(R.id.emailEdit);
        etWtest.setText(HttpUrl.TEST);

        etNtest = findViewById(R.id.et_name);
        etNtest.setText(HttpUrl.HOST_BETA_14);

        etWdev = findViewById(R.id.et_representative);
        etWdev.setText(HttpUrl.DEV);

        etNdev = findViewById(R.id.et_org_code);
        etNdev.setText(HttpUrl.HOST_BETA_13);

        etOnline = findViewById(R.id.et_social_credit_code);
        etOnline.setText(HttpUrl.ONLINE_UMS);

        etNewTest = findViewById(R.id.et_new_test_code);
        etNewTest.setText(HttpUrl.NEW);

        etNewUMS = findViewById(R.id.et_new_ums_code);
        // Starts with the same host as etOnline, and buttons 5 and 7 both write BASE_URL_HTTPS, so
        // the two give the same result unless one field is edited.
        etNewUMS.setText(HttpUrl.ONLINE_UMS);

        etBackUMS = findViewById(R.id.et_back_ums_code);
        etBackUMS.setText(HttpUrl.BACK_UMS);

        etDemoUMS = findViewById(R.id.et_demo_ums_code);
        etDemoUMS.setText(HttpUrl.DEMO_UMS);

        chang1 = findViewById(R.id.tv_chang_1);
        chang2 = findViewById(R.id.tv_chang_2);
        chang3 = findViewById(R.id.tv_chang_3);
        chang4 = findViewById(R.id.tv_chang_4);
        chang5 = findViewById(R.id.tv_chang_5);
        chang6 = findViewById(R.id.tv_chang_6);
        chang7 = findViewById(R.id.tv_chang_7);
        chang8 = findViewById(R.id.tv_chang_8);
        chang9 = findViewById(R.id.tv_change_9);

        chang1.setOnClickListener(this);
        chang2.setOnClickListener(this);
        chang3.setOnClickListener(this);
        chang4.setOnClickListener(this);
        chang5.setOnClickListener(this);
        chang6.setOnClickListener(this);
        chang7.setOnClickListener(this);
        chang8.setOnClickListener(this);
        chang9.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_change_http;
    }

    @Override
    public void onClick(View v) {
        // Buttons 1, 2, 3, 4, 6 and 9 write BASE_URL_HTTP and pass false to httpTest; buttons 5, 7
        // and 8 write BASE_URL_HTTPS and pass true. Example: tapping tv_chang_2 while etNtest
        // holds " host " sets BASE_URL_HTTP to HttpUrl.HTTP + "host".
        switch (v.getId()){
            case R.id.tv_chang_1:
                HttpUrl.BASE_URL_HTTP = HttpUrl.HTTP + etWtest.getText().toString().trim();
                ToastUtils.show(mContext,"外网测试环境，勿用内网连接");
                ischange5 = false;
                httpTest(false);
                break;
            case R.id.tv_chang_2:
                HttpUrl.BASE_URL_HTTP = HttpUrl.HTTP + etNtest.getText().toString().trim();
                ToastUtils.show(mContext,"内网测试环境，勿用外网连接");
                ischange5 = false;
                httpTest(false);
                break;
            case R.id.tv_chang_3:
                HttpUrl.BASE_URL_HTTP = HttpUrl.HTTP + etWdev.getText().toString().trim();
                ToastUtils.show(mContext,"外网测试环境，勿用内网连接");
                ischange5 = false;
                httpTest(false);
                break;
            case R.id.tv_chang_4:
                HttpUrl.BASE_URL_HTTP = HttpUrl.HTTP + etNdev.getText().toString().trim();
                ToastUtils.show(mContext,"内网开发环境，勿用外网连接");
                ischange5 = false;
                httpTest(false);
                break;
            case R.id.tv_chang_5:
                HttpUrl.BASE_URL_HTTPS = HttpUrl.HTTPS + etOnline.getText().toString().trim();
                ToastUtils.show(mContext,"正式环境");
                ischange5 = true;
                httpTest(true);
                break;
            case R.id.tv_chang_6:
                HttpUrl.BASE_URL_HTTP = HttpUrl.HTTP + etNewTest.getText().toString().trim();
                ToastUtils.show(mContext,"新测试环境");
                ischange5 = false;
                httpTest(false);
                break;
            case R.id.tv_chang_7:
                HttpUrl.BASE_URL_HTTPS = HttpUrl.HTTPS + etNewUMS.getText().toString().trim();
                ToastUtils.show(mContext,"UMS线上环境");
                ischange5 = true;
                httpTest(true);
                break;
            case R.id.tv_chang_8:
                HttpUrl.BASE_URL_HTTPS = HttpUrl.HTTPS + etBackUMS.getText().toString().trim();
                ToastUtils.show(mContext,"UMS备份环境");
                ischange5 = true;
                httpTest(true);
                break;
            case R.id.tv_change_9:
                HttpUrl.BASE_URL_HTTP = HttpUrl.HTTP + etDemoUMS.getText().toString().trim();
                ToastUtils.show(mContext,"UMS预演环境");
                ischange5 = false;
                httpTest(false);
                break;
            default:
                break;
        }
    }

    /**
     * The flag picks which of BASE_URL_HTTPS or BASE_URL_HTTP becomes active, so onClick must set
     * the matching field before calling this.
     */
    private void httpTest(boolean ischange5){
        if (ischange5){
            // The scheme flag and the full URL are saved together under the keys is_https and url,
            // so both always describe the same choice.
            SPUtils.saveBooleanNotClear("is_https",true);
            SPUtils.saveStringNotClear("url",HttpUrl.BASE_URL_HTTPS);
            HttpUrl.BASE_URL = HttpUrl.BASE_URL_HTTPS;
        }else {
            SPUtils.saveBooleanNotClear("is_https",false);
            SPUtils.saveStringNotClear("url",HttpUrl.BASE_URL_HTTP);
            HttpUrl.BASE_URL = HttpUrl.BASE_URL_HTTP;
        }
        Log.e("httpTest: ","--"+HttpUrl.BASE_URL);
        ToastUtils.show(mContext,"切换地址："+HttpUrl.BASE_URL);
        // reset runs before getInstance so the client it returns is built after BASE_URL has
        // changed.
        RetrofitFactory.reset();
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SessionInfoReq req = new SessionInfoReq();
        // The session request checks the new server: a non-null result stores its domain id and
        // merchant id. A null result or a failure sets merchant_id to null and leaves domain_id
        // unchanged.
        service.getSessionInfo().enqueue(new MyCallback<Result<SessionInfoResp>>(this) {
            @Override
            protected void onSuccess(final Result<SessionInfoResp> resp) {
                if (resp == null) {
                    SPUtils.save("merchant_id", null);
                    return;
                }
                SPUtils.save("domain_id", resp.getData().getDomainId());
                SPUtils.save("merchant_id", resp.getData().getMid());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                SPUtils.save("merchant_id", null);
            }
        });
    }

    @Override
    public void onConfirm() {

    }
}
