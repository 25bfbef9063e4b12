/*
 * Caches JSON text per navigation id in the default MMKV store under NAV_-prefixed keys, and can
 * rebuild a BaseMessageReciver subclass from it. The fragment extensions write, and do typed
 * reads, only when the application class's simple name is MultipleDexApplication. The plain string
 * read has no such check.
 */
package com.example.cmedia.raw.other

import android.content.Context
import com.tencent.mmkv.MMKV
import org.json.JSONObject

const val Cache = "newslistcache"

object CacheData {
    @JvmStatic
    fun saveData(context: Context?, navId: String, json: String) {
        MMKV.defaultMMKV().putString("NAV_$navId", json);
    }

    @JvmStatic
    fun readData(context: Context?, navId: String): String? {
        // Returns "{}" when nothing is stored, so a typed read parses an empty JSON object.
        return MMKV.defaultMMKV().getString("NAV_$navId", "{}");
    }

    @JvmStatic
    fun <T : BaseMessageReciver> readData(context: Context?, navId: String, javaClass: java.lang.Class<T>): T? {
        val body = readData(context, navId)

        // Requires a public no-argument constructor. Parse errors are printed, and the unfilled
        // instance is still returned.
        val reciver = javaClass.newInstance()

        if (reciver != null) {
            try {
                reciver.readFromJson(JSONObject(body))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return reciver
    }
}

fun HqyNavFragment.saveData(navId: String, json: String) {
    if ("MultipleDexApplication" != requireActivity().application::class.java.simpleName) return
    CacheData.saveData(context, navId, json)
}

fun HqyNavFragment.readData(navId: String): String? {
    return CacheData.readData(context, navId)
}

fun <T : BaseMessageReciver> HqyNavFragment.readData(navId: String, javaClass: java.lang.Class<T>): T? {
    if ("MultipleDexApplication" != requireActivity().application::class.java.simpleName) return null
    return CacheData.readData(context, navId, javaClass)
}
