/*
 * Binds each followed product to a row showing its name, price, image and a radio button, and
 * wires three taps on that row. The radio button acts as a single choice across the list: a tap
 * clears every other item's flag, flips this item's flag, then redraws all rows. The cart icon
 * sends an add-to-cart request for one unit. The name opens GoodsDetailsActivity with the product
 * id. Selection lives on the item objects in the shared list, so it outlives row reuse.
 */
package com.sytavel.pageservice.elecbusiness.fragment.myconcern.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddToShoppingCarReq;
import com.sytavel.http.bean.response.MyElecBizConcernGoodsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.GoodsDetailsActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 我的关注 -> 关注商品
 */
public class ConcernGoodsAdapter extends MyBaseAdapter<MyElecBizConcernGoodsResp.Item> {

    /**
     * Read once in the constructor and reused on every bind as the String.format pattern for the
     * price.
     */
    private String mMoneyFormat;

    public ConcernGoodsAdapter(Context context, List<MyElecBizConcernGoodsResp.Item> list) {
        super(context, list, R.layout.item_concern_goods);
        mMoneyFormat = context.getString(R.string.money);
    }

    @Override
    protected void convert(ViewHolder holder, final MyElecBizConcernGoodsResp.Item item) {
        ImageView
                ivPic = holder.getView(R.id.iv_pic);
        TextView
                tvGoodsName = holder.getView(R.id.tv_goods_name),
                tvPrice = holder.getView(R.id.tv_price);
        RadioButton radioSelect = holder.getView(R.id.radio_select);
        ImageView ivIntoCart = holder.getView(R.id.iv_into_cart);

        tvGoodsName.setText(item.getProdName());
        tvPrice.setText(String.format(mMoneyFormat, item.getPrice()));
        ImageUtils.displayImage(item.getImageUrl(), ivPic, ImageUtils.getDefaultPic());
        // Rows are reused, so the checked state must be restored from the item on every bind, or a
        // row would keep the previous item's state.
        radioSelect.setChecked(item.isSelected());
        radioSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Others are cleared first and skip self, so the toggle still reads this item's
                // own prior state. Tapping a selected item leaves none selected; tapping an
                // unselected one leaves only it selected.
                clearOtherSelection(item);
                item.setSelected(!item.isSelected());
                // Redraws the whole list, because other items' flags may have changed too.
                notifyDataSetChanged();
            }
        });
        ivIntoCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpAddToShoppingCar(item.getProdId());
            }
        });

        tvGoodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("id", item.getProdId());
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * 清除其他（列表中）的选中状态
     */
    private void clearOtherSelection(MyElecBizConcernGoodsResp.Item self) {
        // Compares by identity, so a distinct object with equal fields is still cleared.
        if (mList == null) return;
        for (MyElecBizConcernGoodsResp.Item item : mList) {
            if (self != item) {
                item.setSelected(false);
            }
        }
    }

    /**
     * 加入购物车
     */
    private void httpAddToShoppingCar(String prodId) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        AddToShoppingCarReq req = new AddToShoppingCarReq();
        // Buyer id comes from the stored "park_user_id" value, and the quantity is fixed at "1";
        // each tap sends its own request.
        req.setBuyerId(SPUtils.get("park_user_id"));
        req.setGoodsNum("1");
        req.setProdId(prodId);
        // Runs asynchronously, and both outcomes only show a toast; the list itself is not
        // changed.
        requestService.addToShoppingCar(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "加入购物车成功");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
