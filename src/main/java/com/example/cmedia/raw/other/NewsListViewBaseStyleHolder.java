/*
 * Binds one ArticleItem into a news row whose child views are looked up once in the constructor.
 * Several of those views can be absent from a given layout, which is why most steps null-check
 * their view first. setBaseNewsItemData is the entry point. It stores the item, fills the title,
 * summary, tip and info line through NewsListUtil, then places the picture, sets the VR tag and
 * the author bar, and hides the type label. In self-media catalogs the holder registers itself
 * with SpiderKit, so onChanged restyles the follow button whenever the stored item's author
 * changes status. destroy removes that registration.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.example.cmedia.R;

/**
 * The default style of a news row (layout aappfactory_itemliststyle_basedefaultstyle): the
 * picture (left or right), the title with its state label, the summary, the type tip over the
 * picture, the info line (source, time, reads, comments), the type label and, in self-media
 * catalogs, the author bar. Subclasses choose per list style whether the summary shows.
 */
public class NewsListViewBaseStyleHolder extends BaseStyleViewHolder implements SpiderObserver, Observer<SpiderStatus> {
    public static final int MAX_LINES_SHORT = 2;
    public static final int MAX_LINES_LONG = 3;

    protected View contentView;
    protected View imgLayout;
    protected View logoLayout;
    protected CornerBlurView newsLogo;
    protected View txtLayout;
    protected TextView newsTitle;
    protected TextView newsDescription;
    protected TextView tvNewsTip;
    protected ViewGroup stateLayout;
    protected TextView stateText;
    protected ReadPlayView2 readPlayView;
    protected ImageView vrTag;
    protected NewInfoView infoView;
    protected TextView newsLabel;
    protected View listSpider;
    private ImageView spiderAvatar;
    private TextView spiderName;
    private TextView spiderTime;
    private TextView spiderAttention;
    /**
     * Last item passed to setBaseNewsItemData. onChanged compares its author's user id with each
     * incoming status.
     */
    private ArticleItem item;

    /**
     * findViewById returns null for ids the inflated layout lacks. Later steps check imgLayout,
     * logoLayout, infoView, newsLabel, listSpider and vrTag for null, but not newsTitle,
     * newsDescription or stateLayout, so every layout must contain those.
     */
    public NewsListViewBaseStyleHolder(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
        this.contentView = contentView;
        imgLayout = contentView.findViewById(R.id.imgLayout);
        logoLayout = contentView.findViewById(R.id.logoLayout);
        newsLogo = contentView.findViewById(R.id.newsLogo);
        txtLayout = contentView.findViewById(R.id.textLayout);
        newsTitle = contentView.findViewById(R.id.newsTitle);
        newsDescription = contentView.findViewById(R.id.newsDescription);
        tvNewsTip = contentView.findViewById(R.id.tvNewsTip);
        stateLayout = contentView.findViewById(R.id.stateLayout);
        stateText = contentView.findViewById(R.id.stateText);
        readPlayView = contentView.findViewById(R.id.readPlayView);
        vrTag = contentView.findViewById(R.id.vrTag);
        infoView = contentView.findViewById(R.id.infoView);
        newsLabel = contentView.findViewById(R.id.newsLabel);
        listSpider = contentView.findViewById(R.id.listSpider);
        spiderAvatar = contentView.findViewById(R.id.spiderAvatar);
        spiderName = contentView.findViewById(R.id.spiderName);
        spiderTime = contentView.findViewById(R.id.spiderTime);
        spiderAttention = contentView.findViewById(R.id.spiderAttention);
    }

