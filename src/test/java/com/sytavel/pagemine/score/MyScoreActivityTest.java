/*
 * Exercises the points screens as two seeded users and checks both what the screens show and the
 * balances held in the backend. The default user pays a bill from the exchange list, attaching a
 * voucher taken with the camera. The company user reaches the allotment screen through openAllot
 * and either gives the same amount to every staff member or sets one person's share on the custom
 * tab. The assertions assume each test starts from the seed: 5000 points for the default account
 * and 2000 for the company account. Each balance is read through account(), and every call to it
 * is made inside a block synchronized on the server.
 */
package com.sytavel.pagemine.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** My points from the Mine tab's 我的积分: the balance and its details, paying a bill with points, the company's allotment. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest extends AppTest {

    @Test
    public void pointsPayABillWithItsVoucher() throws Exception {
        HomeActivity home = openTab("我的");
        tapText(screen(home), "我的积分");
        MyScoreActivity score = next(home, MyScoreActivity.class);
        // The seed gives the default user a balance of 5000 and a detail row of +20 points.
        assertTrue(waitFor(() -> viewWithText(screen(score), "5000") != null));
        assertTrue(waitFor(() -> viewWithText(screen(score), "参加园区活动") != null));
        assertTrue(viewWithText(screen(score), "+20") != null);

        tapText(screen(score), "积分兑换");
        ScoreExchangeListActivity exchange = next(score, ScoreExchangeListActivity.class);
        ViewGroup bills = exchange.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rowWithText(bills, "2024年5月物业费") != null));
        // The tap is made inside the bill's own row, so it hits that row's exchange button and not
        // another bill's.
        tapText(rowWithText(bills, "2024年5月物业费"), "兑换");
        ScoreVoucherActivity voucher = next(exchange, ScoreVoucherActivity.class);
        tapIcon(screen(voucher), "上传凭证");
        // The camera is chosen in the picker dialog; cameraShoots then supplies the captured image
        // to the voucher screen.
        tapText(dialogWithText("拍照"), "拍照");
        cameraShoots(voucher);
        tapText(screen(voucher), "确定");

        assertTrue(waitFor(voucher::isFinishing));
        // 30 yuan at 100 points a yuan
        assertTrue(waitFor(() -> viewWithText(screen(exchange), "已使用3000积分兑换，等待确认") != null));
        synchronized (BackendServer.get()) {
            // 5000 minus 3000 gives 2000: the points are deducted when the voucher is submitted,
            // even though the exchange still waits for confirmation.
            assertEquals("2000", account("pu-1001").get("balanceIntegral").getAsString());
        }
    }

    @Test
    public void theCompanyAllotsPointsToItsStaff() {
        ScoreAllotActivity allot = openAllot();
        // The company has one staff member, so a unified allotment of 150 goes entirely to that
        // one person.
        assertTrue(waitFor(() -> viewWithText(screen(allot), "1人") != null));
        fieldWithHint(screen(allot), "请输入积分数").setText("150");
        tapText(screen(allot), "确定分配");

        assertTrue(waitFor(() -> "分配积分成功".equals(latestToast())));
        // The company's allocatable score falls from 2000 to 1850, and the staff member's balance
        // rises from 5000 to 5150.
        assertTrue(waitFor(() -> "1850".equals(text(allot.findViewById(R.id.tv_allocable_score)))));
        synchronized (BackendServer.get()) {
            assertEquals("1850", account("pu-3001").get("balanceIntegral").getAsString());
            assertEquals("5150", account("pu-1001").get("balanceIntegral").getAsString());
        }
    }

    @Test
    public void aUnifiedAllotmentOfDoubleZeroIsRefused() {
        ScoreAllotActivity allot = openAllot();
        assertTrue(waitFor(() -> viewWithText(screen(allot), "1人") != null));
        // The input is non-empty text whose value is zero, so the check is on the value and not
        // just on whether the field is blank.
        fieldWithHint(screen(allot), "请输入积分数").setText("00");
        tapText(screen(allot), "确定分配");
        // A refusal makes no request that could be awaited, so the test just lets pending work
        // settle.
        waitForQuiet();

        assertEquals("请输入大于0的积分数", latestToast());
        assertEquals("2000", text(allot.findViewById(R.id.tv_allocable_score)));
        synchronized (BackendServer.get()) {
            assertEquals("2000", account("pu-3001").get("balanceIntegral").getAsString());
            assertEquals("5000", account("pu-1001").get("balanceIntegral").getAsString());
            // No allotment record is written for the refused entry.
            assertEquals(0, BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("scoreAssigns").size());
        }
    }

    @Test
    public void theCompanyAllotsItsOwnShareToAStaffMember() {
        ScoreAllotActivity allot = openAllot();
        tapText(allot.findViewById(R.id.tabs), "自定义分配");
        View custom = null;
        // The custom tab's view is found by fragment type among the activity's fragments; if
        // several match, the last one wins, and if none matches it stays null.
        for (androidx.fragment.app.Fragment f : allot.getSupportFragmentManager().getFragments()) {
            custom = f instanceof com.sytavel.pagemine.score.fragment.allot.SelfDefineAllotFragment ? f.getView() : custom;
        }
        // An effectively final copy, so the lambdas below can capture it.
        View tab = custom;
        assertTrue(waitFor(() -> viewWithText(tab, "张三") != null && viewWithText(tab, "2000") != null));
        // The input is looked up inside the parent of the view showing the staff name, so the
        // points go into that person's field.
        fieldWithHint((View) viewWithText(tab, "张三").getParent(), "请输入积分").setText("120");
        // The remainder updates on screen before anything is submitted: 2000 minus 120 gives 1880.
        assertEquals("1880", text(tab.findViewById(R.id.tv_remain_score)));
        tapText(tab, "确定分配");

        assertTrue(waitFor(() -> "分配成功".equals(latestToast())));
        assertTrue(waitFor(() -> viewWithText(tab, "1880") != null));
        synchronized (BackendServer.get()) {
            // The company account drops to 1880, and the staff account rises from 5000 to 5120.
            assertEquals("1880", account("pu-3001").get("balanceIntegral").getAsString());
            assertEquals("5120", account("pu-1001").get("balanceIntegral").getAsString());
        }
    }

    /** The company user's 我的 → 我的积分 → 积分分配. */
    private static ScoreAllotActivity openAllot() {
        // Logs in as the company account, whose seeded balance of 2000 is what the next wait looks
        // for.
        HomeActivity home = openTab("13800000003", "我的");
        tapText(screen(home), "我的积分");
        MyScoreActivity score = next(home, MyScoreActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(score), "2000") != null));
        tapText(screen(score), "积分分配");
        return next(score, ScoreAllotActivity.class);
    }

    /**
     * Reads the live backend object without copying it, so the caller must hold the server's
     * monitor.
     */
    private static com.google.gson.JsonObject account(String parkUserId) {
        return BackendServer.get().state().getAsJsonObject("mine").getAsJsonObject("scoreAccounts").getAsJsonObject(parkUserId);
    }
}
