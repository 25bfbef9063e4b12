package com.sytavel.pagehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.pagehome.fragment.NewWorkSpaceFragment;
import com.sytavel.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The industry tab (MAIN_PROPERTY, the second tab): its service grid and the park choice it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewWorkSpaceFragmentTest extends AppTest {

    private HomeActivity home;
    private View page;

    @Before
    public void openTab() {
        home = Robolectric.buildActivity(HomeActivity.class, logIn(USER_WITH_PARK, PASSWORD)).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        assertTrue(waitFor(() -> tabs.getTabCount() > 1));
        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> workspace() != null && findText(workspace().getView(), "政策查询") != null));
        page = workspace().getView();
    }

    @After
    public void reseed() {
        restartBackend();
    }

    private NewWorkSpaceFragment workspace() {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewWorkSpaceFragment && f.getView() != null) {
                return (NewWorkSpaceFragment) f;
            }
        }
        return null;
    }

    @Test
    public void aGridServiceOpensThroughAllService() {
        clickText(page, "政策查询");
        Intent next = nextStarted(home);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_url").endsWith("apph5/index.html#/policy"));
    }
}
