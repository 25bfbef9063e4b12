/*
 * Lists staff in a RecyclerView with a score field on each row. Each item carries its own text
 * watcher, which the row attaches to its field, so typed scores are stored on the item and put
 * back whenever the row is bound again.
 */
package com.sytavel.pagemine.score.adapter.allot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.StaffListResp;

import java.util.List;

public class StaffListAdapter extends MyBaseRvAdapter<StaffListResp.Item> {

    public StaffListAdapter(Context context,List<StaffListResp.Item> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // holders keep their item's text watcher, so they must not be reused for other items
        holder.setIsRecyclable(false);
        holder.updateViewData(position);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {

        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_staff_input_score, parent, false));
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvSerialNum, tvName;
        private EditText etScore;

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvSerialNum = itemView.findViewById(R.id.tv_serial_num);
            tvName = itemView.findViewById(R.id.tv_name);
            etScore = itemView.findViewById(R.id.et_score);
        }

        @Override
        public void updateViewData(int position) {

            final StaffListResp.Item item = mList.get(position);
            // Rows are numbered from one, so position 0 shows "1".
            tvSerialNum.setText(String.valueOf(position + 1));
            tvName.setText(item.getStaffName());

            // The stored input is restored before the watcher is attached, so this setText does
            // not pass through the watcher added below. The watcher is pointed at the item first
            // because it writes to that item on every change.
            etScore.setText(item.getInputScore());
            item.getMyTextWatcher().setStaffListItem(item);
            etScore.addTextChangedListener(item.getMyTextWatcher());
        }
    }
}
