/*
 * Shows group search results in item_my_service rows. The group name comes back from
 * KeysMatchUtils with the current search key matched, the member count appears in parentheses when
 * present, and a fixed group icon is drawn round through Glide. Tapping a row opens ChatActivity
 * for that group. setSearchKey should be called before the list is bound so rows use the current
 * key.
 */
package com.sytavel.pagemine.adapter.activities;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.widget.CircleTransform;
import com.sytavel.http.bean.response.SearchAllResp;
import com.sytavel.utils.KeysMatchUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class SearchGroupAdapter extends MyBaseAdapter<SearchAllResp.GroupSearchBean.DataBeanX> {
    private Context context;
    /**
     * Starts empty so the matcher never receives a null key before setSearchKey is called.
     */
    private String searchKey = "";

    public void setSearchKey(String key) {
        this.searchKey = key;
    }

    public SearchGroupAdapter(Context context, List list) {
        super(context, list, R.layout.item_my_service);
        this.context = context;
    }

    /**
     * This overload does nothing; all binding is in the overload that also receives the position.
     */
    @Override
    protected void convert(ViewHolder holder, SearchAllResp.GroupSearchBean.DataBeanX dataBean) {

    }

    @Override
    protected void convert(ViewHolder holder, final SearchAllResp.GroupSearchBean.DataBeanX item, int position) {
        TextView titleView = (TextView) holder.getView(R.id.titleTv);
        TextView descView = (TextView) holder.getView(R.id.descTv);
        ImageView iconView = (ImageView) holder.getView(R.id.iconImg);
        SpannableString titleS = KeysMatchUtils.matcherSearchText(mContext, item.getGroupName(), searchKey);
        titleView.setText(titleS);
        // A null member count clears and hides the description; otherwise a count such as 12 is
        // shown as "(12)".
        if (item.getMemberNum() != null) {
            descView.setText("(" + item.getMemberNum() + ")");
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setText("");
            descView.setVisibility(View.GONE);
        }

        // The icon is the same local drawable for every group, used as both image and placeholder,
        // with CircleTransform given width 1 and the color_F5 colour.
        Glide.with(mContext)
                .load(R.drawable.chat_group_icon)
                .placeholder(R.drawable.chat_group_icon)
                .transform(new CircleTransform(mContext, 1,
                        mContext.getResources().getColor(R.color.color_F5)))
                .into(iconView);
        // The whole row is clickable and passes the group id with type 2 to
        // ChatActivity.actionStart.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到聊天界面
                ChatActivity.actionStart(mContext, item.getId(), 2);
            }
        });
    }
}
