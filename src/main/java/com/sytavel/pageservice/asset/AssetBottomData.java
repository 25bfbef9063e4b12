/*
 * Supplies the four tabs of the asset management screen as parallel tables indexed by tab position
 * 0 to 3: normal icon, pressed icon, title string and the fragment built for that position.
 * getTabView builds the view for one tab from these tables.
 */
package com.sytavel.pageservice.asset;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sytavel.R;
import com.sytavel.pageservice.asset.fragment.AssetAlertFragment;
import com.sytavel.pageservice.asset.fragment.AssetAuthorizationFragment;
import com.sytavel.pageservice.asset.fragment.AssetManageFragment;
import com.sytavel.pageservice.asset.fragment.AuthorisedManageFragment;

/**
 * 资产管理底部数据
 */

public class AssetBottomData {
    // 资产管理4个tab
    public static final int[] mTabRes = {R.drawable.asset_management_normal, R.drawable.asset_authorization_normal,
            R.drawable.authorised_management_normal, R.drawable.asset_alert_normal};

    // 资产管理4个tab按下图片
    public static final int[] mTabResPressed = {R.drawable.asset_management_selected, R.drawable.asset_authorization_selected,
            R.drawable.authorised_management_selected, R.drawable.asset_alert_selected };

    // 底部标题
    public static final int[] mTabTitle = {R.string.asset_management, R.string.asset_authorization, R.string.authorised_management, R.string.asset_alert};

    //装载Fragment
    public static Fragment[] getFragments(){
        // Builds new fragment instances on each call, in the same order as the arrays above, so
        // the fragment at position i matches mTabTitle[i].
        return new Fragment []{
                new AssetManageFragment(),
                new AssetAuthorizationFragment(),
                new AuthorisedManageFragment(),
                new AssetAlertFragment()
        };
    }

    public static View getTabView(Context context, int position) {
        // Inflated with a null parent, so layout parameters declared on the XML root are dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_content_image);
        // Always starts with the normal icon; a position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException here.
        tabIcon.setImageResource(mTabRes[position]);
        TextView tabText = (TextView) view.findViewById(R.id.tab_content_text);
        tabText.setText(context.getString(mTabTitle[position]));
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px13));
        return view;
    }
}
