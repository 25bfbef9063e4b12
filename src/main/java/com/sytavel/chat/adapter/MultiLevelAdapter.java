/*
 * Base RecyclerView adapter that shows a list of any item type in the chat_item_organization row
 * and hands taps back as the item itself. Subclasses only decide the text through getDisplayText,
 * while inflation, binding and click wiring stay here.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;

import java.util.List;

public abstract class MultiLevelAdapter<T> extends RecyclerView.Adapter<MultiLevelAdapter.ViewHolder> {

    Context context;
    List<T> items;
    /**
     * Called on every row tap with no null check, so it must be set when the adapter is built.
     */
    OnItemClickListener<T> clickListener;

    public MultiLevelAdapter(Context context, List<T> items, OnItemClickListener<T> clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the row's layout params while
        // leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_organization, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        // getDisplayText is called once per text view, so all three views show the same string and
        // the method runs three times per bind.
        holder.text.setText(getDisplayText(item));
        holder.total_tv.setText(getDisplayText(item));
        holder.total_all_tv.setText(getDisplayText(item));
        holder.itemView.setOnClickListener(v -> {
            clickListener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because there is no null guard here.
        return items.size();
    }

    protected abstract String getDisplayText(T item);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView arror_right;
        ImageView checked;
        TextView total_tv;
        TextView total_all_tv;
        View root_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            total_tv = itemView.findViewById(R.id.total_tv);
            total_all_tv = itemView.findViewById(R.id.total_all_tv);

            arror_right = itemView.findViewById(R.id.arror_right);
            checked = itemView.findViewById(R.id.checked);
            root_item = itemView.findViewById(R.id.root_item_organ);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
