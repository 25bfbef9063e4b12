/*
 * Lists the pictures and videos picked for a tip-off, one cell each, with a thumbnail, an upload
 * progress label and a delete mark. setSelectList stores the list by reference and redraws every
 * row on each call. The delete mark hands its LocalMediaWithState to the OnDeleteListener, which
 * is left to change the list and set it again.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures and videos of a tip-off (baoliao) form: one cell each, with its upload
 * progress and a delete mark that hands the item to the OnDeleteListener.
 */
public class BaoLiaoAdapter extends RecyclerView.Adapter<BaoLiaoAdapter.MediaHolder> {
    private final Context context;
    private final OnDeleteListener onDeleteListener;
    private List<LocalMediaWithState> selectList = new ArrayList<>();

    public BaoLiaoAdapter(Context context, OnDeleteListener onDeleteListener) {
        this.context = context;
        this.onDeleteListener = onDeleteListener;
    }

    public List<LocalMediaWithState> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<LocalMediaWithState> selectList) {
        // The list is stored as given, not copied, so changes made through getSelectList show on
        // the next redraw.
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaHolder(LayoutInflater.from(context).inflate(R.layout.baoliao_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
        LocalMediaWithState item = selectList.get(position);
        // The compressed file is shown when one exists; otherwise the original path is used.
        String path = item.getLocalMedia().isCompressed() ? item.getLocalMedia().getCompressPath() : item.getLocalMedia().getPath();
        Glide.with(context).load(path).into(holder.image);
        // A finished item hides the label. An unfinished one shows it only once progress passes 0:
        // for example, 0 stays hidden and 45 reads "45%".
        if (item.isState()) {
            holder.progress.setVisibility(View.GONE);
        } else {
            holder.progress.setVisibility(item.getProgress() > 0 ? View.VISIBLE : View.GONE);
            holder.progress.setText(item.getProgress() + "%");
        }
        // The item itself is captured, not its position, so the listener gets the right media even
        // if rows have shifted since binding.
        holder.delete.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return selectList == null ? 0 : selectList.size();
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView progress;
        final ImageView delete;

        MediaHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.media_image);
            progress = itemView.findViewById(R.id.media_progress);
            delete = itemView.findViewById(R.id.media_delete);
        }
    }
}
