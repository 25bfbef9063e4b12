/*
 * Carries one navigation entry's text, flags, icons and nested style objects. An entry can move
 * between components as a Parcel, be Java-serialized, or be copied with clone. The Parcel
 * constructor and writeToParcel walk every field in the same fixed order, so the two must change
 * together, and CREATOR drives the constructor. Through ICatalogNav the entry exposes itself and
 * three of its nested objects. CategoryChildren reuses the whole layout, so children can hold
 * children of their own and parcel recursively.
 */
package com.example.cmedia.raw.other;

import com.fenralia.app.interactsdk.model.Ambush;
import java.util.ArrayList;

/**
 * A navigation entry of the configuration (api/configuration "navigate") with its style and its children.
 */
public class Navigate implements ICatalogNav, android.os.Parcelable, java.io.Serializable, Cloneable {
    /**
     * A new entry holds null in each reference field and 0 in each int field until something sets
     * them. Every one of these fields, including defaultTableViewColor, which has no accessors, is
     * carried through the Parcel format below.
     */
    public String id;
    /** The main color the second navigation's tab bar shows for this entry. */
    public int defaultTableViewColor;
    public String name;
    public String sname;
    /**
     * The icon list, like every list field here, is held by reference: the getter hands out this
     * same list, and a clone shares it.
     */
    public ArrayList<String> icon;
    /**
     * Children is held as one string, separate from the categoryChildren list at the end; nothing
     * here keeps the two in step.
     */
    public String children;
    public String category;
    public int style;
    public String catid;
    public int lbs_ide;
    public String lbsNavigateDataId;
    public int snavigate_type;
    public String tag_name;
    public int politics_type;
    public String politics_identification;
    public int politics_class_show;
    public int second_is_home;
    public int is_home;
    public int is_second_navigate;
    public int is_top_bar;
    public int is_select_politics_spider;
    public int special_effect;
    public String special_effect_icon;
    public String quanguodangmei_tag;
    public String map_lng_lat;
    public int is_back_top;
    public String back_top_icon;
    public String more_navigate_logo;
    public String question_answer_icon;
    public int system_bar_text_color;
    public int icon_width;
    public int icon_height;
    public String three_navigate_string;
    public String upload_address;
    public String community_media_type;
    /**
     * The nested style objects from here on are written with writeValue, so each must be of a type
     * a Parcel can write, such as a Parcelable or Serializable class, or writeToParcel throws.
     */
    public Top_bar top_bar;
    public NavFontColor font_selected;
    public NavFontColor font_unselect;
    public NavBarBackground top_background;
    public NavBarBackground bottom_background;
    public NavigateTableStyle second_navigate;
    public NavigateTableStyle three_navigate;
    public StyleOther style_other;
    public SecondIconInfo second_icon_info;
    public AfpAdCatalog ad;
    public LBSItem lbsItem;
    public ArrayList<LBSItem> lbsItemList;
    /**
     * Ambush objects come from an external SDK. Both parcelling and Java serialization of this
     * entry reach into them when the list is non-null.
     */
    public ArrayList<Ambush> ambushList;
    /**
     * Children share this class's whole layout, so the list can nest to any depth and each level
     * is parcelled by the same code.
     */
    public ArrayList<CategoryChildren> categoryChildren;

