/*
 * Shows the user's service shortcuts as a grid, one ServiceGridItem per row, each with its name
 * and themed icon. The MYREPORT entry also gets a badge with the pending report count. The
 * constructor starts httpGetMineCount at once, and rows bind without a badge until that
 * asynchronous reply stores countServiceOrder and triggers a full redraw. A tap on a row hands the
 * item's path, name and H5 url to AllService for navigation. The rows are the caller's list, which
 * setNodesDate changes in place.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.bean.OaResp;
import com.sytavel.bean.ServiceGridItem;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MineCountReq;
import com.sytavel.http.bean.response.MineCountResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildMineAdapter extends RecyclerView.Adapter<ChildMineAdapter.ChildViewHolder> {
    private List<ServiceGridItem> data = new ArrayList<>();
    private List<ServiceGridItem> temp;
    private Context context;
    private int mainType;
    private OaResp oaResp;
    private String path;
    private boolean isFirst = false;

    /**
     * Report count from the server, held as text. It stays null until a reply with a non-empty
     * count other than "0" arrives.
     */
    private String countServiceOrder;
    private String countCustomerMessage;


    public ChildMineAdapter(Context applicationContext,
                            List<ServiceGridItem> items) {
        // The caller's list is used as is, not copied, and the constructor leaves temp unset.
        data = items;
        context = applicationContext;
        //获取我的报事
        httpGetMineCount();

    }


    @Override
    public @NonNull
    ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Every row uses item_service_hot_grid_item2, whatever the view type.
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_service_hot_grid_item2, viewGroup, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChildViewHolder holder,
                                 final int position) {
        holder.tv_title.setText(data.get(position).getServiceName());
        // The description view is hidden on every row.
        holder.tv_des.setVisibility(View.GONE);
        // Icon loading is skipped when the item has no icon text.
        if (!TextUtils.isEmpty(data.get(position).getIcon())) {
            //加载图标，兼容暗黑模式
            AppUtil.loadDiffThemeImage(context, data.get(position).getIcon(),
                    data.get(position).getServiceName(), holder.iv_icon, "1");
        }

        // getPath must be non-null for every item. The badge can be shown only on the MYREPORT
        // row.
        if (data.get(position).getPath().equals("MYREPORT")) {//我的报事
            // Both checks are needed: an empty count and a count of "0" each hide the badge, while
            // a count such as "3" shows 3.
            if (!TextUtils.isEmpty(countServiceOrder) && !TextUtils.equals(countServiceOrder, "0")) {
                //显示角标
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag.setText(countServiceOrder);

            } else {
                holder.tv_tag.setVisibility(View.GONE);

            }
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }

        // position is captured at bind time, and the listener reads the item at that index when
        // the row is tapped.
        holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllService allService = new AllService(context);
                allService.toNextPageByAppUrl(true, data.get(position).getPath(), data.get(position).getServiceName(),
                        data.get(position).getAppH5Url());
            }
        });
    }

    public void setDate() {
        // Does nothing while temp is null; otherwise copies temp back into data and redraws.
        if (temp == null) return;
        data.clear();
        data.addAll(temp);
        notifyDataSetChanged();
    }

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
     * Asks for the counts of the user stored under park_user_id in the park stored under park_id.
     * A null reply or null data is ignored, and only a non-empty count other than "0" is stored.
     * Storing it triggers notifyDataSetChanged, which rebinds the MYREPORT row with its badge.
     */
    private void httpGetMineCount() {
        RequestService service = RetrofitFactory.getInstance(context).create(RequestService.class);
        MineCountReq mineCountReq = new MineCountReq();
        mineCountReq.setCustomerUserId(SPUtils.get("park_user_id"));
        mineCountReq.setParkId(SPUtils.get("park_id"));

        service.getMineCount(mineCountReq).enqueue(new MyCallback<Result<MineCountResp>>(context) {
            @Override
            protected void onSuccess(Result<MineCountResp> response) {
                if (response == null || response.getData() == null) return;
                MineCountResp mineCountList = response.getData();
                //获取数据
                if (!TextUtils.isEmpty(mineCountList.getCountServiceOrder()) &&
                        !TextUtils.equals(mineCountList.getCountServiceOrder(), "0")) {
                    countServiceOrder = mineCountList.getCountServiceOrder();
                    ChildMineAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * Requests getCnt for the stored park_id with an empty second argument. Success clears
     * isFirst; failure is ignored.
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
     * Replaces the rows in place, so the caller's list changes too; data must be non-null.
     */
    public void setNodesDate(List<ServiceGridItem> lists) {
        data.clear();
        data.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Row click callback with the clicked view and its adapter position.
     */
    public interface onClickListener {
        void onClick(View view, int position);
    }
}
