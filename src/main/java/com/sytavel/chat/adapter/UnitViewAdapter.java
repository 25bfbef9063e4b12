/*
 * Shows Unit names in a RecyclerView, one chat_item_unit row each, and reports taps through
 * UnitClickListener. Each UnitViewHolder receives the same list reference, so its click handler
 * can look up the tapped unit by adapter position.
 */
package com.sytavel.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.bean.Unit;

import java.util.List;

public class UnitViewAdapter extends RecyclerView.Adapter<UnitViewHolder> {
    private List<Unit> units;
    private UnitClickListener listener;
    public UnitViewAdapter(List<Unit> units, UnitClickListener listener) {
         this.units  = units;
        this.listener = listener;
    }


    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {   View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_unit, parent, false);

        return new UnitViewHolder(view, units);
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, int position) {
        holder.bind(units.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // units must be non-null, because it is read directly here and in onBindViewHolder.
        return units.size();
    }

    public interface UnitClickListener {
        void onUnitClick(Unit unit);
    }
}
