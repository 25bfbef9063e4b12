/*
 * Scrolls the ranking list back to position 0 after a first page loads.
 */
package com.example.cmedia.raw.other

import org.json.JSONArray
import org.json.JSONObject

class YftRankScrollRunnable(private val meta: JSONArray, private val owner: YftRankDataCallback, private val data: JSONObject) :
    Runnable {
    override fun run() {
        owner.activity.recycler_rank.scrollToPosition(0)
    }

}
