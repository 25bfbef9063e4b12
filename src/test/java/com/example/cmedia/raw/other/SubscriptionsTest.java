package com.example.cmedia.raw.other;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.cmedia.CMediaActivity;
import com.fenralia.app.user.model.UserInfo;
import com.sytavel.HomeActivity;
import com.sytavel.cmedia.MyCMediaActivity;
import com.sytavel.pageservice.application.NewApplicationFragment;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My media subscriptions (服务 → 我的媒体) and the more-screen of accounts, where one is subscribed to. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest extends AppTest {

    @Test
    public void anAccountSubscribedOnTheMoreScreenIsListedInMySubscriptions() {
        HomeActivity home = openTab("服务");
        androidx.fragment.app.Fragment[] tab = new androidx.fragment.app.Fragment[1];
        waitFor(() -> (tab[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewApplicationFragment && f.isVisible()).findFirst().orElse(null)) != null);
        // the sub-app's account: signed in where the news centre asks for it (its points)
        tapText(tab[0].getView(), "融媒体中心");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && CMediaActivity.class.getName().equals(next[0].getComponent().getClassName()));
        CMediaActivity centre = Robolectric.buildActivity(CMediaActivity.class, next[0]).setup().get();
        LoginByPasswordActivity login = MediaAccountTest.logInWithPassword(MediaAccountTest.askLogin(centre),
                "13800000001", "12345678");
        assertTrue(waitFor(() -> UserInfo.isLogin(login) && login.isFinishing()));

        tapText(tab[0].getView(), "我的媒体");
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
