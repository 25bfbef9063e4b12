package com.sytavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sytavel.dialog.ConfirmTermsDialog;
import com.sytavel.login.StartupPageActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the app's own MyApplication and its launcher, against the backend stand-in on
 * 127.0.0.1. It prints each screen it reaches and saves target/start-screen.png, the screen it rests on:
 * for a new user, the privacy terms over the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends AppTest {

    @Test
    public void aNewUserFirstSeesThePrivacyTerms() throws Exception {
        StartupPageActivity launcher = Robolectric.buildActivity(StartupPageActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        System.out.println("screen: " + launcher.getClass().getName());
        assertTrue("the launcher shows no dialog", waitFor(() -> ShadowDialog.getLatestDialog() != null));

        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals(ConfirmTermsDialog.class, terms.getClass());
        assertTrue(terms.isShowing());
        System.out.println("screen: " + terms.getClass().getName() + " (over " + launcher.getClass().getSimpleName() + ")");
        save(launcher.getWindow().getDecorView(), terms.getWindow().getDecorView(), new File("target/start-screen.png"));
    }

    /** Draws the screen and the dialog over it, centred, into a PNG. */
    private static void save(View screen, View dialog, File out) throws Exception {
        int width = screen.getWidth() > 0 ? screen.getWidth() : 1080;
        int height = screen.getHeight() > 0 ? screen.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        canvas.drawARGB(0x80, 0, 0, 0);
        canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved: " + out.getAbsolutePath());
    }
}
