/*
 * Shows a bottom sheet that lists four contact ways, one row per code in CONTACT_WAY_IDS, each
 * labelled by ContactWayMap. Tapping a row marks it as selected, passes that row's text and code
 * to the listener, and closes the dialog. Cancel closes the dialog without any callback. The
 * listener is read when a row is tapped, so it can be set before or after show(); if it is null, a
 * tap only closes the dialog.
 */
package com.sytavel.pageservice.humanresources.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.ContactWayMap;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.pageservice.humanresources.adapter.KeyValueAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系方式选择：底部弹出手机号、邮箱、QQ、微信四项，点选后通过 ContactWaySelectListener 回传名称和编码并关闭
 */
public class ContactWaySelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 编码与 ContactWayMap 一致：0 邮箱，1 手机号，2 QQ，3 微信
     */
    private static final String[] CONTACT_WAY_IDS = {"1", "0", "2", "3"};

    /**
     * Rows are kept in CONTACT_WAY_IDS order and share this list with mAdapter, so selection flags
     * changed here show up after notifyDataSetChanged.
     */
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private Context mContext;
    private TextView tvCancel;
    private TextView tvTitle;
    private ListView lv;
    private KeyValueAdapter mAdapter;
    private ContactWaySelectListener mListener;

    public ContactWaySelectDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before any content is set, so this line must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without the decor padding, MATCH_PARENT would still leave a theme inset at the sides;
        // the sheet spans the full screen width and is only as tall as its list.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setWindowAnimations(R.style.slide_up);
        setContentView(R.layout.dialog_edu_select);
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        lv = findViewById(R.id.lv);

        tvTitle.setText("联系方式");
        // Each row's value is the code itself and its text comes from the map; for example, the
        // first row carries value "1".
        for (String id : CONTACT_WAY_IDS) {
            KeyValue item = new KeyValue();
            item.setText(ContactWayMap.getTextById(id));
            item.setValue(id);
            mKeyValueList.add(item);
        }
        mAdapter = new KeyValueAdapter(mContext, mKeyValueList);
        lv.setAdapter(mAdapter);
        tvCancel.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row is visited so that any earlier selection is cleared and only the tapped
        // position stays selected; tapping position 1 reports value "0".
        for (int i = 0; i < mKeyValueList.size(); i++) {
            KeyValue item = mKeyValueList.get(i);
            item.setSelected(i == position);
            if (i == position && mListener != null) {
                mListener.onSelect(item.getText(), item.getValue());
            }
        }
        // The adapter is refreshed before dismiss so the selected flag is drawn if the same dialog
        // instance is shown again.
        mAdapter.notifyDataSetChanged();
        dismiss();
    }

    public void setContactWaySelectListener(ContactWaySelectListener listener) {
        mListener = listener;
    }

    public interface ContactWaySelectListener {
        void onSelect(String text, String value);
    }
}
