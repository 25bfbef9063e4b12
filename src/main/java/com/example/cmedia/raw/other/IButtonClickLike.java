package com.example.cmedia.raw.other;

/**
 * Combined into IButtonClickDataCollect alongside the comment, attention and forward callbacks.
 */
public interface IButtonClickLike {
    /**
     * 12 点赞
     * @param isLike     true:点赞当前资源； false:取消赞当前资源。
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
    public void collectLike(boolean isLike ,   String siteId,String artileId);
}
