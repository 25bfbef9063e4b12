package com.example.cmedia.raw.other;

/**
 * Combined into IButtonClickDataCollect. All three ids are strings.
 */
public interface IButtonClickComment {
    /**
     * 9 评论
     * @param id
     * 用户ID
     *
     * @param siteId
     * 应用ID
     *
     * @param articleId
     * 文章ID
     */
    public void collectComment(String id,String siteId, String articleId);
}
