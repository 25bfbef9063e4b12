package com.example.cmedia.raw.other

import org.json.JSONArray
import org.json.JSONObject

/**
 * Brings the list back to the top, where the header with the first three entries sits.
 */
class YftRankScrollRunnable(private val mataInlined: JSONArray, private val owner: YftRankDataCallback, private val dataInlined: JSONObject) :
    Runnable {
    override fun run() {
        owner.activity.recycler_rank.scrollToPosition(0)
    }

}
