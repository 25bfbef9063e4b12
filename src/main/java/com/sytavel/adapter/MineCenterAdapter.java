/*
 * Fills a grid of personal-center entries with an icon and a label, plus a count badge for one
 * entry. The badge value lives in total, which notifyDate sets before redrawing the grid.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.ServiceGridItem;
import com.sytavel.ums.util.AppUtil;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class MineCenterAdapter extends MyBaseAdapter<ServiceGridItem> {


    private Context context;
    private int total;
    private boolean isNetRefresh;


    public MineCenterAdapter(Context context, List<ServiceGridItem> list) {
        super(context, list, R.layout.item_mine_grid);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ServiceGridItem item) {

        // The icon is loaded only when the item has one; the item's service name and "1" are
        // passed along to the theme-aware loader.
        if (!TextUtils.isEmpty(item.getIcon())) {
            AppUtil.loadDiffThemeImage(mContext,item.getIcon(),item.getServiceName(),(ImageView) holder.getView(R.id.iv),"1");
           }
        holder.getView(R.id.tv_msg_count).setTag(holder.mPosition);
        // Only the MY_APPLY item can show the badge, so other items always hide it.
        if (!TextUtils.isEmpty(item.getPath()) && item.getPath().equals("MY_APPLY")) {
            if(holder.getView(R.id.tv_msg_count).getTag()!=null&&holder.getView(R.id.tv_msg_count).getTag().equals(holder.mPosition)){
                // A zero total hides the badge; e.g. a total of 5 shows "5".
                if(total!=0){
                    (( TextView)holder.getView(R.id.tv_msg_count)).setVisibility(View.VISIBLE);
                    (( TextView)holder.getView(R.id.tv_msg_count)).setText(total+"");
                }else{
                  (( TextView)holder.getView(R.id.tv_msg_count)).setVisibility(View.GONE);
                }
            }else{
                (( TextView)holder.getView(R.id.tv_msg_count)).setVisibility(View.GONE);
            }

        }else{
            (( TextView)holder.getView(R.id.tv_msg_count)).setVisibility(View.GONE);
        }



        ((TextView) holder.getView(R.id.tv)).setText(item.getText());
    }

    /**
     * Stores the badge count and redraws every cell, so the MY_APPLY cell picks up the new number;
     * passing 0 hides the badge.
     */
    public void notifyDate(int total){
        this.total = total;
        this.notifyDataSetChanged();
    }
}
