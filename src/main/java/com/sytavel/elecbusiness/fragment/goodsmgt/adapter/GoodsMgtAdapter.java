/*
 * Binds each goods item to an item_goods_mgt row: image, formatted price, name, and edit, on-shelf
 * and off-shelf buttons. Edit opens EditGoodsActivity with the item id. The shelf buttons send a
 * status change request with "1" or "2". fillStatus then shows only the shelf button that fits the
 * item's current status. After a successful change, it posts "event_refresh_goods_mgt" on the
 * default EventBus, which AllFragment and its subclasses match in order to reload their lists.
 */
package com.sytavel.elecbusiness.fragment.goodsmgt.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.elecbusiness.EditGoodsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsOnOffShelvesReq;
import com.sytavel.http.bean.response.GoodsMgtResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GoodsMgtAdapter extends MyBaseAdapter<GoodsMgtResp.Item> {
    /**
     * Price format string, read once from the money resource in the constructor and applied to
     * each item's price with String.format.
     */
    private String mMoneyFormat;

    public GoodsMgtAdapter(Context context, List<GoodsMgtResp.Item> list) {
        super(context, list, R.layout.item_goods_mgt);

        mMoneyFormat = context.getString(R.string.money);
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsMgtResp.Item item) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);
        TextView tvEdit = holder.getView(R.id.tv_edit);
        TextView tvOnShelf = holder.getView(R.id.tv_on_shelf);
        TextView tvOffShelf = holder.getView(R.id.tv_off_shelf);
        //设置图片
        ImageUtils.displayImage(item.getImageUrl(), ivPic, ImageUtils.getDefaultPic());
        tvGoodsPrice.setText(String.format(mMoneyFormat, item.getPrice()));
        tvGoodsName.setText(item.getProdName());
        //编辑
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,EditGoodsActivity.class);
                // The edit screen receives the item id under the "id" extra.
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
            }
        });
        //上架
        tvOnShelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" is the on-shelf value, the same one that fillStatus and the success toast
                // test for.
                httpShopGoodsOnOffShelves(item.getId(), "1");
            }
        });
        //下架
        tvOffShelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpShopGoodsOnOffShelves(item.getId(), "2");
            }
        });

        // This runs after the listeners are set and only changes enabled state and visibility, so
        // a hidden button keeps its listener.
        fillStatus(holder, item);
    }

    //根据status设置上下架按钮状态
    private void fillStatus(ViewHolder holder, GoodsMgtResp.Item item) {
        TextView tvEdit = holder.getView(R.id.tv_edit);
        TextView tvOnShelf = holder.getView(R.id.tv_on_shelf);
        TextView tvOffShelf = holder.getView(R.id.tv_off_shelf);

        if (TextUtils.isEmpty(item.getProdStatus())) {
            return;
        }

        switch (item.getProdStatus()) {
            case "2":
                tvEdit.setEnabled(true);

                tvOnShelf.setVisibility(View.VISIBLE);
                tvOffShelf.setVisibility(View.GONE);
                break;
            case "1":
                tvEdit.setEnabled(false);

                tvOnShelf.setVisibility(View.GONE);
                tvOffShelf.setVisibility(View.VISIBLE);
                break;
        }
    }

    //商品上下架
    private void httpShopGoodsOnOffShelves(String id, final String status) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        GoodsOnOffShelvesReq req = new GoodsOnOffShelvesReq();
        req.setProdStatus(status);
        req.setId(id);
        requestService.shopGoodsOnOffShelves(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                if ("1".equals(status)) {
                    ToastUtils.show(mContext, "上架成功");
                } else {
                    ToastUtils.show(mContext, "下架成功");
                }

                // Posted only on success. AllFragment.onEventMainThread matches this exact string
                // and calls onRefresh.
                EventBus.getDefault().post("event_refresh_goods_mgt");
            }

            @Override
            protected void onFail(String code, int httpCode) {
                // The failure code string is shown as the toast text. No event is posted, so the
                // lists are not reloaded.
                ToastUtils.show(mContext, code);
            }
        });
    }
}
