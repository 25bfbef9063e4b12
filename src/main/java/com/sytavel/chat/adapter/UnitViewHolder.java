/*
 * Holds one Unit row. bind sets the name and the current listener, and the click handler
 * registered in the constructor finds the tapped unit in the shared list by adapter position.
 */
package com.sytavel.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.bean.Unit;

import java.util.List;

public class UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView textView;

    UnitViewAdapter.UnitClickListener listener;

    List<Unit> units;

    public UnitViewHolder(View itemView, List<Unit> unit) {
        super(itemView);

        textView = itemView.findViewById(R.id.name);
        itemView.setOnClickListener(this);
        units = unit;
    }

    public void bind(Unit unit, UnitViewAdapter.UnitClickListener listener) {
        this.listener = listener;
        textView.setText(unit.getName());
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // NO_POSITION means the row was removed or a data change is still pending, so the tap is
        // dropped instead of indexing the list with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onUnitClick(units.get(position));
    }
}
