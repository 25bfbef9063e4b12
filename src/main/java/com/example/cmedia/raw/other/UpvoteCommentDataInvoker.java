/*
 * Each method sends one comment request through DataInvokeUtil. The answer is parsed into a fresh
 * BaseMessageReciver and handled by the one handler built from the callback.
 */
package com.example.cmedia.raw.other;

/**
 * Likes a comment, or takes the like back; deletes one's own comment or reply.
 */
public class UpvoteCommentDataInvoker extends BaseDataInvoker<BaseMessageReciver> {

    public UpvoteCommentDataInvoker(DataInvokeCallBack<BaseMessageReciver> callBack) {
        // One handler per invoker, so the answers to all three kinds of request reach the same
        // callback.
        dataReciver = new BaseDataReciverHandler<>(callBack);
    }

    public void upvote(String commentId, String uid, int type) {
        DataInvokeUtil.commentSupport(commentId, uid, type, dataReciver, new BaseMessageReciver());
    }

    public void cancelUpvote(String commentId, String uid, int type) {
        DataInvokeUtil.commentCancelSupport(commentId, uid, type, dataReciver, new BaseMessageReciver());
    }

    public void deleteComment(String commentId, String uid) {
        DataInvokeUtil.deleteComment(commentId, uid, dataReciver, new BaseMessageReciver());
    }
}
