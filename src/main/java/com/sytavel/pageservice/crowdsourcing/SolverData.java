/*
 * Holds the per-position icons and titles for the two solver tabs and inflates a custom tab view
 * from them.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;

public class SolverData {

    public static final int[] mTabRes = new int[]{
            R.drawable.hall_icon_arrow_right_normal,
            R.drawable.hall_icon_arrow_right_normal
    };

    /**
     * Index 0 is the company tab and index 1 the personal tab, matching the order of mTabTitle and
     * of the fragments in SolverActivity.
     */
    public static final int[] mTabResPressed = new int[]{
            R.drawable.hall_icon_arrow_right_pressed,
            R.drawable.hall_icon_arrow_right_pressed
    };

    public static final int[] mTabTitle = new int[]{
            R.string.company_org,
            R.string.personal_expert
    };

    /**
     * position indexes all three arrays, so only 0 and 1 are valid. The returned view starts with
     * the unpressed icon.
     */
    public static View getTabView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_solver_page_card, null);
        ImageView image = view.findViewById(R.id.tab_content_image);
        image.setImageResource(mTabRes[position]);

        TextView text = view.findViewById(R.id.tab_content_text);
        text.setText(context.getString(mTabTitle[position]));
        // 数字14代表字体的SP，下一行代码的意思是将"数字14"的单位变成SP
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }



}
