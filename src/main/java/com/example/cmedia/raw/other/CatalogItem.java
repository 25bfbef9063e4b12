/*
 * Holds one catalog's navigation data as public fields, mostly mirrored by plain getters and
 * setters, and serves it to lists and tabs through ICatalogNav. setCatid and setCatname also fill
 * id and name while those are still null, and getTitle falls back to catname, so an item filled
 * only from catid and catname still has an id, a name and a title. Parcelable support moves every
 * field across a Parcel, nested CatalogItems included, and the copy constructor duplicates one
 * item field by field.
 */
package com.example.cmedia.raw.other;

import com.fenralia.app.interactsdk.model.Ambush;
import java.util.ArrayList;

/**
 * A catalog (column) of content as a list or a tab shows it, built from a navigation entry.
 */
public class CatalogItem implements ICatalogNav, IAdapterTitle, android.os.Parcelable {
    public String catid;
    public String catname;
    /**
     * Id the rest of the app reads; it keeps whatever was set first, either by setId or by the
     * first setCatid while it was still null.
     */
    public String id;
    /**
     * Own title; getTitle ignores it when null or empty and returns catname instead.
     */
    public String title;
    /**
     * Display name; setCatname fills it from catname only while it is null.
     */
    public String name;
    /**
     * Returned by getCategory as well as by getCatalog_type.
     */
    public String catalog_type;
    /**
     * Returned by getStyle as well as by getCatalogStyle.
     */
    public int catalogStyle;
    public String lbsNavigateDataId;
    public int lbs_ide;
    public int snavigate_type;
    public String tag_name;
    public int politics_type;
    public String politics_identification;
    public int politics_class_show;
    public int is_second_navigate;
    public int is_select_politics_spider;
    public int second_is_home;
    public String icon;
    public int icon_width;
    public int icon_height;
    public String three_navigate_string;
    public Navigate navigate;
    public LBSItem lbsItem;
    public ArrayList<LBSItem> lbsItemList;
    /**
     * getAmbushList and getAmbushArrayList return this same list object, so a change made through
     * either is seen by both.
     */
    public ArrayList<Ambush> ambushArrayList;
    public StyleOther styleOther;
    public AfpAdCatalog afpAdCatalog;
    public SecondIconInfo second_icon_info;
    /**
     * Child catalogs of the same type; they are written to and read from a Parcel together with
     * this item, so each level of nesting is parceled in turn.
     */
    public ArrayList<CatalogItem> catalogItems;

    /** ICatalogNav: the catalog type, the style, the ads and the second-level icon of this item. */
    @Override
    public String getCategory() {
        return catalog_type;
    }

    @Override
    public int getStyle() {
        return catalogStyle;
    }

    @Override
    public ArrayList<Ambush> getAmbushList() {
        return ambushArrayList;
    }

    @Override
    public SecondIconInfo getSecondIconInfo() {
        return second_icon_info;
    }

    public String getCatid() {
        return catid;
    }

    /** An item built from a navigation entry gets its id from catid (the channel editor reads id). */
    public void setCatid(String catid) {
        this.catid = catid;
        // Only the first catid fills id: setCatid("12") on a fresh item gives id "12", and a later
        // setCatid("13") changes catid but leaves id at "12". Calling setId afterwards still
        // replaces it.
        if (id == null) {
            id = catid;
        }
    }

    public String getCatname() {
        return catname;
    }

    /** Likewise the name from catname, until it has its own. */
    public void setCatname(String catname) {
        this.catname = catname;
        // Same rule as for id: setCatname("News") then setCatname("Sports") leaves name at "News"
        // while catname becomes "Sports".
        if (name == null) {
            name = catname;
        }
    }

    public String getId() {
        return id;
    }

