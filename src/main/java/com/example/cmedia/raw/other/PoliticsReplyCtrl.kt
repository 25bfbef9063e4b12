/*
 * Fetches a reply list and submits new replies through the remote API, and passes each outcome to
 * an optional listener. Each request is an Rx chain: the API call, a scheduler transform, then
 * subscribe, and the list request also maps the response to ReplySubDataResult. Every subscription
 * is stored in disposableList from BaseController. The shorter overloads fill in empty strings and
 * no listener, so their results are only logged.
 */
package com.example.cmedia.raw.other

import android.util.Log
import com.fenralia.app.user.controller.BaseController
import com.fenralia.app.user.utils.RxUtils
import org.json.JSONObject

class PoliticsReplyCtrl : BaseController() {

    fun getReplyList(id: String) {
        getReplyList(id, "")
    }
    fun getReplyList(id: String, interactionId: String?) {
        getReplyList(id, interactionId, "", null)
    }

    fun getReplyList(id: String, interactionId: String?, userId: String?) {
        getReplyList(id, interactionId, userId, null)
    }
    /**
     * On success the listener gets t.isState and the parsed result. On any error it gets false and
     * null, so listeners must handle a null result.
     */
    fun getReplyList(id: String, interactionId: String? ="",userId: String? ="", listener: IReplySubDataResult? = null) {
        val d = DataInvokeUtil.getZiMeiTiApi().getPoliticReplyList(id,interactionId,userId)
            .compose<ReplySubDataResult>(TransUtils.fastJSonTransform(ReplySubDataResult::class.java))
            .compose<ReplySubDataResult>(RxUtils.schedulersTransformer<ReplySubDataResult>())
            .subscribe(
                { t -> Log.w("APPTAG","${t}"); listener?.getReplySubDataResult(t.isState, t)},
                { t -> Log.w("APPTAG","${t}"); listener?.getReplySubDataResult(false, null)}
            )
        disposableList.add(d)
    }

    fun politicsAddReply(interactionId:String, relaId: String, content: String,nickName: String, avatar: String,parentId:String,listener: IReplySubmitResult?=null) {
        // Success is read from the response's "state" key and falls back to false when the key is
        // missing. A failed request also reports false.
        val d = DataInvokeUtil.getZiMeiTiApi().politicsAddReply(interactionId,relaId, content,nickName,avatar,parentId)
            .compose<JSONObject>(RxUtils.schedulersTransformer<JSONObject>())
            .subscribe(
                { t -> Log.w("APPTAG","${t}"); val state = t.optBoolean("state",false); listener?.replySubmitResult(state)},
                { t -> Log.w("APPTAG","${t}"); listener?.replySubmitResult(false)}
            )
        disposableList.add(d)
    }
}
