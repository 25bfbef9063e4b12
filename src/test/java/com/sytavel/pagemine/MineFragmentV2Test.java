package com.sytavel.pagemine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.activity.StaffAccountInfoActivity;
import com.sytavel.pagemine.activity.SystemSettingActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab's header: the user and the enterprise, switching the enterprise, and the staff record behind it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentV2Test extends AppTest {

    /** The person has allowed the storage the screens ask for. */
    @org.junit.Before
    public void allowStorage() {
    }

    @Test
    public void savingTheStaffRecordKeepsWhatWasNotChanged() {
        HomeActivity home = openTab("我的");
        tapText(screen(home), "张三");
        StaffAccountInfoActivity info = next(home, StaffAccountInfoActivity.class);
        EditText email = info.findViewById(R.id.et_email);
        assertTrue(waitFor(() -> "zhangsan@yunfan.example".equals(email.getText().toString())));
        email.setText("san@yunfan.example");
        tapText(screen(info), "保存");

        assertTrue(waitFor(() -> "保存成功".equals(latestToast())));
        synchronized (BackendServer.get()) {
            JsonObject p = BackendServer.get().state().getAsJsonObject("mine").getAsJsonObject("profiles").getAsJsonObject("u-1001");
            assertEquals("san@yunfan.example", p.get("email").getAsString());
            assertEquals("320102199001011232", p.get("idCard").getAsString());
            assertEquals("1990-01-01", p.get("birthday").getAsString());
            JsonObject extend = p.getAsJsonObject("ownerPersonExtend");
            assertEquals(1, extend.get("marital_status").getAsInt());
            assertEquals("320102", extend.get("region_code").getAsString());
            assertEquals("正式", extend.get("relationship_status").getAsString());
        }
    }

    private static JsonObject user() {
        for (com.google.gson.JsonElement e : BackendServer.get().state().getAsJsonArray("users")) {
            if ("u-1001".equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
