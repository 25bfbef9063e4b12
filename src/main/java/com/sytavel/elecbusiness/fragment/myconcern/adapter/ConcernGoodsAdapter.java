/*
 * Binds each followed product to a row showing its name, formatted price, picture and a
 * single-choice radio button, and wires three taps: the radio toggles selection, the cart icon
 * sends an add-to-cart request, and the name opens the product detail screen. Selection lives in
 * each item's own selected flag. A radio tap clears every other item's flag, flips the tapped one,
 * then redraws the whole list so the radios match the flags, which leaves at most one item
 * selected.
 */
package com.sytavel.elecbusiness.fragment.myconcern.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.elecbusiness.GoodsDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddToShoppingCarReq;
import com.sytavel.http.bean.response.MyElecBizConcernGoodsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.List;

public class ConcernGoodsAdapter extends MyBaseAdapter<MyElecBizConcernGoodsResp.Item> {

    /**
     * Format string read once from the money resource in the constructor and applied to every
     * row's price in convert.
     */
    private String mMoneyFormat;

    public ConcernGoodsAdapter(Context context, List<MyElecBizConcernGoodsResp.Item> list) {
        super(context, list, R.layout.item_concern_goods);
        mMoneyFormat = context.getString(R.string.money);
    }

    @Override
    protected void convert(ViewHolder holder, final MyElecBizConcernGoodsResp.Item item) {
        ImageView ivPic = (ImageView) holder.getView(R.id.iv_pic);
        TextView tvGoodsName = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        RadioButton radioSelect = (RadioButton) holder.getView(R.id.radio_select);
        ImageView ivIntoCart = (ImageView) holder.getView(R.id.iv_into_cart);

        tvGoodsName.setText(item.getProdName());
        tvPrice.setText(String.format(mMoneyFormat, item.getPrice()));
        ImageUtils.displayImage(item.getImageUrl(), ivPic, ImageUtils.getDefaultPic());
        // The checked state is set from the item on every bind, so the row shows the item's flag
        // rather than whatever state the view held before.
        radioSelect.setChecked(item.isSelected());
        radioSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Others are cleared before the toggle, so tapping the already selected item
                // leaves nothing selected, while tapping a different item moves the selection to
                // it.
                clearOtherSelection(item);
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
            }
        });
        ivIntoCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends its own request for one unit, so repeated taps send repeated
                // requests.
                httpAddToShoppingCar(item.getProdId());
            }
        });
        tvGoodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // The detail screen receives the product id under the "id" extra.
                intent.putExtra("id", item.getProdId());
                mContext.startActivity(intent);
            }
        });
    }

    //清除其他已经选中的条目
    private void clearOtherSelection(MyElecBizConcernGoodsResp.Item item) { //忽略当前的item
        if (mList == null) {
            return;
        }
        // The comparison is by reference, so only the exact object passed in keeps its flag.
        for (MyElecBizConcernGoodsResp.Item it : mList) {
            if (item != it) { //如果不是当前点击的条目，就都变成未选中
                it.setSelected(false);
            }
        }
    }

    private void httpAddToShoppingCar(String id) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        AddToShoppingCarReq addToShoppingCarReq = new AddToShoppingCarReq();
        // The buyer id is read from shared preferences under "customer_user_id", and the quantity
        // is always the string "1".
        addToShoppingCarReq.setBuyerId(SPUtils.get("customer_user_id"));
        addToShoppingCarReq.setGoodsNum("1");
        addToShoppingCarReq.setProdId(id);

        // The call runs asynchronously. Success shows a fixed confirmation toast and failure shows
        // the returned message; neither path changes the list.
        requestService.addToShoppingCar(addToShoppingCarReq).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> response) {
                ToastUtils.show(mContext, "加入购物车成功");
            }

            @Override
            protected void onFail(String msg, int errCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
