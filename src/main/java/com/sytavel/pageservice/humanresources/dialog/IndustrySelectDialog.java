/*
 * Shows a bottom-anchored list of industries loaded from the server and reports the single entry
 * the user taps to a listener. The constructor starts the request, so data may arrive before or
 * after onCreate creates the adapter. Both paths share mKeyValueList, and the callback refreshes
 * the adapter when one exists. A tap clears every selected flag, marks the tapped entry, refreshes
 * the rows, passes the entry itself to the listener and dismisses; cancel just dismisses.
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

public class IndustrySelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Filled only by the network callback or setKeyValueList; the adapter and the click handler
     * both index into it.
     */
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private Context mContext;
    private TextView tvCancel;
    private TextView tvTitle;
    private ListView lv;
    private KeyValueAdapter mAdapter;
    private IndustrySelectListener mListener;

    public IndustrySelectDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public IndustrySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // Called before onCreate, while mAdapter is still null; this is why the callback checks
        // the adapter before notifying it.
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
        // Uses dialog_industry_select, which has no confirm view, unlike the multi-select variant.
        setContentView(R.layout.dialog_industry_select);
        initView();
        initData();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        lv = findViewById(R.id.lv);
    }

    private void initData() {
        tvTitle.setText("行业");

        // Wraps the list as it stands now, which may still be empty if the response has not
        // arrived.
        mAdapter = new KeyValueAdapter(mContext, mKeyValueList);
        lv.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }

    /**
     * Sends an empty request and appends one KeyValue per returned industry, with the id as value
     * and the dictionary text as label. Null data at any level leaves the list unchanged; a
     * failure toasts the server message. Repeated calls append again.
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
                ToastUtils.show(IndustrySelectDialog.this.getContext(), msg);
            }
        });
    }

    public List<KeyValue> getKeyValueList() {
        return mKeyValueList;
    }

    public void setKeyValueList(List<KeyValue> keyValueList){
        // Appends after any entries already loaded instead of replacing them.
        mKeyValueList.addAll(keyValueList);
    }

    @Override
    public void onClick(View v) {
        // Only cancel is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every entry, including the tapped one, before marking it, so exactly one flag is
        // set afterwards, e.g. tapping position 5 after 2 leaves only index 5 selected.
        clearOtherSelection();
        KeyValue selectedItem = mKeyValueList.get(position);
        selectedItem.setSelected(true);
        mAdapter.notifyDataSetChanged();
        if(mListener != null){
            // Receives the list's own entry object, whose selected flag is already true.
            mListener.onSelect(selectedItem);
        }
        // Dismisses whether or not a listener is registered.
        this.dismiss();
    }

    private void clearOtherSelection() {
        // Resets every flag without checking its current value; this runs in time linear in the
        // list size on each tap.
        for (int i = 0; i < mKeyValueList.size(); i++) {
            KeyValue item = mKeyValueList.get(i);
            item.setSelected(false);
        }
    }

    public void setIndustrySelectListener(IndustrySelectListener listener) {
        mListener = listener;
    }

    public interface IndustrySelectListener {
        void onSelect(KeyValue item);
    }
}
