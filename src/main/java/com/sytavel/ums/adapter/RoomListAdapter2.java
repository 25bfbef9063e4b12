/*
 * Lists rooms by house name for RoomListActivity and hands the tapped room to listeners on the
 * default EventBus. A tap packs the room's id, coordinates and name into a RoomEvent marked as not
 * coming from a search, posts it, and then closes the activity.
 */
package com.sytavel.ums.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ums.activity.RoomListActivity;
import com.sytavel.ums.bean.DecManagerModel;
import com.sytavel.ums.bean.RoomEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomListAdapter2 extends RecyclerView.Adapter<MyViewHolder> {

    private RoomListActivity mActivity;
    private List<DecManagerModel> mList;

    public RoomListAdapter2(RoomListActivity context, List<DecManagerModel> list){
        mActivity = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so no view type is needed.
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
            // Declared final so the click listener can capture this row's model. The listener is
            // replaced on every bind, so a recycled row always reports the room it currently
            // shows.
            final DecManagerModel item = mList.get(position);
            tvName.setText(item.getHouseName());
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoomEvent roomEvent = new RoomEvent();
                    // A fixed tag string set on every room choice made from this list.
                    roomEvent.data = "房间";

                    roomEvent.setIsSearch(false);

                    roomEvent.setId(item.getId());
                    roomEvent.setLatitude_(item.getLatitude_());
                    roomEvent.setLongitude_(item.getLongitude_());
                    roomEvent.setName(item.getHouseName());

                    // The event is the only way the choice leaves this screen. Finishing right
                    // after returns the user to the previous screen.
                    EventBus.getDefault().post(roomEvent);

                    mActivity.finish();
                }
            });
        }

    }

}
