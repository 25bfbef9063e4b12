package com.sytavel.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.login.LoginActivity;
import com.sytavel.login.StartupPageActivity;
import com.sytavel.utils.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Support for tests that run the app as it starts: the backend stand-in runs before the app's own
 * MyApplication is created, and a user gets in through the launcher and the login screen, as a person does.
 */
public abstract class AppTest {
    public static final String USER_WITH_PARK = "13800000001";
    public static final String USER_WITHOUT_PARK = "13800000002";
    public static final String PASSWORD = "Abc12345";

    /** Starts the backend stand-in; a run that names no server takes a free port on this machine. */
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        if (System.getProperty("sytavel.server") == null) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress())) {
                System.setProperty("sytavel.server", "http://127.0.0.1:" + free.getLocalPort() + "/");
            }
        }
        BackendServer.start();
    }

    /** The activities of this test that are not destroyed yet, and which of them are started and resumed. */
    private final java.util.List<Activity> live = new java.util.ArrayList<>();
    private final java.util.Set<Activity> started = new java.util.HashSet<>();
    private final java.util.Set<Activity> resumed = new java.util.HashSet<>();
    /** The screens in the order they came to the front, the last in front. */
    private static final java.util.List<Activity> fronts = new java.util.ArrayList<>();
    /** The phone's external storage, the same folder for every test of the run. */
    private static java.nio.file.Path externalStorage;

    /**
     * Each test starts from a clean app: the backend back at its seed data, the app's singletons bound to this
     * test's application, and every activity that the app starts declared in the manifest, as on a device.
     * ButterKnife's click debounce (DebouncingOnClickListener.enabled) is re-armed by a runnable on the main
     * looper, which Robolectric drops when a test ends before it ran: clicks start enabled, as in the app.
     */
    @org.junit.Before
    public void startClean() throws Exception {
        BackendServer.get().reseed();
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        // the system's screen that asks for permissions, which a device has
        android.content.ComponentName permissions = new android.content.ComponentName(
                app.getPackageManager().getPermissionControllerPackageName(),
                "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(permissions);
        android.content.IntentFilter asks = new android.content.IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS");
        asks.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(permissions, asks);
        // a user who has granted what the app asks for at its start, and a phone with a camera app, whose
        // public folders (Pictures…) lie in its external storage
        shadowOf(app).grantPermissions(com.sytavel.MyApplication.PERMISSIONS);
        android.content.ComponentName camera = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // and a dialer, which dials or calls a tel: number
        android.content.ComponentName dialer = new android.content.ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        for (String action : new String[]{Intent.ACTION_DIAL, Intent.ACTION_CALL}) {
            android.content.IntentFilter dials = new android.content.IntentFilter(action);
            dials.addCategory(Intent.CATEGORY_DEFAULT);
            dials.addDataScheme("tel");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dials);
        }
        // and a gallery app that picks a picture
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery";
        gallery.activityInfo.name = "com.android.gallery.Gallery";
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new android.content.ComponentName(gallery.activityInfo.packageName, gallery.activityInfo.name));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // the external storage is one folder for the whole run, emptied for each test (Robolectric's lies in a
        // test's own temporary folder): utils.Constants.PHOTO_DIR, a constant of the app's interface, is
        // resolved under it once
        if (externalStorage == null) {
            externalStorage = java.nio.file.Files.createTempDirectory("sytavel-external");
            externalStorage.toFile().deleteOnExit();
        }
        emptyExternalStorage();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(externalStorage);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(externalStorage);
        // FileProvider keeps the roots it resolved, under an earlier test's app folders, in a static cache
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // no position is known until a test sets one (the location stand-in keeps it in a static)
        com.amap.api.location.AMapLocationClient.setPosition(null);
        // nor words for the voice helper's speech engine to hear
        com.fenralia.app.asr.AsrHelperProvider.setSpeech(null);
        // the media sub-app remembers whom the user follows in a singleton
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                com.example.cmedia.raw.other.SpiderKit.class, "statusCache")).clear();
        // and when a row of its lists last opened, in a third (it opens none within 1.5 s of the last)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.example.cmedia.raw.other.NewsItemClickUtils.class, "lastClickTime", 0L);
        // and what the user likes in another
        com.example.cmedia.raw.other.SupportManager.INSTANCE.getSupportsMap().clear();
        org.robolectric.util.ReflectionHelpers.setField(com.sytavel.ums.sqlite.OrderHandleDao.getInstance(), "dbHelper",
                new com.sytavel.base.basesqlite.DBHelper(app));
        // the ums screens' preferences singleton opened its file in the first test's app
        org.robolectric.util.ReflectionHelpers.setField(com.sytavel.ums.session.SysSharePres.getInstance(), "mSharePres",
                app.getSharedPreferences("user_count", 0));
        app.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, android.os.Bundle b) { live.add(a); }
            @Override public void onActivityStarted(Activity a) { started.add(a); }
            @Override public void onActivityResumed(Activity a) { resumed.add(a); fronts.remove(a); fronts.add(a); }
            @Override public void onActivityPaused(Activity a) { resumed.remove(a); fronts.remove(a); }
            @Override public void onActivityStopped(Activity a) { started.remove(a); }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { live.remove(a); fronts.remove(a); }
        });
    }

    /**
     * Leaves nothing to the next test: the answers still on their way are let in while the app's main looper
     * stands (Robolectric empties its queue when the test ends), then every activity that this test built is
     * destroyed (so it leaves EventBus and the other buses, as the app's onDestroy does), EventBus starts anew
     * and the IM stand-in and the external storage are emptied, as on a new install.
     */
    @org.junit.After
    public void leaveClean() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            quiet = BackendServer.get().inFlight() == 0 ? quiet + 1 : 0;
        }
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (int i = live.size() - 1; i >= 0; i--) {
            Activity a = live.get(i);
            try {
                if (resumed.contains(a)) {
                    instrumentation.callActivityOnPause(a);
                }
                if (started.contains(a)) {
                    instrumentation.callActivityOnStop(a);
                }
                instrumentation.callActivityOnDestroy(a);
                View decor = a.getWindow().peekDecorView();
                if (decor != null && decor.isAttachedToWindow()) {
                    // the system takes a destroyed activity's window away
                    a.getWindowManager().removeViewImmediate(decor);
                }
            } catch (RuntimeException e) {
                System.err.println("AppTest: destroying " + a + ": " + e);
            }
        }
        live.clear();
        fronts.clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        com.hyphenate.chat.EMClient.reset();
        emptyExternalStorage();
    }

    /** Empties the external storage folder (which goes when the run ends, empty). */
    private static void emptyExternalStorage() throws java.io.IOException {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(externalStorage)) {
            files.sorted(java.util.Comparator.reverseOrder()).filter(f -> !f.equals(externalStorage)).forEach(f -> f.toFile().delete());
        }
    }

    /**
     * Runs the main looper until, for a while, the app has no request on its way and the backend has answered every
     * one (ten seconds at most).
     */
    public static void waitForQuiet() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.sytavel.http.RetrofitFactory.getInstance().callFactory()).dispatcher();
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = BackendServer.get().inFlight() == 0 && calls.runningCallsCount() + calls.queuedCallsCount() == 0
                ? quiet[0] + 1 : 0) >= 5);
        ShadowLooper.idleMainLooper();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Puts the backend stand-in back to its seed data (each test starts so). */
    public static void restartBackend() {
        BackendServer.get().reseed();
    }

    /**
     * Runs the main looper, its clock going on as time passes, until the condition holds or ten seconds have
     * passed both for the app's clock (its timers) and for the server's answers (a minute at most, on a busy
     * machine); returns whether it holds.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        long appEnd = android.os.SystemClock.uptimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            long waited = System.currentTimeMillis() - start;
            if (waited > 60_000 || waited > 10_000 && android.os.SystemClock.uptimeMillis() > appEnd) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets two seconds of the app's time pass, so that its timers and answers in flight are done. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The next activity that the given one started, waiting for it; null if none came. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The screen that the given one started, built from the Intent the app started (the screen it names, or
     * whose intent filter takes its action, as the system resolves it) and run to resumed.
     */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        intent.setComponent(intent.resolveActivity(from.getPackageManager()));
        assertEquals(screen.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A screen's window, where a person looks for a label. */
    public static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * The camera app that the screen has just opened takes a shot into the file that the app's FileProvider Uri
     * (roots "external" and "external_files" of res/xml/file_paths) names, and goes back to the screen.
     */
    public static void cameraShoots(Activity screen) throws java.io.IOException {
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no camera opened from " + screen.getClass().getSimpleName(), camera);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        android.net.Uri out = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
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
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Starts the launcher and accepts the privacy terms on a first run; returns the launcher. */
    public static StartupPageActivity launch() {
        StartupPageActivity launcher = Robolectric.buildActivity(StartupPageActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        // the terms, not the update offer that may come up over them
        Dialog[] terms = new Dialog[1];
        waitFor(() -> (terms[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d instanceof com.sytavel.dialog.ConfirmTermsDialog).findFirst().orElse(null)) != null);
        if (terms[0] != null) {
            tapText(terms[0].getWindow().getDecorView(), "确定");
        }
        return launcher;
    }

    /** Types the phone and password on the login screen, ticks the agreement and taps login. */
    public static void enterCredentials(Activity login, String phone, String password) {
        fieldWithHint(screen(login), "请输入手机号").setText(phone);
        fieldWithHint(screen(login), "请输入密码").setText(password);
        if (!((CheckBox) viewWithText(screen(login), "我已阅读并同意")).isChecked()) {
            tapText(screen(login), "我已阅读并同意");
        }
        tapText(screen(login), "登录");
    }

    /** From the launcher, through the terms, to the login screen, once it has the server's key. */
    public static LoginActivity openLogin() {
        Intent toLogin = nextStarted(launch());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // a person types once the screen has the key, which the launcher fetches as it opens login
        waitFor(() -> !SPUtils.getStringNotClear("public_key").isEmpty());
        settle();
        return login;
    }

    /**
     * Logs the user in on the login screen and returns the intent of the screen that the app opens
     * after login (HomeActivity, or project choice for a user without a park).
     */
    public static Intent logIn(String phone, String password) {
        LoginActivity login = openLogin();
        enterCredentials(login, phone, password);
        return nextStarted(login);
    }

    /** Logs in the user with a park and starts the screen with the given intent, run to resumed. */
    public static <T extends Activity> T startLoggedIn(Class<T> screen, Intent intent) {
        logIn(USER_WITH_PARK, PASSWORD);
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Chooses the park and department of the property screens (ums/ems) as the department-selector
     * H5 page does, through the app's JS bridge JSHook.setEmsDepartmentInfo.
     */
    public static void chooseEmsProject(String parkId, String parkName, String deptId, String deptName) {
        com.google.gson.JsonObject info = new com.google.gson.JsonObject();
        info.addProperty("emsParkId", parkId);
        info.addProperty("emsParkName", parkName);
        info.addProperty("emsDepartmentId", deptId);
        info.addProperty("emsDepartmentName", deptName);
        new com.sytavel.http.JSHook((Activity) null) {
            @Override
            public void sendMessage(String message) {
            }

            @Override
            public String receiveMessage() {
                return null;
            }
        }.setEmsDepartmentInfo(info.toString());
    }

    /** The backend's user with this login name (its live record: read it holding the server); null if none. */
    public static com.google.gson.JsonObject serverUser(String loginName) {
        synchronized (BackendServer.get()) {
            for (com.google.gson.JsonElement e : BackendServer.get().state().getAsJsonArray("users")) {
                com.google.gson.JsonObject u = e.getAsJsonObject();
                if (u.has("loginName") && loginName.equals(u.get("loginName").getAsString())) {
                    return u;
                }
            }
            return null;
        }
    }

    /** The text of the latest toast, also of one shown with the app's own view (utils.ToastUtils.show). */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        View custom = toast.getView();
        View content = plain == null && custom != null ? custom.findViewById(R.id.tv_toast_content) : null;
        return content != null ? text(content) : plain;
    }

    /**
     * Logs in the user with a park, starts the home screen with the intent login gives, and taps the bottom
     * tab with the given title once the menus have come, then waits for the tab's answers; returns the home screen.
     */
    public static com.sytavel.HomeActivity openTab(String title) {
        return openTab(USER_WITH_PARK, title);
    }

    /** As openTab(title), signed in as the user with this phone. */
    public static com.sytavel.HomeActivity openTab(String phone, String title) {
        com.sytavel.HomeActivity home = Robolectric.buildActivity(com.sytavel.HomeActivity.class,
                logIn(phone, PASSWORD)).setup().get();
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        com.google.android.material.tabs.TabLayout.Tab[] found = new com.google.android.material.tabs.TabLayout.Tab[1];
        waitFor(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                View v = tabs.getTabAt(i).getCustomView();
                if (v != null && title.equals(text(v.findViewById(R.id.tab_content_text)))) {
                    found[0] = tabs.getTabAt(i);
                    return true;
                }
            }
            return false;
        });
        found[0].select();
        // the tab's answers have come, so what a test scrolls to stays where it is
        waitForQuiet();
        return home;
    }

    /** The view's text, for checks. */
    public static String text(View view) {
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }

    /** The first view under root (itself included, depth first) that is wanted; null if none. */
    public static View first(View root, java.util.function.Predicate<View> wanted) {
        if (wanted.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = first(((android.view.ViewGroup) root).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first TextView under root (itself included) on screen (isShown) with exactly this text; null if none. */
    public static android.widget.TextView viewWithText(View root, String wanted) {
        return (android.widget.TextView) first(root, v -> v instanceof android.widget.TextView && wanted.equals(text(v)) && v.isShown());
    }

    /**
     * Whether a person sees this view: it is shown and enough of it lies inside its window (its visible rectangle,
     * clipped by its parents and the window, holds half of it each way, or a fingertip of 24 px square).
     */
    public static boolean inWindow(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        View window = view.getRootView();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, window.getWidth(), window.getHeight())) {
            return false;
        }
        return seen.width() > 4 && seen.height() > 4 && (seen.width() * 2 >= view.getWidth() || seen.width() >= 24)
                && (seen.height() * 2 >= view.getHeight() || seen.height() >= 24);
    }

    /** The first TextView under root that a person sees (inWindow) with exactly this text; null if none. */
    public static android.widget.TextView seenWithText(View root, String wanted) {
        drawFrame(root);
        return (android.widget.TextView) first(root, v -> v instanceof android.widget.TextView && wanted.equals(text(v)) && inWindow(v));
    }

    /**
     * Draws a frame of root's window as the screen does, which Robolectric doesn't: each view's running scroll
     * (a pager turning to its page, a tab strip scrolling to its tab) moves on as the clock has gone on.
     */
    private static void drawFrame(View root) {
        first(root.getRootView(), v -> {
            v.computeScroll();
            return false;
        });
    }

    /**
     * Drags, as a person scrolls, until a view with this text (or the field with this hint) lies inside the
     * window: a view laid out outside it is brought in by its own scrolling parent first, then by the page, half a
     * screen at a time; a text not laid out yet (a list's later rows) is sought by dragging the page down. That view,
     * or null once nothing scrolls further.
     */
    public static android.widget.TextView scrollTo(View root, String wanted) {
        java.util.function.Predicate<View> shows = v -> v instanceof android.widget.TextView && (wanted.equals(text(v))
                || ((android.widget.TextView) v).getHint() != null && wanted.contentEquals(((android.widget.TextView) v).getHint()));
        return (android.widget.TextView) scrollUntil(root, () -> {
            drawFrame(root);
            return first(root, v -> shows.test(v) && inWindow(v));
        }, () -> first(root, v -> shows.test(v) && v.isShown()));
    }

    /** Drags as scrollTo does until the icon labelled so (iconLabelled) lies inside the window; that icon, or null. */
    public static View scrollToIcon(View root, String label) {
        return scrollUntil(root, () -> {
            drawFrame(root);
            View icon = iconLabelled(root, label);
            return icon != null && inWindow(icon) ? icon : null;
        }, () -> iconLabelled(root, label));
    }

    /** Drags until seen gives a view: toward the view that laidOut gives, else the page down; that view, or null. */
    private static View scrollUntil(View root, java.util.function.Supplier<View> seen, java.util.function.Supplier<View> laidOut) {
        for (int step = 0; step < 60; step++) {
            View found = seen.get();
            if (found != null) {
                return found;
            }
            View off = laidOut.get();
            if (!(off != null && dragToward(off))) {
                View page = first(root, v -> inWindow(v) && v.getHeight() > 4 && v.canScrollVertically(1) && !isPager(v));
                if (page == null) {
                    return null;
                }
                drag(page, 0, 1);
            }
        }
        return null;
    }

    /** Drags the nearest scrolling parent of the view that can move it toward the window's part that parent shows; whether one did. */
    private static boolean dragToward(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            View parent = (View) p;
            int[] pat = new int[2];
            parent.getLocationInWindow(pat);
            android.graphics.Rect shows = new android.graphics.Rect(pat[0], pat[1], pat[0] + parent.getWidth(), pat[1] + parent.getHeight());
            if (isPager(parent) || !shows.intersect(0, 0, window.getWidth(), window.getHeight())) {
                continue;
            }
            int dy = at[1] + view.getHeight() > shows.bottom && at[1] > shows.top ? 1 : at[1] < shows.top ? -1 : 0;
            int dx = at[0] + view.getWidth() > shows.right && at[0] > shows.left ? 1 : at[0] < shows.left ? -1 : 0;
            if (dy != 0 && parent.canScrollVertically(dy) || dx != 0 && parent.canScrollHorizontally(dx)) {
                drag(parent, dx != 0 && parent.canScrollHorizontally(dx) ? dx : 0, dy != 0 && parent.canScrollVertically(dy) ? dy : 0);
                return true;
            }
        }
        return false;
    }

    /** A pager turns whole pages as a person swipes (tests tap its tabs): no view dragged half a screen. */
    private static boolean isPager(View v) {
        return v instanceof androidx.viewpager.widget.ViewPager
                || v.getParent() instanceof androidx.viewpager2.widget.ViewPager2;
    }

    /** Drags this scrolling view by half of what it shows of the screen, each way asked (1 on, -1 back, 0 not). */
    private static void drag(View scrolling, int dx, int dy) {
        View window = scrolling.getRootView();
        int x = dx * Math.max(1, Math.min(scrolling.getWidth(), window.getWidth()) / 2);
        int y = dy * Math.max(1, Math.min(scrolling.getHeight(), window.getHeight()) / 2);
        if (scrolling instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) scrolling).scrollListBy(y);
        } else {
            scrolling.scrollBy(x, y);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A finger on the window drags from (x, from) to (x, to) in ten steps, then rests there and lifts liftAfter ms after it touched. */
    public static void fingerDrag(View window, float x, float from, float to, long liftAfter) {
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + liftAfter, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + liftAfter, android.view.MotionEvent.ACTION_UP, x, to, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for this text on screen under root, then taps it as a person would: the nearest view at or above it
     * that takes clicks, or its row in a list; a text that nothing takes a tap for fails. Only a view that is shown,
     * more than a few pixels wide and high and inside the window (inWindow) can be tapped: scroll to it first.
     */
    public static void tapText(View root, String wanted) {
        if (!waitFor(() -> seenWithText(root, wanted) != null)) {
            android.widget.TextView off = viewWithText(root, wanted);
            if (off == null) {
                throw new AssertionError("not on screen: " + wanted);
            }
            assertTappable(off, "\"" + wanted + "\"");
        }
        android.widget.TextView seen = seenWithText(root, wanted);
        tap(seen != null ? seen : viewWithText(root, wanted), "\"" + wanted + "\"");
    }

    /** Waits for the icon labelled so under root, then taps it as tapText taps a text. */
    public static void tapIcon(View root, String label) {
        if (!waitFor(() -> iconLabelled(root, label) != null)) {
            throw new AssertionError("no icon labelled " + label);
        }
        waitFor(() -> {
            drawFrame(root);
            View shown = iconLabelled(root, label);
            return shown != null && inWindow(shown);
        });
        View icon = iconLabelled(root, label);
        assertTappable(icon, label);
        tap(icon, label);
    }

    /** Taps the field on screen under root that shows this hint (fieldWithHint), as tapText taps a text: scroll to it first. */
    public static void tapHint(View root, String hint) {
        android.widget.TextView field = fieldWithHint(root, hint);
        if (field == null) {
            throw new AssertionError("no field shows " + hint);
        }
        tap(field, "\"" + hint + "\"");
    }

    /** Taps this view as a person would: the nearest view at or above it that takes clicks, or its row in a list. */
    private static void tap(View view, String wanted) {
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            // a drop-down's shown choice is no row: the tap opens the drop-down
            if (view.getParent() instanceof android.widget.AdapterView && !(view.getParent() instanceof android.widget.Spinner)) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                assertTappable(view, wanted);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners() && !view.isClickable()) {
            throw new AssertionError("nothing at " + wanted + " takes a tap");
        }
        assertTappable(view, wanted);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the field on screen under root that shows this hint, then each choice in turn in the dialog it opens, and
     * waits until the field shows the last choice (a choice list may first wait for the server's entries).
     */
    public static void choose(View root, String hint, String... choices) {
        android.widget.TextView field = fieldWithHint(root, hint);
        if (field == null) {
            throw new AssertionError("no field shows " + hint);
        }
        assertTappable(field, "\"" + hint + "\"");
        field.performClick();
        for (String choice : choices) {
            tapText(dialog(), choice);
        }
        String last = choices[choices.length - 1];
        if (!waitFor(() -> text(field).contains(last))) {
            throw new AssertionError(hint + " shows \"" + text(field) + "\", not " + last);
        }
    }

    /** Pulls down each list on screen under root, to refresh it; again while a list is still closing its last refresh. */
    public static void pullDown(View root) {
        if (root instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout && root.isShown()
                && ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root).isEnableRefresh()) {
            if (!waitFor(((com.scwang.smartrefresh.layout.SmartRefreshLayout) root)::autoRefresh)) {
                throw new AssertionError("the list takes no pull: " + root);
            }
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            pullDown(((android.view.ViewGroup) root).getChildAt(i));
        }
    }

    /** The field on screen under root that shows this hint; null if none. */
    public static android.widget.TextView fieldWithHint(View root, String hint) {
        return (android.widget.TextView) first(root, v -> v instanceof android.widget.TextView && ((android.widget.TextView) v).getHint() != null
                && hint.contentEquals(((android.widget.TextView) v).getHint()) && v.isShown());
    }
    /** The dialog on screen shown last, waiting for one. */
    public static Dialog dialogOnScreen() {
        return dialogShowing(null);
    }

    /** The window of the dialog on screen shown last, waiting for one. */
    public static View dialog() {
        return dialogOnScreen().getWindow().getDecorView();
    }

    /** The window of the dialog on screen that shows this text, waiting for it; the last shown of those. */
    public static View dialogWithText(String wanted) {
        return dialogShowing(wanted).getWindow().getDecorView();
    }

    /** The screen in front: the last to come to the front that is not closing. */
    private static Activity front() {
        for (int i = fronts.size() - 1; i >= 0; i--) {
            if (!fronts.get(i).isFinishing()) {
                return fronts.get(i);
            }
        }
        return null;
    }

    /**
     * A dialog is on screen while it shows over the screen in front (or over no screen): a dialog that a screen
     * behind opens late stays hidden behind the front one, as on a phone.
     */
    private static Dialog dialogShowing(String wanted) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                android.content.Context owner = shown.get(i).getContext();
                while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
                    owner = ((android.content.ContextWrapper) owner).getBaseContext();
                }
                boolean onScreen = shown.get(i).isShowing() && (!(owner instanceof Activity) || owner == front());
                found[0] = onScreen && (wanted == null || viewWithText(shown.get(i).getWindow().getDecorView(), wanted) != null)
                        ? shown.get(i) : null;
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            throw new AssertionError(wanted == null ? "no dialog on screen" : "no dialog shows " + wanted);
        }
        return found[0];
    }

    /**
     * A person can tap only what is shown, has a size on screen and lies inside the window (enough of it: inWindow);
     * a view below or beside the window is scrolled to first (scrollTo).
     */
    private static void assertTappable(View view, String wanted) {
        if (!view.isShown() || !view.isEnabled() || view.getWidth() <= 4 || view.getHeight() <= 4 || !inWindow(view)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            throw new AssertionError("a person can't tap " + wanted + ": " + view + " is "
                    + view.getWidth() + "x" + view.getHeight() + " px at " + at[0] + "," + at[1] + " in a window of "
                    + view.getRootView().getWidth() + "x" + view.getRootView().getHeight() + " px"
                    + (view.isShown() ? inWindow(view) ? "" : ", outside the window (scroll to it first)" : ", not shown")
                    + (view.isEnabled() ? "" : ", disabled"));
        }
    }

    /** The view shown under root whose label (content description) is this: an icon (a picture with no text); null if none. */
    public static View iconLabelled(View root, String label) {
        return first(root, v -> v.isShown() && label.contentEquals(String.valueOf(v.getContentDescription())));
    }

    /** The row (direct child of a list such as a RecyclerView or ListView) showing this text on screen; null if none. */
    public static View rowWithText(android.view.ViewGroup list, String wanted) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (viewWithText(list.getChildAt(i), wanted) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Flicks the first wheel under root (a NumberPicker, such as a date picker's year) forward by this many steps, as
     * a person does. The wheel turns as the screen draws its frames, which Robolectric doesn't draw: they are drawn here.
     */
    public static void turnWheel(View root, int steps) {
        android.widget.NumberPicker wheel = firstWheel(root);
        if (!waitFor(() -> wheel.getHeight() > 0)) {
            throw new AssertionError("the wheel is not on screen");
        }
        for (int i = 0; i < steps; i++) {
            int next = wheel.getValue() + 1;
            wheel.getAccessibilityNodeProvider().performAction(View.NO_ID,
                    android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
            if (!waitFor(() -> {
                wheel.computeScroll();
                return wheel.getValue() == next;
            })) {
                throw new AssertionError("the wheel did not turn to " + next);
            }
        }
    }

    /** Taps the date field, flicks its picker's year wheel forward {@code years} times and confirms. */
    public static void pickDate(android.widget.TextView field, int years) {
        assertTappable(field, "the date field");
        field.performClick();
        View picker = dialog();
        turnWheel(picker, years);
        tapText(picker, "确定");
    }

    /** The first wheel (NumberPicker) under root; null if none. */
    public static android.widget.NumberPicker firstWheel(View root) {
        return (android.widget.NumberPicker) first(root, v -> v instanceof android.widget.NumberPicker);
    }
}
