/*
 * Wraps a given row view as a plain RecyclerView holder and adds no fields or binding logic of its
 * own.
 */
package com.example.cmedia.raw.other

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ReplyAllTagHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
