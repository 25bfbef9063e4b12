/*
 * A right-side panel for choosing a goods category in two levels: the caller hands in first-level
 * items with setGoodsLevel2list, tapping one fills the second list with its children, and tapping
 * a child records it as the pick. Selection lives in the isSelected flags of the items themselves
 * plus mChildrenGoodResp, and both are reset when data is bound and on dismiss. The confirm button
 * posts the pick on the default EventBus as a GoodsTypeSelection and closes the panel, or shows a
 * toast when nothing is picked.
 */
package com.sytavel.pageservice.elecbusiness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.sytavel.R;
import com.sytavel.http.bean.response.GoodsCateResp;
import com.sytavel.pageservice.elecbusiness.GoodsTypeSelection;
import com.sytavel.pageservice.elecbusiness.adapter.GoodsCateStep2Adapter;
import com.sytavel.pageservice.elecbusiness.adapter.GoodsCateStep3Adapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 两级联动选择
 */
public class GoodCategoryDialog extends Dialog implements View.OnClickListener {

    private ListView lv;
    private ListView lvChild;
    private View vEmpty;
    private Context mContext;
    private GoodsCateStep2Adapter goodsCateStep2Adapter;
    private GoodsCateStep3Adapter goodsCateStep3Adapter;
    /**
     * Backing list of the second-level adapter; it is refilled in place, so the adapter and the
     * second-level click handler index the same items.
     */
    private ArrayList<GoodsCateResp.Child.Child2> children = new ArrayList<>();
    private List<GoodsCateResp.Child> mGoodsLevel2list;
    /**
     * The second-level item last tapped; null means nothing is picked, which makes confirm show a
     * toast instead of posting.
     */
    private GoodsCateResp.Child.Child2 mChildrenGoodResp;

    public GoodCategoryDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public GoodCategoryDialog(Context context) {
        this(context, R.style.base_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView; with no title bar the window is then sized to wrap its
        // content width and fill the screen height, pinned to the right edge.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Without a window the views are never looked up, so lv stays null and setGoodsLevel2list
        // only stores its list.
        if (window == null) return;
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


        initView();
        initData();
    }

    private void initData() {
        // On a null or empty list only the empty view is shown and no adapters are made, which is
        // why dismiss checks the adapter for null.
        if (mGoodsLevel2list == null || mGoodsLevel2list.isEmpty()) {
            vEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            // Bound items may still carry flags from an earlier use, so they are cleared before
            // the adapters are built.
            clearUpData();
            vEmpty.setVisibility(View.GONE);
        }

        goodsCateStep2Adapter = new GoodsCateStep2Adapter(mContext, mGoodsLevel2list);
        goodsCateStep3Adapter = new GoodsCateStep3Adapter(mContext, children);

        lv.setAdapter(goodsCateStep2Adapter);
        lvChild.setAdapter(goodsCateStep3Adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //先清除之前的数据
                children.clear();
                //清除前一个的选中状态
                for (GoodsCateResp.Child l : mGoodsLevel2list) {
                    if (l.isSelected()) {
                        l.setSelected(false);
                    }
                }
                //设置当前选中状态
                mGoodsLevel2list.get(position).setSelected(true);
                // Adds the tapped item's children to the shared list; mChildrenGoodResp is left as
                // it was, so confirm still reports the last second-level item tapped, even under
                // another parent, until a new one is tapped.
                children.addAll(mGoodsLevel2list.get(position).getChildren());

                goodsCateStep2Adapter.setList(mGoodsLevel2list);
                goodsCateStep3Adapter.setList(children);

                goodsCateStep2Adapter.notifyDataSetChanged();
                goodsCateStep3Adapter.notifyDataSetChanged();
            }
        });

        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears flags under every first-level item, not only the shown one, so at most
                // one second-level flag stays set: pick an item under A, switch to B and pick
                // there, and A's item is cleared.
                for (GoodsCateResp.Child l : mGoodsLevel2list) {
                    for (GoodsCateResp.Child.Child2 c : l.getChildren()) {
                        if (c.isSelected()) {
                            c.setSelected(false);
                        }
                    }
                }
                // position indexes children, the same list the second adapter shows.
                mChildrenGoodResp = children.get(position);
                mChildrenGoodResp.setSelected(true);
                goodsCateStep3Adapter.setList(children);
                goodsCateStep3Adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets every flag at both levels, empties the second list and drops the pick; the adapters
     * are not notified here, so callers do that when views are live.
     */
    private void clearUpData() {
        //清除选择状况
        for (GoodsCateResp.Child child : mGoodsLevel2list) {
            child.setSelected(false);
            for (GoodsCateResp.Child.Child2 childChild : child.getChildren()) {
                childChild.setSelected(false);
            }
        }
        children.clear();
        mChildrenGoodResp = null;
    }

    private void initView() {
        lv = findViewById(R.id.lv);
        lvChild = findViewById(R.id.lv_child);
        vEmpty = findViewById(R.id.v_empty);
        // Only the confirm button routes to onClick, so onClick does not check the view id.
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    /**
     * Each call replaces the list. Once the views exist it runs initData again, which resets all
     * selections; before that, onCreate runs it.
     */
    public void setGoodsLevel2list(List<GoodsCateResp.Child> goodsLevel2list) {
        mGoodsLevel2list = goodsLevel2list;
        if (lv != null) {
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
        // The pick and the item flags are both reset here, so a later show starts with nothing
        // selected.
        mChildrenGoodResp = null;
        if (goodsCateStep2Adapter != null && mGoodsLevel2list != null) {
            clearUpData();
            goodsCateStep2Adapter.notifyDataSetChanged();
            goodsCateStep3Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The event carries the pick's name and id; any receiver subscribes elsewhere on the
        // default bus.
        if (mChildrenGoodResp != null) {
            GoodsTypeSelection goodsTypeSelection = new GoodsTypeSelection();
            goodsTypeSelection.setText(mChildrenGoodResp.getName());
            goodsTypeSelection.setId(mChildrenGoodResp.getId());
            EventBus.getDefault().post(goodsTypeSelection);
            dismiss();
        } else {
            Toast.makeText(mContext, "请选择一个品类", Toast.LENGTH_SHORT).show();
        }
    }
}
