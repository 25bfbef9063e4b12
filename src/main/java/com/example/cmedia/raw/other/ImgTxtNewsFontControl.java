/*
 * Maps four font size levels to WebView text zoom percentages and display labels, and keeps the
 * chosen level as an int in the default MMKV store. A level is saved under CONTENT_SIZE_KEY when
 * setWebViewFont gets a WebView and under LIST_TITLE_SIZE_KEY when it gets null. The getters read
 * those keys back and turn the int into a TYPE with valueOf, falling back to NORMAL for unknown or
 * missing values.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.cmedia.R;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImgTxtNewsFontControl {

    /**
     * Each constant's int is the value that gets stored. NORMAL is 0, so a key read with the
     * default of 0 comes back as NORMAL.
     */
    public static enum TYPE {
        SMALL(-1),
        NORMAL(0),
        LARGE(1),
        XLARGE(2);


        int value = 0;

        private TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Zoom percents are SMALL 88, NORMAL 100, LARGE 112 and XLARGE 128. For example, LARGE has
         * value 1, valueOf(1) returns LARGE, and the method gives 112.
         */
        public int getZoomPercent() {
            int zoom = 100;
            switch (valueOf(this.value)) {
                case SMALL:
                    zoom = 88;
                    break;
                case LARGE:
                    zoom = 112;
                    break;
                case XLARGE:
                    zoom = 128;
                    break;
                default:
                    zoom = 100;
                    break;
            }
            return zoom;
        }

        /**
         * Linear search over values(). Any int that matches no constant, such as 5, returns NORMAL
         * instead of throwing.
         */
        public static TYPE valueOf(int value) {
            //    手写的从int到enum的转换函数
            for (TYPE type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return NORMAL;
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so iteration runs XLARGE, LARGE, NORMAL, SMALL.
     */
    public final Map<TYPE, String> fontSizeLable = new LinkedHashMap<TYPE, String>();

    public ImgTxtNewsFontControl(Context context) {
        fontSizeLable.put(TYPE.XLARGE, context.getResources().getString(R.string.xlargeSize));
        fontSizeLable.put(TYPE.LARGE, context.getResources().getString(R.string.largeSize));
        fontSizeLable.put(TYPE.NORMAL, context.getResources().getString(R.string.normalSize));
        fontSizeLable.put(TYPE.SMALL, context.getResources().getString(R.string.smallSize));
    }

    /**
     * The WebView argument chooses both the storage key and whether zoom is applied. With null,
     * the level is stored as the list title size and the method returns before touching any
     * WebView. The switch uses the same percentages as getZoomPercent.
     */
    public void setWebViewFont(WebView mPullToRefreshWebView, TYPE fontType) {
        int type = fontType.getValue();

        if (mPullToRefreshWebView != null) {
            MMKV.defaultMMKV().putInt("CONTENT_SIZE_KEY", type);
        } else {
            MMKV.defaultMMKV().putInt("LIST_TITLE_SIZE_KEY", type);
        }

        if (mPullToRefreshWebView == null) {
            return;
        }
        WebSettings settings = mPullToRefreshWebView.getSettings();
        switch (fontType) {
            case SMALL:
                settings.setTextZoom(88);
                break;
            case NORMAL:
                settings.setTextZoom(100);
                break;
            case LARGE:
                settings.setTextZoom(112);
                break;
            case XLARGE:
                settings.setTextZoom(128);
                break;
        }

    }

    /**
     * isContentSize picks which key is read; a key never written yields NORMAL.
     */
    public TYPE getWebViewFont(Context context, boolean isContentSize) {
        if (isContentSize) {
            return TYPE.valueOf(MMKV.defaultMMKV().getInt("CONTENT_SIZE_KEY", TYPE.NORMAL.value));
        } else {
            return TYPE.valueOf(MMKV.defaultMMKV().getInt("LIST_TITLE_SIZE_KEY",
                    TYPE.NORMAL.value));
        }
    }

    /**
     * Static form of getWebViewFont(context, false): it always reads the list title key.
     */
    public static TYPE getWebViewFontSize(Context context) {
        return TYPE.valueOf(MMKV.defaultMMKV().getInt("LIST_TITLE_SIZE_KEY",
                TYPE.NORMAL.value));
    }

    /**
     * A type absent from the map, including null, falls back to the normal-size string.
     */
    public String getWebViewFontLabel(TYPE type, Context context) {
        if (fontSizeLable.containsKey(type)) {
            return fontSizeLable.get(type);
        } else {
            return context.getResources().getString(R.string.normalSize);
        }
    }

}
