/*
 * Dialog for picking one industry as a filter. The constructor starts an asynchronous fetch whose
 * items are appended to mKeyValueList. onCreate later wraps that same list in a KeyValueAdapter
 * and puts a preselected "全部" entry at its head. Tapping a row marks only that row selected, hands
 * its value to the registered listener and closes the dialog.
 */
package com.sytavel.pageservice.crowdsourcing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.IndustryInfoReq;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.KeyValueAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;

public class IndustryDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView lv;
    private TextView tvCancel;
    private Context mContext;
    /**
     * Shared by the adapter and the network callback; entries are only appended or inserted, never
     * removed.
     */
    private List<KeyValue> mKeyValueList = new LinkedList<KeyValue>();
    private KeyValueAdapter mAdapter;
    private TextView tvTitle;
    private OnFilterIndustryListener mListener;

    public IndustryDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // Fired before onCreate, so the response can land either before or after the adapter
        // exists.
        httpIndustryList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_industry_filter);
        initView();
        initData();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        lv = findViewById(R.id.lv);
    }

    private void initData() {
        tvCancel.setOnClickListener(this);
        tvTitle.setText("行业");
        mAdapter = new KeyValueAdapter(mContext, mKeyValueList);

        KeyValue keyValue = new KeyValue();
        keyValue.setText("全部");
        keyValue.setSelected(true);
        // Inserted at index 0 rather than appended, so it stays first even if the industry items
        // arrived before onCreate.
        mKeyValueList.add(0, keyValue);

        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
    }

    public List<KeyValue> getKeyValueList() {
        return mKeyValueList;
    }

    public void setKeyValueList(List<KeyValue> mKeyValueList) {
        // Appends to the existing entries instead of replacing them, and does not notify the
        // adapter.
        this.mKeyValueList.addAll(mKeyValueList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping position 2 sets entry 2 selected and clears every other entry, so
        // exactly one entry ends up selected.
        for (int i = 0; i < mKeyValueList.size(); i++) {
            KeyValue keyValue = mKeyValueList.get(i);
            if (i == position) {
                keyValue.setSelected(true);
            } else {
                keyValue.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            // The "全部" entry is built without setValue, so choosing it passes whatever value a
            // fresh KeyValue holds.
            mListener.onFilterIndustrySelected(mKeyValueList.get(position).getValue());
        }
        dismiss();
    }

    public void setOnFilterIndustryListener(OnFilterIndustryListener listener) {
        mListener = listener;
    }

    public void httpIndustryList() {
        RequestService requestService = RetrofitFactory
                .getInstance(mContext)
                .create(RequestService.class);

        requestService.getIndustryInfo(new IndustryInfoReq()).enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> response) {
                // Either a null data object or a null industry list ends the callback without
                // changes or a message.
                List<IndustryInfoResp.Item> items = response.getData() == null ? null : response.getData().getIndustry();
                if (items == null) return;
                for (IndustryInfoResp.Item item : items) {
                    KeyValue value = new KeyValue();
                    value.setValue(item.getId());
                    value.setText(item.getDicItem());
                    getKeyValueList().add(value);
                }
                // The adapter is null if onCreate has not run yet. The items are still kept in the
                // list and become visible once initData builds the adapter.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String errMsg, int errorCode) {
                ToastUtils.show(IndustryDialog.this.getContext(), errMsg);
            }
        });
    }

    public interface OnFilterIndustryListener {
        void onFilterIndustrySelected(String industryId);
    }
}
