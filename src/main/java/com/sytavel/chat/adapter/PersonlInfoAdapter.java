/*
 * Shows a list of users with avatar, name and a selection icon; tapping the icon toggles the
 * user's selected flag in place and reports it, while tapping the avatar opens PersonInfoActivity
 * for that user. Selection lives on the UserInfo objects themselves, so the caller's list holds
 * the current picks.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.PersonInfoActivity;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.widget.CircleTransform;

import java.util.List;

public class PersonlInfoAdapter extends RecyclerView.Adapter<PersonlInfoAdapter.ViewHolder> {

    private Context mContext;
    private List<UserInfo> units;
    /**
     * Receives every toggle; may be null, in which case toggles only change the flag and icon.
     */
    private UnitClickListener listener;

    public PersonlInfoAdapter(Context mContext, List<UserInfo> units, UnitClickListener listener) {
        this.units = units;
        this.listener = listener;
        this.mContext=mContext;
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter for the rows to redraw.
     */
    public void setData(List<UserInfo> units) {
        this.units = units;
    }

    @Override
    public PersonlInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_personal_info_line, parent, false);
        return new PersonlInfoAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView avater;
        ImageView iv_check;
        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.txt);
            avater = (ImageView) view.findViewById(R.id.image);
            iv_check=view.findViewById(R.id.iv_check);
        }
    }

    @Override
    public void onBindViewHolder(PersonlInfoAdapter.ViewHolder holder, int position) {
        UserInfo info = units.get(position);
        holder.name.setText(info.getUserName());
        Glide.with(mContext)
                .load(info.getUserIcon())
                .placeholder(R.drawable.chat_icon_min_avater)
                .error(R.drawable.chat_icon_min_avater)
                .transform(new CircleTransform(mContext,1,mContext.getResources().getColor(R.color.color_F5)))
                .into(holder.avater);

        // Set on each bind because a recycled row may show the previous user's icon.
        if(info.isSelected()){
            holder.iv_check.setImageResource(R.drawable.chat_icon_selected_group);
        }else{
            holder.iv_check.setImageResource(R.drawable.chat_icon_normal_group);
        }

        holder.avater.setOnClickListener(v -> {
            Intent intent=new Intent(mContext, PersonInfoActivity.class);
            // The work number is sent under the key userId alongside the other profile fields.
            intent.putExtra("userId",info.getWorkNumber());
            intent.putExtra("icon",info.getUserIcon());
            intent.putExtra("name",info.getUserName());
            intent.putExtra("dept",info.getOrganLongName());
            intent.putExtra("phone",info.getPhone());
            intent.putExtra("sex",info.getSex());
            mContext.startActivity(intent);
        });
        holder.iv_check.setOnClickListener(v -> {
            // Passes the bound holder so the icon updates at once without rebinding the row.
            checkItem(holder,info,position);
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        if (units != null && units.size() > 0) {
            return units.size();
        }
        return 0;
    }

    /**
     * Flips the selected flag and the icon together so view and data agree; for example an
     * unselected user becomes selected and gets chat_icon_selected_group, then the listener
     * receives the bean and its position.
     */
    private void checkItem(ViewHolder holder, UserInfo bean, int pos) {
        if (bean.isSelected()) {
            bean.setSelected(false);
            holder.iv_check.setImageResource(R.drawable.chat_icon_normal_group);
        } else {
            bean.setSelected(true);
            holder.iv_check.setImageResource(R.drawable.chat_icon_selected_group);
        }
        if (listener != null) {
            listener.onUnitClick(bean, pos);
        }
    }

    public interface UnitClickListener {
        void onUnitClick(UserInfo bean, int pos);
    }
}
