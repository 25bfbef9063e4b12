/*
 * Edits a phone number and whether it is shown publicly, then returns both to the calling
 * activity. An incoming "open" extra of "0" checks the switch. The save action in the title bar
 * sends back the typed text and the switch state with result code 2 and closes the screen.
 */
package com.sytavel.humanresources.jobseeker;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class MobileInputActivity extends BaseActivity implements View.OnClickListener {


    private EditText etInput;
    private Switch sv;
    private TextView tvStatus;

    @Override
    protected int getContentView() {
        return R.layout.activity_mobile_input;
    }

    @Override
    protected void initView() {
        etInput = (EditText) findViewById(R.id.et_input);
        sv = (Switch) findViewById(R.id.sv);
        tvStatus = (TextView) findViewById(R.id.tv_status);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("手机号码");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Any "open" value other than "0", null included, starts with the switch off and the 隐藏
        // label.
        String open = getIntent().getStringExtra("open");
        String number = getIntent().getStringExtra("number");
        etInput.setText(number);
        if ("0".equals(open)) {
            sv.setChecked(true);
            tvStatus.setText("公开");
        } else {
            sv.setChecked(false);
            tvStatus.setText("隐藏");
        }
        tvRight.setOnClickListener(this);
        // The listener is attached after the initial setChecked, so it does not fire for the
        // starting state, whose text is set by hand above; it only tracks later toggles.
        sv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvStatus.setText(isChecked ? "公开" : "隐藏");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("inputContent", etInput.getText().toString());
                // The switch state goes back as a boolean under "sv", not as the "0" string it
                // arrived as, so the caller has to map it back.
                intent.putExtra("sv", sv.isChecked());
                setResult(2, intent);
                finish();break;


        }
    }
}
