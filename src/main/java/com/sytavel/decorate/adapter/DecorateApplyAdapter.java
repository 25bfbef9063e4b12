/*
 * Lists decoration applications, each row showing name, room, submit time and a status tag, and
 * opens the detail screen when a row is tapped. The base adapter supplies mContext and mList and
 * calls updateViewData, and this class only provides the row holder. The status tag's text and
 * background come from the apply status code. The tapped row's id is passed to
 * DecorateApplyDetailActivity.
 */
package com.sytavel.decorate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.decorate.DecorateApplyDetailActivity;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.DecorateApplyListResp;

import java.util.List;

public class DecorateApplyAdapter extends MyBaseRvAdapter<DecorateApplyListResp.DataBean> {

    public DecorateApplyAdapter(Context context, List<DecorateApplyListResp.DataBean> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_decorate_apply_list, parent, false));
    }

    class NormalViewHolder extends MyViewHolder {

        TextView tvDecorateStatus;
        TextView tvDecorateName;
        TextView tvRoomeName;
        TextView tvCreateTime;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // The view under this id is cast to TextView, so the layout element with that id must
            // be a TextView or the cast fails.
            tvDecorateStatus = (TextView) itemView.findViewById(R.id.iv_decorate_status);
            tvDecorateName = (TextView) itemView.findViewById(R.id.tv_decorate_name);
            tvRoomeName = (TextView) itemView.findViewById(R.id.tv_room_name);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
        }


        @Override
        public void updateViewData(int position) {
            final DecorateApplyListResp.DataBean dataBean = mList.get(position);

            // Each label is joined to the raw value by string concatenation, so a null value
            // appears as the text "null".
            tvCreateTime.setText("提交时间："+dataBean.getCreateTime());
            tvRoomeName.setText("房间名称："+dataBean.getRoomName());
            tvDecorateName.setText(dataBean.getDecorationName());

            // 1: passed, 2: rejected, 3: under review
            switch (dataBean.getApplyStatus()){
                // Codes other than 1, 2 and 3 match no case and leave the tag's text and
                // background as they were.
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


            // The listener is attached again on every bind and captures this row's bean, so a tap
            // opens the detail for the item the row now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DecorateApplyDetailActivity.class);
                    // The id travels under the key "decorate_apply_id", and the receiving screen
                    // has to read the same key.
                    intent.putExtra("decorate_apply_id",dataBean.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
