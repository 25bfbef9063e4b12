/*
 * Lets the user pick up to a capped number of job types from a three-level dictionary and returns
 * the picks to the caller. initData reads the cap and any earlier picks from the intent, draws
 * those picks as removable tags, wires the listeners and then requests the dictionary. The
 * response fills the parent list and shows the first parent's children. Tapping a child opens
 * JobTypeDialog with that child's third-level items, and tapping one of those adds a KeyValue to
 * mSelectedList and a tag to llSelected. The tags, the counter text and the confirm button all
 * read mSelectedList as their shared state.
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
import com.sytavel.http.bean.request.JobTypeReq;
import com.sytavel.http.bean.response.JobTypeResp;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.JobTypeChildAdapter;
import com.sytavel.pageservice.humanresources.adapter.JobTypeParentAdapter;
import com.sytavel.pageservice.humanresources.jobseeker.dialog.JobTypeDialog;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JobMultipleChoiceActivity2 extends BaseActivity implements View.OnClickListener {

    private TextView tvChoiceCount;
    private LinearLayout llSelected;
    private ListView lvParent;
    private ListView lvChild;
    private JobTypeDialog mJobTypeDialog;

    private List<JobTypeResp.Parent> mParentList = new ArrayList<>();
    private List<JobTypeResp.Parent.Child> mChildList = new ArrayList<>();
    private JobTypeParentAdapter mParentAdapter;
    private JobTypeChildAdapter mChildAdapter;
    /**
     * Children of each parent, keyed by the parent's index as a string, e.g. "0" for the first
     * parent. Parents whose children are null get no entry, so both lookups fall back to an empty
     * list.
     */
    private Map<String, List<JobTypeResp.Parent.Child>> mParentPositionMap = new HashMap<>();
    /**
     * Current picks: seeded from the intent and returned on confirm. The dialog listener keeps
     * values unique and the size at or below maxChoose, while entries seeded from the intent are
     * added as given.
     */
    private ArrayList<KeyValue> mSelectedList = new ArrayList<>();
    /**
     * Upper bound on picks; initData replaces it with the "job_max_choose" extra, which also
     * defaults to 3.
     */
    private int maxChoose = 3;

    @Override
    protected void initView() {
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
        maxChoose = getIntent().getIntExtra("job_max_choose", 3);
        ArrayList<KeyValue> selectedList = getIntent().getParcelableArrayListExtra("selectedJobList");
        if (selectedList != null) {
            mSelectedList.addAll(selectedList);
        }
        // The counter is formatted from the html_count resource with the current count and the
        // cap, e.g. "2" and "3" when two jobs arrive with the default cap.
        String html = String.format(getString(R.string.html_count), "" + mSelectedList.size(), "" + maxChoose);
        tvChoiceCount.setText(Html.fromHtml(html));
        // Tags for picks passed in by the caller are drawn before the dictionary loads, so closing
        // one of them has no Leave to deselect.
        echoSelectedView(mSelectedList);
        // The parent adapter must exist before the request below, because the response handler
        // only refreshes it and does not create it.
        initParentList();
        initListener();
        httpGetJobTypeDictionary();
    }

    private void initParentList() {
        mParentAdapter = new JobTypeParentAdapter(mContext, mParentList);
        lvParent.setAdapter(mParentAdapter);
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        lvParent.setOnItemClickListener(new OnParentClickListener());
        lvChild.setOnItemClickListener(new OnChildClickListener());
        mJobTypeDialog.setItemClickListener(new JobTypeDialog.ThreeLevelItemClickListener() {
            @Override
            public void itemClick(JobTypeResp.Parent.Child.Leave leave) {
                String leaveName = leave.getLeaveName();
                String leaveId = leave.getLeaveId();
                boolean isSelected = leave.isSelected();
                KeyValue keyValue = new KeyValue();
                keyValue.setText(leaveName);
                keyValue.setValue(leaveId);
                keyValue.setSelected(isSelected);
                LogUtils.LogD("itemClick", "leave = " + leave);
                LogUtils.LogD("itemClick", "mSelectedList.size() = " + mSelectedList.size());
                // A pick is taken only while the list is below the cap and only if no existing
                // pick has the same value, the leave id; otherwise the click is ignored with no
                // message. Example: with a cap of 3 and ids a and b picked, tapping c adds it,
                // tapping a again does nothing, and once c is added every further tap is ignored.
                if (mSelectedList.size() < maxChoose) {
                    Set<String> existValues = new HashSet<>();
                    for (KeyValue selected : mSelectedList) {
                        existValues.add(selected.getValue());
                    }
                    if (!existValues.contains(keyValue.getValue())) {
                        mSelectedList.add(keyValue);
                        addSelectedView(keyValue, leave);
                        LogUtils.LogD("itemClick", "mSelectedList = " + mSelectedList.toString());
                    }
                }
            }
        });
    }

    private void httpGetJobTypeDictionary() {
        RetrofitFactory.getInstance(JobMultipleChoiceActivity2.this)
                .create(RequestService.class)
                .getJobTypeDictionary(new JobTypeReq())
                .enqueue(new MyCallback<Result<JobTypeResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<JobTypeResp> result) {
                        if (result != null && result.getData() != null) {
                            onHttpGetJobTypeDictionarySuccess(result.getData());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errcode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Draws one removable tag for each pick handed in by the caller. Closing a tag drops that
     * entry from mSelectedList, clears its flag and redraws the counter. The counter is rewritten
     * on every pass and ends at the full size.
     */
    private void echoSelectedView(final List<KeyValue> selectedList) {
        if (selectedList == null) {
            return;
        }
        for (final KeyValue keyValue : selectedList) {
            final View jobTagView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
            TextView tvName = (TextView) jobTagView.findViewById(R.id.tv_name);
            ImageView ivClose = (ImageView) jobTagView.findViewById(R.id.iv_close);
            tvName.setText(keyValue.getText());
            llSelected.addView(jobTagView);
            String html = String.format(getString(R.string.html_count), "" + mSelectedList.size(), "" + maxChoose);
            tvChoiceCount.setText(Html.fromHtml(html));
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelected.removeView(jobTagView);
                    mSelectedList.remove(keyValue);
                    keyValue.setSelected(false);
                    changeCountStatus(mSelectedList);
                }
            });
        }
    }

    /**
     * Redraws the counter. An empty list shows plain "0/" plus the cap, e.g. "0/3", instead of
     * using the html_count format.
     */
    private void changeCountStatus(ArrayList<KeyValue> list) {
        if (list.size() == 0) {
            tvChoiceCount.setText("0/" + maxChoose);
        } else {
            String html = String.format(getString(R.string.html_count), "" + list.size(), "" + maxChoose);
            tvChoiceCount.setText(Html.fromHtml(html));
        }
    }

    /**
     * Adds the tag for a pick made in the dialog. Unlike the echoed tags, closing this one also
     * clears the selected flag of its source Leave and refreshes the child list. mChildAdapter is
     * set by then, because a dialog pick can only follow a child click.
     */
    private void addSelectedView(final KeyValue keyValue, final JobTypeResp.Parent.Child.Leave child) {
        final View jobTagView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
        TextView tvName = (TextView) jobTagView.findViewById(R.id.tv_name);
        ImageView ivClose = (ImageView) jobTagView.findViewById(R.id.iv_close);
        tvName.setText(keyValue.getText());
        llSelected.addView(jobTagView);
        String html = String.format(getString(R.string.html_count), "" + mSelectedList.size(), "" + maxChoose);
        tvChoiceCount.setText(Html.fromHtml(html));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSelected.removeView(jobTagView);
                mSelectedList.remove(keyValue);
                keyValue.setSelected(false);
                child.setSelected(false);
                mChildAdapter.notifyDataSetChanged();
                changeCountStatus(mSelectedList);
            }
        });
    }

    /**
     * Ignores a response with no data or a null job type list, so both lists stay as they are.
     */
    private void onHttpGetJobTypeDictionarySuccess(JobTypeResp jobType) {
        if (jobType == null) {
            return;
        }
        List<JobTypeResp.Parent> parentList = jobType.getJobTypes();
        if (parentList == null) {
            return;
        }
        initListViewSelection(parentList);
    }

    /**
     * Replaces the parent list, marks the first parent selected and indexes each parent's children
     * in mParentPositionMap. It then shows the first parent's children.
     */
    private void initListViewSelection(List<JobTypeResp.Parent> parentList) {
        mParentList.clear();
        mParentList.addAll(parentList);
        for (int i = 0; i < parentList.size(); i++) {
            JobTypeResp.Parent parent = mParentList.get(i);
            if (i == 0) {
                parent.setSelected(true);
            }
            List<JobTypeResp.Parent.Child> children = parent.getChildren();
            if (children != null) {
                mParentPositionMap.put(String.valueOf(i), children);
            }
        }
        mParentAdapter.notifyDataSetChanged();
        List<JobTypeResp.Parent.Child> childList = mParentPositionMap.get(String.valueOf(0));
        if (childList == null) {
            childList = new ArrayList<>();
        }
        mChildList.clear();
        mChildList.addAll(childList);
        // The adapter gets the parent's own list while mChildList holds a copy of the same Child
        // objects, so selection flags set through mChildList show up in the adapter.
        mChildAdapter = new JobTypeChildAdapter(mContext, childList);
        lvChild.setAdapter(mChildAdapter);
    }

    /**
     * Marks the tapped parent as the only selected one and installs a new child adapter for that
     * parent's children.
     */
    private class OnParentClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            updateParentSelectStatus(position);
            List<JobTypeResp.Parent.Child> childList = mParentPositionMap.get(String.valueOf(position));
            if (childList == null) {
                childList = new ArrayList<>();
            }
            mChildList.clear();
            mChildList.addAll(childList);
            mChildAdapter = new JobTypeChildAdapter(mContext, childList);
            lvChild.setAdapter(mChildAdapter);
        }
    }

    /**
     * Highlights the tapped child first. It then either refuses with a toast when the cap is
     * reached or opens the dialog with that child's third-level items.
     */
    private class OnChildClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            JobTypeResp.Parent.Child childItem = mChildList.get(position);
            updateChildSelectStatus(position);
            if (mSelectedList.size() >= maxChoose) {
                ToastUtils.show(mContext, "请删减已选项后再选择");
                return;
            }
            if (mJobTypeDialog != null) {
                mJobTypeDialog.show();
                mJobTypeDialog.setList(childItem.getChildren());
            }
        }
    }

    /**
     * Keeps exactly one parent selected: it clears every flag and then sets the one at
     * selectPosition.
     */
    private void updateParentSelectStatus(int selectPosition) {
        for (JobTypeResp.Parent parentItem : mParentList) {
            parentItem.setSelected(false);
        }
        mParentList.get(selectPosition).setSelected(true);
        mParentAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-selection rule for the visible children; the adapter is refreshed only if it
     * exists.
     */
    private void updateChildSelectStatus(int selectPosition) {
        JobTypeResp.Parent.Child selectChild = mChildList.get(selectPosition);
        for (JobTypeResp.Parent.Child childItem : mChildList) {
            childItem.setSelected(false);
        }
        selectChild.setSelected(true);
        if (mChildAdapter != null) {
            mChildAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent();
                // Returns mSelectedList under the same key that initData read it from, with result
                // code 1.
                intent.putParcelableArrayListExtra("selectedJobList", mSelectedList);
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_job_mutiple_choice;
    }
}
