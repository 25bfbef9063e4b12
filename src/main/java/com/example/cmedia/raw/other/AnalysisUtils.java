package com.example.cmedia.raw.other;

import android.content.Context;

import com.fenralia.app.user.model.UserInfo;

/**
 * Reports reading to the analytics collectors (AcquisitionManager).
 */
public class AnalysisUtils {

    /**
     * A read of the content, counted increment times.
     */
    public static void readsAnalysis(Context context, ArticleItem article, long increment) {
        if (context == null || article == null || increment <= 0) {
            return;
        }
        for (long i = 0; i < increment; i++) {
            AcquisitionManager.getInstance().readEnter(UserInfo.getUserInfo(context), String.valueOf(article.getId()),
                    article.getTitle(), String.valueOf(article.getType()), "", article.getCatalogId());
        }
    }
}
