/*
 * Binds ArticleItem rows of a list adapter to recycled views, picking a layout and a bind path
 * from each item's type. Component types and type 100860 go through one shared
 * ComponentListItemStyleAdaptor. Type 100861 uses an AdvStyleCollectionHolder cached in the view
 * tag. Every other type uses a NewsListViewBaseStyleHolder, which is also kept in spiderObservers
 * so refresh can destroy it. Before each notifyDataSetChanged or notifyDataSetInvalidated,
 * checkRepeat drops blocked type 19 entries, gated type 999916 components and later duplicates.
 * showComment is shared state that each news bind overwrites.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class BaseNewsListStyleItemAdaptor extends NewsListItemBaseAdaptor<ArticleItem> implements InterfaceLayout, IAdapterRefresh {
    public boolean isLeftImgMode =false; // 新闻列表左文右图显示模式
    /**
     * When true, setListContentData gives every non-null incoming item the same CMSFieldStyle
     * instance.
     */
    public boolean isEssenceList = false;
    public boolean isNewsDetailRecommend = false;

    /**
     * Created in setNewsListStyle, which every constructor reaches, so refresh and the component
     * binds can dereference it.
     */
    private ComponentListItemStyleAdaptor componentAdaptor;


    /**
     * Delegates with a null catalog, so the component adaptor also gets a null catalogItem.
     */
    public BaseNewsListStyleItemAdaptor (Context context) {
        this(context,null);
    }

    public BaseNewsListStyleItemAdaptor (Context context, CatalogItem catalogItem) {
        super(context);
        // catalogItem must be assigned before setNewsListStyle, because that method copies it into
        // the component adaptor.
        this.catalogItem = catalogItem;
        setNewsListStyle();
    }

    /**
     * Clears the component adaptor's events and destroys every tracked news holder.
     */
    @Override
    public void refresh() {
        componentAdaptor.clearEvent();
        clearSpiderObservers();
    }

    public void clearSpiderObservers(){
        // Each holder is in the list at most once, so it is destroyed once here.
        for (SpiderObserver spiderObserver:spiderObservers){
            spiderObserver.destroy();
        }
        // Emptying the list lets the next bind register holders again through the contains check.
        spiderObservers.clear();
    }

    public void setNewsListStyle () {
        // Only the exact string "1" enables the mode; calling equals on the literal makes a null
        // value give false.
        isLeftImgMode = "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list());// "1"列表左文右图模式
        componentAdaptor = new ComponentListItemStyleAdaptor(mContext);
        // The reference is copied once, so later reassignments of catalogItem do not reach the
        // component adaptor.
        componentAdaptor.catalogItem = catalogItem;
    }

    /**
     * Chains to the one-argument constructor with a null Context.
     */
    public BaseNewsListStyleItemAdaptor () {
        this(null);
    }
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view; getItemViewType keeps recycled views
        // within the same view type, so the layout still matches.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutResID(getItem(position)),null);
        }
        // The bind runs for fresh and recycled views alike, so every holder method must overwrite
        // all the state it shows.
        setBaseViewHolderData(convertView, getItem(position), position);
        return convertView;
    }

    /**
     * News holders registered during binds; they stay listed until clearSpiderObservers destroys
     * them.
     */
    protected List<SpiderObserver> spiderObservers = new ArrayList<>();
    protected void setBaseViewHolderData (View convertView, ArticleItem item, int position) {
        final int type = item.getType();
        // The component check comes first, so a component type never reaches the switch below.
        if (TypeX.INSTANCE.isComponent(type)) {
            ComponentItem componentItem = getItem(position).buildComponent();
            // Stores the row position on the component as its index.
            componentItem.componentIndex = position;
            componentAdaptor.decideShowComponentItem(null, convertView, componentItem);
        } else {
            switch (type) {
                case 100861 :
                    setAdvItemViewData(convertView,item);
                    break;
                case 100860 :
                    setComponentViewItemData(convertView,item);
                    break;
                default :
                    setNewsTypeViewHolderData((ViewGroup) convertView, item, position);
                    break;
            }
        }
    }

    /**
     * 设置广告数据
     */
    private final void setAdvItemViewData (View convertView, ArticleItem item) {
        // The view tag caches the holder, so it is built only on the first bind of a freshly
        // inflated view.
        AdvStyleCollectionHolder holder = (AdvStyleCollectionHolder) convertView.getTag();
        if (holder == null) {
            holder = new AdvStyleCollectionHolder(convertView);
            convertView.setTag(holder);
        }
        holder.setItemAdvData(item);
    }

    /**
     * 组件数据
     */
    private final void setComponentViewItemData (View convertView, ArticleItem item) {
        // The component is parsed again from the item's raw JSON object on every bind.
        ComponentItem componentItem = new ComponentItem().parse(item.orginDataObject);
        componentAdaptor.decideShowComponentItem(null, convertView, componentItem);
    }

    /**
     * 新闻设置数据
     */
    protected void setNewsTypeViewHolderData (ViewGroup convertView, ArticleItem item, int position) {
        // The holder is cached in the tag in the same way as the advert holder.
        NewsListViewBaseStyleHolder holder = (NewsListViewBaseStyleHolder) convertView.getTag();

        if (holder == null) {
            holder = new NewsListViewBaseStyleHolder(convertView, catalogItem);
            convertView.setTag(holder);
        }
        // This runs on every bind, so a holder is only added when it is not already in the list.
        if (!spiderObservers.contains(holder)) {
            spiderObservers.add(holder);
        }
        setBaseNewsItemData(convertView, holder, item);
    }

    /**
     * After any bind this holds the value for the last bound item; it is true when that item had
     * no show switch.
     */
    public boolean showComment = true;

    public void setExtraStyleNewsItemData (ViewGroup container, ExtraBaseStyleViewHolderTag tag, int position) {
        setExtraStyleNewsItemData(container, tag, getItem(position));
    }

    public void setExtraStyleNewsItemData (ViewGroup container, ExtraBaseStyleViewHolderTag tag, ArticleItem articleItem) {
        // Forces the container visible before the tag fills it.
        container.setVisibility(View.VISIBLE);

        if (articleItem.mShowSwitch == null) {
            showComment = true;
        } else {
            showComment = articleItem.mShowSwitch.allowShowComment;
        }
        tag.setExtraStyleNewsItemData(articleItem, showComment);
    }

    public void setBaseStyleNewsItemData (ViewGroup container, NewsListViewBaseStyleHolder holder, int position) {
        setBaseNewsItemData(container, holder, getItem(position));
    }

    /**
     * 设置新闻基本数据至View中
     */
    public void setBaseNewsItemData (ViewGroup container, NewsListViewBaseStyleHolder holder, ArticleItem articleItem) {
        // A null item returns before touching the holder, so the view keeps whatever it showed
        // before.
        if(articleItem == null){
            return;
        }
        if (articleItem.mShowSwitch == null) {
            showComment = true;
        } else {
            showComment = articleItem.mShowSwitch.allowShowComment;
        }
        holder.setBaseNewsItemData(container, articleItem, showComment, isLeftImgMode);
    }

    @Override
    public int getViewTypeCount () {
        // Android requires every value from getItemViewType to lie in 0 to this count minus one,
        // so the three TypeX sizes must cover all mapped types.
        return TypeX.INSTANCE.getComponentSize() + TypeX.INSTANCE.getNewsSize() + TypeX.INSTANCE.getCustomSize();
    }

    @Override
    public int getItemViewType (int position) {
        // Maps the item's raw type to a view type index through TypeX.
        return TypeX.INSTANCE.getListItemViewType(getItem(position).getType());
    }

    /**
     * 默认布局
     */
    @Override
    public int getLayoutResID () {
        return R.layout.aappfactory_itemliststyle_basedefaultstyle;
    }

    /**
     * Follows the same dispatch order as setBaseViewHolderData, so the inflated layout matches the
     * holder that binds it.
     */
    protected final int layoutResID (ArticleItem articleItem) {

        final int type = articleItem.getType();
        if (TypeX.INSTANCE.isComponent(type)) {
            return componentAdaptor.getLayoutResID(articleItem.getType());
        }
        switch (articleItem.getType()) {
            case 100860 :
                // For this type, the widget of the built component chooses the layout.
                return componentAdaptor.getLayoutResID(articleItem.buildComponent().getWidget());
            case 100861:
                return R.layout.aappfactory_itemliststyle_advitemstyle_collection;
            default :
                // Falls through to the overridable per-item method, which returns the default
                // layout unless a subclass changes it.
                return getLayoutResID(articleItem);
        }
    }

    /**
     * 子类重写
     */
    public int getLayoutResID (ArticleItem articleItem) {
        return getLayoutResID();
    }

    /**
     * Runs in two passes: an iterator pass removes filtered items, then a nested index pass
     * removes later duplicates, keeping the first.
     */
    protected void checkRepeat(){
        Iterator<ArticleItem> itor = mContentListData.iterator();
        final Set userBlockedList = BaoLiaoBlockListUtils.getUserBlockedList(mContext);
        final Set userBlockedPeopleList = BaoLiaoBlockListUtils.getUserBlockedPeopleList(mContext);
        while (itor != null && itor.hasNext()){
            ArticleItem articleItem = itor.next();
            if(articleItem.getType() == 19){
                BaoNiaoListItem baoNiaoListItem = articleItem.buildBaoLiaoItem();
                // The item id is compared as a string, and the uid is passed as returned.
                if(userBlockedList.contains(baoNiaoListItem.getId() + "") || userBlockedPeopleList.contains(baoNiaoListItem.getUid())){
                    itor.remove();
                    // continue skips the trigger check for an item that is already removed.
                    continue;
                }
            }
            // trigger 为 2 且不是今日首次时过滤掉
            if(articleItem.getType() == 999916){
                ComponentItem componentItem = articleItem.buildComponent();
                try {
                    int trigger = 1;
                    // trigger stays 1 when other_field or its trigger key is missing; only a value
                    // of 2 can remove the item, and only when today is not the first launch.
                    JSONObject obj = componentItem.orginDataObject.optJSONObject("other_field");
                    if(obj != null){
                        trigger = componentItem.orginDataObject.optJSONObject("other_field").optInt("trigger",1);
                    }
                    if(trigger == 2){
                        if(!AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.isTodayFirst){
                            itor.remove();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // The bound is read from getCount() on every pass, and j-- after a removal revisits the
        // slot the next item shifted into. For ids [5,5,5]: i=0, j=1 removes, giving [5,5]; j
        // returns to 1 and removes again, giving [5].
        for (int i = 0; i < getCount(); i++) {
            ArticleItem articleItem = mContentListData.get(i);
            // Items of this type are never the first of a pair, but one can still be removed as a
            // later match of another item's id.
            if (articleItem.getType() != 100861) {// 广告不判断相互重复
                for (int j = i + 1; j < getCount(); j++) {
                    try {
                        ArticleItem otherItem = mContentListData.get(j);
                        // Type 8 items in a catalog of type "4" match on cid; all other items
                        // match on id. Both rules need positive values, so zero or negative ids
                        // never match.
                        if (articleItem.getType() == 8 && null != catalogItem && "4".equals(catalogItem.getCatalog_type())) {
                            if (articleItem.getCid() > 0 && otherItem.getCid() > 0 && articleItem.getCid() == otherItem.getCid()) {
                                mContentListData.remove(j);
                                j--;
                            }
                        } else {
                            if (articleItem.getId() > 0 && otherItem.getId() > 0L && articleItem.getId() == otherItem.getId()) {
                                mContentListData.remove(j);
                                j--;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Pruning happens before the base notification, so observers see the filtered list.
        checkRepeat();
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        checkRepeat();
        super.notifyDataSetInvalidated();
    }

    @Override
    public void setListContentData (List<ArticleItem> listData) {
        // One instance is shared by all items, so changing it affects every item in the list.
        CMSFieldStyle cmsFieldStyle = new CMSFieldStyle();
        if(isEssenceList && listData != null) {
            for(ArticleItem item : listData) {
                if(item != null) {
                    item.setCmsCustomStyle(cmsFieldStyle);
                }
            }
        }
        super.setListContentData(listData);
    }

}
