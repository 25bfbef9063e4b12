/*
 * A plain RecyclerView adapter listing enrolled people, one item_people_list row each, showing
 * number, contact name and mobile. It keeps the context and list it is given and reads the list
 * directly, so whoever changes that list must call the adapter's notify methods.
 */
package com.sytavel.pagemine.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_people_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding sets all three texts each time, so nothing from a previous item stays in a
        // reused holder.
        EnrollPeopleResp.Item item = mList.get(position);
        holder.tvNumber.setText(item.getNumber());
        holder.tv_phone_num.setText(item.getMobile());
        holder.tvContact.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing, so the adapter can be built before any
        // data arrives.
        return null == mList ? 0 : mList.size();
    }

    /**
     * Caches the three text views once per row so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNumber;
        private final TextView tvContact;
        private final TextView tv_phone_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvContact = (TextView) itemView.findViewById(R.id.tv_contact);
            tv_phone_num = (TextView) itemView.findViewById(R.id.tv_phone_num);
        }

    }
}
