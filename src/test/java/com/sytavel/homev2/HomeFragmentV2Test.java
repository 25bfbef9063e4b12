package com.sytavel.homev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.homev2.widget.XCardApprovalView;
import com.sytavel.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card dashboard, the first tab of HomeActivity for the user with a park, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentV2Test extends AppTest {

    private HomeActivity home;

    @Before
    public void openDashboard() {
        home = Robolectric.buildActivity(HomeActivity.class, logIn(USER_WITH_PARK, PASSWORD)).setup().get();
        assertTrue("no cards", waitFor(() -> dashboard() != null && cards().getChildCount() > 0));
        settle();
        assertTrue("no cards", waitFor(() -> dashboard() != null && cards().getChildCount() > 0));
    }

    @After
    public void reseed() {
        AMapLocationClient.setPosition(null);
        restartBackend();
    }

    private HomeFragmentV2 dashboard() {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentV2 && f.getView() != null) {
                return (HomeFragmentV2) f;
            }
        }
        return null;
    }

    private View page() {
        return dashboard().getView();
    }

    private LinearLayout cards() {
        return dashboard().getView().findViewById(R.id.container_layout);
    }

    /** The first card of this type on the dashboard, also one inside a composite card. */
    private <T extends View> T card(Class<T> type) {
        return find(cards(), type);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The settings row of a card menu: the nearest ancestor of its name that holds the toggle. */
    private static View row(View root, String name) {
        View v = findText(root, name);
        while (v.findViewById(R.id.menu_show_tv) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    private JsonObject homeState() {
        return BackendServer.get().state().getAsJsonObject("home");
    }

    @Test
    public void fastApprovalFromTheCardDealsTheMessage() {
        XCardApprovalView approvals = card(XCardApprovalView.class);
        assertTrue(waitFor(() -> approvals.findViewById(R.id.fast_ll) != null));
        approvals.findViewById(R.id.fast_ll).performClick();
        assertTrue(waitFor(() -> "审批成功".equals(latestToast())));
    }

}
