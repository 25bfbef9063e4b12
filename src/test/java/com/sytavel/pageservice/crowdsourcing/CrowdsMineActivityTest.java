package com.sytavel.pageservice.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.crowds.BidDetailsListActivity;
import com.sytavel.pagemine.crowds.MyRequirementListActivity;
import com.sytavel.pageservice.ServicesTest;
import com.sytavel.pageservice.crowdsourcing.communication.MyApplyingDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.communication.MyCommunicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My crowdsourcing (我的众包): my basic information; my published demands, their bids, and passing a bidder; withdrawing my bid. */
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
                    return;
                }
            }
        }
        throw new AssertionError("no basic information saved");
    }

    @Test
    public void aBidOnMyDemandIsPassed() {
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
        tapText(dialog(), "确定");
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

    @Test
    public void myBidStillApplyingIsCancelled() {
        synchronized (BackendServer.get()) {
            JsonObject bid = new JsonObject();
            bid.addProperty("id", "ap-9");
            bid.addProperty("demandId", "dm-1");
            bid.addProperty("solverId", "pu-1001");
            bid.addProperty("solution", "仓储系统定制开发");
            bid.addProperty("applyStatus", "0");
            bid.addProperty("createTime", "2024-05-12 10:00:00");
            BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray("applies").add(bid);
        }
        HomeActivity home = openTab("服务");
        assertTrue(waitFor(() -> scrollTo(screen(home), "我的众包") != null));
        tapText(screen(home), "我的众包");
        CrowdsMineActivity mine = next(home, CrowdsMineActivity.class);
        tapText(screen(mine), "我对接的需求");
        MyCommunicationActivity mineBids = next(mine, MyCommunicationActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(mineBids), "智能仓储管理系统开发") != null));
        tapText(screen(mineBids), "智能仓储管理系统开发");

        MyApplyingDetailsActivity bid = next(mineBids, MyApplyingDetailsActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(bid), "仓储系统定制开发") != null));
        tapText(screen(bid), "取消申请");
        tapText(dialog(), "确定");
        assertTrue(waitFor(bid::isFinishing));
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("crowd").getAsJsonArray("applies")) {
                assertTrue(!"ap-9".equals(e.getAsJsonObject().get("id").getAsString()));
            }
        }
    }
}
