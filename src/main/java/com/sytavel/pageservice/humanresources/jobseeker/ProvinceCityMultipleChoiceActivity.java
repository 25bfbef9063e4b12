/*
 * Lets the user pick up to three expected work cities from a province list and a city list shown
 * side by side. Cities passed in under the extra "selectedWorkCityList" are shown first as
 * removable tags, and then the province tree is fetched. The response fills mParentList and
 * mParentPositionMap, and tapping a province copies its cities into mChildList and a fresh child
 * adapter. Tapping a city adds a KeyValue to mSelectedList and a tag view to llSelected, and each
 * tag's close icon removes both and updates the count. The right title button returns
 * mSelectedList to the caller.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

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
import com.sytavel.http.bean.response.ProvinceAndCityResp.Province;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.CityChildAdapter;
import com.sytavel.pageservice.humanresources.adapter.ProvinceParentAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProvinceCityMultipleChoiceActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvChoiceCount;
    private ListView  lvParent;
    private ListView  lvChild;
    private ProvinceParentAdapter mParentAdapter;
    private CityChildAdapter      mChildAdapter;
    private List<Province>                            mParentList        = new ArrayList<>();
    private List<Province.City>                       mChildList         = new ArrayList<>();
    /**
     * Maps a province's index in mParentList, written as a decimal string, to its city list.
     * Provinces whose city list is null get no entry, so lookups for them return null and the
     * callers fall back to an empty list.
     */
    private Map<String, List<Province.City>>          mParentPositionMap = new HashMap<>();
    /**
     * Chosen cities in tap order. The child click handler stops adding at three, but a longer list
     * passed in by the caller is taken whole.
     */
    private ArrayList<KeyValue> mSelectedList = new ArrayList<>(3);
    private LinearLayout llSelected;


    @Override
    protected int getContentView() {
        return R.layout.activity_job_mutiple_choice;
    }

    @Override
    protected void initView() {
        tvChoiceCount = (TextView) findViewById(R.id.tv_choice_count);
        lvParent = (ListView) findViewById(R.id.lv_parent);
        lvChild = (ListView) findViewById(R.id.lv_child);
        llSelected = (LinearLayout) findViewById(R.id.ll_selected);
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
        // Restores the caller's earlier choice. With no extra the list stays empty, and the count
        // text is left as the layout set it, because echoSelectedView then draws nothing.
        ArrayList<KeyValue> selectedCityList = getIntent().getParcelableArrayListExtra("selectedWorkCityList");
        if (selectedCityList != null) {
            mSelectedList.addAll(selectedCityList);
        }
        // Tags are drawn before the network call, so earlier picks show while the province tree
        // loads.
        echoSelectedView(mSelectedList);
        initParentList();
        initListener();
        httpGetCityTypeDictionary();
    }

    private void initParentList() {
        mParentAdapter = new ProvinceParentAdapter(mContext, mParentList);
        lvParent.setAdapter(mParentAdapter);
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        lvParent.setOnItemClickListener(new OnParentClickListener());
        lvChild.setOnItemClickListener(new OnChildClickListener());
    }

    private void httpGetCityTypeDictionary() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.getCityTypeDictionary(new ProvinceAndCityReq())
                .enqueue(new MyCallback<Result<ProvinceAndCityResp>>(mContext) {

                    @Override
                    protected void onSuccess(Result<ProvinceAndCityResp> resp) {
                        if (resp != null && resp.getData() != null) {
                            onHttpGetJobTypeDictionarySuccess(resp.getData());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext,msg);
                    }
                });
    }

    private void echoSelectedView(final List<KeyValue> keyValueList) {
        if (keyValueList == null) {
            return;
        }
        for (final KeyValue keyValue : keyValueList) {

            final View jobTagView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
            TextView tvTagName = (TextView) jobTagView.findViewById(R.id.tv_name);
            ImageView ivTagClose = (ImageView) jobTagView.findViewById(R.id.iv_close);
            tvTagName.setText(keyValue.getText());
            llSelected.addView(jobTagView);
            // Uses the size of the whole list rather than the loop index, so every pass writes the
            // same final count. For example, two passed-in cities format 2 and 3 into html_count
            // on both passes.
            String countText = String.format(getString(R.string.html_count), String.valueOf(mSelectedList.size()), String.valueOf(3));
            tvChoiceCount.setText(Html.fromHtml(countText));

            ivTagClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelected.removeView(jobTagView);
                    mSelectedList.remove(keyValue);
                    // Passed-in entries are not linked to a City object, so only the KeyValue flag
                    // is cleared and no list row is refreshed.
                    keyValue.setSelected(false);
                    changeCountStatus(mSelectedList);
                }
            });
        }

    }

    /**
     * An empty list gets plain text instead of the html_count format. Any other size is formatted
     * with the size and the cap of 3.
     */
    private void changeCountStatus(ArrayList<KeyValue> selectedList) {
        int selectedSize = selectedList.size();
        if (selectedSize == 0) {
            tvChoiceCount.setText("0/" + 3);
        } else {
            String countText = String.format(getString(R.string.html_count), String.valueOf(selectedList.size()), String.valueOf(3));
            tvChoiceCount.setText(Html.fromHtml(countText));

        }
    }

    private void addSelectedView(final KeyValue keyValue, final Province.City child) {
        final View jobTagView =
                LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
        TextView tvTagName = (TextView) jobTagView.findViewById(R.id.tv_name);


        ImageView ivTagClose = (ImageView) jobTagView.findViewById(R.id.iv_close);
        tvTagName.setText(keyValue.getText());
        llSelected.addView(jobTagView);
        // Called after the KeyValue is appended, so the count already includes it. For example, a
        // second pick shows 2 against 3.
        String countText = String.format(getString(R.string.html_count), String.valueOf(mSelectedList.size()), String.valueOf(3));
        tvChoiceCount.setText(Html.fromHtml(countText));

        ivTagClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSelected.removeView(jobTagView);
                mSelectedList.remove(keyValue);
                keyValue.setSelected(false);
                // child is the City object that was ticked, so it is unticked even if another
                // province is now shown. The notify then refreshes whichever child adapter is
                // current.
                child.setSelected(false);
                mChildAdapter.notifyDataSetChanged();
                changeCountStatus(mSelectedList);
            }
        });
    }


    /**
     * A missing response and a missing tree both leave the lists empty and show no message.
     */
    private void onHttpGetJobTypeDictionarySuccess(final ProvinceAndCityResp resp) {
        if (resp == null) {
            return;
        }
        List<Province> cityTree = resp.getCityTree();
        if (cityTree == null) {
            return;
        }
        initListViewSelection(cityTree);
    }

    private class OnParentClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            updateParentSelectStatus(position);
            // Keys are the position as a string, matching how initListViewSelection stored them.
            List<Province.City> list = mParentPositionMap.get(String.valueOf(position));
            if (list == null) {
                list = new ArrayList<>();
            }
            // mChildList is refilled in the same order as the adapter's list, so the child click
            // handler can index it by row position.
            mChildList.clear();
            mChildList.addAll(list);
            mChildAdapter = new CityChildAdapter(mContext,list);
            lvChild.setAdapter(mChildAdapter);
        }
    }

    private class OnChildClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Province.City city = mChildList.get(position);
            String text = city.getName();
            String value = city.getCode();
            boolean selected = city.isSelected();
            // A new KeyValue is built on each tap, so a repeat is found by comparing codes rather
            // than objects.
            KeyValue keyValue = new KeyValue();
            keyValue.setText(text);
            keyValue.setValue(value);
            keyValue.setSelected(selected);
            // A city is added only while fewer than 3 are selected and its row is not ticked. The
            // row is ticked only with its new tag, so a city whose code is already selected (such
            // as one passed in) is neither ticked nor added again.
            if ((mSelectedList.size() < 3) && !keyValue.isSelected()) {
                Set<String> valueSet = new HashSet<>();
                for (KeyValue value1 : mSelectedList) {
                    valueSet.add(value1.getValue());
                }
                if (!valueSet.contains(keyValue.getValue())) {
                    // The row is ticked before its tag is created, and only on this path, so
                    // ticked rows match tags added here.
                    updateChildSelectStatus(position);
                    mSelectedList.add(keyValue);
                    addSelectedView(keyValue,city);
                }

            }
        }
    }
    private void initListViewSelection(List<Province> parentList) {
        mParentList.clear();
        mParentList.addAll(parentList);
        // The loop bound uses parentList, which has the same size as mParentList after the copy
        // above.
        for (int i = 0; i < parentList.size(); i++) {
            Province parent = mParentList.get(i);
            if (i == 0) { //默认第一个选项为选中状态
                parent.setSelected(true);
            }
            final List<Province.City> children = parent.getCites();
            if (children != null) {
                mParentPositionMap.put(String.valueOf(i), children);
            }
        }
        mParentAdapter.notifyDataSetChanged();
        // Shows the first province's cities at once, matching the default selection set in the
        // loop. An empty tree still gets a child adapter over an empty list.
        List<Province.City> list = mParentPositionMap.get(String.valueOf(0));
        if (list == null) {
            list = new ArrayList<>();
        }
        mChildList.clear();
        mChildList.addAll(list);
        mChildAdapter = new CityChildAdapter(mContext,list);
        lvChild.setAdapter(mChildAdapter);
    }

    /**
     * Clears every flag first, so only one province is highlighted.
     */
    private void updateParentSelectStatus(int position) {
        for (Province parent : mParentList) {
            parent.setSelected(false);
        }
        mParentList.get(position).setSelected(true);
        mParentAdapter.notifyDataSetChanged();
    }

    private void updateChildSelectStatus(int position) {
        mChildList.get(position).setSelected(true);
        // mChildAdapter is null until the tree loads, so the refresh is skipped in that case.
        if (mChildAdapter != null) {
            mChildAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Result code 2 and the same extra key as the input let the caller read the list back.
        // Other clicks routed here are ignored.
        if (v.getId() == R.id.tv_right) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("selectedWorkCityList",mSelectedList);
            setResult(2,intent);
            finish();
        }
    }
}
