/*
 * Adapter for the author-menu list with two row kinds. Items of type 5 report view type 1 and get
 * a ShanShiPinAuthorItemHolder that receives the play listener. Other items use MViewHolder, which
 * is filled from the item's title, date and logo. The adapter registers itself as the item click
 * listener, so a tap builds an ArticleItem from the row and opens it.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class ZiMeiTiMenuItemFragmentListAdapter(context: Context, var playerListener: PlayClickListener? = null) : BaseRecyclerAdapterX<IMenuItemList>(context), BaseRecyclerAdapter.ItemClickListener {

	init {
		// Registering itself routes row taps to onItemClick below.
		itemClickListener = this
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		var newContent = R.layout.zimeiti2_adapter_lefttxt_rigntimg_item
		// View type 1 comes only from getItemViewType, for items whose type is 5.
		return if (viewType == 1) {
			val view = inflate(R.layout.shanshipin_authorpage_listitem, parent)
			ShanShiPinAuthorItemHolder(view, playerListener)
		} else {
			var v: View = inflate(newContent, parent)
			val vh: MViewHolder = MViewHolder(v)

			vh
		}
	}

	override fun onItemClick(position: Int, isFromAdaptor: Boolean, adapter: BaseRecyclerAdapter<*>) {
		Log.w("APPTAG", "onItemClick")
		// The fresh ArticleItem copies type, id, url, title and logo from the row; summary also
		// takes the title. It is opened with an empty CatalogItem.
		val tmp = ArticleItem()
		tmp.type = getItem(position).type
		tmp.id = getItem(position).id
		tmp!!.url = this.getItem(position).url
		tmp!!.title = this.getItem(position).title
		tmp!!.logo = this.getItem(position).logo
		tmp!!.summary = this.getItem(position).title
		NewsItemClickUtils.OpenItemNewsHandle(context, tmp.type, tmp, CatalogItem())
	}

	override fun getItemViewType(position: Int): Int {
		// With no items the base class decides; otherwise type 5 maps to 1 and every other type
		// keeps the base view type.
		return if (itemCount > 0){
			if (getItem(position).type ==5){
				1
			}else{
				super.getItemViewType(position)
			}
		}else{
			super.getItemViewType(position)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		super.onBindViewHolder(holder, position)
		if (holder is MViewHolder) {

			var cur: IMenuItemList = getItem(position)
			holder.mPublishTime.text = cur.publishDate_format
			holder.mTitle.text = cur.title
			if (this.getItem(position).type == 2) {
				holder.photoFlag.visibility = View.VISIBLE
				// For example, image_counts 3 shows "3图".
				holder.photoNumb.text = this.getItem(position).image_counts.toString() + "图"
			} else if (this.getItem(position).type == 5) {

				// For type 5 the publish time is re-anchored: it starts at the logo's start, sits
				// dimen10 below the logo, and takes its width from these constraints.
				val parent = holder.mPublishTime.parent as ConstraintLayout
				val set = ConstraintSet()
				set.connect(holder.mPublishTime.id, ConstraintSet.START, holder.mLogo.id, ConstraintSet.START)
				set.connect(holder.mPublishTime.id, ConstraintSet.TOP, holder.mLogo.id, ConstraintSet.BOTTOM, context.resources.getDimensionPixelSize(R.dimen.dimen10))
				set.constrainHeight(holder.mPublishTime.id, ConstraintSet.WRAP_CONTENT)
				set.constrainWidth(holder.mPublishTime.id, ConstraintSet.MATCH_CONSTRAINT)
				set.applyTo(parent)

			} else {
				// The photo badge is hidden for types other than 2 and 5.
				holder.photoFlag.visibility = View.GONE
			}
			holder.mLogo.scaleType = ImageView.ScaleType.CENTER_CROP
			load(holder.mLogo, cur.logo)
			holder.mPublishTime.visibility = View.VISIBLE
		}else if (holder is ShanShiPinAuthorItemHolder) {
			// The holder fills itself from the raw item at this position.
			holder.setData(data.get(position))
		}
	}
}
