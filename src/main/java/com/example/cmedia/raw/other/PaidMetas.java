/*
 * A plain holder for one paid item's price, purchase flags, goods id, title, media links and
 * bought text, which can travel as java.io.Serializable or as an Android Parcelable. The Parcel
 * constructor and writeToParcel move the twelve fields as one fixed sequence, and CREATOR is the
 * entry point Android uses to run that constructor. PayHttpUtil fills an instance from the pay
 * service's data.meta with fastjson, and hands over a fresh all-default instance when there is no
 * meta or the request fails.
 */
package com.example.cmedia.raw.other;

/**
 * The price and purchase state of paid content.
 */
public class PaidMetas implements android.os.Parcelable, java.io.Serializable {
    /**
     * Fields are public and also have getters and setters, so code and fastjson can reach them
     * either way; a new instance starts with null strings and zero numbers.
     */
    public String id;
    public String type;
    public float price;
    public float vip_price;
    public int is_pay;
    public int is_buy;
    public int pay_type;
    public String goods_id;
    public String title;
    public String audio;
    public String video;
    /** The bought article's full text (HTML). */
    public String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getVip_price() {
        return vip_price;
    }

    public void setVip_price(float vip_price) {
        this.vip_price = vip_price;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PaidMetas() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel carries no field names:
     * swapping or skipping one read would make every later value come from the wrong position.
     */
    protected PaidMetas(android.os.Parcel in) {
        id = in.readString();
        type = in.readString();
        price = in.readFloat();
        vip_price = in.readFloat();
        is_pay = in.readInt();
        is_buy = in.readInt();
        pay_type = in.readInt();
        goods_id = in.readString();
        title = in.readString();
        audio = in.readString();
        video = in.readString();
        content = in.readString();
    }

    /**
     * A new field must be written here and read in the constructor at the same position, or
     * unparcelled copies come back misaligned.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeFloat(price);
        dest.writeFloat(vip_price);
        dest.writeInt(is_pay);
        dest.writeInt(is_buy);
        dest.writeInt(pay_type);
        dest.writeString(goods_id);
        dest.writeString(title);
        dest.writeString(audio);
        dest.writeString(video);
        dest.writeString(content);
    }

    /**
     * 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling; createFromParcel
     * delegates to the protected constructor, and newArray gives an array of nulls of the asked
     * size.
     */
    public static final Creator<PaidMetas> CREATOR = new Creator<PaidMetas>() {
        @Override
        public PaidMetas createFromParcel(android.os.Parcel in) {
            return new PaidMetas(in);
        }

        @Override
        public PaidMetas[] newArray(int size) {
            return new PaidMetas[size];
        }
    };

}
