/*
 * Binds staff search results into list rows and opens the person's profile on tap. Each row shows
 * the department in parentheses, a short text badge taken from the name, the avatar loaded by
 * Glide, and the name with the search key highlighted. A tap passes the row's job code, icon,
 * name, department and phone to PersonInfoActivity as intent extras.
 */
package com.sytavel.pagemine.adapter.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.PersonInfoActivity;
import com.sytavel.http.bean.response.SearchAllResp;
import com.sytavel.utils.KeysMatchUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.xylink.uisdk.view.RoundedImageView;

import java.util.List;

//我的-人员搜索数据适配器
public class SearchStaffAdapter extends MyBaseAdapter<SearchAllResp.StaffSearchBean.DataBeanX> {
    private Context context;
    private String searchKey = "";

    public SearchStaffAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_my_people);
        this.context = context;
    }

    /**
     * The key is read at bind time, so rows already on screen keep their old highlight until they
     * are rebound.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(ViewHolder holder, SearchAllResp.StaffSearchBean.DataBeanX dataBean) {

    }

    @Override
    protected void convert(ViewHolder viewHolder, final SearchAllResp.StaffSearchBean.DataBeanX dataBean, int position) {
        TextView nameTv = (TextView) viewHolder.getView(R.id.nameTv);
        TextView deptTv = (TextView) viewHolder.getView(R.id.deptTv);
        TextView iconTv = (TextView) viewHolder.getView(R.id.iconTv);
        RoundedImageView iconImg = (RoundedImageView) viewHolder.getView(R.id.iconImg);

        // Visibility is set on every bind, so the department line always shows on staff rows, even
        // in recycled views.
        deptTv.setVisibility(View.VISIBLE);
        deptTv.setText("(" + dataBean.getDeptName() + ")");

        // An empty or null name gets the fixed fallback text. One- or two-character names are kept
        // whole, and longer names keep their last two characters; for example, a four-character
        // name ABCD gives CD.
        if (TextUtils.isEmpty(dataBean.getUserName())) {
            iconTv.setText("未知");
        } else if (dataBean.getUserName().length() == 1 || dataBean.getUserName().length() == 2) {
            iconTv.setText(dataBean.getUserName());
        } else {
            iconTv.setText(dataBean.getUserName().substring(dataBean.getUserName().length() - 2));
        }

        Glide.with(mContext).load(dataBean.getUserIcon()).placeholder(R.drawable.chat_icon_min_avater).into(iconImg);

        nameTv.setText(KeysMatchUtils.matcherSearchText(mContext, dataBean.getUserName(), searchKey));
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonInfoActivity.class);
                // The job code is sent under the userId extra, so PersonInfoActivity receives it
                // as the user id.
                intent.putExtra("userId", dataBean.getJobCode());
                intent.putExtra("icon", dataBean.getUserIcon());
                intent.putExtra("name", dataBean.getUserName());
                intent.putExtra("dept", dataBean.getDeptName());
                intent.putExtra("phone", dataBean.getPhone());
                mContext.startActivity(intent);
            }
        });
    }
}
