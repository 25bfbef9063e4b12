/*
 * Tests the crowdsourcing demand form reached from the 服务 tab's 众包大厅. openHall signs in a given
 * user and opens CrowdsourcingHomeActivity, and openForm opens PublishRequirementActivity from the
 * hall. saveDraft stores a draft with 暂存 and returns to the hall's 我的 tab. A full publish is
 * checked in the backend's services → crowd → demands array and in the hall's 需求大厅 list. Drafts
 * are checked to stay off 我发布的需求 yet show on the company and personal publish management screens,
 * where a company draft can also be deleted.
 */
package com.sytavel.pagemine.crowds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pageservice.ServicesTest;
import com.sytavel.pageservice.crowdsourcing.CrowdsPublishMgtActivity;
import com.sytavel.pageservice.crowdsourcing.CrowdsStaffPersonalPublishMgtActivity;
import com.sytavel.pageservice.crowdsourcing.CrowdsourcingHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Publishing a crowdsourcing demand (服务 → 众包大厅 → 发布需求), which the demand hall then lists. */
@RunWith(RobolectricTestRunner.class)
public class PublishRequirementTest extends ServicesTest {

    private static CrowdsourcingHomeActivity openHall() {
        // With no user given, the hall opens for USER_WITH_PARK.
        return openHall(USER_WITH_PARK);
    }

    private static CrowdsourcingHomeActivity openHall(String user) {
        HomeActivity home = openTab(user, "服务");
        tapText(screen(home), "众包大厅");
        return next(home, CrowdsourcingHomeActivity.class);
    }

    /** The form that the hall's 发布需求 opens, once the industries and the publisher's contact have come. */
    private static PublishRequirementActivity openForm(CrowdsourcingHomeActivity hall) {
        // The hall's 发布需求 icon is waited for before tapping, so the tap lands on a loaded hall.
        assertTrue(waitFor(() -> iconLabelled(screen(hall), "发布需求") != null));
        tapIcon(screen(hall), "发布需求");
        PublishRequirementActivity form = next(hall, PublishRequirementActivity.class);
        waitForQuiet();
        return form;
    }

    @Test
    public void aPublishedDemandIsSavedAndListedInTheHall() {
        CrowdsourcingHomeActivity hall = openHall();
        PublishRequirementActivity form = openForm(hall);
        View screen = screen(form);

        fieldWithHint(screen, "请输入需求名称").setText("园区能耗监测平台");
        // The industry picker is two levels deep: 信息技术, then 软件开发, confirmed with 确定. The field
        // shows the chosen leaf's name, while the backend receives its id ind-0101.
        fieldWithHint(screen, "请选择行业").performClick();
        tapText(dialog(), "信息技术");
        tapText(dialog(), "软件开发");
        tapText(dialog(), "确定");
        assertEquals("软件开发", text(fieldWithHint(screen, "请选择行业")));
        // 方案设计 and 委托/合作开发 are both selected, and the backend holds them in one comma-separated
        // solution value.
        tapText(screen, "方案设计");
        tapText(screen, "委托/合作开发");
        tapText(screen, "10万~50万");
        // The lower fields sit below the visible part of the form, so each is scrolled to before
        // it is used.
        scrollTo(screen, "请选择投标截止时间");
        pickDate(fieldWithHint(screen, "请选择投标截止时间"), 0);
        scrollTo(screen, "请选择期望完成时间");
        pickDate(fieldWithHint(screen, "请选择期望完成时间"), 1);
        scrollTo(screen, "公开");
        tapText(screen, "公开");
        fieldWithHint(screen, "请输入联系人名称").setText("张三");
        fieldWithHint(screen, "请输入联系电话").setText("13800000001");
        scrollTo(screen, "发布");
        tapText(screen, "发布");

        // If the form does not close, the latest toast becomes the failure message.
        assertTrue(String.valueOf(latestToast()), waitFor(form::isFinishing));
        PublishRequirementSuccessActivity done = next(form, PublishRequirementSuccessActivity.class);
        tapText(screen(done), "知道了");
        assertTrue(waitFor(done::isFinishing));
        synchronized (BackendServer.get()) {
            JsonArray demands = BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray("demands");
            JsonObject added = demands.get(demands.size() - 1).getAsJsonObject();
            assertEquals("园区能耗监测平台", added.get("title").getAsString());
            assertEquals("ind-0101", added.get("industry").getAsString());
            assertEquals("3,5", added.get("solution").getAsString());
            // The budget range and the 公开 choice are stored as codes, not as the labels tapped.
            assertEquals("3", added.get("budget").getAsString());
            assertEquals("1", added.get("openStatus").getAsString());
        }
        // Switching the hall's bottom tab to 需求大厅 shows the demand list, where the new title must
        // appear.
        tapTab(hall.findViewById(R.id.bottom_tab_layout), "需求大厅");
        assertTrue(waitFor(() -> viewWithText(screen(hall), "园区能耗监测平台") != null));
    }

