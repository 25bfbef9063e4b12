package com.example.cmedia.raw.other;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.cmedia.CMediaActivity;
import com.example.cmedia.CMediaActivityTest;
import com.fenralia.app.user.model.UserInfo;
import com.sytavel.HomeActivity;
import com.sytavel.cmedia.MyCMediaActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My media subscriptions (服务 → 我的媒体) and the more-screen of accounts its 添加订阅 opens, where one is subscribed to. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest extends AppTest {

    @Test
    public void addingASubscriptionOpensTheMoreScreenWhereTheAccountSubscribedToIsThenListed() {
        HomeActivity home = openTab("服务");
        // the sub-app's account: signed in where the news centre asks for it (its points)
        CMediaActivity centre = CMediaActivityTest.enterNewsCentre(home);
        LoginByPasswordActivity login = MediaAccountTest.logInWithPassword(MediaAccountTest.askLogin(centre),
                "13800000001", "12345678");
        assertTrue(waitFor(() -> UserInfo.isLogin(login) && login.isFinishing()));

        tapText(CMediaActivityTest.servicesPage(home), "我的媒体");
        MyCMediaActivity mine = next(home, MyCMediaActivity.class);
        // no subscription yet: the list offers 添加订阅, which opens 关注更多号, whose 我的订阅 lists the accounts
        tapText(screen(mine), "添加订阅");
        XSubscribeMoreActivity more = next(mine, XSubscribeMoreActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(more), "关注更多号") != null));
        tapText(screen(more), "我的订阅");
        SubscribeMoreActivity all = next(more, SubscribeMoreActivity.class);
        View accounts = screen(all);
        assertTrue(waitFor(() -> viewWithText(accounts, "园区融媒") != null));
        assertNotNull(viewWithText(accounts, "粉丝0"));
        tapText(accounts, "+");
        assertTrue(waitFor(() -> viewWithText(accounts, "✓") != null));

        assertTrue(waitFor(() -> viewWithText(screen(mine), "园区融媒") != null));
        // opened again, the list counts the user among the account's fans
        tapIcon(accounts, "返回");
        tapText(screen(more), "我的订阅");
        View again = screen(next(more, SubscribeMoreActivity.class));
        assertTrue(waitFor(() -> viewWithText(again, "粉丝1") != null));
    }
}
