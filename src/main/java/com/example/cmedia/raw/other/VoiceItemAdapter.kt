/*
 * Shows a list of helper items in one of two row layouts: plain-text rows hold only the item's
 * text, and all other items are bound through a card holder.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class VoiceItemAdapter(context: Context) : BaseRecyclerAdapterX<HelperDataItem>(context) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // View type 1 comes from getItemViewType for TxtItem entries. Every other type gets the card
    // layout.
    return if (viewType == 1) PureTxtHolder(inflate(R.layout.asr_say_words, parent))
    else CardItemHolder(inflate(R.layout.asr_voice_card_item, parent))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The base adapter's binding runs first, and the holder-specific binding follows.
    super.onBindViewHolder(holder, position)
    when (holder) {
      is PureTxtHolder -> holder.sayWord.text = getItem(position).text
      is CardItemHolder -> holder.updateData(getItem(position))
    }
  }

  override fun getItemViewType(position: Int): Int {
    // Only TxtItem maps to 1. Other helper types keep the base adapter's view type and so fall to
    // the card holder.
    return if (getItem(position).helperType == HelperType.TxtItem) 1 else super.getItemViewType(
      position
    )
  }
}
