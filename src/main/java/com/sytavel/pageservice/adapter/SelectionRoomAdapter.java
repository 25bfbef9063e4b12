/*
 * Lists rooms from a SelectionRoomResp as RecyclerView rows showing a photo, name, area and floor,
 * price, purpose and sale status, and opens RoomDetailActivity for a tapped room. ButterKnife
 * fills the holder's view fields through SelectionRoomAdapter$NormalViewHolder_ViewBinding, and
 * updateViewData then formats one DataBean into them.
 */
package com.sytavel.pageservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.SelectionRoomResp;
import com.sytavel.pageservice.room.RoomDetailActivity;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class SelectionRoomAdapter extends MyBaseRvAdapter<SelectionRoomResp.DataBean> {


    public SelectionRoomAdapter(Context context, List<SelectionRoomResp.DataBean> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new NormalViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_selection_room, parent, false));
    }

    /**
     * Package-visible, not private, because the binding class writes its fields directly.
     */
    class NormalViewHolder extends MyViewHolder {
        @BindView(R.id.iv_room_pic)
        ImageView ivRoomPic;
        @BindView(R.id.tv_roome_name)
        TextView tvRoomeName;
        @BindView(R.id.tv_room_area)
        TextView tvRoomArea;
        @BindView(R.id.tv_sale_type)
        TextView tvSaleType;
        @BindView(R.id.tv_room_type)
        TextView tvRoomType;
        @BindView(R.id.tv_room_price)
        TextView tvRoomPrice;
        @BindView(R.id.divider)
        View divider;

        private final View rootView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void updateViewData(int position) {
            // The first row hides its divider, so separators appear only between rows.
            divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            final SelectionRoomResp.DataBean roomResp = mList.get(position);

            String[] ss = new String[]{};
            // houseImg is a comma-separated list and only its first entry is shown; e.g.
            // "a.jpg,b.jpg" loads "a.jpg". An empty value passes null together with the
            // xmxz_default mipmap.
            if (!TextUtils.isEmpty(roomResp.getHouseImg())) {
                ss = roomResp.getHouseImg().split(",");
            }
            ImageUtils.displayImage(ss.length == 0 ? null : ss[0], R.mipmap.xmxz_default, ivRoomPic);

            tvRoomeName.setText(roomResp.getHouseName());

            // An empty area is written back into the bean as "0", so on floor 5 the row reads "0m²
            // . 5层".
            if (TextUtils.isEmpty(roomResp.getArea())){
                roomResp.setArea("0");
            }
            tvRoomArea.setText(roomResp.getArea() + "m² . " + roomResp.getGroundNo()+"层");
            // An empty or zero price shows the fixed negotiable text; otherwise the value is
            // truncated to an int, e.g. "35.8" shows "¥35元/m²". A non-numeric price makes
            // parseDouble throw NumberFormatException.
            tvRoomPrice.setText(TextUtils.isEmpty(roomResp.getPrice()) || Double.parseDouble(roomResp.getPrice()) == 0 ?
                    "价格面议" :
                    "¥" + (int) Double.parseDouble(roomResp.getPrice()) + "元/m²");
            // Only "1" selects the first label; any other value, null included, shows the second.
            tvRoomType.setText("1".equals(roomResp.getHousePlanPurposes()) ? "办公" : "商业");

            // Visibility is reset first because a recycled holder may have been hidden by an
            // earlier row with no known status.
            tvSaleType.setVisibility(View.VISIBLE);
            String str = "";
            if ("1".equals(roomResp.getSellStatus())) {
                //        租赁状态 1在租 2在售 3在租在售
                str = "在租";
            } else if ("2".equals(roomResp.getSellStatus())) {
                str = "在售";
            } else if ("3".equals(roomResp.getSellStatus())) {
                str = "在租在售";
            } else {
                tvSaleType.setVisibility(View.GONE);
            }
            tvSaleType.setText(str);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RoomDetailActivity.class);
                    // The room ID goes to RoomDetailActivity under the "id" extra key.
                    intent.putExtra("id",roomResp.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
