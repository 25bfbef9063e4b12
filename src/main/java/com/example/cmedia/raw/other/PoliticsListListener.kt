/*
 * Callback pair for a politics list request: one receives the result, the other an error message.
 */
package com.example.cmedia.raw.other

interface PoliticsListListener {
    fun getPoliticListResult(result: PoliticListListResult)
    fun getPoliticListError(msg: String)
}
