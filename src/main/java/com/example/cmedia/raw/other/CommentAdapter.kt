/*
 * Feeds a RecyclerView a mixed list of comments, replies, a "view all replies" tag and
 * more-replies rows. getItemViewType picks a type number from each item's class.
 * onCreateViewHolder maps that number to a layout and holder class. onBindViewHolder hands each
 * holder the adapter-wide settings and the item cast back to its class. The shared commentInvoker
 * reports comment deletions with toasts and EventBus events.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

import org.greenrobot.eventbus.EventBus

class CommentAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RefreshAdapter {
    /**
     * Holds items of several classes; their class alone decides the row type, so any unlisted
     * class is treated as a more-replies row.
     */
    var dataList: MutableList<Any> = ArrayList()
    var commentReplyListener: CommentReplyListener? = null // 评论/回复监听
    var isReplyDetail = false
    var isReplyListHeader = false
    var articleId: String? = null
    var uuid: String? = null
    var newsTitle: String? = null
    var mShareUrl: String? = null
    var mShareViewHolder: ShareViewHolder? = null
    var isSpider = false
    var microLive = false
    var componentWidget = -1
    var type = 1
    /**
     * Declared above the init block so it is already loaded when init reads is_area and area_type.
     */
    private var serverInfo: AppFactoryGlobalConfig.ServerAppConfigInfo =
        AppFactoryGlobalConfig.getAppServerConfigInfo(context)
    /**
     * Stays null unless the server config enables areas with a non-blank area_type.
     */
    var areaTypes: Array<String>? = null

    private var pressCommentShowDialog: PressCommentShowDialog? =
        null // 长按对评论进行复制/举报弹框
    private var commentInvoker: UpvoteCommentDataInvoker? = null //点赞、删除评论调用类

    init {
        if (serverInfo.is_area == 1) {
            if(serverInfo.area_type?.isNotBlank() == true)
                // A comma-separated config string becomes one array element per segment.
                areaTypes = serverInfo.area_type.split(",").toTypedArray()
        }

        pressCommentShowDialog = PressCommentShowDialog(context)

        // The one invoker is shared by every holder, so each deletion result comes back through
        // this callback.
        commentInvoker = UpvoteCommentDataInvoker(object : DataInvokeCallBack<BaseMessageReciver> {
            override fun success(data: BaseMessageReciver) {
                if (data.state) {
                    ToastUtil.show(context, "删除成功")
                    EventBus.getDefault().post(OnCommentUpdate())
                    // OnCommentRemove is posted only when the host flagged this adapter as a
                    // reply-list header; the flag is then cleared, so it applies to one successful
                    // deletion.
                    if (isReplyListHeader){
                        EventBus.getDefault().post(OnCommentRemove())
                    }
                    isReplyListHeader =false
                } else {
                    ToastUtil.show(
                        context,
                        if (TextUtils.isEmpty(data.message)) "未知错误" else data.message
                    )
                }
            }

            override fun fault(data: Any) {
                ToastUtil.show(context, "删除失败")
            }
        })
    }


    /**
     * The viewType numbers must match getItemViewType and getLayout; any number other than 1–3
     * falls through to a more-replies row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = if (viewType == 1){
            CommentHolder(LayoutInflater.from(context).inflate(getLayout(1), parent, false))
        }else if (viewType == 2){
            ReplyHolder(LayoutInflater.from(context).inflate(getLayout(2), parent, false))
        }else if (viewType == 3){
            ReplyAllTagHolder(LayoutInflater.from(context).inflate(getLayout(3), parent, false))
        }else{
            MoreReplyHolder(LayoutInflater.from(context).inflate(getLayout(4), parent, false))
        }
        return holder
    }

    override fun getItemCount(): Int {
        var count = 0
        count += dataList.size
        return count
    }

    /**
     * The casts depend on getItemViewType having given this position the matching holder type. A
     * ReplyAllTag row (type 3) gets no data binding here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentHolder) {
            holder.articleId = articleId
            holder.uuid = uuid
            // Comment and reply holders get the same shared settings, including the single
            // long-press dialog and invoker instances.
            holder.setBaseInfo(
                this,
                serverInfo,
                pressCommentShowDialog,
                commentReplyListener,
                mShareViewHolder,
                commentInvoker,
                areaTypes,
                newsTitle,
                mShareUrl,
                microLive,
                isSpider,
                componentWidget
            )
            holder.setData(dataList[position] as NewsCommentItem)
        } else if (holder is ReplyHolder) {
            holder.setBaseInfo(
                this,
                serverInfo,
                pressCommentShowDialog,
                commentReplyListener,
                mShareViewHolder,
                commentInvoker,
                areaTypes,
                newsTitle,
                mShareUrl,
                microLive,
                isSpider,
                componentWidget
            )
            // Passed only to replies, so they can render differently in a reply-detail screen.
            holder.setPrivateInfo(isReplyDetail)
            holder.setData(dataList[position] as ReplyCommentItem)
        } else if (holder is MoreReplyHolder) {
            holder.articleId = articleId
            // The more-replies holder receives type, which defaults to 1, instead of the full
            // base-info set.
            holder.setData(
                dataList[position] as MoreReplyItem,
                newsTitle,
                mShareUrl,
                isSpider,
                microLive,
                type
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val o = dataList[position]
        return if (o is NewsCommentItem) {
            1
        } else if (o is ReplyCommentItem) {
            2
        } else if (o is ReplyAllTag) {
            3 //查看全部回复标题
        } else {
            4
        }
    }

    private fun getLayout(viewType: Int): Int {
        var layoutRes = 0
        when (viewType) {
            1 -> layoutRes = R.layout.item_comment_1
            2 -> layoutRes = R.layout.item_comment_2
            3 -> layoutRes = R.layout.item_comment_reply_tag
            else -> layoutRes = R.layout.item_comment_3
        }
        return layoutRes
    }

    override fun onRefreshData() {
        // Rebinds every row, since no position range is tracked.
        notifyDataSetChanged()
    }

    override fun isReplyListHeader(header: Boolean) {
        // Read by the delete callback above to decide whether to post OnCommentRemove.
        isReplyListHeader = header
    }
}
