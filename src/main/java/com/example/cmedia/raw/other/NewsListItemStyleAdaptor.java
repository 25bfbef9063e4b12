/*
 * Picks a row layout per article type and binds each row, either here for photo sets and the
 * default image-text row or by handing the row to a per-type adapter built on first use. Before
 * every hand-off, sync copies this adapter's catalog and three list-mode flags onto the delegate,
 * so changes here reach a delegate at its next bound row. getLayoutResID and
 * setNewsTypeViewHolderData must group the types the same way, because each delegate expects the
 * layout of the types it binds. refresh and onDestroy also clear the delegates' spider observer
 * lists.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;

import com.example.cmedia.R;

/**
 * The adapter of a mixed news list: each article is drawn in the row layout and style of its
 * type. Image-text and photo-set rows are bound here; video, link, live, audio and micro-live rows
 * are bound by the adapters of those types, which this one keeps in step (catalog, list modes).
 */
public class NewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {
    /** The list this adapter fills (the inline video player follows its rows). */
    public ListView listView;
    /**
     * Passed only to the video and live delegates, when they are created.
     */
    protected PlayClickListener playClickListener;

    /**
     * Each delegate stays null until the first row of its type, then is reused for every later
     * row.
     */
    private VideoNewsListItemStyleAdaptor videoAdaptor;
    private LinkNewsListItemStyleAdaptor linkAdaptor;
    private LiveNewsListItemStyleAdaptor liveAdaptor;
    private AudioVodNewsListItemStyleAdaptor audioAdaptor;
    private MicroLiveListAdapter microLiveAdaptor;

    public NewsListItemStyleAdaptor(Context context, PlayClickListener listener) {
        this(context, null, listener);
    }

    public NewsListItemStyleAdaptor(Context context, CatalogItem catalogItem) {
        this(context, catalogItem, null);
    }

    public NewsListItemStyleAdaptor(Context context, CatalogItem catalogItem, PlayClickListener listener) {
        super(context, catalogItem);
        this.playClickListener = listener;
    }

    @Override
    public int getLayoutResID(ArticleItem item) {
        // Types sharing a layout here share a branch below; any unlisted type gets the image-text
        // layout, matching the default binding branch.
        switch (item.getType()) {
            case TypeX.NEWS.PHOTOS:
                return R.layout.aappfactory_itemliststyle_photo_collection;
            case TypeX.NEWS.LINK:
                return R.layout.aappfactory_itemliststyle_link_collection;
            case TypeX.NEWS.VIDEO:
            case TypeX.NEWS.VIRTUAL:
            case TypeX.NEWS.VR_VOD:
                return R.layout.aappfactory_itemliststyle_video_collection;
            case TypeX.NEWS.LIVE_VIDEO:
            case TypeX.NEWS.LIVE_AUDIO:
            case TypeX.NEWS.VR_LIVE:
                return R.layout.aappfactory_itemliststyle_live_collection;
            case TypeX.NEWS.AUDIO:
                return R.layout.aappfactory_itemliststyle_audiovod_collection;
            case TypeX.NEWS.MICRO_LIVE:
                return R.layout.aappfactory_itemliststyle_microlive_collection;
            default:
                return R.layout.aappfactory_itemliststyle_imgtxtcollection;
        }
    }

