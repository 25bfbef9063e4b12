/*
 * Binds ArticleItem rows of an activity list to one of four layouts chosen by the catalog's style,
 * plus an ad layout for ad items. getView inflates a layout from getItemViewType and
 * getLayoutResID when no view is recycled, then setViewData reuses or creates the matching view
 * holder stored in the view's tag. All non-ad rows in one adaptor share the same layout, since the
 * type depends only on defaultStyle. ActivityListStyle supplies the style codes and the view type
 * indexes.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

/**
 * 活动列表的adaptor
 */
public class ActivityListAdaptor extends NewsListItemBaseAdaptor<ArticleItem> implements InterfaceLayout {

    /**
     * Holds a DefaultStyle code, not a view type index; the constructors that take no catalog
     * leave it at DefaultStyle2.
     */
    public int defaultStyle = ActivityListStyle.DefaultStyle.DefaultStyle2;

    public ActivityListAdaptor() {
    }

    public ActivityListAdaptor(Context context) {
        super(context);
    }

    public ActivityListAdaptor(Context context, CatalogItem catalog) {
        this(context);
        this.catalogItem = catalog;
        // Runs after catalogItem is assigned, so the catalog's style decides the row layout.
        setupStyle();
    }

    public void setupStyle() {
        // Without a catalog the style falls back to DefaultStyle1, unlike the field's initial
        // DefaultStyle2.
        this.defaultStyle = catalogItem != null ?
                catalogItem.getCatalogStyle() : ActivityListStyle.DefaultStyle.DefaultStyle1;
    }

    @Override
    public int getViewTypeCount() {
        //增加广告类型的view type
        return ActivityListStyle.ItemTypeStyleIndex.AdStyle + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            int resid = getLayoutResID(getItemViewType(position));
            // Only new views are inflated; a recycled convertView already has the layout for this
            // type because the list recycles views by type.
            view = LayoutInflater.from(mContext).inflate(resid, null);
        }
        ArticleItem newsItem = getItem(position);
        setViewData(newsItem, view, position);
        return view;
    }

    /**
     * The holder cast depends on the tag having been set for the same view type; with no tag, a
     * holder is created and stored so later binds skip the view lookups.
     */
    public void setViewData(ArticleItem newsItem, View convertView, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case ActivityListStyle.ItemTypeStyleIndex.DefaultStyle1: {
                ActivityStyle1ViewHolder viewHolder = (ActivityStyle1ViewHolder) convertView.getTag();
                if (viewHolder == null) {
                    viewHolder = new ActivityStyle1ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                viewHolder.setData(newsItem);
                break;
            }
            case ActivityListStyle.ItemTypeStyleIndex.DefaultStyle2: {
                ActivityStyle2ViewHolder viewHolder = (ActivityStyle2ViewHolder) convertView.getTag();
                if (viewHolder == null) {
                    viewHolder = new ActivityStyle2ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                viewHolder.setData(newsItem);
                break;
            }
            case ActivityListStyle.ItemTypeStyleIndex.DefaultStyle3: {
                ActivityStyle3ViewHolder viewHolder = (ActivityStyle3ViewHolder) convertView.getTag();
                if (viewHolder == null) {
                    viewHolder = new ActivityStyle3ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                viewHolder.setData(newsItem);
                break;
            }
            case ActivityListStyle.ItemTypeStyleIndex.DefaultStyle4: {
                ActivityStyle4ViewHolder viewHolder = (ActivityStyle4ViewHolder) convertView.getTag();
                if (viewHolder == null) {
                    viewHolder = new ActivityStyle4ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                viewHolder.setData(newsItem);
                break;
            }
            case ActivityListStyle.ItemTypeStyleIndex.AdStyle: {
                AdvStyleCollectionHolder viewHolder = (AdvStyleCollectionHolder) convertView.getTag();
                if (viewHolder == null) {
                    viewHolder = new AdvStyleCollectionHolder(convertView);
                    convertView.setTag(viewHolder);
                }
                viewHolder.setItemAdvData(newsItem);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position));
    }

    public int getItemViewType(ArticleItem item) {
        // The initial value is always replaced: ads return early, and the switch sets a type in
        // every branch.
        int type = ActivityListStyle.ItemTypeStyleIndex.DefaultStyle2;
        //广告类型
        if (item.getType() == 100861) {
            return ActivityListStyle.ItemTypeStyleIndex.AdStyle;
        }
        // Maps a style code to a view type index; for example, catalog style 2 gives
        // ItemTypeStyleIndex.DefaultStyle3, and an unknown code such as 7 falls back to
        // DefaultStyle1.
        switch (defaultStyle) {
            case ActivityListStyle.DefaultStyle.DefaultStyle1:
                type = ActivityListStyle.ItemTypeStyleIndex.DefaultStyle1;
                break;
            case ActivityListStyle.DefaultStyle.DefaultStyle2:
                type = ActivityListStyle.ItemTypeStyleIndex.DefaultStyle2;
                break;
            case ActivityListStyle.DefaultStyle.DefaultStyle3:
                type = ActivityListStyle.ItemTypeStyleIndex.DefaultStyle3;
                break;
            case ActivityListStyle.DefaultStyle.DefaultStyle4:
                type = ActivityListStyle.ItemTypeStyleIndex.DefaultStyle4;
                break;
            default:
                type = ActivityListStyle.ItemTypeStyleIndex.DefaultStyle1;
                break;
        }
        return type;
    }

    /**
     * An unknown view type falls back to the style 1 layout, matching the fallback in
     * getItemViewType.
     */
    public int getLayoutResID(int itemViewType) {
        switch (itemViewType) {
            case ActivityListStyle.ItemTypeStyleIndex.DefaultStyle1:
                return R.layout.aappfactory_adaptor_activity_list_style1;
            case ActivityListStyle.ItemTypeStyleIndex.DefaultStyle2:
                return R.layout.aappfactory_adaptor_activity_list_style2;
            case ActivityListStyle.ItemTypeStyleIndex.DefaultStyle3:
                return R.layout.aappfactory_adaptor_activity_list_style3;
            case ActivityListStyle.ItemTypeStyleIndex.DefaultStyle4:
                return R.layout.aappfactory_adaptor_activity_list_style4;
            case ActivityListStyle.ItemTypeStyleIndex.AdStyle:
                return R.layout.aappfactory_itemliststyle_advitemstyle_collection;
            default:
                return R.layout.aappfactory_adaptor_activity_list_style1;
        }
    }

    /**
     * Returns 0 because this adaptor picks its layout per row through getLayoutResID(int) and
     * never uses this one.
     */
    @Override
    public int getLayoutResID() {
        return 0;
    }

}
