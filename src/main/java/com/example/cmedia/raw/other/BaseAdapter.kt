/*
 * Generic RecyclerView adapter base that keeps a nullable list, reports zero items while it is
 * null, and binds each position by handing the item, index and adapter to the holder. The holder
 * stores them and, once bound, forwards item clicks to the adapter's itemClickListener. Subclasses
 * create the holders.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseAdapter.BaseViewHolder<T>> {

    protected var layoutInflater: LayoutInflater

    /**
     * Assigning a list redraws everything; the adapter keeps the caller's list object itself.
     */
    var listData: ArrayList<T>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    constructor(context: Context): this(context, null)

    constructor(context: Context, list: ArrayList<T>?) {
        layoutInflater = LayoutInflater.from(context)
        this.listData = list
    }

    var itemClickListener: OnItemClickListener<T>? = null

    abstract class BaseViewHolder<D> : RecyclerView.ViewHolder {
        val tag = javaClass.simpleName
        var mAdapter: BaseAdapter<D>? = null
        var mData: D? = null
        /**
         * Stays -1 until the first bind, and clicks are ignored while it is -1.
         */
        var mPosition: Int = -1

        constructor(itemView: View): super(itemView) {
            // Forward item clicks to the adapter's click listener once bound
            itemView.setOnClickListener {
                if (mPosition != -1) {
                    mAdapter?.apply {
                        if (itemClickListener != null) {
                            @Suppress("UNCHECKED_CAST")
                            itemClickListener?.onItemClick(itemView, mPosition, mData as D, mAdapter!!)
                        }
                    }
                }
            }
        }

        open fun onBindViewHolder(position: Int, data: D, adapter: BaseAdapter<D>) {
            this.mData = data
            this.mAdapter = adapter
            this.mPosition = position
        }

    }

    /**
     * A null list adopts the given list object itself, otherwise the items are appended. The first
     * case redraws twice, because the setter also notifies.
     */
    fun addListData(list: ArrayList<T>) {
        if (listData == null)
            listData = list
        else if (listData != null) listData!!.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() : Int {
        return listData?.let {
            it.size
        } ?: 0;
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        // Called only for positions below getItemCount, which is 0 while listData is null.
        holder.onBindViewHolder(position, listData!![position], this)
    }


    interface OnItemClickListener<D> {
        fun onItemClick(clickView: View, position: Int, data: D, adapter: BaseAdapter<D>)
    }

}
