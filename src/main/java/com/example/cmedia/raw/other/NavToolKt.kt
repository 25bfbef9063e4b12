/*
 * Extension functions on EditColumnViewX that build, display and save the channel lists of a
 * column editor. initData merges the catalog items with the channels read from dao, then splits
 * them by show into userChannelList and otherChannelList. setAdapters reads those lists to build
 * the drag adapter and one ChannelView per category, grouping the other channels by tag_name in
 * channelMap. saveChannel writes the adapter list, the channelMap groups and the hidden channels
 * back through dao and sets a flag in MMKV. closeProcess runs saveChannel on a background thread
 * and then notifies mChangeListener.
 */
@file:JvmName("NavToolKt")
package com.example.cmedia.raw.other

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.example.cmedia.R
import com.tencent.mmkv.MMKV
import org.jetbrains.anko.doAsync

/**
 * Does nothing when mCatalogItems is null or dao yields no list; it appends to userChannelList and
 * otherChannelList without clearing them, so a second call duplicates entries.
 */
fun EditColumnViewX.initData(mCatalogItems : List<CatalogItem>?) {
    mCatalogItems?.run {
        this@initData.mCatalogItems = this
        val reultData = dao?.getChannelList()
        // Rebuilds from scratch when the stored list is empty or the MMKV flag is unset; every
        // catalog item then becomes a channel whose show comes from buildShow.
        if ((reultData != null && reultData.isEmpty()) || !MMKV.defaultMMKV().getBoolean("EDIT_NAV_KEY", false)) {//获取空数据，第一时间加载默认数据
            reultData?.clear()
            forEachIndexed { _, bean ->
                if (bean.tag_name.isNullOrEmpty()) {
                    // A blank tag name is normalized to "" on the catalog item itself, so the
                    // channel never gets a null tag name.
                    bean.tag_name = ""
                }
                reultData?.add(NavChannel(bean.id, bean.name, bean.tag_name, bean.snavigate_type ,  buildShow(bean)))
            }
        } else {//获取到旧数据,新旧数据比对更新，
            // Merge path, matched by id: a stored channel takes the catalog's name, tag_name and
            // snavigate_type but keeps its show, except that snavigate_type 1 forces show to 1.
            // E.g. stored [A(show 0), B] with catalog [A(type 1), C] gives A with show 1 and C
            // appended, and the loop below removes B.
            forEach { catalogItem->
                var needAdd = true
                reultData?.forEach { item->
                    if (catalogItem.id == item.id ) {
                        needAdd = false
                        item.name = catalogItem.name
                        if (catalogItem.tag_name.isNullOrEmpty()) {
                            catalogItem.tag_name = ""
                        }
                        item.tag_name = catalogItem.tag_name
                        item.snavigate_type = catalogItem.snavigate_type
                        if (catalogItem.snavigate_type == 1) {//子栏目，显示在上方
                            item.show = 1
                        }

                    }
                }
                if (needAdd  && reultData != null) {//如果数据有新增
                    reultData.add(NavChannel(catalogItem.id, catalogItem.name, catalogItem.tag_name ?: "", catalogItem.snavigate_type, buildShow(catalogItem)))
                }
            }

            // Drops stored channels whose id is not in the catalog; removal goes through the
            // iterator so the list is not modified behind the loop.
            reultData?.iterator()?.run {//删除多余数据
                val iterator = this
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val size = mCatalogItems.size
                    var needRemove = true
                    for (index in 0..size - 1) {
                        if (mCatalogItems[index].id == item.id) {
                            needRemove = false
                            break
                        }
                    }
                    if (needRemove) {
                        iterator.remove()
                    }
                }
            }
        }
        // Channels with show 1 go to the user's list, and channels with any other value go to the
        // pool the user can add from.
        reultData?.forEach { resultData_item->
            if (resultData_item.show == 1) {
                userChannelList.add(resultData_item)
            }else {
                otherChannelList.add(resultData_item)
            }
        }
    }
}

