/*
 * Lists the units of one building by name inside UnitListActivity, reusing the item_stage row
 * layout. A tap posts a UnitEvent on the default EventBus with a fixed label, the unit number as
 * id and the unit name. It then opens FloorListActivity with the unit id, the building id passed
 * to the constructor and a combined display name, and finishes the host activity.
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
import com.sytavel.ums.activity.UnitListActivity;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.bean.UnitEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UnitListAdapter2 extends RecyclerView.Adapter<MyViewHolder> {
    private List<DecManagerModel> mList;
    private UnitListActivity mActivity;
    /**
     * Building id and name come from the constructor and are the same for every row. They are only
     * forwarded to the next screen.
     */
    private String mBuildingId;
    private String mBuildingName;

    public UnitListAdapter2(UnitListActivity activity, List<DecManagerModel> items, String buildingId, String buildingName) {
        mActivity = activity;
        mList = items;
        mBuildingId = buildingId;
        mBuildingName = buildingName;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_stage, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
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
            tvName.setText(item.getUnitName());
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnitEvent event = new UnitEvent();
                    event.data = "单元";
                    // The unit's getUnitNu value serves as its id, both in the event and in the
                    // unitId extra.
                    event.setId(item.getUnitNu());
                    event.setName(item.getUnitName());
                    EventBus.getDefault().post(event);
                    Intent intent = new Intent(mActivity, FloorListActivity.class);
                    intent.putExtra("unitId", item.getUnitNu());
                    intent.putExtra("buildingId", mBuildingId);
                    // Joins the building and unit names with a hyphen: building "B1" and unit "2"
                    // give "B1-2". A null building name becomes the text "null" in the joined
                    // name.
                    intent.putExtra("unitName", mBuildingName + "-" + item.getUnitName());
                    mActivity.startActivity(intent);
                    mActivity.finish();
                }
            });
        }
    }
}
