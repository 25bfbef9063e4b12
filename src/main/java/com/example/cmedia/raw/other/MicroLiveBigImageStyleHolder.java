/*
 * Binds one large-image micro-live list item: a title with a pay label, a cover image, a comment
 * count and a share button. Badge and title colors are fixed once in the constructor from the app
 * server config. setData fills the content and stores the item on the share view, so onClick can
 * open the share panel for that item.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

public class MicroLiveBigImageStyleHolder extends ViewHolderBase implements View.OnClickListener {
    TextView title;
    ImageView logo;
    TextView jointTalk;
    TextView viewCount;
    View share;

    public MicroLiveBigImageStyleHolder(View itemView) {
        super(itemView);
        title = (TextView) findViewById(R.id.title);
        logo = (ImageView) findViewById(R.id.logo);
        jointTalk = (TextView) findViewById(R.id.jointTalk);
        viewCount = (TextView) findViewById(R.id.viewCount);
        share = findViewById(R.id.share);
        share.setOnClickListener(this);
        // Fallback text color used when the configured color string cannot be parsed.
        int defaultColor = -7829368;
        int radius = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.defaultloading_roundradius);
        int color = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getMainColor();
        Drawable shapeDrawable = generateRoundShapeDrawable(radius, color);
        jointTalk.setBackground(shapeDrawable);
        // The badge background takes the app main color. Text is white unless that color is white,
        // in which case the configured content_show_top color is tried so the text does not
        // vanish.
        if (color != Color.WHITE) {
            jointTalk.setTextColor(Color.WHITE);
        } else {
            int textColor = defaultColor;
            try {
                textColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getContent_show_top_color());
            } catch (Exception e) {

            }
            jointTalk.setTextColor(textColor);
        }


        title.setTextColor(DefaultBgUtil.getTintColor(itemView.getContext()));
    }




    @Override
    public void onClick(View v) {
        // Reads the item stored by setData; a click before any setData finds null and does
        // nothing.
        ArticleItem articleItem = (ArticleItem) v.getTag(R.id.tagSaveId);
        if (articleItem == null) return;
        // Casts the view context to Activity, so the holder must be inflated with an Activity
        // context or this throws ClassCastException.
        Activity activity = (Activity) itemView.getContext();
        // The share panel anchors to the window decor view and gets a new, empty CatalogItem.
        ShareGridPopUtils.show(itemView.getContext(), articleItem, new CatalogItem(), false, false,
                activity.getWindow().getDecorView());
    }


    public void setData(ArticleItem articleItem) {
        share.setTag(R.id.tagSaveId, articleItem);

        PayTipsUtilsKt.payTips(
                title, itemView.getResources().getText(R.string.pay_a_pei), articleItem,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius)
        );

        // Concatenating with an empty string turns the comment count into text.
        viewCount.setText(articleItem.getCommentCount() + "");
        FunKt.load(logo, articleItem.getLogo());
    }
}
