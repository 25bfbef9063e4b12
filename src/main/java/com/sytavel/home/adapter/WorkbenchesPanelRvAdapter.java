/*
 * Shows a grid or list of service tiles, one per NodeData. Each tile gets an icon loaded by Glide,
 * a name and an unread badge. A tap records the node in the recent list, opens the node's page
 * through AllService, and then posts a string event so that the workspace history can refresh.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.bean.WorkbenchesInfo;
import com.sytavel.home.util.RecentlyMenuDataUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkbenchesPanelRvAdapter  extends RecyclerView.Adapter<WorkbenchesPanelRvAdapter.WorkbenchesPanelViewHolder> {
    private Context mContext;
    /**
     * Read on every bind and never changed by this adapter; null means an empty list.
     */
    private List<WorkbenchesInfo.NodeData> infoList;

    public WorkbenchesPanelRvAdapter(Context mContext, List<WorkbenchesInfo.NodeData> infoList) {
        this.mContext = mContext;
        this.infoList = infoList;
    }

    @NonNull
    @Override
    public WorkbenchesPanelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.user_menu_rv_item, parent, false);
        return new WorkbenchesPanelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkbenchesPanelViewHolder holder, int position) {
        final WorkbenchesInfo.NodeData info = infoList.get(position);
        // The same default drawable is shown while the icon loads and if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.home_theme_study_default)//图片加载出来前，显示的图片
                .error(R.drawable.home_theme_study_default); //错误占位图

        Glide.with(mContext).load(info.getIcon()).apply(options).into(holder.icon_iv);
        holder.name_tv.setText(info.getName());
        // The badge is hidden first because holders are recycled; it shows only when the count is
        // above 0, and the text is still set, so a count of 0 leaves a hidden "0".
        holder.tv_tag.setVisibility(View.GONE);
        if (info.getUnReadCount() > 0) {
            holder.tv_tag.setVisibility(View.VISIBLE);
        }
        holder.tv_tag.setText(String.valueOf(info.getUnReadCount()));
        // The node is captured as final, so the click always acts on the node bound at this time.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加至最近访问
                RecentlyMenuDataUtil.add(info);

                new AllService(mContext).toNextPageByAppUrl(true,info.getPath(),info.getName(),info.getH5Path());

                // A plain String is posted, so subscribers must compare against this exact text.
                EventBus.getDefault().post("event_refresh_workspace_history");
            }
        });


    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0  : infoList.size();
    }


    static class WorkbenchesPanelViewHolder extends RecyclerView.ViewHolder {
        ViewGroup item_layout;
        ImageView icon_iv;
        TextView name_tv, tv_tag;


        public WorkbenchesPanelViewHolder(View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon_iv  = itemView.findViewById(R.id.icon_iv);
            name_tv  = itemView.findViewById(R.id.name_tv);
            tv_tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