    @Override
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem item, int position) {
        switch (item.getType()) {
            case TypeX.NEWS.PHOTOS:
                setPhotoItemData(convertView, item);
                break;
            case TypeX.NEWS.LINK:
                // The assignment inside the call builds the delegate only when null and stores it,
                // e.g. the first link row creates linkAdaptor and the second reuses it; sync then
                // updates it and it binds the row.
                sync(linkAdaptor = linkAdaptor != null ? linkAdaptor : new LinkNewsListItemStyleAdaptor(mContext, catalogItem))
                        .setNewsTypeViewHolderData(convertView, item, position);
                break;
            case TypeX.NEWS.VIDEO:
            case TypeX.NEWS.VIRTUAL:
            case TypeX.NEWS.VR_VOD:
                sync(videoAdaptor = videoAdaptor != null ? videoAdaptor
                        : new VideoNewsListItemStyleAdaptor(mContext, catalogItem, playClickListener))
                        .setNewsTypeViewHolderData(convertView, item, position);
                break;
            case TypeX.NEWS.LIVE_VIDEO:
            case TypeX.NEWS.LIVE_AUDIO:
            case TypeX.NEWS.VR_LIVE:
                sync(liveAdaptor = liveAdaptor != null ? liveAdaptor
                        : new LiveNewsListItemStyleAdaptor(mContext, catalogItem, playClickListener))
                        .setNewsTypeViewHolderData(convertView, item, position);
                break;
            case TypeX.NEWS.AUDIO:
                sync(audioAdaptor = audioAdaptor != null ? audioAdaptor : new AudioVodNewsListItemStyleAdaptor(mContext, catalogItem))
                        .setNewsTypeViewHolderData(convertView, item, position);
                break;
            case TypeX.NEWS.MICRO_LIVE:
                sync(microLiveAdaptor = microLiveAdaptor != null ? microLiveAdaptor : new MicroLiveListAdapter(mContext, catalogItem))
                        .setNewsTypeViewHolderData(convertView, item, position);
                break;
            default:
                setImageTextItemData(convertView, item);
                break;
        }
    }

    /**
     * Gives a type's adapter this list's catalog and modes before it binds a row.
     */
    private <A extends BaseNewsListStyleItemAdaptor> A sync(A adaptor) {
        // Copied on every call, not only at creation, because the catalog and modes can change
        // after a delegate exists; returns the same adapter for chaining.
        adaptor.catalogItem = catalogItem;
        adaptor.isEssenceList = isEssenceList;
        adaptor.isLeftImgMode = isLeftImgMode;
        adaptor.isNewsDetailRecommend = isNewsDetailRecommend;
        return adaptor;
    }

    protected void setImageTextItemData(ViewGroup convertView, ArticleItem item) {
        // The holder is cached on the row's tag, so a recycled row reuses its holder instead of
        // finding its views again.
        ImageTextNewsViewHolder holder = (ImageTextNewsViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ImageTextNewsViewHolder(convertView, catalogItem);
            convertView.setTag(holder);
        }
        // The contains check keeps a reused holder from being registered twice.
        if (!spiderObservers.contains(holder)) spiderObservers.add(holder);
        // Set on each bind, since a holder can outlive a mode change.
        holder.isLeftImgMode = isLeftImgMode;
        holder.setViewHolderData(item);
    }

    /**
     * A photo set: its CMS style, else the catalog's big-picture style, else three pictures (photo
     * list style "3") or the default row.
     */
    protected void setPhotoItemData(ViewGroup convertView, ArticleItem item) {
        PhotoImageNewsViewHolder holder = (PhotoImageNewsViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new PhotoImageNewsViewHolder(convertView, catalogItem);
            convertView.setTag(holder);
        }
        if (!spiderObservers.contains(holder)) spiderObservers.add(holder);
        // Hidden first so a recycled row does not keep a CMS style from its previous article.
        holder.cmsFieldStyleHolder.hide();
        // When setCMSFieldStyle returns false, binding falls through to the catalog or default
        // style.
        if (item.hasCmsCustomStyle() && holder.cmsFieldStyleHolder.setCMSFieldStyle(item)) {
            holder.extraPhotoGroupStyle.setVisibility(View.GONE);
            holder.defaultPhotoGroupStyle.setVisibility(View.GONE);
            return;
        }
        // No catalog counts as style 0, which leads to the default style.
        int catalogStyle = catalogItem != null ? catalogItem.getCatalogStyle() : 0;
        if (catalogStyle > 0) {
            holder.defaultPhotoGroupStyle.setVisibility(View.GONE);
            holder.extraPhotoGroupStyle.setVisibility(View.VISIBLE);
            holder.hideExtraStyleAllChildView();
            GroupPhotoNewsExtraStyleHolder extra = holder.extraStyleHolder;
            // The ViewStub is inflated on first use and the field replaced by the inflated view,
            // so later binds skip this; the holder init must follow inflation because its views
            // live in the inflated layout.
            if (extra.extraPhotoGroupStyleLayout1 instanceof ViewStub) {
                extra.extraPhotoGroupStyleLayout1 = ((ViewStub) extra.extraPhotoGroupStyleLayout1).inflate();
                extra.initExtraStyle1Holder();
            }
            setExtraStyleNewsItemData((ViewGroup) extra.extraPhotoGroupStyleLayout1, extra.extraPhotoGroupStyle1Holder, item);
            return;
        }
        holder.extraPhotoGroupStyle.setVisibility(View.GONE);
        holder.defaultPhotoGroupStyle.setVisibility(View.VISIBLE);
        holder.hideDefaultStyleAllChildView();
        // Only the server value "3" selects the multi-image layout; any other value, including
        // null, gives the single-image one.
        if ("3".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_images())) {
            if (holder.basePhotoGroupMutilpleImgLayout instanceof ViewStub) {
                holder.basePhotoGroupMutilpleImgLayout = ((ViewStub) holder.basePhotoGroupMutilpleImgLayout).inflate();
                holder.initMutipleImgHolder(catalogItem);
            }
            setBaseNewsItemData((ViewGroup) holder.basePhotoGroupMutilpleImgLayout, holder.defaultStyle4MutipleImgModeHolder, item);
        } else {
            if (holder.basePhotoGroupSingleImgLayout instanceof ViewStub) {
                holder.basePhotoGroupSingleImgLayout = ((ViewStub) holder.basePhotoGroupSingleImgLayout).inflate();
                holder.initSingleImgLayoutHolder(catalogItem);
            }
            setBaseNewsItemData((ViewGroup) holder.basePhotoGroupSingleImgLayout, holder.defaultSingleImgStyleHolder, item);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Delegates not yet created are null and skipped.
        for (BaseNewsListStyleItemAdaptor adaptor : new BaseNewsListStyleItemAdaptor[]{videoAdaptor, linkAdaptor,
                liveAdaptor, audioAdaptor, microLiveAdaptor}) {
            if (adaptor != null) {
                adaptor.clearSpiderObservers();
            }
        }
    }

    @Override
    public void onDestroy() {
        // This adapter's own observers are cleared after the base teardown, then each existing
        // delegate's.
        super.onDestroy();
        clearSpiderObservers();
        for (BaseNewsListStyleItemAdaptor adaptor : new BaseNewsListStyleItemAdaptor[]{videoAdaptor, linkAdaptor,
                liveAdaptor, audioAdaptor, microLiveAdaptor}) {
            if (adaptor != null) {
                adaptor.clearSpiderObservers();
            }
        }
    }
}
