/*
 * Runs a three-level job picker that returns up to a maximum number of chosen third-level jobs to
 * the caller. initData reads the limit and any earlier picks from the Intent and shows them as
 * removable tags, then requests the job dictionary. The first-level list drives the second-level
 * list through mParentPositionMap. Tapping a second-level item opens JobTypeDialog with its
 * third-level entries, and a pick there is appended to mSelectedList and shown as a tag.
 * mSelectedList is shared by the tag views, the counter text and the confirm button, which returns
 * it under the same "selectedJobList" key it was read from.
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
import com.sytavel.http.bean.request.JobTypeReq;
import com.sytavel.http.bean.response.JobTypeResp;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.adapter.JobTypeChildAdapter;
import com.sytavel.humanresources.adapter.JobTypeParentAdapter;
import com.sytavel.humanresources.jobseeker.dialog.JobTypeDialog;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 岗位多项选择二：显示3级岗位
 */
public class JobMultipleChoiceActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Backing list for the first-level adapter; it is cleared and refilled in place so the adapter
     * built in initParentList keeps seeing the same list object.
     */
    private List<JobTypeResp.Parent> mParentList = new ArrayList<>();
    /**
     * Copy of the second-level entries currently shown; the click handlers index into it by the
     * clicked row position.
     */
    private List<JobTypeResp.Parent.Child> mChildList = new ArrayList<>();
    private JobTypeParentAdapter mParentAdapter;
    private JobTypeChildAdapter mChildAdapter;
    /**
     * Second-level lists keyed by the first-level row index as a string, for example "0" for the
     * first row; parents whose children are null get no entry.
     */
    private Map<String, List<JobTypeResp.Parent.Child>> mParentPositionMap = new HashMap<>();
    private JobTypeDialog mJobTypeDialog;
    private TextView tvChoiceCount;
    private ListView lvParent, lvChild;
    private LinearLayout llSelected;
    /**
     * Order of this list is the order of the tags in llSelected; entries are matched by value when
     * checking for duplicates.
     */
    private ArrayList<KeyValue> mSelectedList = new ArrayList<>();//已选择的数据
    /**
     * Used only until initData replaces it with the Intent extra, which itself falls back to 3.
     */
    private int maxChoose = 3;

    @Override
    protected void initView() {
        // Created before initData runs, because initListener registers the third-level pick
        // listener on it.
        mJobTypeDialog = new JobTypeDialog(mContext);
        tvChoiceCount = (TextView) findViewById(R.id.tv_choice_count);
        lvParent = (ListView) findViewById(R.id.lv_parent);
        lvChild = (ListView) findViewById(R.id.lv_child);
        llSelected = (LinearLayout) findViewById(R.id.ll_selected);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("请选择您的期望职位");
        tvRight.setTextColor(mContext.getResources().getColor(R.color.blue0063f3));
        tvRight.setText("确定");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

        //判断选中岗位种类数量：
        maxChoose = getIntent().getIntExtra("job_max_choose", 3);
        // Null when the caller passed no earlier picks; the list then starts empty.
        ArrayList<KeyValue> tempList = getIntent().getParcelableArrayListExtra("selectedJobList");
        if (tempList != null) {
            mSelectedList.addAll(tempList);
        }

        // The counter shows the selected count against maxChoose, for example 1 and 3 when one
        // earlier pick was passed in.
        String countString = String.format(getString(R.string.html_count), "" + mSelectedList.size(), "" + maxChoose);
        tvChoiceCount.setText(Html.fromHtml(countString));

        //回显已经选择的岗位
        echoSelectedView(mSelectedList);

        //初始化岗位父分类列表：设置数据源
        initParentList();

        //初始化点击事件监听器
        initListener();
        //请求接口：获取岗位分类字典：展示数据
        httpGetJobTypeDictionary();
    }

    /**
     * Binds the adapter to the still-empty mParentList; the rows appear once the dictionary
     * response fills that list and notifies the adapter.
     */
    private void initParentList() {
        //设置一级数据
        mParentAdapter = new JobTypeParentAdapter(mContext, mParentList);
        lvParent.setAdapter(mParentAdapter);

    }

    /**
     * Must run after initView and after the dialog is created, since it sets listeners on those
     * objects.
     */
    private void initListener() {

        //确定按钮
        tvRight.setOnClickListener(this);

        //一级岗位
        lvParent.setOnItemClickListener(new OnParentClickListener());
        //二级岗位
        lvChild.setOnItemClickListener(new OnChildClickListener());


        //岗位选择弹窗选中监听
        mJobTypeDialog.setItemClickListener(new JobTypeDialog.ThreeLevelItemClickListener() {
            @Override
            public void itemClick(JobTypeResp.Parent.Child.Leave leave) {
                // Converts the dialog's third-level entry into a KeyValue so it can be stored with
                // the Intent extras and compared by value.
                String name = leave.getLeaveName();
                String value = leave.getLeaveId();
                boolean isSelect = leave.isSelected();

                KeyValue keyValue = new KeyValue();
                keyValue.setText(name);
                keyValue.setValue(value);
                keyValue.setSelected(isSelect);

                LogUtils.LogD("itemClick", "leave = " + leave);
                LogUtils.LogD("itemClick", "mSelectedList.size() = " + mSelectedList.size());

                //1.如果选中岗位不足最大数量
                if (mSelectedList.size() < maxChoose) {

                    //2.已选项中是否包含该项
                    Set<String> tempSet = new HashSet<>();//临时容器
                    // Collects the values of the picks so far; a third-level id already present is
                    // ignored, so tapping the same job twice adds only one tag.
                    for (KeyValue item : mSelectedList) {
                        tempSet.add(item.getValue());
                    }
                    //3.不包含该项：添加并展示选中岗位标签
                    if (!tempSet.contains(keyValue.getValue())) {

                        //添加进已选列表
                        mSelectedList.add(keyValue);
                        //展示进已选岗位布局
                        addSelectedView(keyValue, leave);

                        LogUtils.LogD("itemClick", "mSelectedList = " + mSelectedList.toString());
                    }
                }
            }
        });
    }

    /**
     * 网络请求拉取岗位字典数据
     */
    private void httpGetJobTypeDictionary() {
        // The callback runs asynchronously; until it succeeds both lists stay empty and
        // mChildAdapter stays null.
        RetrofitFactory.getInstance().create(RequestService.class)
                .getJobTypeDictionary(new JobTypeReq())
                .enqueue(new MyCallback<Result<JobTypeResp>>(mContext) {
            @Override
            protected void onSuccess(Result<JobTypeResp> result) {
                // A missing body or data leaves the screen empty with no message; only onFail
                // shows a toast.
                if (result == null || result.getData() == null) return;
                onHttpGetJobTypeDictionarySuccess(result.getData());
            }

            @Override
            protected void onFail(String errorMessage, int errorCode) {
                ToastUtils.show(mContext, errorMessage);
            }
        });
    }

    /**
     * 回显已经选中岗位
     *
     * @param list
     */
    private void echoSelectedView(List<KeyValue> list) {

        // Builds one tag per earlier pick; these tags are not tied to any dictionary entry, so
        // removing one only clears the KeyValue flag and the counter.
        if (list == null) return;

        for (final KeyValue keyValue : list) {
            //岗位标签item
            final View jobTagView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
            //岗位名称
            TextView tvName = (TextView) jobTagView.findViewById(R.id.tv_name);
            //删除按钮
            ImageView ivClose = (ImageView) jobTagView.findViewById(R.id.iv_close);

            tvName.setText(keyValue.getText());

            //添加进布局视图
            llSelected.addView(jobTagView);

            // Recomputed on each pass with the full list size, so the final text is the same
            // however many tags are added.
            String countString = String.format(getString(R.string.html_count), "" + mSelectedList.size(), "" + maxChoose);
            tvChoiceCount.setText(Html.fromHtml(countString));


            //设置删除点击事件
            ivClose.setOnClickListener(new View.OnClickListener() {
                // Removes by object reference, which matches because the captured keyValue is the
                // same instance held in mSelectedList.
                @Override
                public void onClick(View v) {
                    //1.移除视图
                    llSelected.removeView(jobTagView);
                    //2.移除已选项
                    mSelectedList.remove(keyValue);

                    //3.列表选中状态变成没选中
                    keyValue.setSelected(false);

                    //4.刷新徽章角标
                    changeCountStatus(mSelectedList);
                }
            });
        }
    }

    /**
     * With an empty list it writes plain text without HTML formatting, for example "0/3" when
     * maxChoose is 3.
     */
    private void changeCountStatus(ArrayList<KeyValue> selectedList2) {
        if (selectedList2.size() == 0) {
            tvChoiceCount.setText("0/" + maxChoose);
        } else {
            String countString = String.format(getString(R.string.html_count), "" + selectedList2.size(), "" + maxChoose);
            tvChoiceCount.setText(Html.fromHtml(countString));
        }
    }

    /**
     * 将当前选中的三级岗位回显到已选布局
     *
     * @param keyValue 选中项
     * @param leave    对应的三级岗位
     */
    private void addSelectedView(KeyValue keyValue, final JobTypeResp.Parent.Child.Leave leave) {
        //岗位标签item
        final View jobTagView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
        //岗位名称
        TextView tvName = (TextView) jobTagView.findViewById(R.id.tv_name);
        //删除按钮
        ImageView ivClose = (ImageView) jobTagView.findViewById(R.id.iv_close);

        tvName.setText(keyValue.getText());

        //添加进布局视图
        llSelected.addView(jobTagView);

        // Called after the caller has already added keyValue to mSelectedList, so the count
        // includes the new pick.
        String countString = String.format(getString(R.string.html_count), "" + mSelectedList.size(), "" + maxChoose);
        tvChoiceCount.setText(Html.fromHtml(countString));


        //设置删除点击事件
        ivClose.setOnClickListener(new View.OnClickListener() {
            // Unlike tags for earlier picks, this handler also clears the third-level entry's flag
            // and refreshes the current second-level adapter.
            @Override
            public void onClick(View v) {
                //1.移除视图
                llSelected.removeView(jobTagView);
                //2.移除已选项
                mSelectedList.remove(keyValue);
                //3.列表选中状态去掉选中
                keyValue.setSelected(false);
                leave.setSelected(false);
                //4.刷新二级岗位列表
                mChildAdapter.notifyDataSetChanged();
                //5.刷新徽章角标
                changeCountStatus(mSelectedList);


            }
        });
    }

    /**
     * http请求返回
     *
     * @param data
     */
    private void onHttpGetJobTypeDictionarySuccess(JobTypeResp data) {
        // After this runs, the first parent is marked selected and its children fill the
        // second-level list.
        if (data == null) return;

        List<JobTypeResp.Parent> parentList = data.getJobTypes();
        if (parentList == null) return;

        //初始化列表选中：展示选中状态
        initListViewSelection(parentList);
    }

    /**
     * 初始化List列表选择和未选择状态
     *
     * @param parentList
     */
    private void initListViewSelection(List<JobTypeResp.Parent> parentList) {

        //1.设置一级岗位数据
        mParentList.clear();
        // Copies the response into the list the parent adapter already holds.
        mParentList.addAll(parentList);
        // Each index i becomes the map key String.valueOf(i), matching the row position later
        // passed to OnParentClickListener.
        for (int i = 0; i < parentList.size(); i++) {
            JobTypeResp.Parent parent = mParentList.get(i);

            //默认选择第一个
            if (i == 0) {
                // Only the flag is set here; no other parent flags are cleared, so entries
                // arriving already marked stay marked.
                parent.setSelected(true);
            }
            // A parent with null children gets no map entry and later shows an empty second-level
            // list.
            List<JobTypeResp.Parent.Child> child = parent.getChildren();
            if (child != null) {
                // Existing keys are overwritten, so a repeated response replaces the earlier lists
                // for the same positions.
                mParentPositionMap.put(String.valueOf(i), child);
            }
        }
        // Parent rows become visible here, after the map is filled, so clicks find their children.
        mParentAdapter.notifyDataSetChanged();

        //2.设置二级岗位数据
        List<JobTypeResp.Parent.Child> childList = mParentPositionMap.get(String.valueOf(0));
        // Covers an empty response or a first parent with no children.
        if (childList == null) {
            childList = new ArrayList<>();
        }
        // Refilling the shared list keeps mChildList and the adapter's rows in the same order.
        mChildList.clear();
        mChildList.addAll(childList);

        //2.1 设置适配器
        mChildAdapter = new JobTypeChildAdapter(mContext, childList);
        // mChildAdapter is first created here, so the tag delete handler that notifies it depends
        // on the dictionary having loaded.
        lvChild.setAdapter(mChildAdapter);

    }

    /**
     * 更新一级岗位选中状态
     *
     * @param position
     */
    private void updateParentSelectStatus(int position) {
        //所有的一级岗位的选中状态都置为false
        for (JobTypeResp.Parent item : mParentList) {
            // Clears every flag so that only the tapped row ends up marked.
            item.setSelected(false);
        }

        //选中的一级岗位置为true
        mParentList.get(position).setSelected(true);

        //刷新数据源
        mParentAdapter.notifyDataSetChanged();

    }

    /**
     * 设置二级岗位选中状态
     */
    private void updateChildSelectStatus(int position) {
        //1.拿到二级岗位
        JobTypeResp.Parent.Child child = mChildList.get(position);

        //2.所有的二级岗位的选中状态都置为false
        for (JobTypeResp.Parent.Child item : mChildList) {
            // Only one second-level row stays highlighted, the one tapped last.
            item.setSelected(false);
        }

        //3.选中的二级岗位置为true
        child.setSelected(true);

        // Guards against a tap before any adapter exists.
        if (mChildAdapter != null) {
            mChildAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

        // Only the confirm text is routed here; the list rows and tags use their own listeners.
        switch (v.getId()) {
            case R.id.tv_right://确定
                // The confirm button returns the current picks even if none were made, in which
                // case the list is empty.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selectedJobList", mSelectedList);
                // Result code 1 is what the caller receives along with the list.
                setResult(1, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 二级岗位点击事件
     */
    private class OnChildClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //1.获取二级岗位
            JobTypeResp.Parent.Child child = mChildList.get(position);

            //2.二级岗位的选中状态更新
            updateChildSelectStatus(position);

            //3.弹出选中岗位对话框。【 选中岗位数量不能超过上限，否则给提示】
            if (mSelectedList.size() >= maxChoose) {
                // The second-level row is still highlighted above, but no dialog opens while the
                // list is full.
                ToastUtils.show(mContext, "请删减已选项后再选择");
                return;
            }

            //4.显示三级岗位弹窗，让用户选择岗位
            //获取三级岗位数据
            if (mJobTypeDialog != null) {
                // Shown before setList, so the dialog receives its entries after it becomes
                // visible.
                mJobTypeDialog.show();

                // Passes the tapped child's third-level list as is; it may be null if the child
                // has none.
                mJobTypeDialog.setList(child.getChildren());
            }
        }
    }

    /**
     * 点击一级岗位item，更新该项的选中状态
     */
    private class OnParentClickListener implements AdapterView.OnItemClickListener {
        /**
         * Position equals the index used as the map key in initListViewSelection.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            //1.更新一级岗位选中状态
            updateParentSelectStatus(position);

            //2.更新相应的二级岗位
            // 获取二级岗位数据
            List<JobTypeResp.Parent.Child> childList = mParentPositionMap.get(String.valueOf(position));
            // A position with no map entry, such as a parent with null children, shows an empty
            // list.
            if (childList == null) {
                childList = new ArrayList<>();
            }
            // Keeps mChildList in step with the new adapter so later taps index the right child.
            mChildList.clear();
            mChildList.addAll(childList);

            //展示数据
            mChildAdapter = new JobTypeChildAdapter(mContext, childList);
            // A new adapter is built on each parent tap, replacing the one the tag delete handlers
            // refresh.
            lvChild.setAdapter(mChildAdapter);
        }
    }

    @Override
    protected int getContentView() {
        // Layout whose ids initView looks up.
        return R.layout.activity_job_mutiple_choice;
    }
}
