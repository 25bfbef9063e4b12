/*
 * Shows the rule for converting money into points. On load it requests the conversion ratio from
 * the server and writes one sentence built around that ratio into the text view.
 */
package com.sytavel.score;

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
 * 兑换规则
 */
public class ScoreDescriptionActivity extends BaseActivity {
    private TextView tvContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_score_description;
    }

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
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        service.getScoreConvert(new ScoreConvertReq()).enqueue(new MyCallback<Result<ScoreConvertResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ScoreConvertResp> response) {
                // A null response or body leaves the text view as the layout defines it.
                if (response == null || response.getData() == null)
                    return;
                String ratio = response.getData().getConvertRatio();
                // The ratio string is inserted twice; for a ratio of "10" the sentence says the
                // RMB to points ratio is 10:1, meaning 10 yuan buy 1 point.
                tvContent.setText("人民币和积分兑换的比例是" + ratio + ":1，即" + ratio + "元人民币兑换1积分。");
            }

            // A failure is ignored, so the text view keeps its layout text and no message is
            // shown.
            @Override
            protected void onFail(String code, int source) {

            }
        });
    }
}
