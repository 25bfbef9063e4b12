/*
 * Lists meeting rooms for a chosen date, each row with a picture, name, area, capacity, a composed
 * address, a price and a horizontal time-slot selector. Rows are built in this class's own getView
 * with a private holder, so the base convert stays empty. Only one row at a time keeps its
 * selector's bottom view shown: when any row reports a change, the slots of every item are
 * cleared, only the reporting item is marked shown, and the list redraws. The date stored by
 * setDate is passed on when a room's detail link is tapped.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.pagemine.enterprise.BoardroomOrderListActivity;
import com.sytavel.view.scrollselectview.view.HorizonSelectTimeView;
import com.sytavel.view.scrollselectview.view.TimeItem;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class BoardroomListAdapter extends MyBaseAdapter<BoardroomListResp.Item> {
    /**
     * This adapter keeps its own reference next to the one given to the base class; every read
     * here goes through this field.
     */
    protected List<BoardroomListResp.Item> mList;
    protected Context mContext;
    protected String mSelectedDate;

    public void setDate(String date) {
        this.mSelectedDate = date;
    }

    public BoardroomListAdapter(Context context, List<BoardroomListResp.Item> list) {
        super(context, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public void setList(List<BoardroomListResp.Item> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BoardroomListResp.Item getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads straight from mList, so the position must lie within 0 to size-1.
        final BoardroomListResp.Item item = mList.get(position);
        MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_boardroom, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        holder.selectTimeView.setShow(item.isShow());
        holder.selectTimeView.setTimeList(item);
        // Example: with rooms A, B and C and a callback from B, all slots in A, B and C are
        // deselected, B is set shown and A and C hidden, so after the redraw only B keeps its
        // bottom view.
        holder.selectTimeView.setOnBottomViewVisibilityListener(new HorizonSelectTimeView.OnBottomViewVisibilityListener() {
            @Override
            public void bottomViewVisibility(boolean isShow) {
                for (BoardroomListResp.Item item1 : mList) {
                    for (TimeItem timeItem : item1.getTimeList()) {
                        timeItem.setSelected(false);
                    }
                    item1.setShow(item.equals(item1));
                }
                notifyDataSetChanged();
            }
        });
        // The detail link appears only when viewScope equals "3"; any other value, including null,
        // hides it.
        if (TextUtils.equals(item.getViewScope(), "3")) {
            holder.roomDetailTv.setVisibility(View.VISIBLE);
        } else {
            holder.roomDetailTv.setVisibility(View.GONE);
        }

        // Passes the date, room id and name to the order list screen; the date is whatever setDate
        // last stored, or null if it was never called.
        holder.roomDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BoardroomOrderListActivity.class);
                intent.putExtra("dateMin", mSelectedDate);
                intent.putExtra("id", item.getId());
                intent.putExtra("name", item.getName());
                mContext.startActivity(intent);
            }
        });

        holder.tvName.setText(item.getName());
        ImageUtils.displayImage(item.getPhotos(), holder.ivPic);

        //面积
        if (!TextUtils.isEmpty(item.getArea())) {
            // Area gets a square-metre suffix, so "50" shows "50m²"; an empty value clears the
            // field so a recycled row shows no old text.
            holder.tvArea.setText(item.getArea() + "m²");
        } else {
            holder.tvArea.setText("");
        }
        //容纳人数;
        if (!TextUtils.isEmpty(item.getContains())) {
            // Capacity gets a person suffix; an empty value clears the field for the same reason.
            holder.tvAdtype.setText(item.getContains() + "人");
        } else {
            holder.tvAdtype.setText("");
        }

        //地址
        final String stageName = item.getStageName();
        final String floorName = item.getFloorName();
        final String unitName = item.getUnitName();
        final String groundNumber = item.getGroundNumber();
        final String houseName = item.getHouseName();
        // Each null or empty address part becomes "", and the parts are joined with no separator
        // in the order stage, floor, unit, ground number, house, so stage "S1", a null floor and
        // unit "U2" start as "S1U2".
        final String str_stage = TextUtils.isEmpty(stageName) ? "" : stageName;
        final String str_floor = TextUtils.isEmpty(floorName) ? "" : floorName;
        final String str_unit = TextUtils.isEmpty(unitName) ? "" : unitName;
        final String str_ground = TextUtils.isEmpty(groundNumber) ? "" : groundNumber;
        final String str_house = TextUtils.isEmpty(houseName) ? "" : houseName;
        holder.tvSite.setText(str_stage + str_floor + str_unit + str_ground + str_house);

//      价格
        try {
            // A price that parses to zero shows the free label and hides the unit; any other
            // number is shown as given with the unit visible.
            if (Double.parseDouble(item.getPrice().trim()) == 0) {
                holder.tvPrice.setText("免费");
                holder.tvUnit.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setText(item.getPrice());
                holder.tvUnit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null or non-numeric price is also shown as free with the unit hidden.
            holder.tvPrice.setText("免费");
            holder.tvUnit.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    protected void convert(ViewHolder holder, final BoardroomListResp.Item item) {

    }

    class MyViewHolder {
        private TextView tvName;
        private ImageView ivPic;
        private TextView tvArea;
        private TextView tvAdtype;
        private TextView tvSite;
        private TextView tvPrice;
        private TextView tvUnit;
        private LinearLayout ll_item_root;
        private TextView roomDetailTv;
        private HorizonSelectTimeView selectTimeView;

        public MyViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            tvArea = (TextView) convertView.findViewById(R.id.tv_area);
            tvAdtype = (TextView) convertView.findViewById(R.id.tv_ad_type);
            tvSite = (TextView) convertView.findViewById(R.id.tv_site);
            tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            tvUnit = (TextView) convertView.findViewById(R.id.tv_unit);
            ll_item_root = (LinearLayout) convertView.findViewById(R.id.ll_item_root);
            roomDetailTv = (TextView) convertView.findViewById(R.id.roomDetailTv);
            selectTimeView = (HorizonSelectTimeView) convertView.findViewById(R.id.selectTimeView);
        }

    }
}
