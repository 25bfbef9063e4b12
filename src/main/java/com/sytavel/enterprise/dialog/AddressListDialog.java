/*
 * Bottom-sheet dialog that searches staff by keyword as the user types and lets them pick one
 * result. Each text change sends a staff-list request for the stored company id, and a reply
 * reaches the RecyclerView adapter only if it still matches the current input. Tapping a row posts
 * the chosen entry on the default EventBus and closes the dialog, while the cancel view just
 * closes it.
 */
package com.sytavel.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.sytavel.R;
import com.sytavel.enterprise.adapter.AddressListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.AddressListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressListDialog extends Dialog implements View.OnClickListener , AddressListAdapter.OnItemClickListener{
    private final Context mContext;
    private AddressListAdapter simpleAdapter;
    private EditText etAddressInput;
    private RecyclerView recyclerView;
    public List<AddressListResp.DataBean> mList = new ArrayList<>();

    public AddressListDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView below, otherwise the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Zero decor padding plus the MATCH_PARENT width lets the sheet span the full screen width
        // at the bottom edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);
        setContentView(R.layout.dialog_address_list);
        initView();
    }


    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        //搜索
        etAddressInput = (EditText) findViewById(R.id.et_address_input);
        etAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke, including deleting down to an empty field, starts a new request
                // with the whole current text.
                httpGetStaffList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //列表
        recyclerView = (RecyclerView) findViewById(R.id.rv_address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        simpleAdapter = new AddressListAdapter(mContext, mList);
        simpleAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(simpleAdapter);
    }

    /**
     * The request always asks for page 0 with a page size of 999999, so a single request asks for
     * up to that many matches instead of paging.
     */
    private int mPageIndex = 0;
    private int mPageSize = 999999;

    // 模糊查询
    private void httpGetStaffList(final String keyword) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        requestService.getStaffList(SPUtils.<String>get("company_id"), keyword, mPageIndex, mPageSize).enqueue(new MyCallback<Result<AddressListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<AddressListResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                // Requests can finish out of order. A reply whose keyword no longer equals the
                // field text is stale and is dropped, so typing "ab" then "abc" never leaves the
                // "ab" list on screen.
                if (!keyword.equals(etAddressInput.getText().toString())) {
                    return;
                }
                List<AddressListResp.DataBean> data = result.getData().getData();
                LogUtils.LogD("onSuccess", "data = " + data.toString());
                simpleAdapter.setList(data);
                simpleAdapter.notifyDataSetChanged();
            }

            // On failure the list already shown is left as it is.
            @Override
            protected void onFail(String msg, int code) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


    @Override
    public void onItemClick(AddressListResp.DataBean dataBean) {
        // Subscribers registered for DataBean events receive the selected row; the dismiss that
        // follows closes the sheet.
        EventBus.getDefault().post(dataBean);
        dismiss();
    }
}
