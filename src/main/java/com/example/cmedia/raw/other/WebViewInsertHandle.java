/*
 * Puts one native video player over the first video or audio of an article's web page. Before the
 * page loads, parseHTMLVideoNode and parseHTMLAudioNode swap the text's media for black
 * placeholder boxes. haveVideoArray or haveAudioArray then picks the first media entry from the
 * article's data, and insert builds the player off screen inside floatPlayerContainer.
 * resizeNativeControl asks the page for the media box and moves the player over it. The inserted
 * flag allows only one player until destory clears it, and onPause, onResume and destory pass the
 * page's lifecycle to the player.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Puts a native player over the first video of an article's page. The article's "video_arr" (and
 * "audio_arr") list the media of its text; the player sits in floatPlayerContainer over the
 * page's first video or audio element, at the place the page reports (resizeNativeControl asks
 * the page again after it changed). playerTop is that place's top in the page (px).
 */
@SuppressWarnings("deprecation")
public class WebViewInsertHandle {
    /**
     * Finds the first element matching video, audio or either placeholder class. It returns
     * "left,top,width,height" in CSS px, with the scroll offsets added so the values do not depend
     * on the current scroll, or '' when no such element exists.
     */
    private static final String FIND_MEDIA = "(function(){var e=document.querySelector('video,audio,.appfac-video,.appfac-audio');"
            + "if(!e)return '';var r=e.getBoundingClientRect();"
            + "return [r.left+window.scrollX,r.top+window.scrollY,r.width,r.height].join(',');})()";

    private final Context context;
    private final ArticleItem article;
    private final CatalogItem catalogItem;
    private final WebView webView;
    /**
     * Must be set by the caller before haveVideoArray or haveAudioArray, or insert does nothing.
     */
    public AbsoluteLayout floatPlayerContainer;
    /**
     * Null until insert succeeds, and null again after destory; every method checks it.
     */
    public VideoPlayer videoPlayer;
    public int playerTop = 0;
    public int scrollY = 0;
    /**
     * When true, onResume leaves the player paused.
     */
    private boolean isHandModePause = false;
    /**
     * Blocks a second player once one has been inserted.
     */
    private boolean inserted = false;

    public WebViewInsertHandle(Context context, ArticleItem article, CatalogItem catalogItem, WebView webView) {
        this.context = context;
        this.article = article;
        this.catalogItem = catalogItem;
        this.webView = webView;
    }

    /**
     * Returns null when there is no item, no data object, or a missing or empty array, so callers
     * can treat null as "none".
     */
    private static JSONArray array(ArticleItem item, String name) {
        if (item == null || item.orginDataObject == null) {
            return null;
        }
        JSONArray array = item.orginDataObject.optJSONArray(name);
        return array != null && array.length() > 0 ? array : null;
    }

    /**
     * Makes room in the page for the native player: each video of the text becomes a 16:9 black
     * box (class appfac-video) that the player is placed over.
     */
    public void parseHTMLVideoNode(Document doc) {
        int index = 0;
        for (Element video : doc.getElementsByTag("video")) {
            // A top padding of 56.25% is 9/16 of the width, which gives a 16:9 box; for example, a
            // 360px width makes the box 202.5px tall.
            video.replaceWith(placeholder(doc, "appfac-video", index++, "width:100%;padding-top:56.25%;background:#000;"));
        }
    }

    /**
     * The same for the audio of the text (data-type="audio" elements): a bar-high box
     * (class appfac-audio).
     */
    public void parseHTMLAudioNode(Document doc) {
        int index = 0;
        for (Element audio : doc.select("[data-type=audio]")) {
            audio.replaceWith(placeholder(doc, "appfac-audio", index++, "width:100%;height:60px;background:#000;"));
        }
    }

    private static Element placeholder(Document doc, String cssClass, int index, String style) {
        Element div = doc.createElement("div");
        div.addClass(cssClass);
        div.attr("data-index", String.valueOf(index));
        div.attr("style", style);
        return div;
    }

    /**
     * Whether the article's text holds videos; the first gets the native player.
     */
    public boolean haveVideoArray(ArticleItem item) {
        JSONArray videos = array(item, "video_arr");
        if (videos == null) {
            return false;
        }
        // Only the first entry gets the player; if that entry is not a JSON object, insert
        // receives null and returns.
        insert(videos.optJSONObject(0));
        return true;
    }

    /**
     * Whether the article's text holds audio; with no video, the first audio gets the player.
     */
    public boolean haveAudioArray(ArticleItem item) {
        JSONArray audios = array(item, "audio_arr");
        if (audios == null) {
            return false;
        }
        // Audio gets the player only when the article lists no video, but the method still reports
        // true.
        if (array(item, "video_arr") == null) {
            insert(audios.optJSONObject(0));
        }
        return true;
    }

