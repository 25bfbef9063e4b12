/*
 * Renders visitor appointment rows. Each row shows the head image, the visitor name, the
 * appointment date plus time, and an action label chosen by approval status. Clicking a row opens
 * the visitor detail screen for that visitor's id.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.guard.activity.VisitorDetailAty;
import com.sytavel.http.bean.response.VisitorListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class VisitorAdapter extends MyBaseAdapter<VisitorListResp.VisitorItem> {
    public VisitorAdapter(Context context, List<VisitorListResp.VisitorItem> data) {
        super(context, data, R.layout.item_visitor);
    }

    @Override
    protected void convert(ViewHolder holder, final VisitorListResp.VisitorItem item) {
        ImageUtils.displayImage(item.getHeadimgurl(), R.color.color_f5f5f5, (ImageView) holder.getView(R.id.id_visitor_head_img));
        holder.setText(R.id.id_visitor_name, item.getVisitorName());
        holder.setText(R.id.id_visitor_time, "预约时间：" + item.getAppointmentDate() + " " + item.getAppointmentTime());

        // The label and enabled state are reset before the status check because the holder's views
        // can still carry the previous item's state; without the reset a recycled row could stay
        // disabled or keep the "审核" label.
        TextView button = (TextView) holder.getView(R.id.id_visitor_btn);
        button.setText("查看详情");
        button.setEnabled(true);
        // 状态 0 可审核，状态 4 显示审核但不可点
        if (item.getApproveStatus() == 0) {
            button.setText("审核");
        } else if (item.getApproveStatus() == 4) {
            button.setText("审核");
            button.setEnabled(false);
        }
        holder.getView(R.id.rl_root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the visitor id under the extra key "key_id".
                Intent intent = new Intent(mContext, VisitorDetailAty.class);
                intent.putExtra("key_id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