    @Test
    public void aDraftSavedWithTheTitleBarsButtonIsKeptUnpublished() {
        CrowdsourcingHomeActivity hall = openHall();
        PublishRequirementActivity form = openForm(hall);
        View screen = screen(form);
        fieldWithHint(screen, "请输入需求名称").setText("园区停车引导系统");
        tapText(screen, "暂存");

        tapText(dialogWithText("需求已暂存"), "知道了");
        assertTrue(waitFor(form::isFinishing));
        synchronized (BackendServer.get()) {
            JsonArray demands = BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray("demands");
            JsonObject added = demands.get(demands.size() - 1).getAsJsonObject();
            assertEquals("园区停车引导系统", added.get("title").getAsString());
            // A draft saved with 暂存 keeps demandStatus 1.
            assertEquals("1", added.get("demandStatus").getAsString());
        }
        // 我发布的需求 lists the published demands, not the draft
        tapTab(hall.findViewById(R.id.bottom_tab_layout), "我的");
        tapText(screen(hall), "我发布的需求");
        MyRequirementListActivity mine = next(hall, MyRequirementListActivity.class);
        // Waiting for a published demand first proves the list has loaded, so the absence check
        // that follows means something.
        assertTrue(waitFor(() -> viewWithText(screen(mine), "办公室网络布线") != null));
        assertTrue(viewWithText(screen(mine), "园区停车引导系统") == null);
    }

    /** Saves a draft of this title with the form's 暂存, and goes to the hall's 我的. */
    private static void saveDraft(CrowdsourcingHomeActivity hall, String title) {
        PublishRequirementActivity form = openForm(hall);
        fieldWithHint(screen(form), "请输入需求名称").setText(title);
        tapText(screen(form), "暂存");
        tapText(dialogWithText("需求已暂存"), "知道了");
        assertTrue(waitFor(form::isFinishing));
        tapTab(hall.findViewById(R.id.bottom_tab_layout), "我的");
    }

    @Test
    public void aCompanysDraftIsListedAsTheCompanysAndDeleted() {
        CrowdsourcingHomeActivity hall = openHall(COMPANY_USER);
        synchronized (BackendServer.get()) { // a bid on 企业宣传片拍摄 has been passed: 对接中, on 我发布的需求
            JsonArray demands = BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray("demands");
            // The second seeded demand gets status 4 before the draft is saved, so the 全部 list
            // below must leave it out.
            demands.get(1).getAsJsonObject().addProperty("demandStatus", "4");
        }
        saveDraft(hall, "园区充电桩建设");

        // 发布管理 opens on 企业发布's 全部, where the company's draft is listed with its 删除, and what it published
        tapText(screen(hall), "发布管理");
        CrowdsPublishMgtActivity mgt = next(hall, CrowdsPublishMgtActivity.class);
        assertTrue(waitFor(() -> seenWithText(screen(mgt), "园区充电桩建设") != null));
        waitForQuiet(); // the lists, 待提交's beside this one too, have come
        // 智能仓储管理系统开发 is a demand the company already published, listed beside the draft on 全部.
        assertTrue(seenWithText(screen(mgt), "智能仓储管理系统开发") != null);
        assertTrue(viewWithText(screen(mgt), "企业宣传片拍摄") == null);
        // This 删除 belongs to the draft, and the confirmed tap removes it from the list.
        tapIcon(screen(mgt), "删除");
        tapText(dialog(), "确定");
        assertTrue(waitFor(() -> seenWithText(screen(mgt), "园区充电桩建设") == null));
        synchronized (BackendServer.get()) {
            JsonArray demands = BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray("demands");
            JsonObject added = demands.get(demands.size() - 1).getAsJsonObject();
            assertEquals("园区充电桩建设", added.get("title").getAsString());
            // The deleted draft stays in the backend as the last demand. It is marked as the
            // company's with demanderType 1 and as deleted with dataStatus 0.
            assertEquals("1", added.get("demanderType").getAsString());
            assertEquals("0", added.get("dataStatus").getAsString());
        }
    }

    @Test
    public void aPersonalAccountsDraftIsListedOnItsPublishManagement() {
        // A personal account, signed in by phone number, reaches
        // CrowdsStaffPersonalPublishMgtActivity from 发布管理 instead of the company screen.
        CrowdsourcingHomeActivity hall = openHall("13800000005");
        saveDraft(hall, "园区停车引导系统");
        tapText(screen(hall), "发布管理");
        CrowdsStaffPersonalPublishMgtActivity mgt = next(hall, CrowdsStaffPersonalPublishMgtActivity.class);
        assertTrue(waitFor(() -> seenWithText(screen(mgt), "园区停车引导系统") != null));
    }
}
