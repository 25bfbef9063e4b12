package com.example.cmedia.raw.other

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

/**
 * Lists public-number authors with avatar and name, and opens an author's detail screen on tap.
 */
class SpiderAdapter(val context: Context) : RecyclerView.Adapter<SpiderHolder>() {
    /**
     * Callers fill this list directly; the adapter has no method that changes it or notifies.
     */
    val data: MutableList<PublicNumber> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpiderHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.component_49item, parent, false)
        return SpiderHolder(inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SpiderHolder, position: Int) {
        val publicNumber = data[position]
        load(holder.spiderAvatar, publicNumber.userImage)
        holder.spiderName.setText(publicNumber.userName)
        // The listener is set on every bind and captures that row's item, so a recycled view opens
        // the author it now shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                MediaAuthorDetailActivity.start(context, publicNumber.userId)
            }
        })
    }
}
