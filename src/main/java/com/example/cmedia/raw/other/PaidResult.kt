/*
 * Callback that reports a Boolean result together with a PaidMetas value.
 */
package com.example.cmedia.raw.other

interface PaidResult {
    fun onResult(result: Boolean, buyResultArticleIte: PaidMetas)
}
