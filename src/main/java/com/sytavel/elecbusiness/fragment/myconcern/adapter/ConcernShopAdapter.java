/*
 * Binds each followed shop to a row with its logo, name and a radio button, using the same
 * single-selection scheme as the product list. The selection is kept in each item's flag; a radio
 * tap clears the others, flips the tapped item and redraws the list. Tapping the shop name opens
 * the shop detail screen.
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
import com.sytavel.elecbusiness.ShopInfoDetailsActivity;
import com.sytavel.http.bean.response.MyElecBizConcernShopResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class ConcernShopAdapter extends MyBaseAdapter<MyElecBizConcernShopResp.Item> {

    public ConcernShopAdapter(Context context, List<MyElecBizConcernShopResp.Item> list) {
        super(context, list, R.layout.item_concern_shop);
    }

    @Override
    protected void convert(ViewHolder holder, final MyElecBizConcernShopResp.Item item) {
        RadioButton radioSelect = (RadioButton) holder.getView(R.id.radio_select);
        ImageView ivPic = (ImageView) holder.getView(R.id.iv_pic);
        TextView tvShopName = (TextView) holder.getView(R.id.tv_shop_name);

        ImageUtils.displayImage(item.getLogoImgUrl(), ivPic, ImageUtils.getDefaultPic());
        // The checked state is re-applied from the item flag on each bind, so the radio follows
        // the data.
        radioSelect.setChecked(item.isSelected());
        tvShopName.setText(item.getName());
        tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopInfoDetailsActivity.class);
                // The detail screen gets the seller id under the "id" extra.
                intent.putExtra("id", item.getSellerId());
                mContext.startActivity(intent);
            }
        });
        radioSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means a second tap on the selected shop deselects it instead of
                // keeping it selected.
                clearOtherSelection(item);
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
            }
        });
    }

    //清除其他已经选中的条目
    private void clearOtherSelection(MyElecBizConcernShopResp.Item item) { //忽略当前的item
        // With a null list there is nothing to clear, and the tapped item is still toggled by the
        // caller.
        if (mList == null) {
            return;
        }
        for (MyElecBizConcernShopResp.Item it : mList) {
            if (item != it) { //如果不是当前点击的条目，就都变成未选中
                it.setSelected(false);
            }
        }
    }

}
