/*
 * Binds article rows to a movie-style list item for one catalog. For each row it reuses or creates
 * a MovieViewHolder kept in the row view's tag, then fills its texts, cover image and pay label
 * from the ArticleItem at that position. Whether the row shows the title strip and red timeline
 * decoration, or is shortened instead, depends on the catalog type being "23".
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.example.cmedia.R;

public class MovieDataListAdapter extends BaseNewsListStyleItemAdaptor {

    /**
     * The catalogItem given here later picks the row style in setViewHolderData; a null one takes
     * the plain style.
     */
    public MovieDataListAdapter(Context context, CatalogItem catalogItem) {
        super(context, catalogItem);

    }


    @Override
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem item, int position) {
        // A tag of another type, left on a reused view by some other holder class, is replaced
        // rather than cast, which avoids a ClassCastException.
        MovieViewHolder holder = (convertView.getTag()!=null && convertView.getTag() instanceof MovieViewHolder)?(MovieViewHolder)convertView.getTag():null;
        if (holder == null) {
            holder = new MovieViewHolder(convertView, catalogItem);
            convertView.setTag(holder);
        }
        // The item argument is not passed on; setViewHolderData fetches the row again through
        // getItem(position).
        setViewHolderData(convertView, holder, position);


    }

    /**
     * Fills one row; on both paths the three movie text fields are set explicitly, so a recycled
     * row never keeps the previous item's values there.
     */
    public void setViewHolderData(View convertView, MovieViewHolder holder, int position) {

        ArticleItem item = getItem(position);
        holder.movieTime_online.setText("最新上线  " + item.getPublishdate_format());
        // payTips receives the Chinese-name view, a label text resource and the item, plus label
        // size and background radius read as pixel dimensions.
        PayTipsUtilsKt.payTips(holder.movieTime_cnName, mContext.getResources().getText(R.string.pay_a_pei), item, mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size), mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        // When getMovie() is null, these three views are cleared.
        if (item.getMovie() != null) {
            holder.movieTime_enName.setText(item.getMovie().getEnName());
            holder.movieTime_year.setText(item.getMovie().getYear());
            // The duration is followed by the minutes suffix, e.g. a duration of 90 shows as
            // "90分钟".
            holder.movieTime_mvTime.setText(item.getMovie().getMvTime() + "分钟");

        } else {
            holder.movieTime_enName.setText("");
            holder.movieTime_year.setText("");
            holder.movieTime_mvTime.setText("");
        }
        ContextCompat.getDrawable(mContext, R.drawable.new_user_logo_login);


        /*加载图片*/
        FunKt.load(holder.movieTime_TitleImg, item.getLogo(), 5);

        // Hidden first so that the branch below alone decides whether it shows.
        holder.movieTime_RedOverLeftLine.setVisibility(View.INVISIBLE);
        // A null catalogItem or any type other than "23" takes the shorter plain style.
        if (catalogItem != null && "23".equals(catalogItem.getCatalog_type())) {//视频大图
            holder.movieTime_TitleRLayout.setVisibility(View.VISIBLE);
            holder.listDivider.setVisibility(View.GONE);
            // Example: the first row (position 0) has no line above its ring, while rows 1, 2 and
            // later draw one, so the line starts below the top item.
            if (position != 0) {
                holder.movieTime_RedUpLeftLine.setVisibility(View.VISIBLE);
            } else {
                holder.movieTime_RedUpLeftLine.setVisibility(View.GONE);

            }

            holder.movieTime_RedOverLeftLine.setVisibility(View.VISIBLE);
            holder.movieTiem_RedRing.setVisibility(View.VISIBLE);
            holder.movieTime_TitleRLayout.setVisibility(View.VISIBLE);
        } else {

            holder.movieTime_TitleRLayout.setVisibility(View.GONE);
            // Shrinks the row container, which no longer shows the title strip; MovieViewHolder
            // decides when the new height is applied.
            holder.updateNotNavigateItemHeight();//更新高度

            holder.movieTime_RedOverLeftLine.setVisibility(View.GONE);

        }

    }

    /**
     * Row layout whose view ids MovieViewHolder looks up.
     */
    @Override
    public int getLayoutResID() {
        return R.layout.yod_moivelist_item;
    }
}
