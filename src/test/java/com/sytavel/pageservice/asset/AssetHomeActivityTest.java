package com.sytavel.pageservice.asset;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Asset safety (ASSET_SAFE): my assets, and the authorisations of them on the management tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AssetHomeActivityTest extends AppTest {

    private static boolean shown(View screen, String text) {
        View v = viewWithText(screen, text);
        return v != null && v.isShown();
    }

    @Test
    public void listsMyAssetsAndTheirAuthorisations() {
        AssetHomeActivity assets = startLoggedIn(AssetHomeActivity.class, new Intent());
        View screen = assets.getWindow().getDecorView();
        assertTrue(waitFor(() -> shown(screen, "笔记本电脑") && shown(screen, "办公桌椅")));

        ((TabLayout) assets.findViewById(R.id.bottom_tab_layout)).getTabAt(2).select();
        assertTrue(waitFor(() -> shown(screen, "王五") && !shown(screen, "笔记本电脑")));
    }
}
