/*
 * Shows an article in one of five CMS custom styles inside a row's style container.
 * setCMSFieldStyle parses the article's custom style, resolves it to a concrete style and creates
 * that style's handler the first time it is needed, then keeps it for later binds. It then shows
 * the container, hides the row's other children and hands the article to the handler. When it
 * returns false it has changed no visibility, so the caller's own layout stays as it was. destroy
 * releases only the handlers that were created.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

/**
 * The CMS custom styles of a row (the container cmsStyleCollection, holding one ViewStub per
 * style). setCMSFieldStyle shows the article in the style its custom style asks for and hides the
 * others; it answers false when the article has no usable style.
 */
public class CMSFieldStyleHolder {
    private final View container;
    private final PlayClickListener playClickListener;
    private final CatalogItem catalogItem;
    private CMSFieldOnlyTitleTag onlyTitleTag;
    private CMSFieldOnlyImgTag onlyImgTag;
    private CMSFieldMultipleStyleTag multipleStyleTag;
    private PhotoBigImgHolder bigImgTag;
    private TopicHorionalPullMoreHolder topicPullTag;

    public CMSFieldStyleHolder(View container, PlayClickListener listener, CatalogItem catalogItem) {
        this.container = container;
        this.playClickListener = listener;
        // A null catalog is replaced by an empty CatalogItem, so every handler is always built
        // with one.
        this.catalogItem = catalogItem == null ? new CatalogItem() : catalogItem;
    }

    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public boolean setCMSFieldStyle(ArticleItem item) {
        if (container == null || item == null) {
            return false;
        }
        // from gives null only when the article has no style at all; text that can't be parsed
        // becomes STYLE_AUTO and is still drawn.
        CMSFieldStyle style = CMSFieldStyle.from(item.getCmsCustomStyle());
        if (style == null) {
            return false;
        }
        CMSStyleItemHandle handle;
        // resolve turns STYLE_AUTO into a concrete style: for example, a plain article with no
        // special and an empty logo becomes STYLE_ONLY_TITLE.
        switch (style.resolve(item)) {
            case CMSFieldStyle.STYLE_ONLY_TITLE:
                // Each handler is built once on its ViewStub and reused when the holder is bound
                // to later rows.
                if (onlyTitleTag == null) {
                    onlyTitleTag = new CMSFieldOnlyTitleTag(container.findViewById(R.id.cmsOnlyTitleStyle), catalogItem);
                }
                handle = onlyTitleTag;
                break;
            case CMSFieldStyle.STYLE_ONLY_IMG:
                if (onlyImgTag == null) {
                    onlyImgTag = new CMSFieldOnlyImgTag(container.findViewById(R.id.cmsOnlyImgStyle), catalogItem, playClickListener);
                }
                handle = onlyImgTag;
                break;
            case CMSFieldStyle.STYLE_MULTIPLE:
                if (multipleStyleTag == null) {
                    multipleStyleTag = new CMSFieldMultipleStyleTag(container.findViewById(R.id.cmsMultipleStyle), catalogItem);
                }
                handle = multipleStyleTag;
                break;
            case CMSFieldStyle.STYLE_BIG_IMG:
                if (bigImgTag == null) {
                    bigImgTag = new PhotoBigImgHolder(container.findViewById(R.id.cmsBigImgStyle), catalogItem);
                }
                handle = bigImgTag;
                break;
            case CMSFieldStyle.STYLE_TOPIC_PULL:
                if (topicPullTag == null) {
                    topicPullTag = new TopicHorionalPullMoreHolder(container.findViewById(R.id.cmsTopicPullStyle), catalogItem);
                }
                handle = topicPullTag;
                break;
            default:
                // An unknown number, for example 7, returns false before any visibility is
                // changed.
                return false;
        }
        container.setVisibility(View.VISIBLE);
        // The siblings are not shown again here, and hide() only hides the container.
        if (container.getParent() instanceof ViewGroup) {
            // the CMS style takes the row: the other styles of the row hide
            ViewGroup row = (ViewGroup) container.getParent();
            for (int i = 0; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                if (child != container) {
                    child.setVisibility(View.GONE);
                }
            }
        }
        // The data is set after the visibility change, so the handler fills views that are already
        // shown.
        handle.setCMSStyleItemData(item);
        return true;
    }

    /**
     * Handlers that were never created stay null and are skipped.
     */
    public void destroy() {
        if (onlyTitleTag != null) {
            onlyTitleTag.destroy();
        }
        if (onlyImgTag != null) {
            onlyImgTag.destroy();
        }
        if (multipleStyleTag != null) {
            multipleStyleTag.destroy();
        }
        if (bigImgTag != null) {
            bigImgTag.destroy();
        }
        if (topicPullTag != null) {
            topicPullTag.destroy();
        }
    }
}
