/*
 * With a fixed position in Suzhou and the location permissions granted, the news centre's weather
 * reading is tapped to open the weather detail page. The page's web view must have been given the
 * city's weather URL and be visible. Fetching that URL must then return the server's page for that
 * city.
 */
package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.example.cmedia.CMediaActivity;
import com.example.cmedia.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news centre's weather: located on a tap, then its detail page, which loads. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDetailH5ActivityTest extends AppTest {

    @Test
    public void theWeatherOfWhereTheUserIsAndItsPage() {
        AMapLocationClient.setPosition(31.31, 120.60, "江苏省", "苏州市", "姑苏区", "人民路1号");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        CMediaActivity centre = MediaAccountTest.newsCentre();
        View screen = screen(centre);
        // The weather may already be located when the centre opens; only when 18℃ is missing is
        // 未获取位置 tapped to locate it.
        if (viewWithText(screen, "18℃") == null) {
            tapText(screen, "未获取位置");
        }
        tapText(screen, "18℃");

        WeatherDetailH5Activity page = next(centre, WeatherDetailH5Activity.class);
        WebBrowser web = page.findViewById(R.id.mWebBrowser);
        // Only the end of the URL is compared, so the host the app puts in front does not matter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/cmedia/weather/suzhou.html"));
        assertEquals(View.VISIBLE, web.getVisibility());
        // the page the web view was given loads: the server's weather of that city
        assertTrue(GalleryAndWebPageTest.load(shadowOf(web).getLastLoadedUrl()).contains("<h1>苏州天气</h1><p>多云 18℃</p>"));
    }
}
