/*
 * A dialog that slides up from the bottom lists the enterprise's staff contacts and filters them
 * by the text typed into the search field. Every text change sends a staff-list request carrying
 * the current text, and each reply goes to the adapter through setList. Choosing a row posts the
 * chosen DataBean on the default EventBus and closes the dialog; the cancel button only closes it.
 */
package com.sytavel.pagemine.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.AddressListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.enterprise.adapter.AddressListAdapter;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class AddressListDialog extends Dialog implements View.OnClickListener, AddressListAdapter.OnItemClickListener {
    private final Context mContext;
    private EditText etAddressInput;
    private RecyclerView recyclerView;
    private AddressListAdapter simpleAdapter;
    /**
     * Handed to the adapter as its starting, empty list; later replies reach the adapter through
     * setList rather than through this field.
     */
    public List<AddressListResp.DataBean> mList = new ArrayList<>();
    /**
     * Neither paging value changes in this class, so every request asks for page 0 with this fixed
     * page size.
     */
    private int mPageIndex = 0;
    private int mPageSize = 999999;

    /**
     * The second argument is the theme resource passed on to Dialog.
     */
    public AddressListDialog(@NonNull Context context, int baseDialog) {
        super(context, baseDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Full width, content height, pinned to the bottom with the slide_up animation, so the
        // dialog sits as a sheet along the bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);
        setContentView(R.layout.dialog_address_list);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        etAddressInput = findViewById(R.id.et_address_input);
        etAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fires on every change with the whole current text, so typing "abc" sends three
                // requests, for "a", "ab" and "abc".
                httpGetStaffList(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        recyclerView = findViewById(R.id.rv_address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is assigned before the first request below because that request's reply
        // calls setList on it.
        simpleAdapter = new AddressListAdapter(mContext, mList);
        simpleAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(simpleAdapter);
        //获取员工通讯录列表
        httpGetStaffList("");
    }

    private void httpGetStaffList(final String name) {
        // A new service is built from RetrofitFactory on each call, and the enterprise id is read
        // from SPUtils each time.
        RequestService restService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        Call<Result<AddressListResp>> call = restService.getStaffList(SPUtils.get("enterpriseId"), name, mPageIndex, mPageSize);
        call.enqueue(new MyCallback<Result<AddressListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<AddressListResp> result) {
                // A null result or null data leaves the list as it was. Failures are ignored as
                // well, so the previous list stays on screen. An answer for text that has since
                // changed is dropped, so a late answer cannot replace the newer one.
                if (!name.equals(etAddressInput.getText().toString())) {
                    return;
                }
                if(result != null && result.getData() != null){
                    List<AddressListResp.DataBean> data = result.getData().getData();
                    simpleAdapter.setList(data);
                    simpleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String message, int code) {

            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Only tv_cancel registers this listener, so any click arriving here means cancel.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onItemClick(AddressListResp.DataBean itemBean) {
        EventBus.getDefault().post(itemBean);
        dismiss();
    }
}
