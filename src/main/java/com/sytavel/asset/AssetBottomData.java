/*
 * Holds the static tab setup for the four asset screens as parallel arrays indexed by tab
 * position. getFragments returns the four fragments in the same order, and getTabView builds the
 * tab view for one position from the icon and title at that index. Keeping all arrays and the
 * fragment list in the same order is what ties each tab to its screen.
 */
package com.sytavel.asset;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.asset.fragment.AssetAlertFragment;
import com.sytavel.asset.fragment.AssetAuthorizationFragment;
import com.sytavel.asset.fragment.AssetManageFragment;
import com.sytavel.asset.fragment.AuthorisedManageFragment;

public class AssetBottomData {

    /**
     * Index i in each array is the same tab as fragments[i] from getFragments: 0 management, 1
     * authorization, 2 authorised management, 3 alert.
     */
    public static final int[] mTabRes = {R.drawable.asset_management_normal, R.drawable.asset_authorization_normal, R.drawable.authorised_management_normal, R.drawable.asset_alert_normal};
    /**
     * Selected-state icons at the same indexes as mTabRes. getTabView itself sets only the normal
     * icon.
     */
    public static final int[] mTabResPressed = {R.drawable.asset_management_selected, R.drawable.asset_authorization_selected, R.drawable.authorised_management_selected, R.drawable.asset_alert_selected};

    public static final int[] mTabTitle = {R.string.asset_management, R.string.asset_authorization, R.string.authorised_management, R.string.asset_alert};

    /**
     * Creates new fragment instances on each call. Callers that call it twice get two separate
     * sets.
     */
    public static Fragment[] getFragments(){

        Fragment fragments[] = new Fragment[4];
        fragments[0] = new AssetManageFragment();
        fragments[1] = new AssetAuthorizationFragment();
        fragments[2] = new AuthorisedManageFragment();
        fragments[3] = new AssetAlertFragment();
        return fragments;
    }

    /**
     * position must be 0 to 3, or the array lookups throw ArrayIndexOutOfBoundsException. The
     * layout is inflated with a null parent, so its root layout parameters are dropped and each
     * call returns a new view.
     */
    public static View getTabView(Context mContext, int position){
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_tab_content, null);

        ImageView tabImage = (ImageView) view.findViewById(R.id.tab_content_image);
        tabImage.setImageResource(mTabRes[position]);
        TextView textView = (TextView) view.findViewById(R.id.tab_content_text);
        textView.setText(mContext.getString(mTabTitle[position]));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX. The px13 value comes from getDimension, which
        // returns pixels.
        textView.setTextSize(0,mContext.getResources().getDimension(R.dimen.px13));
        return view;
    }

}
