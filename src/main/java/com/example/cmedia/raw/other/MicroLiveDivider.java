package com.example.cmedia.raw.other;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a fixed gap of divierHeight pixels below each item except the one at the last adapter
 * position, and draws nothing of its own.
 */
public class MicroLiveDivider extends RecyclerView.ItemDecoration {

    int divierHeight;
    public MicroLiveDivider(int div){
        super();
        divierHeight= div;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares against the adapter's item count, so only the last item gets no gap; a view
        // with no adapter position (-1) still gets the gap unless the adapter is empty.
        if (parent.getChildAdapterPosition(view)==parent.getAdapter().getItemCount()-1){
            outRect.set(0,0,0,0);
        }else
        {
            outRect.set(0,0,0,divierHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
