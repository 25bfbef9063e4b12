/*
 * Process-wide cache of follow status, keyed by string, holding FOLLOWED or UN_FOLLOW.
 */
package com.example.cmedia.raw.other

object SpiderCollection {
    //关注状态缓存
    const val FOLLOWED = 1
    const val UN_FOLLOW = 0
    val statusMap: MutableMap<String, Int> = HashMap()
}
