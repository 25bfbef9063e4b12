package com.sytavel.pagemine.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sytavel.HomeActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My points from the Mine tab's 我的积分: the balance, its details, and the way to the exchange. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest extends AppTest {

    @Test
    public void myPointsShowTheBalanceAndOpenTheExchange() {
        HomeActivity home = openTab("我的");
        tapText(home.getWindow().getDecorView(), "我的积分");
        Intent toScore = nextStarted(home);
        assertEquals(MyScoreActivity.class.getName(), toScore.getComponent().getClassName());
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class, toScore).setup().get();
        View screen = score.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(screen, "5000") != null));
        assertTrue(waitFor(() -> viewWithText(screen, "参加园区活动") != null));

        tapText(screen, "积分兑换");
        Intent toExchange = nextStarted(score);
        assertEquals(ScoreExchangeListActivity.class.getName(), toExchange.getComponent().getClassName());
    }
}
