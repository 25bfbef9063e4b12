/*
 * Shows a dynamic door code, passed as the comma-separated "code" Intent extra, one piece per box
 * across four TextViews.
 */
package com.sytavel.pagehome.guard.activity;

import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

/**
 * 动态密码开门 成功
 */

public class ShowChangeCodeActivity extends BaseActivity {

    private TextView tvNum1;
    private TextView tvNum2;
    private TextView tvNum3;
    private TextView tvNum4;
    private String mCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_show_change_code;
    }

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
        mCode = getIntent().getStringExtra("code");
        // A missing extra makes this throw; String.split also drops trailing empty pieces, so
        // "1,2,," yields two pieces and boxes 3 and 4 keep their layout text.
        String[] split = mCode.split(",");
        // Pieces beyond the fourth match no case and are ignored; for "3,8,1,5" the boxes read 3,
        // 8, 1 and 5.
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
}
