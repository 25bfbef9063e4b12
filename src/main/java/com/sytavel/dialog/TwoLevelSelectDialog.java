/*
 * Shows a right-edge, full-height side panel where the user picks one parent in the left list and
 * then one of its children in the right list, then sends that child out over EventBus. Selection
 * lives on the bean objects through their selected flags, which Level1Adapter and Level2Adapter
 * only render. The parent click handler refills the shared mLevel2Beans with the tapped parent's
 * children. The child click handler records the pick in mChooseName, and the confirm button reads
 * it. Data may arrive through setLevelBeans before or after the dialog is first shown.
 */
package com.sytavel.dialog;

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
import android.widget.Toast;

import com.sytavel.R;
import com.sytavel.bean.TwoLevelBean;
import com.sytavel.dialog.adapter.Level1Adapter;
import com.sytavel.dialog.adapter.Level2Adapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 两级菜单选择dialog
 */
public class TwoLevelSelectDialog extends Dialog implements View.OnClickListener {
    private ListView lv;
    private ListView lvChild;
    private java.util.List<TwoLevelBean> mLevel1Beans;
    /**
     * One list instance, handed to Level2Adapter in initData and then cleared and refilled in
     * place by the parent click handler, so it holds the children of the currently selected
     * parent.
     */
    private ArrayList<TwoLevelBean.Child> mLevel2Beans = new ArrayList<>();
    private Level1Adapter level1Adapter;
    private Level2Adapter level2Adapter;
    /**
     * The child last tapped; null means nothing is picked, and then confirm shows a toast instead
     * of posting. clearUpData and dismiss both reset it.
     */
    private TwoLevelBean.Child mChooseName;
    private View vEmpty;
    private Context mContext;
    
    public TwoLevelSelectDialog(Context context) {
        this(context, R.style.base_dialog);
    }
    
    public TwoLevelSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature can no longer be requested
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null)
            return;
        window.setWindowAnimations(R.style.slide_right);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        window.setGravity(Gravity.RIGHT);
        setContentView(R.layout.dialog_two_level_select);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // initView must run first, because initData reads vEmpty, lv and lvChild.
        initView();
        initData();
    }
    
    /**
     * Runs on create and on every setLevelBeans. A null or empty list shows the empty view
     * and drops any earlier adapters, so no old rows can be tapped.
     */
    private void initData() {
        if(mLevel1Beans == null || mLevel1Beans.isEmpty()){
            vEmpty.setVisibility(View.VISIBLE);
            lv.setAdapter(null);
            lvChild.setAdapter(null);
            return;
        }
        // The flags are written onto the caller's beans, so a list passed in again would otherwise
        // still show its last parent and child as highlighted. The child list also starts empty
        // until a parent is tapped.
        clearUpData();
        vEmpty.setVisibility(View.GONE);
        level1Adapter = new Level1Adapter(mContext, mLevel1Beans);
        level2Adapter = new Level2Adapter(mContext, mLevel2Beans);
        lv.setAdapter(level1Adapter);
        lvChild.setAdapter(level2Adapter);
        
        //一级菜单
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //二级的
                mLevel2Beans.clear();
                for (TwoLevelBean bean : mLevel1Beans) {
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                    }
                }
                mLevel1Beans.get(position).setSelected(true);
                mLevel2Beans.addAll(mLevel1Beans.get(position).getChildren());
                level1Adapter.setList(mLevel1Beans);
                level2Adapter.setList(mLevel2Beans);
                level1Adapter.notifyDataSetChanged();
                level2Adapter.notifyDataSetChanged();
            }
        });
        
        //二级菜单
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the children of every parent, not only the visible ones, so at most one
                // child in the whole tree stays selected. For example, pick a child under parent
                // A, switch to parent B and pick there, and A's child is no longer highlighted
                // when going back to A.
                for (TwoLevelBean bean : mLevel1Beans) {
                    List<TwoLevelBean.Child> children = bean.getChildren();
                    for (TwoLevelBean.Child child : children) {
                        if (child.isSelected()) {
                            child.setSelected(false);
                        }
                    }
                }
                mChooseName = mLevel2Beans.get(position);
                mChooseName.setSelected(true);
                level2Adapter.setList(mLevel2Beans);
                level2Adapter.notifyDataSetChanged();
            }
        });
    }
    
    private void clearUpData() {
        for (TwoLevelBean bean : mLevel1Beans) {
            bean.setSelected(false);
            List<TwoLevelBean.Child> children = bean.getChildren();
            for (TwoLevelBean.Child child : children) {
                child.setSelected(false);
            }
        }
        mLevel2Beans.clear();
        mChooseName = null;
    }
    
    private void initView() {
        lv = (ListView) findViewById(R.id.lv);
        lvChild = (ListView) findViewById(R.id.lv_child);
        vEmpty = findViewById(R.id.v_empty);

        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
    }
    
    /**
     * The list is kept by reference, so the selection flags end up on the caller's own beans.
     */
    public void setLevelBeans(java.util.List<TwoLevelBean> levelBeans) {
        mLevel1Beans = levelBeans;
        // Before onCreate the views do not exist yet; onCreate runs initData itself.
        if (vEmpty != null) {
            initData();
        }
    }
    
    @Override
    public void show() {
        super.show();
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        // Only the pick is cleared and the beans keep their selected flags, so after reopening the
        // same dialog a child must be tapped again before confirm posts.
        mChooseName = null;
    }
    
    @Override
    public void onClick(View v) {
        if (mChooseName != null) {
            // Subscribers receive a new TwoLevelBean carrying only the child's name, id and
            // industry code, not the child object itself.
            TwoLevelBean bean = new TwoLevelBean();
            bean.setName(mChooseName.getName());
            bean.setId(mChooseName.getId());
            bean.setIndustryCode(mChooseName.getIndustryCode());
            EventBus.getDefault().post(bean);
            // Must follow the copy above, because dismiss nulls mChooseName.
            dismiss();
        } else {
            Toast.makeText(mContext, "请选择一个品类", Toast.LENGTH_SHORT).show();
        }
    }
}
