/*
 * Binds each enrolled person into item_hod_staff, with the name in tv_name and the user icon in
 * civ_icon.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.EnrollPeopleResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class HodPeopleListAdapter extends MyBaseAdapter<EnrollPeopleResp.Item> {

    public HodPeopleListAdapter(Context context, List<EnrollPeopleResp.Item> data) {
        super(context, data, R.layout.item_hod_staff);
    }

    @Override
    protected void convert(final ViewHolder holder, EnrollPeopleResp.Item data) {
        ((TextView) holder.getView(R.id.tv_name)).setText(data.getName());
        // my_default_avatar is passed to ImageUtils as a fallback image, so rows without a usable
        // icon still show an avatar.
        ImageUtils.displayImage(data.getUserIcon(), R.drawable.my_default_avatar, (ImageView) holder.getView(R.id.civ_icon));
    }
}
