/*
 * Lists seller orders in a RecyclerView, with one extra trailing footer row that shows loading or
 * no-more-data. Each order picks its layout from its detail count: zero or one detail uses the
 * single layout with the first product's photo, name, spec and quantity. Two or more use the multi
 * layout, which fills a horizontal strip of product images through OrderGoodsListAdapter. Tapping
 * a row or any of its images opens SellerOrderDetailsActivity with the order id. The confirm-send
 * button posts state "2" to the handle-order endpoint and, on success, posts a string event on the
 * default EventBus. The footer holder is cached so callers can switch its state through
 * getLoadMoreViewHolder.
 */
package com.sytavel.pageservice.elecbusiness.fragment.ordermgt.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.OrderHandleReq;
import com.sytavel.http.bean.response.SellerOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.SellerOrderDetailsActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderMgtAdapter extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * The view-type values are returned by getItemViewType and switched on in onCreateViewHolder;
     * the two must stay in step.
     */
    public static final int TYPE_SINGLE_ITEM = 0; // 单件商品
    public static final int TYPE_MULTI_ITEM = 1; // 多件商品
    /**
     * Used only for the last adapter position.
     */
    public static final int TYPE_FOOTER = 2; // 底部

    private Context mContext;
    /**
     * Holders read this list directly on each bind, so its positions must match what the adapter
     * was last notified of.
     */
    private List<SellerOrderListResp.Item> mList;
    /**
     * Most recently created footer holder; null until RecyclerView first asks for a footer view.
     */
    private LoadMoreViewHolder mLoadMoreViewHolder;

    public OrderMgtAdapter(Context context, List<SellerOrderListResp.Item> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SINGLE_ITEM:
                return new SingleItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_mgt_single, parent, false));
            case TYPE_MULTI_ITEM:
                return new MultiItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_mgt_multi, parent, false));
            case TYPE_FOOTER:
                // The cached footer holder is returned again unless its view is still attached;
                // then a new one is made and cached. Callers reach the latest through
                // getLoadMoreViewHolder to switch between loading and no-more-data.
                if (mLoadMoreViewHolder == null || mLoadMoreViewHolder.itemView.getParent() != null) {
                    mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_load_more, parent, false));
                }
                return mLoadMoreViewHolder;
        }
        // Reached only for a view type other than the three above, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    /**
     * A null list gives 0, so there is no footer either; an empty list gives 1, only the footer.
     * With 3 orders the count is 4: positions 0 to 2 are orders and 3 is the footer.
     */
    @Override
    public int getItemCount() {
        // 末尾多出一项作为加载更多的底部
        return mList == null ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, so mList is non-null in the else branch, because
        // a null list gives no positions.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            SellerOrderListResp.Item data = mList.get(position);
            List<SellerOrderListResp.Item.Detail> detailOrderItems = data.getDetailOrderItems();
            // Orders whose detail list is null or empty fall back to the single layout, whose bind
            // stops after setting the click listeners, order number, status and price.
            if (detailOrderItems != null && !detailOrderItems.isEmpty()) {
                // An order with 1 detail gets the single layout; one with 3 details gets the multi
                // layout.
                if (detailOrderItems.size() == 1) {
                    return TYPE_SINGLE_ITEM;
                } else {
                    return TYPE_MULTI_ITEM;
                }
            } else {
                return TYPE_SINGLE_ITEM;
            }
        }
    }

    /**
     * Returns null if no footer has been created yet, so callers must check before calling
     * showLoading or showNoMoreData.
     */
    public LoadMoreViewHolder getLoadMoreViewHolder() {
        return mLoadMoreViewHolder;
    }

    /**
     * 处理订单，如发货
     * 
     * @param orderId 订单ID
     * @param handleCode 处理码
     */
    private void httpHandleOrder(String orderId, String handleCode) {
        // The service is created from RetrofitFactory on every call, using the adapter's context.
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        OrderHandleReq req = new OrderHandleReq();
        req.setId(orderId);
        // Both callers pass "2", the code that fillStatus shows as shipped (已发货), so sending moves
        // an order from awaiting shipment to shipped.
        req.setOrderState(handleCode);
        requestService.handleOrder(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // No row is changed here; the list changes only if a receiver of this EventBus
                // string reloads the data and the adapter is notified.
                EventBus.getDefault().post("event_refresh_ds_seller_order_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // The failure message from MyCallback is shown as a toast; the row keeps its old
                // status.
                ToastUtils.show(mContext, msg);
            }
        });
    }


    /**
     * Binds orders with exactly one detail, or none, in which case only the order-level fields are
     * filled.
     */
    private class SingleItemViewHolder extends MyViewHolder {
        private TextView tvOrderNo;
        private TextView tvStatus;
        private ImageView ivPhoto;
        private TextView tvProdName;
        private TextView tvSpec;
        private TextView tvNum;
        private TextView tvGoodsSum;
        private TextView tvPrice;
        private TextView tvSendConfirm;

        public SingleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvProdName = itemView.findViewById(R.id.tv_prod_name);
            tvSpec = itemView.findViewById(R.id.tv_spec);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvGoodsSum = itemView.findViewById(R.id.tv_goods_sum);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvSendConfirm = itemView.findViewById(R.id.tv_send_confirm);
        }

        @Override
        public void updateViewData(int position) {
            // A null entry returns before any view or listener is touched.
            SellerOrderListResp.Item data = mList.get(position);
            if (data == null)
                return;
            // Listeners are set on each bind and capture this position's order, so a reused holder
            // acts on the order it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SellerOrderDetailsActivity.class);
                    intent.putExtra("id", data.getId());
                    mContext.startActivity(intent);
                }
            });
            tvSendConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpHandleOrder(data.getId(), "2");
                }
            });
            List<SellerOrderListResp.Item.Detail> detailOrderItems = data.getDetailOrderItems();
            tvOrderNo.setText("订单号：" + data.getOrderNo());
            // fillStatus also decides whether the confirm-send button is visible.
            fillStatus(data.getOrderState());
            // The price is passed to the R.string.money format string as the only argument.
            tvPrice.setText(String.format(mContext.getString(R.string.money), data.getPrice()));
            // Without details the goods views below are cleared and not filled.
            if (detailOrderItems == null || detailOrderItems.isEmpty()) {
                ivPhoto.setImageDrawable(null);
                tvProdName.setText("");
                tvSpec.setText("");
                tvNum.setText("");
                return;
            }
            // Only the first detail is read; getItemViewType sends a list with two or more details
            // to the multi layout instead.
            SellerOrderListResp.Item.Detail detail = detailOrderItems.get(0);
            ImageUtils.displayImage(detail.getProdImageUrl(), ivPhoto, ImageUtils.getDefaultPic());
            tvProdName.setText(detail.getProdName());
            // A null or empty spec leaves the spec line blank instead of showing the label alone.
            if (!TextUtils.isEmpty(detail.getSpec())) {
                tvSpec.setText("规格：" + detail.getSpec());
            } else {
                tvSpec.setText("");
            }
            tvNum.setText("数量：" + detail.getGoodsNum());
            // Hard-coded to one, because this layout is only chosen for a single detail, and the
            // no-detail case returned above.
            tvGoodsSum.setText("共1件商品");
        }

        /**
         * Maps status codes to labels: "1" awaiting shipment with the send button shown, "2"
         * shipped, "3" completed, "5" cancelled. Any other code clears the label and hides the
         * button. A null or empty status returns at once and leaves the label and button as they
         * were.
         */
        private void fillStatus(String status) {
            if (TextUtils.isEmpty(status)) {
                return;
            }
            switch (status) {
                case "1":
                    tvStatus.setText("待发货");
                    tvSendConfirm.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tvStatus.setText("已发货");
                    tvSendConfirm.setVisibility(View.GONE);
                    break;
                case "3":
                    tvStatus.setText("已完成");
                    tvSendConfirm.setVisibility(View.GONE);
                    break;
                case "5":
                    tvStatus.setText("已取消");
                    tvSendConfirm.setVisibility(View.GONE);
                    break;
                default:
                    tvStatus.setText("");
                    tvSendConfirm.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Binds orders with two or more details, showing the item count and a horizontal strip of
     * product images.
     */
    private class MultiItemViewHolder extends MyViewHolder {
        // 订单号
        private TextView tvOrderNo;
        // 状态
        private TextView tvStatus;
        // 商品图片列表
        private RecyclerView rvGoods;
        // 共几件商品
        private TextView tvGoodsSum;
        // 小计
        private TextView tvPrice;
        // 确认发货
        private TextView tvSendConfirm;

        public MultiItemViewHolder(@NonNull final View itemView) {
            super(itemView);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no); // 订单号
            tvStatus = itemView.findViewById(R.id.tv_status); // 状态
            tvGoodsSum = itemView.findViewById(R.id.tv_goods_sum); // 共几件商品
            tvPrice = itemView.findViewById(R.id.tv_price); // 小计
            tvSendConfirm = itemView.findViewById(R.id.tv_send_confirm); // 确认发货
            rvGoods = itemView.findViewById(R.id.rv_goods); // 商品图片列表
            // The layout manager and item decoration are set once, in the constructor, because the
            // holder is reused; adding the decoration on each bind would stack it.
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvGoods.addItemDecoration(new CommonItemDecoration(10, 0));
        }

        @Override
        public void updateViewData(int position) {
            final SellerOrderListResp.Item data = mList.get(position);
            if (data == null)
                return;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SellerOrderDetailsActivity.class);
                    intent.putExtra("id", data.getId());
                    mContext.startActivity(intent);
                }
            });
            tvSendConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 发货
                    httpHandleOrder(data.getId(), "2");
                }
            });
            List<SellerOrderListResp.Item.Detail> detailOrderItems = data.getDetailOrderItems();
            // getItemViewType chooses this layout only for two or more details, so this return is
            // not reached for orders it routes here; if reached, it stops before the order number
            // and status are set.
            if (detailOrderItems == null)
                return;
            tvOrderNo.setText("订单号：" + data.getOrderNo());
            fillStatus(data.getOrderState());
            // For example, 3 details give "共3件商品".
            tvGoodsSum.setText("共" + detailOrderItems.size() + "件商品");
            tvPrice.setText(String.format(mContext.getString(R.string.money), data.getPrice()));
            // Image URLs are collected in detail order; a null URL is passed through to ImageUtils
            // as it is.
            List<String> imgList = new ArrayList<>();
            for (SellerOrderListResp.Item.Detail detail : detailOrderItems) {
                imgList.add(detail.getProdImageUrl());
            }
            // A new child adapter is made on each bind, so the strip always shows this order's
            // images. Tapping any thumbnail opens the same details page as tapping the row.
            rvGoods.setAdapter(new OrderGoodsListAdapter(mContext, imgList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SellerOrderDetailsActivity.class);
                    intent.putExtra("id", data.getId());
                    mContext.startActivity(intent);
                }
            }));
        }

        /**
         * Same mapping as SingleItemViewHolder.fillStatus; a change to the status codes must be
         * made in both.
         */
        private void fillStatus(String status) {
            if (TextUtils.isEmpty(status)) {
                return;
            }
            switch (status) {
                case "1":
                    tvStatus.setText("待发货");
                    tvSendConfirm.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tvStatus.setText("已发货");
                    tvSendConfirm.setVisibility(View.GONE);
                    break;
                case "3":
                    tvStatus.setText("已完成");
                    tvSendConfirm.setVisibility(View.GONE);
                    break;
                case "5":
                    tvStatus.setText("已取消");
                    tvSendConfirm.setVisibility(View.GONE);
                    break;
                default:
                    tvStatus.setText("");
                    tvSendConfirm.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Footer row; its state is set only from outside through showLoading and showNoMoreData, not
     * by binding.
     */
    public class LoadMoreViewHolder extends MyViewHolder {
        private LinearLayout llLoading;
        private LinearLayout llNoMoreData;

        public LoadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            llLoading = itemView.findViewById(R.id.ll_loading);
            llNoMoreData = itemView.findViewById(R.id.ll_no_more_data);
        }

        /**
         * Intentionally empty, so rebinding the footer keeps whatever state the caller last set.
         */
        @Override
        public void updateViewData(int position) {

        }

        public void showLoading() {
            llLoading.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
        }

        /**
         * Passing false hides both sections: the footer row stays in the list but shows nothing.
         */
        public void showNoMoreData(boolean show) {
            if (show) {
                llLoading.setVisibility(View.GONE);
                llNoMoreData.setVisibility(View.VISIBLE);
            } else {
                llLoading.setVisibility(View.GONE);
                llNoMoreData.setVisibility(View.GONE);
            }
        }
    }
}
