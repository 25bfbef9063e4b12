/*
 * Shows a grid of park activity items in a RecyclerView, with the row layout and row background
 * picked by the path string given at construction. onCreateViewHolder maps path to one of several
 * grid layouts and falls back to item_service_hot_grid_item2. onBindViewHolder only restyles the
 * row container and sets no text or image. The item list is shared with the caller: data and temp
 * both refer to the constructor's list, and setNodesDate and setDate rewrite it in place before
 * asking the RecyclerView to redraw every row.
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
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> {
    /**
     * Holds the rows shown; getItemCount reads its size and treats null as zero. The constructors
     * replace this initial empty list with the caller's list.
     */
    private List<ParkActivityListResp.Item> data = new ArrayList<>();
    /**
     * Refers to the very same list object as data, not a snapshot, so any change made to data is
     * also seen through temp.
     */
    private List<ParkActivityListResp.Item> temp;
    private Context context;
    private int mainType;
    private OaResp oaResp;
    /**
     * Chooses the layout and background. It is compared with equals, so it must be non-null before
     * the first row is created or bound.
     */
    private String path;
    /**
     * Cleared when the getCnt request in httpGetConfirmMsg succeeds.
     */
    private boolean isFirst = false;


    public ActionsAdapter(Context applicationContext,
                          List<ParkActivityListResp.Item> items,
                          int viewType, String path) {
        data = items;
        temp = items;
        context = applicationContext;
        mainType = viewType;
        this.path = path;
    }

    public ActionsAdapter(Context applicationContext,
                          List<ParkActivityListResp.Item> items,
                          int viewType,
                          String path, boolean isFirst) {
        data = items;
        temp = items;
        context = applicationContext;
        mainType = viewType;
        this.path = path;
        this.isFirst = isFirst;
    }


    @Override
    public @NonNull
    ActionsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Matching is exact and case-sensitive. HOME_GROUP_TYPE2, SOURCE_SHARE and any unlisted
        // path all inflate item_service_hot_grid_item2.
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
        } else if (path.equals("RECENT_ACTIVITY")) {
            view =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_service_hot_grid_item6, viewGroup, false);
        } else {
            view =
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_service_hot_grid_item2, viewGroup, false);
        }
        return new ActionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ActionsViewHolder holder,
                                 final int position) {
        // position % 3 cycles through three borders: positions 0, 3 and 6 get border3, positions
        // 1, 4 and 7 get border4, and positions 2, 5 and 8 get border5. The chosen layout must
        // contain ll_hot_item, or the holder field is null here.
        if (path.equals("RECOMMEND_SERVICE")) {
            int num = position % 3;
            if (num == 0) {
                holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border3));
            } else if (num == 1) {
                holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border4));
            } else if (num == 2) {
                holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border5));
            }
        } else if (path.equals("TOP_TAG")) {
            // TOP_TAG rows are filled with the theme colour; rows for other paths keep the
            // layout's own background.
            holder.ll_hot_item.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
        }

    }

    /**
     * The copy is taken first because temp and data are one list. Without it, clearing data would
     * also empty temp and addAll would add nothing. The method ends with a full redraw.
     */
    public void setDate() {
        List<ParkActivityListResp.Item> copy = new ArrayList<>(temp);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once by id. A layout that lacks one of these ids leaves that field
     * null.
     */
    public static class ActionsViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_des;
        public ImageView iv_icon;
        public TextView tv_tag;
        public LinearLayout ll_hot_item;
        public TextView tv_time;

        public ActionsViewHolder(View itemView) {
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
            tv_time =
                    (TextView) itemView.findViewById(R.id.tv_time);

        }
    }



    /**
     * Fetches a count for the park id stored under park_id, with an empty second argument. Only a
     * success changes state, by clearing isFirst; failures are ignored.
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
     * Replaces the rows in place, so the list passed to the constructor changes as well, and data
     * must be non-null. Ends with notifyDataSetChanged, which redraws every row.
     */
    public void setNodesDate(List<ParkActivityListResp.Item> lists) {
        data.clear();
        data.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Click callback that carries the clicked view and its adapter position.
     */
    public interface onClickListener {
        void onClick(View view, int position);
    }
}
