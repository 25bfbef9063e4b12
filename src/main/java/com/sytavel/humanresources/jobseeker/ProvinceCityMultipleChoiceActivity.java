/*
 * Lets the user pick up to three cities from a two-pane list, where tapping a province on the left
 * loads its cities on the right. initData seeds mSelectedList from the "selectedWorkCityList"
 * intent extra, draws a removable tag for each entry, then requests the province/city tree. The
 * response fills mParentList, indexes each province's cities in mParentPositionMap and shows the
 * first province's cities. Tapping a city adds it to mSelectedList with a tag and updates the
 * counter, and a tag's close icon undoes that. The right title button returns mSelectedList under
 * the same extra name with result code 2.
 */
package com.sytavel.humanresources.jobseeker;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ProvinceAndCityReq;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.bean.response.ProvinceAndCityResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.adapter.CityChildAdapter;
import com.sytavel.humanresources.adapter.ProvinceParentAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 省份/城市多选
 * */
public class ProvinceCityMultipleChoiceActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvChoiceCount;
    private ListView lvParent;
    private ListView lvChild;
    private LinearLayout llSelected;

    private ProvinceParentAdapter mParentAdapter;
    private CityChildAdapter mChildAdapter;

    /**
     * Filled only by the server response; position i here matches key String.valueOf(i) in
     * mParentPositionMap.
     */
    private List<ProvinceAndCityResp.Province> mParentList = new ArrayList<>();
    /**
     * Holds the same City objects as the current adapter's list, so flag changes made through this
     * list show when the adapter refreshes.
     */
    private List<ProvinceAndCityResp.Province.City> mChildList = new ArrayList<>();

    /**
     * Keyed by the province's position as a string; provinces whose city list is null get no
     * entry, and lookups then fall back to an empty list.
     */
    private Map<String, List<ProvinceAndCityResp.Province.City>> mParentPositionMap = new HashMap<>();

    /**
     * The 3 is only an initial capacity; the limit of three picks is enforced in
     * OnChildClickListener.
     */
    private ArrayList<KeyValue> mSelectedList = new ArrayList<>(3);

    @Override
    protected int getContentView() {
        return R.layout.activity_job_mutiple_choice;
    }

    @Override
    protected void initView() {
        tvChoiceCount = (TextView)findViewById(R.id.tv_choice_count);
        lvParent = (ListView)findViewById(R.id.lv_parent);
        lvChild = (ListView)findViewById(R.id.lv_child);
        llSelected = (LinearLayout)findViewById(R.id.ll_selected);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("请选择您的期望城市");
        tvRight.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        tvRight.setText("确定");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Null when the caller passed no extra, in which case the selection starts empty.
        ArrayList<KeyValue> existList =  this.getIntent().getParcelableArrayListExtra("selectedWorkCityList");
        if(existList != null){
            mSelectedList.addAll(existList);
        }
        // Tags are drawn before the adapters and the request, so restored picks show before any
        // data arrives.
        echoSelectedView(mSelectedList);
        initParentList();
        initListener();
        //网络请求
        httpGetCityTypeDictionary();
    }

    private void initParentList() {
        //设置省份列表
        mParentAdapter = new ProvinceParentAdapter(this.mContext, mParentList);
        lvParent.setAdapter(mParentAdapter);
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        lvParent.setOnItemClickListener(new OnParentClickListener());
        lvChild.setOnItemClickListener(new OnChildClickListener());
    }

    private void httpGetCityTypeDictionary() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        // Sent with no fields set.
        ProvinceAndCityReq reuqestBean = new ProvinceAndCityReq();
        requestService.getCityTypeDictionary(reuqestBean).enqueue( new MyCallback<Result<ProvinceAndCityResp>>(mContext){

            @Override
            protected void onSuccess(Result<ProvinceAndCityResp> results) {
                // A missing body or data is ignored silently, leaving both lists empty.
                if (results == null || results.getData() == null){
                    return;
                }
                onHttpGetJobTypeDictionarySuccess(results.getData());
            }

            @Override
            protected void onFail(String m, int c) {
                // Only the message is shown; the code c is not used.
                ToastUtils.show(ProvinceCityMultipleChoiceActivity.this.mContext, m);
            }
        });
    }


    /**
     * 回显已选中的省份和城市
     * */
    private void echoSelectedView(List<KeyValue> selectedList){

        if(selectedList == null){
            return;
        }
        for(final KeyValue keyValue : selectedList){
            // Each tag is a separate inflated view, and the close listener captures this view and
            // this KeyValue so it removes exactly that tag.
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag,null);
            TextView tv = (TextView)view.findViewById(R.id.tv_name);
            final ImageView ivClose = (ImageView)view.findViewById(R.id.iv_close);
            tv.setText(keyValue.getText());
            llSelected.addView(view);

            // Uses mSelectedList's size rather than selectedList's, which match when called from
            // initData. Runs once per tag, so the last pass leaves the final count; with an empty
            // list the counter is not touched here.
            String strCount = String.format(getString(R.string.html_count), String.valueOf( mSelectedList.size()), "3");
            tvChoiceCount.setText( Html.fromHtml(strCount));

            // Unlike the handler in addSelectedView, this one only clears the KeyValue flag and
            // never touches a City row or the child adapter.
            ivClose.setOnClickListener( new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    llSelected.removeView(view);
                    mSelectedList.remove(keyValue);
                    //去掉list tv的选中状态
                    keyValue.setSelected(false);
                    changeCountStatus(mSelectedList);
                }
            });
        }
    }


    private class OnChildClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            KeyValue keyValue;
            String value;
            String text;
            boolean isSelected;
            // position indexes mChildList, which mirrors the list handed to the current child
            // adapter.
            ProvinceAndCityResp.Province.City city = mChildList.get(position);

            text = city.getName();
            value = city.getCode();
            isSelected = city.isSelected();

            // A fresh KeyValue is built on each tap, so entries in mSelectedList are never the
            // City rows themselves.
            keyValue = new KeyValue();
            keyValue.setText(text);
            keyValue.setValue(value);
            keyValue.setSelected(isSelected);

            //已选满3个或当前城市已选中时不处理
            if( mSelectedList.size() >= 3 || keyValue.isSelected()){
                return;
            }


            // The row is highlighted only with its new tag. A city whose code is already in
            // mSelectedList, such as one restored from the intent, gets neither, so closing that
            // restored tag leaves no row flagged.


            Set<String> set = new HashSet<>();
            // Duplicates are found by code: a restored pick with code X blocks a tap on a city
            // with code X even though that row is not flagged.
            for(KeyValue kv : mSelectedList){
                set.add(kv.getValue());
            }

            //没有重复的item添加到已选区域,否则不添加
            if (!set.contains(keyValue.getValue())){
                // Order matters: the row is flagged first, and the KeyValue is added before
                // addSelectedView because that method reads mSelectedList's size for the counter,
                // so with one pick already the counter shows 2 of 3.
                updateChildSelectStatus(position);
                mSelectedList.add(keyValue);
                addSelectedView(keyValue, city);
            }
        }
    }

    /**
     *
     * @param keyValue
     * @param cityModel 当前已选择的城市item
     */
    private void addSelectedView(final KeyValue keyValue, final ProvinceAndCityResp.Province.City cityModel){

        // Same tag layout as echoSelectedView, but the close handler here also reaches back to the
        // City row.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag,null);
        TextView tv = (TextView)view.findViewById(R.id.tv_name);
        final ImageView ivClose = (ImageView)view.findViewById(R.id.iv_close);
        tv.setText(keyValue.getText());
        llSelected.addView(view);

        // Counter text is the html_count string resource filled with the current size and the
        // fixed limit "3".
        String strCount = String.format(getString(R.string.html_count),String.valueOf(mSelectedList.size()), "3");
        tvChoiceCount.setText( Html.fromHtml(strCount));

        //关闭点击事件,去掉选中蓝色
        ivClose.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                llSelected.removeView(view);
                mSelectedList.remove(keyValue);
                //去掉list tv的选中状态
                keyValue.setSelected(false);
                // Clearing the City flag lets that row be picked again; the refresh goes to
                // whichever child adapter is current.
                cityModel.setSelected(false);
                mChildAdapter.notifyDataSetChanged();
                // Recomputed after removal so the counter drops by one.
                changeCountStatus(mSelectedList);
            }
        });
    }

    /**
     * 更新已选个数显示
     * */
    private void changeCountStatus(ArrayList<KeyValue> list){

        //选中的个数
        if( list.size() == 0){
            // The empty case is written as plain text instead of going through the resource
            // format.
            tvChoiceCount.setText("0/3");
        }else{
            String strCount = String.format(getString(R.string.html_count),String.valueOf(list.size()), "3");
            tvChoiceCount.setText( Html.fromHtml(strCount));
        }
    }


    /**
     * 解析省份列表信息
     * */
    private void onHttpGetJobTypeDictionarySuccess(ProvinceAndCityResp results) {
        if (results == null) {
            return;
        }
        List<ProvinceAndCityResp.Province> list = results.getCityTree();
        if (list == null) {
            return;
        }
        initListViewSelection(list);
    }

    private void initListViewSelection(List<ProvinceAndCityResp.Province> list) {

        // Cleared first so a repeated response replaces rather than appends provinces.
        mParentList.clear();
        mParentList.addAll(list);
        //将下级分类以父分类位置为key,放进集合
        for (int index = 0; index < list.size(); index++) {
            ProvinceAndCityResp.Province parentType = mParentList.get(index);
            // The first province starts highlighted, matching the city list shown for index 0
            // below.
            if (index == 0) {
                parentType.setSelected(true);
            }
            List<ProvinceAndCityResp.Province.City> childList = parentType.getCites();
            if (childList != null) {
                mParentPositionMap.put(String.valueOf(index), childList);
            }
        }
        //刷新
        mParentAdapter.notifyDataSetChanged();

        // An empty tree or a first province without cities gives an empty right pane.
        List<ProvinceAndCityResp.Province.City> initChildTypes = mParentPositionMap.get(String.valueOf(0));
        if (initChildTypes == null) {
            initChildTypes = new ArrayList<>();
        }
        mChildList.clear();
        mChildList.addAll(initChildTypes);
        // The adapter wraps the map's list itself, while mChildList is a copy holding the same
        // City objects.
        mChildAdapter = new CityChildAdapter(mContext, initChildTypes);
        lvChild.setAdapter(mChildAdapter);
    }

    /**
     * 父类选择,修改父类选中状态
     * */
    private void updateParentSelectStatus(int position) {
        //设置选中父类的状态
        for (ProvinceAndCityResp.Province parent : mParentList) {
            // Only one province is highlighted at a time: every flag is cleared before the tapped
            // one is set.
            parent.setSelected(false);
        }
        mParentList.get(position).setSelected(true);
        //刷新父类列表
        mParentAdapter.notifyDataSetChanged();
    }

    /**
     *修改子类选中状态
     */
    private void updateChildSelectStatus(int position) {
        mChildList.get(position).setSelected(true);
        // Guarded because the child adapter only exists once the server data has arrived.
        if (mChildAdapter != null) {
            mChildAdapter.notifyDataSetChanged();
        }
    }

    private class OnParentClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //修改父类选中状态
            updateParentSelectStatus(position);
            //加载子分类列表
            List<ProvinceAndCityResp.Province.City> childType = mParentPositionMap.get(String.valueOf(position));
            if (childType == null) {
                childType = new ArrayList<>();
            }

            mChildList.clear();
            mChildList.addAll(childType);
            // A new adapter is made per province, but selection flags live on the City objects
            // kept in mParentPositionMap, so earlier picks stay flagged when the user returns to
            // that province.
            mChildAdapter = new CityChildAdapter(mContext, childType);
            lvChild.setAdapter(mChildAdapter);
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.tv_right:
                Intent in = new Intent();
                in.putParcelableArrayListExtra("selectedWorkCityList", mSelectedList);
                // Uses the same key the activity reads on start, so passing this list back in
                // restores the picks.
                setResult(2, in);
                finish();
                break;
            default:
                break;

        }
    }
}
