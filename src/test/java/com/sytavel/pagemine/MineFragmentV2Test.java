package com.sytavel.pagemine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        saveANewEmail(openTheRecord());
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

    @Test
    public void savingTheStaffRecordKeepsAWomansSex() {
        synchronized (BackendServer.get()) {
            BackendServer.get().state().getAsJsonObject("mine").getAsJsonObject("profiles").getAsJsonObject("u-1001").addProperty("sex", 2);
        }
        StaffAccountInfoActivity info = openTheRecord();
        assertTrue(viewWithText(screen(info), "女") != null);
        saveANewEmail(info);
        synchronized (BackendServer.get()) {
            JsonObject p = BackendServer.get().state().getAsJsonObject("mine").getAsJsonObject("profiles").getAsJsonObject("u-1001");
            assertEquals("san@yunfan.example", p.get("email").getAsString());
            assertEquals("2", p.get("sex").getAsString());
        }
    }

    /** 我的 → 张三 opens the staff record, shown once its e-mail has loaded. */
    private StaffAccountInfoActivity openTheRecord() {
        HomeActivity home = openTab("我的");
        tapText(screen(home), "张三");
        StaffAccountInfoActivity info = next(home, StaffAccountInfoActivity.class);
        android.widget.TextView email = fieldWithHint(screen(info), "请输入邮箱");
        assertTrue(waitFor(() -> "zhangsan@yunfan.example".equals(email.getText().toString())));
        return info;
    }

    /** Changes the e-mail to san@yunfan.example and saves, until 保存成功 shows. */
    private void saveANewEmail(StaffAccountInfoActivity info) {
        fieldWithHint(screen(info), "请输入邮箱").setText("san@yunfan.example");
        tapText(screen(info), "保存");
        assertTrue(waitFor(() -> "保存成功".equals(latestToast())));
    }

    @Test
    public void theHeaderSwitchesTheEnterprise() {
        synchronized (BackendServer.get()) {
            serverUser(USER_WITH_PARK).getAsJsonArray("enterprises").add("ent-02");
        }
        HomeActivity home = openTab("我的");
        // the header has loaded (its answers, late on a busy machine, would put back the enterprise they read)
        assertTrue(waitFor(() -> viewWithText(screen(home), "南京云帆科技有限公司") != null));
        waitForQuiet();
        tapText(screen(home), "张三");
        StaffAccountInfoActivity info = next(home, StaffAccountInfoActivity.class);
        scrollTo(screen(info), "系统设置");
        tapText(screen(info), "系统设置");
        SystemSettingActivity settings = next(info, SystemSettingActivity.class);
        // the name shows in the accounts list too, which may come first; the switch is the list under 企业切换
        tapText(settings.findViewById(R.id.enterprise_lv), "上海启明信息有限公司");

        assertTrue(settings.isFinishing() && info.isFinishing());
        // the app reloads its menus for the enterprise and opens its first tab; 我的 shows the enterprise chosen
        waitForQuiet();
        tapText(home.findViewById(R.id.home_tab_layout), "我的");
        assertTrue(waitFor(() -> viewWithText(screen(home), "上海启明信息有限公司") != null));
        waitForQuiet();
        synchronized (BackendServer.get()) {
            assertEquals("ent-02", serverUser(USER_WITH_PARK).get("lastEnterpriseId").getAsString());
        }
    }

    @Test
    public void afterLoggingOutAnotherUserSeesTheirOwnName() {
        HomeActivity home = openTab("我的");
        assertTrue(waitFor(() -> viewWithText(screen(home), "张三") != null));
        scrollTo(screen(home), "设置");
        tapText(screen(home), "设置");
        com.sytavel.pagemine.activity.SettingsActivity settings = next(home, com.sytavel.pagemine.activity.SettingsActivity.class);
        // the screens have loaded: a call of the first user's still out when the token goes would bring up login again
        waitForQuiet();
        scrollTo(screen(settings), "退出登录");
        tapText(screen(settings), "退出登录");
        tapText(dialogWithText("确认"), "确认");
        com.sytavel.login.LoginActivity login = next(settings, com.sytavel.login.LoginActivity.class);
        enterCredentials(login, USER_WITHOUT_PARK, PASSWORD);
        com.sytavel.pagehome.SelectProjectNewActivity park = next(login, com.sytavel.pagehome.SelectProjectNewActivity.class);
        tapText(screen(park), "张江智慧园");
        HomeActivity second = next(park, HomeActivity.class);

        tapText(second.findViewById(R.id.home_tab_layout), "我的");
        assertTrue(waitFor(() -> viewWithText(screen(second), "李四") != null));
        waitForQuiet();
        assertTrue(viewWithText(screen(second), "张三") == null);
        assertTrue(viewWithText(screen(second), "南京云帆科技有限公司") == null);
        // nor does the home card, this user having no identity
        tapText(second.findViewById(R.id.home_tab_layout), "首页");
        waitForQuiet();
        assertTrue(viewWithText(screen(second), "张三") == null);
    }

    @Test
    public void choosingAnotherAccountMakesItTheMainOne() {
        synchronized (BackendServer.get()) {
            serverUser(USER_WITH_PARK).getAsJsonArray("enterprises").add("ent-02");
        }
        HomeActivity home = openTab("我的");
        assertTrue(waitFor(() -> viewWithText(screen(home), "南京云帆科技有限公司") != null));
        waitForQuiet();
        tapText(screen(home), "张三");
        StaffAccountInfoActivity info = next(home, StaffAccountInfoActivity.class);
        scrollTo(screen(info), "系统设置");
        tapText(screen(info), "系统设置");
        SystemSettingActivity settings = next(info, SystemSettingActivity.class);
        android.widget.ListView accounts = settings.findViewById(R.id.account_lv);
        assertTrue(waitFor(() -> isMain(accounts, "南京云帆科技有限公司") && !isMain(accounts, "上海启明信息有限公司")));
        // each account with the user's positions in it
        android.view.View nanjing = rowWithText(accounts, "南京云帆科技有限公司");
        assertTrue(viewWithText(nanjing, "高级工程师") != null && viewWithText(nanjing, "项目经理") != null);
        assertTrue(viewWithText(rowWithText(accounts, "上海启明信息有限公司"), "外部协作") != null);

        tapText(accounts, "上海启明信息有限公司");
        tapText(dialogWithText("企业切换成功！需要您再次登录来切换身份"), "确定");
        synchronized (BackendServer.get()) {
            assertEquals("ent-02", serverUser(USER_WITH_PARK).get("mainEnterpriseId").getAsString());
        }
        // logged in again, the list the server sends ticks the new main account
        com.sytavel.login.LoginActivity login = next(settings, com.sytavel.login.LoginActivity.class);
        waitForQuiet();
        enterCredentials(login, USER_WITH_PARK, PASSWORD);
        HomeActivity again = next(login, HomeActivity.class);
        tapText(again.findViewById(R.id.home_tab_layout), "我的");
        waitForQuiet();
        tapText(screen(again), "张三");
        StaffAccountInfoActivity info2 = next(again, StaffAccountInfoActivity.class);
        scrollTo(screen(info2), "系统设置");
        tapText(screen(info2), "系统设置");
        android.widget.ListView list = next(info2, SystemSettingActivity.class).findViewById(R.id.account_lv);
        assertTrue(waitFor(() -> isMain(list, "上海启明信息有限公司") && !isMain(list, "南京云帆科技有限公司")));
    }

    /** Whether the company's row in the account list has 主账号 ticked. */
    private static boolean isMain(android.widget.ListView list, String company) {
        android.view.View row = rowWithText(list, company);
        return row != null && ((android.widget.CheckBox) iconLabelled(row, "主账号")).isChecked();
    }
}
