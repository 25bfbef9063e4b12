/*
 * Fills each row from a RecordData and shows actions by the adapter's appDealtType. Quick approval
 * appears only for type 0 and mark-as-read only for type 4; the check box appears for either when
 * listSize is above zero. Row clicks and detail_tv open details, and every action is passed by
 * position to OnChildClickListener. Selection lives on the RecordData items, so it survives row
 * recycling and a refresh through updateListSize.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.bean.DealtPageInfo;

import java.util.List;

/*
 * 待办列表的一行：标题、应用、发起人、时间。
 * 待办（appDealtType 0）可快速审批，抄送（4）可置为已阅；这两类在有可批量处理的事项时可勾选
 * */
public class DealtTypeTodoLvAdapter extends BaseAdapter {
    private static final String TYPE_TODO = "0";
    private static final String TYPE_COPY = "4";

    private Context mContext;
    private List<DealtPageInfo.RecordData> infoList;
    private String appDealtType;
    private OnChildClickListener listener;
    /** 全部符合条件的事项数（不只是已加载的） */
    private int listSize;

    public DealtTypeTodoLvAdapter(Context context, List<DealtPageInfo.RecordData> list, String appDealtType,
                                  OnChildClickListener listener) {
        this.mContext = context;
        this.infoList = list;
        this.appDealtType = appDealtType;
        this.listener = listener;
    }

    public void updateListSize(int listSize) {
        this.listSize = listSize;
        // Redraws the rows so check boxes appear or disappear for the new count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // The ViewHolder is stored as the tag, so findViewById runs once per created row, not once
        // per bind.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dealt_type_todo_lv_item, parent, false);
            holder = new ViewHolder();
            holder.check_iv = view.findViewById(R.id.check_iv);
            holder.title_tv = view.findViewById(R.id.title_tv);
            holder.app_name_tv = view.findViewById(R.id.app_name_tv);
            holder.sponsor_tv = view.findViewById(R.id.sponsor_tv);
            holder.time_tv = view.findViewById(R.id.time_tv);
            holder.approval_tv = view.findViewById(R.id.approval_tv);
            holder.read_tv = view.findViewById(R.id.read_tv);
            holder.detail_tv = view.findViewById(R.id.detail_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        DealtPageInfo.RecordData data = infoList.get(position);
        holder.title_tv.setText(data.getTitle());
        holder.app_name_tv.setText(data.getAppName());
        holder.sponsor_tv.setText(data.getSponsorName());
        holder.time_tv.setText(data.getCreateTime());

        // Example: type 4 with listSize 12 shows check boxes, while type 4 with listSize 0, or any
        // type other than 0 and 4, hides them.
        boolean batch = (TYPE_TODO.equals(appDealtType) || TYPE_COPY.equals(appDealtType)) && listSize > 0;
        holder.check_iv.setVisibility(batch ? View.VISIBLE : View.GONE);
        holder.check_iv.setSelected(data.isSelected());
        // Listeners are set on every bind because a recycled row now shows a different position
        // and item; each lambda captures this bind's data and position.
        holder.check_iv.setOnClickListener(v -> {
            // The item's flag is flipped first, then the icon, then the listener is told, so the
            // listener reads the new state.
            data.setSelected(!data.isSelected());
            holder.check_iv.setSelected(data.isSelected());
            if (listener != null) {
                listener.onItemSelectedClick(position);
            }
        });
        holder.approval_tv.setVisibility(TYPE_TODO.equals(appDealtType) ? View.VISIBLE : View.GONE);
        holder.approval_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onApprovalClick(position);
            }
        });
        holder.read_tv.setVisibility(TYPE_COPY.equals(appDealtType) ? View.VISIBLE : View.GONE);
        holder.read_tv.setOnClickListener(v -> {
            if (listener != null) {
                // The mark-as-read button reports through onApprovalDoClick, not onApprovalClick.
                listener.onApprovalDoClick(position);
            }
        });
        View.OnClickListener toDetail = v -> {
            if (listener != null) {
                listener.onDetailClick(position);
            }
        };
        holder.detail_tv.setOnClickListener(toDetail);
        // Both the whole row and detail_tv open the same details.
        view.setOnClickListener(toDetail);
        return view;
    }

    static class ViewHolder {
        ImageView check_iv;
        TextView title_tv;
        TextView app_name_tv;
        TextView sponsor_tv;
        TextView time_tv;
        TextView approval_tv;
        TextView read_tv;
        TextView detail_tv;
    }

    public interface OnChildClickListener {
        /** 快速审批 */
        void onApprovalClick(int position);

        /** 置为已阅 */
        void onApprovalDoClick(int position);

        /** 勾选状态已改变 */
        void onItemSelectedClick(int position);

        /** 查看详情 */
        void onDetailClick(int position);
    }
}
