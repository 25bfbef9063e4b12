package com.example.cmedia.raw.other;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * How the CMS asks a row to look (the article's custom style): title only, one picture, three
 * pictures, a big picture, or the sliding topic cards. STYLE_AUTO picks by what the article has.
 */
public class CMSFieldStyle {
    public static final int STYLE_AUTO = 0;
    public static final int STYLE_ONLY_TITLE = 1;
    public static final int STYLE_ONLY_IMG = 2;
    public static final int STYLE_MULTIPLE = 3;
    public static final int STYLE_BIG_IMG = 4;
    public static final int STYLE_TOPIC_PULL = 5;

    public int style = STYLE_AUTO;
    /** The pictures the style names (JSON "imgPath"), first one first. */
    public List<String> imgPath = new ArrayList<>();

    public CMSFieldStyle() {
    }

    public CMSFieldStyle(int style) {
        this.style = style;
    }

    /**
     * A style given as a CMSFieldStyle, as JSON ({"style": n}) or as the number alone; null when
     * there is none.
     */
    public static CMSFieldStyle from(Object value) {
        if (value instanceof CMSFieldStyle) {
            return (CMSFieldStyle) value;
        }
        String text = value == null ? null : String.valueOf(value).trim();
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return null;
        }
        try {
            if (text.startsWith("{")) {
                JSONObject obj = new JSONObject(text);
                CMSFieldStyle style = new CMSFieldStyle(obj.optInt("style", STYLE_AUTO));
                JSONArray paths = obj.optJSONArray("imgPath");
                for (int i = 0; paths != null && i < paths.length(); i++) {
                    style.imgPath.add(paths.optString(i));
                }
                return style;
            }
            return new CMSFieldStyle(Integer.parseInt(text));
        } catch (Exception e) {
            return new CMSFieldStyle();
        }
    }

    public List<String> getImgPath() {
        return imgPath;
    }

    /**
     * The style to draw item with.
     */
    public int resolve(ArticleItem item) {
        if (style != STYLE_AUTO) {
            return style;
        }
        if (item.special != null && !item.special.isEmpty()) {
            return STYLE_TOPIC_PULL;
        }
        if (item.getType() == TypeX.NEWS.PHOTOS) {
            return STYLE_MULTIPLE;
        }
        return TextUtils.isEmpty(item.getLogo()) ? STYLE_ONLY_TITLE : STYLE_ONLY_IMG;
    }
}
