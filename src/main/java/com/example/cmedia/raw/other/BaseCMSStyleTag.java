/*
 * Binds one article into a list item whose view may start as a ViewStub. inflate swaps in the real
 * layout, runs getView to look up the title, tip, info, state, VR badge and author-bar views, and
 * hides sibling views so only this style shows. setBaseInfo fills those views from an ArticleItem.
 * For catalog types 37 and 30 it also shows the author bar and registers this holder with
 * SpiderKit, whose status updates reach onChanged and restyle the subscribe button. destroy
 * removes that registration.
 */
package com.example.cmedia.raw.other;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.example.cmedia.R;

/**
 * @Note 列表支点，并区分的支类
 */
public abstract class BaseCMSStyleTag extends BaseStyleViewHolder implements ICMSStyleView, Observer<SpiderStatus>,SpiderObserver {

    protected final String TAG = getClass().getSimpleName();
    protected NewInfoView infoView;
    protected TextView tvNewsTip,stateText,newsTitle;
    protected ViewGroup stateLayout;
    protected ImageView vrTag;
    protected ReadPlayView2 readPlayView;
    /**
     * Guards inflate so the stub is inflated and the views are looked up only once per holder.
     */
    boolean isInflate = false;
    private View listSpider;
    private ImageView spiderAvatar;
    private TextView spiderName,spiderTime,spiderAttention;
    protected com.example.cmedia.raw.other.TextViewTarget textViewTarget;
    /**
     * The last item bound by setBaseInfo; onChanged matches incoming status ids against its
     * author's user id.
     */
    private ArticleItem item;

    public BaseCMSStyleTag(View view) {
        super(view);
    }

    public BaseCMSStyleTag(View view, CatalogItem catalogItem) {
        super(view, catalogItem);
    }

