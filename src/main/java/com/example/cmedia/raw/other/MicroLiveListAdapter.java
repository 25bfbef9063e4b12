/*
 * Binds article items in a micro-live column, choosing one display style per row. The row holder
 * is cached as the row view's tag. setViewHolderData tries a CMS custom style first. Then it uses
 * the big-image or card style when the server micro-live setting is 3, the short-video style when
 * it is 4, and otherwise the default image-text style. isMicroLiveList, isRecommendList and the
 * inherited isEssenceList change that choice.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.example.cmedia.R;

public class MicroLiveListAdapter extends BaseNewsListStyleItemAdaptor {
    public MicroLiveListAdapter() {
    }

    public MicroLiveListAdapter(Context context) {
        super(context);
    }

    public MicroLiveListAdapter(Context context, CatalogItem catalogItem) {
        super(context, catalogItem);
    }

    public MicroLiveListAdapter(Context context, CatalogItem catalogItem, boolean isMicroLiveList) {
        super(context, catalogItem);
        // Marking the adapter as a micro-course list turns off the CMS custom style path.
        this.isMicroLiveList = isMicroLiveList;
    }

    public boolean isMicroLiveList = false;
    public boolean isRecommendList = false;//是否为'为你推荐'栏目

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_microlive_collection;
    }

    @Override
    public void setNewsTypeViewHolderData(ViewGroup itemView, ArticleItem curItem, int postion) {
        MicroLiveHolder holder = null;
        // Reuses a holder only when the tag is a MicroLiveHolder; any other tag is replaced.
        if (itemView.getTag() != null && itemView.getTag() instanceof MicroLiveHolder) {
            holder = (MicroLiveHolder) itemView.getTag();
        }
        if (holder == null) {
            holder = new MicroLiveHolder(itemView, catalogItem);
            itemView.setTag(holder);
        }
        setViewHolderData(itemView, holder, curItem);
    }


    public void setViewHolderData(View itemView, MicroLiveHolder holder, ArticleItem curItem) {
        {
            // Hidden first so a recycled row does not keep the CMS style of an earlier item.
            holder.cmsFieldStyleHolder.hide();
            //定制栏目
            boolean handled = false;
            if (!isMicroLiveList && curItem.hasCmsCustomStyle()) {//非微课列表才使用CMS改版功能
                handled = holder.cmsFieldStyleHolder.setCMSFieldStyle(curItem);
                // When the CMS holder handles the item, the default layout is hidden and no other
                // style is bound; when it returns false, binding falls through to the config-based
                // styles.
                if (handled) {
                    holder.baseImgTxtLayout.setVisibility(View.GONE);
                    return;
                }
            }
            //微课列表
            if (!isEssenceList && AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_micro_live() == 3) {
                // isEssenceList is already false inside this branch, so only isRecommendList
                // decides: false gives the big-image style, true gives the card style.
                if (!isEssenceList && !isRecommendList) {//非“精华”栏目 且 不是'为你推荐'
                    holder.initBigStyleHolder();
                    //大图
                    holder.microLiveBigImageStyleHolder.setData(curItem);

                } else {
                    // The stub is inflated once and the holder created right after, because the
                    // card holder needs the inflated view.
                    if (holder.microLiveListLayout instanceof ViewStub) {
                        holder.microLiveListLayout = ((ViewStub) holder.microLiveListLayout).inflate();
                        holder.initMicroLiveStyleHolder();
                    }
                    holder.microLiveListLayout.setVisibility(View.VISIBLE);
                    holder.microLiveStyleHolder.setBaseNewsItemData((ViewGroup) holder.microLiveListLayout, curItem, showComment, isLeftImgMode);

                }

            } else {//默认
                // Value 4 selects the short-video style; any other value, or an essence list,
                // falls through to the default layout.
                if (!isEssenceList && AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_micro_live() == 4) {
                    holder.initShanShiPinStyle();
                    holder.shanShiPinStyle.setVisibility(View.VISIBLE);
                    holder.shanShiPinVideoStyle.setBaseNewsItemData(new MenuArticleItem(curItem), showComment, isLeftImgMode);
                } else {
                    // Same one-time inflation as above; initBaseStyleHolder has to follow inflate
                    // because it wraps the inflated view.
                    if (holder.baseImgTxtLayout instanceof ViewStub) {
                        holder.baseImgTxtLayout = ((ViewStub) holder.baseImgTxtLayout).inflate();
                        holder.initBaseStyleHolder();
                    }
                    holder.baseImgTxtLayout.setVisibility(View.VISIBLE);
                    setBaseNewsItemData((ViewGroup) holder.baseImgTxtLayout, holder.defaultStyleHolder, curItem);
                }
            }

        }
    }
}
