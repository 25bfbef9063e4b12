/*
 * Shows shortcut menu tiles in which the last position always becomes a fixed "all" entry and
 * every other position opens its service. View type comes only from position, so the last element
 * of the list is still counted but its own fields are never shown. A normal tile first records
 * itself as recently used, then navigates through AllService and logs an analytics point. The
 * "all" tile posts an EventBus event so that a subscriber can switch to the workbench.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.bean.UserMenuInfo;
import com.sytavel.home.bean.WorkbenchesInfo;
import com.sytavel.home.util.RecentlyMenuDataUtil;
import com.sytavel.home.util.XHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserMenuRvAdapter extends RecyclerView.Adapter<UserMenuRvAdapter.UserMenuRvViewHolder> {

    private Context mContext;
    private List<UserMenuInfo.TopMenu> topMenuList;
    /**
     * Both types inflate the same layout; they differ only in how onBindViewHolder fills it.
     */
    private final int TYPE_NORMAL = 0, TYPE_ADD = 1;

    public UserMenuRvAdapter(Context mContext, List<UserMenuInfo.TopMenu> topMenuList) {
        this.mContext = mContext;
        this.topMenuList = topMenuList;
    }

    @Override
    public UserMenuRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_menu_rv_item, parent, false);
        return new UserMenuRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserMenuRvViewHolder holder, int position) {
        UserMenuInfo.TopMenu topMenu = topMenuList.get(position);
        // getItemViewType compares the position with getItemCount, so the last slot takes the else
        // branch whatever its data holds.
        if (holder.getItemViewType() == TYPE_NORMAL) {
            Glide.with(mContext).load(topMenu.getIcon()).into(holder.icon_iv);
            holder.name_tv.setText(topMenu.getName());
            // The tag shows only when the unread count is positive, though its text is set in both
            // cases.
            holder.tv_tag.setVisibility(topMenu.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
            holder.tv_tag.setText(String.valueOf(topMenu.getUnReadCount()));
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the tile in the recent menu list before navigating, so the recent
                    // list updates even if the next page fails to open.
                    RecentlyMenuDataUtil.add(new WorkbenchesInfo.NodeData(topMenu.getId(),
                            topMenu.getIcon(),
                            topMenu.getName(),
                            topMenu.getPath(),
                            topMenu.getH5Path()));
                    new AllService(mContext).toNextPage(true, topMenu.getPath(), topMenu.getName(),
                            topMenu.getH5Path(), false, "");
                    // The analytics point name is the fixed prefix followed by the tile's name.
                    XHelper.INSTANCE().init(mContext).point("首页-常用服务-" + topMenu.getName());
                }
            });
        } else {
            // The fixed icon and label replace whatever this slot's data holds; the tag is left as
            // the layout defines it.
            holder.icon_iv.setImageResource(R.drawable.user_menu_more_icon);
            holder.name_tv.setText("全部");
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends a shared constant through the default EventBus; any subscriber
                    // registered for it handles the switch.
                    EventBus.getDefault().post(com.elvivia.lib_comgrids.utils.Constants.EVENT_CHANGE_TO_WORK_BENCH);
                    XHelper.INSTANCE().init(mContext).point("首页-常用服务-全部");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return topMenuList == null ? 0 : topMenuList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With five items, positions 0 to 3 are normal and 4 is the "all" tile; with one item,
        // position 0 is the "all" tile.
        return position == getItemCount() - 1 ? TYPE_ADD : TYPE_NORMAL;
    }

    static class UserMenuRvViewHolder extends RecyclerView.ViewHolder {
        ViewGroup item_layout;
        ImageView icon_iv;
        TextView name_tv;
        TextView tv_tag;

        public UserMenuRvViewHolder(View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            tv_tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
