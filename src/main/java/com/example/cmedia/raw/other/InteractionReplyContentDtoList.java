/*
 * Data object for one reply in an interaction thread: author and replied-to user details,
 * timestamps in raw and formatted form, image URLs and nested replies. It serves as reply content,
 * detail and media at once. getReplyImage returns the object itself, getMediaCount and
 * getAlbumUrls are derived from imageDtos, and getReplyList exposes the nested meta replies
 * through the IPoliticsReplyContent interface.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

public class InteractionReplyContentDtoList implements IPoliticsReplyContent, IPoliticsDetail, IPoliticsMedia {

    /**
     * 回复id
     */
    private String id;
    /**
     * 线程id
     */
    private String interactionId;
    /**
     * 回复内容
     */
    private String content;
    /**
     * 关联id
     */
    private String relaId;
    /**
     * 被回复者id
     */
    private String replyedId;
    /**
     * 回复类型
     */
    private int type;
    private int replyedType;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 被回复者昵称
     */
    private String replyedNickName;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 被回复者头像
     */
    private String replyedAvatar;
    /**
     * Times are kept both raw and in a _format form. createTime, createTime_format and
     * modifyTime_format have interface overrides, while modifyTime and modifyUser have only plain
     * getters.
     */
    private String createTime;
    private String createTime_format;
    private String modifyUser;
    private String modifyTime;
    private String modifyTime_format;

    /**
     * 回复图片
     */
    private List<String> imageDtos;

    /**
     * Nested replies. getReplyList treats a null list as empty.
     */
    private List<InteractionReplyContentDtoList> meta;


    @Override
    public String getCreateTime_format() {
        return createTime_format;
    }

    public void setCreateTime_format(String createTime_format) {
        this.createTime_format = createTime_format;
    }

    @Override
    public String getModifyTime_format() {
        return modifyTime_format;
    }

    public void setModifyTime_format(String modifyTime_format) {
        this.modifyTime_format = modifyTime_format;
    }

    public List<String> getImageDtos() {
        return imageDtos;
    }

    public void setImageDtos(List<String> imageDtos) {
        this.imageDtos = imageDtos;
    }

    /**
     * Returns the stored field, which may be null, unlike getReplyList, which never returns null.
     */
    public List<InteractionReplyContentDtoList> getMeta() {
        return meta;
    }

    /**
     * Builds a new list on each call, holding the nested replies typed as IPoliticsReplyContent. A
     * null meta gives an empty list, and adding to or removing from the result leaves meta
     * unchanged.
     */
    @Override
    public List<IPoliticsReplyContent> getReplyList() {
        List<IPoliticsReplyContent> one = new ArrayList<IPoliticsReplyContent>();
        if (meta != null) {
            one.addAll(meta);
        }
        return one;
    }


    public void setMeta(List<InteractionReplyContentDtoList> meta) {
        this.meta = meta;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    @Override
    public String getInteractionId() {
        return interactionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setRelaId(String relaId) {
        this.relaId = relaId;
    }

    /**
     * Plain getter with no interface override, like the replied-to nickname and avatar getters
     * below.
     */
    public String getRelaId() {
        return relaId;
    }

    public void setReplyedId(String replyedId) {
        this.replyedId = replyedId;
    }

    @Override
    public String getReplyedId() {
        return replyedId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setReplyedType(int replyedType) {
        this.replyedType = replyedType;
    }

    @Override
    public int getReplyedType() {
        return replyedType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public void setReplyedNickName(String replyedNickName) {
        this.replyedNickName = replyedNickName;
    }

    public String getReplyedNickName() {
        return replyedNickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setReplyedAvatar(String replyedAvatar) {
        this.replyedAvatar = replyedAvatar;
    }

    public String getReplyedAvatar() {
        return replyedAvatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    /**
     * Counts images only. Null imageDtos counts as zero, while getAlbumUrls returns null in that
     * case.
     */
    @Override
    public int getMediaCount() {
        return imageDtos != null ? imageDtos.size() : 0;
    }

    /**
     * Wraps each image URL in a RichMedia with 2 as the second argument, null as the third, and
     * the reply content as both text fields. For example, two URLs give two RichMedia objects
     * carrying the same content text. Returns null, not an empty list, when imageDtos is null.
     */
    @Override
    public List<RichMedia> getAlbumUrls() {
        if (imageDtos != null) {
            List<RichMedia> urls = new ArrayList<RichMedia>();
            for (String url : imageDtos) {
                RichMedia mebia = new RichMedia(url, Integer.valueOf(2), null, getContent(), getContent());
                urls.add(mebia);
            }
            return urls;
        } else {
            return null;
        }
    }

    /**
     * The reply is its own media source, so the media methods above answer for it.
     */
    @Override
    public IPoliticsMedia getReplyImage() {
        return this;
    }

}
