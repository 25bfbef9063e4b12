package com.sytavel.ums;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sytavel.HomeActivity;
import com.sytavel.testing.AppTest;

/**
 * The property (ums/ems) services as a staff member reaches them: logged in on the home screen, the
 * park and department chosen, the service tapped on its tab (the app routes it through AllService).
 */
public final class UmsEntry {
    private UmsEntry() {
    }

    /** Opens the service with this name from the given tab of the home screen; returns the screen it starts, set up. */
    public static <T extends Activity> T open(Class<T> screen, String tab, String name) {
        return open(home(tab), screen, name);
    }

    /** The home screen on the given tab, the park and department chosen. */
    public static HomeActivity home(String tab) {
        HomeActivity home = AppTest.openTab(tab);
        AppTest.chooseEmsProject("park-nj-01", "紫金科创园", "dept-nj-01", "紫金科创园物业部");
        AppTest.settle();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen opened on its own is behind it now
        }
        return home;
    }

    /** Taps the service with this name on the home screen; returns the screen it starts, set up. */
    public static <T extends Activity> T open(HomeActivity home, Class<T> screen, String name) {
        AppTest.waitFor(() -> AppTest.scrollTo(AppTest.screen(home), name) != null);
        AppTest.tapText(AppTest.screen(home), name);
        return AppTest.next(home, screen);
    }
}
