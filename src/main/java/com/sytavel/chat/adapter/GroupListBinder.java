/*
 * Binds EMGroup items for GenericAdapter into swipeable rows that show the group name. While a
 * row's swipe menu is open, a touch-down on the row closes it and consumes the touch, and a click
 * on the top action also closes it.
 */
package com.sytavel.chat.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.sytavel.R;
import com.hyphenate.chat.EMGroup;

public class GroupListBinder implements ItemViewBinder<EMGroup> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_group_list,parent,false);
        return new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, EMGroup item, int position) {
        final SelectedViewHolder holder1 = (SelectedViewHolder) holder;
        holder1.bind(item);
        // Returning true on ACTION_DOWN consumes the touch, so the tap that closes the menu goes
        // no further; otherwise false leaves normal touch handling in place.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if( ((SelectedViewHolder)holder).drag_view.getOpenStatus() == SwipeLayout.Status.Open)
                    {
                        ((SelectedViewHolder)holder).drag_view.close();
                        return true;
                    }
                }
                return false;
            }
        });


        // Closes the swipe menu when the top action is clicked.
        holder1.top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SelectedViewHolder)holder).drag_view.close();
            }
        });
    }

    @Override
    public Class<EMGroup> getItemType() {
        return EMGroup.class;
    }

    /**
     * GenericAdapter uses this id only as the view-type key; the layout actually inflated is
     * chosen in onCreateViewHolder.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_selected;
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder{
        SwipeLayout drag_view;
        TextView disturbs; //免打扰
        ImageView avater;
        TextView top;
        TextView time;
        TextView  name;
        TextView  info;
        public SelectedViewHolder(View itemView) {
            super(itemView);
            drag_view=itemView.findViewById(R.id.drag_view);
            // Lets a click on the row surface close an open swipe menu.
            drag_view.setClickToClose(true);
            disturbs = itemView.findViewById(R.id.disturbs);
            avater = itemView.findViewById(R.id.avater);
            top = itemView.findViewById(R.id.top);
            time = itemView.findViewById(R.id.time);
            name = itemView.findViewById(R.id.name);
            info = itemView.findViewById(R.id.info);
        }

        /**
         * Only the group name is filled in; bind leaves the other views untouched.
         */
        public void bind(EMGroup data){
            name.setText(data.getGroupName());
        }

    }
}
