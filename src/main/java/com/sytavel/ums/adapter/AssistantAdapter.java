/*
 * Binds a row of chosen assistant staff followed by an add cell, using CommonAdapter's holder
 * helpers. The last data item is drawn as the add icon with empty texts; each earlier item shows
 * name, shortened department and avatar with a delete mark. Tapping the last avatar opens
 * SelectPeopleActivity with the park and work type filters held here; tapping any other avatar
 * removes that person and redraws.
 */
package com.sytavel.ums.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.ums.bean.SelectPeople;
import com.sytavel.ums.offline.activity.SelectPeopleActivity;

import java.util.List;

/**
 * 辅助员工适配器
 */
public class AssistantAdapter<T> extends CommonAdapter<T> {

    private Context mContext;
    private Activity mActivity;
    // 筛选所需信息
    private String parkID;
    private String worktype;

    public AssistantAdapter(Context context, Activity activity, int layoutId, List<T> datas,
                            String parkId, String worktype) {
        super(context, layoutId, datas);
        mContext = context;
        mActivity = activity;
        this.parkID = parkId;
        this.worktype = worktype;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final T item, final int position) {
        // Items of other types are left unbound and keep whatever the recycled view showed.
        if (item instanceof SelectPeople) {
            ImageView ivDel = viewHolder.getImageView(R.id.id_del_img);
            if (position == getDatas().size() - 1) { // add图标，点击选择list里的人
                viewHolder.setImageResource(R.id.iv_tx, R.mipmap.add);
                ivDel.setVisibility(View.GONE);
                viewHolder.setText(R.id.tv_name, "");
                viewHolder.setText(R.id.tv_dep_name, "");
            } else if (position < getDatas().size() - 1) {
                ivDel.setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tv_name, ((SelectPeople) getDatas().get(position)).getName());
                String deptName = ((SelectPeople) getDatas().get(position)).getDeptName();
                // Names of five or more characters keep the first five plus "...", so "ABCDEF" and
                // "ABCDE" both become "ABCDE..."; deptName must be non-null.
                if (deptName.length() >= 5) {
                    deptName = deptName.substring(0, 5) + "...";
                }
                viewHolder.setText(R.id.tv_dep_name, "(" + deptName + ")");
                viewHolder.setImgByUrlSelectPeo(R.id.iv_tx, ((SelectPeople) getDatas().get(position)).getUrl(), mContext);
            }
            viewHolder.setOnClickListener(R.id.iv_tx, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == getDatas().size() - 1) {
                        Intent intent = new Intent(mContext, SelectPeopleActivity.class);
                        intent.putExtra("peopletype", 1);
                        // peopleId comes from the add cell's own item, and pos is the last adapter
                        // index, which is that cell's position.
                        intent.putExtra("peopleId", ((SelectPeople) item).getId());
                        intent.putExtra("PARK_ID", parkID);
                        intent.putExtra("key_type", "all");
                        intent.putExtra("WORKTYPE_ID", worktype);
                        intent.putExtra("pos", getItemCount() - 1);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        // Removal uses the position captured at bind time; notifyDataSetChanged
                        // rebinds every row, so each listener gets its new position.
                        getDatas().remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
