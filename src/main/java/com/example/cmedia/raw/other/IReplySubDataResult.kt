/*
 * Callback delivering a success flag and a possibly null ReplySubDataResult.
 */
package com.example.cmedia.raw.other

interface IReplySubDataResult {

    fun getReplySubDataResult(success: Boolean,data : ReplySubDataResult?)

}
