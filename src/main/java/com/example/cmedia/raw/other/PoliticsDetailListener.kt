/*
 * Callback for loading a politics detail: a result on success, or an error message that may be
 * null.
 */
package com.example.cmedia.raw.other

interface  PoliticsDetailListener{
    fun getPoliticDetailResult(result: PoliticsDetailResult)

    fun getPoliticDetailError(msg:String?)
}
