/*
 * Shows the staff list with an editable score field per row, and keeps typed scores on the items
 * themselves. Each item carries its own StaffInputScoreTextWatcher. On bind, the row's EditText is
 * filled from the item's stored input score, and that watcher is pointed at the item and attached.
 * Because the value lives on the item, a row that is bound again shows what was typed before.
 */
package com.sytavel.score.adapter.allot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.StaffListResp;

import java.util.List;

public class StaffListAdapter extends MyBaseRvAdapter<StaffListResp.Item> {

    public StaffListAdapter(Context context, List<StaffListResp.Item> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 禁止item回收复用
        holder.setIsRecyclable(false);
        // Rows stay out of the recycled pool, so a holder is never reused for another item while
        // the watcher it added is still attached.
        holder.updateViewData(position);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_staff_input_score, parent, false);
        return new NormalViewHolder(view);
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvSerialNum;       // 序号
        private TextView tvName;            // 员工姓名
        private EditText etScore;           // 分配积分数

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvSerialNum = (TextView) itemView.findViewById(R.id.tv_serial_num);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            etScore = (EditText) itemView.findViewById(R.id.et_score);
        }

        @Override
        public void updateViewData(int position) {
            StaffListResp.Item item = mList.get(position);
            // The serial number is 1-based: position 0 shows "1".
            tvSerialNum.setText(String.valueOf(position + 1));
            tvName.setText(item.getStaffName());
            // Restores the previously typed score before the watcher is attached below, so this
            // setText is not reported through that watcher.
            etScore.setText(item.getInputScore());
            // The watcher belongs to the item and is pointed back at it, so typing in this row
            // updates this item's input score.
            item.getMyTextWatcher().setStaffListItem(item);
            etScore.addTextChangedListener(item.getMyTextWatcher());
        }
    }

}
