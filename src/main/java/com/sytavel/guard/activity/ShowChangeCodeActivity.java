/*
 * Displays a code passed in the launching intent as up to four separate digit fields under the
 * dynamic password title.
 */
package com.sytavel.guard.activity;

import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class ShowChangeCodeActivity extends BaseActivity {
    private String mCode;
    private TextView tvNum1;
    private TextView tvNum2;
    private TextView tvNum3;
    private TextView tvNum4;

    @Override
    protected void initView() {
        tvNum1 = (TextView) findViewById(R.id.tv_num1);
        tvNum2 = (TextView) findViewById(R.id.tv_num2);
        tvNum3 = (TextView) findViewById(R.id.tv_num3);
        tvNum4 = (TextView) findViewById(R.id.tv_num4);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("动态密码开门");

    }

    @Override
    protected void initData() {
        // The "code" extra must be present, because split is called on it directly.
        mCode = getIntent().getStringExtra("code");
        // The extra is expected to be comma-separated. For example, "1,2,3,4" fills all four
        // fields. "1,2,," splits to only two parts because trailing empty strings are dropped, so
        // fields three and four keep their layout text. Parts beyond the fourth match no case and
        // are ignored.
        String[] split = mCode.split(",");
        for (int i = 0; i < split.length; i++) {
            switch (i) {
                case 0:
                    tvNum1.setText(split[0]);
                    break;
                case 1:
                    tvNum2.setText(split[1]);
                    break;
                case 2:
                    tvNum3.setText(split[2]);
                    break;
                case 3:
                    tvNum4.setText(split[3]);
                    break;
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_show_change_code;
    }
}
