/*
 * Callback reporting only whether a reply submission succeeded.
 */
package com.example.cmedia.raw.other

interface IReplySubmitResult {
    fun replySubmitResult(result: Boolean)

}
