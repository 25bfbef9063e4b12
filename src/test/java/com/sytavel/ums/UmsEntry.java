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
        HomeActivity home = AppTest.openTab(tab);
        AppTest.chooseEmsProject("park-nj-01", "紫金科创园", "dept-nj-01", "紫金科创园物业部");
        AppTest.settle();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen opened on its own is behind it now
        }
        AppTest.tapText(AppTest.screen(home), name);
        return AppTest.next(home, screen);
    }

    /**
     * Taps the icon shown under root with this label, as a person does: the nearest view at or above it that
     * takes clicks, or its cell in a grid or list.
     */
    public static void tapIcon(android.view.View root, String label) {
        if (!AppTest.waitFor(() -> AppTest.iconLabelled(root, label) != null)) {
            throw new AssertionError("no icon labelled " + label);
        }
        android.view.View view = AppTest.iconLabelled(root, label);
        if (view.getWidth() <= 4 || view.getHeight() <= 4) {
            throw new AssertionError("a person can't tap " + label + ": " + view.getWidth() + "x" + view.getHeight() + " px");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof android.view.View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                return;
            }
            view = (android.view.View) view.getParent();
        }
        if (!view.hasOnClickListeners()) {
            throw new AssertionError("nothing at " + label + " takes a tap");
        }
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