    /**
     * Shows item in this row. showComment lets the info line count comments; isLeftImgMode puts
     * the picture on the left (else on the right).
     */
    public void setBaseNewsItemData(ViewGroup container, ArticleItem item, boolean showComment, boolean isLeftImgMode) {
        // A null item leaves the row, and the stored item, exactly as they were from the previous
        // bind.
        if (item == null) {
            return;
        }
        this.item = item;
        // Both views are forced visible, so a row hidden earlier shows again once it is bound.
        container.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        NewsListUtil.INSTANCE.setNewsTitle(item, newsTitle, stateLayout, readPlayView, stateText);
        newsTitle.setVisibility(View.VISIBLE);
        // A null summary becomes empty text, and both null and empty summaries hide the view so it
        // takes no space.
        newsDescription.setText(item.getSummary() == null ? "" : item.getSummary());
        newsDescription.setVisibility(TextUtils.isEmpty(item.getSummary()) ? View.GONE : View.VISIBLE);
        NewsListUtil.INSTANCE.setNewsItemTip(item, tvNewsTip, this);
        if (infoView != null) {
            infoView.setVisibility(View.VISIBLE);
            NewsListUtil.INSTANCE.setInfoView(item, infoView, this);
            // The comment count is hidden only after setInfoView has filled the line; the rest of
            // the info line stays visible.
            if (!showComment) {
                infoView.getInteractTV().setVisibility(View.GONE);
            }
        }
        setLogo(item, isLeftImgMode);
        setVrTag(item);
        setSpider(item);
        // The label is always hidden here, so a subclass that wants it must call
        // setappfacStyleLabel after this method, not before.
        if (newsLabel != null) {
            newsLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The picture (logoLayout inside imgLayout), placed on the left or right of the text; rows
     * without one show text only.
     */
    protected void setLogo(ArticleItem item, boolean isLeftImgMode) {
        // Without logoLayout the method returns early, so no left/right placement rules are
        // applied either.
        if (logoLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getLogo())) {
            logoLayout.setVisibility(View.GONE);
        } else {
            logoLayout.setVisibility(View.VISIBLE);
            if (newsLogo != null) {
                // The second argument is the server config's round flag for pictures.
                newsLogo.load(item.getLogo(), AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).isRound());
            }
        }
        if (imgLayout != null && imgLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) imgLayout.getLayoutParams();
            // Both side rules are cleared first because the row may have been bound before with
            // the other side. Keeping both would pin the picture to both edges.
            imgLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            imgLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            imgLp.addRule(isLeftImgMode ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
            imgLayout.setLayoutParams(imgLp);
            // The text block and the info line are anchored beside imgLayout. For example,
            // isLeftImgMode false puts the picture at ALIGN_PARENT_END and gives txtLayout and
            // infoView START_OF imgLayout.
            for (View beside : new View[]{txtLayout, infoView}) {
                if (beside != null && beside.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) beside.getLayoutParams();
                    lp.removeRule(RelativeLayout.START_OF);
                    lp.removeRule(RelativeLayout.END_OF);
                    lp.addRule(isLeftImgMode ? RelativeLayout.END_OF : RelativeLayout.START_OF, R.id.imgLayout);
                    beside.setLayoutParams(lp);
                }
            }
        }
    }

    private void setVrTag(ArticleItem item) {
        if (vrTag == null) {
            return;
        }
        // Only the VR_VOD and VR_LIVE types show the tag, and each gets its own icon.
        if (item.getType() == TypeX.NEWS.VR_VOD || item.getType() == TypeX.NEWS.VR_LIVE) {
            vrTag.setVisibility(View.VISIBLE);
            // Only a GradientDrawable background is tinted with the app tint color; any other
            // background keeps its own color.
            if (vrTag.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) vrTag.getBackground()).setColor(DefaultBgUtil.getTintColor(getContext()));
            }
            vrTag.setImageResource(item.getType() == TypeX.NEWS.VR_VOD ? R.drawable.vr_tag_ico : R.drawable.vr_tag_live);
        } else {
            vrTag.setVisibility(View.GONE);
        }
    }

    /**
     * Self-media catalogs (types 30 and 37) show the author bar and follow its status.
     */
    private void setSpider(ArticleItem item) {
        if (listSpider == null) {
            return;
        }
        // The catalog type is compared as a string. The bar shows only when the catalog is "30" or
        // "37" and the item carries an author.
        if (catalogItem != null && ("37".equals(catalogItem.getCatalog_type()) || "30".equals(catalogItem.getCatalog_type()))
                && item.getSpider() != null) {
            // Registers this holder for the author's user id, passing the host activity found from
            // the view's context.
            SpiderKit.INSTANCE.observer(ViewUtils.searchTintContextHostActivity(getContext()), this, item.getSpider().getUserId());
            listSpider.setVisibility(View.VISIBLE);
            NewsListUtil.INSTANCE.spiderAction(item, catalogItem, listSpider, spiderAvatar, spiderName, spiderTime, spiderAttention);
        } else {
            listSpider.setVisibility(View.GONE);
        }
    }

    /**
     * Which list style of the server config applies to this row (overridden per news type).
     */
    public String getNewsTypeListStyle(Context context) {
        // Always returns the server config's content_list for this row, whatever the row holds.
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list();
    }

    /**
     * Shows the type label of special news (photos, live, topic, video ...) after the info line.
     */
    protected void setappfacStyleLabel(ArticleItem item) {
        if (newsLabel == null || item == null) {
            return;
        }
        String label = null;
        // An item gets a label only if its type is in TypeX's special-type array. A listed type
        // with no case in typeLabel yields null, and the label then stays hidden.
        for (int type : TypeX.INSTANCE.getSpecialNewsTypeArr4Label()) {
            if (type == item.getType()) {
                label = typeLabel(item.getType());
                break;
            }
        }
        if (TextUtils.isEmpty(label)) {
            newsLabel.setVisibility(View.GONE);
        } else {
            newsLabel.setText(label);
            newsLabel.setTextColor(DefaultBgUtil.getTintColor(getContext()));
            newsLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Several types share one string. Live video, live audio and VR live all map to the live
     * label, and video, virtual and VR VOD all map to the video label.
     */
    private String typeLabel(int type) {
        switch (type) {
            case TypeX.NEWS.PHOTOS:
                return getContext().getString(R.string.news_label_photos);
            case TypeX.NEWS.LIVE_VIDEO:
            case TypeX.NEWS.LIVE_AUDIO:
            case TypeX.NEWS.VR_LIVE:
                return getContext().getString(R.string.news_label_live);
            case TypeX.NEWS.TOPIC:
                return getContext().getString(R.string.news_label_topic);
            case TypeX.NEWS.VIDEO:
            case TypeX.NEWS.VIRTUAL:
            case TypeX.NEWS.VR_VOD:
                return getContext().getString(R.string.news_label_video);
            case TypeX.NEWS.AUDIO:
                return getContext().getString(R.string.news_label_audio);
            case TypeX.NEWS.INTERACTIVE:
                return getContext().getString(R.string.news_label_interactive);
            case TypeX.NEWS.BROKING:
                return getContext().getString(R.string.news_label_broking);
            case TypeX.NEWS.DRAMA:
                return getContext().getString(R.string.news_label_drama);
            case TypeX.NEWS.ASK_POLITICS:
                return getContext().getString(R.string.news_label_politics);
            default:
                return null;
        }
    }

    @Override
    public void onChanged(SpiderStatus spiderStatus) {
        // Statuses for other authors are ignored, so a row bound to one author never restyles for
        // another.
        if (item == null || item.getSpider() == null || spiderAttention == null
                || !item.getSpider().getUserId().equals(spiderStatus.getId())) {
            return;
        }
        // Selected state, background and text all follow getStatus(), where true means followed.
        // The text color is white in both cases.
        spiderAttention.setSelected(spiderStatus.getStatus());
        spiderAttention.setTextColor(Color.WHITE);
        spiderAttention.setBackground(ResourcesCompat.getDrawable(getContext().getResources(),
                spiderStatus.getStatus() ? R.drawable.attention_bg2 : R.drawable.attention_bg, null));
        spiderAttention.setText(spiderStatus.getStatus() ? "已订阅" : "+ 订阅");
    }

    @Override
    public void destroy() {
        // The only place this holder is removed from SpiderKit.
        SpiderKit.INSTANCE.unObserver(this);
    }
}
