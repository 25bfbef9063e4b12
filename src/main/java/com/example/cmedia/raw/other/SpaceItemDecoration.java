/*
 * Adds gaps between RecyclerView items, with the side chosen by whether the adapter position is
 * even or odd, as for two columns.
 */
package com.example.cmedia.raw.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = mSpace;
        // Even positions get half the space on the left and odd positions half on the right, each
        // with the full space on top; mSpace 20 gives position 0 left 10 and position 1 right 10.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = mSpace / 2;
        } else {
            outRect.right = mSpace / 2;

        }
    }

    public SpaceItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }
}
