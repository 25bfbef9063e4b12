/*
 * Shows a list of house records in a RecyclerView followed by one load-more footer row, and turns
 * a row click into either a details screen or a series of EventBus posts. onBindViewHolder hands
 * each position to the holder's own updateViewData, so rows and footer bind themselves, with the
 * row holder reading mList and checkMap from the adapter. Selection lives in checkMap, keyed by
 * adapter position, and is redrawn through notifyDataSetChanged. The caller gets the footer
 * through getLoadMoreViewHolder to switch it between loading and no-more-data states.
 */
package com.sytavel.ums.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ums.activity.HouseSearchDetailsActivity;
import com.sytavel.ums.bean.BuildingEvent;
import com.sytavel.ums.bean.FloorEvent;
import com.sytavel.ums.bean.HouseItemModel;
import com.sytavel.ums.bean.RoomEvent;
import com.sytavel.ums.bean.StageEvent;
import com.sytavel.ums.bean.UnitEvent;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseListAdapter extends RecyclerView.Adapter<MyViewHolder> {
    public static final int TYPE_ITEM = 0;  //普通Item View
    public static final int TYPE_FOOTER = 1;  //底部FootView

    /**
     * Stored as given, not copied; it is read on every bind and its size sets the item count, so
     * changes to it need a notify call to show.
     */
    private List<HouseItemModel> mList;
    private Context mContext;
    /**
     * Last footer holder built by onCreateViewHolder, handed to the caller through
     * getLoadMoreViewHolder.
     */
    private LoadMoreViewHolder mLoadMoreViewHolder;

    /**
     * When true a row click opens the details screen; when false it selects the row and posts the
     * location events.
     */
    private boolean isJump;
    /**
     * Chooses the room id sent on click: 1 takes the item's houseId, any other value takes its id.
     */
    private int flag;
    /**
     * Selected state per adapter position; positions never written read as false.
     */
    public SparseBooleanArray checkMap;

    //清空所有选中状态，isrefresh为true时切换mPosition的选中状态
    public void setCheckAtPosFalse(int mPosition, boolean isrefresh){
        // Only positions inside mList are reset, so for any position in the list the toggle below
        // always ends selected; clicking row 2 twice leaves it selected.
        for (int i = 0;i < mList.size(); i++) {
            checkMap.put(i, false);
        }
        if(isrefresh) {
            checkMap.put(mPosition, !checkMap.get(mPosition,false));
        }
        // Rebinds every row so each holder re-reads checkMap and updates its selected state.
        notifyDataSetChanged();
    }

    public HouseListAdapter(Context context, List<HouseItemModel> list, boolean json, int flag) {
        mContext = context;
        mList = list;
        isJump = json;
        this.flag = flag;
        checkMap = new SparseBooleanArray();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case TYPE_FOOTER:
                // The cached footer holder is reused while its view is not attached; otherwise a
                // new one is built and kept. getLoadMoreViewHolder returns null until the footer
                // has first been created.
                if (mLoadMoreViewHolder == null || mLoadMoreViewHolder.itemView.getParent() != null) {
                    mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_load_more, viewGroup, false));
                }
                return mLoadMoreViewHolder;
            case TYPE_ITEM:
            default:
                return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_house_list, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.updateViewData(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With three items the count is 4, so position 3 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    //+1为底部加载更多的FootView
    @Override
    public int getItemCount() {

        // A null list gives zero rows and no footer; an empty list still shows the footer alone.
        return mList == null ? 0 : mList.size() + 1;
    }

    public LoadMoreViewHolder getLoadMoreViewHolder() {
        return mLoadMoreViewHolder;
    }

    private class NormalViewHolder extends MyViewHolder {
        private TextView id_house_num_txt, id_house_name_txt, id_house_short_txt;
        private TextView id_ower_name_txt, id_ower_phone_txt, id_ower_place_txt;
        private RelativeLayout mLinearRoot;

        public NormalViewHolder(View itemView) {
            super(itemView);
            id_house_num_txt = (TextView) itemView.findViewById(R.id.id_house_num_txt);
            id_house_name_txt = (TextView) itemView.findViewById(R.id.id_house_name_txt);
            id_house_short_txt = (TextView) itemView.findViewById(R.id.id_house_short_txt);
            id_ower_name_txt = (TextView) itemView.findViewById(R.id.id_ower_name_txt);
            id_ower_phone_txt = itemView.findViewById(R.id.id_ower_phone_txt);
            id_ower_place_txt = itemView.findViewById(R.id.id_ower_place_txt);
            mLinearRoot = (RelativeLayout) itemView.findViewById(R.id.id_root_house);
        }

        @Override
        public void updateViewData(final int position) {
            // Guards against a position past the data, such as the footer index, which has no item
            // to read.
            if (position >= mList.size()) {
                return;
            }
            final HouseItemModel item = mList.get(position);
            // Null fields show as the label followed by empty text.
            id_house_num_txt.setText("房间号：" + (item.getHouseCode() == null ? "" : item.getHouseCode()));
            id_house_name_txt.setText("房间名称：" + (item.getHouseName() == null ? "" : item.getHouseName()));
            id_house_short_txt.setText("房屋简称：" + (item.getRmShortName() == null ? "" : item.getRmShortName()));
            // Owner name, phone and address rows are hidden when empty and set visible again
            // otherwise, because a recycled holder keeps the visibility left by an earlier item.
            if (StringUtils.isEmpty(item.getName())) {
                id_ower_name_txt.setVisibility(View.GONE);
            } else {
                id_ower_name_txt.setVisibility(View.VISIBLE);
                id_ower_name_txt.setText("业主名称：" + (item.getName() == null ? "" : item.getName()));
            }
            if (StringUtils.isEmpty(item.getPhone())) {
                id_ower_phone_txt.setVisibility(View.GONE);
            } else {
                id_ower_phone_txt.setVisibility(View.VISIBLE);
                id_ower_phone_txt.setText("业主电话：" + (item.getPhone() == null ? "" : item.getPhone()));
            }
            if(StringUtils.isEmpty(item.getAddress())) {
                id_ower_place_txt.setVisibility(View.GONE);
            } else {
                id_ower_place_txt.setVisibility(View.VISIBLE);
                id_ower_place_txt.setText("业主地址：" + (item.getAddress() == null ? "" : item.getAddress()));
            }

            // Reflects checkMap, which setCheckAtPosFalse updates before calling
            // notifyDataSetChanged.
            mLinearRoot.setSelected(checkMap.get(position,false));

            // The listener is replaced on each bind, so it holds the position and item of the
            // latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(isJump) {
                        Intent intent = new Intent(mContext,HouseSearchDetailsActivity.class);
                        // The details screen receives the item's id under the key houseId.
                        intent.putExtra("houseId",item.getId());
                        mContext.startActivity(intent);
                    } else {
                        // Selects this row and clears the others before any event is posted.
                        setCheckAtPosFalse(position,true);

                        GridsBaseEvent grids = new GridsBaseEvent();
                        grids.data = "空间详情";
                        grids.bl = true;
                        // Events go out in order: this grid event, then stage, building, unit,
                        // floor and room, each also carrying the owner name, phone and address.
                        EventBus.getDefault().post(grids);
                        StageEvent stageEvent = new StageEvent();
                        stageEvent.setId(item.getStageId());
                        stageEvent.setName(item.getStageName());
                        stageEvent.setCustomName(item.getName());
                        stageEvent.setCustomPhone(item.getPhone());
                        stageEvent.setCustomAddress(item.getAddress());
                        EventBus.getDefault().post(stageEvent);
                        BuildingEvent buildingEvent = new BuildingEvent();
                        buildingEvent.setId(item.getBuildId());
                        buildingEvent.setName(item.getBuildName());
                        buildingEvent.setCustomName(item.getName());
                        buildingEvent.setCustomPhone(item.getPhone());
                        buildingEvent.setCustomAddress(item.getAddress());
                        EventBus.getDefault().post(buildingEvent);
                        UnitEvent unitEvent = new UnitEvent();
                        // Unit and floor have no separate id here, so the unit number and ground
                        // number serve as both id and name.
                        unitEvent.setId(item.getUnitNo());
                        unitEvent.setName(item.getUnitNo());
                        unitEvent.setCustomName(item.getName());
                        unitEvent.setCustomPhone(item.getPhone());
                        unitEvent.setCustomAddress(item.getAddress());
                        EventBus.getDefault().post(unitEvent);
                        FloorEvent floorEvent = new FloorEvent();
                        floorEvent.setId(item.getGroundNo());
                        floorEvent.setName(item.getGroundNo());
                        floorEvent.setCustomName(item.getName());
                        floorEvent.setCustomPhone(item.getPhone());
                        floorEvent.setCustomAddress(item.getAddress());
                        EventBus.getDefault().post(floorEvent);
                        RoomEvent roomEvent = new RoomEvent();
                        // Example: with flag 1 the room id is item.getHouseId(); with flag 0 or 2
                        // it is item.getId().
                        if(flag == 1) {
                            roomEvent.setId(item.getHouseId());
                        } else {
                            roomEvent.setId(item.getId());
                        }
                        roomEvent.setIsSearch(true);//发送当前界面为搜索界面
                        roomEvent.setCustomName(item.getName());
                        roomEvent.setCustomPhone(item.getPhone());
                        roomEvent.setCustomAddress(item.getAddress());
                        roomEvent.setLatitude_(item.getLatitude_());
                        roomEvent.setLongitude_(item.getLongitude_());
                        roomEvent.setName(item.getHouseName());
                        EventBus.getDefault().post(roomEvent);
                    }
                }
            });
        }
    }

    /**
     * Footer row whose two layouts are switched by the caller rather than by binding.
     */
    public class LoadMoreViewHolder extends MyViewHolder {
        private LinearLayout llNoMoreData, llLoading;

        public LoadMoreViewHolder(View view) {
            super(view);
            llLoading = (LinearLayout) view.findViewById(R.id.ll_loading);
            llNoMoreData = (LinearLayout) view.findViewById(R.id.ll_no_more_data);
        }

        public void showLoading() {
            llLoading.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
        }

        /**
         * Always hides the loading row; show decides only whether the no-more-data row appears, so
         * false leaves the footer empty.
         */
        public void showNoMoreData(boolean show) {
            llLoading.setVisibility(View.GONE);
            if (show) {
                llNoMoreData.setVisibility(View.VISIBLE);
            } else {
                llNoMoreData.setVisibility(View.GONE);
            }
        }

        @Override
        public void updateViewData(int position) {

        }
    }
}
