package com.example.cmedia.raw.other;

/**
 * Combined into IButtonClickDataCollect. All six arguments are strings, so a swapped order still
 * compiles.
 */
public interface IButtonClickForward {
    /**
     * 10 转发
     * @param siteId
     * 应用ID
     *
     * @param articleId
     * 文章ID
     *
     * @param articleTitle
     * 文章标题
     *
     * @param articleSummary
     * 文章简介   必填
     *
     * @param articleImg
     * 文章图片地址
     *
     * @param artUrl
     * 文章详情地址
     */
    public void collectForward(  String siteId,
                                 String articleId,
                                 String articleTitle,
                                 String articleSummary,
                                 String articleImg,
                                 String artUrl);
}
