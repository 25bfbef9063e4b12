package com.example.cmedia.raw.other

import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.databinding.TxqcVideoliveChannelProgramBinding

/**
 * A programme row of a live channel's list, over its data binding.
 */
class TxqcVideoliveChannelProgramHolder(val binding: TxqcVideoliveChannelProgramBinding) :
    RecyclerView.ViewHolder(binding.root)
