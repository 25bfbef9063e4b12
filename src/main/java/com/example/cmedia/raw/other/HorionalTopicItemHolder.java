package com.example.cmedia.raw.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

/**
 * One topic card of a sideways topic list: its picture and title. A small card (isSmall) keeps
 * the title to one line.
 */
public class HorionalTopicItemHolder extends RecyclerView.ViewHolder {

    public boolean isSmall = false;
    public ImageView itemLogo;
    public TextView itemTitle;

    public HorionalTopicItemHolder(View itemView) {
        super(itemView);
        itemLogo = itemView.findViewById(R.id.itemLogo);
        itemTitle = itemView.findViewById(R.id.itemTitle);
    }

    public void setData(ArticleItem item) {
        if (item == null) {
            return;
        }
        itemTitle.setMaxLines(isSmall ? 1 : 2);
        itemTitle.setText(item.getTitle());
        FunKt.load(itemLogo, item.getLogo(), AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
    }
}
