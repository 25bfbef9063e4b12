/*
 * Lists houses for inspection and shapes each row by its checkStatus: "0" waiting, "1" under
 * rectification, "2" finished. The status decides which date, status texts, detail link and action
 * button are visible and what they say, while the name, size and picture are set on every row. The
 * action button and the detail link both open the same inspection detail screen with the same
 * extras and differ only in isDetail.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CheckHouseListResp;
import com.sytavel.pagemine.checkhouse.CheckHouseDetailActivity;
import com.sytavel.utils.DateUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.Date;
import java.util.List;

public class CheckHouseListAdapter extends MyBaseAdapter<CheckHouseListResp.HouseItem> {
    public CheckHouseListAdapter(Context context, List<CheckHouseListResp.HouseItem> list) {
        super(context, list, R.layout.item_checkhouse);

    }

    @Override
    protected void convert(ViewHolder holder, final CheckHouseListResp.HouseItem item) {

        //待验收
        if (TextUtils.equals(item.getCheckStatus(), "0")) {
            // While waiting there is no date, the detail link is hidden but still takes its layout
            // space, only the first status text shows, and the action button starts the
            // inspection.
            holder.getView(R.id.dateTv).setVisibility(View.GONE);
            holder.getView(R.id.detailTv).setVisibility(View.INVISIBLE);
            holder.getView(R.id.statusTv1).setVisibility(View.VISIBLE);
            holder.getView(R.id.statusTv2).setVisibility(View.GONE);
            holder.getView(R.id.statusTv3).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.statusTv1)).setText("待验收");
            holder.getView(R.id.optionTv).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.optionTv)).setText("开始验房");
        }

        //整改中
        else if (TextUtils.equals(item.getCheckStatus(), "1")) {
            // Under rectification the row shows the check start day formatted by
            // DateUtils.toDayEn.
            holder.getView(R.id.dateTv).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.dateTv)).setText(DateUtils.toDayEn(new Date(item.getCheckStartTime())));
            holder.getView(R.id.detailTv).setVisibility(View.VISIBLE);

            // statusTv1 holds the label, statusTv2 the handled count and statusTv3 "/" plus the
            // total, so 3 handled of 10 reads as the label followed by 3/10.
            holder.getView(R.id.statusTv1).setVisibility(View.VISIBLE);
            holder.getView(R.id.statusTv2).setVisibility(View.VISIBLE);
            holder.getView(R.id.statusTv3).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.statusTv1)).setText("整改中 ");
            ((TextView) holder.getView(R.id.statusTv2)).setText(item.getHandledIssue());
            ((TextView) holder.getView(R.id.statusTv3)).setText("/" + item.getTotalIssue());
            holder.getView(R.id.optionTv).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.optionTv)).setText("追加问题");
        }

        //验房完成
        else if (TextUtils.equals(item.getCheckStatus(), "2")) {
            // A finished row shows the start and end days joined as "start ~ end".
            holder.getView(R.id.dateTv).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.dateTv)).setText(DateUtils.toDayEn(new Date(item.getCheckStartTime())) + " ~ " + DateUtils.toDayEn(new Date(item.getCheckEndTime())));
            holder.getView(R.id.detailTv).setVisibility(View.VISIBLE);

            holder.getView(R.id.statusTv1).setVisibility(View.VISIBLE);
            holder.getView(R.id.statusTv2).setVisibility(View.VISIBLE);
            holder.getView(R.id.statusTv3).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.statusTv1)).setText("验房完成 ");
            ((TextView) holder.getView(R.id.statusTv2)).setText(item.getHandledIssue());
            ((TextView) holder.getView(R.id.statusTv3)).setText("/" + item.getTotalIssue());
            // A finished row has no action button, only the detail link.
            holder.getView(R.id.optionTv).setVisibility(View.GONE);
        }

        ((TextView) holder.getView(R.id.nameTv)).setText(item.getHouseName());
        ((TextView) holder.getView(R.id.sizeTv)).setText(item.getArea() + "平米 丨 " + item.getGroundNo() + "层");
        // An empty or null image path shows a placeholder drawable instead of loading anything.
        if (TextUtils.isEmpty(item.getHouseImg())) {
            ((ImageView) holder.getView(R.id.img)).setImageResource(R.drawable.img_pic_empty);
        } else {
            ImageUtils.displayImage(item.getHouseImg(), (ImageView) holder.getView(R.id.img));
        }

        // A null or empty record id is passed on as "", so the detail screen always gets a string
        // for "id".
        final String finalId1;
        if (!TextUtils.isEmpty(item.getId())) {
            finalId1 = item.getId();
        } else {
            finalId1 = "";
        }

        // The action button opens the detail screen with isDetail false and the house id, name,
        // status and record id.
        holder.getView(R.id.optionTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, CheckHouseDetailActivity.class);
                intent1.putExtra("houseId", item.getHouseId());
                intent1.putExtra("houseName", item.getHouseName());
                intent1.putExtra("checkStatus", item.getCheckStatus());
                intent1.putExtra("isDetail", false);
                intent1.putExtra("id", finalId1);
                mContext.startActivity(intent1);
            }
        });
        // The detail link opens the same screen with isDetail true; all other extras match the
        // action button's.
        holder.getView(R.id.detailTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, CheckHouseDetailActivity.class);
                intent1.putExtra("houseId", item.getHouseId());
                intent1.putExtra("houseName", item.getHouseName());
                intent1.putExtra("checkStatus", item.getCheckStatus());
                intent1.putExtra("isDetail", true);
                intent1.putExtra("id", finalId1);
                mContext.startActivity(intent1);
            }
        });
    }
}
