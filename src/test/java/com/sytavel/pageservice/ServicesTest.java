package com.sytavel.pageservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the Services tab's tests share: the seeded company user, the next screen, tapping a tab by its label. */
public abstract class ServicesTest extends AppTest {
    /** The company user (user type 2), 南京智造科技有限公司: employer of its jobs and owner of a shop. */
    public static final String COMPANY_USER = "13800000003";

    /** A screen's window, where a person looks for a label. */
    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The screen that this one started, built from the Intent the app started, run to resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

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

    /** The field on screen under root that shows this hint; null if none. */
    protected static android.widget.TextView fieldWithHint(View root, String hint) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getHint() != null
                && hint.contentEquals(((android.widget.TextView) root).getHint()) && root.isShown()) {
            return (android.widget.TextView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.widget.TextView found = fieldWithHint(((android.view.ViewGroup) root).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** As openTab("服务"), signed in as another user. */
    protected static HomeActivity openServicesAs(String phone) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(phone, PASSWORD)).setup().get();
        tapTab(home.findViewById(R.id.home_tab_layout), "服务");
        return home;
    }
}
