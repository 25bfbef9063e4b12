/*
 * Caches the views of one movie list row so the adapter can fill them without repeated lookups.
 * The constructor finds each view once by id in the row, and MovieDataListAdapter then sets texts
 * and visibilities on these public fields. updateNotNavigateItemHeight shortens the container for
 * rows without the title strip, waiting until the next draw if the view has no layout params yet.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.cmedia.R;

public class MovieViewHolder extends BaseViewHolder {


    public View container;//容器
    public View listDivider;//列表间隔

    public TextView movieTime_online;//最新上线

    public ImageView movieTime_TitleImg;//剧集封面的图
    public TextView movieTime_cnName;//剧集中文名
    public TextView movieTime_enName;//剧集英文名
    public TextView movieTime_year;//剧集年份
    public TextView movieTime_mvTime;//剧集时长
    public TextView movieTime_play;//播放


    /**
     * The upper line, over line and ring form the red timeline decoration that the adapter shows
     * only for catalog type "23".
     */
    public View movieTime_RedUpLeftLine;
    public View movieTime_RedOverLeftLine;
    public View movieTiem_RedRing;
    public View movieTime_TitleRLayout;//视频标签容器

    /**
     * Each findViewById returns null if the row layout lacks that id, so the layout and these ids
     * must change together.
     */
    public MovieViewHolder(@NonNull View itemView, CatalogItem catalogItem) {
        super(itemView, catalogItem);

        container = itemView.findViewById(R.id.container);


        listDivider = itemView.findViewById(R.id.listDivider);

        movieTime_online = itemView.findViewById(R.id.movieTime_online);

        movieTime_TitleImg = itemView.findViewById(R.id.movieTime_TitleImg);
        movieTime_cnName = itemView.findViewById(R.id.movieTime_cnName);
        movieTime_enName = itemView.findViewById(R.id.movieTime_enName);
        movieTime_year = itemView.findViewById(R.id.movieTime_year);
        movieTime_mvTime = itemView.findViewById(R.id.movieTime_mvTime);
        movieTime_play = itemView.findViewById(R.id.movieTime_play);

        movieTime_RedUpLeftLine = itemView.findViewById(R.id.movieTime_RedUpLeftLine);
        movieTime_RedOverLeftLine = itemView.findViewById(R.id.movieTime_RedOverLeftLine);
        movieTiem_RedRing = itemView.findViewById(R.id.movieTiem_RedRing);
        movieTime_TitleRLayout = itemView.findViewById(R.id.movieTime_TitleRLayout);

    }


    /**
     * 将无导航的item高度改变
     */
    public void updateNotNavigateItemHeight() {
        //将无导航的item高度改变
        if (container.getLayoutParams() != null) {
            // The new height is the first dimension minus the second; e.g. if they resolved to 300
            // and 40 pixels, the row would become 260 pixels tall. Only the height field of the
            // existing params is written.
            container.getLayoutParams().height = container.getResources().getDimensionPixelSize(R.dimen.dimen157) - container.getResources().getDimensionPixelSize(R.dimen.dime_19);
        } else {
            // While the view has no layout params, the change is put off until just before the
            // next draw.
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs the whole method again: if params exist by then the height is set,
                    // otherwise a fresh listener is added before this one is removed, so the retry
                    // repeats until it succeeds.
                    updateNotNavigateItemHeight();
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
        }
    }
}
