/*
 * Supplies grid cells for a RecyclerView from a list of node beans. A path string, fixed at
 * construction, picks both the cell layout and, for one path, the cell background.
 * onCreateViewHolder inflates one of three layouts by path, and the holder looks up the title,
 * description, tag, icon and container views once. onBindViewHolder then only sets the container's
 * background. The item count follows the list size and is zero when the list is null.
 */
package com.elvivia.lib_comgrids.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvivia.lib_comgrids.R;
import com.elvivia.lib_comgrids.bean.MainSerListResp;

import java.util.List;

/**
 * Title： RecyclerView多Item布局-子Adapter，适用于单一Item
 **/

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildViewHolder> {

    private List<MainSerListResp.DataBean.NodesBean> data = null;
    private Context context;
    private int mainType;
    private String path;// 决定Item布局和背景



    /**
     * path must not be null, because both onCreateViewHolder and onBindViewHolder call equals on
     * it, so a null path throws on the first cell.
     */
    public ChildAdapter(Context context, List<MainSerListResp.DataBean.NodesBean> data, int mainType,String path) {
        this.data = data;
        this.context = context;
        this.mainType = mainType;
        this.path=path;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View child_view ;
        if (path.equals("RECOMMEND_SERVICE")){
            child_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_hot_grid_item3, parent, false);
        }else if (path.equals("HOME_GROUP_TYPE2")){
            child_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_hot_grid_item2, parent, false);
        }else if (path.equals("HOME_GROUP_TYPE1")){
            child_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_hot_grid_item, parent, false);
        }else if (path.equals("SOURCE_SHARE")){
            child_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_hot_grid_item2, parent, false);
        }else{
            child_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_hot_grid_item2, parent, false);
        }
        return new ChildViewHolder(child_view);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, final int position) {

        // 推荐服务的Item按位置轮换三种背景
        if (path.equals("RECOMMEND_SERVICE")){
            // For example, position 4 gives 4%3=1 and so background_border4, while position 6
            // gives 0 and background_border3. The three branches cover every remainder of a
            // non-negative position.
            int i = position%3;
            if (i==0){
                holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border3));
            }else if (i==1){
                holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border4));
            }else if (i==2){
                holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border5));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return data == null ? 0 : data.size();
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are found once per inflated cell so later binds can reuse them, and
         * findViewById leaves a field null when the chosen layout has no view with that id.
         */
        public TextView tv_title, tv_des,tv_tag;
        public ImageView iv_icon;
        public LinearLayout ll_hot_item;

        public ChildViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            ll_hot_item=view.findViewById(R.id.ll_hot_item);
        }
    }

    /**
     * Callback shape that receives the tapped view and its adapter position.
     */
    public interface onClickListener {
        void onClick(View view, int position);
    }
}
