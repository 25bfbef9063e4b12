package com.sytavel.pageservice.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pageservice.elecbusiness.ElecBizHomeActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Services tab (MAIN_SERVICE) in HomeActivity, the app catalogue and editing the home-page apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ServicesTabTest extends AppTest {

    /** Logs in, opens HomeActivity on the Services tab; returns the tab's fragment. */
    private static Fragment openServicesTab() {
        HomeActivity home = openTab("服务");
        Fragment[] tab = new Fragment[1];
        waitFor(() -> (tab[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewApplicationFragment && f.isVisible()).findFirst().orElse(null)) != null);
        assertNotNull("the Services tab shows no NewApplicationFragment", tab[0]);
        return tab[0];
    }

    @Test
    public void servicesTabShowsMyAppsAndTheCatalogueAndOpensAnApp() {
        Fragment tab = openServicesTab();
        RecyclerView myApps = tab.getView().findViewById(R.id.rv_my_service);
        ViewGroup sections = tab.getView().findViewById(R.id.containerLinear);
        // my apps as the backend holds them (4) plus the "all" entry; one section per category
        assertTrue(waitFor(() -> myApps.getChildCount() == 5 && sections.getChildCount() == 3));
        assertNotNull(viewWithText(sections, "在线选房"));

        rowWithText(myApps, "园区商城").performClick();
        Intent next = nextStarted(tab.getActivity());
        assertEquals(ElecBizHomeActivity.class.getName(), next.getComponent().getClassName());

        myApps.getChildAt(4).performClick();
        Intent all = nextStarted(tab.getActivity());
        assertEquals(ApplicationAllActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("m-service", all.getStringExtra("moduleId"));
    }

    /** Taps the row of the catalogue grid that shows this name. */
    private static void clickCatalogueItem(ViewGroup catalogue, String name) {
        android.view.View label = viewWithText(catalogue, name);
        android.view.View row = label;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
