/*
 * Drives the crowdsourcing hall through its screens under Robolectric and checks what the screens
 * show and what the in-process backend stored. Each test starts on the Services tab, opens the
 * hall and then walks to a demand's details, a search result screen or a company's page. The
 * helper has reads the backend's shared JSON state under its monitor to confirm that a follow or
 * an application was recorded.
 */
package com.sytavel.pageservice.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Crowdsourcing (众包大厅): the demand hall, following a demand and bidding for it. */
@RunWith(RobolectricTestRunner.class)
public class CrowdsourcingHomeActivityTest extends ServicesTest {

    /**
     * Returns true as soon as one row of the named crowd list carries both field/value pairs, and
     * false for an empty list. A row lacking either field is skipped rather than failing, and
     * values are compared as strings.
     */
    private static boolean has(String list, String field, String value, String field2, String value2) {
        // The monitor is held for the whole scan, so the rows are read as one snapshot with
        // respect to other code that synchronizes on the same object.
        synchronized (BackendServer.get()) {
            // The path is services, then crowd, then the named array. If any of these keys is
            // missing, a NullPointerException fails the test instead of the method returning
            // false.
            JsonArray rows = BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray(list);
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
    public void aDemandIsFollowedAndBidFor() {
        // Following a demand is checked twice: once on screen, by polling until the button reads
        // 已关注, and once in the backend, where dm-1 must be followed by pu-1001.
        HomeActivity home = openTab("服务");
        tapText(screen(home), "众包大厅");
        CrowdsourcingHomeActivity hall = next(home, CrowdsourcingHomeActivity.class);
        tapTab(hall.findViewById(R.id.bottom_tab_layout), "需求大厅");
        tapText(screen(hall), "智能仓储管理系统开发");

        RequirementDetailsActivity demand = next(hall, RequirementDetailsActivity.class);
        tapText(screen(demand), "关注");
        assertTrue(waitFor(() -> viewWithText(screen(demand), "已关注") != null));
        assertTrue(has("demandFollows", "demandId", "dm-1", "creatorId", "pu-1001"));

        // The application dialog validates before sending. An empty solution only raises a toast
        // and the dialog stays open, so the same dialog() is then filled in and submitted again.
        tapText(screen(demand), "我要应征");
        // an empty solution is refused with the app's message
        tapText(dialog(), "提交");
        assertEquals("请填写大致解决方案", latestToast());
        fieldWithHint(dialog(), "请填写大致解决方案").setText("先做需求调研，再分两期交付");
        fieldWithHint(dialog(), "请填写联系人").setText("张三");
        fieldWithHint(dialog(), "请填写联系方式").setText("13800000001");
        tapText(dialog(), "提交");
        // Success shows as the detail screen finishing. Only after that is the backend expected to
        // hold an apply row pairing dm-1 with solver pu-1001.
        assertTrue(waitFor(demand::isFinishing));
        assertTrue(has("applies", "demandId", "dm-1", "solverId", "pu-1001"));
    }

    @Test
    public void demandsAreSearchedByName() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "众包大厅");
        CrowdsourcingHomeActivity hall = next(home, CrowdsourcingHomeActivity.class);
        // The keyword typed on the hall goes to a separate result screen. The result must include
        // the matching demand and leave out the other seeded one, which shows the list is
        // filtered.
        fieldWithHint(screen(hall), "搜索需求").setText("仓储");
        tapIcon(screen(hall), "搜索");

        DemandSearchResultActivity found = next(hall, DemandSearchResultActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(found), "智能仓储管理系统开发") != null));
        assertTrue(viewWithText(screen(found), "企业宣传片拍摄") == null);
        // 清空 drops the searched name for a new one
        tapText(screen(found), "清空");
        fieldWithHint(screen(found), "搜索需求").setText("宣传片");
        // A new search on the result screen itself replaces the list, so the earlier match must be
        // gone.
        tapText(screen(found), "搜索");
        assertTrue(waitFor(() -> viewWithText(screen(found), "企业宣传片拍摄") != null));
        assertTrue(viewWithText(screen(found), "智能仓储管理系统开发") == null);
    }

    @Test
    public void aCompanyOnTheHallShowsItsOwnDetailsNotTheViewers() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "众包大厅");
        CrowdsourcingHomeActivity hall = next(home, CrowdsourcingHomeActivity.class);
        // The company entry may sit below the fold, so scrollTo is polled until the entry has
        // loaded and can be reached.
        assertTrue(waitFor(() -> scrollTo(screen(hall), "南京智造科技有限公司") != null));
        tapText(screen(hall), "南京智造科技有限公司");

        CompanySolverDetailsActivity company = next(hall, CompanySolverDetailsActivity.class);
        android.widget.TextView address = company.findViewById(R.id.tv_run_addr);
        // The address view is empty until the company record arrives, so the test waits for text
        // before comparing.
        assertTrue(waitFor(() -> !text(address).isEmpty()));
        // the chosen company's own record (pu-3001), not the viewer's 紫金科创园A栋501
        assertEquals("江北新区产业园C栋", text(address));
        assertEquals("智能制造", text(company.findViewById(R.id.tv_industry)));
    }
}
