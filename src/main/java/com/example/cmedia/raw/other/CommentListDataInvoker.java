package com.example.cmedia.raw.other;

/**
 * Loads a page of comments of a piece of content (or of a community post).
 */
public class CommentListDataInvoker extends BaseDataInvoker<CommentListDataReciver> {

    public CommentListDataInvoker(DataInvokeCallBack<CommentListDataReciver> callBack) {
        dataReciver = new BaseDataReciverHandler<>(callBack);
    }

    public void getCommentList(int type, String articleId, int page, String uid) {
        DataInvokeUtil.getCommentList(type, articleId, page, uid, dataReciver, new CommentListDataReciver());
    }

    public void getCommunityCommentList(String articleId, int page) {
        DataInvokeUtil.getCommunityCommentList(articleId, page, dataReciver, new CommentListDataReciver());
    }
}
