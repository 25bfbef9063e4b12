/*
 * Shows the politics list in a RecyclerView, choosing a holder for each row from the item's
 * contentType and handing the item plus the navigation callback to any holder that implements
 * IPoliticsItemHolder. A row click opens the detail screen for that item and, when a user is
 * logged in, uploads a history record through a lazily created HistoryInvoker. The fromUserCenter
 * flag and authorId are shared state read at holder creation and at click time, so they should be
 * set before the list is shown.
 */
package com.example.cmedia.raw.other

import com.fenralia.app.user.utils.LogUtil
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

/**
 * navigate is passed to every bound holder and to the detail screen; style is applied only to the
 * top search nav holder when it is created.
 */
class PoliticsListAdapter(context: Context, var navigate: ICatalogNav, var style: Int) :
    BaseRecyclerAdapterX<IPoliticsListItem>(context) {

    /**
     * Created on the first click and reused for later clicks.
     */
    var historyInvoker: HistoryInvoker? = null


    /**
     * 作者id
     */
    var authorId: String? = ""

    /**
     * Read in onCreateViewHolder, so holders created before a change keep the value they were
     * built with.
     */
    var fromUserCenter = false


    /**
     * Types 2, 3 and 4 get dedicated holders; any other value, for example 0 or 1, falls through
     * to the base item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                inflate(R.layout.politics_list_picitem, parent).let {
                    PoliticsListRichMediaHolder(it, fromUserCenter)
                }
            }

            3 -> {
                val holder = PoliticsListItemTopSearchNavHolder.newInstance(parent)
                holder.setTopNav(style)
                holder
            }

            4 -> {
                PoliticsListItemEmptySearchHolder.newInstance(parent)
            }

            else -> {
                PoliticsListItemHolderBase(
                    inflate(R.layout.politics_list_baseitem_cp, parent),
                    fromUserCenter
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Holders that do not implement the interface are left without data here.
        if (holder is IPoliticsItemHolder) {
            (holder as IPoliticsItemHolder)
                .updateData(getItem(position), navigate)
        }
    }

    /**
     * The item's contentType is the view type, so an item with contentType 3 is drawn by the top
     * search nav holder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).contentType
    }


    override fun onClick(v: View) {
        super.onClick(v)

        // A missing tag gives position 0, so the click then opens the first item.
        val position = (v.getTag(R.id.recyclerItemTag) as Int?) ?: 0
        val item = getItem(position)

        PoliticsItemDetailActivity.startActivity(
            item.id,
            context,
            fromUserCenter,
            item.shareUrl,
            authorId,
            navigate
        )
        //上传足迹
        if (historyInvoker == null) {
            historyInvoker = HistoryInvoker()
        }
        val userInfo = UserInfo.getUserInfo(context!!)
        // The detail screen opens whether or not the user is logged in; only the history upload
        // depends on login.
        if (userInfo.isLogin) {
            val data = AddHistoryParamsData()
            // source is the number 20 and type is the string "20".
            data.source = 20
            data.source_id = item.id
            data.summary = item.content
            data.title = item.title
            data.type = 20.toString()
            data.url = item.shareUrl
            data.logo = ""
            if (historyInvoker != null) {
                historyInvoker!!.addHistory(
                    UserInfo.getUserInfo(context!!).userid,
                    data,
                    object : HistoryInvoker.AddHistoryCallback {
                        override fun onSuccess() {
                            LogUtil.e("添加成功")
                        }

                        // Upload failures are ignored and not retried.
                        override fun onError() {}
                    })
            }
        }
    }


}
