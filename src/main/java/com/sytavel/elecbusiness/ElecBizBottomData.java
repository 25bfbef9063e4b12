/*
 * Supplies the bottom-navigation setup for the shop home screen as index-aligned arrays of normal
 * icons, pressed icons and titles, plus fragments in the same order, so tab position i uses entry
 * i of each. getTabView builds one tab view per position in the normal state. The home activity
 * later swaps the icon and text colour when a tab is selected.
 */
package com.sytavel.elecbusiness;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.elecbusiness.fragment.ElecBizHomeFragment;
import com.sytavel.elecbusiness.fragment.GoodsTypeFragment;
import com.sytavel.elecbusiness.fragment.MineFragment;
import com.sytavel.elecbusiness.fragment.ShoppingCarFragment;

/**
 * 首页底部导航栏数据类
 */

public class ElecBizBottomData {

    /** 首页导航栏图片 */
    public static final int[] mTabRes = new int[]{
            R.drawable.icon_home_page, R.drawable.icon_list,
            R.drawable.icon_cart, R.drawable.icon_personal};

    /** 首页导航栏按下图片 */
    public static final int[] mTabResPressed = new int[]{
            R.drawable.icon_home_page_ed, R.drawable.icon_list_ed,
            R.drawable.icon_cart_ed, R.drawable.icon_personal_ed};

    /** 首页导航栏标题 */
    public static final int[] mTabTitle = new int[]{
            R.string.home_page, R.string.category,
            R.string.shopping_car, R.string.mine};


    /**
     * Returns new instances on every call, and the order here must stay in step with the three
     * arrays.
     */
    public static Fragment[] getFragments() {
        return new Fragment[]{
                new ElecBizHomeFragment(),
                new GoodsTypeFragment(),
                new ShoppingCarFragment(),
                new MineFragment()};
    }

    /**
     * 获得自定义的tabView
     */
    public static View getTabView(Context context, int position) {
        // Position must lie within the arrays (0 to 3), or indexing throws
        // ArrayIndexOutOfBoundsException.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tabImage = view.findViewById(R.id.tab_content_image);
        tabImage.setImageResource(mTabRes[position]);
        TextView tabText = view.findViewById(R.id.tab_content_text);
        tabText.setText(context.getString(mTabTitle[position]));
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }
}
