/*
 * Binds one public number to a search result row: its icon, name, follower count and a follow
 * toggle, and tapping the row opens MediaAuthorDetailActivity with the user id. The follow tap
 * calls SpiderKit.attention for the bound item. On the reply, the item's follow state and follower
 * count change. The row's views change only when the holder still shows that same item, because a
 * recycled holder may have been bound to another item meanwhile.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

public class SubscribeMoreSearchViewHolder extends BaseSubscribeViewHolder<PublicNumber> {

    // 图标
    ImageView iconImage;
    // 标题
    TextView titleTv;
    // 关注数
    TextView attentionNumTv;
    // 添加关注
    ImageView addAttentionImage;
    /**
     * The item bound last. The click listeners read it when clicked, so they follow rebinding.
     */
    PublicNumber mPublicNumber;
    private static final String TAG = "SubscribeMoreSearchViewHolder";

    public SubscribeMoreSearchViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindViewHolder(PublicNumber publicNumber) {
        mPublicNumber = publicNumber;

        iconImage = itemView.findViewById(R.id.image_my_subscribe_content_icon);
        titleTv = itemView.findViewById(R.id.tv_my_subscribe_content_title);
        attentionNumTv = itemView.findViewById(R.id.tv_my_subscribe_content_time);
        // An empty image URL, or the value "0", falls back to the default logo.
        if (!TextUtils.isEmpty(publicNumber.getUserImage()) && !publicNumber.getUserImage().equals("0")) {
            FunKt.load(iconImage, publicNumber.getUserImage());
        } else {
            iconImage.setImageResource(R.drawable.new_user_logo_login);
        }
        titleTv.setText(publicNumber.getUserName());
        String format = publicNumber.getFansNumber() + itemView.getContext().getResources().getString(R.string.guanzhu);
        attentionNumTv.setText(format);

        addAttentionImage = itemView.findViewById(R.id.image_is_attention);
        updateAttentionView(publicNumber.isFollowed());

        addAttentionImage.setOnClickListener(v -> {
            // Stays disabled until either callback runs, so repeated taps don't send overlapping
            // requests.
            addAttentionImage.setClickable(false);
            // Captured so the reply updates the item that was tapped, even if the holder is
            // rebound before the reply arrives.
            final PublicNumber tapped = mPublicNumber;
            SpiderKit.INSTANCE.attention(itemView.getContext() ,
                    tapped.getSpiderId(),
                    new IAttentionCall() {
                @Override
                public void onAttentionFail() {
                    addAttentionImage.setClickable(true);
                }

                @Override
                public void onAttentionResult(boolean success) {
                    addAttentionImage.setClickable(true);
                    boolean stillBound = tapped == mPublicNumber;
                    if (stillBound) {
                        updateAttentionView( success);
                    }
                    // The item is updated even when it is no longer shown, so its next bind shows
                    // the result.
                    tapped.setAttention(success);

                    try {
                        int fansNumber =  tapped.getFansNumber();
                        // The count moves one step in the direction of the result. For example, 12
                        // becomes 13 on success and 11 otherwise.
                        if(success){
                            fansNumber+=1;
                        }else{
                            fansNumber-=1;
                        }
                        tapped.setFansNumber(fansNumber);
                        if (stillBound) {
                            String format = tapped.getFansNumber() + attentionNumTv.getResources().getString(R.string.guanzhu);
                            attentionNumTv.setText(format);
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
            });

        });

        // Reads mPublicNumber at click time, so it always opens the author currently bound.
        itemView.setOnClickListener(view -> {
            Intent intent = new Intent(itemView.getContext(), MediaAuthorDetailActivity.class);
            intent.putExtra("author_id", mPublicNumber.getUserId());
            itemView.getContext().startActivity(intent);
        });
    }

    /**
     * Only the background resource marks the follow state. The click listener above does not
     * change with it.
     */
    private void updateAttentionView(boolean isAttention) {
        if (isAttention) {
            addAttentionImage.setBackgroundResource(R.mipmap.new_attention);
        } else {
            addAttentionImage.setBackgroundResource(R.mipmap.new_no_attention);
        }
    }
}
