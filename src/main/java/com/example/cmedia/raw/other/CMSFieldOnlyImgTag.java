package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.cmedia.R;

/**
 * CMS style: the title and the info line beside one picture (layout cms_style_only_img). A video
 * gets the play mark, which plays it inside the picture's frame when a PlayClickListener is given.
 */
public class CMSFieldOnlyImgTag extends BaseCMSStyleTag implements CMSStyleItemHandle {
    private final PlayClickListener playClickListener;
    protected CornerBlurView itemIcon;
    protected ViewGroup itemIconContainer;
    protected ImageView playIcon;

    public CMSFieldOnlyImgTag(View view, CatalogItem catalogItem, PlayClickListener listener) {
        super(view, catalogItem);
        this.playClickListener = listener;
    }

    @Override
    public void getView() {
        super.getView();
        itemIcon = findViewById(R.id.itemIcon);
        itemIconContainer = findViewById(R.id.itemIconContainer);
        playIcon = findViewById(R.id.cmsPlayIcon);
    }

    @Override
    public void setCMSStyleItemData(ArticleItem item) {
        inflate();
        setBaseInfo(item);
        itemIcon.load(item.getLogo(), true);
        boolean video = item.getType() == TypeX.NEWS.VIDEO;
        playIcon.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video && playClickListener != null) {
            playIcon.setOnClickListener(v -> playClickListener.onPlayIcoClick(itemIcon, itemIconContainer, item));
        } else {
            playIcon.setOnClickListener(null);
        }
    }
}
