/*
 * Lays out photos from URLs in a vertical stack of rows, three photos per row. The constructor
 * inflates the outer layout and keeps its first child as the column of rows. addItemViews passes
 * each URL to addItemView, which adds to the last row or starts a new one, then loads the image
 * through ImageUtils.
 */
package com.sytavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class CommuPhotoView extends LinearLayout {

    private Context mContext;
    private LinearLayout llContainer;

    public CommuPhotoView(Context context) {
        this(context, null);
    }

    public CommuPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_commu_photo_container_vertical, this);
        // Rows are added to this inner column, not directly to the view itself.
        llContainer = (LinearLayout) getChildAt(0);
    }

    public void addItemViews(List<String> imgUrlList) {
        // A null list adds nothing, and photos already shown stay because rows are never cleared
        // here.
        if (imgUrlList == null) {
            return;
        }
        int count = imgUrlList.size();
        for (int i = 0; i < count; i++) {
            String url = imgUrlList.get(i);

            addItemView(url);
        }
    }

    public void addItemView(String imgUrl) {
        // With no rows yet, getChildAt(-1) returns null, so index starts at 0. Example: seven URLs
        // give rows of 3, 3 and 1, and the seventh URL finds a full row (3 % 3 == 0) and opens a
        // new one.
        LinearLayout llLastRow = (LinearLayout) llContainer.getChildAt(llContainer.getChildCount() - 1);
        int index = llLastRow == null ? 0 : llLastRow.getChildCount();
        LinearLayout llContainerHorz = llLastRow;
        // No row yet, or a last row already holding three photos, takes this branch, so each row
        // of three starts here.
        if (index % 3 == 0) {
            llContainerHorz = (LinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.view_commu_photo_container_horz, this, false);
            llContainer.addView(llContainerHorz);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_commu_photo, this, false);
        llContainerHorz.addView(view);
        ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
        ImageUtils.displayImage(imgUrl, ivPhoto);
    }
}
