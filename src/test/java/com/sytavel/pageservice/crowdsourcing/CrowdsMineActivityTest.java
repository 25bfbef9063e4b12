package com.sytavel.pageservice.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.crowds.BidDetailsListActivity;
import com.sytavel.pagemine.crowds.MyRequirementListActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My crowdsourcing (MY_CROWD_SOURCE): my published demands, their bids, and choosing a bidder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CrowdsMineActivityTest extends AppTest {

    @Test
    public void myDemandsShowTheirBidsAndABidderIsChosen() {
        CrowdsMineActivity mine = startLoggedIn(CrowdsMineActivity.class, new Intent());
        mine.findViewById(R.id.ll_my_demand).performClick();
        Intent toDemands = nextStarted(mine);
        assertEquals(MyRequirementListActivity.class.getName(), toDemands.getComponent().getClassName());

        MyRequirementListActivity demands = Robolectric.buildActivity(MyRequirementListActivity.class, toDemands).setup().get();
        assertTrue(waitFor(() -> viewWithText(demands.getWindow().getDecorView(), "办公室网络布线") != null));
        tapText(demands.getWindow().getDecorView(), "办公室网络布线");
        Intent toBids = nextStarted(demands);
        assertEquals("dm-3", toBids.getStringExtra("id"));

        BidDetailsListActivity bids = Robolectric.buildActivity(BidDetailsListActivity.class, toBids).setup().get();
        assertTrue(waitFor(() -> viewWithText(bids.getWindow().getDecorView(), "提供综合布线与调试方案") != null));
        bids.getWindow().getDecorView().findViewById(R.id.tv_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(bids::isFinishing));
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray("applies")) {
                JsonObject apply = e.getAsJsonObject();
                if ("ap-1".equals(apply.get("id").getAsString())) {
                    assertEquals("1", apply.get("applyStatus").getAsString());
                }
            }
        }
    }
}