/**
 * Needs initData to have filled userChannelList and otherChannelList first.
 */
fun EditColumnViewX.setAdapters() {
            userAdapter = DragAdapterX(mContext, userChannelList)
            userAdapter.setOnExchangeListner(object :DragAdapterX.OnExchangeListner {
                override fun onChanged(result: Boolean) {
                    // The result of the adapter's exchange callback is copied into the IS_EDITING
                    // flag.
                    MMKV.defaultMMKV().putBoolean("IS_EDITING", result)
                }

            })
            userAdapter.setOnDeleteListener(this@setAdapters)

            val channel_list = MMKV.defaultMMKV().getString("CHANNEL_LIST" ,"")
            // temp is the same list object as categoryList, so the parsed JSON categories are
            // appended to categoryList itself and pile up if this runs again.
            val temp = categoryList
            if (!TextUtils.isEmpty(channel_list)) {
                temp.addAll(JSON.parseArray(channel_list, NavigateTagBean.DataBean.MetaBean::class.java))
            }
            temp.forEach {
                // Each category name gets an empty group; a repeated name replaces its group
                // before any channel is added.
                channelMap.put(it.name, ArrayList())
            }

            otherChannelList.forEach {
                // A channel whose tag_name matches no category name goes into no group and so
                // appears in no ChannelView.
                channelMap[it.tag_name]?.let { channelList ->
                    channelList.add(it)
                }
            }

            userGridView.setOnItemClickListener(this@setAdapters)

            for (channelId in temp) {
                var channelView = ChannelView(mContext)
                channelView.setChannelName(channelId.name)
                // The cast cannot meet a missing key, because every name in temp was given a list
                // above.
                channelView.setGridData(mContext, channelMap[channelId.name] as ArrayList<NavChannel>)
                channelView.setUserAdapter(userAdapter)
                channelView.setUserGridView(userGridView)
                channelView.setEditColumnView(this@setAdapters)
                mChannelViewMap[channelId.name] = channelView
                var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params?.topMargin = context.resources.getDimensionPixelSize(R.dimen.dimen10)
                mRootParentView.addView(channelView, params)
            }
        }

/**
 * Marks every channel in the user adapter as shown (show = 1) and stores them with the removed
 * ones (show = 0).
 */
fun EditColumnViewX.saveChannel() {
    val temp :MutableList<NavChannel> = ArrayList()
    userAdapter.channelList.forEach {
        it.show = 1
    }

    userAdapter.channelList.run {
        temp.addAll(this)
    }
    for (entry in channelMap.entries) {
            temp.addAll(entry.value)
            }
    // channels the user removed (show = 0) are kept, so that they can be added back
    otherChannelList.forEach { other ->
        if (other.show == 0 && temp.none { it.id == other.id }) {
            temp.add(other)
        }
    }
    // The stored table is cleared before the insert, so any channel absent from temp is dropped
    // from storage.
    dao?.deleteAllChannel()
    dao?.insertChannel(*temp.toTypedArray())
    MMKV.defaultMMKV().putBoolean(XKey.EDIT_NAV_KEY, true)
            }

fun EditColumnViewX.closeProcess() {
    // saveChannel runs off the calling thread through Anko doAsync. reultData is read into a local
    // after saving, and the change listener is called through post rather than from the background
    // thread.
    doAsync {
        saveChannel()
        val reultData = reultData
        post{
            mChangeListener.onChange(reultData)
        }
    }

}

/**
 * Returns 1 (user list) for the item whose id equals parentNid or whose snavigate_type is 1 or 2,
 * and 0 otherwise; e.g. type 3 with a different id yields 0.
 */
private fun EditColumnViewX.buildShow(catalog: CatalogItem): Int =
        if( catalog.id == parentNid ){
            1
        }else if ( catalog.snavigate_type == 1 || catalog.snavigate_type == 2){
            //正常的子栏目，或者收纳子栏目
            1
        }else {
            0
        }
