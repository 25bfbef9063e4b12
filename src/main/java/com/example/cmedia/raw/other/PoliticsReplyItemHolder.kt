/*
 * Binds one reply row: avatar, name, time, text, a nested list of sub-replies and an attached
 * picture grid. The constructor finds the views and wires the nested adapter. Only when fromDetail
 * is true does it attach clicks on the row, the view-all control and any sub-reply, and each of
 * these opens PoliticsReplyActivity for the reply stored under the R.id.recyclerItemData tag.
 * updateData runs on every bind and resets all fields, because holders are recycled between items.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

class PoliticsReplyItemHolder(itemView: View,var fromDetail:Boolean = false,var navigate:ICatalogNav) : RecyclerView.ViewHolder(itemView) {
    var rennaoke: ImageView
    var accountName: TextView
    var replyTime: TextView
    var replyTitle: TextView
    var replyList: RecyclerView
    var subReply: View
    var viewAll: View
    var replyListItemAdapter: ReplyListItemAdapter
    var richMediaHolder: PoliticsMediaTypeHolder

    /**
     * Compared with the logged-in user's id when opening the detail screen. The flag passed there
     * is true only when the two ids are equal.
     */
    var currentPoliticsPublishUserId:String?=""
    init {
        rennaoke = itemView.findViewById(R.id.rennaoke)
        accountName = itemView.findViewById(R.id.accountName)
        replyTime = itemView.findViewById(R.id.replyTime)
        replyTitle = itemView.findViewById(R.id.replyTitle)
        replyList = itemView.findViewById(R.id.replyList)
        subReply = itemView.findViewById(R.id.subReply)
        viewAll = itemView.findViewById(R.id.viewAll)
        replyListItemAdapter = ReplyListItemAdapter(itemView.context)
        richMediaHolder = PoliticsMediaTypeHolder(itemView, true )

        replyList.setLayoutManager(
            ViewUtils.generateRecyclerLinearLayoutManager(
                itemView.context,
                true
            )
        )
        replyList.setAdapter(replyListItemAdapter)
        // Both focus calls stop the nested list from taking focus, so it does not hold focus
        // inside the outer row.
        replyList.setFocusableInTouchMode(false);
        replyList.setFocusable(false);
        if (fromDetail) {
            val onClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // 打开回复详情
                    val data = itemView.getTag(R.id.recyclerItemData)
                    // The click does nothing unless the tag holds an IPoliticsReplyContent. Null
                    // ids are passed on as empty strings.
                    if (data is IPoliticsReplyContent) {
                        PoliticsReplyActivity.startActivity(
                            itemView.context,
                            data.id?:"",
                            data.replyedId?:"",
                            data.interactionId?:"",
                            UserInfo.getUserInfo(itemView.context).userid==currentPoliticsPublishUserId,
                            data.nickName,
                            navigate
                        )
                    }
                }
            }
            itemView.setOnClickListener(onClickListener)
            viewAll.setOnClickListener(onClickListener)
            // A tap on any sub-reply ignores its position and opens the same parent reply's
            // detail.
            replyListItemAdapter.setItemClickListener(object :
                BaseRecyclerAdapter.ItemClickListener {
                override fun onItemClick(
                    position: Int,
                    flag: Boolean,
                    any: BaseRecyclerAdapter<Any>
                ) {
                    onClickListener.onClick(itemView)
                }
            })
        }
    }

    fun updateData(data: IPoliticsReplyContent) {
        // 显示回复数据
        load(rennaoke, data.avatar)
        accountName.text = data.nickName
        replyTime.text = data.createTime_format
        replyTitle.text = data.content
        // A null or empty replyList hides the whole sub-reply block.
        if(data.replyList.isNullOrEmpty()){
            subReply.visibility = View.GONE
        }else{
            subReply.visibility = View.VISIBLE
            if (fromDetail) {
                viewAll.visibility = View.VISIBLE
            }
            // Example: in detail mode with 5 sub-replies, only indices 0–2 are shown and view-all
            // stays visible. With 3 or fewer, or outside detail mode, the full list is shown and
            // view-all is hidden. subList returns a view backed by the reply's own list.
            if (fromDetail && data.replyList!!.size > 3) {
                viewAll.visibility = View.VISIBLE
                replyListItemAdapter.data = data.replyList!!.subList(0,3)
            }else{
                viewAll.visibility = View.GONE
                replyListItemAdapter.data = data.replyList
            }
            replyListItemAdapter.notifyDataSetChanged()
        }

        // replyImage must be non-null here, because the !! throws on null.
        if (data.replyImage!!.mediaCount > 0) {
            richMediaHolder.picGrid.visibility = View.VISIBLE
            richMediaHolder.updateData(data.replyImage!!)
        } else {
            // 清空mediaHolder
            richMediaHolder.adapter.data.clear()
            richMediaHolder.adapter.notifyDataSetChanged()
            richMediaHolder.picGrid.visibility = View.GONE
        }
    }
}
