/*
 * Item decoration that spaces a GridLayoutManager grid by giving each cell half of dividerSize on
 * every side that faces a neighbour, and no space on the outer edges. The row and column are
 * worked out from the adapter position and the span count.
 */
package com.example.cmedia.raw.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**九宫格分割线*/
public class XdNineGridDivider extends RecyclerView.ItemDecoration {
	
	protected int dividerSize; //分割线大小
	 
    public XdNineGridDivider(int dividerSize){
    	super();
        this.dividerSize=dividerSize;
    }
    
    
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		
		// The cast requires a GridLayoutManager, and the next lines require a non-null adapter.
		final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
		final int spanCount = layoutManager.getSpanCount();//得到总列数
        final int itemCount = parent.getAdapter().getItemCount();
		// Row count is the ceiling of items / spans; for example, 7 items over 3 spans gives 3
		// rows.
		final int rowCount = (itemCount % spanCount == 0 ? itemCount / spanCount : itemCount / spanCount + 1);//计算出当前布局的行数
		
		// Despite its name this holds the flat adapter position, not a column. With 3 spans,
		// position 4 gives 5 % 3 != 0, so rowIndex = 1 + 1 = 2.
		final int colIndex = parent.getChildAdapterPosition(view);
		int rowIndex;
		if ((colIndex + 1) % spanCount == 0) {
			rowIndex = (colIndex + 1) / spanCount;
		} else {
			rowIndex = (colIndex + 1) / spanCount + 1;
		}
		
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;

		// 判断行是否不是最后一行
		if (rowIndex != rowCount) {
			// Integer halving drops any remainder, so a dividerSize of 5 gives 2 px on each side.
			bottom = dividerSize / 2;
		}
		// 判断行是否不是第一行
		if (rowIndex != 1) {
			top = dividerSize / 2;
		}

		// 分别计算每列左右两侧间隔
		// 判断列是否是第一列
		if (colIndex + 1 - (rowIndex - 1) * spanCount == 1) {
			right = dividerSize / 2;
		} else if (colIndex + 1 - (rowIndex - 1) * spanCount == spanCount) {
			left = dividerSize / 2;
		} else {
			left = dividerSize / 2;
			right = dividerSize / 2;
		}

		outRect.set(left, top, right, bottom);
		
	}

}
