/*
 * Starts reply-list requests whose answers are parsed into a new ReplyListHelper each time and
 * handed to the callback through the inherited dataReciver.
 */
package com.example.cmedia.raw.other;

/**
 * Loads a page of replies to a comment (or to a community comment).
 */
public class ReplyCommentListDataInvoker extends BaseDataInvoker<ReplyListHelper> {

    public ReplyCommentListDataInvoker(DataInvokeCallBack<ReplyListHelper> callBack) {
        // The handler wraps the callback once; every request of this invoker reports to it.
        dataReciver = new BaseDataReciverHandler<>(callBack);
    }

    public void getReplyCommentList(String uid, int type, String commentId, int page) {
        DataInvokeUtil.getReplyCommentList(uid, type, commentId, page, dataReciver, new ReplyListHelper());
    }

    public void getCommunityReplyCommentList(String commentId, int page) {
        DataInvokeUtil.getCommunityReplyCommentList(commentId, page, dataReciver, new ReplyListHelper());
    }
}
