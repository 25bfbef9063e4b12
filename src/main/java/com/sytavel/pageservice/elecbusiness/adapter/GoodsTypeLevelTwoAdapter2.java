/*
 * Shows one level below GoodsTypeLevelTwoAdapter: each Child becomes a row with its name as the
 * header. Under it, a FlowLayout holds one item_goods view per Child2 entry. Each entry shows a
 * name and an optional image. Tapping an entry opens GoodsSearchActivity with that entry's id as
 * "cateId".
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.GoodsTypeListResp;
import com.sytavel.pageservice.elecbusiness.GoodsSearchActivity;
import com.sytavel.view.FlowLayout;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 对应分类下的所属商品
 */
public class GoodsTypeLevelTwoAdapter2 extends MyBaseAdapter<GoodsTypeListResp.Child> {

    public GoodsTypeLevelTwoAdapter2(Context context, List<GoodsTypeListResp.Child> dataList) {
        super(context, dataList, R.layout.item_goods_type_tow_level);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final GoodsTypeListResp.Child goodsTypeListResp) {
        TextView tvTypeName = (TextView) viewHolder.getView(R.id.tv_type_name);
        FlowLayout flowLayout = (FlowLayout) viewHolder.getView(R.id.flow_layout);

        tvTypeName.setText(goodsTypeListResp.getName());
        // The FlowLayout is emptied on every bind. If the row view was used before, Child2 views
        // from a different Child would otherwise remain.
        flowLayout.removeAllViews();
        List<GoodsTypeListResp.Child.Child2> childList = goodsTypeListResp.getChildren();
        // A null Child2 list is treated like an empty one: no views are added and no exception is
        // thrown.
        for (int i = 0; i < (childList == null ? 0 : childList.size()); i++) {
            final GoodsTypeListResp.Child.Child2 item = childList.get(i);
            // A null parent means FlowLayout provides the layout params when the view is added
            // below.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_goods, null);
            ImageView ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);

            tvName.setText(item.getName());
            // The image is loaded only for a non-empty URL; ImageUtils.getDefaultPic() is passed
            // along with it.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                ImageUtils.displayImage(item.getImageUrl(), ivPhoto, ImageUtils.getDefaultPic());
            }
            flowLayout.addView(itemView);
            // 点击跳转到搜索界面
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsSearchActivity.class);
                    // The search screen gets the Child2 id, not the id of the Child shown in the
                    // header.
                    intent.putExtra("cateId", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
