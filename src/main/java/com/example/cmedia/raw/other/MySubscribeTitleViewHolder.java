/*
 * Binds the title row of a subscription list. Each bind looks up the title text and the icon,
 * tints both with the color DefaultBgUtil.getTintColor returns for the row's context, and makes a
 * tap on the whole row start SubscribeMoreActivity.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

public class MySubscribeTitleViewHolder extends BaseSubscribeViewHolder<ISubscribeData> {
    private TextView tvTitle;
    private ImageView image;

    public MySubscribeTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindViewHolder(ISubscribeData data) {
        // The views are looked up again on every bind, so the fields always refer to the row
        // currently being bound.
        tvTitle = itemView.findViewById(R.id.tv_my_subscribe_title);
        tvTitle.setTextColor(DefaultBgUtil.getTintColor(itemView.getContext()));
        image = itemView.findViewById(R.id.image);
        Drawable drawable = image.getDrawable();
        Utility.tintDrawable(DefaultBgUtil.getTintColor(itemView.getContext()), drawable);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the row's own context, and that same context starts the
                // activity.
                Intent intent = new Intent(itemView.getContext(), SubscribeMoreActivity.class);
                itemView.getContext().startActivity(intent);
            }
        });
    }
}
