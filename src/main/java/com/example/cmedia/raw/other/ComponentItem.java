/*
 * Holds one component of a list and carries it as a Parcelable, as a Java Serializable, or as
 * JSON. parse builds a new instance with Gson and, when Gson throws, reads it field by field
 * through readFields; either way it then attaches the source JSON. The Parcel constructor and
 * writeToParcel keep one field order between them. orginDataObject is transient and is not written
 * to the parcel, so it is null after any of these round trips.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * One component of a component list (a banner, a grid, a block of articles...); its elements
 * stay as JSON text in element, and the JSON it came from in orginDataObject.
 */
public class ComponentItem implements android.os.Parcelable, java.io.Serializable {
    public String id;
    public String site_id;
    public String catalogId;
    public String title;
    public int type;
    public String url;
    public String logo;
    /**
     * Widget number of the component; CommentComponent's own comment names 1004 for hot and 1005
     * for latest comments.
     */
    public int widget;
    /**
     * width, height, row and col stay text even when the JSON holds numbers: Gson and readFields
     * both turn 3 into "3".
     */
    public String width;
    public String height;
    public String row;
    public String col;
    public int page;
    public int title_type;
    public int text_align;
    public int show_more;
    public String color;
    /**
     * Elements as JSON text. Gson cannot put a JSON array or object into this String field and
     * throws, which sends parse to readFields, where optString keeps the array's own text, e.g.
     * [{"id":1}] becomes the string [{"id":1}].
     */
    public String element;
    public String element_count;
    public String subgroup_position;
    /**
     * Channel id that ComponentClickUtils sends as the id query parameter and as the catalog id.
     */
    public int navigate_id;
    /**
     * Sent by ComponentClickUtils as the type query parameter and as the catalog type.
     */
    public String category;
    /**
     * ComponentClickUtils prefers this over name when it is not empty.
     */
    public String sname;
    public String summary;
    public String image;
    public String image_counts;
    public String prop4;
    public String publishdate_format;
    public String referName;
    public String goodsID;
    public String keyword;
    public ShowSwitch mShowSwitch;
    /**
     * Starts as an empty list, but Gson or the parcel can leave null when the data carries null
     * here.
     */
    public ArrayList<ArticleItem> articleItems = new ArrayList<>();
    /**
     * Position of the component in its list; ComponentContainer.updateComponent sets it each time
     * the components are shown.
     */
    public int componentIndex;
    public String name;
    public int style;
    /**
     * The JSON that parse was given; transient, so Gson and Java serialization skip it and
     * writeToParcel does not write it.
     */
    public transient JSONObject orginDataObject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getWidget() {
        return widget;
    }

