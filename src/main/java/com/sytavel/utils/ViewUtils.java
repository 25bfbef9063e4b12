/*
 * Sets a ListView's or GridView's height to the total of its items' measured heights. Each item is
 * created through the adapter, measured without constraints, and the sum is written into the
 * view's layout params. Both methods leave the view unchanged when no adapter is set.
 */
package com.sytavel.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils {
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int i = 0;
        while (i < listAdapter.getCount()) {
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 means UNSPECIFIED in both directions, so each item reports its natural
            // size.
            listItem.measure(0, 0);
            // The divider height is added once per item; for example, 3 items of 100 px with a 2
            // px divider give 306.
            totalHeight += listItem.getMeasuredHeight() + listView.getDividerHeight();
            ++i;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    public static void setGridViewHeight(GridView grid_view, int col_num) {
        ListAdapter listAdapter = grid_view.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int i = 0;
        // measure the first item of each row
        while (i < listAdapter.getCount()) {
            View listItem = listAdapter.getView(i, null, grid_view);
            listItem.measure(0, 0);
            totalHeight += i > 0 ? listItem.getMeasuredHeight() + grid_view.getVerticalSpacing() : listItem.getMeasuredHeight();
            // col_num must be at least 1, or i never advances. Example: 7 items in 3 columns
            // measure indexes 0, 3 and 6, giving h0 + (h3 + spacing) + (h6 + spacing).
            i += col_num;
        }
        ViewGroup.LayoutParams params = grid_view.getLayoutParams();
        params.height = totalHeight;
        grid_view.setLayoutParams(params);
    }
}
