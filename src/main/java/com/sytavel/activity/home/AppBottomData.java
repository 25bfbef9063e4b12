/*
 * Describes the home screen's four bottom tabs as parallel tables. At each index from 0 to 3, the
 * normal icon, selected icon and title line up with the fragment that getFragments puts in the
 * same slot. getTabView builds one tab's view from these tables for the index it is given.
 */
package com.sytavel.activity.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.fragment.MineFragment;
import com.sytavel.fragment.ServiceFragment;
import com.sytavel.home.fragment.HomeFragment;
import com.sytavel.topic.fragment.TopicListFragment;

public class AppBottomData {

    public static final int[] mTabRes = new int[] {R.drawable.tabbar_icon_home_normal, R.drawable.tabbar_icon_service_normal,
            R.drawable.tabbar_icon_communication_normal, R.drawable.tabbar_icon_my_normal};
    public static final int[] mTabResPressed = new int[] {R.drawable.tabbar_icon_home_selected, R.drawable.tabbar_icon_service_selected,
            R.drawable.tabbar_icon_communication_selected, R.drawable.tabbar_icon_my_selected};
    public static final int mTabTitle[] = {R.string.home_page, R.string.service, R.string.commu, R.string.mine};

    public static Fragment[] getFragments(){
        // Every call creates new fragment instances, and their order must match the icon and title
        // arrays: home, service, communication, mine.
        Fragment[] fragments = new Fragment[4];
        fragments[0] = new HomeFragment();
        fragments[1] = new ServiceFragment();
        fragments[2] = new TopicListFragment();
        fragments[3] = new MineFragment();
        return fragments;
    }

    public static View getTabView(Context context, int idx){
        // idx must be 0 to 3, or the array lookups throw ArrayIndexOutOfBoundsException. The view
        // always starts with the normal icon; mTabResPressed is not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ((ImageView)view.findViewById(R.id.tab_content_image)).setImageResource(mTabRes[idx]);
        TextView textView = (TextView)view.findViewById(R.id.tab_content_text);
        textView.setText(context.getString(mTabTitle[idx]));
        // Text size is set in code at 13sp, which replaces whatever size the inflated layout gives
        // the label.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }
}
