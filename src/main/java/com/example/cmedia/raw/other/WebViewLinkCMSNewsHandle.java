/*
 * Turns a link clicked inside a web page into a native news item when the link is marked with
 * tag=1 or isNative=true and carries a type parameter. handleCMSNews pulls type, title, articleid
 * and logo from the query, builds a new ArticleItem and passes it with the catalog to
 * NewsItemClickUtils. A true result means the link was taken over.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Pattern;

/**
 *
 * 嵌到web 内部的新闻处理
 * */

public class WebViewLinkCMSNewsHandle {
    public static final String ARG1 = "tag=1";
    public static final String ARG2 = "isNative=true";


    /**
     * Example: a URL ending in ?type=5&articleid=12&title=A%20B&tag=1 gives type 5, id 12 and
     * title "A B", and opens item type 5 with the needToken tag read from the URL.
     */
    public static boolean handleCMSNews(String newUrl, Context context, ArticleItem articleItem,CatalogItem catalogItem){
        // One of the two markers must be present, and the URL must have a type parameter after '?'
        // or '&'; otherwise the link is left to the WebView.
        if ((newUrl.contains(ARG1) || newUrl.contains(ARG2)) == false
                || newUrl.split("\\?type=").length <= 1 && newUrl.split("&type=").length <= 1) {
            return false;
        }

        String newsType;
        if (newUrl.contains("?type=")) {
            newsType = newUrl.split("\\?type=")[1];
        } else {
            newsType = newUrl.split("&type=")[1];
        }
        // Each value is cut at the next '&', so only that parameter is kept.
        if (newsType.contains("&")) {
            String[] newsTypeArray = newsType.split("&");
            newsType = newsTypeArray[0];
        }


        int needToken = WebViewUtils.getNeedTokenTag(newUrl);



        String title = "";
        if (newUrl.split("title=").length > 1) {
            title = newUrl.split("title=")[1];
        }
        if (("" + title).contains("&")) {
            String[] titleArray = title.split("&");
            title = titleArray[0];
        }
        if (!TextUtils.isEmpty(title)) {
            try {
                title = URLDecoder.decode(title, "utf-8");

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // A title that fails to decode, such as 50%, is retried with every % escaped
                    // as %25, which decodes back to the literal text 50%.
                    title = URLDecoder.decode(title.replaceAll("%", "%25"), "utf-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
            }
        }

        // Defaults to 0 when the URL has no articleid.
        String articleid = "0";
        if (newUrl.split("articleid=").length > 1) {
            articleid = newUrl.split("articleid=")[1];
        }

        if (("" + articleid).contains("&")) {
            String[] articleidArray = articleid.split("&");
            articleid = articleidArray[0];
        }
        ArticleItem articleItemAtual = new ArticleItem();
        articleItemAtual.setTitle(title);
        Pattern pattern = Pattern.compile("-?[0-9]+");
        if (!TextUtils.isEmpty(newsType) && pattern.matcher(newsType).matches()) {
            articleItemAtual.setType(Integer.parseInt(newsType));
        }
        // The native item keeps the URL with the two markers removed.
        articleItemAtual.setUrl(newUrl.replace(ARG1, "").replace(ARG2, ""));
        Map<String, String> params = WebViewUtils.getUrlParms(newUrl);
        if (params != null && params.containsKey("logo")) {
            articleItemAtual.setLogo(params.get("logo"));
        } else if (articleItem != null) {
            articleItemAtual.setLogo(articleItem.getLogo());
        }
        // When the source article is null, the item is not marked as linked news.
        articleItemAtual.setLinkNews(articleItem == null ? false : articleItem.isLinkNews());

        try {
            // A non-numeric id aborts with false before anything is opened.
            articleItemAtual.setId(Long.valueOf(articleid));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        // A non-numeric type still returns true but opens nothing; type 2 is opened without the
        // needToken tag.
        if (!TextUtils.isEmpty(newsType) && pattern.matcher(newsType).matches()) {
            if (articleItemAtual.getType() == 2) {
                NewsItemClickUtils.OpenItemNewsHandle(context, Integer.parseInt(newsType), articleItemAtual, catalogItem);
            } else {
                NewsItemClickUtils.OpenItemNewsHandle(context, Integer.parseInt(newsType),
                        articleItemAtual, catalogItem,needToken);
            }
        }
        return true;
    }

}
