/*
 * Lets the user pick up to three industries from a list fetched from the server. Taps toggle
 * entries, and the chosen ones go to a listener only when confirm is pressed. The request starts
 * in the constructor, so its response may land before or after onCreate builds the adapter; both
 * paths work on mKeyValueList, which the callback appends to. mSelectedList holds the chosen
 * entries in tap order, kept in step with each entry's selected flag. Cancel dismisses without
 * reporting; confirm reports the selection and then dismisses.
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
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.IndustryInfoReq;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.KeyValueAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IndustryMax3SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    /**
     * Chosen entries in the order they were tapped; onItemClick keeps it in step with the entries'
     * selected flags and never lets it exceed three.
     */
    private List<KeyValue> mSelectedList = new ArrayList<>();
    private Context mContext;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvConfirm;
    private ListView lv;
    private KeyValueAdapter mAdapter;
    private IndustrySelectListener mListener;

    public IndustryMax3SelectDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public IndustryMax3SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // Starts the fetch before the window exists. Items that arrive early are already in
        // mKeyValueList when initData hands it to the adapter, so they still appear.
        httpIndustryList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setWindowAnimations(R.style.slide_up);
        setContentView(R.layout.dialog_industry_multi_select);
        initView();
        initData();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        tvConfirm = findViewById(R.id.tv_confirm);
        lv = findViewById(R.id.lv);
    }

    private void initData() {
        tvTitle.setText("行业");

        // No fill step here: the adapter wraps whatever the request has delivered so far, possibly
        // nothing, and the callback refreshes it later.
        mAdapter = new KeyValueAdapter(mContext, mKeyValueList);
        lv.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }

    /**
     * Fetches the industry dictionary asynchronously and turns each returned item into a KeyValue,
     * with the item's id as value and its dictionary text as label, appending it to the current
     * list. A null result, data or industry list leaves the list untouched; a failure shows the
     * message as a toast. Each call appends again rather than replacing.
     */
    public void httpIndustryList() {
        IndustryInfoReq req = new IndustryInfoReq();
        RequestService api = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        Call<Result<IndustryInfoResp>> call = api.getIndustryInfo(req);
        call.enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> resp) {
                IndustryInfoResp datas = resp == null ? null : resp.getData();
                List<IndustryInfoResp.Item> items = datas == null ? null : datas.getIndustry();
                if(items == null){
                    return;
                }

                KeyValue item;
                for (IndustryInfoResp.Item industryInfo : items) {
                    item = new KeyValue();
                    item.setValue(industryInfo.getId());
                    item.setText(industryInfo.getDicItem());
                    getKeyValueList().add(item);
                }

                // The list may already be shown when the response arrives
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(IndustryMax3SelectDialog.this.getContext(), msg);
            }
        });
    }

    public List<KeyValue> getKeyValueList() {
        return mKeyValueList;
    }

    public void setKeyValueList(List<KeyValue> keyValueList){
        // Appends to whatever is already present, including entries the request has added.
        mKeyValueList.addAll(keyValueList);
    }

    @Override
    public void onClick(View v) {
        // Confirm and cancel both close the dialog; only confirm reports, and with no picks it
        // reports an empty list.
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_confirm:
                if(mListener != null){
                    // Hands over the live mSelectedList itself rather than a copy.
                    mListener.onSelect(mSelectedList);
                }
                this.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loop only locates the tapped position. Below three picks a tap toggles that entry;
        // at exactly three only deselecting is allowed. For example, with entries 1, 4 and 7
        // chosen, tapping 2 changes nothing, while tapping 4 removes it and frees a slot.
        for (int i = 0; i < mKeyValueList.size(); i++) {
            KeyValue item = mKeyValueList.get(i);
            if (i == position) {
                if(mSelectedList.size() < 3){
                    if(item.isSelected()){
                        item.setSelected(false);
                        mSelectedList.remove(item);
                    }else{
                        item.setSelected(true);
                        mSelectedList.add(item);
                    }
                }else if(mSelectedList.size() == 3 && item.isSelected()){
                    item.setSelected(false);
                    mSelectedList.remove(item);
                }
            }
        }

        // Runs on every tap, even when the limit blocked the change, so row highlights always
        // match the flags.
        mAdapter.notifyDataSetChanged();
    }

    public void setIndustrySelectListener(IndustrySelectListener listener) {
        mListener = listener;
    }

    public interface IndustrySelectListener {
        void onSelect(List<KeyValue> keyValueList);
    }
}
