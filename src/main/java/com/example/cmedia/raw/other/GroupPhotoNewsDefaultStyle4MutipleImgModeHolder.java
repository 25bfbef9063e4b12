/*
 * Binds a photo-set article into a row with no description, a title of up to MAX_LINES_LONG lines,
 * and up to three pictures. The base holder fills the shared fields first. This class then picks
 * picture urls from the article's raw JSON, falling back to its logo, and shows or hides each of
 * the three image views. getNewsTypeListStyle returns the list style that the server config gives
 * for multi-image content.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The three-picture form of a photo-set row (layout news_list_photo_three): the title, three
 * pictures of the set, and the info line.
 */
public class GroupPhotoNewsDefaultStyle4MutipleImgModeHolder extends NewsListViewBaseStyleHolder {
    /**
     * A slot stays null when the layout lacks its id, and binding skips such slots.
     */
    private final CornerBlurView[] images = new CornerBlurView[3];

    public GroupPhotoNewsDefaultStyle4MutipleImgModeHolder(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
        images[0] = contentView.findViewById(R.id.photoImage1);
        images[1] = contentView.findViewById(R.id.photoImage2);
        images[2] = contentView.findViewById(R.id.photoImage3);
    }

    @Override
    public void setBaseNewsItemData(ViewGroup container, ArticleItem item, boolean showComment, boolean isLeftImgMode) {
        super.setBaseNewsItemData(container, item, showComment, isLeftImgMode);
        newsDescription.setVisibility(View.GONE);
        newsTitle.setMaxLines(MAX_LINES_LONG);
        String[] urls = pictures(item);
        for (int i = 0; i < images.length; i++) {
            if (images[i] == null) {
                continue;
            }
            // A slot past the number of urls, or with an empty url, becomes INVISIBLE rather than
            // GONE, so it keeps its space. For example, an article with only a logo shows one
            // picture and two blank slots.
            if (i < urls.length && !TextUtils.isEmpty(urls[i])) {
                images[i].setVisibility(View.VISIBLE);
                images[i].load(urls[i], true);
            } else {
                images[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The set's pictures: the "images" array of the article's data (urls or objects with "url"),
     * else its logo.
     */
    private static String[] pictures(ArticleItem item) {
        try {
            JSONObject data = item.orginDataObject;
            JSONArray array = data != null ? data.optJSONArray("images") : null;
            if (array != null && array.length() > 0) {
                // At most three entries are taken: five images give three urls, two give two.
                String[] urls = new String[Math.min(3, array.length())];
                for (int i = 0; i < urls.length; i++) {
                    Object entry = array.get(i);
                    // An object entry without "url" gives an empty string, which the binding loop
                    // treats as no picture.
                    urls[i] = entry instanceof JSONObject ? ((JSONObject) entry).optString("url") : String.valueOf(entry);
                }
                return urls;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This fallback covers a missing data object, an absent or empty array, and any parse
        // error.
        return new String[]{item.getLogo()};
    }

    @Override
    public String getNewsTypeListStyle(android.content.Context context) {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list_images();
    }
}
