package com.sytavel.pageservice;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.testing.AppTest;

import org.robolectric.shadows.ShadowLooper;

/** What the Services tab's tests share: the seeded company user, tapping a tab by its label. */
public abstract class ServicesTest extends AppTest {
    /** The company user (user type 2), 南京智造科技有限公司: employer of its jobs and owner of a shop. */
    public static final String COMPANY_USER = "13800000003";

    /** Taps the tab showing this label (a tab takes the tap on its own view, which has no click listener). */
    protected static void tapTab(TabLayout tabs, String label) {
        assertTrue("no tab " + label, waitFor(() -> viewWithText(tabs, label) != null));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (viewWithText(tabs.getTabAt(i).view, label) != null) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
