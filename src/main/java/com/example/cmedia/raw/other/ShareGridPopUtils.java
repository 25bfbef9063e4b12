package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;

/**
 * Opens the share menu for a piece of content: the poster menu or the plain one, with a report
 * entry when asked.
 */
public class ShareGridPopUtils {

    public static IShareWrap show(Context context, ArticleItem articleItem, CatalogItem catalogItem, boolean showReport,
                                  boolean poster, View view) {
        IShareWrap wrap = poster ? new PosterShareWrap(context, showReport, false, false, false)
                : new SimpleShareWrap(context, showReport);
        wrap.init(articleItem, catalogItem);
        wrap.show(view);
        return wrap;
    }
}
