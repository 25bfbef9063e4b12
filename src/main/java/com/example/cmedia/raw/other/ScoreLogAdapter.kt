/*
 * A RecyclerView adapter that shows score log rows, each with an icon, a title, a time and a score
 * text. setData replaces the list and addData appends to it; both redraw every row through
 * notifyDataSetChanged. Each holder looks up its four views once, when it is created.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class ScoreLogAdapter(val context:Context) : RecyclerView.Adapter<ScoreLogAdapter.ScoreLogHolder>() {
    /**
     * The adapter keeps its own list; incoming lists are copied into it, not kept.
     */
    private var datas = mutableListOf<ScoreLogMeta>()
    fun setData(datas: ArrayList<ScoreLogMeta>) {
        this.datas.clear()
        // Clearing first and then delegating means only one change notification is sent.
        addData(datas)
    }

    fun addData(datas: ArrayList<ScoreLogMeta>) {
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreLogHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_study_score_log, parent, false)
        return ScoreLogHolder(itemView)
    }

    override fun getItemCount() = datas.size
    
    override fun onBindViewHolder(holder: ScoreLogHolder, position: Int) {
        val meta = datas[position]
        // The title shows the consumption field, while the score column shows limit.
        holder.scoreTitle.text = meta.consumption
        holder.scoreTime.text = meta.date
        holder.mScore.text = meta.limit
        load(holder.scoreTypeImage, meta.icon)
    }

    inner class ScoreLogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val scoreTypeImage = itemView.findViewById<ImageView>(R.id.scoreTypeImage)
        val scoreTitle = itemView.findViewById<TextView>(R.id.scoreTitle)
        val scoreTime = itemView.findViewById<TextView>(R.id.scoreTime)
        val mScore = itemView.findViewById<TextView>(R.id.mScore)
    }
}
