/*
 * Lists Catalog entries as rows with a checkbox and keeps a single selection. Tapping a row or its
 * checkbox stores that item in selected, redraws every row so only the matching one shows checked,
 * then reports it to listener. The owner fills data and must notify the adapter of changes itself.
 */
package com.example.cmedia.raw.other

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class BaoLiaoLanMuAdapter(val listener: OnLanMuSelected) :
    RecyclerView.Adapter<BaoLiaoLanMuHolder>() {
    var selected: Catalog? = null
    val data = mutableListOf<Catalog>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaoLiaoLanMuHolder {
        var inflater = LayoutInflater.from(parent.context).inflate(R.layout.bl_lanmu_item, parent, false);
        return BaoLiaoLanMuHolder(inflater)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaoLiaoLanMuHolder, position: Int) {
        val item = data.get(position)
        holder.title.setText(item.name)
        // Matching uses Catalog equality; while selected is null, as before any tap, no row is
        // checked.
        holder.checkBox.setChecked(item == selected)
        holder.itemView.setOnClickListener {
            selected = item;
            notifyDataSetChanged()
            listener.onLanMuSelected(selected)
        }

        holder.checkBox.setOnClickListener {
            selected = item;
            notifyDataSetChanged()
            listener.onLanMuSelected(selected)
        }
    }
}
