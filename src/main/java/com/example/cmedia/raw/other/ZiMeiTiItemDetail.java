package com.example.cmedia.raw.other;

/**
 * The detail of a self-media content (its article, read from data.meta or data), as the
 * self-media detail page gets it.
 */
public class ZiMeiTiItemDetail extends ArticleItemReciver {
}
