/*
 * Shows related items in one horizontal row, each item a third of the screen width after side
 * margins. Three of the four constructors call initView. initView sets up the horizontal layout,
 * RecommendComponentAdapter and a click handler. onNetDataSuccess hands data.articleList to the
 * adapter, which binds from its own getData(). The click handler instead reads listArticles at the
 * same position, so it expects that list to line up with the adapter's data. Binding mirrors
 * RelatedVideoGrid: media badge by type, pay label and VR/live tag.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

/**
 * 相关视频
 */
public class RelatedVideoH extends BaseRelatedView {
    public RelatedVideoH(Context context) {
        super(context);
        initView();
    }

    public RelatedVideoH(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RelatedVideoH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RelatedVideoH(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    RecyclerView mRecyclerView;
    RecommendComponentAdapter mRelatedAdapter;


    @Override
    public void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) mView
                .findViewById(R.id.hListView1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRelatedAdapter = new RecommendComponentAdapter(mRecyclerView.getContext());
        mRecyclerView.setAdapter(mRelatedAdapter);
        // The adapter supplies the position, but the item is taken from listArticles, not from the
        // adapter's data.
        mRelatedAdapter.setItemClickListener((position, fromClick, recyclerAdapter) -> {
            ArticleItem item = (ArticleItem) listArticles.get(position);
            NewsItemClickUtils.OpenItemNewsHandle(getContext(), item.getType(), item, new CatalogItem());
        });
    }

    @Override
    int getViewLayOutId() {
        return R.layout.related_video;
    }

    @Override
    void onNetDataSuccess(ArticleListData data) {
        // The new article list becomes the adapter's data, and then the whole row is redrawn.
        mRelatedAdapter.setData(data.articleList);
        mRelatedAdapter.notifyDataSetChanged();
    }

    @Override
    void onNetDataFailure(Object errorMessage) {

    }

    private class RecommendComponentAdapter extends BaseRecyclerAdapter<ArticleItem> {
        /**
         * 0 means not yet measured. The width is worked out on the first bind and cached for the
         * adapter's lifetime.
         */
        private int singleWidth = 0;

        public RecommendComponentAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(RelatedVideoH.this.getContext()).inflate(R.layout.related_colum_item_1003, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (singleWidth == 0) {

                // Screen width minus two margins, split into three with integer division. Example:
                // 1080 px wide with 30 px margins gives (1080 - 60) / 3 = 340.
                singleWidth = (Utility.getScreenSize(RelatedVideoH.this.mContext)[0] - RelatedVideoH.this.mContext.getResources().getDimensionPixelSize(R.dimen.dimen9) * 2) / 3;
            }
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Each bind sets a new listener that captures that bind's position, and it does
                // nothing while no itemClickListener is set.
                viewHolder.itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, true, this);
                    }
                });
                viewHolder.onBindViewHolder(getData().get(position), singleWidth);
            }
        }

    }


    /**
     * An inner class of the view rather than of the adapter, so binding can reach mContext and
     * getContext().
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CornerBlurView bills;
        TextView tx_times;
        TextView tx_title;
        ImageView vrTag;

        public ViewHolder(View itemView) {

            super(itemView);
        }

        /**
         * Child views are looked up again on every bind instead of once in the constructor.
         */
        public void onBindViewHolder(final ArticleItem data, int w) {
            bills = (CornerBlurView) itemView.findViewById(R.id.bills);
            tx_times = (TextView) itemView.findViewById(R.id.tx_times);
            tx_title = (TextView) itemView.findViewById(R.id.tx_title);
            vrTag = (ImageView) itemView.findViewById(R.id.vrTag);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The width overrides the layout's own width. The params are not null because the item
            // was inflated with a parent.
            layoutParams.width = w;
            itemView.setLayoutParams(layoutParams);
            bills.load(data.getLogo(), true);

            Drawable drawableLeft = ContextCompat.getDrawable(tx_times.getContext(), R.drawable.icon_image_model_audio);
            Drawable drawableVideo = ContextCompat.getDrawable(tx_times.getContext(), R.drawable.icon_image_model_video);
            // Same badge rule as the grid: 11 audio, 5 video, anything else hidden.
            if (data.getType() == 11) {
                tx_times.setVisibility(View.VISIBLE);
                tx_times.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            } else if (data.getType() == 5) {
                tx_times.setVisibility(View.VISIBLE);
                tx_times.setCompoundDrawablesWithIntrinsicBounds(drawableVideo, null, null, null);
            } else {
                tx_times.setVisibility(View.GONE);
            }
            tx_times.setText("" + data.getProp4());

            PayTipsUtilsKt.payTips(tx_title, mContext.getResources().getText(R.string.pay_a_pei), data, mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size), mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

            // 13 shows the VR icon and 12 the live icon on a tinted background; a missing vrTag
            // view is skipped.
            if (data.getType() == 13 || data.getType() == 12) {
                if (vrTag != null) {
                    vrTag.setVisibility(View.VISIBLE);
                    GradientDrawable tipRadiosDrawable = (GradientDrawable) vrTag.getBackground();
                    tipRadiosDrawable.setColor(DefaultBgUtil.getTintColor(getContext()));
                    vrTag.setBackground(tipRadiosDrawable);
                    if (data.getType() == 13) {
                        vrTag.setImageResource(R.drawable.vr_tag_ico);
                    } else {
                        vrTag.setImageResource(R.drawable.vr_tag_live);
                    }
                }
            } else {
                if (vrTag != null) {
                    vrTag.setVisibility(View.GONE);
                }
            }
        }
    }
}
