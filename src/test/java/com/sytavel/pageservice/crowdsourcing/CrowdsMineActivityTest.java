/*
 * Follows the crowdsourcing screens as the default user and checks the backend's crowd state after
 * each step. One test saves the profile text fields to the user's member record. Another takes one
 * of the user's own demands through its statuses: passing a bid sets the apply to "1" and the
 * demand to "4"; signing the contract creates an order and sets the demand to "5"; confirming
 * completion sets the order to "1" and the demand to "6". The last test submits a bid from the
 * demand hall, then cancels it, so that no apply by the user remains. held looks up an entry by
 * one field's value and returns a deep copy taken under the server lock.
 */
package com.sytavel.pageservice.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.widget.TextView;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.crowds.BidDetailsListActivity;
import com.sytavel.pagemine.crowds.DevingDetailsActivity;
import com.sytavel.pagemine.crowds.MyLinkingDetailsActivity;
import com.sytavel.pagemine.crowds.MyRequirementListActivity;
import com.sytavel.pageservice.ServicesTest;
import com.sytavel.pageservice.crowdsourcing.communication.MyApplyingDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.communication.MyCommunicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My crowdsourcing (我的众包): my basic information; my published demand from passing a bidder through the contract to
 * its completion; withdrawing my bid.
 */
@RunWith(RobolectricTestRunner.class)
public class CrowdsMineActivityTest extends ServicesTest {

