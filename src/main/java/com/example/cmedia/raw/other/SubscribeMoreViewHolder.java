/*
 * Binds a PublicNumber to a list row and handles two taps: the button sends an attention request
 * for the account through SpiderKit, and the row opens MediaAuthorDetailActivity with the user id.
 * showSubscribed draws the button's state, and isOld picks the marks or the words. Each attention
 * result is written back into the item, so a row bound again later shows the new state and fan
 * count.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

/**
 * A row of "all public accounts": avatar, name, fans, summary and a subscribe button that follows the
 * account. isOld is the list's older style, whose button shows the plus icon instead of the words.
 */
public class SubscribeMoreViewHolder extends BaseSubscribeViewHolder<PublicNumber> {
    private final boolean isOld;

    public SubscribeMoreViewHolder(View itemView, boolean isOld) {
        super(itemView);
        this.isOld = isOld;
    }

    @Override
    protected void onBindViewHolder(PublicNumber item) {
        ImageView icon = itemView.findViewById(R.id.image_my_subscribe_content_icon);
        TextView name = itemView.findViewById(R.id.tv_my_subscribe_content_title);
        TextView fans = itemView.findViewById(R.id.tv_fans);
        TextView summary = itemView.findViewById(R.id.tv_summary);
        TextView subscribe = itemView.findViewById(R.id.image_is_attention);
        // An empty image or the string "0" both mean no avatar, so the default logo is shown and
        // nothing is loaded.
        if (TextUtils.isEmpty(item.getUserImage()) || "0".equals(item.getUserImage())) {
            icon.setImageResource(R.drawable.new_user_logo_login);
        } else {
            FunKt.load(icon, item.getUserImage());
        }
        name.setText(item.getUserName());
        fans.setText("粉丝" + item.getFansNumber_format());
        summary.setText(item.description);
        showSubscribed(subscribe, item.isFollowed());
        subscribe.setOnClickListener(v -> {
            // The button stays unclickable until the request answers, so repeated taps send no
            // extra requests; both callbacks make it clickable again.
            subscribe.setClickable(false);
            SpiderKit.INSTANCE.attention(itemView.getContext(), item.getSpiderId(), new IAttentionCall() {
                @Override
                public void onAttentionFail() {
                    subscribe.setClickable(true);
                }

                @Override
                public void onAttentionResult(boolean success) {
                    subscribe.setClickable(true);
                    item.setAttention(success);
                    // success is used as the new followed state: true adds one fan and false
                    // removes one, so 120 fans become 121 or 119.
                    item.setFansNumber(item.getFansNumber() + (success ? 1 : -1));
                    showSubscribed(subscribe, success);
                }
            });
        });
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(itemView.getContext(), MediaAuthorDetailActivity.class);
            intent.putExtra("author_id", item.getUserId());
            itemView.getContext().startActivity(intent);
        });
    }

    /**
     * setSelected and the background both follow the same flag, so the button's look matches its
     * text.
     */
    private void showSubscribed(TextView view, boolean subscribed) {
        view.setSelected(subscribed);
        view.setBackgroundResource(subscribed ? R.drawable.attention_bg2 : R.drawable.attention_bg);
        if (isOld) {
            view.setText(subscribed ? "✓" : "+");
        } else {
            view.setText(subscribed ? "已订阅" : "+ 订阅");
        }
    }
}
