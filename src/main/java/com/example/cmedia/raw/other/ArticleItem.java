/*
 * Holds one content item as the server's meta JSON describes it: one field per key, plus the
 * source JSON kept both as text and as an object. parse(JSONObject) is the main entry; it turns
 * missing keys into empty strings, zero or null, and recurses into the special array, while
 * parse(String) wraps it for text. The item crosses screens as a Parcelable whose write and read
 * sides list the fields in one fixed order. The copy constructor reuses that round trip to make a
 * deep copy, while clone gives a shallow one. toJsonString, buildComponent and buildBaoLiaoItem
 * turn the item back into JSON or into other item types, mostly starting from the kept source
 * JSON.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One piece of content (article, video, audio, gallery, live or link) as lists and detail pages show it.
 * parse reads it from a content answer's meta object; the JSON it came from stays in orginData.
 */
public class ArticleItem implements android.os.Parcelable, ICommentObj, Cloneable {
    /**
     * Zero when the JSON has no id. isOnlyId needs a non-zero id.
     */
    public long id;
    public int type;
    public String title;
    public String summary;
    public String url;
    public String htmlUrl;
    public String logo;
    public String publishdate;
    public String publishdate_format;
    public String referName;
    public String referSourceID;
    public String referTarget;
    public String Author;
    /** The responsible editor shown under an article. */
    public String zerenbianji;
    /** A live's heat shown in the list (the server's formatted count). */
    public String hot_number_format;
    /** Pictures of a photo set. */
    public int image_counts;
    /** A live's state: 0 booked, 1 live, 2 over. */
    public int liveStatus;
    /** The article's disclaimer (its name and text), from the detail. */
    public transient Disclaimer disclaimer;
    public String content;
    public String catalogId;
    public String parentId;
    public String site_id;
    /**
     * Kept as the text parse read; a missing key gives an empty string.
     */
    public String hitCount;
    public String hitCount_format;
    /**
     * Read with optLong, so a missing or non-numeric value gives 0.
     */
    public long commentCount;
    public long supportCount;
    public String interactionCount;
    public String prop4;
    public String vid;
    public String goodsID;
    public String payType;
    public int tagsflag;
    public String tag;
    public String city_name;
    public String real_title;
    public String text_audio_url;
    public String starttime;
    public String endtime;
    public String logo_type;
    public String listTitle;
    public String subTitle;
    public String shortTitle;
    public String redirectUrl;
    public String status;
    public String userId;
    public String userImage;
    public String userNickName;
    public String video;
    public String audio;
    public String video_logo;
    public String audio_logo;
    public String audio_title;
    public String cps_id;
    public String cdnEncypt;
    public String slidePic;
    public String listPic;
    public String addTime;
    public String addTime_format;
    public String address;
    public String orderFlag;
    public Spider spider;
    public Spider spider_user;
    public String spiderId;
    public String cmsCustomStyle;
    public String price;
    public String vip_price;
    public Movie movie;
    public CustomColumns customColumns;
    public String isComment;
    public int isBarrage;
    public int isAdvertisement;
    public int isSupport;
    public int playerStart;
    public int page;
    public boolean followed;
    public boolean linkNews;
    public int fromComponent;
    public int cid;
    public String appCustomParams;
    public String image;
    public boolean fromUsetCenter;
    /**
     * parse does not set this; only the setter, the parcel and the copy constructor do.
     */
    public boolean state;
    /**
     * After parse this is never null: an empty list when the JSON has no keyword.
     */
    public List<String> keyword;
    /**
     * Set only when the JSON has a show_switch object, otherwise null.
     */
    public ShowSwitch mShowSwitch;
    public PaidMetas paidMetas;
    /**
     * The meta JSON text parse read. toJsonString and buildComponent start from it, and the parcel
     * constructor rebuilds special from it.
     */
    public String orginData;
    /**
     * Any object, but the parcel keeps only its String.valueOf text, so after a parcel round trip
     * it is a String. The copy constructor puts the original object back.
     */
    private Object extendField;
    /**
     * True only when the JSON value reads as 1; see parse for the forms accepted.
     */
    public boolean is_vip_price;
    public String pay_tips;
    public String android_download;
    public int showreadingcountflag;
    public String commentCount_format;
    public boolean shanShiPinVideoStyle;
    public SharePoster share_poster;
    /** A short video's cover, its length, its formatted like count, its author's avatar and name, and its column. */
    public String tipImage;
    public String duration;
    public String favorCount_format;
    public String avatar;
    public String tipPerson;
    public String catalogName;
    /** A live's kind, as lists show it. */
    public String livetype;
    /** The custom column's text as the server sends it. */
    public String customColumn;
    /**
     * The items of the JSON's special array, each parsed like this one; null when the key is
     * absent. It is not written to the parcel but rebuilt from orginData.
     */
    public List<ArticleItem> special;
    /**
     * The same JSON as orginData, as an object. It is transient and not parceled, so it is null on
     * an item read from a parcel unless the copy constructor sets it.
     */
    public transient JSONObject orginDataObject;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Text the client keeps with the item (a video's play history), or, on an ad item made on the
     * client, its ad answer.
     */
    public Object getExtendField() {
        return extendField;
    }

    public void setExtendField(Object extendField) {
        this.extendField = extendField;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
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

    public String getReferSourceID() {
        return referSourceID;
    }

    public void setReferSourceID(String referSourceID) {
        this.referSourceID = referSourceID;
    }

    public String getReferTarget() {
        return referTarget;
    }

    /** A shallow copy (the pay screens change prices on a copy). */
    @Override
    public Object clone() {
        try {
            // Object.clone copies field values only, so keyword, special, movie, spider and the
            // JSON object stay shared with the original. Use the copy constructor for a copy that
            // shares none of them.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /** referTarget as a number (0 when it is not one): the key of type-6 support states. */
    public long getReferTargetLong() {
        try {
            // For example "12" gives 12, and both "" (what parse leaves for a missing key) and
            // null give 0, since Long.parseLong throws NumberFormatException for each.
            return Long.parseLong(referTarget);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setReferTarget(String referTarget) {
        this.referTarget = referTarget;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        this.Author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /** A search hit gives its catalog as a number. */
    public void setCatalogId(int catalogId) {
        this.catalogId = String.valueOf(catalogId);
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getHitCount() {
        return hitCount;
    }

    public void setHitCount(String hitCount) {
        this.hitCount = hitCount;
    }

    public String getHitCount_format() {
        return hitCount_format;
    }

    public void setHitCount_format(String hitCount_format) {
        this.hitCount_format = hitCount_format;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(long supportCount) {
        this.supportCount = supportCount;
    }

    public String getInteractionCount() {
        return interactionCount;
    }

    public void setInteractionCount(String interactionCount) {
        this.interactionCount = interactionCount;
    }

    public String getProp4() {
        return prop4;
    }

    public void setProp4(String prop4) {
        this.prop4 = prop4;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getTagsflag() {
        return tagsflag;
    }

    public void setTagsflag(int tagsflag) {
        this.tagsflag = tagsflag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getReal_title() {
        return real_title;
    }

    public void setReal_title(String real_title) {
        this.real_title = real_title;
    }

    public String getText_audio_url() {
        return text_audio_url;
    }

    public void setText_audio_url(String text_audio_url) {
        this.text_audio_url = text_audio_url;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getLogo_type() {
        return logo_type;
    }

    public void setLogo_type(String logo_type) {
        this.logo_type = logo_type;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getVideo_logo() {
        return video_logo;
    }

    public void setVideo_logo(String video_logo) {
        this.video_logo = video_logo;
    }

    public String getAudio_logo() {
        return audio_logo;
    }

    public void setAudio_logo(String audio_logo) {
        this.audio_logo = audio_logo;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public String getCps_id() {
        return cps_id;
    }

    public void setCps_id(String cps_id) {
        this.cps_id = cps_id;
    }

    public String getCdnEncypt() {
        return cdnEncypt;
    }

    public void setCdnEncypt(String cdnEncypt) {
        this.cdnEncypt = cdnEncypt;
    }

    public String getSlidePic() {
        return slidePic;
    }

    public void setSlidePic(String slidePic) {
        this.slidePic = slidePic;
    }

    public String getListPic() {
        return listPic;
    }

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime_format() {
        return addTime_format;
    }

    public void setAddTime_format(String addTime_format) {
        this.addTime_format = addTime_format;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    public Spider getSpider() {
        return spider;
    }

    public void setSpider(Spider spider) {
        this.spider = spider;
    }

    public Spider getSpider_user() {
        return spider_user;
    }

    public void setSpider_user(Spider spider_user) {
        this.spider_user = spider_user;
    }

    public String getSpiderId() {
        return spiderId;
    }

    public void setSpiderId(String spiderId) {
        this.spiderId = spiderId;
    }

    public String getCmsCustomStyle() {
        return cmsCustomStyle;
    }

    public void setCmsCustomStyle(String cmsCustomStyle) {
        this.cmsCustomStyle = cmsCustomStyle;
    }

    /**
     * The style kept as its JSON text, which CMSFieldStyle.from reads back.
     */
    public void setCmsCustomStyle(CMSFieldStyle style) {
        // The value of style.style is placed as it is, unquoted, after "style":. A null style
        // clears the field, so hasCmsCustomStyle then returns false.
        this.cmsCustomStyle = style != null ? "{\"style\":" + style.style + "}" : null;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public Movie getMovie() {
        return movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public CustomColumns getCustomColumns() {
        return customColumns;
    }

    public void setCustomColumns(CustomColumns customColumns) {
        this.customColumns = customColumns;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public int getIsBarrage() {
        return isBarrage;
    }

    public void setIsBarrage(int isBarrage) {
        this.isBarrage = isBarrage;
    }

    public int getIsAdvertisement() {
        return isAdvertisement;
    }

    public void setIsAdvertisement(int isAdvertisement) {
        this.isAdvertisement = isAdvertisement;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getPlayerStart() {
        return playerStart;
    }

    public void setPlayerStart(int playerStart) {
        this.playerStart = playerStart;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isLinkNews() {
        return linkNews;
    }

    public void setLinkNews(boolean linkNews) {
        this.linkNews = linkNews;
    }

    public int getFromComponent() {
        return fromComponent;
    }

    public void setFromComponent(int fromComponent) {
        this.fromComponent = fromComponent;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getAppCustomParams() {
        return appCustomParams;
    }

    public void setAppCustomParams(String appCustomParams) {
        this.appCustomParams = appCustomParams;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isFromUsetCenter() {
        return fromUsetCenter;
    }

    public void setFromUsetCenter(boolean fromUsetCenter) {
        this.fromUsetCenter = fromUsetCenter;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    public ShowSwitch getMShowSwitch() {
        return mShowSwitch;
    }

    public void setMShowSwitch(ShowSwitch mShowSwitch) {
        this.mShowSwitch = mShowSwitch;
    }

    public PaidMetas getPaidMetas() {
        return paidMetas;
    }

    public void setPaidMetas(PaidMetas paidMetas) {
        this.paidMetas = paidMetas;
    }

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        this.orginData = orginData;
    }

    public JSONObject getOrginDataObject() {
        return orginDataObject;
    }

    public void setOrginDataObject(JSONObject orginDataObject) {
        this.orginDataObject = orginDataObject;
    }

    public ArticleItem() {
    }

    /**
     * Reads every field in exactly the order writeToParcel writes them. One field out of place
     * shifts every field after it, so both lists must change together.
     */
    protected ArticleItem(android.os.Parcel in) {
        id = in.readLong();
        type = in.readInt();
        title = in.readString();
        summary = in.readString();
        url = in.readString();
        htmlUrl = in.readString();
        logo = in.readString();
        publishdate = in.readString();
        publishdate_format = in.readString();
        referName = in.readString();
        referSourceID = in.readString();
        referTarget = in.readString();
        Author = in.readString();
        zerenbianji = in.readString();
        hot_number_format = in.readString();
        image_counts = in.readInt();
        liveStatus = in.readInt();
        content = in.readString();
        catalogId = in.readString();
        parentId = in.readString();
        site_id = in.readString();
        hitCount = in.readString();
        hitCount_format = in.readString();
        commentCount = in.readLong();
        supportCount = in.readLong();
        interactionCount = in.readString();
        prop4 = in.readString();
        vid = in.readString();
        goodsID = in.readString();
        payType = in.readString();
        tagsflag = in.readInt();
        tag = in.readString();
        city_name = in.readString();
        real_title = in.readString();
        text_audio_url = in.readString();
        starttime = in.readString();
        endtime = in.readString();
        logo_type = in.readString();
        listTitle = in.readString();
        subTitle = in.readString();
        shortTitle = in.readString();
        redirectUrl = in.readString();
        status = in.readString();
        userId = in.readString();
        userImage = in.readString();
        userNickName = in.readString();
        video = in.readString();
        audio = in.readString();
        video_logo = in.readString();
        audio_logo = in.readString();
        audio_title = in.readString();
        cps_id = in.readString();
        cdnEncypt = in.readString();
        slidePic = in.readString();
        listPic = in.readString();
        addTime = in.readString();
        addTime_format = in.readString();
        address = in.readString();
        orderFlag = in.readString();
        // Each Spider is written as a Parcelable of its own and may come back null.
        spider = in.readParcelable(Spider.class.getClassLoader());
        spider_user = in.readParcelable(Spider.class.getClassLoader());
        spiderId = in.readString();
        cmsCustomStyle = in.readString();
        price = in.readString();
        vip_price = in.readString();
        // movie and customColumns travel as Java serialized objects and come back as new objects.
        movie = (Movie) in.readSerializable();
        customColumns = (CustomColumns) in.readSerializable();
        isComment = in.readString();
        isBarrage = in.readInt();
        isAdvertisement = in.readInt();
        isSupport = in.readInt();
        playerStart = in.readInt();
        page = in.readInt();
        followed = in.readByte() != 0;
        linkNews = in.readByte() != 0;
        fromComponent = in.readInt();
        cid = in.readInt();
        appCustomParams = in.readString();
        image = in.readString();
        fromUsetCenter = in.readByte() != 0;
        state = in.readByte() != 0;
        // readValue returns Object, and these casts hold only because writeToParcel wrote these
        // same three fields with writeValue.
        keyword = (List<String>) in.readValue(ArticleItem.class.getClassLoader());
        mShowSwitch = (ShowSwitch) in.readValue(ArticleItem.class.getClassLoader());
        paidMetas = (PaidMetas) in.readValue(ArticleItem.class.getClassLoader());
        orginData = in.readString();
        // Comes back as the text writeToParcel wrote, never as the original object type.
        extendField = in.readString();
        is_vip_price = in.readByte() != 0;
        pay_tips = in.readString();
        android_download = in.readString();
        showreadingcountflag = in.readInt();
        commentCount_format = in.readString();
        shanShiPinVideoStyle = in.readByte() != 0;
        share_poster = (SharePoster) in.readSerializable();
        tipImage = in.readString();
        duration = in.readString();
        favorCount_format = in.readString();
        avatar = in.readString();
        tipPerson = in.readString();
        catalogName = in.readString();
        livetype = in.readString();
        customColumn = in.readString();
        // special is not in the parcel, so it is parsed again from the kept JSON text. Bad text
        // leaves it null, and a null orginData leaves it unset (null).
        if (orginData != null) {
            try {
                special = specialList(new JSONObject(orginData));
            } catch (Exception e) {
                special = null;
            }
        }
    }

    /**
     * Writes the fields in one fixed order that the parcel constructor reads back in the same
     * order. disclaimer, orginDataObject and special are not written.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(url);
        dest.writeString(htmlUrl);
        dest.writeString(logo);
        dest.writeString(publishdate);
        dest.writeString(publishdate_format);
        dest.writeString(referName);
        dest.writeString(referSourceID);
        dest.writeString(referTarget);
        dest.writeString(Author);
        dest.writeString(zerenbianji);
        dest.writeString(hot_number_format);
        dest.writeInt(image_counts);
        dest.writeInt(liveStatus);
        dest.writeString(content);
        dest.writeString(catalogId);
        dest.writeString(parentId);
        dest.writeString(site_id);
        dest.writeString(hitCount);
        dest.writeString(hitCount_format);
        dest.writeLong(commentCount);
        dest.writeLong(supportCount);
        dest.writeString(interactionCount);
        dest.writeString(prop4);
        dest.writeString(vid);
        dest.writeString(goodsID);
        dest.writeString(payType);
        dest.writeInt(tagsflag);
        dest.writeString(tag);
        dest.writeString(city_name);
        dest.writeString(real_title);
        dest.writeString(text_audio_url);
        dest.writeString(starttime);
        dest.writeString(endtime);
        dest.writeString(logo_type);
        dest.writeString(listTitle);
        dest.writeString(subTitle);
        dest.writeString(shortTitle);
        dest.writeString(redirectUrl);
        dest.writeString(status);
        dest.writeString(userId);
        dest.writeString(userImage);
        dest.writeString(userNickName);
        dest.writeString(video);
        dest.writeString(audio);
        dest.writeString(video_logo);
        dest.writeString(audio_logo);
        dest.writeString(audio_title);
        dest.writeString(cps_id);
        dest.writeString(cdnEncypt);
        dest.writeString(slidePic);
        dest.writeString(listPic);
        dest.writeString(addTime);
        dest.writeString(addTime_format);
        dest.writeString(address);
        dest.writeString(orderFlag);
        dest.writeParcelable(spider, flags);
        dest.writeParcelable(spider_user, flags);
        dest.writeString(spiderId);
        dest.writeString(cmsCustomStyle);
        dest.writeString(price);
        dest.writeString(vip_price);
        dest.writeSerializable(movie);
        dest.writeSerializable(customColumns);
        dest.writeString(isComment);
        dest.writeInt(isBarrage);
        dest.writeInt(isAdvertisement);
        dest.writeInt(isSupport);
        dest.writeInt(playerStart);
        dest.writeInt(page);
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeByte((byte) (linkNews ? 1 : 0));
        dest.writeInt(fromComponent);
        dest.writeInt(cid);
        dest.writeString(appCustomParams);
        dest.writeString(image);
        dest.writeByte((byte) (fromUsetCenter ? 1 : 0));
        dest.writeByte((byte) (state ? 1 : 0));
        dest.writeValue(keyword);
        dest.writeValue(mShowSwitch);
        dest.writeValue(paidMetas);
        dest.writeString(orginData);
        // Only the text of extendField is written, and null stays null.
        dest.writeString(extendField != null ? String.valueOf(extendField) : null);
        dest.writeByte((byte) (is_vip_price ? 1 : 0));
        dest.writeString(pay_tips);
        dest.writeString(android_download);
        dest.writeInt(showreadingcountflag);
        dest.writeString(commentCount_format);
        dest.writeByte((byte) (shanShiPinVideoStyle ? 1 : 0));
        dest.writeSerializable(share_poster);
        dest.writeString(tipImage);
        dest.writeString(duration);
        dest.writeString(favorCount_format);
        dest.writeString(avatar);
        dest.writeString(tipPerson);
        dest.writeString(catalogName);
        dest.writeString(livetype);
        dest.writeString(customColumn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild items, and arrays of them, from a parcel.
     */
    public static final Creator<ArticleItem> CREATOR = new Creator<ArticleItem>() {
        @Override
        public ArticleItem createFromParcel(android.os.Parcel in) {
            return new ArticleItem(in);
        }

        @Override
        public ArticleItem[] newArray(int size) {
            return new ArticleItem[size];
        }
    };

    /**
     * Builds a deep copy by writing other to a parcel and reading it back. Lists, spiders, movie
     * and other nested objects in the copy are therefore new objects, unlike with clone.
     */
    public ArticleItem(ArticleItem other) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        other.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ArticleItem copy = new ArticleItem(parcel);
        parcel.recycle();
        // Copies each instance field of the freshly read copy into this object, since a
        // constructor cannot replace this. Static fields such as CREATOR are skipped.
        for (java.lang.reflect.Field f : ArticleItem.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            try {
                // Reflection is used from within the class, so private fields such as extendField
                // are set as well.
                f.set(this, f.get(copy));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // These four do not survive the parcel as they were: orginDataObject and disclaimer are
        // not written, and extendField is reduced to text. They are taken from other directly, so
        // orginDataObject and disclaimer are shared rather than copied.
        orginData = other.orginData;
        orginDataObject = other.orginDataObject;
        extendField = other.extendField;
        disclaimer = other.disclaimer;
    }

    public boolean hasCmsCustomStyle() {
        // Both null and an empty string count as no style.
        return cmsCustomStyle != null && cmsCustomStyle.length() > 0;
    }

    /**
     * The item as a component of a component list, read from the JSON it came from.
     */
    public ComponentItem buildComponent() {
        ComponentItem componentItem;
        try {
            // Reads the component with Gson from the source JSON text. A null orginData gives a
            // component built from "{}".
            componentItem = new com.google.gson.Gson().fromJson(orginData != null ? orginData : "{}", ComponentItem.class);
        } catch (Exception e) {
            // Only when Gson throws is the component parsed from the JSON object instead.
            componentItem = new ComponentItem().parse(orginDataObject);
        }
        componentItem.orginDataObject = orginDataObject;
        return componentItem;
    }

    public ShowSwitch getmShowSwitch() {
        return mShowSwitch;
    }

    public void setmShowSwitch(ShowSwitch mShowSwitch) {
        this.mShowSwitch = mShowSwitch;
    }

    public String getPublishDate_format() {
        return publishdate_format;
    }

    /**
     * Whether the item holds only its id (no title and no address), as a link hands a content
     * over before its detail is loaded.
     */
    public boolean isOnlyId() {
        // The item counts as id-only when it has a non-zero id and an empty title, video and url.
        // For example, id 5 with title "" (what parse leaves for a missing key), video null and
        // url "" gives true.
        return id != 0 && android.text.TextUtils.isEmpty(title) && android.text.TextUtils.isEmpty(video)
                && android.text.TextUtils.isEmpty(url);
    }

    /**
     * Reads an item from a content meta object. Keys it does not know are left in orginData.
     */
    public static ArticleItem parse(JSONObject obj) {
        ArticleItem item = new ArticleItem();
        // A null object gives an item with every field at its default and orginData null.
        if (obj == null) {
            return item;
        }
        item.orginData = obj.toString();
        item.orginDataObject = obj;
        // Fields read with a null default (extendField, price, vip_price, livetype, customColumn,
        // video, audio, image) stay null when the key is absent. Fields read with plain optString
        // get an empty string instead.
        item.extendField = obj.optString("extendField", null);
        // Accepts a number or a boolean. 1 and "1" read as 1, and true fails optInt, so the
        // fallback gives 1. 0, false and a missing key give 0, so the field is false.
        item.is_vip_price = obj.optInt("is_vip_price", obj.optBoolean("is_vip_price") ? 1 : 0) == 1;
        item.price = obj.optString("price", null);
        item.vip_price = obj.optString("vip_price", null);
        item.pay_tips = obj.optString("pay_tips");
        item.android_download = obj.optString("android_download");
        item.showreadingcountflag = obj.optInt("showreadingcountflag");
        item.commentCount_format = obj.optString("commentCount_format");
        item.tipImage = obj.optString("tipImage");
        item.duration = obj.optString("duration");
        item.favorCount_format = obj.optString("favorCount_format");
        item.avatar = obj.optString("avatar");
        item.tipPerson = obj.optString("tipPerson");
        item.catalogName = obj.optString("catalogName");
        item.livetype = obj.optString("livetype", null);
        item.customColumn = obj.optString("customColumn", null);
        JSONObject poster = obj.optJSONObject("share_poster");
        if (poster != null) {
            item.share_poster = new SharePoster();
            item.share_poster.type = poster.optString("type");
            item.share_poster.value = poster.optString("value");
        }
        // Each entry of special is parsed by this same method, nested specials included.
        item.special = specialList(obj);
        item.spider = spider(obj.optJSONObject("spider"));
        item.spider_user = spider(obj.optJSONObject("spider_user"));
        item.video = obj.optString("video", null);
        item.audio = obj.optString("audio", null);
        item.image = obj.optString("image", null);
        JSONObject movieObj = obj.optJSONObject("movie");
        if (movieObj != null) {
            // The nested object's text is handed to fastjson, which builds the Movie;
            // customColumns below works the same way.
            item.movie = com.alibaba.fastjson.JSON.parseObject(movieObj.toString(), Movie.class);
        }
        JSONObject columns = obj.optJSONObject("customColumns");
        if (columns != null) {
            item.customColumns = com.alibaba.fastjson.JSON.parseObject(columns.toString(), CustomColumns.class);
        }
        item.id = obj.optLong("id");
        item.type = obj.optInt("type");
        item.title = obj.optString("title");
        item.summary = obj.optString("summary");
        item.url = obj.optString("url");
        // Takes htmlUrl, then html_url, then an empty string. author before Author and catalogId
        // before catalog_id work the same way.
        item.htmlUrl = obj.optString("htmlUrl", obj.optString("html_url"));
        item.logo = obj.optString("logo");
        item.publishdate = obj.optString("publishdate");
        item.publishdate_format = obj.optString("publishdate_format");
        item.referName = obj.optString("referName");
        item.referSourceID = obj.optString("referSourceID");
        item.referTarget = obj.optString("referTarget");
        item.Author = obj.optString("author", obj.optString("Author"));
        item.zerenbianji = obj.optString("zerenbianji");
        item.hot_number_format = obj.optString("hot_number_format");
        item.image_counts = obj.optInt("image_counts");
        item.liveStatus = obj.optInt("liveStatus");
        JSONObject disclaimerObj = obj.optJSONObject("disclaimer");
        if (disclaimerObj != null) {
            item.disclaimer = new Disclaimer();
            item.disclaimer.name = disclaimerObj.optString("name");
            item.disclaimer.value = disclaimerObj.optString("value");
        }
        item.content = obj.optString("content");
        item.catalogId = obj.optString("catalogId", obj.optString("catalog_id"));
        item.site_id = obj.optString("site_id");
        item.hitCount = obj.optString("hitCount");
        item.hitCount_format = obj.optString("hitCount_format");
        item.commentCount = obj.optLong("commentCount");
        item.supportCount = obj.optLong("supportCount");
        item.interactionCount = obj.optString("interactionCount");
        item.prop4 = obj.optString("prop4");
        item.vid = obj.optString("vid");
        item.goodsID = obj.optString("goodsID");
        item.payType = obj.optString("payType");
        item.tagsflag = obj.optInt("tagsflag");
        item.tag = obj.optString("tag");
        item.real_title = obj.optString("real_title");
        item.text_audio_url = obj.optString("text_audio_url");
        item.listTitle = obj.optString("listTitle");
        item.subTitle = obj.optString("subTitle");
        item.shortTitle = obj.optString("shortTitle");
        item.redirectUrl = obj.optString("redirectUrl");
        item.status = obj.optString("status");
        item.isComment = obj.optString("isComment");
        item.isBarrage = obj.optInt("isBarrage");
        item.isAdvertisement = obj.optInt("isAdvertisement");
        item.isSupport = obj.optInt("isSupport");
        // keyword is always a list after parse, so callers need no null check.
        item.keyword = new ArrayList<>();
        JSONArray keywords = obj.optJSONArray("keyword");
        if (keywords != null) {
            for (int i = 0; i < keywords.length(); i++) {
                item.keyword.add(keywords.optString(i));
            }
        } else if (obj.optString("keyword").length() > 0) {
            // A comma-separated string is also accepted. For example "a,b" gives [a, b].
            // String.split drops trailing empty parts, so "a,b," also gives [a, b].
            for (String k : obj.optString("keyword").split(",")) {
                item.keyword.add(k);
            }
        }
        JSONObject show = obj.optJSONObject("show_switch");
        if (show != null) {
            ShowSwitch showSwitch = new ShowSwitch();
            // Each switch is on only when its value is exactly 1; a missing key or any other
            // number leaves it off.
            showSwitch.allowShowHitCount = show.optInt("show_hit_count") == 1;
            showSwitch.allowShowInteractionCount = show.optInt("show_interaction_count") == 1;
            showSwitch.allowShowPublishDate = show.optInt("show_publish_date") == 1;
            showSwitch.allowShowSource = show.optInt("show_source") == 1;
            showSwitch.allowShowComment = show.optInt("show_comment") == 1;
            item.mShowSwitch = showSwitch;
        }
        return item;
    }

    private static List<ArticleItem> specialList(JSONObject obj) {
        // Returns null, not an empty list, when the key is absent or not an array.
        JSONArray array = obj.optJSONArray("special");
        if (array == null) {
            return null;
        }
        List<ArticleItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // An entry that is not an object gives null from optJSONObject, and parse turns that
            // into an empty item, so the list keeps one item per array entry.
            list.add(parse(array.optJSONObject(i)));
        }
        return list;
    }

    /**
     * The tip-off this item (type 19) stands for.
     */
    public BaoNiaoListItem buildBaoLiaoItem() {
        BaoNiaoListItem item = new BaoNiaoListItem();
        item.id = id;
        item.title = title;
        item.logo = logo;
        // Shares htmlUrl when it is non-empty, otherwise url.
        item.shareHtml = htmlUrl != null && htmlUrl.length() > 0 ? htmlUrl : url;
        if (orginDataObject != null) {
            // uid is taken from uid, then user_id, else an empty string.
            item.uid = orginDataObject.optString("uid", orginDataObject.optString("user_id"));
            item.status = orginDataObject.optInt("status");
        } else if (spider_user != null) {
            item.uid = spider_user.getUserId();
        }
        return item;
    }

    /**
     * How a piece of content is shared as a poster: type "pic" (a picture) or text, and its value.
     */
    public static class SharePoster implements java.io.Serializable {
        public String type;
        public String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    private static Spider spider(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        Spider spider = new Spider();
        // Missing keys give empty strings, not null.
        spider.setUserId(obj.optString("userId"));
        spider.setUserName(obj.optString("userName"));
        spider.setUserNickName(obj.optString("userNickName"));
        spider.setUserImage(obj.optString("userImage"));
        spider.setDescription(obj.optString("description"));
        spider.setFansNumber(obj.optString("fansNumber"));
        spider.setPersonHomePageUrl(obj.optString("personHomePageUrl"));
        return spider;
    }

    /**
     * Reads an item from the JSON text of a content meta object (an empty item for bad text).
     */
    public static ArticleItem parse(String json) {
        // Both bad text and null end in the catch, which returns an empty item with orginData
        // null.
        try {
            return parse(new JSONObject(json));
        } catch (Exception e) {
            return new ArticleItem();
        }
    }

    /**
     * The JSON the item was read from, with the fields it holds now written over it.
     */
    public String toJsonString() {
        JSONObject obj;
        try {
            // Only id, type, title, summary, url, logo and extendField are written over the source
            // JSON. Other fields changed on the item keep the values they had when parsed.
            obj = orginData != null ? new JSONObject(orginData) : new JSONObject();
            obj.put("id", id);
            obj.put("type", type);
            obj.put("title", title);
            obj.put("summary", summary);
            obj.put("url", url);
            obj.put("logo", logo);
            // On Android, putting a null value removes the key, so a null title, url or
            // extendField drops that key from the output.
            obj.put("extendField", extendField);
        } catch (Exception e) {
            // Unreadable orginData gives "{}" without even the id.
            obj = new JSONObject();
        }
        return obj.toString();
    }

    /**
     * A disclaimer under an article: its heading and its text.
     */
    public static class Disclaimer {
        public String name;
        public String value;
    }
}