    public void setWidget(int widget) {
        this.widget = widget;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTitle_type() {
        return title_type;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public int getText_align() {
        return text_align;
    }

    public void setText_align(int text_align) {
        this.text_align = text_align;
    }

    public int getShow_more() {
        return show_more;
    }

    public void setShow_more(int show_more) {
        this.show_more = show_more;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public String getElement_count() {
        return element_count;
    }

    public void setElement_count(String element_count) {
        this.element_count = element_count;
    }

    public String getSubgroup_position() {
        return subgroup_position;
    }

    public void setSubgroup_position(String subgroup_position) {
        this.subgroup_position = subgroup_position;
    }

    public int getNavigate_id() {
        return navigate_id;
    }

    public void setNavigate_id(int navigate_id) {
        this.navigate_id = navigate_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_counts() {
        return image_counts;
    }

    public void setImage_counts(String image_counts) {
        this.image_counts = image_counts;
    }

    public String getProp4() {
        return prop4;
    }

    public void setProp4(String prop4) {
        this.prop4 = prop4;
    }

    public String getPublishdate_format() {
        return publishdate_format;
    }

    public void setPublishdate_format(String publishdate_format) {
        this.publishdate_format = publishdate_format;
    }

    public String getReferName() {
        return referName;
    }

    public void setReferName(String referName) {
        this.referName = referName;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ShowSwitch getMShowSwitch() {
        return mShowSwitch;
    }

    public void setMShowSwitch(ShowSwitch mShowSwitch) {
        this.mShowSwitch = mShowSwitch;
    }

    public ArrayList<ArticleItem> getArticleItems() {
        return articleItems;
    }

    public void setArticleItems(ArrayList<ArticleItem> articleItems) {
        this.articleItems = articleItems;
    }

    public int getComponentIndex() {
        return componentIndex;
    }

    public void setComponentIndex(int componentIndex) {
        this.componentIndex = componentIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public JSONObject getOrginDataObject() {
        return orginDataObject;
    }

    public void setOrginDataObject(JSONObject orginDataObject) {
        this.orginDataObject = orginDataObject;
    }

    public ComponentItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one must be added at the
     * same place in the other, or every later field is read from the wrong slot.
     */
    protected ComponentItem(android.os.Parcel in) {
        id = in.readString();
        site_id = in.readString();
        catalogId = in.readString();
        title = in.readString();
        type = in.readInt();
        url = in.readString();
        logo = in.readString();
        widget = in.readInt();
        width = in.readString();
        height = in.readString();
        row = in.readString();
        col = in.readString();
        page = in.readInt();
        title_type = in.readInt();
        text_align = in.readInt();
        show_more = in.readInt();
        color = in.readString();
        element = in.readString();
        element_count = in.readString();
        subgroup_position = in.readString();
        navigate_id = in.readInt();
        category = in.readString();
        sname = in.readString();
        summary = in.readString();
        image = in.readString();
        image_counts = in.readString();
        prop4 = in.readString();
        publishdate_format = in.readString();
        referName = in.readString();
        goodsID = in.readString();
        keyword = in.readString();
        // readValue rebuilds whatever writeValue tagged, null included, and the class loader lets
        // it find the ShowSwitch and ArticleItem classes.
        mShowSwitch = (ShowSwitch) in.readValue(ComponentItem.class.getClassLoader());
        // Unchecked cast; a non-null value comes back as the ArrayList that writeValue wrote as a
        // list.
        articleItems = (ArrayList<ArticleItem>) in.readValue(ComponentItem.class.getClassLoader());
        componentIndex = in.readInt();
        name = in.readString();
        style = in.readInt();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(site_id);
        dest.writeString(catalogId);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(logo);
        dest.writeInt(widget);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(row);
        dest.writeString(col);
        dest.writeInt(page);
        dest.writeInt(title_type);
        dest.writeInt(text_align);
        dest.writeInt(show_more);
        dest.writeString(color);
        dest.writeString(element);
        dest.writeString(element_count);
        dest.writeString(subgroup_position);
        dest.writeInt(navigate_id);
        dest.writeString(category);
        dest.writeString(sname);
        dest.writeString(summary);
        dest.writeString(image);
        dest.writeString(image_counts);
        dest.writeString(prop4);
        dest.writeString(publishdate_format);
        dest.writeString(referName);
        dest.writeString(goodsID);
        dest.writeString(keyword);
        // writeValue accepts only value kinds Parcel knows, such as Parcelable or Serializable
        // objects, and throws at write time for any other kind.
        dest.writeValue(mShowSwitch);
        dest.writeValue(articleItems);
        dest.writeInt(componentIndex);
        dest.writeString(name);
        dest.writeInt(style);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The component the JSON describes (read as the list answers are); this item stays as it is.
     */
    public ComponentItem parse(JSONObject obj) {
        // Gson fills the fields whose names match the JSON keys. A null obj parses "{}" into an
        // item with only the defaults, and orginDataObject then stays null.
        ComponentItem item;
        try {
            item = new com.google.gson.Gson().fromJson(obj != null ? obj.toString() : "{}", ComponentItem.class);
        } catch (Exception e) {
            // Any Gson failure, e.g. "widget":"abc" for the int field or an array under a String
            // field, falls back to the lenient field-by-field read on a fresh item.
            item = new ComponentItem();
            item.readFields(obj);
        }
        // Set after both paths, since Gson skips the transient field and readFields never reads
        // it.
        item.orginDataObject = obj;
        return item;
    }

    /**
     * Gives null both for a missing key and for a JSON null; any other value becomes its string
     * form, e.g. 12 gives "12" and an array gives its JSON text.
     */
    private static String text(JSONObject o, String k) {
        return o.isNull(k) ? null : o.optString(k);
    }

    private void readFields(JSONObject o) {
        id = text(o, "id");
        site_id = text(o, "site_id");
        catalogId = text(o, "catalogId");
        title = text(o, "title");
        // optInt gives 0 for a missing or unparsable value and turns a numeric string such as "5"
        // into 5.
        type = o.optInt("type");
        url = text(o, "url");
        logo = text(o, "logo");
        widget = o.optInt("widget");
        width = text(o, "width");
        height = text(o, "height");
        row = text(o, "row");
        col = text(o, "col");
        page = o.optInt("page");
        title_type = o.optInt("title_type");
        text_align = o.optInt("text_align");
        show_more = o.optInt("show_more");
        color = text(o, "color");
        element = text(o, "element");
        element_count = text(o, "element_count");
        subgroup_position = text(o, "subgroup_position");
        navigate_id = o.optInt("navigate_id");
        category = text(o, "category");
        sname = text(o, "sname");
        summary = text(o, "summary");
        image = text(o, "image");
        image_counts = text(o, "image_counts");
        prop4 = text(o, "prop4");
        publishdate_format = text(o, "publishdate_format");
        referName = text(o, "referName");
        goodsID = text(o, "goodsID");
        keyword = text(o, "keyword");
        componentIndex = o.optInt("componentIndex");
        name = text(o, "name");
        style = o.optInt("style");
        // Each nested object is read with Gson on its own, so a failure in one leaves that field
        // as it was (null, or the empty list) while every other field stays read.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        try {
            if (!o.isNull("mShowSwitch")) {
                mShowSwitch = gson.fromJson(o.opt("mShowSwitch").toString(), ShowSwitch.class);
            }
        } catch (Exception ignored) {
        }
        try {
            if (!o.isNull("articleItems")) {
                ArrayList<ArticleItem> list = gson.fromJson(o.opt("articleItems").toString(),
                        new com.google.gson.reflect.TypeToken<ArrayList<ArticleItem>>() { }.getType());
                // Gson gives null only for empty or null text, so the default empty list stays in
                // that case.
                if (list != null) {
                    articleItems = list;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Required by Parcelable; Bundle.getParcelable, as used for CommentComponent's fragment
     * arguments, rebuilds the item through it.
     */
    public static final Creator<ComponentItem> CREATOR = new Creator<ComponentItem>() {
        @Override
        public ComponentItem createFromParcel(android.os.Parcel in) {
            return new ComponentItem(in);
        }

        @Override
        public ComponentItem[] newArray(int size) {
            return new ComponentItem[size];
        }
    };

}
