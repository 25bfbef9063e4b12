package com.sytavel.homev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.homev2.widget.XCardEnterpriseMetricView;
import com.sytavel.homev2.widget.XCardFundManagementView;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 企业指标 card of the park manager's dashboard: its tabs, their figures and an organisation choice. */
@RunWith(RobolectricTestRunner.class)
public class MetricCardTest extends AppTest {

    @Test
    public void theManagersMetricCardShowsItsTabsFiguresAndTheChosenCompany() {
        HomeActivity home = BusinessCardsTest.managersDashboard();
        View page = home.getWindow().getDecorView();

        // the fund tab comes first: the park's figures, then its enterprise's once chosen
        assertTrue(waitFor(() -> first(page, v -> v instanceof XCardEnterpriseMetricView) != null));
        waitForQuiet();
        assertNotNull(scrollTo(page, "资金管理"));
        View card = first(page, v -> v instanceof XCardEnterpriseMetricView);
        assertTrue(waitFor(() -> viewWithText(card, "5000") != null && viewWithText(card, "紫金科创园") != null));
        TabLayout tabs = card.findViewById(R.id.inside_tab);
        assertTrue(waitFor(() -> tabs.getTabCount() == 12));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(text(tabs.getTabAt(i).getCustomView()));
        }
        assertEquals(Arrays.asList("资金管理", "成本管理", "项目进度", "工程管理", "人力成本", "车辆管理", "营销效益", "考勤记录",
                "组织人员", "资产管理", "费用管理", "CRM简报"), names);

        assertNotNull(scrollToIcon(card, "展开/收起"));
        tapIcon(card, "展开/收起");
        assertTrue(waitFor(() -> viewWithText(card, "南京云帆科技有限公司") != null));
        assertNotNull(scrollTo(card, "南京云帆科技有限公司"));
        tapText(card, "南京云帆科技有限公司");
        assertTrue(waitFor(() -> viewWithText(card, "1000") != null && viewWithText(card, "420") != null));
        assertTrue("the choice is kept on the server", waitFor(MetricCardTest::fundFollowsTheEnterprise));
        // the bar's two parts share its width as the enterprise's restricted (150) and unrestricted (420) funds do
        ViewGroup bar = first(card, v -> v instanceof XCardFundManagementView).findViewById(R.id.progress_content);
        assertTrue(waitFor(() -> bar.getChildCount() == 2 && bar.getChildAt(1).getWidth() > 0));
        assertEquals(150f / 420f, bar.getChildAt(0).getWidth() / (float) bar.getChildAt(1).getWidth(), 0.02f);

        // a figure card: the cost deviation (12600 - 12000) / 12000
        assertNotNull(scrollTo(card, "成本管理"));
        tapText(card, "成本管理");
        assertTrue(waitFor(() -> viewWithText(card, "5.00%") != null && viewWithText(card, "12000") != null));

        // the project list: the park's projects, the first with its latest progress
        assertNotNull(scrollTo(card, "项目进度"));
        tapText(card, "项目进度");
        assertTrue(waitFor(() -> viewWithText(card, "紫金科创园二期") != null && viewWithText(card, "主体结构封顶") != null));
    }

    /** Whether the server keeps 南京云帆 (ent-01) as the fund card's chosen company. */
    private static boolean fundFollowsTheEnterprise() {
        synchronized (BackendServer.get()) {
            com.google.gson.JsonElement kept = BackendServer.get().state().getAsJsonObject("home").getAsJsonObject("followedCards")
                    .get("u-1001");
            return kept != null && kept.getAsJsonObject().has("MI_FUND_MANAGEMENT")
                    && "ent-01".equals(kept.getAsJsonObject().get("MI_FUND_MANAGEMENT").getAsString());
        }
    }
}
