/*
 * Edits an email address together with a public or hidden flag, and returns both to the calling
 * screen without saving anything itself. The incoming "open" extra "0" starts the switch as
 * checked (public); any other value, including none, starts it as hidden. Save returns result code
 * 2 with the raw text and the switch state as a boolean.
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

public class EmailInputActivity extends BaseActivity implements View.OnClickListener {


    private EditText etInput;

    private TextView tvStatus;
    private Switch sv;

    @Override
    protected void initView() {
        etInput = (EditText)findViewById(R.id.et_input);
        tvStatus = (TextView)findViewById(R.id.tv_status);
        sv = (Switch)findViewById(R.id.sv);

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("邮箱");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.blue0063f3));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_email_input;
    }

    @Override
    protected void initData() {
        String isSwitchOpen = getIntent().getStringExtra("open");
        String content = getIntent().getStringExtra("number");
        etInput.setText(content);
        // A missing "open" extra compares false, so the default is hidden.
        if ("0".equals(isSwitchOpen)){
            sv.setChecked(true);
            tvStatus.setText("公开");
        }else {
            sv.setChecked(false);
            tvStatus.setText("隐藏");
        }



        tvRight.setOnClickListener(this);

        sv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the label in step with the switch after each toggle.
                tvStatus.setText(isChecked?"公开":"隐藏");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_right:

                Intent intent = new Intent();
                // The text is returned untrimmed and unchecked, and may be empty.
                intent.putExtra("inputContent",etInput.getText().toString());
                intent.putExtra("sv",sv.isChecked());
                // The caller reads result code 2 with "inputContent" and the boolean "sv". This
                // differs from the string "0" form in which the flag arrived.
                setResult(2,intent);
                finish();

                break;
        }
    }
}
