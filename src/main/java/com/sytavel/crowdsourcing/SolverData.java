/*
 * Holds the icon and title resources for the two service-provider tabs and builds each tab's
 * custom view. All three arrays are indexed by tab position: 0 for companies and 1 for individual
 * experts.
 */
package com.sytavel.crowdsourcing;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;

public class SolverData {
    public static final int[] mTabRes = new int[]{R.drawable.hall_icon_arrow_right_normal, R.drawable.hall_icon_arrow_right_normal};
    public static final int[] mTabResPressed = new int[]{R.drawable.hall_icon_arrow_right_pressed, R.drawable.hall_icon_arrow_right_pressed};
    public static final int[] mTabTitle = new int[]{R.string.company_org, R.string.personal_expert};

    /**
     * Inflates the card layout with no parent and fills in the normal, unpressed icon and the
     * title for the given position, with text fixed at 14sp. The position must be 0 or 1.
     */
    public static View getTabView(Context context, int positon) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_solver_page_card, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_content_image);
        imageView.setImageResource(mTabRes[positon]);
        TextView textView = (TextView) view.findViewById(R.id.tab_content_text);
        textView.setText(context.getString(mTabTitle[positon]));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

}