    /**
     * The view fields come from getView, so inflate must run before this; in this method only
     * vrTag and listSpider are null-checked.
     */
    public void setBaseInfo(ArticleItem item) {
        this.item = item;
        NewsListUtil.INSTANCE.setNewsTitle(item, newsTitle,stateLayout,readPlayView,stateText);
        NewsListUtil.INSTANCE.setNewsItemTip(item, tvNewsTip,this);
        NewsListUtil.INSTANCE.setInfoView(item, infoView,this);

        // Types 13 and 12 show the badge tinted with the app tint color, with type 13 using
        // vr_tag_ico and 12 using vr_tag_live; any other type hides the badge.
        if (item.getType() == 13 || item.getType() == 12) {
            if (vrTag != null) {
                vrTag.setVisibility(View.VISIBLE);
                // The cast assumes the badge background is a GradientDrawable; its fill color is
                // changed in place and then set back on the view.
                GradientDrawable drawable = (GradientDrawable) vrTag.getBackground();
                int bgColor = DefaultBgUtil.getTintColor(getContext());
                drawable.setColor(bgColor);
                vrTag.setBackground(drawable);

                //VR新闻加标记
                if (item.getType() == 13) {
                    vrTag.setImageResource(R.drawable.vr_tag_ico);
                } else {
                    vrTag.setImageResource(R.drawable.vr_tag_live);
                }
            }
        } else {
            if (vrTag != null) {
                vrTag.setVisibility(View.GONE);
            }
        }

        //是否能显示用户信息栏
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type()) &&
                (catalogItem.getCatalog_type().equals("37") || catalogItem.getCatalog_type().equals("30"))){
            //监听订阅状态变化
            SpiderKit.INSTANCE.observer(ViewUtils.searchTintContextHostActivity(itemView.getContext()), this, item.getSpider().getUserId());
            // Reached only for catalog types 37 and 30, after this holder has been registered with
            // SpiderKit for the author's user id, so onChanged gets that author's subscription
            // changes.
            if (listSpider!=null)
            {
                listSpider.setVisibility(View.VISIBLE);
            }
            // spiderAction fills the author bar's avatar, name, time and subscribe views from the
            // item and catalog.
            NewsListUtil.INSTANCE.spiderAction(item,catalogItem,listSpider,spiderAvatar,spiderName,spiderTime,spiderAttention);
        }else {
            if (listSpider!=null)
            {
                listSpider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Undoes the SpiderKit registration that setBaseInfo makes for catalog types 37 and 30.
     */
    @Override
    public void destroy() {
        //取消订阅状态监听
        SpiderKit.INSTANCE.unObserver(this);
    }

    /**
     * On the first call, a ViewStub is replaced by its inflated layout and both view and itemView
     * point to the result, so later lookups search the real layout. Every call then hides the
     * siblings.
     */
    protected void inflate() {
        if (!isInflate) {
            isInflate = true;
            if (view instanceof ViewStub) {
                ViewStub s = (ViewStub) view;
                view = s.inflate();
                itemView = view;
            }
            getView();
        }

        hideOther();
    }

    /**
     * Hides every other child of this view's parent and shows this one, so a parent holding
     * several alternative styles shows only the current one. With no parent the loop does nothing.
     */
    protected final void hideOther() {
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            View c = parent.getChildAt(i);
            if (c != view) {
                c.setVisibility(View.GONE);
            } else {
                c.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With singleLine, the text aligns to the parent's end with no end margin. Otherwise it sits
     * at the start of the view with id infoId, spaced by the dime_tendp margin. The opposite rule
     * is removed first so START_OF and ALIGN_PARENT_END are never both active. alignWithParent
     * lets the rules fall back to the parent when the anchor is gone.
     */
    protected void updateRightPublishDateLp(TextView textView, boolean singleLine, int infoId) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        lp.alignWithParent = singleLine;
        if (singleLine) {
            lp.removeRule(RelativeLayout.START_OF);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.setMarginEnd(0);
        } else {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            lp.addRule(RelativeLayout.START_OF, infoId);
            lp.setMarginEnd(textView.getResources().getDimensionPixelOffset(R.dimen.dime_tendp));
        }
        textView.setLayoutParams(lp);
    }

    @Override
    public void getView() {
        newsTitle = view.findViewById(R.id.newsTitle);
        tvNewsTip = view.findViewById(R.id.tvNewsTip);
        stateLayout = view.findViewById(R.id.stateLayout);
        readPlayView = view.findViewById(R.id.readPlayView);
        stateText =  view.findViewById(R.id.stateText);
        infoView = view.findViewById(R.id.infoView);
        vrTag = view.findViewById(R.id.vrTag);

        initSpiderView();
    }

    /**
     * These views may be absent from a given layout, which is why setBaseInfo null-checks
     * listSpider.
     */
    protected void initSpiderView(){
        listSpider = view.findViewById(R.id.listSpider);
        spiderAvatar = view.findViewById(R.id.spiderAvatar);
        spiderName = view.findViewById(R.id.spiderName);
        spiderTime = view.findViewById(R.id.spiderTime);
        spiderAttention = view.findViewById(R.id.spiderAttention);
    }

    @Override
    public void onChanged(SpiderStatus spiderStatus) {
        // Ignores statuses for other users, and any status that arrives before an item is bound.
        if (item!=null && item.getSpider()!=null && item.getSpider().getUserId().equals(spiderStatus.getId()))
        {
            // The selected state mirrors the status and then sets the background and label:
            // selected gives attention_bg2 with 已订阅, and unselected gives attention_bg with + 订阅.
            spiderAttention.setSelected(spiderStatus.getStatus());
            if (spiderAttention.isSelected())
            {
                spiderAttention.setTextColor(Color.parseColor("#FFFFFF"));
                spiderAttention.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.attention_bg2, null));
                spiderAttention.setText("已订阅");

            }else {
                spiderAttention.setTextColor(Color.parseColor("#FFFFFF"));
                spiderAttention.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.attention_bg, null));
                spiderAttention.setText("+ 订阅");
            }
        }
    }
}
