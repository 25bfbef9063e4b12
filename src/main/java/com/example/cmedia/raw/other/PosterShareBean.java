package com.example.cmedia.raw.other;

import org.json.JSONObject;

/**
 * How share posters are drawn (server configuration): whether posters are offered (is_poster 1),
 * the background picture, and the boxes ("x,y" corners) of the title, the text and the QR code.
 */
public class PosterShareBean {
    public int is_poster;
    public String back_img = "";
    public String title_coordinate_top_left = "0,0";
    public String title_coordinate_lower_right = "0,0";
    public String content_coordinate_top_left = "0,0";
    public String content_coordinate_lower_right = "0,0";
    public String qr_coordinate_top_left = "0,0";
    public String qr_coordinate_lower_right = "0,0";

    /**
     * The poster settings of a configuration object, or null when there are none.
     */
    public static PosterShareBean parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        PosterShareBean bean = new PosterShareBean();
        bean.is_poster = obj.optInt("is_poster");
        bean.back_img = obj.optString("back_img");
        bean.title_coordinate_top_left = obj.optString("title_coordinate_top_left", bean.title_coordinate_top_left);
        bean.title_coordinate_lower_right = obj.optString("title_coordinate_lower_right", bean.title_coordinate_lower_right);
        bean.content_coordinate_top_left = obj.optString("content_coordinate_top_left", bean.content_coordinate_top_left);
        bean.content_coordinate_lower_right = obj.optString("content_coordinate_lower_right", bean.content_coordinate_lower_right);
        bean.qr_coordinate_top_left = obj.optString("qr_coordinate_top_left", bean.qr_coordinate_top_left);
        bean.qr_coordinate_lower_right = obj.optString("qr_coordinate_lower_right", bean.qr_coordinate_lower_right);
        return bean;
    }
}
