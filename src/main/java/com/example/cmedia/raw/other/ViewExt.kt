/*
 * Adds Kotlin extensions for views: one gives a Spinner an adapter with custom layouts for the
 * closed and drop-down states, and one reports whether a RecyclerView is scrolled to its vertical
 * end.
 */
package com.example.cmedia.raw.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

fun <T> Spinner.showAdapter(data: List<T>) {
  adapter = object : ArrayAdapter<T>(context, R.layout.adapter_mytopactionbar_spinner, data) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
      var cview = convertView
      // Reuses a recycled row when one is given and inflates a new one only when convertView is
      // null.
      if (cview == null)
        cview = LayoutInflater.from(context)
          .inflate(R.layout.adapter_mytopactionbar_spinner_item, parent, false)
      // The text comes from each item's string form, so a null item displays as "null".
      cview?.findViewById<TextView>(R.id.spinner_textView)?.text = "${getItem(position)}"
      return cview
    }
  }
}


fun RecyclerView.isSlideToBottom(): Boolean {
  // Example: with extent 500, offset 1500 and range 2000, the sum is 2000, which is not less than
  // the range, so the result is true.
  return computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange()
}
