/*
 * Binds collection (link) rows. Each row's holder is cached in the row view's tag, and binding
 * chooses between a CMS field style and the default link style. The default container's base
 * layout may start as a ViewStub and is inflated on first use. After that the holder's default
 * style holder is created, and the base adaptor's setBaseNewsItemData fills it.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.example.cmedia.R;

/**
 * 收藏夹列表 基础样式
 */
public class LinkNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {


    public LinkNewsListItemStyleAdaptor() {
        super();
    }

    public LinkNewsListItemStyleAdaptor(Context mContext) {
        super(mContext);
    }

    public LinkNewsListItemStyleAdaptor(Context mContext, CatalogItem catalogItem) {
        super(mContext, catalogItem);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_link_collection;
    }

    //如有特殊需要 子类自己可重写
    @Override
    protected void setNewsTypeViewHolderData(ViewGroup itemView, ArticleItem item, int postion) {

        // A recycled row already carries its LinkNewsViewHolder in the tag, so a holder is built
        // and stored only on the first bind of that view.
        LinkNewsViewHolder holder = (LinkNewsViewHolder) itemView.getTag();
        if (holder == null) {
            holder = new LinkNewsViewHolder(itemView, catalogItem);
            itemView.setTag(holder);
        }
        setViewHolderData(itemView, holder, item);
    }

    public void setViewHolderData(View itemView, LinkNewsViewHolder holder, ArticleItem item) {
        // The CMS container is hidden on every bind and can be shown again only through
        // setCMSFieldStyle.
        holder.cmsFieldStyleHolder.hide();
        if (item.hasCmsCustomStyle()) {
            // When the CMS style applies, the default container is hidden and binding stops here.
            if (holder.cmsFieldStyleHolder.setCMSFieldStyle(item)) {
                holder.defaultLinkStyle.setVisibility(View.GONE);
                return;
            }
        }

        holder.extraLinkStyle.setVisibility(View.GONE);
        holder.defaultLinkStyle.setVisibility(View.VISIBLE);
        holder.hideDefaultStyleAllChildView();
        // A ViewStub can be inflated only once. Replacing the field with the inflated view makes
        // this check false on later binds, and initBaseLinkStyleLayout must follow so that
        // defaultStyleHolder is set before it is used below.
        if (holder.baseLinkStyleLayout instanceof ViewStub) {
            View vstub = ((ViewStub) holder.baseLinkStyleLayout).inflate();
            holder.baseLinkStyleLayout = vstub;
            holder.initBaseLinkStyleLayout();
        }
        setBaseNewsItemData((ViewGroup) holder.baseLinkStyleLayout, holder.defaultStyleHolder, item);
    }
}
