/*
 * Component holder that inflates an optional layout into its container and keeps the component's
 * raw "element" JSON array. setComponent must run before clicks or elementList, because both read
 * componentItem and element. A click opens the component through ComponentClickUtils and, when
 * moreOpenDetail is set, passes along the first element with the component title added.
 * elementList parses every element into an ArticleItem, giving each the component's display
 * switches, which are built once and cached on the component.
 */
package com.example.cmedia.raw.other

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.example.cmedia.R

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 带容器的组件 Holder，处理点击跳转并解析 element 列表
 */
class BaseComponentHolder(val view: View, layoutId: Int?) : XAbsComponentHolder(view) {
    var componentItem: ComponentItem? = null
    var element: JSONArray? = null
    /**
     * Found and filled in the init block, which runs during construction, before setComponent or
     * any click.
     */
    val container: FrameLayout
    /**
     * Defaults to false, so a click passes null element data unless a caller turns this on.
     */
    var moreOpenDetail = false	//true 点击时把首个 element 数据连同标题传入跳转
    override fun setComponent(componentItem: ComponentItem) {
        super.setComponent(componentItem)
        this.componentItem = componentItem
        // A missing "element" key or a missing raw data object leaves element null, and
        // elementList is then empty.
        this.element = componentItem.orginDataObject?.optJSONArray("element")
    }
    override fun onClick(v: View?) {
        var imageJO: JSONObject? = null
        // Runs only for a non-empty array; if the first entry is not a JSON object, imageJO stays
        // null.
        if (moreOpenDetail && element != null && element!!.length() > 0) { //把首个 element 原始数据传入
            imageJO = element?.optJSONObject(0)
            if (imageJO != null) {
                try {
                    // This writes into the object held by element itself, so the title stays in
                    // that first element for later clicks and elementList calls.
                    imageJO.put("title", componentItem?.getTitle())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        ComponentClickUtils.OpenItemComponent(view.context, componentItem, imageJO)
    }

    /**
     * Rebuilt on every read; nothing is cached here except the switches stored on componentItem.
     */
    val elementList: List<ArticleItem>
        get() {
            val list: MutableList<ArticleItem> = ArrayList()
            try {
                if (element != null) {
                    for (i in 0 until element!!.length()) {
                        // Entries that are not JSON objects are skipped without error.
                        val jo = element!!.optJSONObject(i)
                        if (jo != null) {
                            val item = ArticleItem.parse(jo)
                            if (componentItem != null) {
                                // The switches are built only once per component; later items and
                                // later reads reuse the stored mShowSwitch.
                                if (componentItem!!.mShowSwitch == null && componentItem!!.orginDataObject != null) {
                                    val showSwitch = componentItem!!.orginDataObject.optJSONObject("show_switch")
                                    if (showSwitch != null) {
                                        componentItem!!.mShowSwitch = ShowSwitch()
                                        if (componentItem != null && componentItem!!.mShowSwitch != null) {
                                            // Each flag is true only when its key equals 1; a
                                            // missing key counts as 0. For example
                                            // {"show_hit_count":1} sets only allowShowHitCount to
                                            // true.
                                            componentItem!!.mShowSwitch.allowShowHitCount = (showSwitch.optInt("show_hit_count", 0) == 1)
                                        }
                                        if (componentItem != null && componentItem!!.mShowSwitch != null) {
                                            componentItem!!.mShowSwitch.allowShowInteractionCount = (showSwitch.optInt("show_interaction_count", 0) == 1)
                                        }
                                        if (componentItem != null && componentItem!!.mShowSwitch != null) {
                                            componentItem!!.mShowSwitch.allowShowPublishDate = (showSwitch.optInt("show_publish_date", 0) == 1)
                                        }
                                        if (componentItem != null && componentItem!!.mShowSwitch != null) {
                                            componentItem!!.mShowSwitch.allowShowSource = (showSwitch.optInt("show_source", 0) == 1)
                                        }
                                        if (componentItem != null && componentItem!!.mShowSwitch != null) {
                                            componentItem!!.mShowSwitch.allowShowComment = (showSwitch.optInt("show_comment", 0) == 1)
                                        }
                                    }
                                }
                                // Used when the component has no "show_switch" object: every flag
                                // is copied from GlobalSwitch.
                                if (componentItem!!.mShowSwitch == null) {
                                    if (componentItem != null) {
                                        componentItem!!.mShowSwitch = ShowSwitch()
                                    }
                                    if (componentItem != null && componentItem!!.mShowSwitch != null) {
                                        componentItem!!.mShowSwitch.allowShowHitCount = GlobalSwitch.allowShowHitCount
                                    }
                                    if (componentItem != null && componentItem!!.mShowSwitch != null) {
                                        componentItem!!.mShowSwitch.allowShowInteractionCount = GlobalSwitch.allowShowInteractionCount
                                    }
                                    if (componentItem != null && componentItem!!.mShowSwitch != null) {
                                        componentItem!!.mShowSwitch.allowShowPublishDate = GlobalSwitch.allowShowPublishDate
                                    }
                                    if (componentItem != null && componentItem!!.mShowSwitch != null) {
                                        componentItem!!.mShowSwitch.allowShowSource = GlobalSwitch.allowShowSource
                                    }
                                    if (componentItem != null && componentItem!!.mShowSwitch != null) {
                                        componentItem!!.mShowSwitch.allowShowComment = GlobalSwitch.allowShowComment
                                    }
                                }
                                // All items share the same ShowSwitch instance as the component;
                                // items parsed while componentItem is null get none.
                                item.mShowSwitch = componentItem?.mShowSwitch
                            }
                            // Replaces whatever logo ArticleItem.parse set with the raw "logo"
                            // string, which org.json's optString turns into "" when the key is
                            // absent.
                            item.logo = jo.optString("logo")
                            item.cmsCustomStyle = null
                            list.add(item)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }

    override fun isDetail(): Boolean {
        return false
    }

    init {
        container = view.findViewById(R.id.container)
        // With a null layoutId the container stays empty; otherwise the layout is inflated and
        // attached to it.
        if(layoutId != null) {
            LayoutInflater.from(view.context).inflate(layoutId, container, true)
        }
    }
}