    /**
     * The bean accessors that follow read or write their field directly, with no validation or
     * copying. A list returned by a getter is the very instance the entry holds, so editing it
     * changes this entry and any clone made from it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public ArrayList<String> getIcon() {
        return icon;
    }

    public void setIcon(ArrayList<String> icon) {
        this.icon = icon;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public int getLbs_ide() {
        return lbs_ide;
    }

    public void setLbs_ide(int lbs_ide) {
        this.lbs_ide = lbs_ide;
    }

    public String getLbsNavigateDataId() {
        return lbsNavigateDataId;
    }

    public void setLbsNavigateDataId(String lbsNavigateDataId) {
        this.lbsNavigateDataId = lbsNavigateDataId;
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

    public int getSecond_is_home() {
        return second_is_home;
    }

    public void setSecond_is_home(int second_is_home) {
        this.second_is_home = second_is_home;
    }

    public int getIs_home() {
        return is_home;
    }

    public void setIs_home(int is_home) {
        this.is_home = is_home;
    }

    public int getIs_second_navigate() {
        return is_second_navigate;
    }

    public void setIs_second_navigate(int is_second_navigate) {
        this.is_second_navigate = is_second_navigate;
    }

    public int getIs_top_bar() {
        return is_top_bar;
    }

    public void setIs_top_bar(int is_top_bar) {
        this.is_top_bar = is_top_bar;
    }

    public int getIs_select_politics_spider() {
        return is_select_politics_spider;
    }

    public void setIs_select_politics_spider(int is_select_politics_spider) {
        this.is_select_politics_spider = is_select_politics_spider;
    }

    public int getSpecial_effect() {
        return special_effect;
    }

    public void setSpecial_effect(int special_effect) {
        this.special_effect = special_effect;
    }

    public String getSpecial_effect_icon() {
        return special_effect_icon;
    }

    public void setSpecial_effect_icon(String special_effect_icon) {
        this.special_effect_icon = special_effect_icon;
    }

    public String getQuanguodangmei_tag() {
        return quanguodangmei_tag;
    }

    public void setQuanguodangmei_tag(String quanguodangmei_tag) {
        this.quanguodangmei_tag = quanguodangmei_tag;
    }

    public String getMap_lng_lat() {
        return map_lng_lat;
    }

    public void setMap_lng_lat(String map_lng_lat) {
        this.map_lng_lat = map_lng_lat;
    }

    public int getIs_back_top() {
        return is_back_top;
    }

    public void setIs_back_top(int is_back_top) {
        this.is_back_top = is_back_top;
    }

    public String getBack_top_icon() {
        return back_top_icon;
    }

    public void setBack_top_icon(String back_top_icon) {
        this.back_top_icon = back_top_icon;
    }

    public String getMore_navigate_logo() {
        return more_navigate_logo;
    }

    public void setMore_navigate_logo(String more_navigate_logo) {
        this.more_navigate_logo = more_navigate_logo;
    }

    public String getQuestion_answer_icon() {
        return question_answer_icon;
    }

    public void setQuestion_answer_icon(String question_answer_icon) {
        this.question_answer_icon = question_answer_icon;
    }

    public int getSystem_bar_text_color() {
        return system_bar_text_color;
    }

    public void setSystem_bar_text_color(int system_bar_text_color) {
        this.system_bar_text_color = system_bar_text_color;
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

    public String getUpload_address() {
        return upload_address;
    }

    public void setUpload_address(String upload_address) {
        this.upload_address = upload_address;
    }

    public String getCommunity_media_type() {
        return community_media_type;
    }

    public void setCommunity_media_type(String community_media_type) {
        this.community_media_type = community_media_type;
    }

    /**
     * Getters for the nested objects return the shared instance, so a caller that edits one
     * changes this entry and every clone made from it.
     */
    public Top_bar getTop_bar() {
        return top_bar;
    }

    public void setTop_bar(Top_bar top_bar) {
        this.top_bar = top_bar;
    }

    public NavFontColor getFont_selected() {
        return font_selected;
    }

    public void setFont_selected(NavFontColor font_selected) {
        this.font_selected = font_selected;
    }

    public NavFontColor getFont_unselect() {
        return font_unselect;
    }

    public void setFont_unselect(NavFontColor font_unselect) {
        this.font_unselect = font_unselect;
    }

    public NavBarBackground getTop_background() {
        return top_background;
    }

    public void setTop_background(NavBarBackground top_background) {
        this.top_background = top_background;
    }

    public NavBarBackground getBottom_background() {
        return bottom_background;
    }

    public void setBottom_background(NavBarBackground bottom_background) {
        this.bottom_background = bottom_background;
    }

    public NavigateTableStyle getSecond_navigate() {
        return second_navigate;
    }

    public void setSecond_navigate(NavigateTableStyle second_navigate) {
        this.second_navigate = second_navigate;
    }

    public NavigateTableStyle getThree_navigate() {
        return three_navigate;
    }

    public void setThree_navigate(NavigateTableStyle three_navigate) {
        this.three_navigate = three_navigate;
    }

    public StyleOther getStyle_other() {
        return style_other;
    }

    public void setStyle_other(StyleOther style_other) {
        this.style_other = style_other;
    }

    public SecondIconInfo getSecond_icon_info() {
        return second_icon_info;
    }

    public void setSecond_icon_info(SecondIconInfo second_icon_info) {
        this.second_icon_info = second_icon_info;
    }

    public AfpAdCatalog getAd() {
        return ad;
    }

