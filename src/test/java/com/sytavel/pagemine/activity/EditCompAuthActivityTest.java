/*
 * Robolectric tests that drive the company-certification form through the UI and then inspect the
 * in-process backend's JSON state. The first test opens the form as a company user, waits for the
 * backend data, fills every field, photographs a licence through the camera dialog and submits. It
 * then checks both the toast and the stored record. The second test opens the form as the default
 * user and expects the form to be filled in from an existing certification.
 */
package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Company certification from the industry tab's 企业认证: by the company user, who has none yet, and by a certified company. */
@RunWith(RobolectricTestRunner.class)
public class EditCompAuthActivityTest extends AppTest {

    @Test
    public void theCompanySubmitsItsCertificationWithTheLicence() throws Exception {
        // The two-argument openTab logs in with the given account; the second test's one-argument
        // call uses the default user instead.
        HomeActivity home = openTab("13800000003", "产业");
        tapText(screen(home), "企业认证");
        EditCompAuthActivity auth = next(home, EditCompAuthActivity.class);
        // Waits for the park name, which comes from the backend, so the fields are filled only
        // after the form has loaded its data.
        assertTrue(waitFor(() -> viewWithText(screen(auth), "紫金科创园") != null));
        fieldWithHint(screen(auth), "请输入常用邮箱").setText("contact@zhizao.example");
        fieldWithHint(screen(auth), "请输入企业名称").setText("南京智造科技有限公司");
        fieldWithHint(screen(auth), "请输入信用代码").setText("91320191MA1ZZ20150");
        fieldWithHint(screen(auth), "请输入联系人姓名").setText("刘工");
        fieldWithHint(screen(auth), "请输入11位手机号").setText("13800000003");
        // The licence icon sits below the fold, so it is scrolled into view before it is tapped.
        assertTrue(scrollToIcon(screen(auth), "添加营业执照") != null);
        tapIcon(screen(auth), "添加营业执照");
        tapText(dialogWithText("拍照"), "拍照");
        cameraShoots(auth);
        assertTrue(waitFor(() -> scrollTo(screen(auth), "提交认证") != null));
        tapText(screen(auth), "提交认证");

        assertTrue(waitFor(auth::isFinishing));
        assertEquals("提交成功", latestToast());
        BackendServer server = BackendServer.get();
        // Holding the server's monitor keeps this read from interleaving with any other code that
        // locks the same server object.
        synchronized (server) {
            JsonObject c = null;
            for (JsonElement e : server.state().getAsJsonObject("mine").getAsJsonArray("companyConfirms")) {
                // A non-matching element keeps c unchanged, so if the user has several records the
                // last one in the array wins.
                c = "pu-3001".equals(e.getAsJsonObject().get("customerUserId").getAsString()) ? e.getAsJsonObject() : c;
            }
            assertEquals("南京智造科技有限公司", c.get("companyName").getAsString());
            assertEquals("park-nj-01", c.get("parkId").getAsString());
            assertEquals("0", c.get("confirmStatus").getAsString());
            // The licence URL points at this backend's base URL, so the photo was uploaded before
            // the record was stored.
            assertTrue(c.get("businessLicenseImg").getAsString().startsWith(server.baseUrl()));
        }
    }

    @Test
    public void aCertifiedCompanyIsShownItsCertification() {
        HomeActivity home = openTab("产业");
        tapText(screen(home), "企业认证");
        EditCompAuthActivity auth = next(home, EditCompAuthActivity.class);

        // The form's fields are filled from the backend, so the test polls until the company name
        // arrives.
        assertTrue(waitFor(() -> "南京云帆科技有限公司".equals(text(fieldWithHint(screen(auth), "请输入企业名称")))));
        assertEquals("91320102MA1YF20240", text(fieldWithHint(screen(auth), "请输入信用代码")));
        assertEquals("企业认证已通过", latestToast());
    }
}
