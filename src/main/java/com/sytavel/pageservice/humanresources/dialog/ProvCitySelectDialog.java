/*
 * Shows a bottom sheet with two linked lists for choosing a work city. The province and city
 * dictionary is requested during onCreate, after the province adapter has been attached. The
 * response fills the left list with provinces and stores each province's cities under its row
 * position. Tapping a province marks it as the only selected one and rebuilds the right list from
 * its cities. Tapping a city passes its name and code to OnSelectListener and closes the dialog.
 * The cancel text closes the dialog without reporting anything.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ProvinceAndCityReq;
import com.sytavel.http.bean.response.ProvinceAndCityResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.CityChildAdapter;
import com.sytavel.pageservice.humanresources.adapter.ProvinceParentAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ProvCitySelectDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvCancel, tvTitle;
    private ListView lvParent, lvChild;
    /**
     * The province adapter wraps this list instance, so the response handler refills it in place.
     */
    private List<ProvinceAndCityResp.Province> mParentList = new ArrayList<>();
    /**
     * Holds the cities the right list currently shows, in the same order, so a city tap's position
     * indexes into it.
     */
    private List<ProvinceAndCityResp.Province.City> mChildList = new ArrayList<>();
    /**
     * Keys are province positions as strings; a province whose city list is null has no key.
     */
    private Map<String, List<ProvinceAndCityResp.Province.City>> mParentPositionMap = new HashMap<>();
    private ProvinceParentAdapter mParentAdapter;
    private CityChildAdapter mChildAdapter;
    /**
     * Stays null until setOnSelectListener is called. While it is null, city taps leave the dialog
     * open.
     */
    private OnSelectListener mOnSelectListener;

    public ProvCitySelectDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    /**
     * Only stores the context. The adapter and the request wait for onCreate, so nothing is
     * fetched until the dialog is first shown.
     */
    public ProvCitySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);  //添加动画

        // Reuses the job picker's layout, so the same view ids are looked up below.
        setContentView(R.layout.dialog_job_select);
        initView();
        initData();
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lvParent = (ListView) findViewById(R.id.lv_parent);
        lvChild = (ListView) findViewById(R.id.lv_child);
    }

    private void initData() {
        tvTitle.setText("工作城市");
        // Created before the request is sent, so the success handler always has an adapter to
        // notify.
        mParentAdapter = new ProvinceParentAdapter(mContext, mParentList);
        lvParent.setAdapter(mParentAdapter);
        initListener();
        // Sent last, after the list and listeners are ready, so the response can update a list
        // that is already attached.
        httpGetProvCityDictionary();
    }

    private void initListener(){
        tvCancel.setOnClickListener(this);
        lvParent.setOnItemClickListener(new OnParentClickListener());
        lvChild.setOnItemClickListener(new OnChildClickListener());
    }

    /**
     * 更新已被选择的父类节点
     * @param selectPosition
     */
    private void updateParentSelectStatus(int selectPosition){
        // 更新所有的父类选中状态为 false
        for (ProvinceAndCityResp.Province p: mParentList) {
            p.setSelected(false);
        }
        // 然后更新被选择的父节点状态为true
        mParentList.get(selectPosition).setSelected(true);
        // Redraws the left list so only the tapped province shows as selected.
        mParentAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every city's flag, then sets the one at selectPosition. The adapter is null until a
     * province has been tapped, which is why the notify call is guarded.
     */
    private void updateChildSelectStatus(int selectPosition){
        for (ProvinceAndCityResp.Province.City c: mChildList) {
            c.setSelected(false);
        }
        mChildList.get(selectPosition).setSelected(true);
        if(mChildAdapter != null){
            mChildAdapter.notifyDataSetChanged();
        }
    }

    private void httpGetProvCityDictionary(){
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        ProvinceAndCityReq req = new ProvinceAndCityReq();

        // Sends an empty ProvinceAndCityReq asynchronously; the outcome arrives through
        // MyCallback.
        Call<Result<ProvinceAndCityResp>> call = service.getCityTypeDictionary(req);
        call.enqueue(new MyCallback<Result<ProvinceAndCityResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ProvinceAndCityResp> result) {
                // A null result or null data is ignored, and the lists stay as they were.
                if(result != null && result.getData() != null) {
                    onHttpGetProvCityDictionarySuccess(result.getData());
                }
            }

            @Override
            protected void onFail(String failStr, int code) {
                // On failure a toast shows the message, and the lists keep their previous content.
                ToastUtils.show(mContext,failStr);
            }
        });
    }

    private void onHttpGetProvCityDictionarySuccess(ProvinceAndCityResp data){
        // With no city tree the method returns before clearing, so any earlier provinces remain.
        if(data.getCityTree() == null){
            return;
        }

        // 初始化父节点信息
        List<ProvinceAndCityResp.Province> parentList = data.getCityTree();
        mParentList.clear();
        mParentList.addAll(parentList);

        // 这里优化父节点与其子节点的查找方式，这里先预先将父子节点关系建立好，用户使用时候逻辑查找
        for (int i = 0; i < parentList.size(); i++) {
            // Reads the cities from the refilled mParentList, so index i lines up with the row
            // position reported on tap.
            List<ProvinceAndCityResp.Province.City> childList = mParentList.get(i).getCites();
            if(childList != null) {
                // Example: with provinces at rows 0 to 2 and null cities at row 0, only keys "1"
                // and "2" are stored.
                mParentPositionMap.put(String.valueOf(i),childList);
            }
        }
        mParentAdapter.notifyDataSetChanged();
    }

    private class OnParentClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            updateParentSelectStatus(position);

            List<ProvinceAndCityResp.Province.City> childList = mParentPositionMap.get(String.valueOf(position));

            // A province with no stored cities gets an empty right list.
            if(childList == null){
                childList = new ArrayList<>();
            }

            mChildList.clear();
            mChildList.addAll(childList);
            // Each province tap builds a new adapter over the looked-up list, while mChildList
            // keeps the same entries for click lookup.
            mChildAdapter = new CityChildAdapter(mContext, childList);
            lvChild.setAdapter(mChildAdapter);
        }
    }

    private class OnChildClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(mOnSelectListener != null){
                // The position indexes mChildList, which matches the right list because both were
                // filled from the same list.
                ProvinceAndCityResp.Province.City city = mChildList.get(position);
                String name = city.getName();
                String code = city.getCode();

                mOnSelectListener.onSelect(name,code);
                // Closes only after the listener has been given the city's name and code.
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener.
        if(v.getId() == R.id.tv_cancel){
            dismiss();
        }
    }


    public void setOnSelectListener(OnSelectListener listener){
        this.mOnSelectListener = listener;
    }

    public interface OnSelectListener{
        void onSelect(String name,String code);
    }
}
