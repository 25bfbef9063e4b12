/*
 * Shows a full-height dialog on the right edge for picking a goods category in two columns:
 * level-2 items on the left and, once one is tapped, its level-3 children on the right. The caller
 * supplies the level-2 list through setGoodsLevel2list. The choice is kept as isSelected flags on
 * those model objects, which both adapters read, and as mChildrenGoodResp. Confirming a level-3
 * choice posts a GoodsTypeSelection on the default EventBus and dismisses, and each dismiss after
 * data was bound clears every flag.
 */
package com.sytavel.elecbusiness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavel.R;
import com.sytavel.elecbusiness.GoodsTypeSelection;
import com.sytavel.elecbusiness.adapter.GoodsCateStep2Adapter;
import com.sytavel.elecbusiness.adapter.GoodsCateStep3Adapter;
import com.sytavel.http.bean.response.GoodsCateResp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoodCategoryDialog extends Dialog implements View.OnClickListener {
    private ListView lv;
    private View vEmpty;

    private GoodsCateStep2Adapter goodsCateStep2Adapter;
    private GoodsCateStep3Adapter goodsCateStep3Adapter;
    private Context mContext;
    private ListView lvChild;
    /**
     * Backing list of the right column; addAll puts the tapped level-2 item's own level-3 objects
     * in it, so flag changes made through it reach the shared model.
     */
    private ArrayList<GoodsCateResp.Child.Child2> children = new ArrayList();
    /** 二级分类List */
    private List<GoodsCateResp.Child> mGoodsLevel2list;
    /** 三级分类被选择的选项 */
    private GoodsCateResp.Child.Child2 mChildrenGoodResp;

    public GoodCategoryDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public GoodCategoryDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Without a window nothing is laid out, so views, adapters and listeners all stay unset.
        if (window == null) {
            return;
        }

        window.setWindowAnimations(R.style.slide_right);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为包裹内容
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗口
        window.setAttributes(lp);
        // With WRAP_CONTENT width and MATCH_PARENT height, this gravity makes the dialog a side
        // panel on the right.
        window.setGravity(Gravity.RIGHT);

        setContentView(R.layout.dialog_two_level_select);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // initView must run first, since initData reads lv, lvChild and vEmpty.
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no data only the empty view is shown and no adapters or listeners are installed;
        // this is the state when onCreate runs before any list was set.
        if (mGoodsLevel2list == null || mGoodsLevel2list.isEmpty()) {
            vEmpty.setVisibility(View.VISIBLE);
            return;
        }

        // Flags may remain on the model objects from earlier use, so they are cleared before the
        // adapters render them.
        clearUpData();
        vEmpty.setVisibility(View.GONE);
        goodsCateStep2Adapter = new GoodsCateStep2Adapter(mContext, mGoodsLevel2list);
        goodsCateStep3Adapter = new GoodsCateStep3Adapter(mContext, children);
        lv.setAdapter(goodsCateStep2Adapter);
        lvChild.setAdapter(goodsCateStep3Adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping position 1 whose item has three children unselects all
                // level-2 items, marks item 1 and refills the right column with those three;
                // mChildrenGoodResp is not touched here.
                children.clear();
                for (GoodsCateResp.Child resp : mGoodsLevel2list) {
                    if (resp.isSelected()) {
                        resp.setSelected(false);
                    }
                }
                mGoodsLevel2list.get(position).setSelected(true);
                children.addAll(mGoodsLevel2list.get(position).getChildren());
                goodsCateStep2Adapter.setList(mGoodsLevel2list);
                goodsCateStep3Adapter.setList(children);
                goodsCateStep2Adapter.notifyDataSetChanged();
                goodsCateStep3Adapter.notifyDataSetChanged();
            }
        });
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Level-3 flags are cleared across every level-2 item, not just the visible
                // column, so at most one level-3 item in the whole tree stays selected.
                for (GoodsCateResp.Child resp2 : mGoodsLevel2list) {
                    for (GoodsCateResp.Child.Child2 child : resp2.getChildren()) {
                        if (child.isSelected()) {
                            child.setSelected(false);
                        }
                    }
                }

                // The position indexes children, the list the right column is showing.
                mChildrenGoodResp = children.get(position);
                mChildrenGoodResp.setSelected(true);

                goodsCateStep3Adapter.setList(children);
                goodsCateStep3Adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 清理数据
     */
    private void clearUpData() {
        // Resets every level-2 and level-3 flag and drops the current choice; callers must notify
        // the adapters afterwards.
        for (GoodsCateResp.Child resp2 : mGoodsLevel2list) {
            resp2.setSelected(false);
            for (GoodsCateResp.Child.Child2 child : resp2.getChildren()) {
                child.setSelected(false);
            }
        }
        children.clear();
        mChildrenGoodResp = null;
    }

    private void initView() {
        lv = (ListView) findViewById(R.id.lv);
        lvChild = (ListView) findViewById(R.id.lv_child);
        vEmpty = findViewById(R.id.v_empty);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Binds right away, and initData uses the views found in onCreate, so this expects the dialog
     * to have been created already.
     */
    public void setGoodsLevel2list(List<GoodsCateResp.Child> goodsLevel2list) {
        mGoodsLevel2list = goodsLevel2list;
        initData();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The chosen result and the model flags are both reset here, so a later show starts with
        // nothing selected.
        mChildrenGoodResp = null;
        // Adapters exist only after initData got a non-empty list, and both are created together,
        // so checking one covers both.
        if (goodsCateStep2Adapter != null && mGoodsLevel2list != null) {
            clearUpData();
            goodsCateStep2Adapter.notifyDataSetChanged();
            goodsCateStep3Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only a level-3 choice can be confirmed; with none, a toast asks for one and the dialog
        // stays open.
        if (mChildrenGoodResp != null) {
            GoodsTypeSelection event = new GoodsTypeSelection();
            event.setText(mChildrenGoodResp.getName());
            event.setId(mChildrenGoodResp.getId());
            EventBus.getDefault().post(event);
            // Dismiss comes after the event is built because it nulls mChildrenGoodResp.
            dismiss();
            return;
        }
        Toast.makeText(mContext, "请选择一个品类", Toast.LENGTH_SHORT).show();
    }
}
