/*
 * Binds sign-in records to a timeline of rows showing time, address, an optional photo and a tag
 * for the check-in source. The row whose own position field equals the last index gets a blue
 * background and white text. Every other row gets a grey background, grey text and a tag
 * background. Tapping the photo hands its URL to ImageDetailsActivity through a static holder and
 * opens it without a transition.
 */
package com.sytavel.pagemine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.bean.SignInBean;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.StaticObjectUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SignInAdapter extends MyBaseAdapter<SignInBean> {
    private Context context;
    public SignInAdapter(Context mContext, List<SignInBean> mList) {
        super(mContext, mList, R.layout.item_sign_in);
        context = mContext;
    }

    @Override
    public int getCount() {
        // Delegates to the base count; convert uses it to find the last row.
        return super.getCount();
    }

    @Override
    protected void convert(ViewHolder holder, final SignInBean item) {
        // An empty time shows "00:00". Otherwise characters 11 to 16 are used, which for a
        // "yyyy-MM-dd HH:mm:ss" value is the HH:mm part.
        if (TextUtils.isEmpty(item.getCheckInTime())) {
            ((TextView) holder.getView(R.id.tv_time)).setText("00:00");
        }else {
            ((TextView) holder.getView(R.id.tv_time)).setText(item.getCheckInTime().substring(11, 16));
        }
        ((TextView) holder.getView(R.id.tv_address)).setText(item.getCheckInAddress());

        // Hidden first on every bind, so a recycled row never keeps a previous photo visible.
        holder.getView(R.id.iv_icon).setVisibility(View.GONE);
        // The photo shows when umsPhotoUrl is set, unless the record is type 1 from face.
        // sourceType is read here only when checkInType is 1.
        if (!TextUtils.isEmpty(item.getUmsPhotoUrl())&&!(item.getCheckInType() == 1 && item.getSourceType().equals("face"))) {
            Glide.with(mContext).load(item.getUmsPhotoUrl()).into((ImageView) holder.getView(R.id.iv_icon));
            holder.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("signIn","查看图片");
                // umsPhotoUrl is preferred and photoUrl is the fallback; with neither, the tap
                // does nothing.
                String imageUrl = "";
                if (!TextUtils.isEmpty(item.getUmsPhotoUrl())){
                    imageUrl = item.getUmsPhotoUrl();
                }else if (!TextUtils.isEmpty(item.getPhotoUrl())){
                    imageUrl = item.getPhotoUrl();
                }
                Log.e("signIn","图片url:"+ imageUrl);
                if (imageUrl.equals("")) {
                    return;
                }
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(imageUrl);
                // The URL list goes through StaticObjectUtils rather than the intent, so it must
                // be set before the activity starts.
                StaticObjectUtils.setImageUrls(imageUrls);
                Intent showImageIntent = new Intent(mContext, ImageDetailsActivity.class);
                //1 网络图片 0本地图片
                showImageIntent.putExtra("key_type", 1);
                showImageIntent.putExtra("key_show_save", false);
                // The following cast requires mContext to be an Activity; a transition of 0, 0
                // opens the viewer with no animation.
                mContext.startActivity(showImageIntent);

                ((Activity) mContext).overridePendingTransition(0, 0);
            }
        });
        // Uses the item's own position field, not the adapter position, so each bean must carry
        // its index. For example, with 4 records only the one whose positon is 3 gets the
        // highlighted style.
        if (item.getPositon()==getCount()-1) {
            // Type 2 shows 外勤 whatever the source; otherwise face shows 人脸 and anything else shows
            // App. Padding is set after the background in both branches, because setBackground can
            // replace padding with the drawable's own.
            if (item.getCheckInType()==2) {
                ((TextView) holder.getView(R.id.tv_sign_tag)).setText("外勤");
                ((LinearLayout) holder.getView(R.id.ll_item)).setBackground(mContext.getDrawable(R.drawable.background_circle_blue2));
            } else {
                if (item.getSourceType().equals("face")) {
                    ((TextView) holder.getView(R.id.tv_sign_tag)).setText("人脸");
                    ((LinearLayout) holder.getView(R.id.ll_item)).setBackground(mContext.getDrawable(R.drawable.background_circle_blue2));

                } else {
                    ((TextView) holder.getView(R.id.tv_sign_tag)).setText("App");
                    ((LinearLayout) holder.getView(R.id.ll_item)).setBackground(mContext.getDrawable(R.drawable.background_circle_blue2));
                }
            }
            ((LinearLayout) holder.getView(R.id.ll_item)).setPadding(30, 20, 50, 20);
            ((TextView) holder.getView(R.id.tv_time)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView) holder.getView(R.id.tv_address)).setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // Uses the same tag choice as the last row, but only this branch gives the tag the
            // detail-tag background drawable.
            if (item.getCheckInType()==2) {
                ((LinearLayout) holder.getView(R.id.ll_item)).setBackground(mContext.getDrawable(R.drawable.background_circle_grey2));
                ((TextView) holder.getView(R.id.tv_sign_tag)).setText("外勤");
                ((TextView) holder.getView(R.id.tv_sign_tag)).setBackground(mContext.getDrawable(R.drawable.shape_sign_detail_tag));
            } else {

                if (item.getSourceType().equals("face")) {
                    ((LinearLayout) holder.getView(R.id.ll_item)).setBackground(mContext.getDrawable(R.drawable.background_circle_grey2));

                    ((TextView) holder.getView(R.id.tv_sign_tag)).setText("人脸");
                    ((TextView) holder.getView(R.id.tv_sign_tag)).setBackground(mContext.getDrawable(R.drawable.shape_sign_detail_tag));

                } else {
                    ((LinearLayout) holder.getView(R.id.ll_item)).setBackground(mContext.getDrawable(R.drawable.background_circle_grey2));

                    ((TextView) holder.getView(R.id.tv_sign_tag)).setText("App");
                    ((TextView) holder.getView(R.id.tv_sign_tag)).setBackground(mContext.getDrawable(R.drawable.shape_sign_detail_tag));
                }
            }
            ((LinearLayout) holder.getView(R.id.ll_item)).setPadding(30, 20, 50, 20);
            ((TextView) holder.getView(R.id.tv_time)).setTextColor(mContext.getResources().getColor(R.color.gray));
            ((TextView) holder.getView(R.id.tv_address)).setTextColor(mContext.getResources().getColor(R.color.gray));
        }
    }
}
