/*
 * Holds the three tab titles and inflates one tab view per position, with its label taken from the
 * title array at 14sp.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;

public class SolverData2 {
    public static final String[] mTabTitle = {"公共报事", "代业主报事", "设备设施报修"};

    /**
     * The position must be 0 to 2, or the array lookup throws.
     */
    public static View getTabView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_solver_page_card, null);
        TextView textView = view.findViewById(R.id.tab_content_text);
        textView.setText(mTabTitle[position]);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        return view;
    }

}
