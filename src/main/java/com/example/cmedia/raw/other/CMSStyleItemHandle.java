package com.example.cmedia.raw.other;

/**
 * A CMS custom row style that shows one article.
 */
public interface CMSStyleItemHandle {
    void setCMSStyleItemData(ArticleItem item);
}
