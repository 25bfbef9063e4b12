/*
 * Exercises the news centre's voice helper under Robolectric, with scripted speech from
 * AsrHelperProvider and the record-audio permission granted. Each test logs into the media
 * sub-app, waits until the helper icon has a real width, opens the helper and taps the microphone.
 * The words heard give a card with an 打开爆料 action. One test submits a tip-off, first empty to
 * trigger the content check, then reads it back from the backend's tipoffs array. Another ends
 * listening with a second touch, and the last picks a place on the map screen and checks the
 * coordinates stored with the tip-off.
 */
package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.example.cmedia.CMediaActivity;
import com.fenralia.app.asr.AsrHelperProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news centre's voice helper: the words heard give a card, whose tip-off form sends a tip-off to the server. */
@RunWith(RobolectricTestRunner.class)
public class VoiceHelperTest extends AppTest {

    @Test
    public void saidTipOffOpensTheFormWhoseTipOffTheServerHolds() {
        // The scripted speech carries 301, the catalog_id the stored tip-off must have at the end.
        AsrHelperProvider.setSpeech("爆料", "baoliao", "301", "爆料");
        // The microphone permission is granted before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CMediaActivity centre = MediaAccountTest.logInMedia();
        // the top bar's helper icon is as wide as its logo, once that came
        assertTrue(waitFor(() -> iconLabelled(screen(centre), "小助手") != null && iconLabelled(screen(centre), "小助手").getWidth() > 4));
        tapIcon(screen(centre), "小助手");
        VoiceHelper helper = next(centre, VoiceHelper.class);
        View talk = screen(helper);
        tapIcon(talk, "说话");
        // the card: what the words open, and the news the search found for them
        assertTrue(waitFor(() -> viewWithText(talk, "园区开通爆料通道") != null));
        tapText(talk, "打开爆料");

        BaoLiaoActivity tipOff = next(helper, BaoLiaoActivity.class);
        View form = screen(tipOff);
        // the catalogs came: the form's catalog is the one the card named
        android.widget.TextView catalog = tipOff.findViewById(com.example.cmedia.R.id.catalogText);
        assertTrue(waitFor(() -> "爆料".equals(text(catalog))));
        assertNotNull(scrollTo(form, "提交"));
        tapText(form, "提交");
        // An empty content is refused at once with a toast, so the tipoffs array later holds one
        // entry, not two.
        assertEquals("请填写内容", latestToast());

        fieldWithHint(form, "请填写内容").setText("东门路灯不亮了");
        tapText(form, "提交");
        assertTrue(waitFor(() -> "爆料成功，等待审核".equals(latestToast())));
        // A successful submission closes the form.
        assertTrue(tipOff.isFinishing());
        synchronized (BackendServer.get()) {
            JsonArray held = BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("tipoffs");
            assertEquals(1, held.size());
            JsonObject sent = held.get(0).getAsJsonObject();
            assertEquals("东门路灯不亮了", sent.get("content").getAsString());
            assertEquals("301", sent.get("catalog_id").getAsString());
            // A new tip-off is stored with status 0.
            assertEquals(0, sent.get("status").getAsInt());
        }
    }

    @Test
    public void aSecondTouchOnTheMicrophoneEndsTheTalk() {
        // This script keeps listening until it is stopped, so no card may appear before the
        // microphone is touched again.
        AsrHelperProvider.setSpeechUntilStopped("爆料", "baoliao", "301", "爆料");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CMediaActivity centre = MediaAccountTest.logInMedia();
        assertTrue(waitFor(() -> iconLabelled(screen(centre), "小助手") != null && iconLabelled(screen(centre), "小助手").getWidth() > 4));
        tapIcon(screen(centre), "小助手");
        View talk = screen(next(centre, VoiceHelper.class));
        tapIcon(talk, "说话");
        settle();
        // After settling, the card must still be absent while listening goes on.
        assertNull("still listening", viewWithText(talk, "打开爆料"));
        // done speaking: a finger on the microphone again (a view that takes no clicks ignores it)
        View microphone = iconLabelled(talk, "说话");
        // The second touch is built from raw down and up events at the view's centre, both stamped
        // with the same time, rather than a click.
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            microphone.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, microphone.getWidth() / 2f, microphone.getHeight() / 2f, 0));
        }
        assertTrue(waitFor(() -> viewWithText(talk, "打开爆料") != null));
    }

    @Test
    public void aTipOffsPlacePickedOnTheMapScreenIsHeldWithIt() {
        // The fixed position gives the place screen its address 人民路1号 and the coordinates 31.31
        // and 120.60 that are checked on the stored tip-off.
        com.amap.api.location.AMapLocationClient.setPosition(31.31, 120.60, "江苏省", "苏州市", "姑苏区", "人民路1号");
        AsrHelperProvider.setSpeech("爆料", "baoliao", "301", "爆料");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CMediaActivity centre = MediaAccountTest.logInMedia();
        assertTrue(waitFor(() -> iconLabelled(screen(centre), "小助手") != null && iconLabelled(screen(centre), "小助手").getWidth() > 4));
        tapIcon(screen(centre), "小助手");
        VoiceHelper helper = next(centre, VoiceHelper.class);
        tapIcon(screen(helper), "说话");
        tapText(screen(helper), "打开爆料");
        BaoLiaoActivity tipOff = next(helper, BaoLiaoActivity.class);
        View form = screen(tipOff);
        assertTrue(waitFor(() -> "爆料".equals(text(tipOff.findViewById(com.example.cmedia.R.id.catalogText)))));
        fieldWithHint(form, "请填写内容").setText("东门路灯不亮了");

        // 地点 opens the place screen: the user's place (我的位置) and the places near it
        assertNotNull(scrollTo(form, "地点"));
        tapText(form, "地点");
        android.content.Intent pick = nextStarted(tipOff);
        // The place screen is built by hand from the intent the form started, and its result is
        // passed back to the form with receiveResult, since under Robolectric neither happens on
        // its own.
        BaoLiaoLocationActivity places = org.robolectric.Robolectric.buildActivity(BaoLiaoLocationActivity.class, pick).setup().get();
        View list = screen(places);
        assertTrue(waitFor(() -> viewWithText(list, "人民路1号") != null));
        tapText(list, "我的位置");
        tapText(list, "确认");
        assertTrue(places.isFinishing());
        shadowOf(tipOff).receiveResult(pick, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertTrue(waitFor(() -> viewWithText(form, "人民路1号") != null));

        assertNotNull(scrollTo(form, "提交"));
        tapText(form, "提交");
        assertTrue(waitFor(() -> "爆料成功，等待审核".equals(latestToast())));
        synchronized (BackendServer.get()) {
            JsonObject sent = BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("tipoffs").get(0).getAsJsonObject();
            assertEquals("人民路1号", sent.get("location").getAsString());
            // Latitude and longitude are stored as strings, so they are parsed and compared within
            // 1e-6.
            assertEquals(31.31, Double.parseDouble(sent.get("latitude").getAsString()), 1e-6);
            assertEquals(120.60, Double.parseDouble(sent.get("longitude").getAsString()), 1e-6);
        }
    }
}
