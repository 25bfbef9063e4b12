package com.sytavel.pageoffice;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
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
        tapText(home.getWindow().getDecorView(), "南京云帆科技有限公司");
        OfficeDepartAllActivity company = next(home, OfficeDepartAllActivity.class);
        tapText(company.getWindow().getDecorView(), "南京云帆科技有限公司");
        OfficeDepartmentActitity departments = next(company, OfficeDepartmentActitity.class);
        View tree = departments.getWindow().getDecorView();
        tapText(tree, "行政部");
        tapText(tree, "周强");
        OfficePeopleInfoActivity colleague = next(departments, OfficePeopleInfoActivity.class);
        tapText(colleague.getWindow().getDecorView(), "添加联系人");

        assertTrue(waitFor(() -> "已添加联系人".equals(latestToast())));
        synchronized (BackendServer.get()) {
            assertTrue(BackendServer.get().state().getAsJsonObject("home").getAsJsonObject("contacts")
                    .getAsJsonArray("u-1001|ent-01").toString().contains("s-2004"));
        }
    }
}
