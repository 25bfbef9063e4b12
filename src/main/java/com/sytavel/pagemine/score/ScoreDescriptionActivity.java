/*
 * Shows the points exchange rule. On initData it requests the conversion ratio with an empty
 * ScoreConvertReq and writes one sentence built from that ratio into tvContent.
 */
package com.sytavel.pagemine.score;

import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ScoreConvertReq;
import com.sytavel.http.bean.response.ScoreConvertResp;
import com.sytavel.http.service.RequestService;

/**
 * 兑换规则（积分兑换规则）
 */
public class ScoreDescriptionActivity extends BaseActivity {

    private TextView tvContent;

    @Override
    protected void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("兑换规则");
    }

    @Override
    protected void initData() {
        httpGetScoreConvert();
    }

    private void httpGetScoreConvert() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        ScoreConvertReq request = new ScoreConvertReq();
        requestService.getScoreConvert(request).enqueue(new MyCallback<Result<ScoreConvertResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ScoreConvertResp> resp) {
                // A reply without data, or a failed request, whose onFail does nothing, leaves
                // tvContent as the layout defines it.
                if (resp == null || resp.getData() == null) {
                    return;
                }
                String convertRatio = resp.getData().getConvertRatio();
                // The ratio is used twice; for a ratio of 10, the text reads 10:1 and says 10 yuan
                // exchange for 1 point.
                tvContent.setText("人民币和积分兑换的比例是" + convertRatio + ":1，即" + convertRatio + "元人民币兑换1积分。");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_score_description;
    }

}
