/*
 * Renders a RecyclerView list of ArticleItem entries, each an image with a title that opens the
 * article when tapped, plus a footer row. An item whose type equals FOOTER_PULLBACK gets the
 * footer layout, and every other item gets ImageViewHolder. Clicks pass along the CatalogItem
 * given to setCatalogItem, which the non-static inner holder reads from the adapter.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

import java.util.List;

public class SecondFloorAdapter extends BaseRecyclerAdapter<ArticleItem> {
    /**
     * Fetched once per adapter and passed to FunKt.load with every row's image.
     */
    private Drawable defaultLoading = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
    
    public SecondFloorAdapter(Context context) {
        super(context);
    }

    public SecondFloorAdapter(List<ArticleItem> datas, Context context) {
        super(datas, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case FOOTER_PULLBACK:
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout._fshfloorfooter, parent, false)) {

                };
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.second_floor_common_item, parent, false);
                return new ImageViewHolder(view);
        }
    }

    /**
     * A sentinel item type: getItemViewType returns it for such items, so the footer case in
     * onCreateViewHolder matches.
     */
    public static final int FOOTER_PULLBACK = 2019000;

    @Override
    public int getItemViewType(int position) {
        ArticleItem item = getItem(position);
        if (item.getType() == FOOTER_PULLBACK) {
            return FOOTER_PULLBACK;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only CommonSecondFloorViewHolder rows are bound; the footer holder is a plain anonymous
        // ViewHolder and keeps its inflated layout unchanged.
        if (holder instanceof CommonSecondFloorViewHolder) {
            ((CommonSecondFloorViewHolder) holder).onBindViewHolder(getData().get(position));
        }
    }


    class ImageViewHolder extends CommonSecondFloorViewHolder<ArticleItem> implements View.OnClickListener {
        private ImageView imageItem;
        TextView title;
        private ArticleItem articleItem;

        public ImageViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            imageItem = itemView.findViewById(R.id.image_item);
            title = itemView.findViewById(R.id.title);
        }

        @Override
        protected void onBindViewHolder(ArticleItem data) {
            super.onBindViewHolder(data);
            itemView.setOnClickListener(this);
            articleItem = data;
            title.setText(data.getTitle());
            FunKt.load(imageItem, data.getLogo(), defaultLoading);
        }

        @Override
        public void onClick(View v) {
            // Uses the catalogItem current at click time, which is null until setCatalogItem is
            // called.
            NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), articleItem.getType(), articleItem, catalogItem);
        }
    }

    private CatalogItem catalogItem;

    public void setCatalogItem(CatalogItem catalogItem) {
        this.catalogItem = catalogItem;

    }

}
