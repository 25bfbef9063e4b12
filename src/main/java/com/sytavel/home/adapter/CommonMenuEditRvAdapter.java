/*
 * Drives an editable menu list in a RecyclerView. Each row shows an icon loaded with Glide, a
 * name, and either a remove or an add control chosen by the entry's isCanDrag flag. Taps and
 * handle presses are not handled here; they are passed out through the two listener interfaces,
 * which the owner sets after construction, and a null listener makes the matching action do
 * nothing. When showSort is true a drag handle appears. onItemMove reorders the shared list in
 * place and tells the RecyclerView about the move.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.R;
import com.sytavel.home.bean.WorkbenchesInfo;

import java.util.Collections;
import java.util.List;

/**
 * 常用菜单编辑
 */
public class CommonMenuEditRvAdapter extends RecyclerView.Adapter<CommonMenuEditRvAdapter.WorkbenchesPanelViewHolder> {

    private Context mContext;
    private List<WorkbenchesInfo.NodeData> infoList;
    /**
     * Fixed at construction; decides whether every row shows the drag handle.
     */
    private boolean showSort;
    private OnStartDragListener dragStartListener;
    private OnChildEventListener onChildEventListener;

    public void setOnChildEventListener(OnChildEventListener onChildEventListener) {
        this.onChildEventListener = onChildEventListener;
    }

    public void setDragStartListener(OnStartDragListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }

    public CommonMenuEditRvAdapter(Context context, List<WorkbenchesInfo.NodeData> infoList, boolean showSort) {
        this.mContext = context;
        this.infoList = infoList;
        this.showSort = showSort;
    }


    @Override
    public WorkbenchesPanelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_menu_edit_rv_item, parent, false);
        return new WorkbenchesPanelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WorkbenchesPanelViewHolder viewHolder, final int position) {

        WorkbenchesInfo.NodeData menuData = infoList.get(position);
        // The same drawable is shown while the icon loads and if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.home_theme_study_default)
                .error(R.drawable.home_theme_study_default);
        Glide.with(mContext).load(menuData.getIcon())
                .apply(options)
                .into(viewHolder.icon_iv);

        viewHolder.name_tv.setText(menuData.getName());
        // Exactly one of remove and add is visible in each row: remove when isCanDrag is true, add
        // otherwise.
        viewHolder.status_remove_tv.setVisibility(menuData.isCanDrag() ? View.VISIBLE : View.GONE);
        // The position is read from the holder on each tap, so it follows moves made by
        // onItemMove.
        viewHolder.status_remove_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = viewHolder.getAdapterPosition();
                if(onChildEventListener != null && pos != RecyclerView.NO_POSITION){
                    onChildEventListener.onRemoveComm(pos);
                }
            }
        });

        viewHolder.status_add_tv.setVisibility(menuData.isCanDrag() ? View.GONE : View.VISIBLE);
        viewHolder.status_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NO_POSITION means the row is no longer bound to an adapter item, for example
                // while it is being removed, so the tap is dropped.
                int pos = viewHolder.getAdapterPosition();
                if(onChildEventListener != null && pos != RecyclerView.NO_POSITION){
                    onChildEventListener.onAddComm(pos);
                }
            }
        });

        viewHolder.move_iv.setVisibility(showSort ? View.VISIBLE : View.GONE);
        viewHolder.move_iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drag request fires on the first touch of the handle rather than after a long
                // press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (dragStartListener != null) {
                        dragStartListener.onStartDrag(viewHolder);
                    }
                }
                // Returning false leaves the touch unconsumed, so it still reaches other handlers.
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        int cnt = 0;
        if (infoList == null)
            cnt = 0;
        else
            cnt = infoList.size();
        return cnt;
    }

    /**
     * Swaps two entries of the list the caller passed in, so the caller's list changes too, then
     * animates the row. For example, moving 2 to 3 makes entries 2 and 3 trade places.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(infoList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    static class WorkbenchesPanelViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon_iv;
        public TextView name_tv;
        public TextView status_remove_tv;
        public TextView status_add_tv;
        public ImageView move_iv;

        public WorkbenchesPanelViewHolder(View itemView) {
            super(itemView);
            icon_iv = (ImageView) itemView.findViewById(R.id.icon_iv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            status_remove_tv = (TextView) itemView.findViewById(R.id.status_remove_tv);
            status_add_tv = (TextView) itemView.findViewById(R.id.status_add_tv);
            move_iv = (ImageView) itemView.findViewById(R.id.move_iv);
        }
    }

    /**
     * Receives the holder whose handle was pressed so the owner can start dragging that row.
     */
    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Both callbacks receive the current adapter position of the tapped row.
     */
    public interface OnChildEventListener {
        void onRemoveComm(int position);
        void onAddComm(int position);
    }


}
