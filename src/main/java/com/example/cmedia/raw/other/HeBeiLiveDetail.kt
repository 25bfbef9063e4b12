/*
 * Response wrapper holding a ListData payload plus a message and a state code.
 */
package com.example.cmedia.raw.other

data class HeBeiLiveDetail(
    val data : ListData,
    val message : String,
    val state : Int
)
