/*
 * Shows all data returned by SPUtils.getAllData as text in an editable field, without a title or
 * data loading.
 */
package com.sytavel.pagemine.activity;

import android.widget.EditText;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.utils.SPUtils;

public class SpInfoActivity extends BaseActivity {
    EditText spEdit;

    @Override
    protected int getContentView() {
        return R.layout.activity_spinfo;
    }

    @Override
    protected void initView() {
        spEdit = findViewById(R.id.spEdit);
        // Filled once during setup; edits in the field are never written back.
        spEdit.setText(SPUtils.getAllData());
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }


}
