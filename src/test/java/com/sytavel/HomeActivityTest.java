package com.sytavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.bean.AppBottomData;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen: after login it fetches the bottom menu and shows one tab a menu entry. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTest {

    @Test
    public void theMenuBecomesTabsAndATapShowsItsPage() {
        Intent toHome = logIn(USER_WITH_PARK, PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        assertTrue("no tabs came", waitFor(() -> tabs.getTabCount() > 1));

        assertEquals(AppBottomData.menuBeanList.size(), tabs.getTabCount());
        TextView title = tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_content_text);
        assertEquals(AppBottomData.menuBeanList.get(1).getServiceName(), title.getText().toString());

        tabs.getTabAt(1).select();
        waitFor(() -> false);
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.home_container) {
                shown = f;
            }
        }
        assertEquals(AppBottomData.getFragments()[1].getClass(), shown.getClass());
    }
}
