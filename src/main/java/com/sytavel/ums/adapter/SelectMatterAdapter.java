/*
 * Fills the rows of a generic CommonAdapter used to choose houses, and acts only on SelectHouse
 * items. The checkbox mirrors the item's selected flag, and a tap is reported over Rxbus with the
 * row position and the item's level.
 */
package com.sytavel.ums.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.sytavel.R;
import com.sytavel.ums.bean.SelectHouse;
import com.sytavel.ums.bean.SelectHouseRb;
import com.sytavel.ums.util.Rxbus;

import java.util.List;

public class SelectMatterAdapter<T> extends CommonAdapter<T> {

    private Context mContext;
    private Activity mActivity;

    public SelectMatterAdapter(Context context, Activity activity, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
        mContext = context;
        mActivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final T t, final int position) {
        // Items of any other type are left as the layout inflated them.
        if (t instanceof SelectHouse){
            SelectHouse selectHouse = (SelectHouse) t;
            holder.setText(R.id.tv_address,selectHouse.getText());
            // Set on every bind, because a recycled row would otherwise keep the check state of
            // another item.
            if (selectHouse.isSelcet()){
                ((CheckBox)holder.getView(R.id.checkbox)).setChecked(true);
            }else {
                ((CheckBox)holder.getView(R.id.checkbox)).setChecked(false);
            }
            holder.getView(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item's flag is not changed here; the event is the only result of the
                    // click.
                    Rxbus.getDefault().send(new SelectHouseRb(position,((SelectHouse) t).getLevel()));
                }
            });
        }
    }
}
