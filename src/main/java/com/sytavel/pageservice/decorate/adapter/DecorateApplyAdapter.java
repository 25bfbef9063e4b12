/*
 * Lists decoration applications, one row per DataBean taken from the base adapter's mList, using
 * its mContext. Each row shows the decoration name, a labelled submit time and room name, and a
 * status badge whose text and background follow the numeric apply status. Tapping a row opens
 * DecorateApplyDetailActivity and passes the application's id under the extra key
 * decorate_apply_id.
 */
package com.sytavel.pageservice.decorate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.DecorateApplyListResp;
import com.sytavel.pageservice.decorate.DecorateApplyDetailActivity;

import java.util.List;

public class DecorateApplyAdapter extends MyBaseRvAdapter<DecorateApplyListResp.DataBean> {
    public DecorateApplyAdapter(Context context, List<DecorateApplyListResp.DataBean> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Normal rows inflate item_decorate_apply_list without attaching it to the parent; the
        // RecyclerView adds the view itself.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_decorate_apply_list, parent, false));
    }

    class NormalViewHolder extends MyViewHolder {
        TextView tvDecorateStatus;
        TextView tvDecorateName;
        TextView tvRoomeName;
        TextView tvCreateTime;
        public NormalViewHolder(View itemView) {
            super(itemView);
            // The status view is held as a TextView because it is given both a label and a
            // background.
            tvDecorateStatus = itemView.findViewById(R.id.iv_decorate_status);
            tvDecorateName = itemView.findViewById(R.id.tv_decorate_name);
            tvRoomeName = itemView.findViewById(R.id.tv_room_name);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
        }


        public void updateViewData(final int position) {
            final DecorateApplyListResp.DataBean dataBean = mList.get(position);
            // Labels are added here in code, so a room name of 301 is shown as the room-name label
            // followed by 301.
            tvCreateTime.setText("提交时间：" + dataBean.getCreateTime());
            tvRoomeName.setText("房间名称：" + dataBean.getRoomName());
            tvDecorateName.setText(dataBean.getDecorationName());

            int applyStatus = dataBean.getApplyStatus();

            // 1 已通过, 2 未通过, 3 审核中
            switch (applyStatus) {
                case 1:
                    tvDecorateStatus.setText("已通过");
                    tvDecorateStatus.setBackgroundResource(R.drawable.bg_pass);
                    break;

                case 2:
                    tvDecorateStatus.setText("未通过");
                    tvDecorateStatus.setBackgroundResource(R.drawable.workbench_sign_gray);
                    break;

                case 3:
                    tvDecorateStatus.setText("审核中");
                    tvDecorateStatus.setBackgroundResource(R.drawable.workbench_sign_yellow);
                    break;
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured as final so the click opens the application bound to
                    // this row; only its id is passed, not the bean.
                    Intent intent = new Intent(mContext, DecorateApplyDetailActivity.class);
                    intent.putExtra("decorate_apply_id", dataBean.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
