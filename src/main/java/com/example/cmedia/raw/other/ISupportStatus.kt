package com.example.cmedia.raw.other

interface ISupportStatus {

    /**
     * Gives the id of the item whose support flag setSupportStatus updates.
     */
    fun getSupportId(): String

    /***
     * @param support 0 未点赞 1 已点赞
     */
    fun setSupportStatus(support: Int)
}
