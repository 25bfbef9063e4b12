/*
 * Covers the launcher and the version the app reports, checked against BackendServer, whose JSON
 * state the tests read and change while holding the server object's lock. The first test launches
 * with a logged-in user and expects exactly one Home start. The second pauses and resumes Home,
 * then reads the last usage record the server stored. The third raises the server's Android
 * version and prepares network, storage, install permission and an installer activity. It then
 * follows the upgrade offer through to the install intent and unpacks the file that intent names.
 */
package com.sytavel.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

/** The launcher: a repeat launch, the update it offers, and the version the app reports. */
@RunWith(RobolectricTestRunner.class)
public class StartupPageActivityTest extends AppTest {

    @Test
    public void aRepeatLaunchStartsHomeOnce() {
        // The launcher is built only after a session exists, so the activity it starts is Home.
        logIn(USER_WITH_PARK, PASSWORD);
        StartupPageActivity launcher = Robolectric.buildActivity(StartupPageActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        assertEquals(HomeActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        // the launcher checks the version twice (as it opens and as it resumes); no second Home follows
        assertFalse(waitFor(() -> shadowOf(launcher).getNextStartedActivity() != null));
    }

    @Test
    public void theUsageRecordCarriesTheAppsVersion() {
        // the user leaves Home for a moment and comes back: the app sends its usage record
        Robolectric.buildActivity(HomeActivity.class, logIn(USER_WITH_PARK, PASSWORD)).setup().pause().resume();
        // The lambda can only capture effectively final locals, so a one-slot array carries the
        // record out of it.
        JsonObject[] record = new JsonObject[1];
        assertTrue(waitFor(() -> {
            // The server's state is read under the same lock the server holds while answering, so
            // the array is never seen half-updated.
            synchronized (BackendServer.get()) {
                JsonArray all = BackendServer.get().state().getAsJsonArray("statistics");
                // Takes the newest record: a missing or empty "statistics" array gives null and
                // keeps the wait going, while three records give index 2.
                record[0] = all == null || all.size() == 0 ? null : all.get(all.size() - 1).getAsJsonObject();
            }
            return record[0] != null;
        }));
        // The app must report name "6.1.1" together with code 611.
        assertEquals("6.1.1", record[0].get("versionName").getAsString());
        assertEquals(611, record[0].get("versionCode").getAsInt());
    }

    @Test
    public void theUpgradeDownloadsThePackageAndAsksToInstall() throws Exception {
        synchronized (BackendServer.get()) {
            // Lifting the server's Android version to 6.2.0, above the 6.1.1 the app reports, is
            // what makes the launcher offer an upgrade.
            BackendServer.get().state().getAsJsonObject("versions").getAsJsonObject("android").addProperty("version", "6.2.0");
        }
        // the phone: on Wi-Fi, storage allowed, installs allowed, and a package installer
        Application app = RuntimeEnvironment.getApplication();
        // Grants the network-state and storage permissions up front, so no permission prompt
        // stands in the way of the download.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Makes the active network a connected Wi-Fi network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.addExternalDir("sdcard");
        // Allows package installs, so the upgrade can go on to the install intent.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The installer activity gets a filter for VIEW, DEFAULT, the content scheme and the APK
        // MIME type, so the install intent the app sends resolves to an activity.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        apk.addDataScheme("content");
        apk.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apk);

        StartupPageActivity launcher = launch();
        // the offer names the new version; the person taps 升级
        tapText(dialogWithText("6.2.0"), "升级");

        // The install request is expected as the next activity the launcher starts after 升级 is
        // tapped.
        Intent install = nextStarted(launcher);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the file the installer is given (the FileProvider's external_files path), as the stand-in served it
        File apkFile = new File(app.getExternalFilesDir(null), install.getData().getPath().replaceFirst("^/external_files/", ""));
        // The downloaded package is read as a zip whose first entry must be version.txt holding
        // exactly "6.2.0" in UTF-8; try-with-resources closes the stream.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apkFile))) {
            assertEquals("version.txt", zip.getNextEntry().getName());
            assertArrayEquals("6.2.0".getBytes("UTF-8"), zip.readAllBytes());
        }
    }
}
