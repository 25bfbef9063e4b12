/*
 * RecyclerView holder that finds the sayWord TextView once, at construction, for reuse when
 * binding.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class PureTxtHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var sayWord: TextView = itemView.findViewById(R.id.sayWord)

}
