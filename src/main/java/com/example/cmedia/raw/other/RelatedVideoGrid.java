/*
 * Shows related articles as a two-column grid inside a RecyclerView built on BaseRelatedView,
 * which supplies mView, mContext and listArticles. initView sets up the grid, its spacing and the
 * adapter. The adapter reads listArticles directly and this class never writes to it.
 * onNetDataSuccess only notifies the adapter, so it relies on listArticles already holding the new
 * items. Each holder binds a thumbnail, a media badge chosen by item type, a pay label and a
 * VR/live tag, and opens the item on tap.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

/**
 * 相关视频网格
 */
public class RelatedVideoGrid extends BaseRelatedView {
    public RelatedVideoGrid(Context context) {
        super(context);
    }

    public RelatedVideoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelatedVideoGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RelatedVideoGrid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    EmbedRecyclerView mRecyclerView;
    RelatedAdapter mRelatedAdapter;

    @Override
    public void initView() {
        super.initView();
        mRecyclerView = mView.findViewById(R.id.mRecyclerView);
        // Scroll gestures go to the enclosing scrolling container instead of being taken by this
        // grid.
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRelatedAdapter = new RelatedAdapter();


        // The first argument is the column count and must match the 2 given to the
        // GridLayoutManager.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, mContext.getResources().getDimensionPixelSize(R.dimen.dimen10), false));
        mRecyclerView.setAdapter(mRelatedAdapter);
    }

    @Override
    int getViewLayOutId() {
        return R.layout.related_video_grid;
    }

    @Override
    void onNetDataSuccess(ArticleListData data) {
        // No data is copied here; the adapter counts and binds listArticles itself.
        mRelatedAdapter.notifyDataSetChanged();
    }

    /**
     * On failure the grid keeps whatever it was showing; nothing is cleared.
     */
    @Override
    void onNetDataFailure(Object errorMessage) {
    }

    class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.VideoViewHolder> {
        /**
         * mContext is read when the adapter is built in initView, after super.initView has run.
         */
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        public RelatedAdapter() {
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {
            View mItemView;
            CornerBlurView bills;
            TextView tx_times;
            TextView tx_title;
            ImageView vrTag;

            public VideoViewHolder(View itemView) {
                super(itemView);
                mItemView = itemView;
                bills = itemView.findViewById(R.id.bills);
                tx_times = itemView.findViewById(R.id.tx_times);
                tx_title = itemView.findViewById(R.id.tx_title);
                vrTag = itemView.findViewById(R.id.vrTag);
            }

            public void load(final ArticleItem data) {
                bills.load(data.getLogo(), true);
                // Both icons are loaded on every bind, though at most one is used.
                Drawable drawableLeft = ContextCompat.getDrawable(tx_times.getContext(), R.drawable.icon_image_model_audio);
                Drawable drawableVideo = ContextCompat.getDrawable(tx_times.getContext(), R.drawable.icon_image_model_video);
                // Type 11 gets the audio icon and type 5 gets the video icon; any other type hides
                // the badge. Its text is still set below.
                if (data.getType() == 11) {
                    tx_times.setVisibility(View.VISIBLE);
                    tx_times.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                } else if (data.getType() == 5) {
                    tx_times.setVisibility(View.VISIBLE);
                    tx_times.setCompoundDrawablesWithIntrinsicBounds(drawableVideo, null, null, null);
                } else {
                    tx_times.setVisibility(View.GONE);
                }
                // The "" + concatenation turns getProp4() into text, so a null value shows as
                // "null".
                tx_times.setText("" + data.getProp4());

                PayTipsUtilsKt.payTips(tx_title, itemView.getResources().getText(R.string.pay_a_pei), data, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

                // Types 12 and 13 show the tag: 13 uses the VR icon and 12 the live icon. Any
                // other type hides it. The null checks allow an item layout without a vrTag view.
                if (data.getType() == 13 || data.getType() == 12) {
                    if (vrTag != null) {
                        vrTag.setVisibility(View.VISIBLE);
                        // The cast requires vrTag's background to be a GradientDrawable; it is
                        // recoloured with the app tint on each bind.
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


                // The listener is replaced on every bind, so a recycled holder opens its current
                // item, with an empty CatalogItem.
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewsItemClickUtils.OpenItemNewsHandle(getContext(), data.getType(), data, new CatalogItem());
                    }
                });
            }
        }


        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(mInflater.inflate(R.layout.item_related_video, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, final int position) {
            // Positions index listArticles directly, the same list whose size getItemCount
            // returns.
            final ArticleItem data = listArticles.get(position);
            holder.load(data);

        }

        @Override
        public int getItemCount() {
            if (listArticles != null) {
                Log.e("test", "listArticles grid size()?:" + listArticles.size());
                return listArticles.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }
}
