/*
 * Generic BaseAdapter for ListView and GridView. getView gets a recycled or new ViewHolder for
 * mItemLayoutId and passes it, with the item, to the subclass's convert, which fills the row. The
 * adapter keeps the caller's list object, so call setDatas or notifyDataSetChanged after changes.
 * checkMap records one chosen position, separate from the data list.
 */
package com.elvivia.lib_comview.view.baseadp;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView通用适配器，另带单选记录：checkMap里最多一个位置为true。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected final int mItemLayoutId;
    /**
     * 单选状态，position -> 是否选中
     */
    protected SparseBooleanArray checkMap = new SparseBooleanArray();

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before data arrives, but getItem
        // still needs a non-null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item);

    /**
     * 换一份数据并刷新
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 清掉其它选中，只把position设成checked
     */
    public void setCheckAtPosFalse(int position, boolean checked) {
        // Clearing first keeps at most one entry. Passing false leaves no position checked, so
        // getCheckAtPos returns -1.
        checkMap.clear();
        checkMap.put(position, checked);
    }

    /**
     * 选中的位置，没有选中时返回-1
     */
    public int getCheckAtPos() {
        for (int i = 0; i < checkMap.size(); i++) {
            if (checkMap.valueAt(i)) {
                return checkMap.keyAt(i);
            }
        }
        return -1;
    }
}
