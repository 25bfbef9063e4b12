/*
 * Fills each visitor row with a head image, the visitor's name, the appointment date and time, and
 * a button whose label and enabled state depend on the approval status. Tapping anywhere on the
 * row opens the visitor detail screen for that item's id.
 */
package com.sytavel.pagehome.guard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.VisitorListResp;
import com.sytavel.pagehome.guard.activity.VisitorDetailAty;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class VisitorAdapter extends MyBaseAdapter<VisitorListResp.VisitorItem> {

    public VisitorAdapter(Context ctx, List<VisitorListResp.VisitorItem> lst) {
        super(ctx, lst, R.layout.item_visitor);
    }

    @Override
    protected void convert(ViewHolder holder, final VisitorListResp.VisitorItem item) {
        ImageView ivHeed = (ImageView) holder.getView(R.id.id_visitor_head_img);
        String headImg = item.getHeadimgurl();
        // A null or empty URL shows a placeholder image. Both branches set an image, so a recycled
        // row never keeps another visitor's picture.
        if (headImg != null && headImg.length() > 0) {
            ImageUtils.displayImage(item.getHeadimgurl(), ivHeed);
        } else {
            ivHeed.setImageResource(R.drawable.img_pic_empty);
        }
        holder.setText(R.id.id_visitor_name, item.getVisitorName());
        holder.setText(R.id.id_visitor_time, "预约时间：" + item.getAppointmentDate() + " " + item.getAppointmentTime());
        TextView tvMode = (TextView) holder.getView(R.id.id_visitor_btn);
        // The defaults are reset before the status checks because rows are reused. Status 0 shows
        // an enabled review label, status 4 shows the same label but disabled, and any other
        // status shows the details label.
        tvMode.setText("查看详情");
        tvMode.setEnabled(true);
        if (item.getApproveStatus() == 0) {
            tvMode.setText("审核");
        } else if (item.getApproveStatus() == 4) {
            tvMode.setText("审核");
            tvMode.setEnabled(false);
        }
        // The row listener ignores the button state and always opens the detail activity, passing
        // the id under "key_id".
        holder.getView(R.id.rl_root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VisitorDetailAty.class);
                intent.putExtra("key_id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
