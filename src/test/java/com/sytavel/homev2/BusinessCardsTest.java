package com.sytavel.homev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.homev2.widget.XCardCompositeView;
import com.sytavel.homev2.widget.XCardDevView;
import com.sytavel.homev2.widget.XCardOperaView;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The business cards of the park manager's dashboard: the 经营情况 row (建设, 园区运营, 产业链) and the
 * 产业协同 row (产业生态, 产业联通) side by side, and the tiled 运营总览, 建设总览, 产业园, 待跟进客户 and 组织人员 cards, each
 * with the figures the server adds up for 紫金科创园 and its enterprise 南京云帆科技有限公司.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardsTest extends AppTest {

    /** Logs in, lets the card notice go and switches to the park manager's post; the home screen. */
    static HomeActivity managersDashboard() {
        HomeActivity home = openTab("首页");
        View page = home.getWindow().getDecorView();
        tapText(dialogWithText("我知道了"), "我知道了");
        assertTrue(waitFor(() -> !home.findViewById(R.id.red_dot_iv).isShown()));
        waitForQuiet();
        tapText(page, "切换身份");
        tapText(dialogWithText("园区管理员"), "园区管理员");
        return home;
    }

    /** The card whose title this is, scrolled to as a person does. */
    private static View card(View page, String title) {
        assertTrue(title, waitFor(() -> viewWithText(page, title) != null));
        View v = scrollTo(page, title);
        assertNotNull(title, v);
        while (!v.getClass().getSimpleName().startsWith("XCard")) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The composite row holding the 建设 card, once it has come. */
    private static View businessRow(View page) {
        assertTrue(waitFor(() -> viewWithText(page, "建设") != null));
        assertNotNull(scrollTo(page, "建设"));
        return first(page, v -> v instanceof XCardCompositeView && first(v, c -> c instanceof XCardDevView) != null);
    }

    @Test
    public void theBusinessRowShowsEachCompanysFiguresFoldsAndKeepsTheChosenCompany() {
        View page = managersDashboard().getWindow().getDecorView();
        View row = businessRow(page);
        // 建设: signed 9600 of 12000, received 7200 of it; 运营: 356 this month, 8.6 of 10 let; 产业链: 31000 of 50000
        assertTrue(waitFor(() -> viewWithText(row, "9600") != null && viewWithText(row, "80%") != null
                && viewWithText(row, "356") != null && viewWithText(row, "86%") != null
                && viewWithText(row, "62%") != null && viewWithText(row, "+10.7%") != null));

        // the companies under 建设, then 收起
        assertNotNull(scrollToIcon(row, "展开/收起"));
        tapIcon(row, "展开/收起");
        assertTrue(waitFor(() -> viewWithText(row, "南京云帆科技有限公司") != null));
        assertNotNull(scrollTo(row, "收起"));
        tapText(row, "收起");
        assertTrue(waitFor(() -> viewWithText(row, "南京云帆科技有限公司") == null));

        // choosing the enterprise shows its figures (1800 of 3000 signed) and is kept on the server
        assertNotNull(scrollToIcon(row, "展开/收起"));
        tapIcon(row, "展开/收起");
        assertNotNull(scrollTo(row, "南京云帆科技有限公司"));
        tapText(row, "南京云帆科技有限公司");
        assertTrue(waitFor(() -> viewWithText(row, "1800") != null && viewWithText(row, "60%") != null));
        assertTrue(keptOnServer("BI_PARK_DEV", "ent-01"));

        // the next time the dashboard loads, 建设 still shows the chosen company
        View again = openTab("首页").getWindow().getDecorView();
        View rowAgain = businessRow(again);
        assertTrue(waitFor(() -> viewWithText(rowAgain, "1800") != null && viewWithText(rowAgain, "南京云帆科技有限公司") != null));
    }

    @Test
    public void theOperationCardsDetailChoosesTheCompanyItShows() {
        View page = managersDashboard().getWindow().getDecorView();
        View row = businessRow(page);
        View opera = first(row, v -> v instanceof XCardOperaView);
        assertTrue(waitFor(() -> viewWithText(opera, "356") != null));
        assertNotNull(scrollToIcon(opera, "展开/收起"));
        tapIcon(opera, "展开/收起");
        // the enterprise's 产业园 page: 52 this month, 0.9 of 1.2 let
        assertNotNull(scrollTo(row, "南京云帆科技有限公司"));
        tapText(row, "南京云帆科技有限公司");
        assertTrue(waitFor(() -> viewWithText(opera, "52") != null && viewWithText(opera, "75%") != null));
        assertTrue(keptOnServer("BI_PARK_OPERATION", "ent-01"));
    }

    @Test
    public void theTiledCardsShowTheirFiguresAndATitleOpensItsPage() {
        HomeActivity home = managersDashboard();
        View page = home.getWindow().getDecorView();
        // 产业联通: 140 + 20 market entities, 6 + 1 factories
        View linked = card(page, "产业联通");
        assertTrue(waitFor(() -> viewWithText(linked, "160") != null && viewWithText(linked, "7") != null));
        View operation = card(page, "运营总览");
        assertTrue(waitFor(() -> viewWithText(operation, "86%") != null && viewWithText(operation, "356") != null));
        // the full-width 建设 card, alone in its row: 9600 signed
        View devTile = card(page, "建设总览");
        assertTrue(waitFor(() -> viewWithText(devTile, "9600") != null));
        // 产业园建设: 13 of 20 built, 17 of 25 invested; 产业园运营: 58 enterprises, 9.6 of 12 signed, 3100 of 4000 earned
        View parkDev = card(page, "产业园建设");
        assertTrue(waitFor(() -> viewWithText(parkDev, "65%") != null && viewWithText(parkDev, "13") != null
                && viewWithText(parkDev, "68%") != null));
        View parkOperation = card(page, "产业园运营");
        assertTrue(waitFor(() -> viewWithText(parkOperation, "58") != null && viewWithText(parkOperation, "80%") != null
                && viewWithText(parkOperation, "77.5%") != null));
        // 待跟进客户: 12 + 3 dealt; 组织人员: two organisations, 120 + 45 staff, 22 + 9 joined in 2024
        View customers = card(page, "待跟进客户");
        assertTrue(waitFor(() -> viewWithText(customers, "15") != null));
        View personnel = card(page, "组织人员");
        assertTrue(waitFor(() -> viewWithText(personnel, "165") != null && viewWithText(personnel, "2") != null));
        assertNotNull(scrollTo(personnel, "流入31人"));

        // the 产业生态 title opens its report for the group's organisation
        assertNotNull(scrollTo(page, "产业生态"));
        tapText(page, "产业生态");
        Intent next = nextStarted(home);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_url"), next.getStringExtra("key_url").contains("businessReport/dist/index.html#/ecosystem?organId=dept-nj-01"));
        // and so does 产业联通's title
        assertNotNull(scrollTo(page, "产业联通"));
        tapText(page, "产业联通");
        assertTrue(nextStarted(home).getStringExtra("key_url").contains("#/connectivity"));
    }

    /** Waits for the server to keep the organisation that the manager chose for the card. */
    private static boolean keptOnServer(String code, String organ) {
        return waitFor(() -> {
            synchronized (BackendServer.get()) {
                com.google.gson.JsonObject kept = BackendServer.get().state().getAsJsonObject("home")
                        .getAsJsonObject("followedCards").getAsJsonObject("u-1001");
                return kept != null && kept.get(code) != null && organ.equals(kept.get(code).getAsString());
            }
        });
    }
}
