/*
 * Fills a Navigate object from a server JSON navigation config and derives display choices from
 * it. parse copies scalar fields with defaults. It turns each nested object into a typed bean
 * through fastjson by re-serializing the org.json object, falling back to "{}" when the key is
 * absent. The colour helpers read the font beans that parse sets, so call parse first. The
 * navigation checks read is_top_bar, is_second_navigate and the first middle element of top_bar.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.util.Log
import com.alibaba.fastjson.JSON
import com.example.cmedia.R
import org.json.JSONObject

fun Navigate.parse(json: JSONObject) {


    politics_type = json.optInt("politics_type", 1)
    politics_identification = json.optString("politics_identification", "问政")
    politics_class_show = json.optInt("politics_class_show", 0)
    second_is_home = json.optInt("second_is_home", 0)
    is_home = json.optInt("is_home", 0)

    // A missing top_bar is parsed from an empty JSON object rather than leaving the field as it
    // was; the other nested beans below behave the same way.
    this.top_bar = JSON.parseObject(
        json.optJSONObject("top_bar")?.toString() ?: "{}", Top_bar::class.java
    )
    is_second_navigate = json.optInt("is_second_navigate", 0)
    is_top_bar = json.optInt("is_top_bar", 0)

    this.font_selected = JSON.parseObject(
        json.optJSONObject("font_selected")?.toString() ?: "{}", NavFontColor::class.java
    )
    this.font_unselect = JSON.parseObject(
        json.optJSONObject("font_unselect")?.toString() ?: "{}", NavFontColor::class.java
    )

    this.top_background = JSON.parseObject(
        json.optJSONObject("top_background")?.toString() ?: "{}", NavBarBackground::class.java
    )

    this.bottom_background = JSON.parseObject(
        json.optJSONObject("bottom_background")?.toString() ?: "{}", NavBarBackground::class.java
    )


    special_effect = json.optInt("special_effect", 0)
    special_effect_icon = json.optString("special_effect_icon", "")

    val custom_field = json.optJSONObject("custom_field")
    // Without custom_field, both fields keep their previous values. With custom_field present but
    // a key missing, the tag becomes an empty string while map_lng_lat becomes null.
    custom_field?.let {
        quanguodangmei_tag = if (it.has("quanguodangmei_tag")) {
            it.optString("quanguodangmei_tag")
        } else {
            ""
        }

        map_lng_lat = if (it.has("lng_lat")) {
            it.optString("lng_lat")
        } else {
            null
        }
    }

    val back_top = json.optJSONObject("back_top")
    // If back_top is absent, is_back_top and back_top_icon keep whatever values they already had.
    back_top?.let {
        is_back_top = it.optInt("is_back_top", 0)
        back_top_icon = it.optString("back_top_icon", "")
    }

    // org.json optString without a default returns an empty string for a missing key.
    more_navigate_logo = json.optString("more_navigate_logo")

    question_answer_icon = json.optString("question_answer_icon")

    tag_name = json.optString("tag_name")

    system_bar_text_color = json.optInt("system_bar_text_color", 0)

    this.second_navigate = JSON.parseObject(
        json.optJSONObject("second_navigate")?.toString() ?: "{}", NavigateTableStyle::class.java
    )

    // Only this bean is guarded: on failure three_navigate keeps its earlier value, the whole JSON
    // is logged, and parsing continues.
    try {
        this.three_navigate = JSON.parseObject(
            json.optJSONObject("three_navigate")?.toString() ?: "{}",
            NavigateTableStyle::class.java
        )
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("Navigate", "result :: $json" )
    }


     is_select_politics_spider = json.optInt("is_select_politics_spider", 0)

}

fun Navigate.parseSelectedTxtColor(context: Context): Int {

    try {
        // Color.parseColor throws on an unparseable string, so a bad colour falls into the catch.
        // The result there, like a null font_selected, is the server config mainColor.
        if (this.font_selected != null) {
            return Utility.mergeColor(
                Color.parseColor(this.font_selected!!.color),
                Utility.getTransParent(this.font_selected!!.transparency)
            )
        }
    }catch (e:Exception) {
        Log.e("Navigate", "parseSelectedTxtColor  error " )
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).mainColor
    }
    return AppFactoryGlobalConfig.getAppServerConfigInfo(context).mainColor

}

fun Navigate.parseUnSelectedTxtColor(context: Context): Int {
    // Mirrors the selected-colour helper, but falls back to the home_bottom_label_color resource
    // instead of the server main colour.
    if (this.font_unselect != null) {
        return try {
            Utility.mergeColor(
                Color.parseColor(this.font_unselect!!.color),
                Utility.getTransParent(this.font_unselect!!.transparency)
            )
        } catch (e: Exception) {
            context.resources.getColor(R.color.home_bottom_label_color)
        }
    } else {
        return context.resources.getColor(R.color.home_bottom_label_color)
    }
}

fun Navigate.haveSecondNavigate(): Boolean {
    // Example: is_top_bar 0 with is_second_navigate 1 returns true; both at 0 returns false.
    if (this.is_top_bar >= 1 || this.is_second_navigate > 0) {
        return true
    } else if (this.is_top_bar < 1) {
        return false
    } else if (this.is_second_navigate > 0) {
        return true
    } else {
        this.top_bar?.middle?.forEachIndexed { index, any ->
            if (index == 0 && TopBarControlType.navigate.value == any.type) {
                return true
            }
        }
        return false
    }
}


fun Navigate.secondNavOnToolBar(): Boolean {
    // Only index 0 is checked, so a navigate control later in middle does not count. A null
    // top_bar or middle returns false.
    this.top_bar?.middle?.forEachIndexed { index, any ->
        if (index == 0 && TopBarControlType.navigate.value == any.type) {
            return true
        }
    }
    return false
}
