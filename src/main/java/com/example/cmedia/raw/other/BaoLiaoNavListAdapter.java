/*
 * Shows a list of BaoNiaoListItem, each with a title, a three-column media grid and a "more" menu.
 * Row taps go to the inherited itemClickListener. The more button records its row in
 * currentClickMorePosition and opens a SimpleBottomSheetDialog. That dialog's three options (block
 * the person, block the item, report) are answered by simpleBtmItemClickListener, with the item as
 * tag data. stopPlay halts videoListPlayerUtil when one is set.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of tip-offs (BaoNiaoListItem): title, media grid and a "more" menu (block the person,
 * block the item, report) that answers through simpleBtmItemClickListener with the item as tag;
 * currentClickMorePosition is the row whose menu was opened.
 */
public class BaoLiaoNavListAdapter extends BaseRecyclerAdapter<BaoNiaoListItem> {
    public VideoListPlayerUtil videoListPlayerUtil;
    public SimpleBottomSheetDialog.ItemClickListener simpleBtmItemClickListener;
    /**
     * This is -1 until a menu has been opened. After that it stays at the last row whose menu
     * opened, even once the dialog has closed.
     */
    public int currentClickMorePosition = -1;

    public BaoLiaoNavListAdapter(Context context, List<BaoNiaoListItem> data) {
        // A null list is replaced by an empty one, so item access never starts from null.
        super(data != null ? data : new ArrayList<>(), context);
    }

    public VideoListPlayerUtil getVideoListPlayerUtil() {
        return videoListPlayerUtil;
    }

    public void setVideoListPlayerUtil(VideoListPlayerUtil videoListPlayerUtil) {
        this.videoListPlayerUtil = videoListPlayerUtil;
    }

    public SimpleBottomSheetDialog.ItemClickListener getSimpleBtmItemClickListener() {
        return simpleBtmItemClickListener;
    }

    public void setSimpleBtmItemClickListener(SimpleBottomSheetDialog.ItemClickListener listener) {
        this.simpleBtmItemClickListener = listener;
    }

    public int getCurrentClickMorePosition() {
        return currentClickMorePosition;
    }

    /** Stops the list's playing video, if a player is attached. */
    public void stopPlay() {
        // Without a player attached, this does nothing.
        if (videoListPlayerUtil != null) {
            videoListPlayerUtil.stopPlay();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.baoliao_nav_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        BaoNiaoListItem item = getItem(position);
        itemHolder.title.setText(item.getTitle());
        // Null media becomes an empty grid, so a recycled row does not keep the previous item's
        // pictures.
        itemHolder.mediaAdapter.setData(item.getMedias() != null ? item.getMedias() : new ArrayList<>());
        itemHolder.mediaAdapter.notifyDataSetChanged();
        itemHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at click time, so a row that has moved since binding still
                // reports where it is now.
                itemClickListener.onItemClick(itemHolder.getAdapterPosition(), true, this);
            }
        });
        itemHolder.more.setOnClickListener(v -> {
            currentClickMorePosition = itemHolder.getAdapterPosition();
            // The listener is passed in when the button is pressed, so setting it later does not
            // reach a dialog that is already open.
            SimpleBottomSheetDialog dialog = new SimpleBottomSheetDialog(context, simpleBtmItemClickListener);
            dialog.setTagData(item);
            // The labels come from string resources, so their wording follows the app's resources
            // for the current language.
            dialog.show(new String[]{context.getString(R.string.baoliao_block_people),
                    context.getString(R.string.baoliao_block_item), context.getString(R.string.baoliao_report)});
        });
    }

    /**
     * The holder is an inner, non-static class, so it can use the adapter's context to build its
     * grid. Each row gets its own grid adapter once, and it is reused on every bind.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView more;
        final BaoLiaoListGridAdapter mediaAdapter;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.baoliao_item_title);
            more = itemView.findViewById(R.id.baoliao_item_more);
            RecyclerView medias = itemView.findViewById(R.id.baoliao_item_medias);
            // Media are laid out three to a row.
            medias.setLayoutManager(new GridLayoutManager(context, 3));
            mediaAdapter = new BaoLiaoListGridAdapter(context, 3);
            medias.setAdapter(mediaAdapter);
        }
    }
}
