/*
 * Lists the home cards on the settings screen. Each card has a title row, a drag handle and a
 * nested list of its menu entries served by HomeSettingChildRvAdapter. INFO and INFO_SHORT cards
 * have no handle and no long-press. Every other card starts a drag when its title row is
 * long-pressed, passing its holder to OnStartDragListener. isFixedPosition lets drag code ask
 * whether a row is pinned, and swapItems reorders the shared card list as a drag moves.
 */
package com.sytavel.homev2.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.homev2.bean.CardSetInfo;

import java.util.Collections;
import java.util.List;

public class HomeSettingRvAdapter extends RecyclerView.Adapter<HomeSettingRvAdapter.ViewHolder> {

    private Context mContext;
    private List<CardSetInfo> infoList;
    private OnStartDragListener dragListener;

    /**
     * Returns true only when the card's typeCode is "INFO"; "INFO_SHORT" returns false here even
     * though its row has no handle. A null typeCode throws a NullPointerException.
     */
    public boolean isFixedPosition(final int position) {
        boolean isFixedPosition = false;
        CardSetInfo cardSetInfo = infoList.get(position);
        String typeCode = cardSetInfo.getTypeCode();
        if (typeCode.equals("INFO")) {
            isFixedPosition = true;
        }
        // Logs every query under the "devuser" tag, so a drag can produce many log lines.
        Log.i("devuser", "isFixedPosition: " + position + "  isFixed:" + isFixedPosition);
        return isFixedPosition;
    }

    public HomeSettingRvAdapter(Context context, List<CardSetInfo> infoList, OnStartDragListener dragListener) {
        mContext = context;
        this.infoList = infoList;
        this.dragListener = dragListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.x_card_setting_rv_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CardSetInfo info = infoList.get(position);
        holder.card_title_tv.setText(info.getTypeName());
        if (info.getTypeCode().equals("INFO") || info.getTypeCode().equals("INFO_SHORT")) {
            holder.sort_iv.setVisibility(View.GONE);
            // The listener is cleared because a recycled holder may still carry the drag listener
            // of a movable card.
            holder.card_title_ll.setOnLongClickListener(null);
        } else {
            holder.sort_iv.setVisibility(View.VISIBLE);
            holder.card_title_ll.setOnLongClickListener(view -> {
                dragListener.onStartDrag(holder);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });
        }

        //设置子RecyclerView的adapter
        holder.home_setting_child_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter and layout manager are built on every bind. Toggles made in child
        // rows therefore survive only in the MenuListData objects shared with info.getMenuList(),
        // and rebinding rebuilds the child list from them.
        HomeSettingChildRvAdapter homeSettingChildRvAdapter =
                new HomeSettingChildRvAdapter(mContext, info.getTypeCode(), info.getMenuList());
        holder.home_setting_child_rv.setAdapter(homeSettingChildRvAdapter);
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout card_title_ll;

        TextView card_title_tv;
        ImageView sort_iv;
        RecyclerView home_setting_child_rv;

        public ViewHolder(View itemView) {
            super(itemView);
            card_title_ll = itemView.findViewById(R.id.card_title_ll);
            card_title_tv = itemView.findViewById(R.id.card_title_tv);
            sort_iv = itemView.findViewById(R.id.sort_iv);
            home_setting_child_rv = itemView.findViewById(R.id.home_setting_child_rv);
        }
    }

    /**
     * Same contract as the child adapter: the shared list is swapped in place. For example,
     * swapItems(2, 3) on [X, Y, Z, W] gives [X, Y, W, Z].
     */
    public void swapItems(int position1, int position2) {
        Collections.swap(infoList, position1, position2);
        notifyItemMoved(position1, position2);
    }

    /**
     * Called from a movable card's title long-press with that row's holder.
     */
    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

}
