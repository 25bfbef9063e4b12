/*
 * Checks that opening the study-points page signs the user in for the day. The centre shows 120
 * points, and the page then shows 125 with the level 学习达人 and a dialog. The points record lists a
 * +5 daily sign-in, and the backend's first user must hold 125 afterwards. Because the sign-in
 * changes backend state, the backend is restarted after the test.
 */
package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.cmedia.CMediaActivity;
import com.google.gson.JsonObject;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Study points: the news centre shows the user's points; their page signs the user in for today, with the level reached. */
@RunWith(RobolectricTestRunner.class)
public class StudyScoreActivityTest extends AppTest {

    @After
    public void reset() {
        restartBackend();
    }

    @Test
    public void signingInEarnsPointsAndTheLevelShows() {
        MediaAccountTest.logInMedia();
        // the points show as the news centre opens again
        CMediaActivity centre = MediaAccountTest.reopenNewsCentre();
        // 120 is the count before signing in; the page opened from it must show 125, which is 120
        // plus the 5 that the daily sign-in entry adds.
        MediaAccountTest.tapPoints(centre, "120");
        StudyScoreActivity score = next(centre, StudyScoreActivity.class);
        // The page is expected to be opened through this intent action, not only by its class.
        assertEquals("com.yft.StudyScoreActivity", score.getIntent().getAction());
        View screen = screen(score);
        assertTrue(waitFor(() -> viewWithText(screen, "125") != null));
        assertNotNull(viewWithText(screen, "学习达人"));
        // A dialog is expected to be up as the page opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapText(screen, "积分记录");
        assertTrue(waitFor(() -> viewWithText(screen, "每日签到") != null && viewWithText(screen, "+5") != null));
        synchronized (BackendServer.get()) {
            JsonObject user = BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("users").get(0).getAsJsonObject();
            // The stored points must agree with the screen: 125 after the one sign-in.
            assertEquals(125, user.get("studyintegral").getAsInt());
        }
    }
}
