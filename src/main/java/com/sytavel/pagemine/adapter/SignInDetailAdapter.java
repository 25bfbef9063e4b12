/*
 * Binds each sign-in record to one item_sign_in_detail row through the base adapter's convert
 * callback. A normal record shows the clock part of its check-in time, its address and a tag for
 * how the check-in was made. A record flagged as a missed start or end of work hides those views
 * and shows a status line with the expected time read from SPUtils. Tapping the photo icon picks
 * the first non-empty photo URL, stores it through StaticObjectUtils and only then starts
 * ImageDetailsActivity. Remark visibility and fixed padding and colours are applied last on every
 * bind.
 */
package com.sytavel.pagemine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.SignInBean;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.StaticObjectUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SignInDetailAdapter extends MyBaseAdapter<SignInBean> {
    private Context context;
    private int workStatus;
    private List<SignInBean> list;

    /**
     * Passes the row layout to MyBaseAdapter so every row inflates item_sign_in_detail; workStatus
     * and the data list are kept as given.
     */
    public SignInDetailAdapter(Context context, List<SignInBean> data, int workStatus) {
        super(context, data, R.layout.item_sign_in_detail);
        this.context = context;
        this.workStatus = workStatus;
        this.list = data;
    }

    @Override
    protected void convert(ViewHolder holder, final SignInBean item) {
        // Null or empty times show "00:00"; otherwise characters 11 to 15 are taken, which for a
        // "yyyy-MM-dd HH:mm:ss" timestamp is the "HH:mm" part, so a non-empty time must be at
        // least 16 characters long.
        if (TextUtils.isEmpty(item.getCheckInTime())) {
            ((TextView) holder.getView(R.id.tv_time)).setText("00:00");
        } else {
            ((TextView) holder.getView(R.id.tv_time)).setText(item.getCheckInTime().substring(11, 16));
        }
        ((TextView) holder.getView(R.id.tv_address)).setText(item.getCheckInAddress());
        // Each bind first sets all four views to their normal visibility, so a row's layout
        // depends only on this item and not on what the view showed before.
        holder.getView(R.id.tv_address).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_sign_tag).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_signStatus).setVisibility(View.GONE);
        // A missed start of work replaces time, address and tag with a status line built from the
        // stored workStartTime.
        if (item.isOutOffWorkOn()) {
            holder.getView(R.id.tv_address).setVisibility(View.GONE);
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
            holder.getView(R.id.tv_sign_tag).setVisibility(View.GONE);
            holder.getView(R.id.tv_signStatus).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_signStatus)).setText("缺卡:上班(" + SPUtils.get("workStartTime") + ")");
        }
        // Checked separately from the start-of-work flag, so if both flags are set this branch
        // runs second and its end-of-work text is what remains.
        if (item.isOutOffWorkOff()) {
            holder.getView(R.id.tv_address).setVisibility(View.GONE);
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
            holder.getView(R.id.tv_sign_tag).setVisibility(View.GONE);
            holder.getView(R.id.tv_signStatus).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_signStatus)).setText("缺卡:下班(" + SPUtils.get("workEndTime") + ")");
        }
        holder.getView(R.id.iv_icon).setVisibility(View.GONE);
        holder.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url;
                Log.e("signIn", "查看图片");
                // The ums photo URL wins over the plain photo URL; when both are null or empty the
                // URL becomes "" and the tap does nothing.
                if (!TextUtils.isEmpty(item.getUmsPhotoUrl())) {
                    url = item.getUmsPhotoUrl();
                } else if (!TextUtils.isEmpty(item.getPhotoUrl())) {
                    url = item.getPhotoUrl();
                } else {
                    url = "";
                }
                Log.e("signIn", "图片url:" + url);
                if (url.equals(""))
                    return;
                // The single URL is wrapped in a one-element list and set on StaticObjectUtils
                // before the intent is built, so it is in place when the viewer starts.
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(url);
                StaticObjectUtils.setImageUrls(imgs);
                Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                intent.putExtra("key_type", 1);
                intent.putExtra("key_show_save", false);
                // mContext must be an Activity here, because after starting the viewer it is cast
                // to one to replace the transition with no animation.
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(0, 0);
            }
        });
        // Check-in type 2 gets the "外勤" tag. Other types choose by source type, which must then be
        // non-null: "face" and anything else set a tag text, while "forget" changes only the row
        // background and leaves the tag text as it was.
        if (item.getCheckInType() == 2) {
            ((TextView) holder.getView(R.id.tv_sign_tag)).setText("外勤");
        } else {
            if (item.getSourceType().equals("face")) {
                ((TextView) holder.getView(R.id.tv_sign_tag)).setText("人脸");
            } else if (item.getSourceType().equals("forget")) {
                ((LinearLayout) holder.getView(R.id.ll_item)).setBackgroundResource(R.mipmap.sign_nomal);
            } else {
                ((TextView) holder.getView(R.id.tv_sign_tag)).setText("App");
            }
        }
        // The remark line appears only when the remark is non-empty and is hidden again otherwise.
        if (TextUtils.isEmpty(item.getRemark())) {
            holder.getView(R.id.tv_remark).setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.tv_remark)).setText(item.getRemark());
            holder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
        }
        ((LinearLayout) holder.getView(R.id.ll_item)).setPadding(30, 10, 50, 10);
        ((TextView) holder.getView(R.id.tv_time)).setTextColor(mContext.getResources().getColor(R.color.gray));
        ((TextView) holder.getView(R.id.tv_address)).setTextColor(mContext.getResources().getColor(R.color.gray));
    }

}
