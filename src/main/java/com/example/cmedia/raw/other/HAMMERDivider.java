package com.example.cmedia.raw.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given pixels after every item of a horizontal list except the last.
 */
public class HAMMERDivider extends RecyclerView.ItemDecoration {

    private final int space;

    public HAMMERDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(0, 0, position < count - 1 ? space : 0, 0);
    }
}
