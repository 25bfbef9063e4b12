/*
 * Deprecated. For each top-level goods type, it shows the type name and rebuilds a FlowLayout
 * holding one item_goods view per child category. Each child view shows its name and, when a URL
 * is present, an image. Tapping a child opens GoodsSearchActivity with the child's id under the
 * extra "cateId".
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
@Deprecated
public class GoodsTypeLevelTwoAdapter extends MyBaseAdapter<GoodsTypeListResp> {

    public GoodsTypeLevelTwoAdapter(Context context, List<GoodsTypeListResp> dataList) {
        super(context, dataList, R.layout.item_goods_type_tow_level);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final GoodsTypeListResp goodsTypeListResp) {
        TextView tvTypeName = (TextView) viewHolder.getView(R.id.tv_type_name);
        FlowLayout flowLayout = (FlowLayout) viewHolder.getView(R.id.flow_layout);

        tvTypeName.setText(goodsTypeListResp.getName());
        // Clearing first matters if this row view was bound before. Without it, old children would
        // stay and new ones would be added after them.
        flowLayout.removeAllViews();
        List<GoodsTypeListResp.Child> childList = goodsTypeListResp.getChildren();
        // Null children give zero passes, so the FlowLayout stays empty and only the type name
        // shows.
        for (int i = 0; i < (childList == null ? 0 : childList.size()); i++) {
            final GoodsTypeListResp.Child item = childList.get(i);
            // Inflated with a null parent, so FlowLayout's addView supplies the layout params, not
            // the root attributes of item_goods.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_goods, null);
            ImageView ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);

            tvName.setText(item.getName());
            // With an empty or null URL no load is started, and the freshly inflated ImageView
            // keeps what the layout gives it.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                ImageUtils.displayImage(item.getImageUrl(), ivPhoto, ImageUtils.getDefaultPic());
            }
            flowLayout.addView(itemView);
            // 点击跳转到搜索界面
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsSearchActivity.class);
                    // Each listener captures its own final item, so every child view opens the
                    // search with its own id.
                    intent.putExtra("cateId", item.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
