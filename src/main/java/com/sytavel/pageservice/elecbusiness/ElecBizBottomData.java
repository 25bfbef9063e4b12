/*
 * Describes the shop module's four-tab bottom navigation as parallel arrays indexed by tab
 * position: normal icons, selected icons and title strings. getFragments returns the page for each
 * index in the same order. Index 0 is the home fragment, 1 goods type, 2 shopping car and 3 mine.
 * The three arrays, the fragment order and any caller's tab count must stay aligned.
 */
package com.sytavel.pageservice.elecbusiness;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sytavel.R;
import com.sytavel.pageservice.elecbusiness.fragment.ElecBizHomeFragment;
import com.sytavel.pageservice.elecbusiness.fragment.GoodsTypeFragment;
import com.sytavel.pageservice.elecbusiness.fragment.MineFragment;
import com.sytavel.pageservice.elecbusiness.fragment.ShoppingCarFragment;

public class ElecBizBottomData {
    public static final int[] mTabRes = {R.drawable.icon_home_page, R.drawable.icon_list, R.drawable.icon_cart, R.drawable.icon_personal};
    public static final int[] mTabResPressed = {R.drawable.icon_home_page_ed, R.drawable.icon_list_ed, R.drawable.icon_cart_ed, R.drawable.icon_personal_ed};
    public static final int[] mTabTitle = {R.string.home_page, R.string.category, R.string.shopping_car, R.string.mine};

    public static Fragment[] getFragments() {
        // Creates new instances on every call. Callers that recreate after a configuration change
        // must swap in the fragments the manager restored.
        Fragment[] fragments = new Fragment[4];
        fragments[0] = new ElecBizHomeFragment();
        fragments[1] = new GoodsTypeFragment();
        fragments[2] = new ShoppingCarFragment();
        fragments[3] = new MineFragment();

        return fragments;
    }


    public static View getTabView(Context context, int position) {
        // position must be 0 to 3, or the array lookups throw ArrayIndexOutOfBoundsException. Each
        // view starts with the unselected icon; the selection listener swaps it for the pressed
        // one.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tabImageView = (ImageView) view.findViewById(R.id.tab_content_image);
        tabImageView.setImageResource(mTabRes[position]);
        TextView tabTextView = (TextView) view.findViewById(R.id.tab_content_text);
        tabTextView.setText(context.getString(mTabTitle[position]));
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        return view;
    }
}
