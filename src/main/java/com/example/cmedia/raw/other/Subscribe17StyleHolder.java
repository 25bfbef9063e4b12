/*
 * Renders a followable account card with a bold nickname, a description, a follower count and a
 * follow button, plus a rounded avatar loaded through Glide with a default placeholder. setData
 * stores the record and a cur index, and uses cur only to choose the row's start padding. The
 * follow button sends the record's spider id to SpiderKit.attention and rewrites its label from
 * the result.
 */
package com.example.cmedia.raw.other;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.cmedia.R;

public class Subscribe17StyleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView label;
    TextView attentionNumb;
    ImageView itemIcon;
    TextView nickName;
    TextView subscribe;
    /**
     * Index passed to setData. Zero selects the wider-named dimen12 start inset, and any other
     * value selects dimen7.
     */
    int                                   cur       = 0;
    /**
     * Record from the latest setData, read by onClick. It is null before the first bind.
     */
    PageRecords                           item;

    public Subscribe17StyleHolder(@NonNull View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.label);
        attentionNumb = itemView.findViewById(R.id.attentionNumb);
        itemIcon = itemView.findViewById(R.id.itemIcon);
        nickName = itemView.findViewById(R.id.nickName);
        // Fake bold thickens the glyphs through the paint, so the nickname looks bold without a
        // bold typeface.
        nickName.getPaint().setFakeBoldText(true);
        subscribe = itemView.findViewById(R.id.subscribe);
        subscribe.setOnClickListener(this);


    }

    public void setData(int cur, PageRecords item) {
        this.item = item;
        this.cur = cur;
        if (cur == 0) {
            // Only the start padding changes. Top and bottom are carried over, and the current
            // right padding is passed as the relative end value. For example, cur 0 takes dimen12,
            // while cur 3 takes dimen7.
            itemView.setPaddingRelative(itemView.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.dimen12), itemView
                    .getPaddingTop(), itemView.getPaddingRight(), itemView
                    .getPaddingBottom());
        } else {
            itemView.setPaddingRelative(itemView.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.dimen7), itemView
                    .getPaddingTop(), itemView.getPaddingRight(), itemView
                    .getPaddingBottom());
        }
        nickName.setText(item.getUserNickName());
        label.setText(item.getDescription());
        // The follower count is concatenated with a fixed suffix. A count of 25 shows as the
        // digits 25 followed directly by that suffix.
        attentionNumb.setText(item.getFansNumber() + "人关注");
        // Selected state and label come from the same isFollowed value, so they agree after each
        // bind.
        subscribe.setSelected(item.isFollowed());
        if (item.isFollowed()) {
            subscribe.setText("已关注");
        } else {
            subscribe.setText("关注");
        }
        FunKt.loadRound(itemIcon, item.getUserImage(), AppFactoryGlobalConfig
                .getDefaultImageLoadDrawable(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide, which then shows its error or
                // placeholder handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Clears the avatar's background once a real image arrives. Returning false still
                // lets Glide set the drawable on the view.
                itemIcon.setBackgroundColor(Color.TRANSPARENT);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Needs item bound first. The callback changes only the button text, not its selected
        // state.
        SpiderKit.INSTANCE.attention(itemView.getContext(), item.getSpiderId(), new IAttentionCall() {
            @Override
            public void onAttentionResult(boolean result) {
                if (result) {
                    subscribe.setText("已关注");
                } else {
                    subscribe.setText("关注");
                }
            }

            @Override
            public void onAttentionFail() {

            }
        }, subscribe);
    }
}
