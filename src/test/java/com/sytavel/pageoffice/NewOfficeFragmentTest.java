/*
 * Checks the office tab. The first test goes from the company to its department tree, picks a
 * colleague and adds them as a contact, which the backend stores in a contacts list keyed by user
 * and enterprise. The second test checks that each office app's label is wide enough for its whole
 * name, and that the report app starts the titled web page with its name as the title.
 */
package com.sytavel.pageoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.pageoffice.department.OfficeDepartAllActivity;
import com.sytavel.pageoffice.department.OfficeDepartmentActitity;
import com.sytavel.pageoffice.people.OfficePeopleInfoActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The office tab (MAIN_OFFICE): the company directory, its departments and a colleague's card. */
@RunWith(RobolectricTestRunner.class)
public class NewOfficeFragmentTest extends AppTest {

    @Test
    public void browsingADepartmentAndAddingAColleagueToTheContacts() {
        HomeActivity home = openTab("办公");
        // Tapping the company name on the tab opens the company page, and tapping the same name
        // there opens the department tree.
        tapText(home.getWindow().getDecorView(), "南京云帆科技有限公司");
        OfficeDepartAllActivity company = next(home, OfficeDepartAllActivity.class);
        tapText(company.getWindow().getDecorView(), "南京云帆科技有限公司");
        OfficeDepartmentActitity departments = next(company, OfficeDepartmentActitity.class);
        View tree = departments.getWindow().getDecorView();
        // Tapping a department expands it within the same tree view, which is how the colleague's
        // name becomes tappable.
        tapText(tree, "行政部");
        tapText(tree, "周强");
        OfficePeopleInfoActivity colleague = next(departments, OfficePeopleInfoActivity.class);
        tapText(colleague.getWindow().getDecorView(), "添加联系人");

        assertTrue(waitFor(() -> "已添加联系人".equals(latestToast())));
        synchronized (BackendServer.get()) {
            // The contacts are keyed by the user id and the enterprise id joined by a bar, and the
            // colleague's id is looked for in that array's JSON text.
            assertTrue(BackendServer.get().state().getAsJsonObject("home").getAsJsonObject("contacts")
                    .getAsJsonArray("u-1001|ent-01").toString().contains("s-2004"));
        }
    }

    @Test
    public void theOfficeAppsShowTheirNamesUnderTheirIcons() {
        HomeActivity home = openTab("办公");
        View page = home.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(page, "考勤管理") != null));
        for (String app : new String[]{"考勤管理", "门禁", "报事", "离线工单", "在线巡查", "审批", "云会议", "我的报表"}) {
            TextView name = scrollTo(page, app);
            // A label at least as wide as its measured text is not cut short; the app name is
            // passed as the message, so a failure names the app that was clipped.
            assertTrue(app, name != null && name.getWidth() >= name.getPaint().measureText(app));
        }
        tapText(page, "我的报表");
        // nextStarted returns the intent that was started, so the web page's target class and
        // title extra can be checked without running that page.
        Intent next = nextStarted(home);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        assertEquals("我的报表", next.getStringExtra("key_title"));
    }
}
