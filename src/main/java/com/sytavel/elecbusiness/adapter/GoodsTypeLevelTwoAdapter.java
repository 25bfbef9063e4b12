/*
 * Binds first-level goods types as titled groups: each row shows the type name over a FlowLayout
 * of tiles built from its Child list. Each tile shows the child's name and picture. Tapping a tile
 * opens GoodsSearchActivity with that child's id as the "cateId" extra.
 */
package com.sytavel.elecbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.elecbusiness.GoodsSearchActivity;
import com.sytavel.http.bean.response.GoodsTypeListResp;
import com.sytavel.utils.ImageUtils;
import com.sytavel.view.FlowLayout;

import java.util.List;

/**
 * 商品分类父级 适配器
 */
@Deprecated
public class GoodsTypeLevelTwoAdapter extends MyBaseAdapter<GoodsTypeListResp> {
    public GoodsTypeLevelTwoAdapter(Context context, List<GoodsTypeListResp> list) {
        super(context, list, R.layout.item_goods_type_tow_level);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsTypeListResp goodsTypeListResp) {
        TextView tvTypeName = holder.getView(R.id.tv_type_name);
        FlowLayout flowLayout = holder.getView(R.id.flow_layout);

        tvTypeName.setText(goodsTypeListResp.getName());
        // 去除所有子view
        flowLayout.removeAllViews();
        // Tiles are rebuilt from scratch on every bind; clearing the layout first keeps a recycled
        // row from keeping the tiles of the item it showed before.
        final List<GoodsTypeListResp.Child> children = goodsTypeListResp.getChildren();
        // The null check in the loop condition makes a missing children list give an empty flow
        // layout instead of a crash.
        for (int i = 0; children != null && i < children.size(); i++) {
            final GoodsTypeListResp.Child child = children.get(i);
            // Inflated without a parent, so the root layout_ attributes of item_goods are not
            // applied and FlowLayout gives the tile its default layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, null);
            ImageView ivPhoto = view.findViewById(R.id.iv_photo);
            TextView tvName = view.findViewById(R.id.tv_name);
            // 填充数据
            tvName.setText(child.getName());
            // With an empty URL no load is started, so the freshly inflated image keeps whatever
            // item_goods sets.
            if (!TextUtils.isEmpty(child.getImageUrl()))
                ImageUtils.displayImage(child.getImageUrl(), ivPhoto, ImageUtils.getDefaultPic());

            // Tiles are added in list order, so the FlowLayout wraps them in the order the
            // children arrive.
            flowLayout.addView(view);
            // The anonymous listener captures the final child, so each tile opens the search for
            // its own entry, not the loop's last one.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsSearchActivity.class);
                    // Each child passes its own id as cateId.
                    intent.putExtra("cateId", child.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
