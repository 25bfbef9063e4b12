/*
 * Fills one row of the item_crowd_personal_solver layout for each personal solver list item,
 * showing avatar, name, field, better skills and company name. A tap on the row opens
 * PersonalSolverDetailsActivity with the item's customer user id under the "id" extra.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.PersonalSolverListResp;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 个人求解者列表适配器
 */

public class PersonalSolverAdapter extends MyBaseAdapter<PersonalSolverListResp.Item> {

    public PersonalSolverAdapter(Context context, List<PersonalSolverListResp.Item> list) {
        super(context, list, R.layout.item_crowd_personal_solver);
    }

    @Override
    protected void convert(ViewHolder holder, final PersonalSolverListResp.Item item) {
        // Uses the ImageUtils.getDefaultPic options for the avatar, where the home list adapter
        // uses the user icon options.
        ImageUtils.displayImage(item.getUserIcon(), (ImageView) holder.getView(R.id.iv_photo),
                ImageUtils.getDefaultPic());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());
        ((TextView) holder.getView(R.id.tv_service)).setText(item.getBetterSkills());
        ((TextView) holder.getView(R.id.tv_site)).setText(item.getCompanyName());



        // Follows the same click path as the home list adapter: the captured item supplies the id,
        // so the detail screen can be reached from either list.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                intent.putExtra("id", item.getCustomerUserId());
                mContext.startActivity(intent);
            }
        });
    }

}
