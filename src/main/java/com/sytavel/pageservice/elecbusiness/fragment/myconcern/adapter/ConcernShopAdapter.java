/*
 * Binds each followed shop to a row with its logo, name and a radio button. The radio button works
 * as a single choice across the list: other items are cleared, this item's flag is flipped, and
 * all rows are redrawn. Tapping the name opens ShopInfoDetailsActivity, with the seller id passed
 * as the "id" extra.
 */
package com.sytavel.pageservice.elecbusiness.fragment.myconcern.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyElecBizConcernShopResp;
import com.sytavel.pageservice.elecbusiness.ShopInfoDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 我的关注 -> 关注店铺
 */
public class ConcernShopAdapter extends MyBaseAdapter<MyElecBizConcernShopResp.Item> {

    public ConcernShopAdapter(Context context, List<MyElecBizConcernShopResp.Item> list) {
        super(context, list, R.layout.item_concern_shop);
    }

    @Override
    protected void convert(ViewHolder holder, final MyElecBizConcernShopResp.Item item) {
        RadioButton radioSelect = holder.getView(R.id.radio_select);
        ImageView ivPic = holder.getView(R.id.iv_pic);
        TextView tvShopName = holder.getView(R.id.tv_shop_name);

        ImageUtils.displayImage(item.getLogoImgUrl(), ivPic, ImageUtils.getDefaultPic());
        // Restored from the item on each bind, since views are reused and would otherwise show
        // another shop's state.
        radioSelect.setChecked(item.isSelected());
        tvShopName.setText(item.getName());
        tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopInfoDetailsActivity.class);
                intent.putExtra("id", item.getSellerId());
                mContext.startActivity(intent);
            }
        });
        radioSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing skips self, so the toggle that follows reads this item's own prior
                // state; a second tap on the chosen shop leaves nothing selected.
                clearOtherSelection(item);
                item.setSelected(!item.isSelected());
                // Redraws every row, since the flags of other items may have been cleared.
                notifyDataSetChanged();
            }
        });
    }


    /**
     * 清除其他（列表中）的选中状态
     */
    private void clearOtherSelection(MyElecBizConcernShopResp.Item self) {
        // A null list means there is nothing to clear; the identity check keeps only the tapped
        // item.
        if (mList == null) return;
        for (MyElecBizConcernShopResp.Item item : mList) {
            if (self != item) {
                item.setSelected(false);
            }
        }
    }
}
