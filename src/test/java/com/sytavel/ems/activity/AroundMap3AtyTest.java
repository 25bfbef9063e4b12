/*
 * Robolectric test of the online patrol flow. It opens AroundMap3Aty through UmsEntry, picks the
 * first route tag in the filter drawer, and confirms. On the AroundMapDetailAty map it clicks the
 * 东门岗亭 marker and its info window to reach AroundMapTask3Aty. There it adds a camera photo and a
 * description to the single task row, saves, and reads the stored result for point pt-2 from
 * BackendServer. drawFrames draws real frames with looper time between them so the drawer's slide
 * runs and its route list gets rows.
 */
package com.sytavel.ems.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;
import com.sytavel.ums.UmsEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Online patrol (AllService ONLINE_ROUNDS): a route chosen in the drawer, a point on its map, the point's task saved with a photo. */
@RunWith(RobolectricTestRunner.class)
public class AroundMap3AtyTest extends AppTest {

    /** Draws the whole screen for a second of frames, as the display does, so the drawer's slide runs. */
    private static void drawFrames(Activity screen) {
        android.view.View decor = screen.getWindow().getDecorView();
        // One off-screen bitmap the size of the window is the canvas for every frame. The decor
        // must already be laid out, because a zero width or height makes createBitmap throw.
        android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames 16 ms apart add up to 960 ms, close to one second at 60 frames per second.
        for (int i = 0; i < 60; i++) {
            screen.getWindow().getDecorView().draw(canvas);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aPointOfTheChosenRouteIsPatrolledAndSavedWithAPhoto() throws Exception {
        AroundMap3Aty patrol = UmsEntry.open(AroundMap3Aty.class, "办公", "在线巡查");
        tapIcon(screen(patrol), "更多");
        // The 更多 icon opens a popup window, and its 筛选 item is looked up in the latest popup
        // Robolectric recorded.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "筛选");
        // One second of main-looper time lets the filter drawer open before its list is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView routes = patrol.findViewById(R.id.id_around_rule_listv);
        drawFrames(patrol);
        assertTrue(waitFor(() -> routes.getChildCount() > 0));
        ViewGroup tags = routes.getChildAt(0).findViewById(R.id.id_dept_rule_tag);
        // The first TextView in the first route's tag group is tapped by its own text, so the test
        // does not depend on route names.
        tapText(tags, text(first(tags, v -> v instanceof android.widget.TextView)));
        tapText(screen(patrol), "完成");

        AroundMapDetailAty map = next(patrol, AroundMapDetailAty.class);
        AMap shown = ((MapView) map.findViewById(R.id.id_around_map)).getMap();
        Marker[] gate = new Marker[1];
        // The marker is kept in a one-element array because the lambda can only write into an
        // effectively final holder. The condition holds once a marker titled 东门岗亭 is among the
        // screen markers.
        assertTrue(waitFor(() -> (gate[0] = shown.getMapScreenMarkers().stream()
                .filter(m -> "东门岗亭".equals(m.getTitle())).findFirst().orElse(null)) != null));
        shown.clickMarker(gate[0]);
        // Clicking the marker must show its info window, and clicking that window opens the
        // point's task screen.
        assertTrue(gate[0].isInfoWindowShown());
        shown.clickInfoWindow(gate[0]);

        AroundMapTask3Aty task = next(map, AroundMapTask3Aty.class);
        ListView rows = task.findViewById(R.id.lv);
        assertTrue(waitFor(() -> rows.getChildCount() == 1));
        tapIcon(rows.getChildAt(0), "添加照片");
        tapText(dialogWithText("拍照"), "拍照");
        cameraShoots(task);
        // After the shot, the photo grid of the only row must hold two children, which shows the
        // photo was added.
        assertTrue(waitFor(() -> ((ViewGroup) rows.getChildAt(0).findViewById(R.id.gv_add_pic)).getChildCount() == 2));
        fieldWithHint(rows.getChildAt(0), "请填写描述").setText("岗亭值守正常");

        tapText(task.getWindow().getDecorView(), "保存");
        assertTrue(waitFor(() -> "保存成功".equals(latestToast())));
        JsonObject saved = result("pt-2");
        assertEquals("岗亭值守正常", saved.get("feedback").getAsString());
        // imgPaths must end in a name=ovu_ parameter naming a .jpg file, and the stored value is
        // the failure message.
        assertTrue(saved.get("imgPaths").getAsString(), saved.get("imgPaths").getAsString().matches(".*name=ovu_.*\\.jpg"));
    }

    /** The saved result at this point in the user's rounds. */
    private static JsonObject result(String pointId) {
        // Walks every orbit's results in the backend state under the server's lock. It returns a
        // deep copy of the first result whose insPointId matches, so the caller can read it
        // without the lock.
        synchronized (BackendServer.get()) {
            for (JsonElement o : BackendServer.get().state().getAsJsonObject("ums").getAsJsonObject("inspection").getAsJsonArray("orbits")) {
                for (JsonElement r : o.getAsJsonObject().getAsJsonArray("results")) {
                    if (pointId.equals(r.getAsJsonObject().get("insPointId").getAsString())) {
                        return r.getAsJsonObject().deepCopy();
                    }
                }
            }
        }
        // If no orbit holds a result for the point, the test fails and the message names the point
        // id.
        throw new AssertionError("no result at " + pointId);
    }
}
