/*
 * Edits an e-mail address and a public or hidden flag, then hands both back to the caller as an
 * activity result. The starting switch state comes from the "open" extra, and a label beside the
 * switch follows it as it is toggled.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

/**
 * 邮箱输入页面
 */
public class EmailInputActivity extends BaseActivity implements View.OnClickListener {
    private EditText etInput;
    private TextView tvStatus;
    private Switch sv;

    @Override
    protected void initView() {
        etInput = findViewById(R.id.et_input);
        tvStatus = findViewById(R.id.tv_status);
        sv = findViewById(R.id.sv);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("邮箱");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        String open = getIntent().getStringExtra("open");
        String number = getIntent().getStringExtra("number");
        etInput.setText(number);
        // Only the string "0" starts the switch on and shows it as public; any other value,
        // including a missing extra, starts it as hidden.
        if ("0".equals(open)) {
            sv.setChecked(true);
            tvStatus.setText("公开");
        } else {
            sv.setChecked(false);
            tvStatus.setText("隐藏");
        }
        tvRight.setOnClickListener(this);
        sv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvStatus.setText(isChecked ? "公开" : "隐藏");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right: {
                Intent intent = new Intent();
                // The address is returned untrimmed and without any format check.
                intent.putExtra("inputContent", etInput.getText().toString());
                // The flag goes back as a boolean (true means public), not as the "0"-style string
                // this page received.
                intent.putExtra("sv", sv.isChecked());
                // Result code 0x2 is what the caller must match on; leaving with the back button
                // sends no result.
                setResult(0x2, intent);
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_email_input;
    }
}
