/*
 * Lets the user pick one industry from a list as a filter. The constructor starts the industry
 * request at once, so results can arrive before or after onCreate builds the adapter. Both paths
 * write into the same mKeyValueList, which initData heads with a preselected "全部" entry. A tap
 * marks one entry selected, passes its value to the listener and closes the dialog.
 */
package com.sytavel.crowdsourcing.dialog;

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
import com.sytavel.humanresources.adapter.KeyValueAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 选择行业筛选
 */
public class IndustryDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private TextView tvCancel, tvTitle;
    private ListView lv;
    /**
     * The request callback, initData and the adapter all share this list. getKeyValueList returns
     * this same list object.
     */
    private List<KeyValue> mKeyValueList = new LinkedList<>();
    private KeyValueAdapter mAdapter;
    private OnFilterIndustryListener mListener;

    public IndustryDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // This runs before onCreate, so the views and the adapter may not exist yet when the
        // response lands.
        httpIndustryList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_industry_filter);

        initView();

        initData();
    }

    private void initView(){
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lv = (ListView) findViewById(R.id.lv);
    }

    private void initData(){
        tvCancel.setOnClickListener(this);
        tvTitle.setText("行业");

        // The adapter holds the list object itself, so items the callback appends later appear
        // after notifyDataSetChanged.
        mAdapter = new KeyValueAdapter(mContext, mKeyValueList);

        KeyValue keyValue = new KeyValue();
        keyValue.setText("全部");
        keyValue.setSelected(true);

        // Inserting at index 0 keeps "全部" first even if an early response already appended
        // industries. The entry has no value set, so choosing it passes whatever getValue returns
        // for an unset value.
        mKeyValueList.add(0, keyValue);


        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
    }

    public List<KeyValue> getKeyValueList() {
        return mKeyValueList;
    }

    public void setKeyValueList(List<KeyValue> keyValueList) {
        // This appends to the existing entries instead of replacing them.
        mKeyValueList.addAll(keyValueList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // Only the tapped position stays selected. For example, tapping index 2 clears "全部" at
        // index 0.
        for (int i = 0, len = mKeyValueList.size(); i < len; i++){
            KeyValue keyValue = mKeyValueList.get(i);
            if (i == index){
                keyValue.setSelected(true);
            }else{
                keyValue.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mListener != null){
            // The listener is called before dismiss. With no listener set, a tap only changes the
            // highlight.
            mListener.onFilterIndustrySelected(mKeyValueList.get(index).getValue());
        }
        dismiss();
    }

    public void setOnFilterIndustryListener(OnFilterIndustryListener listener){
        mListener = listener;
    }

    public interface OnFilterIndustryListener{
        void onFilterIndustrySelected(String id);
    }

    public void httpIndustryList(){
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        requestService.getIndustryInfo(new IndustryInfoReq()).enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> result) {

                List<IndustryInfoResp.Item> industry = result.getData().getIndustry();
                if (industry == null){
                    return;
                }

                // Each industry item becomes a KeyValue whose value is the item's id and whose
                // text is its dicItem.
                for (IndustryInfoResp.Item item : industry) {
                    KeyValue kv = new KeyValue();
                    kv.setValue(item.getId());
                    kv.setText(item.getDicItem());
                    IndustryDialog.this.getKeyValueList().add(kv);
                }
                // mAdapter is still null if the response arrives before onCreate; initData later
                // builds the adapter over the already filled list.
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(IndustryDialog.this.getContext(), msg);
            }
        });
    }
}
