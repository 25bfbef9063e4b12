package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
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
        AsrHelperProvider.setSpeech("爆料", "baoliao", "301", "爆料");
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
        tapText(form, "提交");
        assertEquals("请填写内容", latestToast());

        fieldWithHint(form, "请填写内容").setText("东门路灯不亮了");
        tapText(form, "提交");
        assertTrue(waitFor(() -> "爆料成功，等待审核".equals(latestToast())));
        assertTrue(tipOff.isFinishing());
        synchronized (BackendServer.get()) {
            JsonArray held = BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("tipoffs");
            assertEquals(1, held.size());
            JsonObject sent = held.get(0).getAsJsonObject();
            assertEquals("东门路灯不亮了", sent.get("content").getAsString());
            assertEquals("301", sent.get("catalog_id").getAsString());
            assertEquals(0, sent.get("status").getAsInt());
        }
    }
}