    public void setAd(AfpAdCatalog ad) {
        this.ad = ad;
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

    public ArrayList<Ambush> getAmbushList() {
        return ambushList;
    }

    public void setAmbushList(ArrayList<Ambush> ambushList) {
        this.ambushList = ambushList;
    }

    public ArrayList<CategoryChildren> getCategoryChildren() {
        return categoryChildren;
    }

    public void setCategoryChildren(ArrayList<CategoryChildren> categoryChildren) {
        this.categoryChildren = categoryChildren;
    }

    /**
     * Leaves every field at its default. Declaring the Parcel constructor removes Java's implicit
     * no-argument constructor, so this one must stay for code that builds entries directly.
     */
    public Navigate() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong data. It is protected so that CategoryChildren can reuse it.
     */
    protected Navigate(android.os.Parcel in) {
        id = in.readString();
        // Read second because writeToParcel writes it right after id, not where its declaration
        // would suggest.
        defaultTableViewColor = in.readInt();
        name = in.readString();
        sname = in.readString();
        // readValue reads the type tag that writeValue stored, so a null list comes back null and
        // a list comes back as an ArrayList. The class loader lets it find app classes, such as
        // the CREATOR fields of Parcelable elements.
        icon = (ArrayList<String>) in.readValue(Navigate.class.getClassLoader());
        children = in.readString();
        category = in.readString();
        style = in.readInt();
        catid = in.readString();
        lbs_ide = in.readInt();
        lbsNavigateDataId = in.readString();
        snavigate_type = in.readInt();
        tag_name = in.readString();
        politics_type = in.readInt();
        politics_identification = in.readString();
        politics_class_show = in.readInt();
        second_is_home = in.readInt();
        is_home = in.readInt();
        is_second_navigate = in.readInt();
        is_top_bar = in.readInt();
        is_select_politics_spider = in.readInt();
        special_effect = in.readInt();
        special_effect_icon = in.readString();
        quanguodangmei_tag = in.readString();
        map_lng_lat = in.readString();
        is_back_top = in.readInt();
        back_top_icon = in.readString();
        more_navigate_logo = in.readString();
        question_answer_icon = in.readString();
        system_bar_text_color = in.readInt();
        icon_width = in.readInt();
        icon_height = in.readInt();
        three_navigate_string = in.readString();
        upload_address = in.readString();
        community_media_type = in.readString();
        // Each nested object is rebuilt by the CREATOR of the class named in the parcel and then
        // cast. A value written as another type would fail this cast with ClassCastException.
        top_bar = (Top_bar) in.readValue(Navigate.class.getClassLoader());
        font_selected = (NavFontColor) in.readValue(Navigate.class.getClassLoader());
        font_unselect = (NavFontColor) in.readValue(Navigate.class.getClassLoader());
        top_background = (NavBarBackground) in.readValue(Navigate.class.getClassLoader());
        bottom_background = (NavBarBackground) in.readValue(Navigate.class.getClassLoader());
        second_navigate = (NavigateTableStyle) in.readValue(Navigate.class.getClassLoader());
        three_navigate = (NavigateTableStyle) in.readValue(Navigate.class.getClassLoader());
        style_other = (StyleOther) in.readValue(Navigate.class.getClassLoader());
        second_icon_info = (SecondIconInfo) in.readValue(Navigate.class.getClassLoader());
        ad = (AfpAdCatalog) in.readValue(Navigate.class.getClassLoader());
        lbsItem = (LBSItem) in.readValue(Navigate.class.getClassLoader());
        // For a list, each element is read back with readValue in turn, so it comes back as
        // whatever type it was written as.
        lbsItemList = (ArrayList<LBSItem>) in.readValue(Navigate.class.getClassLoader());
        ambushList = (ArrayList<Ambush>) in.readValue(Navigate.class.getClassLoader());
        // Children parcel recursively. For an entry with two childless children, this reads the
        // list size 2, then for each child its class name and a full field walk that ends in its
        // own null categoryChildren.
        categoryChildren = (ArrayList<CategoryChildren>) in.readValue(Navigate.class.getClassLoader());
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Any field added to the class must be added here and in the Parcel constructor at the
        // same position, or entries passed between components lose or scramble data.
        dest.writeString(id);
        dest.writeInt(defaultTableViewColor);
        dest.writeString(name);
        dest.writeString(sname);
        // writeValue, not writeStringList, stores the icon list with a type tag, so that null
        // survives and the constructor's readValue matches.
        dest.writeValue(icon);
        dest.writeString(children);
        dest.writeString(category);
        dest.writeInt(style);
        dest.writeString(catid);
        dest.writeInt(lbs_ide);
        dest.writeString(lbsNavigateDataId);
        dest.writeInt(snavigate_type);
        dest.writeString(tag_name);
        dest.writeInt(politics_type);
        dest.writeString(politics_identification);
        dest.writeInt(politics_class_show);
        dest.writeInt(second_is_home);
        dest.writeInt(is_home);
        dest.writeInt(is_second_navigate);
        dest.writeInt(is_top_bar);
        dest.writeInt(is_select_politics_spider);
        dest.writeInt(special_effect);
        dest.writeString(special_effect_icon);
        dest.writeString(quanguodangmei_tag);
        dest.writeString(map_lng_lat);
        dest.writeInt(is_back_top);
        dest.writeString(back_top_icon);
        dest.writeString(more_navigate_logo);
        dest.writeString(question_answer_icon);
        dest.writeInt(system_bar_text_color);
        dest.writeInt(icon_width);
        dest.writeInt(icon_height);
        dest.writeString(three_navigate_string);
        dest.writeString(upload_address);
        dest.writeString(community_media_type);
        // writeValue takes the Parcelable path before the Serializable one, so a nested type
        // implementing both is written through its writeToParcel.
        dest.writeValue(top_bar);
        dest.writeValue(font_selected);
        dest.writeValue(font_unselect);
        dest.writeValue(top_background);
        dest.writeValue(bottom_background);
        dest.writeValue(second_navigate);
        dest.writeValue(three_navigate);
        dest.writeValue(style_other);
        dest.writeValue(second_icon_info);
        dest.writeValue(ad);
        dest.writeValue(lbsItem);
        dest.writeValue(lbsItemList);
        dest.writeValue(ambushList);
        // Each child is written with writeValue through Parcelable, so its class name goes into
        // the parcel and reading picks CategoryChildren.CREATOR, not Navigate's.
        dest.writeValue(categoryChildren);
    }

    @Override
    public int describeContents() {
        // No flag marks file descriptors in the contents.
        return 0;
    }

    /**
     * Used by Parcel readers and by readValue for entries written as Navigate. It always builds a
     * plain Navigate, never a CategoryChildren.
     */
    public static final Creator<Navigate> CREATOR = new Creator<Navigate>() {
        @Override
        public Navigate createFromParcel(android.os.Parcel in) {
            return new Navigate(in);
        }

        @Override
        public Navigate[] newArray(int size) {
            return new Navigate[size];
        }
    };

    @Override
    public Navigate getNavigate() {
        // The entry is its own navigation object for ICatalogNav, so callers get this instance,
        // not a copy.
        return this;
    }

    /** A shallow copy, which a tab then overwrites with its own fields. */
    @Override
    public Object clone() {
        // Object.clone copies each field, so the lists and nested objects stay shared with the
        // original: replace them rather than edit them on the copy. Reassigning a field on the
        // copy leaves the original as it was, and cloning a CategoryChildren yields a
        // CategoryChildren.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable. The AssertionError only turns
            // the checked exception into an unchecked one.
            throw new AssertionError(e);
        }
    }

