/*
 * City entry of a location-based catalog that can be carried in a Parcel, by Java serialization
 * and as fastjson JSON. The getters for city_name and city_nid turn null or empty values into an
 * empty string. The static helpers pick a name from a location address and find the list entry
 * whose city name equals it.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.List;

public class LBSItem implements Parcelable, Cloneable, Serializable {
    /**
     * TYPE_DEFAULT shares the value 2 with TYPE_CITY, so the default level reads the city.
     */
    public static final int TYPE_DEFAULT = 2;
    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_DISTRICT = 3;

    public static final Creator<LBSItem> CREATOR = new Creator<LBSItem>() {
        @Override
        public LBSItem createFromParcel(Parcel in) {
            return new LBSItem(in);
        }

        @Override
        public LBSItem[] newArray(int size) {
            return new LBSItem[size];
        }
    };



    public AfpAdCatalog getAd() {
        return ad;
    }

    public void setAd(AfpAdCatalog ad) {
        this.ad = ad;
    }

    public StyleOther getStyle_other() {
        return style_other;
    }

    public void setStyle_other(StyleOther style_other) {
        this.style_other = style_other;
    }

    @Id
    public String navigateId;
    public String city_nid;
    public String city_name;

    public String category;
    public int style;



    /**
     * 名称
     */
    public String name;

    protected AfpAdCatalog ad;


    public StyleOther style_other;
    public String getNavigateId() {
        return navigateId;
    }

    public void setNavigateId(String navigateId) {
        this.navigateId = navigateId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Normalizes lazily: a null or empty field is overwritten with an empty string on first read,
     * so callers can call equals on the result without a null check.
     */
    public String getCity_name() {
        if (TextUtils.isEmpty(city_name)) {
            city_name = "";
        }
        return city_name;
    }

    /**
     * 设置城市名
     *
     * @param city_name
     */
    public void setCity_name(String city_name) {
        this.city_name = city_name;
        if (TextUtils.isEmpty(city_name)) {
            this.city_name = "";
        }
    }

    /**
     * 获取city_nid
     *
     * @return
     */
    public String getCity_nid() {
        if (TextUtils.isEmpty(city_nid)) {
            city_nid = "";
        }
        return city_nid;
    }

    /**
     * 设置city_nid
     *
     * @param city_nid
     */
    public void setCity_nid(String city_nid) {
        this.city_nid = city_nid;
        if (TextUtils.isEmpty(city_nid)) {
            this.city_nid = "";
        }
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

    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static LBSItem parse(String content) {
        try {
            return JSONObject.parseObject(content, LBSItem.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The address must be non-null. Type picks the level, and any value other than 1, 2 or 3 falls
     * back to the city; for example, type 0 returns address.city.
     */
    public static String getLBSCityName(Address address, int type) {
        switch (type) {
            case TYPE_PROVINCE:
                return address.province;
            case TYPE_CITY:
                return address.city;
            case TYPE_DISTRICT:
                return address.district;
            default:
                return address.city;
        }
    }

    public static LBSItem matchCityFromList(List<LBSItem> lbsItemList,
                                            String city_name) {
        // An empty query returns null before the loop, so items whose city name was normalized to
        // an empty string are never matched.
        if (TextUtils.isEmpty(city_name)) {
            return null;
        }
        for (int i = 0; i < lbsItemList.size(); i++) {
            LBSItem item = lbsItemList.get(i);
            // Returns the first item with an exactly equal, case-sensitive name, so later
            // duplicates are never returned.
            if (item.getCity_name().equals(city_name)) {
                return item;
            }
        }
        return null;
    }

    public LBSItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in LBSItem(Parcel); a new field has to be added
        // at the same place in both.
        dest.writeString(this.navigateId);
        dest.writeString(this.city_nid);
        dest.writeString(this.city_name);
        dest.writeString(this.category);
        dest.writeInt(this.style);
        dest.writeString(this.name);
        dest.writeParcelable(this.ad, flags);
        dest.writeParcelable(this.style_other,flags);
    }

    protected LBSItem(Parcel in) {
        this.navigateId = in.readString();
        this.city_nid = in.readString();
        this.city_name = in.readString();
        this.category = in.readString();
        this.style = in.readInt();
        this.name = in.readString();
        this.ad = in.readParcelable(AfpAdCatalog.class.getClassLoader());
        this.style_other=in.readParcelable(StyleOther.class.getClassLoader());
    }


}
