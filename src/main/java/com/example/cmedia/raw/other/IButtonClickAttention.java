package com.example.cmedia.raw.other;

/**
 * One of the four callbacks combined by IButtonClickDataCollect, and all ids are passed as
 * strings.
 */
public interface IButtonClickAttention {
    /**
     * 11 关注
     * @param isAttention         true:关注当前资源； false:取消关注当前资源。
     *
     * @param siteId
     (应用ID)
     应用提交评论的作品所在的应用ID。
     *
     * @param artileId
     (文章ID)
     文章ID。

     必填
     20
     */
    public void collectAttention( boolean isAttention,String siteId,String artileId);
}
