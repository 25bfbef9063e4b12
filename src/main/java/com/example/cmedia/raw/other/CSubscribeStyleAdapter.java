package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

/**
 * The authors of a subscribe component, side by side: widget 16 shows small cards, 17 (and
 * 999917) larger cards; for 999917 an empty record at the end is the "more" card. A tap on a card
 * goes to onItemClickListener with the card's view; a tap on the "more" card with its icon.
 */
public class CSubscribeStyleAdapter extends BaseRecyclerAdapter<PageRecords> {

    private static final int TYPE_16 = 16;
    private static final int TYPE_17 = 17;
    private static final int TYPE_MORE = 18;

    public View.OnClickListener onItemClickListener;
    public ComponentItem component;

    public CSubscribeStyleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        int widget = component == null ? 0 : component.getWidget();
        if (widget == 999917 && position == getItemCount() - 1) {
            return TYPE_MORE;
        }
        return ComponentListItemStyleAdaptor.widgetOf(widget) == 16 ? TYPE_16 : TYPE_17;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_MORE) {
            Sub17MoreHolder holder = new Sub17MoreHolder(inflater.inflate(R.layout.cpt17_subscribe_more_item, parent, false));
            holder.getItemIcon().setOnClickListener(onItemClickListener);
            return holder;
        }
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_16) {
            holder = new Subscribe16StyleHolder(inflater.inflate(R.layout.cpt16_subscribe_item, parent, false));
        } else {
            holder = new Subscribe17StyleHolder(inflater.inflate(R.layout.cpt17_subscribe_item, parent, false));
        }
        holder.itemView.setOnClickListener(onItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Subscribe16StyleHolder) {
            ((Subscribe16StyleHolder) holder).setData(getItem(position));
        } else if (holder instanceof Subscribe17StyleHolder) {
            ((Subscribe17StyleHolder) holder).setData(position, getItem(position));
        }
    }
}
