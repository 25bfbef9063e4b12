package com.sytavel.ums;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sytavel.HomeActivity;
import com.sytavel.testing.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The property (ums/ems) services as a staff member reaches them: logged in on the home screen, the
 * park and department chosen, the service tapped on its tab (the app routes it through AllService).
 */
public final class UmsEntry {
    private UmsEntry() {
    }

    /**
     * The camera app takes a shot into the file that the app's FileProvider Uri (roots "external" and
     * "external_files" of res/xml/file_paths) names.
     */
    public static void cameraShoots(android.net.Uri out) throws java.io.IOException {
        java.util.List<String> segments = out.getPathSegments();
        java.io.File root = "external".equals(segments.get(0)) ? android.os.Environment.getExternalStorageDirectory()
                : "external_files".equals(segments.get(0)) ? RuntimeEnvironment.getApplication().getExternalFilesDir(null) : null;
        if (root == null) {
            throw new AssertionError("not a shared external file: " + out);
        }
        java.io.File file = new java.io.File(root, String.join("/", segments.subList(1, segments.size())));
        file.getParentFile().mkdirs();
        try (java.io.OutputStream o = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** Opens the service with this name from the given tab of the home screen; returns the screen it starts, set up. */
    public static <T extends Activity> T open(Class<T> screen, String tab, String name) {
        HomeActivity home = AppTest.openTab(tab);
        AppTest.chooseEmsProject("park-nj-01", "紫金科创园", "dept-nj-01", "紫金科创园物业部");
        AppTest.settle();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen opened on its own is behind it now
        }
        AppTest.tapText(home.getWindow().getDecorView(), name);
        Intent next = AppTest.nextStarted(home);
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(name + " opened " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
