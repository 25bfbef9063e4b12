/*
 * Shows a selectable list of UserInfo members, each with an avatar, a name and a selected or
 * unselected marker. The marker only reflects item.isSelected(). Tapping a row changes nothing
 * here and just hands the user and position to memberOperatorListener, so the listener must update
 * the selection and refresh the list. mContext and mData belong to EaseBaseRecyclerViewAdapter.
 */
package com.sytavel.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.widget.CircleTransform;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;

import java.util.List;

public class GroupTransferAdapter extends EaseBaseRecyclerViewAdapter<UserInfo> {
    OnItemClickListener memberOperatorListener;
    String mGroupId;
    EMGroup group;
    boolean isMember;

    /**
     * Replaces the listener given to the constructor; with a null listener, row taps do nothing.
     */
    public void setMemberOperatorListener(OnItemClickListener memberOperatorListener) {
        this.memberOperatorListener = memberOperatorListener;
    }

    public GroupTransferAdapter(OnItemClickListener memberOperatorListener) {
        this.memberOperatorListener = memberOperatorListener;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chat_item_master_exchange, parent, false));
    }

    /**
     * Keeps the caller's list reference instead of copying it, then redraws every row.
     */
    @Override
    public void setData(List<UserInfo> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<UserInfo> data) {
        super.addData(data);
    }

    private class MyViewHolder extends ViewHolder<UserInfo> {
        ImageView imageView;
        TextView name;
        ImageView type;
        View linear;
        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            imageView = itemView.findViewById(R.id.avater);
            name = itemView.findViewById(R.id.name);
            type = itemView.findViewById(R.id.type);
            linear = itemView.findViewById(R.id.linear);
        }

        @Override
        public void setData(UserInfo item, int position) {
            // Shows the placeholder until the user icon loads, then applies CircleTransform to the
            // loaded image.
            Glide.with(mContext).load(item.getUserIcon()).placeholder(R.drawable.chat_icon_min_avater).transform(new CircleTransform(mContext,1, mContext.getResources().getColor(R.color.color_F5))).into(imageView);
            name.setText(item.getUserName());
            if (item.isSelected()){
                type.setImageResource(R.drawable.icon_option_ed);
            }else {
                type.setImageResource(R.drawable.icon_option);
            }

            // The position captured at bind time is passed to the listener as is.
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (memberOperatorListener != null)
                        memberOperatorListener.onItemClick(item,position);
                }
            });


        }

    }
    /**
     * Layout id the base adapter receives for its empty state.
     */
    @Override
    public int getEmptyLayoutId() {
        return R.layout.chat_layout_friends_empty_list;
    }

    public interface OnItemClickListener {
        void onItemClick(UserInfo user, int position);


    }
    public void setMember(boolean b) {
        isMember = b;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public void setGroup(EMGroup group) {
        this.group = group;
    }
}
