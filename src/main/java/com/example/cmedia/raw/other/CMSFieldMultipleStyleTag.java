/*
 * A row style that shows the title over three pictures. getView adds the three image views to the
 * base views, and setCMSStyleItemData fills in the base info and then loads up to three picture
 * URLs. The URLs come from the "images" array of the article's original JSON, or else from its
 * logo.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.view.View;

import com.example.cmedia.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CMS style: the title over three pictures of the article (layout cms_style_multiple).
 */
public class CMSFieldMultipleStyleTag extends BaseCMSStyleTag implements CMSStyleItemHandle {
    /**
     * The three slots are filled by getView; pictures never returns more than three URLs, so the
     * index is always in range.
     */
    private final CornerBlurView[] images = new CornerBlurView[3];

    public CMSFieldMultipleStyleTag(View view, CatalogItem catalogItem) {
        super(view, catalogItem);
    }

    @Override
    public void getView() {
        super.getView();
        images[0] = findViewById(R.id.cmsImage1);
        images[1] = findViewById(R.id.cmsImage2);
        images[2] = findViewById(R.id.cmsImage3);
    }

    @Override
    public void setCMSStyleItemData(ArticleItem item) {
        inflate();
        setBaseInfo(item);
        String[] urls = pictures(item);
        for (int i = 0; i < images.length; i++) {
            if (i < urls.length && !TextUtils.isEmpty(urls[i])) {
                images[i].setVisibility(View.VISIBLE);
                images[i].load(urls[i], true);
            } else {
                // INVISIBLE keeps the slot's space, so with two URLs the third slot stays blank
                // and the first two keep their places.
                images[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    private static String[] pictures(ArticleItem item) {
        try {
            JSONObject data = item.orginDataObject;
            JSONArray array = data != null ? data.optJSONArray("images") : null;
            if (array != null && array.length() > 0) {
                // The array is capped at three, so an article with five images gets three URLs.
                String[] urls = new String[Math.min(3, array.length())];
                for (int i = 0; i < urls.length; i++) {
                    Object entry = array.get(i);
                    // An object entry gives its "url" field (empty if it has none); any other
                    // entry is used as its string form.
                    urls[i] = entry instanceof JSONObject ? ((JSONObject) entry).optString("url") : String.valueOf(entry);
                }
                return urls;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no JSON, an empty array or a parse error, the logo alone is used, so only the first
        // slot can show a picture.
        return new String[]{item.getLogo()};
    }
}
