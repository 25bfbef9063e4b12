/*
 * Lists the people enrolled in an activity, each row showing a name and an avatar image.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.EnrollPeopleResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * @Description: 活动参与人列表
 */
public class HodPeopleListAdapter extends MyBaseAdapter<EnrollPeopleResp.Item> {
    public HodPeopleListAdapter(Context mContext, List<EnrollPeopleResp.Item> mList) {
        super(mContext, mList, R.layout.item_hod_staff);
    }

    @Override
    protected void convert(ViewHolder holder, EnrollPeopleResp.Item item) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        ImageView civ_icon = (ImageView) holder.getView(R.id.civ_icon);
        // Unlike the other adapters, this call also passes R.drawable.my_default_avatar to
        // ImageUtils as the default image for the avatar view.
        ImageUtils.displayImage(item.getUserIcon(), R.drawable.my_default_avatar, civ_icon);
    }
}