    /**
     * Sets id without touching catid; after this, setCatid no longer changes id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        // For title "" and catname "Local" the result is "Local"; when both are null the result is
        // null.
        return title != null && title.length() > 0 ? title : catname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCatalog_type() {
        return catalog_type;
    }

    public void setCatalog_type(String catalog_type) {
        this.catalog_type = catalog_type;
    }

    public int getCatalogStyle() {
        return catalogStyle;
    }

    public void setCatalogStyle(int catalogStyle) {
        this.catalogStyle = catalogStyle;
    }

    public String getLbsNavigateDataId() {
        return lbsNavigateDataId;
    }

    public void setLbsNavigateDataId(String lbsNavigateDataId) {
        this.lbsNavigateDataId = lbsNavigateDataId;
    }

    public int getLbs_ide() {
        return lbs_ide;
    }

    public void setLbs_ide(int lbs_ide) {
        this.lbs_ide = lbs_ide;
    }

    public int getSnavigate_type() {
        return snavigate_type;
    }

    public void setSnavigate_type(int snavigate_type) {
        this.snavigate_type = snavigate_type;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getPolitics_type() {
        return politics_type;
    }

    public void setPolitics_type(int politics_type) {
        this.politics_type = politics_type;
    }

    public String getPolitics_identification() {
        return politics_identification;
    }

    public void setPolitics_identification(String politics_identification) {
        this.politics_identification = politics_identification;
    }

    public int getPolitics_class_show() {
        return politics_class_show;
    }

    public void setPolitics_class_show(int politics_class_show) {
        this.politics_class_show = politics_class_show;
    }

    public int getIs_second_navigate() {
        return is_second_navigate;
    }

    public void setIs_second_navigate(int is_second_navigate) {
        this.is_second_navigate = is_second_navigate;
    }

    public int getIs_select_politics_spider() {
        return is_select_politics_spider;
    }

    public void setIs_select_politics_spider(int is_select_politics_spider) {
        this.is_select_politics_spider = is_select_politics_spider;
    }

    public int getSecond_is_home() {
        return second_is_home;
    }

    public void setSecond_is_home(int second_is_home) {
        this.second_is_home = second_is_home;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIcon_width() {
        return icon_width;
    }

    public void setIcon_width(int icon_width) {
        this.icon_width = icon_width;
    }

    public int getIcon_height() {
        return icon_height;
    }

    public void setIcon_height(int icon_height) {
        this.icon_height = icon_height;
    }

    public String getThree_navigate_string() {
        return three_navigate_string;
    }

    public void setThree_navigate_string(String three_navigate_string) {
        this.three_navigate_string = three_navigate_string;
    }

    public Navigate getNavigate() {
        return navigate;
    }

    public void setNavigate(Navigate navigate) {
        this.navigate = navigate;
    }

    public LBSItem getLbsItem() {
        return lbsItem;
    }

    public void setLbsItem(LBSItem lbsItem) {
        this.lbsItem = lbsItem;
    }

    public ArrayList<LBSItem> getLbsItemList() {
        return lbsItemList;
    }

    public void setLbsItemList(ArrayList<LBSItem> lbsItemList) {
        this.lbsItemList = lbsItemList;
    }

    public ArrayList<Ambush> getAmbushArrayList() {
        return ambushArrayList;
    }

    public void setAmbushArrayList(ArrayList<Ambush> ambushArrayList) {
        this.ambushArrayList = ambushArrayList;
    }

    public StyleOther getStyleOther() {
        return styleOther;
    }

    public void setStyleOther(StyleOther styleOther) {
        this.styleOther = styleOther;
    }

    public AfpAdCatalog getAfpAdCatalog() {
        return afpAdCatalog;
    }

    public void setAfpAdCatalog(AfpAdCatalog afpAdCatalog) {
        this.afpAdCatalog = afpAdCatalog;
    }

    public SecondIconInfo getSecond_icon_info() {
        return second_icon_info;
    }

    public void setSecond_icon_info(SecondIconInfo second_icon_info) {
        this.second_icon_info = second_icon_info;
    }

    public ArrayList<CatalogItem> getCatalogItems() {
        return catalogItems;
    }

    public void setCatalogItems(ArrayList<CatalogItem> catalogItems) {
        this.catalogItems = catalogItems;
    }

    /**
     * Empty item: all strings, objects and lists start null and all ints 0, so getCatalogItems and
     * the other list getters return null until set.
     */
    public CatalogItem() {
    }

