/*
 * Adapter for the politics detail screen. It picks a view type for each item by the interface that
 * item implements, inflates the matching holder and binds it. Position 0 is always the title row.
 * Later items become reply or progress section headers, reply entries, progress steps or the raise
 * row. The navigate object supplies header text and is also passed to the reply and raise holders.
 * Each progress step is told whether it is the first or last of a run of consecutive progress
 * items.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class PoliticsDetailAdapter(context: Context, var navigate: ICatalogNav) : BaseRecyclerAdapterX<IPoliticsDetail>(context) {


    /**
     * Publisher id of the current politics item. It is copied into each reply holder at bind time,
     * so it must be set before rows are bound.
     */
    var currentPoliticsPublishUserId:String? ="";
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        // These codes are the ones returned by getItemViewType below.
        return when (viewType) {
            1 -> {
                val headView = inflate(R.layout.politics_detail_headtitle, parent)
                PoliticDetailTitleHolder(headView)
            }
            4,2 -> {
                // Type 4 is the reply header, labelled with the navigate identification. Type 2 is
                // the progress header, which uses the fixed word "办理" for politics types 4 and 5
                // (the values of TYPE_SHUJI_XINXIANG and TYPE_ZHUANYUAN_XINXIANG).
                val headString = if (viewType == 4) {
                    context.resources.getString(R.string.politics_reply_headtitle, navigate.getPolitics_identification())
                } else if (navigate != null && navigate.getPolitics_type() == 4){
                    context.resources.getString(R.string.politics_progress_headtitle, "办理")
                }else if(navigate != null && navigate.getPolitics_type() == 5){
                    context.resources.getString(R.string.politics_progress_headtitle, "办理")
                }
                else {
                    context.resources.getString(R.string.politics_progress_headtitle, navigate.getPolitics_identification())
                }
                val headView = inflate(R.layout.politics_detail_type_header, parent)
                PoliticsDetailTypeHeader(headView, headString)
            }
            5 -> {
                val headView = inflate(R.layout.politics_replyitem, parent)
                PoliticsReplyItemHolder(headView, true ,navigate)
            }
            3 -> {
                val headView = inflate(R.layout.politics_progressitem, parent)
                PoliticsProgressItemHolder(headView)
            }
            6 -> {
                val headView = inflate(R.layout.politics_raise, parent)
                PoliticsRaiseHolder(headView, navigate)
            }
            else -> {
                // Any other type gets a bare empty View, so the row still has a holder.
                object : RecyclerView.ViewHolder(View(context)) {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is PoliticDetailTitleHolder && getItem(position) is IPoliticsListItem) {
            holder.updateData(getItem(position) as IPoliticsListItem)
        }else if(holder is PoliticsReplyItemHolder && getItem(position) is IPoliticsReplyContent){
           holder.currentPoliticsPublishUserId = currentPoliticsPublishUserId
            holder.updateData(getItem(position) as IPoliticsReplyContent)
        }else if(holder is PoliticsProgressItemHolder && getItem(position) is IPoliticsProgress){
            // Example with items [title, header, step, step, step]: the step at 2 is first because
            // item 1 is not a progress item. The step at 4 is last because position+1 equals
            // itemCount 5. The step at 3 is neither.
            val isFirst = position == 0 || getItem(position - 1) !is IPoliticsProgress
            val isLast = position+1 >= itemCount|| getItem(position + 1) !is IPoliticsProgress
            holder.updateData(getItem(position) as IPoliticsProgress, isFirst, isLast)
        }else if(holder is PoliticsRaiseHolder){
            // Type 6 is only assigned to PoliticsAppRaise items, so this cast matches the holder
            // created for that type.
            holder.updateData(getItem(position) as PoliticsAppRaise)
        }

    }

    override fun getItemViewType(position: Int): Int {

        // Position 0 is the title row whatever its item is. The checks run in order, so an item
        // that implements several of these interfaces takes the first match.
        if(0 == position){
            return 1
        }else if(getItem(position) is IPoliticsReplyHeader){
            return 4
        }else if (getItem(position) is IPoliticsReplyContent){
            return 5
        }else if(getItem(position) is IPoliticsProgressHeader){
            return 2
        }else if(getItem(position) is IPoliticsProgress){
            return 3
        }else if(getItem(position) is PoliticsAppRaise){
            return 6
        }


        return super.getItemViewType(position)
    }
}
