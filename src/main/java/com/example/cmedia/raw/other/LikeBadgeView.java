package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.example.cmedia.R;

/**
 * The like button of a detail page: a heart (selected once liked) with the number of likes. It
 * takes the like results of its NewsLikePresenter itself, counting up or down and telling the
 * page's data collection.
 */
public class LikeBadgeView extends BadgeView implements ILikesNumUpdate {
    /** The short-video style hearts instead of the plain ones. */
    public boolean needNewIcon = false;
    /** The video page's heart for the unliked state. */
    public boolean needNewVideoIco = false;
    private boolean tintIcon = false;
    private ArticleItem articleItem;
    private IButtonClickLike mButtonClickLike;

    public LikeBadgeView(Context context) {
        super(context);
        setResDiss();
    }

    public LikeBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setResDiss();
    }

    public LikeBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setResDiss();
    }

    public void setNeedNewIcon(boolean needNewIcon) {
        this.needNewIcon = needNewIcon;
        setResDiss();
    }

    /**
     * Draws the icons grey for pages with a dark bottom bar.
     */
    public void setTintIcon(boolean tintIcon) {
        this.tintIcon = tintIcon;
    }

    /**
     * Puts the liked / not liked hearts (per needNewIcon, needNewVideoIco and the tint) on the icon.
     */
    public void setResDiss() {
        int selectedRes = needNewIcon ? R.drawable.douhuier_like_select : R.drawable.common_like_yes;
        int normalRes = needNewVideoIco ? R.drawable.shanshipin_item_like
                : needNewIcon ? R.drawable.douhuier_like_normal : R.drawable.common_like_no;
        Drawable selected = ContextCompat.getDrawable(getContext(), selectedRes);
        Drawable normal = ContextCompat.getDrawable(getContext(), normalRes);
        if (tintIcon && normal != null) {
            normal = Utility.tintDrawable(Color.parseColor("#FFD8D8D8"), normal);
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, selected);
        states.addState(new int[]{}, normal);
        badgeImageView.setImageDrawable(states);
    }

    public void setmButtonClickLike(IButtonClickLike buttonClickLike) {
        this.mButtonClickLike = buttonClickLike;
    }

    public void setArticleItem(ArticleItem articleItem) {
        this.articleItem = articleItem;
    }

    /**
     * Shows the article's like count (hidden at 0) and whether the user likes it.
     */
    public void setLikeNum(ArticleItem item) {
        if (item == null) {
            return;
        }
        long count = parseCount(String.valueOf(item.getSupportCount()));
        setBadgeText(String.valueOf(count));
        showBadgeText(count > 0);
        setSelected(item.getIsSupport() == 1);
    }

    static long parseCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void updateLikesNum(int likesNum) {
        setBadgeText(String.valueOf(likesNum));
        showBadgeText(likesNum > 0);
    }

    @Override
    public void updateLikesFault(Object error) {
        ToastUtil.show(getContext(), isSelected() ? R.string.cancel_dianzan_fase : R.string.dianzan_fail);
    }

    /**
     * A like adds one (and stays selected when the server lets likes be taken back); taking it
     * back removes one.
     */
    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver reciver) {
        if (reciver == null || !reciver.state) {
            updateLikesFault(reciver);
            return;
        }
        long count = parseCount(getBadgeTextView().getText().toString());
        boolean liked;
        if (!isSelected()) {
            count += 1;
            liked = true;
            ToastUtil.show(getContext(), R.string.dianzan_true);
            boolean canCancel = AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getCancelSupport() != 0;
            setSelected(canCancel);
            if (articleItem != null) {
                articleItem.setIsSupport(canCancel ? 1 : 0);
            }
        } else {
            count = Math.max(0, count - 1);
            liked = false;
            ToastUtil.show(getContext(), R.string.dianzan_fase);
            setSelected(false);
            if (articleItem != null) {
                articleItem.setIsSupport(0);
            }
        }
        if (articleItem != null) {
            // as the comment rows do: the page reads this cache each time it comes to the front
            SupportManager.INSTANCE.changeSupportState(reciver.type, String.valueOf(articleItem.getId()));
        }
        setBadgeText(String.valueOf(count));
        showBadgeText(count > 0);
        if (mButtonClickLike != null && articleItem != null) {
            mButtonClickLike.collectLike(liked, String.valueOf(articleItem.getParentId()), String.valueOf(articleItem.getId()));
        }
    }
}
