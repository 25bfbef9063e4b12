/*
 * A serializable question item whose public fields are mirrored by getters and setters; raw counts
 * and times sit beside display strings in fields ending in _format. Its lists start empty, and the
 * two IPoliticsListItem methods read only the picture and video lists: getAlbumUrls turns them
 * into RichMedia entries and getMediaCount counts them. The audio list, tasks, progress and
 * replies affect neither.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * A question to the government ("问政") as lists and its detail page show it: the question,
 * its pictures and media, its counts and state, and on the detail page its progress and replies.
 */
public class PoliticsListItem implements IPoliticsListItem, java.io.Serializable {
    /**
     * Also handed, together with title, to every album entry built in getAlbumUrls.
     */
    public String content;
    public String nickName;
    public String title;
    public int commentNumber;
    public int operationStatus;
    /**
     * PoliticsListItemHolderBase shows this as the reply count and falls back to 0 when it is
     * null.
     */
    public String commentCount_format;
    /**
     * The list row shows this as the time and uses createTime_format when this is empty.
     */
    public String pushTime_format;
    public String cardinalNumber_format;
    /**
     * An item whose type is never set counts as IPoliticsListItem.TXT.
     */
    public int contentType = IPoliticsListItem.TXT;
    /**
     * A numeric id, unlike userId and source_id, which are strings.
     */
    public long id;
    public long praiseCount;
    /**
     * A long, unlike praiseCount__format further down, which is a String; the two are separate
     * fields with their own accessors.
     */
    public long praiseCount_format;
    public int virtualHitCount;
    public int hitCount;
    /**
     * The list row reads 1 as passed and every other value as under review.
     */
    public int status;
    public String logo;
    public String topFlag;
    public String createTime;
    public String hitCount_format;
    public String virtualHitCount_format;
    public String createTime_format;
    public String modifyTime_format;
    public String modifyTime;
    public String shareUrl;
    public String userId;
    /**
     * Starts empty so getAlbumUrls and getMediaCount work on a new item; a setter given null
     * replaces it, and both methods then throw NullPointerException.
     */
    public List<String> interactioninfoImageList = new ArrayList<>();
    /**
     * Kept on the item but left out of the album and the media count.
     */
    public List<MediaItem> interactioninfoAudioList = new ArrayList<>();
    public List<MediaItem> interactioninfoVideoList = new ArrayList<>();
    public String praiseCount__format;
    /**
     * Offices the question was handed to, each with its own task status; no method here reads
     * them.
     */
    public List<PoliticstaskDtoList> politicstaskDtoList = new ArrayList<>();
    public String url;
    public int type;
    public String summary;
    public String source;
    public String source_id;
    public int score;
    /**
     * Progress steps and replies for the detail page; like the tasks, they are only stored and
     * returned.
     */
    public List<InteractionprocessList> interactionprocessList = new ArrayList<>();
    public List<InteractionReplyContentDtoList> interactionReplyDtoList = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(int operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getCommentCount_format() {
        return commentCount_format;
    }

    public void setCommentCount_format(String commentCount_format) {
        this.commentCount_format = commentCount_format;
    }

    public String getPushTime_format() {
        return pushTime_format;
    }

    public void setPushTime_format(String pushTime_format) {
        this.pushTime_format = pushTime_format;
    }

    public String getCardinalNumber_format() {
        return cardinalNumber_format;
    }

    public void setCardinalNumber_format(String cardinalNumber_format) {
        this.cardinalNumber_format = cardinalNumber_format;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The raw count; the display forms live in the _format fields.
     */
    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public long getPraiseCount_format() {
        return praiseCount_format;
    }

    public void setPraiseCount_format(long praiseCount_format) {
        this.praiseCount_format = praiseCount_format;
    }

    public int getVirtualHitCount() {
        return virtualHitCount;
    }

    public void setVirtualHitCount(int virtualHitCount) {
        this.virtualHitCount = virtualHitCount;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHitCount_format() {
        return hitCount_format;
    }

    public void setHitCount_format(String hitCount_format) {
        this.hitCount_format = hitCount_format;
    }

    public String getVirtualHitCount_format() {
        return virtualHitCount_format;
    }

    public void setVirtualHitCount_format(String virtualHitCount_format) {
        this.virtualHitCount_format = virtualHitCount_format;
    }

    public String getCreateTime_format() {
        return createTime_format;
    }

    public void setCreateTime_format(String createTime_format) {
        this.createTime_format = createTime_format;
    }

    public String getModifyTime_format() {
        return modifyTime_format;
    }

    public void setModifyTime_format(String modifyTime_format) {
        this.modifyTime_format = modifyTime_format;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the live list, so changes made through it show up in the album.
     */
    public List<String> getInteractioninfoImageList() {
        return interactioninfoImageList;
    }

    /**
     * Stores the given list itself, without a copy, so later changes by the caller reach this
     * item.
     */
    public void setInteractioninfoImageList(List<String> interactioninfoImageList) {
        this.interactioninfoImageList = interactioninfoImageList;
    }

    public List<MediaItem> getInteractioninfoAudioList() {
        return interactioninfoAudioList;
    }

    public void setInteractioninfoAudioList(List<MediaItem> interactioninfoAudioList) {
        this.interactioninfoAudioList = interactioninfoAudioList;
    }

    /**
     * getAlbumUrls calls getCover and getUrl on each entry, so a null entry in this list makes it
     * throw.
     */
    public List<MediaItem> getInteractioninfoVideoList() {
        return interactioninfoVideoList;
    }

    public void setInteractioninfoVideoList(List<MediaItem> interactioninfoVideoList) {
        this.interactioninfoVideoList = interactioninfoVideoList;
    }

    public String getPraiseCount__format() {
        return praiseCount__format;
    }

    public void setPraiseCount__format(String praiseCount__format) {
        this.praiseCount__format = praiseCount__format;
    }

    public List<PoliticstaskDtoList> getPoliticstaskDtoList() {
        return politicstaskDtoList;
    }

    public void setPoliticstaskDtoList(List<PoliticstaskDtoList> politicstaskDtoList) {
        this.politicstaskDtoList = politicstaskDtoList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<InteractionprocessList> getInteractionprocessList() {
        return interactionprocessList;
    }

    /**
     * Like the other list setters, this keeps the caller's list itself.
     */
    public void setInteractionprocessList(List<InteractionprocessList> interactionprocessList) {
        this.interactionprocessList = interactionprocessList;
    }

    public List<InteractionReplyContentDtoList> getInteractionReplyDtoList() {
        return interactionReplyDtoList;
    }

    public void setInteractionReplyDtoList(List<InteractionReplyContentDtoList> interactionReplyDtoList) {
        this.interactionReplyDtoList = interactionReplyDtoList;
    }

    /**
     * The pictures, then the videos, as album entries.
     */
    @Override
    public List<RichMedia> getAlbumUrls() {
        // Builds a new list on each call: every picture first, each with 0 and no media URL, then
        // every video, each with 1, its cover in place of the image and its URL as the third
        // argument. With 2 pictures and 1 video the result holds 3 entries: picture, picture,
        // video.
        List<RichMedia> list = new ArrayList<>();
        for (String image : interactioninfoImageList) {
            list.add(new RichMedia(image, 0, null, title, content));
        }
        for (MediaItem video : interactioninfoVideoList) {
            list.add(new RichMedia(video.getCover(), 1, video.getUrl(), title, content));
        }
        return list;
    }

    /**
     * Always equals the size of getAlbumUrls' list: 2 pictures and 1 video give 3, and audio does
     * not count.
     */
    @Override
    public int getMediaCount() {
        return interactioninfoImageList.size() + interactioninfoVideoList.size();
    }
}