    private void insert(JSONObject media) {
        // Returns without setting inserted, so a later call can still add the player once the
        // container exists.
        if (inserted || media == null || floatPlayerContainer == null) {
            return;
        }
        VideoPlayObj obj = new VideoPlayObj();
        obj.setTitle(media.optString("title", article != null ? article.getTitle() : ""));
        // A direct "url" gives a single line; otherwise each address from VideoAddressGet becomes
        // a line carrying the media's cdnConfigEncrypt, and entries with an empty address are
        // skipped.
        if (!TextUtils.isEmpty(media.optString("url"))) {
            VideoPlayObj.VideoLineItem line = new VideoPlayObj.VideoLineItem();
            line.setAddress(media.optString("url"));
            line.setQuality(media.optString("title"));
            obj.getMediaItem().add(line);
        } else {
            JSONArray lines = VideoAddressGet.getAddress(media);
            for (int i = 0; lines != null && i < lines.length(); i++) {
                JSONObject entry = lines.optJSONObject(i);
                VideoPlayObj.VideoLineItem line = new VideoPlayObj.VideoLineItem();
                line.setAddress(entry.optString("url"));
                line.setQuality(entry.optString("title"));
                line.setCdnEncypt(media.optString("cdnConfigEncrypt"));
                if (!TextUtils.isEmpty(line.getAddress())) {
                    obj.getMediaItem().add(line);
                }
            }
        }
        // With no usable address, no player is made and inserted stays false.
        if (obj.getMediaItem().isEmpty()) {
            return;
        }
        inserted = true;
        videoPlayer = new VideoPlayer(context);
        videoPlayer.setAutoPlay(false);
        videoPlayer.hideButtonBack();
        videoPlayer.setSmallView(0);
        videoPlayer.fullScreenAdd2WindowContentLayer = true;
        String poster = media.optString("poster", article != null ? article.getLogo() : "");
        videoPlayer.setPoster(poster, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut);
        videoPlayer.addMediaObjs(obj);
        videoPlayer.playVideobj(0);
        // Before the WebView is laid out its width is 0, so the screen width is used instead; the
        // first height is width*9/16, for example 1080 gives 607.
        int width = webView.getWidth() > 0 ? webView.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        floatPlayerContainer.addView(videoPlayer, new AbsoluteLayout.LayoutParams(width, width * 9 / 16, 0, 0));
        // Stays hidden at 0,0 until resizeNativeControl finds the media box.
        videoPlayer.setVisibility(View.INVISIBLE);
        resizeNativeControl();
    }

    /**
     * Moves the player over the page's media element (asked from the page; CSS px times the
     * page's scale).
     */
    public void resizeNativeControl() {
        if (videoPlayer == null) {
            return;
        }
        // The callback runs later, so destory may already have cleared videoPlayer; that is why it
        // is checked again.
        webView.evaluateJavascript(FIND_MEDIA, value -> {
            if (videoPlayer == null || value == null) {
                return;
            }
            // The result arrives JSON-quoted, for example "\"10,420.5,360,202.5\"". A '' result
            // becomes a single part, so the check below returns.
            String text = value.replace("\"", "");
            String[] parts = text.split(",");
            if (parts.length < 4) {
                return;
            }
            try {
                // Density turns CSS px into device px; for example, a top of 420.5 at density 3
                // becomes 1261.
                float scale = context.getResources().getDisplayMetrics().density;
                int x = (int) (Float.parseFloat(parts[0]) * scale);
                int y = (int) (Float.parseFloat(parts[1]) * scale);
                int w = (int) (Float.parseFloat(parts[2]) * scale);
                int h = (int) (Float.parseFloat(parts[3]) * scale);
                // A zero-size (hidden) element leaves the player where it is.
                if (w <= 0 || h <= 0) {
                    return;
                }
                playerTop = y;
                // playerTop still follows the page, but in full screen the player's layout is left
                // alone.
                if (!videoPlayer.isFullScreen()) {
                    videoPlayer.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, x, y));
                }
                videoPlayer.setVisibility(View.VISIBLE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });
    }

    public boolean videoViewPlaying() {
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    public boolean isFullScreen() {
        return videoPlayer != null && videoPlayer.isFullScreen();
    }

    public void toggleFullScreen() {
        if (videoPlayer != null) {
            videoPlayer.toggleFullScreen();
        }
    }

    public void setIsHandModePause(boolean isHandModePause) {
        this.isHandModePause = isHandModePause;
    }

    public boolean isHandModePause() {
        return isHandModePause;
    }

    /**
     * pagePause marks this pause as coming from the page, not from the user.
     */
    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.pagePause = true;
            videoPlayer.pause();
        }
    }

    public void onResume() {
        if (videoPlayer != null && !isHandModePause) {
            videoPlayer.resume();
        }
    }

    public void destory() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer.onUnregisterReceiver();
            if (videoPlayer.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
            }
            videoPlayer = null;
        }
        // Lets a later haveVideoArray or haveAudioArray insert a new player.
        inserted = false;
    }
}
