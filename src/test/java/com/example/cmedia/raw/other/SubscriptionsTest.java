package com.example.cmedia.raw.other;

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

/** My media subscriptions (服务 → 我的媒体) and the more-screen of accounts, where one is subscribed to. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest extends AppTest {

    @Test
    public void anAccountSubscribedOnTheMoreScreenIsListedInMySubscriptions() {
        HomeActivity home = openTab("服务");
        // the sub-app's account: signed in where the news centre asks for it (its points)
        CMediaActivity centre = CMediaActivityTest.enterNewsCentre(home);
        LoginByPasswordActivity login = MediaAccountTest.logInWithPassword(MediaAccountTest.askLogin(centre),
                "13800000001", "12345678");
        assertTrue(waitFor(() -> UserInfo.isLogin(login) && login.isFinishing()));

        tapText(CMediaActivityTest.servicesPage(home), "我的媒体");
        MyCMediaActivity mine = next(home, MyCMediaActivity.class);
        tapText(screen(mine), "我的订阅");
        SubscribeMoreActivity more = next(mine, SubscribeMoreActivity.class);
        View accounts = screen(more);
        assertTrue(waitFor(() -> viewWithText(accounts, "园区融媒") != null));
        // this list's button (SubscribeMoreViewHolder, isOld) shows + and ✓
        tapText(accounts, "+");
        assertTrue(waitFor(() -> viewWithText(accounts, "✓") != null));

        assertTrue(waitFor(() -> viewWithText(screen(mine), "园区融媒") != null));
    }
}
