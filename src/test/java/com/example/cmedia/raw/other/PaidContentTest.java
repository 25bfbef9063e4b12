/*
 * Drives one paid-reading flow under Robolectric: from a logged-in paid article it taps the member
 * price, opens the member screen, tries the 30-coin monthly offer and expects the payment to fail.
 * It then reads the backend's shared state under the server's lock to check that no vip_until was
 * set, and checks that the article's paywall is still shown. Because the test changes backend
 * state, the @After method restarts the backend once the test ends, whether it passed or failed.
 */
package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.cmedia.R;
import com.example.cmedia.raw.activity.ImageTextDetailActivity2;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paid reading: a member's offer from the paid article's member price, bought with coins the user lacks: it stays unbought. */
@RunWith(RobolectricTestRunner.class)
public class PaidContentTest extends AppTest {

    @After
    public void reset() {
        restartBackend();
    }

    @Test
    public void buyingVipWithCoinsEndsUnpaidAndThePaidArticleStaysLocked() {
        ImageTextDetailActivity2 article = MediaAccountTest.paidArticle(MediaAccountTest.logInMedia());
        tapText(screen(article), "会员价1金币");
        MemberActivity member = next(article, MemberActivity.class);
        View screen = screen(member);
        // The member screen fills in later, so the test waits until both the not-a-member notice
        // and the yearly offer show before reading the user's name and the price.
        assertTrue(waitFor(() -> viewWithText(screen, "您还不是会员") != null && viewWithText(screen, "年度会员") != null));
        assertNotNull(viewWithText(screen, "测试用户"));
        assertNotNull(viewWithText(screen, "￥298"));

        // the first offer (月度会员, 30 coins) is bought with coins, which the user has none of
        tapText(screen, "立即开通");
        View pay = dialogWithText("确认支付");
        assertNotNull(viewWithText(pay, "需要支付金币： 30"));
        tapText(pay, "确认支付");
        assertTrue(waitFor(() -> viewWithText(pay, "支付失败") != null && viewWithText(pay, "重新支付") != null));
        // State is read while holding the server object's lock, as every backend read in these
        // tests does; the first user having no vip_until shows the failed payment granted nothing.
        synchronized (BackendServer.get()) {
            assertNull(BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("users").get(0).getAsJsonObject().get("vip_until"));
        }

        // Pending work is let run before the article underneath is checked: its pay-to-see-more
        // layout must still be visible and its member price still offered.
        settle();
        assertEquals(View.VISIBLE, article.findViewById(R.id.pay_see_more_layout).getVisibility());
        assertNotNull(viewWithText(screen(article), "会员价1金币"));
    }
}
