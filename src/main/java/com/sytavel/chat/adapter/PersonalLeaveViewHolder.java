/*
 * Holds public references to five views found by id in a row view, namely a number label, show_ll
 * with its show_iv icon, ll_list and a MyGridView, so an adapter can bind them without repeated
 * lookups.
 */
package com.sytavel.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.elvivia.lib_comview.view.selview.MyGridView;

public class PersonalLeaveViewHolder extends  RecyclerView.ViewHolder{
    public TextView number_tv;
    public LinearLayout show_ll;
    public ImageView show_iv;
    public LinearLayout ll_list;
    public MyGridView gridView;
    public PersonalLeaveViewHolder(@NonNull View itemView) {
        super(itemView);
        number_tv=itemView.findViewById(R.id.number_tv);
        show_ll=itemView.findViewById(R.id.show_ll);
        show_iv=itemView.findViewById(R.id.show_iv);
        ll_list=itemView.findViewById(R.id.ll_list);
        gridView=itemView.findViewById(R.id.gridView);
    }
}
