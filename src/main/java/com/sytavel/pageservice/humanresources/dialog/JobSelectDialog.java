/*
 * Shows a bottom sheet with two linked lists for choosing a job type. The constructor starts the
 * dictionary request at once. Its response fills the left list with parents and stores each
 * parent's children under that parent's row position. Tapping a parent marks it as the only
 * selected one and rebuilds the right list from its children. Tapping a child passes its name and
 * id to OnSelectListener and closes the dialog. The response may arrive before or after onCreate,
 * so the parent adapter already exists when the constructor returns.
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
import com.sytavel.http.bean.request.JobTypeReq;
import com.sytavel.http.bean.response.JobTypeResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.JobTypeChildAdapter;
import com.sytavel.pageservice.humanresources.adapter.JobTypeParentAdapter;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class JobSelectDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvCancel, tvTitle;
    private ListView lvParent, lvChild;
    /**
     * The parent adapter wraps this same list instance, so the response handler clears and refills
     * it in place rather than replacing it.
     */
    private List<JobTypeResp.Parent> mParentList = new ArrayList<>();
    /**
     * Holds the entries the right list shows, in the same order, so a child tap's position indexes
     * straight into it.
     */
    private List<JobTypeResp.Parent.Child> mChildList = new ArrayList<>();
    /**
     * Keys are parent positions as strings: the parent at index 3 is stored under "3". Parents
     * whose children list is null get no key.
     */
    private Map<String, List<JobTypeResp.Parent.Child>> mParentPositionMap = new HashMap<>();
    private JobTypeParentAdapter mParentAdapter;
    private JobTypeChildAdapter mChildAdapter;
    /**
     * Stays null until setOnSelectListener is called. While it is null, child taps do nothing.
     */
    private OnSelectListener mOnSelectListener;

    public JobSelectDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    /**
     * Builds the adapter before sending the request, so the success handler can notify it whether
     * or not onCreate has run.
     */
    public JobSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.mParentAdapter = new JobTypeParentAdapter(mContext, mParentList);
        httpGetJobTypeDictionary();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, because Android rejects a window feature request
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removes the decor padding so the MATCH_PARENT width reaches both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);  //添加动画

        setContentView(R.layout.dialog_job_select);
        // initView must come first, because initData uses the views it looks up.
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
        tvTitle.setText("职位类型");
        lvParent.setAdapter(mParentAdapter);
        initListener();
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
        for (JobTypeResp.Parent p: mParentList) {
            p.setSelected(false);
        }
        // 然后更新被选择的父节点状态为true
        mParentList.get(selectPosition).setSelected(true);
        // Redraws the left list so only the tapped row shows as selected.
        mParentAdapter.notifyDataSetChanged();
    }

    /**
     * 更新已被选择的子类节点
     * @param selectPosition
     */
    private void updateChildSelectStatus(int selectPosition){
        // Applies the same single-selection reset to the current children. The adapter is null
        // until a parent has been tapped, which is why the notify call is guarded.
        for (JobTypeResp.Parent.Child c: mChildList) {
            c.setSelected(false);
        }
        mChildList.get(selectPosition).setSelected(true);
        if(mChildAdapter != null){
            mChildAdapter.notifyDataSetChanged();
        }
    }

    private void httpGetJobTypeDictionary(){
        // Sends an empty JobTypeReq asynchronously through the shared Retrofit factory; the result
        // comes back through MyCallback.
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        JobTypeReq req = new JobTypeReq();
        Call<Result<JobTypeResp>> call = service.getJobTypeDictionary(req);
        call.enqueue(new MyCallback<Result<JobTypeResp>>(mContext) {
            @Override
            protected void onSuccess(Result<JobTypeResp> result) {
                // A null result or null data is ignored, and the lists keep whatever they held
                // before.
                if(result != null && result.getData() != null) {
                    onHttpGetJobTypeDictionarySuccess(result.getData());
                }
            }

            @Override
            protected void onFail(String failStr, int code) {
                // On failure only a toast appears; the lists stay as they were and the dialog
                // stays open.
                ToastUtils.show(mContext,failStr);
            }
        });
    }

    private void onHttpGetJobTypeDictionarySuccess(JobTypeResp data){
        // With no job types the method returns before clearing, so earlier entries remain.
        if(data.getJobTypes() == null){
            return;
        }

        // 初始化父节点信息
        List<JobTypeResp.Parent> parentList = data.getJobTypes();
        mParentList.clear();
        mParentList.addAll(parentList);

        // 这里优化父节点与其子节点的查找方式，这里先预先将父子节点关系建立好，用户使用时候逻辑查找
        for (int i = 0; i < parentList.size(); i++) {
            // Reads from mParentList, which now holds parentList's entries in the same order, so i
            // matches the row position a tap will report.
            List<JobTypeResp.Parent.Child> childList = mParentList.get(i).getChildren();
            if(childList != null) {
                // Example: with three parents where the second has null children, keys "0" and "2"
                // are stored, and a tap on row 1 finds no entry.
                mParentPositionMap.put(String.valueOf(i),childList);
            }
        }
        mParentAdapter.notifyDataSetChanged();
    }

    private class OnParentClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            updateParentSelectStatus(position);

            List<JobTypeResp.Parent.Child> childList = mParentPositionMap.get(String.valueOf(position));

            // A parent without stored children gets an empty right list instead of a null adapter
            // list.
            if(childList == null){
                childList = new ArrayList<>();
            }

            mChildList.clear();
            mChildList.addAll(childList);
            // Each parent tap creates a new adapter over the looked-up list, while mChildList
            // holds the same entries for the click handler.
            mChildAdapter = new JobTypeChildAdapter(mContext, childList);
            lvChild.setAdapter(mChildAdapter);
        }
    }

    private class OnChildClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Without a listener the tap has no effect and the dialog stays open.
            if(mOnSelectListener != null){
                String name = mChildList.get(position).getChildName();
                String childId = mChildList.get(position).getChildId();

                mOnSelectListener.onSelect(name,childId);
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
        void onSelect(String name,String id);
    }

}
