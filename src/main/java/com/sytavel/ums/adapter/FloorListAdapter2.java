/*
 * Lists the floors of one unit in a RecyclerView, labelling each row with its floor number.
 * Tapping a floor posts a FloorEvent on the default EventBus, opens RoomListActivity with the
 * unit, floor and building ids and a combined name, then finishes the floor list.
 */
package com.sytavel.ums.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ums.activity.FloorListActivity;
import com.sytavel.ums.activity.RoomListActivity;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.bean.FloorEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FloorListAdapter2 extends RecyclerView.Adapter<MyViewHolder> {
    private FloorListActivity mActivity;
    private List<DecManagerModel> mList;
    /**
     * These three values are never shown; they are only passed on to RoomListActivity in the tap
     * intent.
     */
    private String mBuildingId;
    private String mUnitId;
    private String mUnitName;

    public FloorListAdapter2(FloorListActivity context, List<DecManagerModel> list, String buildingId, String unitId,String mUnitName) {
        mActivity = context;
        mList = list;
        mBuildingId = buildingId;
        mUnitId = unitId;
        this.mUnitName = mUnitName;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这里加载自己的布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_stage, parent, false);
        // There is a single view type, so every row is a NormalViewHolder.
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    private class NormalViewHolder extends MyViewHolder {
        private TextView tvName;
        private LinearLayout ll_item;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void updateViewData(int position) {
            final DecManagerModel item = mList.get(position);
            // The label is the floor number followed by a fixed suffix.
            tvName.setText(item.getGroundNo() + "层");
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The floor number is used as both id and name, and the event is posted before
                    // the room list starts.
                    FloorEvent event = new FloorEvent();
                    event.data = "楼";
                    event.setId(item.getGroundNo());
                    event.setName(item.getGroundNo());
                    EventBus.getDefault().post(event);
                    Intent intent = new Intent(mActivity, RoomListActivity.class);
                    intent.putExtra("unitId", mUnitId);
                    intent.putExtra("floorId", item.getGroundNo());
                    intent.putExtra("buildingId", mBuildingId);
                    // Unit name and floor number joined by a hyphen: unit "2" with floor "5" gives
                    // "2-5".
                    intent.putExtra("floorName",mUnitName +"-"+ item.getGroundNo());
                    mActivity.startActivity(intent);
                    // Finishing here takes the floor list off the back stack, so going back from
                    // the room list skips this screen.
                    mActivity.finish();
                }
            });
        }
    }
}
