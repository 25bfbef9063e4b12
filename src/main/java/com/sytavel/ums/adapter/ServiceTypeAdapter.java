/*
 * Fills a RecyclerView with service entries, each drawn as one TextView from item_service with the
 * entry's drawable above its text. Binding goes through the shared MyViewHolder.updateViewData
 * hook. A tap on an entry calls ServiceBox.toPage with the entry's id, the house id given to the
 * constructor and the owner name from setHouseOwnerName.
 */
package com.sytavel.ums.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ums.bean.ServiceBox;
import com.sytavel.ums.bean.ServiceItem;

import java.util.List;

public class ServiceTypeAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<ServiceItem> mList;
    private String mHouseId;
    /**
     * Stays null until setHouseOwnerName is called. It is read when a tap happens, not when a row
     * is bound, so setting it later still reaches rows already on screen.
     */
    private String mHouseOwnerName;

    public ServiceTypeAdapter(Context context, List<ServiceItem> items, String houseId) {
        mContext = context;
        mList = items;
        mHouseId = houseId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    public class NormalViewHolder extends MyViewHolder {

        private TextView tvService;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
        }

        @Override
        public void updateViewData(final int position) {
            final ServiceItem item = mList.get(position);
            tvService.setCompoundDrawablesWithIntrinsicBounds(0, item.getDrawableId(), 0, 0);
            tvService.setText(item.getText());
            // A new listener is attached on every bind because holders are recycled; otherwise a
            // row would keep the listener of the item it showed before.
            tvService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ServiceBox(mContext).toPage(item.getId(), mHouseId, mHouseOwnerName);
                }
            });
        }
    }

    public void setHouseOwnerName(String houseOwnerName) {
        this.mHouseOwnerName = houseOwnerName;
    }
}
