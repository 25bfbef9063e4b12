/*
 * Submits a reply to a comment. The constructor wraps the callback in a
 * ReplyCommentReceiverHandler stored as dataReciver. submitReplayComment passes its arguments on
 * to DataInvokeUtil with the device info string, plus a new ReplyListHelper to carry the result.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.fenralia.app.user.utils.DeviceInfo;

//回复
public class ReplyCommentInvoker extends BaseDataInvoker {
    public ReplyCommentInvoker(DataInvokeCallBack<ReplyListHelper> replyCallBack) {
        dataReciver = new ReplyCommentReceiverHandler(replyCallBack);
    }

    public void submitReplayComment(Context context, int type, String module_id, String content, String article_id,
                                    String comment_id, String user_id, String nickName, String avatar, String code, String to_user_id,
                                    String ext1) {

        // context is used only to read device info. The three empty strings fill request
        // parameters that this method does not take.
        DataInvokeUtil.submitReplayComment(type, module_id, content, article_id,
                comment_id, user_id, nickName, avatar, code, to_user_id, ext1, "", "", ""
                , DeviceInfo.getDeviceInfo(context).getDeviceInfo4Server(), dataReciver, new ReplyListHelper());
    }

    /**
     * Adds nothing to BaseDataReciverHandler except fixing its result type to ReplyListHelper.
     */
    class ReplyCommentReceiverHandler extends BaseDataReciverHandler<ReplyListHelper> {

        public ReplyCommentReceiverHandler(DataInvokeCallBack<ReplyListHelper> callBack) {
            super(callBack);
        }

    }
}
