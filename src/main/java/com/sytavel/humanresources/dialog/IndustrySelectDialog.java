/*
 * Shows a full-width list of industries along the bottom of the screen and hands the tapped entry
 * to a listener. The industry list is requested from the server in the constructor, so the request
 * is already under way before onCreate builds the views. Each returned industry item becomes a
 * KeyValue, with its id as the value and its dictionary text as the text, and is appended to the
 * list the adapter displays. Tapping a row clears every selection flag, marks that row, notifies
 * the listener and closes the dialog.
 */
package com.sytavel.humanresources.dialog;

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
import com.sytavel.humanresources.adapter.KeyValueAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IndustrySelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    private TextView tvCancel, tvTitle;
    private ListView lv;
    private KeyValueAdapter mAdapter;
    /**
     * The network callback and the adapter share this list. The adapter is built over this same
     * object, so entries the callback appends appear after notifyDataSetChanged without a new
     * adapter.
     */
    private List<KeyValue> mKeyValueList = new ArrayList<>();
    private IndustrySelectListener mListener;


    public IndustrySelectDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public IndustrySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // The request starts before onCreate, so the success callback may run while mAdapter is
        // still null, before the dialog has been shown.
        httpIndustryList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because once content is added
        // Android rejects feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // A MATCH_PARENT width with zero decor padding and bottom gravity makes the dialog span
        // the screen edge to edge along its lower side.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);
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
        mAdapter = new KeyValueAdapter(mContext, mKeyValueList);
        lv.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }

    public void httpIndustryList() {
        IndustryInfoReq request = new IndustryInfoReq();
        retrofit2.Call<Result<IndustryInfoResp>> callback = RetrofitFactory.getInstance().create(RequestService.class).getIndustryInfo(request);
        callback.enqueue(new MyCallback<Result<IndustryInfoResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> data) {
                // A missing Result, missing data or missing industry list ends the callback early,
                // leaving the list unchanged and skipping the refresh.
                IndustryInfoResp resp = data == null ? null : data.getData();
                List<IndustryInfoResp.Item> list = resp == null ? null : resp.getIndustry();
                if (list == null) {
                    return;
                }
                for (IndustryInfoResp.Item item : list) {
                    KeyValue kv = new KeyValue();
                    kv.setValue(item.getId());
                    kv.setText(item.getDicItem());

                    getKeyValueList().add(kv);
                }
                // The response may arrive after the list is already shown
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }


    public List<KeyValue> getKeyValueList() {
        return mKeyValueList;
    }

    public void setKeyValueList(List<KeyValue> mKeyValueList) {
        // This appends instead of replacing. Entries given here sit beside the fetched ones, and
        // the adapter is not notified.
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
        // Clearing every flag first leaves at most one entry selected. The listener then receives
        // the same KeyValue object that the list holds.
        clearOtherSelection();
        // The adapter was built over mKeyValueList, so a list-view position indexes it directly.
        KeyValue kv = mKeyValueList.get(position);
        kv.setSelected(true);
        mAdapter.notifyDataSetChanged();
        if (null != mListener) {
            mListener.onSelect(kv);
        }
        dismiss();
    }

    private void clearOtherSelection() {
        for (int i = 0; i < mKeyValueList.size(); i++) {
            KeyValue kv = mKeyValueList.get(i);
            kv.setSelected(false);
        }
    }

    public void setIndustrySelectListener(IndustrySelectListener listener) {
        this.mListener = listener;
    }

    public interface IndustrySelectListener {
        void onSelect(KeyValue kv);
    }
}
