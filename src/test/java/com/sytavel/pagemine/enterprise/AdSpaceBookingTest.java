/*
 * Books an ad space from the 服务 tab. AdvListActivity lists the spaces, and AdvDetailsActivity
 * takes the number of weeks, a material image and the contact; 确认提交 then posts an order. Before
 * this, the booking test seeds the media store with a JPEG and registers a crop handler. It then
 * plays the gallery pick and the crop by hand through Robolectric's started-activity results,
 * writing the cropped file itself. Finally the order is read back from the backend's mine →
 * adOrders and compared with the price the form showed.
 */
package com.sytavel.pagemine.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Booking an ad space (服务 → 广告位预订): weeks, a gallery photo cropped as material, the contact; the order waits unpaid. */
@RunWith(RobolectricTestRunner.class)
public class AdSpaceBookingTest extends ServicesTest {

    @Test
    public void anAdSpaceRowShowsWhereTheSpaceIs() {
        HomeActivity home = openTab("服务");
        assertTrue(waitFor(() -> scrollTo(screen(home), "广告位预订") != null));
        tapText(screen(home), "广告位预订");
        AdvListActivity spaces = next(home, AdvListActivity.class);
        // A row naming where the space is, A栋1层大堂, shows once the list has loaded.
        assertTrue(waitFor(() -> viewWithText(screen(spaces), "A栋1层大堂") != null));
    }

    @Test
    public void anAdSpaceIsBookedForTwoWeeksWithItsMaterialAtThePriceShown() throws Exception {
        // the phone's gallery holds a photo, and crops pictures
        android.content.ContentValues photo = new android.content.ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "poster.jpg");
        photo.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
        // The insert creates a MediaStore row, and its DATA column gives the file path behind that
        // row. A 60×90 JPEG is written there so the picked image can be read.
        Uri poster = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        java.io.File file;
        try (android.database.Cursor row = RuntimeEnvironment.getApplication().getContentResolver()
                .query(poster, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new java.io.File(row.getString(0));
        }
        file.getParentFile().mkdirs();
        try (java.io.OutputStream o = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(60, 90, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        // the gallery crops too
        ComponentName gallery = new ComponentName("com.android.gallery", "com.android.gallery.Gallery");
        IntentFilter crops = new IntentFilter("com.android.camera.action.CROP");
        crops.addCategory(Intent.CATEGORY_DEFAULT);
        crops.addDataType("image/*");
        org.robolectric.shadows.ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addIntentFilterForActivity(gallery, crops);

        HomeActivity home = openTab("服务");
        assertTrue(waitFor(() -> scrollTo(screen(home), "广告位预订") != null));
        tapText(screen(home), "广告位预订");
        AdvListActivity spaces = next(home, AdvListActivity.class);
        tapText(screen(spaces), "A栋大堂LED屏");
        AdvDetailsActivity form = next(spaces, AdvDetailsActivity.class);
        View screen = screen(form);
        // The space's name in lv_advList means the details have loaded.
        assertTrue(waitFor(() -> viewWithText(form.findViewById(R.id.lv_advList), "A栋大堂LED屏") != null));

        choose(screen, "请选择预订周期", "2");
        String shown = text(form.findViewById(R.id.tv_total_price));
        // At 500 a week, the 2 weeks chosen give 2 × 500 = 1000.00.
        assertEquals("1000.00", shown); // 500 a week

        assertTrue(waitFor(() -> scrollTo(screen, "请上传素材") != null));
        tapHint(screen, "请上传素材");
        tapText(dialog(), "从相册选择");
        // The gallery pick is answered by hand, returning the poster URI as the result data.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(poster));
        // The app then asks to crop the picked image and names the output file in the output
        // extra.
        ShadowActivity.IntentForResult cropping = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropping.intent.getAction());
        Uri out = cropping.intent.getParcelableExtra("output");
        new java.io.File(out.getPath()).getParentFile().mkdirs();
        // The test writes the crop's output as a 40×60 JPEG, then returns OK with no data, so the
        // app reads the file it named.
        try (java.io.OutputStream o = new java.io.FileOutputStream(out.getPath())) {
            android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(form).receiveResult(cropping.intent, android.app.Activity.RESULT_OK, null);
        // After cropping, a dialog asks for the attachment's name, which then fills the material
        // field.
        assertTrue(waitFor(() -> fieldWithHint(dialog(), "请输入附件名称") != null));
        fieldWithHint(dialog(), "请输入附件名称").setText("春季招商海报");
        tapText(dialog(), "确定");
        assertTrue(waitFor(() -> "春季招商海报".equals(text(fieldWithHint(screen, "请上传素材")))));

        fieldWithHint(screen, "请输入联系人").setText("张三");
        fieldWithHint(screen, "请输入联系电话").setText("13800000001");
        tapText(screen, "确认提交");

        assertTrue(String.valueOf(latestToast()), waitFor(form::isFinishing));
        assertEquals("预订成功", latestToast());
        synchronized (BackendServer.get()) {
            JsonArray orders = BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("adOrders");
            JsonObject added = orders.get(orders.size() - 1).getAsJsonObject();
            assertEquals("ad-1", added.get("thingId").getAsString());
            // The order's total must equal the price the form showed before submitting.
            assertEquals(shown, added.get("totalPrice").getAsString());
            assertEquals("0", added.get("orderStatus").getAsString()); // unpaid
            assertEquals("春季招商海报", added.get("attachmentNames").getAsString());
            // The material was uploaded, so its URL starts with the backend's base URL.
            assertTrue(added.get("urls").getAsString(), added.get("urls").getAsString().startsWith(BackendServer.get().baseUrl()));
        }
    }
}
