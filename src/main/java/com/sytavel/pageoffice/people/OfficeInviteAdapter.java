/*
 * Binds invitation records to rows of item_office_invite: each row shows the invitee's name, the
 * record's update time and a face photo, and tapping the row opens a titled web page for that
 * record. Only the position-taking convert fills the row; the two-argument form does nothing.
 */
package com.sytavel.pageoffice.people;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.OfficeInviteInfoBean;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class OfficeInviteAdapter extends MyBaseAdapter<OfficeInviteInfoBean.DataBean> {

    boolean mShowDept = false;

    public OfficeInviteAdapter(Context context, List<OfficeInviteInfoBean.DataBean> data, boolean showDept) {
        super(context, data, R.layout.item_office_invite);
        mShowDept = showDept;
    }

    @Override
    protected void convert(ViewHolder holder, OfficeInviteInfoBean.DataBean item) {

    }

    @Override
    protected void convert(ViewHolder holder, final OfficeInviteInfoBean.DataBean item, int position) {

        TextView nameTv = (TextView) holder.getView(R.id.nameTv);
        nameTv.setText(item.getName());

        TextView tv_invite_time = (TextView) holder.getView(R.id.tv_invite_time);
        tv_invite_time.setText(item.getUpdateTime());

        // Stores the row's holder position as the image view's tag before the photo is loaded into
        // it.
        holder.getView(R.id.iconTv).setTag(holder.mPosition);
        ImageView iconTv = (ImageView) holder.getView(R.id.iconTv);
        // Passes the invite_icon mipmap as the default image for the face photo URL.
        ImageUtils.displayImage(item.getFacePhoto(), R.mipmap.invite_icon, iconTv);


        holder.getView(R.id.ll_invite_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL is the record id appended directly to H5_INVITE. item is final so
                // this listener can capture it.
                CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.H5_INVITE + item.getId(), "员工信息");
            }
        });

    }
}
