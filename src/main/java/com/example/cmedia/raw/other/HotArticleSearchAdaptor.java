/*
 * Shows a ranked list of hot-search article titles, prefixing each title with its 1-based rank in
 * a color that sets the top three apart. onBindViewHolder fills the holder and attaches a click
 * listener. That listener reports the position to the inherited itemClickListener when one is set.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

public class HotArticleSearchAdaptor extends BaseRecyclerAdapter<SearchHotArticleItem> {

    public HotArticleSearchAdaptor(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_search, parent, false);
        return new HotArticleSearchAdaptor.Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, final int position) {
        HotArticleSearchAdaptor.Holder holder = (HotArticleSearchAdaptor.Holder) parent;
        holder.setData(getItem(position), position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position,false,HotArticleSearchAdaptor.this);
                }
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {

        /**
         * Title view looked up in the item_hot_search layout.
         */
        TextView tv_title;

        public Holder(View itemView) {
            super(itemView);

            tv_title =  Utility.findViewById(itemView,R.id.tv_title);
        }

        /**
         * Builds an HTML string of two font spans, the rank and then the title, and renders it
         * with Html.fromHtml. Positions 0, 1 and 2 each get their own rank color, and every later
         * position shares one. For example, position 4 yields "5." in the shared color followed by
         * the title.
         */
        public void setData(SearchHotArticleItem articleItem, int position) {
            String title;
           if (position == 0){
                title = "<font color=\"#f04837\" font-size=\"18px\">" + (position + 1) + ".</font><font color=\"#333333\" font-size=\"18px\">" + articleItem.title + "</font>";
               tv_title.setText(Html.fromHtml(title));
            } else if (position == 1){
               title = "<font color=\"#f08537\" font-size=\"18px\">" + (position + 1) + ".</font><font color=\"#333333\" font-size=\"18px\">" + articleItem.title + "</font>";
               tv_title.setText(Html.fromHtml(title));
            } else if (position == 2){
               title = "<font color=\"#f4c91b\" font-size=\"18px\">" + (position + 1) + ".</font><font color=\"#333333\" font-size=\"18px\">" + articleItem.title + "</font>";
               tv_title.setText(Html.fromHtml(title));
            } else {
                title = "<font color=\"#b1b1b1\" font-size=\"18px\">" + (position + 1) + ".</font><font color=\"#333333\" font-size=\"18px\">" + articleItem.title + "</font>";
            }
            // Renders the built string for every position, including positions past 2, whose
            // branch builds the string without setting it.
            tv_title.setText(Html.fromHtml(title));
        }
    }
}
