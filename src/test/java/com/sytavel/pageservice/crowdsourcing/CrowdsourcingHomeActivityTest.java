package com.sytavel.pageservice.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Crowdsourcing (CROWDSOURCING): the demand hall, following a demand and bidding for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CrowdsourcingHomeActivityTest extends AppTest {

    private static JsonArray crowd(String name) {
        return BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray(name);
    }

    private static boolean has(JsonArray rows, String field, String value, String field2, String value2) {
        synchronized (BackendServer.get()) {
            for (JsonElement e : rows) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(field) && value.equals(o.get(field).getAsString())
                        && o.has(field2) && value2.equals(o.get(field2).getAsString())) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void hallListsDemandsAndADemandIsFollowedAndBidFor() {
        CrowdsourcingHomeActivity home = startLoggedIn(CrowdsourcingHomeActivity.class, new Intent());
        ((TabLayout) home.findViewById(R.id.bottom_tab_layout)).getTabAt(1).select();
        assertTrue(waitFor(() -> viewWithText(home.getWindow().getDecorView(), "企业宣传片拍摄") != null));
        tapText(home.getWindow().getDecorView(), "智能仓储管理系统开发");
        Intent next = nextStarted(home);
        assertEquals("dm-1", next.getStringExtra("id"));

        RequirementDetailsActivity demand = Robolectric.buildActivity(RequirementDetailsActivity.class, next).setup().get();
        View follow = demand.findViewById(R.id.tv_attention);
        assertTrue(waitFor(() -> "关注".equals(text(follow)) && demand.findViewById(R.id.tv_apply).isShown()));
        follow.performClick();
        assertTrue(waitFor(() -> "已关注".equals(text(follow))));
        assertTrue(has(crowd("demandFollows"), "demandId", "dm-1", "creatorId", "pu-1001"));

        demand.findViewById(R.id.tv_apply).performClick();
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // an empty solution is refused with the app's message
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写大致解决方案", latestToast());

        ((EditText) dialog.findViewById(R.id.et_solution)).setText("先做需求调研，再分两期交付");
        ((EditText) dialog.findViewById(R.id.et_contact)).setText("张三");
        ((EditText) dialog.findViewById(R.id.et_tel)).setText("13800000001");
        dialog.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(demand::isFinishing));
        assertTrue(has(crowd("applies"), "demandId", "dm-1", "solverId", "pu-1001"));
    }
}
