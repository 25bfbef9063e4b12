/*
 * Shows enrolled people in a RecyclerView, one row per item with its number, contact name and
 * mobile number. It extends RecyclerView.Adapter directly and keeps the context and list given to
 * the constructor.
 */
package com.sytavel.mine.schedule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.EnrollPeopleResp;

import java.util.List;

public class PeopleListAdapter extends RecyclerView.Adapter<PeopleListAdapter.MyViewHolder> {
    private final Context mContext;
    private final List<EnrollPeopleResp.Item> mList;

    public PeopleListAdapter(Context context, List<EnrollPeopleResp.Item> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_people_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final EnrollPeopleResp.Item item = mList.get(position);
        holder.tvNumber.setText(item.getNumber());
        holder.tv_phone_num.setText(item.getMobile());
        holder.tvContact.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives. The list
        // is held by reference, so changes to it appear after a notify call.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the three text views at creation, so binding only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNumber;
        private final TextView tvContact;
        private final TextView tv_phone_num;

        public MyViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.tv_number);
            tvContact = view.findViewById(R.id.tv_contact);
            tv_phone_num = view.findViewById(R.id.tv_phone_num);
        }

    }
}
