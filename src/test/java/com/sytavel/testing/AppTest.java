package com.sytavel.testing;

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

    /**
     * ButterKnife's click debounce (DebouncingOnClickListener.enabled) is re-armed by a runnable on the main
     * looper; Robolectric drops that runnable when a test ends before it ran, which would leave every bound
     * click of the next test ignored. Each test starts, as the app does, with clicks enabled.
     */
    @org.junit.Before
    public void enableBoundClicks() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Restarts the backend stand-in from its seed data; call it in @After (the app talks to it from its start). */
    public static void restartBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    /**
     * Runs the main looper, its clock going on as time passes, until the condition holds or ten seconds
     * pass; returns whether it holds.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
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

    /** Starts the launcher and accepts the privacy terms on a first run; returns the launcher. */
    public static StartupPageActivity launch() {
        StartupPageActivity launcher = Robolectric.buildActivity(StartupPageActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog terms = ShadowDialog.getLatestDialog();
        if (terms != null && terms.isShowing()) {
            terms.findViewById(R.id.tv_confirm).performClick();
        }
        return launcher;
    }

    /** Types the phone and password on the login screen, ticks the agreement and taps login. */
    public static void enterCredentials(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_pwd_login).performClick();
    }

    /** From the launcher, through the terms, to the login screen, once it has the server's key. */
    public static LoginActivity openLogin() {
        Intent toLogin = nextStarted(launch());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // a person types once the screen has the key, which the launcher fetches as it opens login
        waitFor(() -> !SPUtils.getStringNotClear("public_key").isEmpty());
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the launcher's later starts are behind the login screen now
        }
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
     * tab with the given title once the menus have come; returns the home screen.
     */
    public static com.sytavel.HomeActivity openTab(String title) {
        com.sytavel.HomeActivity home = Robolectric.buildActivity(com.sytavel.HomeActivity.class,
                logIn(USER_WITH_PARK, PASSWORD)).setup().get();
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
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** The view's text, for checks. */
    public static String text(View view) {
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }

    /** The first TextView under root (itself included) on screen (isShown) with exactly this text; null if none. */
    public static android.widget.TextView viewWithText(View root, String wanted) {
        if (root instanceof android.widget.TextView && wanted.equals(text(root)) && root.isShown()) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = viewWithText(group.getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for this text on screen under root, then clicks the nearest view at or above it that takes clicks (a list row, a button). */
    public static void tapText(View root, String wanted) {
        if (!waitFor(() -> viewWithText(root, wanted) != null)) {
            throw new AssertionError("not on screen: " + wanted);
        }
        View view = viewWithText(root, wanted);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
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

    /** The first view under root (root included) that shows exactly this text; null if none. */
    public static View findText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && text.equals(text(root))) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the view showing this text, then clicks it, or its nearest ancestor that takes clicks, or its row in a list. */
    public static void clickText(View root, String text) {
        waitFor(() -> findText(root, text) != null);
        View view = findText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
