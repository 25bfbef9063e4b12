/*
 * Feeds a seller's order list into a RecyclerView and appends one footer row after the orders.
 * getItemViewType picks a layout for each order from how many detail entries it has: none or one
 * goes to the single-product holder, and two or more go to the multi-product holder. The
 * multi-product holder nests a horizontal OrderGoodsListAdapter of product images. In both order
 * holders a row tap opens SellerOrderDetailsActivity with the order id, and the send button posts
 * a state change to the server, then broadcasts a refresh event on success. The footer holder is
 * kept in a field so outside code can switch it between loading and no-more-data through
 * getLoadMoreViewHolder.
 */
package com.sytavel.elecbusiness.fragment.ordermgt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.elecbusiness.SellerOrderDetailsActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.OrderHandleReq;
import com.sytavel.http.bean.response.SellerOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName OrderMgtAdapter
 * @Description 订单管理列表
 */
public class OrderMgtAdapter extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * These are the view-type codes returned by getItemViewType and switched on in
     * onCreateViewHolder; the footer type is used only for the last position.
     */
    public static final int TYPE_SINGLE_ITEM = 0;
    public static final int TYPE_MULTI_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    private Context mContext;
    /**
     * Holders read this list by adapter position, so position i maps to mList.get(i) for every row
     * except the footer.
     */
    private List<SellerOrderListResp.Item> mList;
    /**
     * Built on the first footer request and reused while its view is not attached.
     * getLoadMoreViewHolder returns null until then.
     */
    private LoadMoreViewHolder mLoadMoreViewHolder;

    public OrderMgtAdapter(Context context, List<SellerOrderListResp.Item> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SINGLE_ITEM:
                return new SingleItemViewHolder(LayoutInflater
                        .from(mContext).inflate(R.layout.item_order_mgt_single, parent, false));
            case TYPE_MULTI_ITEM:
                return new MultiItemViewHolder(LayoutInflater
                        .from(mContext).inflate(R.layout.item_order_mgt_multi, parent, false));
            case TYPE_FOOTER:
                // A new footer is inflated when none exists yet, or when the cached one's view
                // already has a parent, since a View can have only one parent. Otherwise the
                // detached cached holder is handed back. Either way the field ends up pointing at
                // the footer just returned.
                if (mLoadMoreViewHolder == null || mLoadMoreViewHolder.itemView.getParent() != null) {
                    mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater
                            .from(mContext).inflate(R.layout.view_load_more, parent, false));
                }
                return mLoadMoreViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer. With 3 orders this gives 4: positions 0 to 2 are orders and
        // 3 is the footer. An empty list still shows the footer alone, while a null list shows
        // nothing.
        return mList == null ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This is checked first so the footer position never indexes mList, which is one shorter
        // than the item count.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        List<SellerOrderListResp.Item.Detail> detailOrderItems = mList.get(position).getDetailOrderItems();
        // An order with null or empty details still gets the single layout, whose holder then
        // leaves the product fields unwritten.
        if (detailOrderItems == null || detailOrderItems.isEmpty()) {
            return TYPE_SINGLE_ITEM;
        } else if (detailOrderItems.size() == 1) {
            return TYPE_SINGLE_ITEM;
        } else {
            return TYPE_MULTI_ITEM;
        }
    }

    /**
     * 单个商品订单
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

        public SingleItemViewHolder(View view) {
            super(view);
            tvOrderNo = (TextView) view.findViewById(R.id.tv_order_no);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            tvProdName = (TextView) view.findViewById(R.id.tv_prod_name);
            tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvGoodsSum = (TextView) view.findViewById(R.id.tv_goods_sum);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvSendConfirm = (TextView) view.findViewById(R.id.tv_send_confirm);
        }

        @Override
        public void updateViewData(int position) {
            // Both listeners are attached before the details check, so an order without details
            // can still be opened and its send button still sends.
            final SellerOrderListResp.Item item = mList.get(position);
            if (item == null) {
                return;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SellerOrderDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });
            // Sends state "2" for this order, the state for which fillStatus hides this button.
            tvSendConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //发货
                    httpHandleOrder(item.getId(), "2");
                }
            });
            List<SellerOrderListResp.Item.Detail> detailOrderItems = item.getDetailOrderItems();
            // Without a first detail there is no product to show, so the order number, status,
            // image and texts are not written for this row.
            if (detailOrderItems == null || detailOrderItems.isEmpty()) {
                return;
            }
            SellerOrderListResp.Item.Detail detail = detailOrderItems.get(0);
            tvOrderNo.setText("订单号：" + item.getOrderNo());
            fillStatus(item.getOrderState());
            ImageUtils.displayImage(detail.getProdImageUrl(), ivPhoto, ImageUtils.getDefaultPic());
            tvProdName.setText(detail.getProdName());
            // The spec label is written only when a spec exists, and cleared otherwise.
            if (!TextUtils.isEmpty(detail.getSpec())) {
                tvSpec.setText("规格：" + detail.getSpec());
            } else {
                tvSpec.setText("");
            }
            tvNum.setText("数量：" + detail.getGoodsNum());
            // The count is fixed at one because this holder only receives orders with at most one
            // detail; the multi holder computes its count from the list.
            tvGoodsSum.setText("共1件商品");
            // The money string resource is used as a format pattern, so its placeholder must
            // accept whatever type getPrice returns.
            tvPrice.setText(String.format(mContext.getString(R.string.money), item.getPrice()));
        }

        private void fillStatus(String status) {
            // A null or empty state returns early, leaving the status text and button visibility
            // as they were.
            if (TextUtils.isEmpty(status)) {
                return;
            }
            // Only "1" shows the send button. "2", "3" and "5" set their own label and hide it,
            // and any other value hides the button without touching the label.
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
                    tvSendConfirm.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Builds an OrderHandleReq with the order id and target state and enqueues it, so the call
         * runs asynchronously. On success a plain string event is posted to the default EventBus
         * for subscribers to react to. On failure the message passed to onFail is shown as a toast
         * and the row itself is not changed.
         */
        private void httpHandleOrder(String id, String status) {
            RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
            OrderHandleReq request = new OrderHandleReq();
            request.setId(id);
            request.setOrderState(status);
            requestService.handleOrder(request).enqueue(new MyCallback<Result<Void>>(mContext) {
                @Override
                protected void onSuccess(Result<Void> data) {
                    EventBus.getDefault().post("event_refresh_ds_seller_order_list");
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
        }
    }

    /**
     * 商品为多件的订单
     */
    private class MultiItemViewHolder extends MyViewHolder {
        private TextView tvOrderNo;
        private TextView tvStatus;
        private TextView tvGoodsSum;
        private TextView tvPrice;
        private TextView tvSendConfirm;

        private RecyclerView rvGoods;

        public MultiItemViewHolder(View view) {
            super(view);
            tvOrderNo = (TextView) view.findViewById(R.id.tv_order_no);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            tvGoodsSum = (TextView) view.findViewById(R.id.tv_goods_sum);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvSendConfirm = (TextView) view.findViewById(R.id.tv_send_confirm);
            rvGoods = (RecyclerView) view.findViewById(R.id.rv_goods);
            // The layout manager and decoration are set once per holder, because the holder is
            // rebound many times; adding the decoration in updateViewData would stack a new one on
            // each bind.
            rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvGoods.addItemDecoration(
                    new CommonItemDecoration(10, 0));
        }

        @Override
        public void updateViewData(int position) {
            final SellerOrderListResp.Item item = mList.get(position);
            if (item == null) {
                return;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SellerOrderDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });
            tvSendConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //发货
                    httpHandleOrder(item.getId(), "2");
                }
            });
            List<SellerOrderListResp.Item.Detail> detailOrderItems = item.getDetailOrderItems();
            // Only null stops binding here. An empty list still fills the row, shows a count of
            // zero and sets an adapter with no images.
            if (detailOrderItems == null) {
                return;
            }
            tvOrderNo.setText("订单号：" + item.getOrderNo());
            fillStatus(item.getOrderState());
            // The count comes from the detail list size; for example, three details give "共3件商品".
            tvGoodsSum.setText("共" + detailOrderItems.size() + "件商品");
            tvPrice.setText(String.format(mContext.getString(R.string.money), item.getPrice()));
            // One URL is copied per detail, in detail order, so image i in the nested list belongs
            // to detail i.
            List<String> imgList = new ArrayList<>();
            for (SellerOrderListResp.Item.Detail detail : detailOrderItems) {
                imgList.add(detail.getProdImageUrl());
            }
            // A new inner adapter is set on every bind, so a recycled row shows only the current
            // order's images. Tapping an image opens the same details screen as tapping the row.
            rvGoods.setAdapter(new OrderGoodsListAdapter(mContext, imgList, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SellerOrderDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            }));
        }

        /**
         * Asks the server to move the order to the given state, as the single-order holder does.
         */
        private void httpHandleOrder(String id, String status) {
            RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
            OrderHandleReq request = new OrderHandleReq();
            request.setId(id);
            request.setOrderState(status);
            requestService.handleOrder(request).enqueue(new MyCallback<Result<Void>>(mContext) {
                @Override
                protected void onSuccess(Result<Void> data) {
                    // The event is matched as an exact string, and the single-order holder posts
                    // the same one; changing it here alone would split the two.
                    EventBus.getDefault().post("event_refresh_ds_seller_order_list");
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
        }

        /**
         * This is the same state mapping as in the single-order holder, so a change to any state
         * code has to be made in both.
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
                    tvSendConfirm.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 底部加载更多视图
     */
    public class LoadMoreViewHolder extends MyViewHolder {
        /**
         * The footer has two panels, and after either show method at most one of them is visible.
         */
        private LinearLayout llLoading;
        private LinearLayout llNoMoreData;

        public LoadMoreViewHolder(View view) {
            super(view);
            llLoading = (LinearLayout) view.findViewById(R.id.ll_loading);
            llNoMoreData = (LinearLayout) view.findViewById(R.id.ll_no_more_data);
        }

        /**
         * Binding leaves the footer unchanged; its panels change only when outside code calls
         * showLoading or showNoMoreData.
         */
        @Override
        public void updateViewData(int position) {
        }

        /**
         * 显示正在加载
         */
        public void showLoading() {
            llLoading.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
        }

        /**
         * 显示无更多数据
         */
        public void showNoMoreData(boolean show) {
            // Passing false hides both panels, leaving an empty footer row.
            if (show) {
                llLoading.setVisibility(View.GONE);
                llNoMoreData.setVisibility(View.VISIBLE);
            } else {
                llLoading.setVisibility(View.GONE);
                llNoMoreData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the latest footer holder created by onCreateViewHolder. A later footer request can
     * replace it, so a reference kept from an earlier call can go stale.
     */
    public LoadMoreViewHolder getLoadMoreViewHolder() {
        return mLoadMoreViewHolder;
    }
}
