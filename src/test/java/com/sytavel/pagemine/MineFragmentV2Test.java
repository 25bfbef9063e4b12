package com.sytavel.pagemine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.bean.AppBottomData;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab (the server's menu names NEW_MAIN_MINE, so MineFragmentV2) and its header. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentV2Test extends AppTest {

    @Test
    public void theMineTabShowsTheUserAndTheEnterprise() {
        Intent home = logIn(USER_WITH_PARK, PASSWORD);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        TabLayout tabs = activity.findViewById(R.id.home_tab_layout);
        assertTrue(waitFor(() -> mineTab(activity) >= 0));
        tabs.getTabAt(mineTab(activity)).select();

        MineFragmentV2 mine = mineFragment(activity);
        assertNotNull(mine);
        View root = mine.getView();
        assertTrue(waitFor(() -> "张三".equals(text(root.findViewById(R.id.tv_account)))));
        assertTrue(waitFor(() -> "南京云帆科技有限公司".equals(text(root.findViewById(R.id.tv_company_name)))));
        assertTrue(waitFor(() -> root.findViewById(R.id.ll_my_company).getVisibility() == View.VISIBLE));
    }

    private static int mineTab(HomeActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.home_tab_layout);
        for (int i = 0; i < tabs.getTabCount() && i < AppBottomData.menuBeanList.size(); i++) {
            if ("NEW_MAIN_MINE".equals(AppBottomData.menuBeanList.get(i).getAppServiceUrl())) {
                return i;
            }
        }
        return -1;
    }

    private static MineFragmentV2 mineFragment(HomeActivity activity) {
        waitFor(() -> find(activity) != null && find(activity).getView() != null);
        return find(activity);
    }

    private static MineFragmentV2 find(HomeActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragmentV2) {
                return (MineFragmentV2) f;
            }
        }
        return null;
    }
}
