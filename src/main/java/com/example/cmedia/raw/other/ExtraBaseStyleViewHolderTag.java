/*
 * Binds one ArticleItem into the big-picture row. The title goes through payTips with a pay label,
 * and the picture loads with rounding taken from the app server config. The play mark and duration
 * appear only for video, virtual, VR on-demand and audio items. The play mark's listener and the
 * visibility of the play, duration, count and bottom views are set on each bind, so a recycled row
 * keeps none of its last item's state. The play count is always hidden.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

/**
 * The big-picture extra style of a row (layout news_list_extra_bigimg): the picture across the
 * row with the play mark and the duration over it, the title, and a bottom line with the type
 * label, the play count and the comment count. With a PlayClickListener the play mark plays the
 * video inside the picture's frame.
 */
public class ExtraBaseStyleViewHolderTag extends BaseStyleViewHolder {
    protected CornerBlurView newsLogo;
    protected ViewGroup logoContainer;
    protected TextView newsTitle;
    protected ImageView videoPlayIcon;
    protected TextView videoDurationTxt;
    protected View bottomVideoContentLayout;
    protected TextView virtualLabel;
    protected TextView playedTime;
    protected TextView newsCommentLabel;
    /**
     * When this is null, the play mark only shows and takes no tap.
     */
    protected PlayClickListener playClickListener;

    public ExtraBaseStyleViewHolderTag(View parentView) {
        this(parentView, null);
    }

    public ExtraBaseStyleViewHolderTag(View parentView, PlayClickListener listener) {
        super(parentView);
        this.playClickListener = listener;
        newsLogo = parentView.findViewById(R.id.extraNewsLogo);
        logoContainer = parentView.findViewById(R.id.extraLogoContainer);
        newsTitle = parentView.findViewById(R.id.extraNewsTitle);
        videoPlayIcon = parentView.findViewById(R.id.videoPlayIcon);
        videoDurationTxt = parentView.findViewById(R.id.videoDurationTxt);
        bottomVideoContentLayout = parentView.findViewById(R.id.bottomVideoContentLayout);
        virtualLabel = parentView.findViewById(R.id.virtualLabel);
        playedTime = parentView.findViewById(R.id.playedTime);
        newsCommentLabel = parentView.findViewById(R.id.newsCommentLabel);
    }

    /**
     * Shows item; showComment lets the comment count show.
     */
    public void setExtraStyleNewsItemData(ArticleItem item, boolean showComment) {
        // Made visible on each bind, undoing any earlier hiding of this recycled row.
        itemView.setVisibility(View.VISIBLE);
        PayTipsUtilsKt.payTips(newsTitle, getContext().getResources().getText(R.string.pay_a_pei), item,
                getContext().getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                getContext().getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
        newsLogo.load(item.getLogo(), AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).isRound());

        boolean playable = item.getType() == TypeX.NEWS.VIDEO || item.getType() == TypeX.NEWS.VIRTUAL
                || item.getType() == TypeX.NEWS.VR_VOD || item.getType() == TypeX.NEWS.AUDIO;
        videoPlayIcon.setVisibility(playable ? View.VISIBLE : View.GONE);
        if (playable && playClickListener != null) {
            // The lambda captures this item, so the listener from the latest bind decides what
            // plays.
            videoPlayIcon.setOnClickListener(v -> playClickListener.onPlayIcoClick(newsLogo, logoContainer, item));
        } else {
            // Cleared for other items, so a recycled view cannot start a former item's video.
            videoPlayIcon.setOnClickListener(null);
        }
        // prop4 supplies the duration text, which shows only for playable items that have one.
        videoDurationTxt.setText(item.getProp4());
        videoDurationTxt.setVisibility(playable && !TextUtils.isEmpty(item.getProp4()) ? View.VISIBLE : View.GONE);

        bottomVideoContentLayout.setVisibility(View.VISIBLE);
        NewsListUtil.INSTANCE.setCpNewsItemTip(item, virtualLabel);
        // This style never shows the play count.
        playedTime.setVisibility(View.GONE);
        String comments = String.valueOf(item.getCommentCount());
        // Only a parsed count above zero is shown: with 0 comments the label stays hidden even
        // when showComment is true.
        long commentCount = LikeBadgeView.parseCount(comments);
        if (showComment && commentCount > 0) {
            newsCommentLabel.setText(getContext().getString(R.string.news_comment_count, commentCount));
            newsCommentLabel.setVisibility(View.VISIBLE);
        } else {
            newsCommentLabel.setVisibility(View.GONE);
        }
    }
}