    /**
     * Rebuilds an item from a Parcel filled by writeToParcel; each read must keep the same
     * position and the same kind (String, int or value) as its write, or every later field is read
     * from the wrong bytes.
     */
    protected CatalogItem(android.os.Parcel in) {
        catid = in.readString();
        catname = in.readString();
        id = in.readString();
        title = in.readString();
        name = in.readString();
        catalog_type = in.readString();
        catalogStyle = in.readInt();
        lbsNavigateDataId = in.readString();
        lbs_ide = in.readInt();
        snavigate_type = in.readInt();
        tag_name = in.readString();
        politics_type = in.readInt();
        politics_identification = in.readString();
        politics_class_show = in.readInt();
        is_second_navigate = in.readInt();
        is_select_politics_spider = in.readInt();
        second_is_home = in.readInt();
        icon = in.readString();
        icon_width = in.readInt();
        icon_height = in.readInt();
        three_navigate_string = in.readString();
        // readValue needs a class loader to resolve the app's own Parcelable or Serializable
        // classes; the casts are unchecked, so a mismatched write would fail here with
        // ClassCastException.
        navigate = (Navigate) in.readValue(CatalogItem.class.getClassLoader());
        lbsItem = (LBSItem) in.readValue(CatalogItem.class.getClassLoader());
        lbsItemList = (ArrayList<LBSItem>) in.readValue(CatalogItem.class.getClassLoader());
        ambushArrayList = (ArrayList<Ambush>) in.readValue(CatalogItem.class.getClassLoader());
        styleOther = (StyleOther) in.readValue(CatalogItem.class.getClassLoader());
        afpAdCatalog = (AfpAdCatalog) in.readValue(CatalogItem.class.getClassLoader());
        second_icon_info = (SecondIconInfo) in.readValue(CatalogItem.class.getClassLoader());
        // Children come back as new CatalogItem objects built through CREATOR, not as the
        // instances that were written.
        catalogItems = (ArrayList<CatalogItem>) in.readValue(CatalogItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads; a new field has to go in at the
        // same position in both, and into the copy constructor.
        dest.writeString(catid);
        dest.writeString(catname);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(catalog_type);
        dest.writeInt(catalogStyle);
        dest.writeString(lbsNavigateDataId);
        dest.writeInt(lbs_ide);
        dest.writeInt(snavigate_type);
        dest.writeString(tag_name);
        dest.writeInt(politics_type);
        dest.writeString(politics_identification);
        dest.writeInt(politics_class_show);
        dest.writeInt(is_second_navigate);
        dest.writeInt(is_select_politics_spider);
        dest.writeInt(second_is_home);
        dest.writeString(icon);
        dest.writeInt(icon_width);
        dest.writeInt(icon_height);
        dest.writeString(three_navigate_string);
        // writeValue tags each value with its kind, so nulls round-trip as null; a non-null value
        // must be a type Parcel can write, such as Parcelable, Serializable or a list of those, or
        // writeValue throws.
        dest.writeValue(navigate);
        dest.writeValue(lbsItem);
        dest.writeValue(lbsItemList);
        dest.writeValue(ambushArrayList);
        dest.writeValue(styleOther);
        dest.writeValue(afpAdCatalog);
        dest.writeValue(second_icon_info);
        dest.writeValue(catalogItems);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no CONTENTS_FILE_DESCRIPTOR flag is reported.
        return 0;
    }

    /**
     * Parcel and Intent extras use this to rebuild items; readValue also finds it for the nested
     * children.
     */
    public static final Creator<CatalogItem> CREATOR = new Creator<CatalogItem>() {
        @Override
        public CatalogItem createFromParcel(android.os.Parcel in) {
            return new CatalogItem(in);
        }

        @Override
        public CatalogItem[] newArray(int size) {
            // An array of nulls of the requested size, as Parcelable.Creator expects.
            return new CatalogItem[size];
        }
    };

    /**
     * A copy of the catalog's own fields; the navigate, lists and children are shared.
     */
    public CatalogItem(CatalogItem other) {
        // A null source leaves a blank item with null strings and zero ints rather than throwing.
        if (other == null) {
            return;
        }
        // Fields are copied directly, so the id and name fallbacks of setCatid and setCatname are
        // not applied; id stays whatever the source had, null included.
        catid = other.catid;
        catname = other.catname;
        id = other.id;
        title = other.title;
        name = other.name;
        catalog_type = other.catalog_type;
        catalogStyle = other.catalogStyle;
        lbsNavigateDataId = other.lbsNavigateDataId;
        lbs_ide = other.lbs_ide;
        snavigate_type = other.snavigate_type;
        tag_name = other.tag_name;
        politics_type = other.politics_type;
        politics_identification = other.politics_identification;
        politics_class_show = other.politics_class_show;
        is_second_navigate = other.is_second_navigate;
        is_select_politics_spider = other.is_select_politics_spider;
        second_is_home = other.second_is_home;
        icon = other.icon;
        icon_width = other.icon_width;
        icon_height = other.icon_height;
        three_navigate_string = other.three_navigate_string;
        navigate = other.navigate;
        lbsItem = other.lbsItem;
        lbsItemList = other.lbsItemList;
        ambushArrayList = other.ambushArrayList;
        styleOther = other.styleOther;
        afpAdCatalog = other.afpAdCatalog;
        second_icon_info = other.second_icon_info;
        catalogItems = other.catalogItems;
    }
}
