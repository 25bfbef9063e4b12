package com.sytavel.pageservice.asset;

import static org.junit.Assert.assertTrue;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Asset safety (资产安全): my assets, and the authorisations of them on the 授权管理 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AssetHomeActivityTest extends ServicesTest {

    @Test
    public void myAssetsAndTheirAuthorisationsAreListed() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "资产安全");
        AssetHomeActivity assets = next(home, AssetHomeActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(assets), "笔记本电脑") != null && viewWithText(screen(assets), "办公桌椅") != null));

        tapTab(assets.findViewById(R.id.bottom_tab_layout), "授权管理");
        assertTrue(waitFor(() -> viewWithText(screen(assets), "王五") != null && viewWithText(screen(assets), "笔记本电脑") == null));
    }
}
