/*
 * Shows grid rows for MainSerListResp service nodes in a RecyclerView, picking the row layout and
 * background from a path string. It works like ActionsAdapter but has no RECENT_ACTIVITY layout,
 * so that path falls back to item_service_hot_grid_item2. Binding only restyles the row container.
 * The constructor keeps a snapshot in temp, so setNodesDate can replace the rows and setDate can
 * bring the original rows back. Both edit the caller's list in place and then redraw all rows.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.bean.OaResp;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.bean.MainSerListResp;

import java.util.ArrayList;
import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildViewHolder> {
    private List<MainSerListResp.DataBean.NodesBean> data = new ArrayList<>();
    /**
     * Snapshot of the constructor's items, or null when none were given; setDate copies it back
     * into data.
     */
    private List<MainSerListResp.DataBean.NodesBean> temp;
    private Context context;
    private int mainType;
    private OaResp oaResp;
    /**
     * Must be non-null, because onCreateViewHolder and onBindViewHolder call equals on it.
     */
    private String path;
    /**
     * Cleared by a successful httpGetConfirmMsg.
     */
    private boolean isFirst = false;


    public ChildAdapter(Context applicationContext,
                        List<MainSerListResp.DataBean.NodesBean> items,
                        int viewType, String path) {
        // data refers to the caller's list without a copy, and temp keeps a copy of it.
        // setNodesDate therefore changes the caller's list as well.
        data = items;
        temp = items == null ? null : new ArrayList<>(items);
        context = applicationContext;
        mainType = viewType;
        this.path = path;
    }

    public ChildAdapter(Context applicationContext,
                        List<MainSerListResp.DataBean.NodesBean> items,
                        int viewType,
                        String path, boolean isFirst) {
        data = items;
        temp = items == null ? null : new ArrayList<>(items);
        context = applicationContext;
        mainType = viewType;
        this.path = path;
        this.isFirst = isFirst;
    }


    @Override
    public @NonNull
    ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Matching is exact. HOME_GROUP_TYPE2, SOURCE_SHARE, RECENT_ACTIVITY and any other
        // unlisted path use item_service_hot_grid_item2.
        if (path.equals("RECOMMEND_SERVICE")) {
            view =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_service_hot_grid_item3, viewGroup, false);

        } else if (path.equals("HOME_GROUP_TYPE2")) {
            view =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_service_hot_grid_item2, viewGroup, false);
        } else if (path.equals("HOME_GROUP_TYPE1")) {
            view =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_service_hot_grid_item, viewGroup, false);
        } else if (path.equals("SOURCE_SHARE")) {
            view =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_service_hot_grid_item2, viewGroup, false);
        } else if (path.equals("TOP_TAG")) {
            view =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_service_hot_grid_item4, viewGroup, false);
        } else if (path.equals("TODAY_STUDY")) {
            view =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_service_hot_grid_item5, viewGroup, false);
        }else {
            view =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_service_hot_grid_item2, viewGroup, false);
        }
        return new ChildAdapter.ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChildViewHolder holder,
                                 final int position) {
        // Colours cycle in threes: position 4 gives 4 % 3 = 1, so it gets border4. TOP_TAG rows
        // and rows for other paths keep the layout's background.
        if (path.equals("RECOMMEND_SERVICE")) {
            int num = position % 3;
            if (num == 0) {
                holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border3));
            } else if (num == 1) {
                holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border4));
            } else if (num == 2) {
                holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border5));
            }
        }else if (path.equals("TOP_TAG")) {

        }
    }

    /**
     * Restores the construction-time snapshot, undoing any setNodesDate call. Because temp is a
     * separate copy, clearing data does not empty it. Requires non-null items at construction,
     * since data and temp would otherwise both be null.
     */
    public void setDate() {
        data.clear();
        data.addAll(temp);
        notifyDataSetChanged();
    }

    /**
     * Holds the row views found by id; unlike ActionsAdapter's holder, it has no tv_time.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_des;
        public ImageView iv_icon;
        public TextView tv_tag;
        public LinearLayout ll_hot_item;

        public ChildViewHolder(View itemView) {
            super(itemView);
            tv_title =
                    (TextView) itemView.findViewById(R.id.tv_title);
            tv_des =
                    (TextView) itemView.findViewById(R.id.tv_des);
            iv_icon =
                    (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_tag =
                    (TextView) itemView.findViewById(R.id.tv_tag);
            ll_hot_item =
                    (LinearLayout) itemView.findViewById(R.id.ll_hot_item);
        }
    }




    /**
     * Sends getCnt for the stored park_id with an empty second argument. Success clears isFirst;
     * failure does nothing.
     */
    private void httpGetConfirmMsg() {
        RequestService service = RetrofitFactory.getInstance(context).create(RequestService.class);
        service.getCnt(SPUtils.get("park_id"), "").enqueue(new MyCallback<Result<OaResp>>(context) {
            @Override
            protected void onSuccess(Result<OaResp> response) {
                isFirst = false;
            }

            @Override
            protected void onFail(String errorMsg, int errorCode) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Replaces the rows in place. temp is untouched, so setDate can still restore the original
     * list.
     */
    public void setNodesDate(List<MainSerListResp.DataBean.NodesBean> lists) {
        data.clear();
        data.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Callback for a click on a row, given its view and adapter position.
     */
    public interface onClickListener {
        void onClick(View view, int position);
    }
}
