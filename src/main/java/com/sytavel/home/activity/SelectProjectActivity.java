/*
 * Shows a searchable, letter-indexed list of parks fetched over HTTP and hands the picked park
 * back to the caller. Each fetch fills two lists with the same ParkItem objects. mInitialList
 * keeps the full sorted set, and mList is what the adapter shows, rebuilt from mInitialList
 * whenever the search text changes. Picking a row returns result code 2 with parkId and parkName
 * extras, saves both under park_id and park_name in SPUtils and finishes. On the next load, that
 * saved id marks the matching item as selected. initView must run before initData, because
 * initListener uses the search box and side bar that initView finds.
 */
package com.sytavel.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.sytavel.R;
import com.sytavel.base.BaseListViewActivity;
import com.sytavel.home.view.ParkItem;
import com.sytavel.home.view.SideBar;
import com.sytavel.home.view.SortAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ParkListReq;
import com.sytavel.http.bean.response.ParkListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectProjectActivity extends BaseListViewActivity implements View.OnClickListener{

    private View vEmpty;
    private EditText etSearch;
    private SideBar sideBar;
    private SortAdapter mAdapter;
    /**
     * Passed to SortAdapter in initList; the code here only clears and refills this same instance,
     * then notifies the adapter.
     */
    private List<ParkItem> mList = new ArrayList<>();
    /**
     * Full sorted result of the last fetch; filtering reads from it but never changes it.
     */
    private List<ParkItem> mInitialList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        vEmpty = findViewById(R.id.v_empty);
        etSearch = (EditText) findViewById(R.id.et_search);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        lv.setDivider(null);
    }

    @Override
    protected void initList() {
        mAdapter = new SortAdapter(this, mList);
        lv.setAdapter(mAdapter);
        mAdapter.setOnParkSelectListener(new SortAdapter.OnParkSelectListener() {
            @Override
            public void onParkSelect(String parkId, String parkName) {
                Intent intent = new Intent();
                intent.putExtra("parkId", parkId);
                intent.putExtra("parkName", parkName);

                setResult(2, intent);

                // Saved after setting the result so that showSelectedPark can mark this park when
                // the list is next loaded.
                SPUtils.save("park_id", parkId);
                SPUtils.save("park_name", parkName);

                finish();
            }
        });
    }

    /**
     * 显示已经选中的园区信息
     */
    private void showSelectedPark(){
        // After a fetch both lists hold the same ParkItem objects, so the first loop already marks
        // the item in mInitialList as well. Every item whose id matches gets marked.
        String id = SPUtils.get("park_id");
        for(ParkItem item : mList){
            if(id.equals(item.getId())){
                item.setSelected(true);
            }
        }

        for (ParkItem item : mInitialList){
            if(id.equals(item.getId())){
                item.setSelected(true);
            }
        }
    }

    private void initListener() {
        // No load-more listener is set, since the list is only loaded by httpGetParkList.
        mOnListViewScrollListener.setOnLoadMoreListener(null);

        // 右侧字母选择监听
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Scans mList, the rows shown now and possibly filtered, and scrolls to the first
                // whose first letter matches ignoring case. If none matches, the list stays where
                // it is.
                for (int i = 0; i < mList.size(); i++) {
                    if (selectStr.equalsIgnoreCase(mList.get(i).getFirstLetter())) {
                        lv.setSelection(i);	//选择到首字母出现的位置
                        return;
                    }
                }
            }
        });

        // 搜索框监听
        etSearch.addTextChangedListener(new TextWatcher() {
            private String searchKey;

            @Override
            public void onTextChanged(CharSequence s, int start, int arg2,
                                      int arg3) {
                searchKey = s.toString();
                // Runs on every change, including deleting back to empty, which restores the full
                // list.
                filtrateListDataBySearchKey(searchKey);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 根据输入框关键字过滤园区列表数据
     */
    private void filtrateListDataBySearchKey(String searchKey){
        // Null or empty text restores every item from mInitialList in its sorted order.
        if(TextUtils.isEmpty(searchKey)){
            mList.clear();
            mList.addAll(mInitialList);
            mAdapter.notifyDataSetChanged();
            return;
        }

        // 编辑框有关键字
        mList.clear();
        for ( ParkItem item : mInitialList ){
            // A key matches if its upper-case form equals the item's first letter, or if the name
            // contains it exactly as typed. For example, "b" matches items whose first letter is
            // "B". Items are taken from mInitialList in order, so the filtered list stays sorted.
            if(searchKey.toUpperCase().equals(item.getFirstLetter()) ||
                    item.getName().contains(searchKey)){
                mList.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        initListener();
        httpGetParkList();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_project;
    }

    @Override
    protected void httpRequest() {
        // Clearing the text fires the TextWatcher, which restores mList to the full list before
        // the new fetch replaces both lists.
        etSearch.setText(null);
        httpGetParkList();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("选择项目");
        vTitleDivider.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {}

    /**
     * HTTP 获取园区列表
     */
    private void httpGetParkList(){
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ParkListReq req = new ParkListReq();
        service.getParkList(req).enqueue(new MyCallback<Result<ParkListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ParkListResp> result) {
                // The refresh indicator is stopped before the null check, so it also stops when no
                // data comes back.
                srl.setRefreshing(false);
                if(result == null || result.getData() == null){
                    return ;
                }
                onHttpGetParkListSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * HTTP 获取园区列表成功
     */
    private void onHttpGetParkListSuccess(ParkListResp resp){
        // With no park data the empty view is shown and both lists keep their previous contents.
        if(resp == null || resp.getPark() == null){
            vEmpty.setVisibility(View.VISIBLE);
            return ;
        }
        mList.clear();
        mInitialList.clear();
        vEmpty.setVisibility(View.GONE);
        hideAllListBottomView();

        for(ParkListResp.Item item : resp.getPark()){
            String id = item.getId();
            String name = item.getParkName();
            ParkItem parkItem = new ParkItem(name);
            parkItem.setId(id);
            mList.add(parkItem);
            mInitialList.add(parkItem);
        }
        // Both lists get the same items in the same input order and are sorted by ParkItem's own
        // ordering, so they end up in the same order.
        Collections.sort(mList);
        Collections.sort(mInitialList);

        // Marked after sorting and before notifying, so the first redraw already shows the saved
        // park as selected.
        showSelectedPark();

        mAdapter.notifyDataSetChanged();
    }
}