    /**
     * These three methods expose fields for ICatalogNav under interface names. They return the
     * same objects as the bean getters.
     */
    @Override
    public SecondIconInfo getSecondIconInfo() {
        return second_icon_info;
    }

    @Override
    public StyleOther getStyleOther() {
        return style_other;
    }

    @Override
    public AfpAdCatalog getAfpAdCatalog() {
        return ad;
    }

    /**
     * A child of a navigation entry; it converts to a catalog the same way as its parent.
     */
    public static class CategoryChildren extends Navigate {
        /**
         * Starts with every inherited field at its default.
         */
        public CategoryChildren() {
        }

        protected CategoryChildren(android.os.Parcel in) {
            // Reads the same field layout as a Navigate, so a child's parcel matches its parent's
            // format exactly.
            super(in);
        }

        /**
         * This CREATOR hides the parent's static field. Parcel finds it by the runtime class name,
         * so a child read back through readValue stays a CategoryChildren.
         */
        public static final Creator<CategoryChildren> CREATOR = new Creator<CategoryChildren>() {
            @Override
            public CategoryChildren createFromParcel(android.os.Parcel in) {
                return new CategoryChildren(in);
            }

            @Override
            public CategoryChildren[] newArray(int size) {
                return new CategoryChildren[size];
            }
        };

        /**
         * Returns the inherited categoryChildren, that is this child's own children, giving one
         * more level of the tree. It is null when the child has none set.
         */
        public ArrayList<CategoryChildren> getCategoryChildrenList() {
            return categoryChildren;
        }
    }
}
