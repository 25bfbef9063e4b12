/*
 * Shows a four-part dynamic door code, one part per text view, and lets the user refresh it. The
 * first code comes from the "key_id" intent extra, and the "key_data" extra is kept as the request
 * body for refreshes. The title-bar refresh action posts that body; a successful reply, or a data
 * update tagged "get_change_code", replaces code and redraws through setData.
 */
package com.sytavel.ums.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.blue.BlueDoorModel;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;

/**
 * 展示蓝牙门禁动态密码
 *
 */
public class ShowChangeCodeAty extends BaseCommAty {

    @BindView(R.id.id_num_1_txt)
    TextView mTxtNum1;

    @BindView(R.id.id_num_2_txt)
    TextView mTxtNum2;

    @BindView(R.id.id_num_3_txt)
    TextView mTxtNum3;

    @BindView(R.id.id_num_4_txt)
    TextView mTxtNum4;

    /**
     * Current code as comma-separated parts; setData reads the first four.
     */
    private String code;
    /**
     * Request payload from the intent, sent unchanged on every refresh.
     */
    private String json;

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public View loadView(LayoutInflater inflater, View parent) {
        parent = inflater.inflate(R.layout.aty_show_change_code, null, false);
        return super.loadView(inflater, parent);
    }

    @Override
    public void initView() {
        code = getIntent().getStringExtra("key_id");
        json = getIntent().getStringExtra("key_data");
        setTitleText("动态密码开门");
        setTitleRight("刷新", view -> {
            //刷新code
            getChangeCode(json);
        });

        setData();
    }

    private void getChangeCode(String mSaveJson) {


        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getChangeCode(SPUtils.get("token"), mSaveJson,"true")
                .enqueue(new MyCallback<Result<BlueDoorModel>>(this) {
            @Override
            protected void onSuccess(Result<BlueDoorModel> resp) {

                BlueDoorModel data = resp.getData();
                // The shown code is replaced only when the request succeeds.
                code = data.getDynPwd();
                setData();
            }

            @Override
            protected void onFail(String msg, int code) {
                // On failure the previous code stays on screen and the failure is reported through
                // the base loading-status call.
                onLoadingStatus((IViewController) aty, false, 1002, 1002,
                        "动态密码获取失败");
            }
        });


    }

    public void setData() {


        // Posted to the UI thread so network callbacks can call it too. The code must split into
        // at least four parts: "1,2,3,4" fills the four views in order, and any fifth part is
        // ignored.
        runOnUiThread(() -> {
            String[] ss = code.split(",");
            mTxtNum1.setText("" + ss[0]);
            mTxtNum2.setText("" + ss[1]);
            mTxtNum3.setText("" + ss[2]);
            mTxtNum4.setText("" + ss[3]);

        });


    }


    @Override
    public <T> void updateViewWithTag(T data, String tag) {
        // Null data is ignored, and only the "get_change_code" tag is handled, with the data cast
        // to BlueDoorModel.
        if (data != null) {
            if (TextUtils.equals(tag, "get_change_code")) {
                BlueDoorModel info = (BlueDoorModel) data;
                code = info.getDynPwd();
                setData();
            }
        }
    }

    public void toLoginAct(boolean is) {
        toLoginActBase(is);
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }
}
