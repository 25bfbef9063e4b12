/*
 * Tests employee certification from the Mine tab: entering a name and invite code and submitting
 * opens the H5 follow-up screen, and on the backend the default user's enterprises now include the
 * invite code's company.
 */
package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Employee certification from the Mine tab's 员工认证: the invite code makes the user staff of its company. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeCertifyActivityTest extends AppTest {

    @Test
    public void theInviteCodeJoinsItsCompany() {
        HomeActivity home = openTab("我的");
        // Taps are searched from the window's decor view, which covers the whole screen.
        tapText(home.getWindow().getDecorView(), "员工认证");
        EmployeeCertifyActivity certify = next(home, EmployeeCertifyActivity.class);
        fieldWithHint(screen(certify), "请填写姓名").setText("张三");
        fieldWithHint(screen(certify), "请填写邀请码").setText("QM2024");
        tapText(certify.getWindow().getDecorView(), "提交认证");

        Intent next = nextStarted(certify);
        // Only the started intent's target class is checked; the H5 activity itself is never
        // created.
        assertEquals(EmployeeCertifyH5Aty.class.getName(), next.getComponent().getClassName());
        synchronized (BackendServer.get()) {
            // The enterprises array is matched as text, so any occurrence of the company id within
            // it passes.
            assertTrue(serverUser("13800000001").getAsJsonArray("enterprises").toString().contains("ent-02"));
        }
    }
}
