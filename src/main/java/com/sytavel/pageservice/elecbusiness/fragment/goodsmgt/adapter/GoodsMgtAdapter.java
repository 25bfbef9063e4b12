/*
 * Binds each managed goods item to a row showing its image, formatted price and name, plus edit,
 * put-on-shelf and take-off-shelf buttons. convert wires the buttons, and fillStatus picks which
 * buttons apply from the item's status. A shelf button sends the new status for that item to the
 * server. On success it posts "event_refresh_goods_mgt" on the default EventBus, so goods lists
 * that listen for that tag reload.
 */
package com.sytavel.pageservice.elecbusiness.fragment.goodsmgt.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsOnOffShelvesReq;
import com.sytavel.http.bean.response.GoodsMgtResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.EditGoodsActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsMgtAdapter extends MyBaseAdapter<GoodsMgtResp.Item> {

    /**
     * Format string read once from the money resource in the constructor. Each row passes its item
     * price into it.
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

        ImageUtils.displayImage(item.getImageUrl(), ivPic, ImageUtils.getDefaultPic());
        tvGoodsPrice.setText(String.format(mMoneyFormat, item.getPrice()));
        tvGoodsName.setText(item.getProdName());
        // Listeners are set again on every bind, and each one captures the final item. A recycled
        // row therefore acts on the item it currently shows.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditGoodsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
        tvOnShelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpShopGoodsOnOffShelves(item.getId(), "1");
            }
        });
        tvOffShelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpShopGoodsOnOffShelves(item.getId(), "2");
            }
        });
        fillStatus(holder, item);
    }

    /**
     * Status "1" disables editing and shows only the off-shelf button. Status "2" enables editing
     * and shows only the on-shelf button. An empty status, or any other value, returns without
     * changing the three views, so they keep whatever state they already had.
     */
    private void fillStatus(ViewHolder holder, final GoodsMgtResp.Item item) {
        TextView tvEdit = holder.getView(R.id.tv_edit);
        TextView tvOnShelf = holder.getView(R.id.tv_on_shelf);
        TextView tvOffShelf = holder.getView(R.id.tv_off_shelf);
        if(TextUtils.isEmpty(item.getProdStatus())){
            return;
        }
        switch (item.getProdStatus()){
            case "1":{
                tvEdit.setEnabled(false);
                tvOnShelf.setVisibility(View.GONE);
                tvOffShelf.setVisibility(View.VISIBLE);
                break;
            }
            case "2":{
                tvEdit.setEnabled(true);
                tvOnShelf.setVisibility(View.VISIBLE);
                tvOffShelf.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * status is the target status: "1" puts the item on the shelf and "2" takes it off. It is
     * final so that onSuccess can pick the toast from it.
     */
    private void httpShopGoodsOnOffShelves(String prodId, final String status){
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        GoodsOnOffShelvesReq req = new GoodsOnOffShelvesReq();
        req.setProdStatus(status);
        req.setId(prodId);
        service.shopGoodsOnOffShelves(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                if("1".equals(status)){
                    ToastUtils.show(mContext, "上架成功");
                }else{
                    ToastUtils.show(mContext, "下架成功");
                }
                // The refresh is posted only on success. On failure the server message is shown
                // and the list stays as it is.
                EventBus.getDefault().post("event_refresh_goods_mgt");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
