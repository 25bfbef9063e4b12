/*
 * Adapter for horizontally laid out topic cards built from ArticleItems. small_pic picks the card
 * layout and width, each bound view carries its ArticleItem as a tag, and a click opens that item
 * through NewsItemClickUtils under a catalog renamed to the component's sname.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

import java.util.List;

public class Component22Adapter extends BaseRecyclerAdapter<ArticleItem> implements View.OnClickListener {

    public CatalogItem catalogItem;
    public ComponentItem componentItem;
    /**
     * A value of 1 selects the small-picture layout at 38% of the screen width. Any other value
     * uses the regular layout at 85%.
     */
    private int small_pic = 0;

    public Component22Adapter(Context context) {
        super(context);
    }

    public Component22Adapter(List<ArticleItem> list, Context context) {
        super(list, context);

    }

    /**
     * Must be set before holders are created, because onCreateViewHolder reads it. Holders that
     * already exist keep their layout.
     */
    public void setSmall_pic(int small_pic) {
        this.small_pic = small_pic;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        HorionalTopicItemHolder resholder = null;

        if (small_pic == 1) {
            resholder = new HorionalTopicItemHolder(LayoutInflater.from(context).inflate(R.layout.cpt22_htopicstyleitem_small_pic, parent, false));
        } else {
            resholder = new HorionalTopicItemHolder(LayoutInflater.from(context).inflate(R.layout.cpt22_htopicstyleitem, parent, false));
        }
        resholder.isSmall = (small_pic == 1);
        resholder.itemView.setOnClickListener(this);
        return resholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HorionalTopicItemHolder tholder = (HorionalTopicItemHolder) holder;
        holder.itemView.setTag(getItem(position));
        tholder.setData(getItem(position));

        // Without layout params yet, the width is set just before the first draw. The listener
        // removes itself, so it runs once.
        if (holder.itemView.getLayoutParams() == null) {

            holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    setItemWidth(holder.itemView);
                    return true;
                }
            });
        } else {
            setItemWidth(holder.itemView);
        }
    }

    protected void setItemWidth(View rootView) {

        if (small_pic == 1) {

            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            // For a screen 1080 pixels wide, the small width is (int)(1080 × 0.38) = 410, and the
            // regular width is (int)(1080 × 0.85) = 918.
            params.width = (int) (Utility.getScreenSize(context)[0] * .38f);
            rootView.setLayoutParams(params);
            rootView.requestLayout();

        } else {

            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.width = (int) (Utility.getScreenSize(context)[0] * .85f);
            rootView.setLayoutParams(params);
            rootView.requestLayout();
        }
    }

    @Override
    public void onClick(View v) {
        // catalogItem and componentItem must be set before any click. The shared catalogItem's
        // name is overwritten on each click.
        ArticleItem item = (ArticleItem) v.getTag();

        catalogItem.setCatname(componentItem.sname);
        NewsItemClickUtils.OpenItemNewsHandle(context, item.getType(), item, catalogItem);
    }
}
