/*
 * Lists buildings by floor name inside BuildingListActivity. Tapping a row posts a BuildingEvent
 * marked "栋" with that building's id and name on EventBus. It then opens UnitListActivity with the
 * id and a combined display name and finishes the list page.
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
import com.sytavel.ums.activity.BuildingListActivity;
import com.sytavel.ums.activity.UnitListActivity;
import com.sytavel.ums.bean.BuildingEvent;
import com.sytavel.ums.bean.DecManagerModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 楼栋列表适配器
 */
public class BuildingListAdapter2 extends RecyclerView.Adapter<MyViewHolder> {

    private BuildingListActivity mActivity;
    private List<DecManagerModel> mList;
    /**
     * Prefix joined to each building name for UnitListActivity's buildingName extra.
     */
    private String name;

    public BuildingListAdapter2(BuildingListActivity mActivity, List<DecManagerModel> mList, String name) {
        this.mActivity = mActivity;
        this.mList = mList;
        this.name = name;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NormalViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_stage, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }


    private class NormalViewHolder extends MyViewHolder {
        private TextView tvName;
        private LinearLayout ll_item;


        public NormalViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ll_item = itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void updateViewData(int i) {
            DecManagerModel item = mList.get(i);
            tvName.setText(item.getFloorName());
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                    栋数据
                    BuildingEvent event = new BuildingEvent();
                    event.data = "栋";
                    event.setId(item.getId());
                    event.setName(item.getFloorName());
                    // The event goes out before UnitListActivity starts and this page finishes.
                    EventBus.getDefault().post(event);

                    Intent intent = new Intent(mActivity, UnitListActivity.class);
                    intent.putExtra("buildingId", item.getId());
                    // Example: name "P" and floor name "3" give "P-3".
                    intent.putExtra("buildingName", name+"-"+item.getFloorName());
                    mActivity.startActivity(intent);
                    // Finishing removes the building list from the back stack, so going back from
                    // the unit list skips it.
                    mActivity.finish();
                }
            });



        }
    }
}
