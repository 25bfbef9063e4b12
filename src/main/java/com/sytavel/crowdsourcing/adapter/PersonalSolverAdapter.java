/*
 * Binds each solver item to one row of the item_crowd_personal_solver layout. The avatar is loaded
 * through ImageUtils with a default picture, and four text views show the name, industry, skills
 * and company. A tap on the row opens the personal solver details screen.
 */
package com.sytavel.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.http.bean.response.PersonalSolverListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class PersonalSolverAdapter extends MyBaseAdapter<PersonalSolverListResp.Item> {


    public PersonalSolverAdapter(Context context, List<PersonalSolverListResp.Item> datas) {
        super(context, datas, R.layout.item_crowd_personal_solver);
    }

    @Override
    protected void convert(ViewHolder holder, final PersonalSolverListResp.Item item) {
        // ImageUtils.getDefaultPic() is passed as the fallback image for a row whose icon is
        // missing or still loading.
        ImageUtils.displayImage(item.getUserIcon(), (ImageView) holder.getView(R.id.iv_photo), ImageUtils.getDefaultPic());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());
        ((TextView) holder.getView(R.id.tv_service)).setText(item.getBetterSkills());
        ((TextView) holder.getView(R.id.tv_site)).setText(item.getCompanyName());

        // A new listener is attached on every convert call, so a recycled row always opens the
        // item it currently shows rather than the one it was first built for.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                // The details screen receives the customer user id under the key "id", not the row
                // position or any other item field.
                intent.putExtra("id", item.getCustomerUserId());
                mContext.startActivity(intent);
            }
        });
    }
}
