/*
 * Binds live column rows and caches each row's LiveNewsViewHolder in the row view's tag. A catalog
 * of type "6" with a catalog style above 0 uses the extra live style, with style 1 or style 2
 * inflated from its ViewStub on first use. Otherwise a CMS field style is tried, and if it does
 * not apply, the default live layout is inflated when needed and then filled. The play listener
 * given to the three-argument constructor is handed to each new holder.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.example.cmedia.R;

/**
 * 直播栏目 基础样式
 */
public class LiveNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {


    /**
     * Null when either of the first two constructors is used; it is only passed on to new holders.
     */
    PlayClickListener playClickListener;

    public LiveNewsListItemStyleAdaptor() {
        super();
    }

    public LiveNewsListItemStyleAdaptor(Context mContext) {
        super(mContext);
    }

    public LiveNewsListItemStyleAdaptor(Context mContext, CatalogItem catalogItem, PlayClickListener playClickListener) {
        super(mContext, catalogItem);
        this.playClickListener = playClickListener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_live_collection;
    }

    //如有特殊需要 子类自己可重写
    @Override
    protected void setNewsTypeViewHolderData(ViewGroup itemView, ArticleItem item, int postion) {

        // A recycled row already carries its holder, so a holder is built and tagged only on the
        // first bind of a view.
        LiveNewsViewHolder holder = (LiveNewsViewHolder) itemView.getTag();
        if (holder == null) {
            holder = new LiveNewsViewHolder(itemView, playClickListener, catalogItem);
            itemView.setTag(holder);
        }
        setViewHolderData(itemView, holder, item);
    }


    public void setViewHolderData(View itemView, LiveNewsViewHolder holder, ArticleItem item) {
        int catalogExtraStyle = 0; //默认为0
        // Only catalog type "6" reads the catalog style; for any other type, or a null
        // catalogItem, the extra style is never used. For example, type "6" with style 3 takes the
        // extra path and shows style 2.
        if (catalogItem != null && "6".equals(catalogItem.getCatalog_type())) {
            //如果是直播 再获取扩展样式
            catalogExtraStyle = catalogItem.getCatalogStyle();
        }

        // Hidden on every bind; in the extra path it stays hidden and no CMS style is tried.
        holder.cmsFieldStyleHolder.hide();
        if (catalogExtraStyle > 0) {
            holder.extraLiveStyle.setVisibility(View.VISIBLE);
            holder.defaultLiveStyle.setVisibility(View.GONE);
            holder.hideExtraStleAllChildView();
            setExtraLiveStyleItemData(holder.extraStyleHolder, item);
        } else {
            if (item.hasCmsCustomStyle()) {
                if (holder.cmsFieldStyleHolder.setCMSFieldStyle(item)) {
                    // A CMS style that applies ends the bind, with the other containers hidden.
                    holder.extraLiveStyle.setVisibility(View.GONE);
                    holder.defaultLiveStyle.setVisibility(View.GONE);
                    return;
                }
            }

            // shanShiPinStyle is also hidden on every default bind.
            holder.extraLiveStyle.setVisibility(View.GONE);
            holder.defaultLiveStyle.setVisibility(View.VISIBLE);
            holder.shanShiPinStyle.setVisibility(View.GONE);
            holder.hideDefaultStyleAllChildView();
            // The field is replaced by the inflated view so the stub is never inflated twice.
            // initDefaultStyleHolder must run before defaultStyleHolder is used below.
            if (holder.baseLiveStyleLayout instanceof ViewStub) {
                View vstub = ((ViewStub) holder.baseLiveStyleLayout).inflate();
                holder.baseLiveStyleLayout = vstub;
                holder.initDefaultStyleHolder();
            }
            setBaseNewsItemData((ViewGroup) holder.baseLiveStyleLayout, holder.defaultStyleHolder, item);
        }
    }

    /**
     * 扩展样式可重写
     *
     * @param holder
     * @param item
     */
    public void setExtraLiveStyleItemData(LiveNewsExtraStyleHolder holder, ArticleItem item) {
        int styleType = 0; //默认为0
        // Reads the catalog style again without the type check; setViewHolderData only calls this
        // when that style is above 0 for a type "6" catalog.
        if (catalogItem != null) {
            styleType = catalogItem.getCatalogStyle();
        }

        // A value of 1 selects style 1; any other value, such as 2 or 3, selects style 2.
        if (styleType == 1) {
            if (holder.extraLiveStyle1Layout instanceof ViewStub) {
                View vstub = ((ViewStub) holder.extraLiveStyle1Layout).inflate();
                holder.extraLiveStyle1Layout = vstub;
                holder.initExtraStyle1LayoutHolder();
            }
            holder.extraLiveStyle1Layout.setVisibility(View.VISIBLE);
            // Hiding the other layout works even while it is still a ViewStub, because a stub is a
            // View.
            holder.extraLiveStyle2Layout.setVisibility(View.GONE);
            holder.extraStyle1LayoutHolder.setExtraLiveStyleItemData(item);

        } else {
            holder.extraLiveStyle1Layout.setVisibility(View.GONE);
            // The style 2 holder exists only after this first inflation; later binds reuse it
            // through the holder kept in the row's tag.
            if (holder.extraLiveStyle2Layout instanceof ViewStub) {
                View vstub = ((ViewStub) holder.extraLiveStyle2Layout).inflate();
                holder.extraLiveStyle2Layout = vstub;
                holder.initExtraStyle2LayoutHolder();
            }
            holder.extraLiveStyle2Layout.setVisibility(View.VISIBLE);
            holder.extraStyle2LayoutHolder.setExtraLiveStyleItemData(item);
        }
    }


}
