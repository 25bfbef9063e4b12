/*
 * Holds a row view's MyGridView, found once by id, so an adapter can fill it without looking it up
 * on each bind.
 */
package com.sytavel.chat.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.elvivia.lib_comview.view.selview.MyGridView;

public class PersonalViewHolder extends  RecyclerView.ViewHolder{
    public MyGridView gridView;
    public PersonalViewHolder(@NonNull View itemView) {
        super(itemView);
        gridView=itemView.findViewById(R.id.gridView);
    }
}