    @Test
    public void myBasicInformationIsSaved() {
        HomeActivity home = openTab("服务");
        assertTrue(waitFor(() -> scrollTo(screen(home), "我的众包") != null));
        tapText(screen(home), "我的众包");
        CrowdsMineActivity mine = next(home, CrowdsMineActivity.class);
        tapText(screen(mine), "基本信息");

        CrowdSourcingBaseInfoActivity info = next(mine, CrowdSourcingBaseInfoActivity.class);
        // The account icon is present as soon as the page opens; waitForQuiet then lets the page's
        // own loading finish before the fields are edited.
        assertTrue(iconLabelled(screen(info), "账号信息") != null);
        waitForQuiet();
        fieldWithHint(screen(info), "点击编辑个人简介").setText("园区软件工程师");
        fieldWithHint(screen(info), "点击编辑擅长领域").setText("物联网平台");
        tapText(screen(info), "保存");
        assertTrue(waitFor(info::isFinishing));
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray("members")) {
                JsonObject member = e.getAsJsonObject();
                if ("pu-1001".equals(member.get("customerUserId").getAsString())) {
                    assertEquals("园区软件工程师", member.get("introduce").getAsString());
                    assertEquals("物联网平台", member.get("betterSkills").getAsString());
                    // Returning on the matching member ends the test; falling out of the loop
                    // means no record was found, and the error below is thrown.
                    return;
                }
            }
        }
        throw new AssertionError("no basic information saved");
    }

    /** The crowdsourcing state the backend holds: its list of this name, the one with this id. */
    private static JsonObject held(String list, String field, String value) {
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray(list)) {
                // The field is compared as a string, so ids and numeric fields are matched by
                // their JSON text; the first match wins.
                if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
            // When nothing matches it returns null, and the callers' .get then fails with a
            // NullPointerException instead of an assertion message.
            return null;
        }
    }

    @Test
    public void aBidOnMyDemandIsPassedSignedAndCompleted() {
        HomeActivity home = openTab("服务");
        assertTrue(waitFor(() -> scrollTo(screen(home), "我的众包") != null));
        tapText(screen(home), "我的众包");
        CrowdsMineActivity mine = next(home, CrowdsMineActivity.class);
        tapText(screen(mine), "我发布的需求");

        MyRequirementListActivity demands = next(mine, MyRequirementListActivity.class);
        tapText(screen(demands), "办公室网络布线");
        BidDetailsListActivity bids = next(demands, BidDetailsListActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(bids), "提供综合布线与调试方案") != null));
        tapText(screen(bids), "通过");
        // dialog() is the confirmation box raised by tapping 通过.
        tapText(dialog(), "确定");
        assertTrue(waitFor(bids::isFinishing));
        assertEquals("1", held("applies", "id", "ap-1").get("applyStatus").getAsString());
        // The bid is passed ("1") and the demand moves to status "4", which the list shows as
        // docked.
        assertEquals("4", held("demands", "id", "dm-3").get("demandStatus").getAsString());

        // docked: the row names the bidder and opens the contract, which wants an amount and its dates
        assertTrue(waitFor(() -> viewWithText(screen(demands), "周工") != null));
        tapText(screen(demands), "办公室网络布线");
        MyLinkingDetailsActivity linking = next(demands, MyLinkingDetailsActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(linking), "提供综合布线与调试方案") != null));
        // Submitting with no amount is refused first, which shows that the amount is required.
        tapText(screen(linking), "确定");
        assertEquals("请输入合同金额", latestToast());
        fieldWithHint(screen(linking), "请输入合同金额").setText("20000");
        // The signing field is kept so that its displayed text can later be compared with the
        // stored signingTime.
        TextView signed = fieldWithHint(screen(linking), "请选择合同签订时间");
        tapText(screen(linking), "合同签订时间：");
        // Accepting the picker's default date fills in the signing time.
        tapText(dialog(), "确定");
        scrollTo(screen(linking), "计划完成时间：");
        tapText(screen(linking), "计划完成时间：");
        // The picker's wheel is turned one step before the date is accepted.
        turnWheel(dialog(), 1);
        tapText(dialog(), "确定");
        tapText(screen(linking), "确定");
        // The toast is the failure message, so a refused contract shows its reason.
        assertTrue(String.valueOf(latestToast()), waitFor(linking::isFinishing));
        JsonObject order = held("orders", "demandId", "dm-3");
        assertEquals("20000", order.get("orderAmount").getAsString());
        // The stored signing time must equal exactly what the field showed.
        assertEquals(text(signed), order.get("signingTime").getAsString());
        assertEquals("5", held("demands", "id", "dm-3").get("demandStatus").getAsString());

        // developing: the row shows the amount and opens the order, which is confirmed complete
        assertTrue(waitFor(() -> viewWithText(screen(demands), "20000元") != null));
        tapText(screen(demands), "办公室网络布线");
        DevingDetailsActivity deving = next(demands, DevingDetailsActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(deving), "20000元") != null));
        tapText(screen(deving), "确认完成");
        tapText(dialog(), "确定");
        assertTrue(waitFor(deving::isFinishing));
        // Confirming completion sets the order to "1" and the demand to "6".
        assertEquals("1", held("orders", "demandId", "dm-3").get("orderStatus").getAsString());
        assertEquals("6", held("demands", "id", "dm-3").get("demandStatus").getAsString());
    }

    @Test
    public void myBidStillApplyingIsCancelled() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "众包大厅");
        CrowdsourcingHomeActivity hall = next(home, CrowdsourcingHomeActivity.class);
        // tapTab is needed because the hall's tabs take clicks on their own views.
        tapTab(hall.findViewById(R.id.bottom_tab_layout), "需求大厅");
        tapText(screen(hall), "智能仓储管理系统开发");
        RequirementDetailsActivity demand = next(hall, RequirementDetailsActivity.class);
        tapText(screen(demand), "我要应征");
        // The bid dialog needs a solution summary, a contact and a contact method before it
        // accepts a submission.
        fieldWithHint(dialog(), "请填写大致解决方案").setText("仓储系统定制开发");
        fieldWithHint(dialog(), "请填写联系人").setText("张三");
        fieldWithHint(dialog(), "请填写联系方式").setText("13800000001");
        tapText(dialog(), "提交");
        assertTrue(waitFor(demand::isFinishing));

        // The hall's 我的 tab leads to the list of bids the user has made.
        tapTab(hall.findViewById(R.id.bottom_tab_layout), "我的");
        tapText(screen(hall), "我对接的需求");
        MyCommunicationActivity mineBids = next(hall, MyCommunicationActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(mineBids), "智能仓储管理系统开发") != null));
        tapText(screen(mineBids), "智能仓储管理系统开发");

        MyApplyingDetailsActivity bid = next(mineBids, MyApplyingDetailsActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(bid), "仓储系统定制开发") != null));
        tapText(screen(bid), "取消申请");
        tapText(dialog(), "确定");
        assertTrue(waitFor(bid::isFinishing));
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray("applies")) {
                // Every remaining apply must have a solver other than the default user, so the
                // cancelled bid was removed and not just marked.
                assertTrue(!"pu-1001".equals(e.getAsJsonObject().get("solverId").getAsString()));
            }
        }
    }
}
