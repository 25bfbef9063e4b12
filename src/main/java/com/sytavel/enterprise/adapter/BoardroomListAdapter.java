/*
 * Lists meeting rooms, each row showing a name, photo, area, capacity, location, price and a
 * HorizonSelectTimeView of times. The class keeps its own list and overrides getView rather than
 * filling rows in convert, and it reuses rows through a MyViewHolder stored in the view's tag.
 * Rows share state through the items. When one row's time view reports a bottom-view visibility
 * change, the time selections in every item are cleared, only the items equal to that row's item
 * stay shown, and the whole list is redrawn.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.utils.ImageUtils;
import com.sytavel.view.scrollselectview.view.HorizonSelectTimeView;
import com.sytavel.view.scrollselectview.view.TimeItem;

import java.util.List;

public class BoardroomListAdapter extends MyBaseAdapter<BoardroomListResp.Item> {
    /**
     * These fields shadow the base class's copies; getCount, getItem and getView read only these.
     */
    protected Context mContext;
    protected List<BoardroomListResp.Item> mList;

    public BoardroomListAdapter(Context mContext, List<BoardroomListResp.Item> mList) {
        super(mContext, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces only this class's list reference; rows refresh when notifyDataSetChanged is called.
     */
    @Override
    public void setList(List<BoardroomListResp.Item> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BoardroomListResp.Item getItem(int position) {
        // There is no bounds check, so the position must lie within the current list.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Left empty because getView below builds every row itself.
     */
    @Override
    protected void convert(ViewHolder holder, BoardroomListResp.Item item) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        final BoardroomListResp.Item item = mList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_boardroom, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Each bind pushes this item's shown flag and times into the reused view, so a recycled
        // row does not keep another room's state.
        holder.selectTimeView.setShow(item.isShow());
        holder.selectTimeView.setTimeList(item);
        holder.selectTimeView.setOnBottomViewVisibilityListener(new HorizonSelectTimeView.OnBottomViewVisibilityListener() {
            @Override
            public void bottomViewVisibility(boolean isVisible) {
                // Walks every item, not just this row's item. All time selections are cleared, and
                // only items equal to the bound item stay shown, whatever value isVisible has.
                for (BoardroomListResp.Item innerItem : mList) {
                    for (TimeItem timeItem : innerItem.getTimeList()) {
                        timeItem.setSelected(false);
                    }
                    innerItem.setShow(item.equals(innerItem));
                }
                // Redraws every row so each time view picks up the reset selections and shown
                // flags.
                notifyDataSetChanged();
            }
        });
        holder.tvName.setText(item.getName());
        ImageUtils.displayImage(item.getPhotos(), holder.ivPic);
        // An empty area or capacity clears the text; otherwise the unit is appended. For example,
        // area "50" shows as "50m²" and contains "12" shows as "12人".
        if (!TextUtils.isEmpty(item.getArea())) {
            holder.tvArea.setText(item.getArea() + "m²");
        } else {
            holder.tvArea.setText("");
        }
        if (!TextUtils.isEmpty(item.getContains())) {
            holder.tvAdtype.setText(item.getContains() + "人");
        } else {
            holder.tvAdtype.setText("");
        }

        String stageName = item.getStageName();
        String floorName = item.getFloorName();
        String unitName = item.getUnitName();
        String groundNumber = item.getGroundNumber();
        String houseName = item.getHouseName();
        // Empty or null parts become empty strings, so the join below never prints "null".
        if (TextUtils.isEmpty(stageName)) {
            stageName = "";
        }
        if (TextUtils.isEmpty(floorName)) {
            floorName = "";
        }
        if (TextUtils.isEmpty(unitName)) {
            unitName = "";
        }
        if (TextUtils.isEmpty(groundNumber)) {
            groundNumber = "";
        }
        if (TextUtils.isEmpty(houseName)) {
            houseName = "";
        }
        // Parts are joined with no separator. For example, stage "A", floor "3F", an empty unit,
        // ground number "301" and no house name give "A3F301".
        holder.tvSite.setText(stageName + floorName + unitName + groundNumber + houseName);

        holder.tvPrice.setText(item.getPrice());
        return convertView;
    }

    class MyViewHolder {

        private TextView tvName;
        private ImageView ivPic;
        private TextView tvArea;
        private TextView tvAdtype;
        private TextView tvSite;
        private TextView tvPrice;
        private HorizonSelectTimeView selectTimeView;
        private LinearLayout ll_item_root;

        public MyViewHolder(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvArea = (TextView) itemView.findViewById(R.id.tv_area);
            tvAdtype = (TextView) itemView.findViewById(R.id.tv_ad_type);
            tvSite = (TextView) itemView.findViewById(R.id.tv_site);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            ll_item_root = (LinearLayout) itemView.findViewById(R.id.ll_item_root);
            selectTimeView = (HorizonSelectTimeView) itemView.findViewById(R.id.selectTimeView);
        }

    }
}
