/*
 * Lists the menu entries of one settings card and lets the user flip each entry's isHidden flag
 * directly on the MenuListData objects it was given. menuCode is the owning card's type code; for
 * INFO and INFO_SHORT both toggle controls are hidden. Tapping a toggle writes the flag and
 * rebinds that row, which swaps which control is visible. swapItems reorders the same backing list
 * and reports the move to RecyclerView.
 */
package com.sytavel.homev2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.homev2.bean.CardSetInfo;

import java.util.Collections;
import java.util.List;

public class HomeSettingChildRvAdapter extends RecyclerView.Adapter<HomeSettingChildRvAdapter.ViewHolder> {

    private Context mContext;
    private List<CardSetInfo.MenuListData> infoList;
    /**
     * Compared with equals during every bind, so it must be non-null before the first row is
     * bound.
     */
    private String menuCode;

    public HomeSettingChildRvAdapter(Context context, String menuCode, List<CardSetInfo.MenuListData> infoList) {
        mContext = context;
        this.infoList = infoList;
        this.menuCode = menuCode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.x_card_setting_child_rv_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CardSetInfo.MenuListData info = infoList.get(position);
        holder.menu_name_tv.setText(info.getMenuName());

        // INFO cards get no visible control, so their entries' isHidden cannot be changed from
        // this list.
        if (menuCode.equals("INFO") || menuCode.equals("INFO_SHORT")) {
            holder.menu_show_tv.setVisibility(View.GONE);
            holder.menu_hide_tv.setVisibility(View.GONE);
        } else {
            // isHidden == 1 shows only the hide control; any other value, 0 included, shows only
            // the show control.
            if (info.getIsHidden() == 1) {
                holder.menu_show_tv.setVisibility(View.GONE);
                holder.menu_hide_tv.setVisibility(View.VISIBLE);
            } else {
                holder.menu_show_tv.setVisibility(View.VISIBLE);
                holder.menu_hide_tv.setVisibility(View.GONE);
            }
        }

        // The listener captures this bind's info object. After notifyItemChanged the row is
        // rebound and fresh listeners replace these.
        holder.menu_show_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setIsHidden(1);
                // getAdapterPosition is used instead of the bind-time position, which can go stale
                // after swapItems moves rows.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        holder.menu_hide_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setIsHidden(0);
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView menu_name_tv;
        TextView menu_show_tv;
        TextView menu_hide_tv;
        RecyclerView home_setting_child_rv;

        public ViewHolder(View itemView) {
            super(itemView);
            menu_name_tv = itemView.findViewById(R.id.menu_name_tv);
            menu_show_tv = itemView.findViewById(R.id.menu_show_tv);
            menu_hide_tv = itemView.findViewById(R.id.menu_hide_tv);
            home_setting_child_rv = itemView.findViewById(R.id.home_setting_child_rv);
        }
    }

    /**
     * Collections.swap reorders the caller's own list, so the new order is visible to whoever
     * holds it. Both indices must be in range, or an IndexOutOfBoundsException is thrown. For
     * example, swapItems(1, 2) on [A, B, C] gives [A, C, B], matching notifyItemMoved(1, 2).
     */
    public void swapItems(int position1, int position2) {
        Collections.swap(infoList, position1, position2);
        notifyItemMoved(position1, position2);
    }

}
