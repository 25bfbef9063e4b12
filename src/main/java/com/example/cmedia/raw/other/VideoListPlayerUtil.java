package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plays a video inside a row of a news list. One VideoPlayer is moved into the container of the
 * row whose play icon was tapped (hiding that row's cover); tapping another row moves it there,
 * and scrolling the row away or leaving the page stops it. The addresses come from the article,
 * or from its detail when the list item has none.
 */
public class VideoListPlayerUtil implements DataInvokeCallBack<ArticleItemReciver> {
    private final Context context;
    private final View listView;
    private VideoPlayer player;
    private View coverView;
    private ViewGroup container;
    private ArticleItem playingItem;
    private NewsDetailInvoker detailInvoker;
    /** While the page is left, taps on the inline player open nothing. */
    private boolean leave = false;

    public VideoListPlayerUtil(Context context, View listView) {
        this.context = context;
        this.listView = listView;
        watchScroll();
    }

    /**
     * The player, created on first use.
     */
    public VideoPlayer getPlayer() {
        if (player == null) {
            player = new VideoPlayer(context);
            player.setSmallView(0);
            player.hideButtonBack();
            player.fullScreenAdd2WindowContentLayer = true;
            player.setAutoPlay(true);
            if (context instanceof Activity) {
                player.setSmallBacBtnActivity((Activity) context);
                player.hideButtonBack();
            }
        }
        return player;
    }

    /**
     * Puts the player into container over coverView (hidden meanwhile). paid marks a video that
     * needs buying: it is not played inline, the tap opens the article instead.
     */
    public void setPlayerContainer(View coverView, ViewGroup container, boolean paid, View.OnClickListener onClick,
                                   ArticleItem item) {
        stopPlay();
        if (paid) {
            if (onClick != null) {
                onClick.onClick(coverView);
            }
            return;
        }
        VideoPlayer p = getPlayer();
        this.coverView = coverView;
        this.container = container;
        this.playingItem = item;
        if (coverView != null && coverView != container) {
            coverView.setVisibility(View.INVISIBLE);
        }
        if (p.getParent() instanceof ViewGroup) {
            ((ViewGroup) p.getParent()).removeView(p);
        }
        container.setVisibility(View.VISIBLE);
        container.addView(p, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        p.setOnClickListener(v -> {
            if (!leave && onClick != null) {
                onClick.onClick(v);
            }
        });
    }

    /**
     * Starts the article's video; without addresses in the list item its detail is asked for first.
     */
    public void setVideoDetail(String catalogId, ArticleItem item) {
        if (item == null || item != playingItem) {
            return;
        }
        VideoPlayer p = getPlayer();
        p.showVideoTitleInfo(item.getTitle());
        p.setPoster(item.getLogo(), AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut);
        p.showLoadingView();
        if (!playFrom(item)) {
            if (detailInvoker != null) {
                detailInvoker.destory();
            }
            detailInvoker = new NewsDetailInvoker(this);
            detailInvoker.getArticleById(String.valueOf(item.getId()), "", catalogId);
        }
    }

    private boolean playFrom(ArticleItem item) {
        if (TextUtils.isEmpty(item.getVideo())) {
            return false;
        }
        try {
            JSONObject video = new JSONObject(item.getVideo());
            JSONArray lines = VideoAddressGet.getAddress(video);
            VideoPlayObj obj = new VideoPlayObj();
            obj.setTitle(item.getTitle());
            String cdnConfigEncrypt = video.optString("cdnConfigEncrypt");
            for (int i = 0; lines != null && i < lines.length(); i++) {
                JSONObject line = lines.optJSONObject(i);
                VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
                lineItem.setAddress(line.optString("url"));
                lineItem.setQuality(line.optString("title"));
                lineItem.setCdnEncypt(cdnConfigEncrypt);
                if (!TextUtils.isEmpty(lineItem.getAddress())) {
                    obj.getMediaItem().add(lineItem);
                }
            }
            if (obj.getMediaItem().isEmpty()) {
                return false;
            }
            VideoPlayer p = getPlayer();
            p.getMediaObjs().clear();
            p.addMediaObjs(obj);
            p.setBegin(true);
            p.playVideobj(0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void success(ArticleItemReciver obj) {
        if (playingItem == null || obj == null || obj.articleItem == null) {
            return;
        }
        if (!playFrom(obj.articleItem)) {
            getPlayer().setErrorViewVisible(View.VISIBLE);
        }
    }

    @Override
    public void fault(Object errmsg) {
        if (playingItem != null && player != null) {
            player.setErrorViewVisible(View.VISIBLE);
        }
    }

    /**
     * Stops the inline video and gives the row its cover back.
     */
    public void stopPlay() {
        if (player != null) {
            if (player.isFullScreen()) {
                player.toggleFullScreen();
            }
            player.stop();
            if (player.getParent() instanceof ViewGroup) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
        }
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        coverView = null;
        container = null;
        playingItem = null;
    }

    public void setLeave(boolean leave) {
        this.leave = leave;
    }

    public void onDestroy() {
        stopPlay();
        if (detailInvoker != null) {
            detailInvoker.destory();
            detailInvoker = null;
        }
        if (player != null) {
            player.release();
            player.onUnregisterReceiver();
            player = null;
        }
    }

    /**
     * A row scrolled out of the list takes its video with it.
     */
    private void watchScroll() {
        if (listView instanceof RecyclerView) {
            ((RecyclerView) listView).addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (container != null && isInside(container, view)) {
                        stopPlay();
                    }
                }
            });
        } else if (listView instanceof AbsListView) {
            ((AbsListView) listView).setRecyclerListener(view -> {
                if (container != null && isInside(container, view)) {
                    stopPlay();
                }
            });
        }
    }

    private static boolean isInside(View child, View row) {
        View v = child;
        while (v != null) {
            if (v == row) {
                return true;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return false;
    }
}
