/*
 * Lists stages by name in a RecyclerView hosted by StageListActivity. A tap on a row first posts a
 * StageEvent on the default EventBus, carrying a fixed label, the stage id and the stage name. It
 * then starts BuildingListActivity with stageId and stageName extras and finishes the host
 * activity. A selection therefore both notifies subscribers and moves the flow one level down.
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
import com.sytavel.ums.activity.StageListActivity;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.bean.StageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StageListAdapter2 extends RecyclerView.Adapter<MyViewHolder> {
    private List<DecManagerModel> mList;
    /**
     * Serves as the inflation context and, on a tap, starts BuildingListActivity and is then
     * finished.
     */
    private StageListActivity mActivity;

    public StageListAdapter2(StageListActivity activity, List<DecManagerModel> items) {
        mActivity = activity;
        mList = items;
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
            // The listener captures this item, so a tap acts on the stage from this holder's most
            // recent bind.
            final DecManagerModel item = mList.get(position);
            tvName.setText(item.getStageName());
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StageEvent event = new StageEvent();
                    // Fixed text set on the public data field; id and name are set through
                    // setters.
                    event.data = "期";
                    event.setId(item.getStageId());
                    event.setName(item.getStageName());
                    EventBus.getDefault().post(event);
                    Intent intent = new Intent(mActivity, BuildingListActivity.class);
                    intent.putExtra("stageId", item.getStageId());
                    intent.putExtra("stageName", item.getStageName());
                    mActivity.startActivity(intent);
                    // Finishing the list removes it from the back stack, so pressing back on the
                    // building list does not return here.
                    mActivity.finish();
                }
            });
        }
    }
}
