/*
 * Lets the user pick a working city from two columns, with provinces on the left and the tapped
 * province's cities on the right. The data comes from a province-and-city dictionary request. The
 * request is sent from initData, after the province adapter and click listeners are attached, so
 * the response always finds an adapter to notify. A successful response replaces the province list
 * and stores each province's city list in a map keyed by the province index as a string. A
 * province tap fills the city column from that map, and a city tap reports the city's name and
 * code to the listener and closes the dialog.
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
import com.sytavel.http.bean.request.ProvinceAndCityReq;
import com.sytavel.http.bean.response.ProvinceAndCityResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.adapter.CityChildAdapter;
import com.sytavel.humanresources.adapter.ProvinceParentAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvCitySelectDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvCancel, tvTitle;
    private ListView lvParent, lvChild;
    private ProvinceParentAdapter mParentAdapter;
    private CityChildAdapter mChildAdapter;
    private List<ProvinceAndCityResp.Province> mParentList = new ArrayList<>();//省份(一级)列表
    private List<ProvinceAndCityResp.Province.City> mChildList = new ArrayList<>();//城市(二级)列表
    /**
     * Maps the string form of a province position to that province's cities, for example "0" to
     * the first province's cities. A province whose city list is null gets no key.
     */
    private Map<String, List<ProvinceAndCityResp.Province.City>> mParentPositionMap = new HashMap<>();
    private OnSelectListener mOnSelectListener;

    public ProvCitySelectDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public ProvCitySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Nothing is requested here. Loading waits until the dialog is first shown and onCreate
        // runs.
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);
        // This inflates dialog_job_select, so that layout must provide tv_cancel, tv_title,
        // lv_parent and lv_child for initView to find.
        setContentView(R.layout.dialog_job_select);
        initView();
        initData();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        lvParent = findViewById(R.id.lv_parent);
        lvChild = findViewById(R.id.lv_child);
    }

    private void initData() {
        tvTitle.setText("工作城市");
        // The adapter is built over mParentList, which stays empty until the response arrives.
        mParentAdapter = new ProvinceParentAdapter(mContext, mParentList);
        lvParent.setAdapter(mParentAdapter);
        initListener();
        // This runs last, so the adapter and both click listeners exist before any response is
        // handled.
        httpGetProvCityDictionary();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);

        lvParent.setOnItemClickListener(new OnParentClickListener());
        lvChild.setOnItemClickListener(new OnChildClickListener());
    }

    /**
     * 更新省份（一级）选择状态
     */
    private void updateParentSelectStatus(int position) {
        for (ProvinceAndCityResp.Province parent : mParentList) {
            parent.setSelected(false);
        }
        mParentList.get(position).setSelected(true);
        mParentAdapter.notifyDataSetChanged();
    }

    /**
     * 更新城市(二级)选择状态
     */
    private void updateChildSelectStatus(int position) {
        for (ProvinceAndCityResp.Province.City fatherJobType : mChildList) {
            fatherJobType.setSelected(false);
        }
        mChildList.get(position).setSelected(true);
        if (mChildAdapter != null) {
            mChildAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 省市字典
     */
    private void httpGetProvCityDictionary() {
        ProvinceAndCityReq request = new ProvinceAndCityReq();
        retrofit2.Call<Result<ProvinceAndCityResp>> callback = RetrofitFactory.getInstance().create(RequestService.class).getCityTypeDictionary(request);
        callback.enqueue(new MyCallback<Result<ProvinceAndCityResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ProvinceAndCityResp> data) {
                // A response without data is ignored without notice. Only onFail shows a toast
                // with the message it receives.
                if (null != data && null != data.getData()) {
                    ProvinceAndCityResp resp = data.getData();
                    onHttpGetProvCityDictionarySuccess(resp);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 省市字典请求成功
     */
    private void onHttpGetProvCityDictionarySuccess(
            ProvinceAndCityResp resp) {
        // A null city tree leaves the provinces already shown untouched.
        if (resp.getCityTree() == null) {
            return;
        }
        List<ProvinceAndCityResp.Province> list = resp.getCityTree();

        // Clearing and refilling keeps the list object the province adapter holds, so
        // notifyDataSetChanged shows the new provinces.
        mParentList.clear();
        mParentList.addAll(list);
        // Index i matches display position i because mParentList was just filled from list in
        // order. For provinces where only index 2 has null cities, the keys are "0", "1" and so
        // on, skipping "2".
        for (int i = 0; i < list.size(); i++) {
            List<ProvinceAndCityResp.Province.City> childList = mParentList.get(i).getCites();
            if (childList != null) {
                mParentPositionMap.put(String.valueOf(i), childList);
            }
        }
        mParentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String name, String code);
    }

    private class OnParentClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            updateParentSelectStatus(position);
            List<ProvinceAndCityResp.Province.City> positionChild =
                    mParentPositionMap.get(String.valueOf(position));
            // A province with no map entry gets an empty city column, which clears the cities of
            // the previously tapped province.
            if (positionChild == null) {
                positionChild = new ArrayList<>();
            }
            mChildList.clear();
            // mChildList is the copy used to resolve city taps by position. The new adapter gets
            // positionChild itself, and both hold the same cities in the same order.
            mChildList.addAll(positionChild);
            mChildAdapter = new CityChildAdapter(mContext, positionChild);
            lvChild.setAdapter(mChildAdapter);
        }
    }

    private class OnChildClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // If no listener is set, a city tap has no effect and the dialog stays open.
            if (mOnSelectListener != null) {
                // The name and code are read from the same City, so the reported pair always
                // belongs together.
                ProvinceAndCityResp.Province.City child = mChildList.get(position);
                String name = child.getName();
                String cityId = child.getCode();
                mOnSelectListener.onSelect(name, cityId);
                dismiss();
            }
        }
    }
}
