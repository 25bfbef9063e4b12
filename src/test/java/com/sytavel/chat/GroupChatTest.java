package com.sytavel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sytavel.HomeActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 群聊 tab: the organisation directory down to a person's card, my groups, and a group made from its "+". */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends AppTest {

    /**
     * Taps the label until the screen it opens is started, and starts that screen: the app drops a tap
     * that comes within half a second of the last one, so a person whose tap did nothing taps again.
     */
    public static <T extends Activity> T tapThrough(Activity from, String label, Class<T> screen) {
        long[] last = {0};
        assertTrue(label, waitFor(() -> {
            if (System.currentTimeMillis() - last[0] > 600) {
                tapText(from.getWindow().getDecorView(), label);
                last[0] = System.currentTimeMillis();
            }
            return org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null;
        }));
        return next(from, screen);
    }

    @Test
    public void theTabBrowsesTheDirectoryDownToAPersonsCard() {
        HomeActivity home = openTab("群聊");
        tapText(home.getWindow().getDecorView(), "集团总部");
        tapText(home.getWindow().getDecorView(), "信息部");
        tapText(home.getWindow().getDecorView(), "王五");

        PersonInfoActivity card = next(home, PersonInfoActivity.class);
        assertNotNull(viewWithText(card.getWindow().getDecorView(), "王五"));
        assertTrue(waitFor(() -> viewWithText(card.getWindow().getDecorView(), "13900000001") != null)); // his phone, from the server
        assertNotNull(viewWithText(card.getWindow().getDecorView(), "发消息"));
    }

    /**
     * Once 信息部's people have come, the window stops laying itself out: the home screen's panes were measured
     * at a free width first, so the people's grid changed size in each pass and bound its rows anew, whose
     * pictures then asked for the next pass.
     */
    @Test
    public void theDirectoryStopsLayingItselfOutOnceItsPeopleHaveCome() {
        HomeActivity home = openTab("群聊");
        android.view.View window = screen(home);
        tapText(window, "集团总部");
        tapText(window, "信息部");
        assertTrue(waitFor(() -> viewWithText(window, "王五") != null));
        waitForQuiet();
        int[] passes = {0};
        window.getViewTreeObserver().addOnGlobalLayoutListener(() -> passes[0]++);
        int[] seen = {-1, 0}; // the passes at the last look, and the looks since the last pass
        boolean stops = waitFor(() -> {
            seen[1] = passes[0] == seen[0] ? seen[1] + 1 : 0;
            seen[0] = passes[0];
            return seen[1] >= 20;
        });
        assertTrue("laid out " + passes[0] + " times and on", stops);
        settle();
        assertEquals(seen[0], passes[0]);
        assertNotNull(viewWithText(window, "王五"));
    }

    /** The "+" of the 群聊 tab → 创建群聊: the group picker. */
    private static AddNewGroupActivity openGroupPicker(HomeActivity home) {
        assertTrue(waitFor(() -> iconLabelled(screen(home), "更多") != null));
        tapIcon(screen(home), "更多"); // the "+" of the tab
        tapText(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), "创建群聊");
        return next(home, AddNewGroupActivity.class);
    }

    @Test
    public void aGroupMadeFromPlusWithTwoPeopleIsOnTheServerInImAndInMyGroups() {
        HomeActivity home = openTab("群聊");
        AddNewGroupActivity pick = openGroupPicker(home);
        android.view.View screen = screen(pick);
        tapText(screen, "南京园区");
        for (String person : new String[]{"李四", "孙丽"}) { // the check mark on each one's picture
            assertTrue(waitFor(() -> viewWithText(screen, person) != null));
            tapIcon((android.view.View) viewWithText(screen, person).getParent(), "选择");
        }
        tapText(screen, "确定");

        com.sytavel.chat.section.group.activity.NewGroupActivity form = next(pick, com.sytavel.chat.section.group.activity.NewGroupActivity.class);
        tapText(screen(form), "创建");
        assertEquals("请输入群名称", latestToast());
        synchronized (com.sytavel.backend.BackendServer.get()) { // nothing was sent
            assertEquals(2, com.sytavel.backend.BackendServer.get().state().getAsJsonObject("chat").getAsJsonArray("groups").size());
        }
        fieldWithHint(screen(form), "请输入群名称").setText("项目协调群");
        tapText(screen(form), "创建");

        assertTrue(waitFor(() -> serverGroup("项目协调群") != null));
        com.google.gson.JsonObject made = serverGroup("项目协调群");
        assertEquals("im_u-1001", made.get("owner").getAsString());
        String id = made.get("groupId").getAsString();
        assertEquals("项目协调群", com.hyphenate.chat.EMClient.getInstance().groupManager().getGroup(id).getGroupName());
        for (String invitee : new String[]{"im_u-1002", "im_p-2003"}) {
            assertTrue(invitee, waitFor(() -> {
                synchronized (com.sytavel.backend.BackendServer.get()) {
                    return com.sytavel.backend.BackendServer.get().state().getAsJsonObject("chat").get("groupJoins").toString()
                            .contains("\"groupId\":\"" + id + "\",\"invitee\":\"" + invitee + "\"");
                }
            }));
        }
        next(form, com.sytavel.chat.section.chat.activity.ChatActivity.class); // the new group's chat opens
        MyGroupActivity groups = tapThrough(home, "我的群组", MyGroupActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(groups), "项目协调群") != null));
        assertNotNull(viewWithText(screen(groups), "共2个群组"));
    }

    @Test
    public void theBreadcrumbGoesBackToAUnitAndAWholeBranchIsPickedOnceConfirmed() {
        HomeActivity home = openTab("群聊");
        AddNewGroupActivity pick = openGroupPicker(home);
        android.view.View screen = screen(pick);
        tapText(screen, "集团总部");
        tapText(screen, "信息部");
        assertTrue(waitFor(() -> viewWithText(screen, "王五") != null));

        tapText(screen, "  >  集团总部"); // back up the breadcrumb, to the unit
        assertTrue(waitFor(() -> viewWithText(screen, "人力资源部") != null));
        assertNull(viewWithText(screen, "  >  信息部"));
        assertNull(viewWithText(screen, "  >  示范集团"));

        assertNotNull(viewWithText(screen, "1/2000")); // only me
        tapIcon((android.view.View) viewWithText(screen, "人力资源部").getParent(), "选择");
        android.view.View ask = dialogWithText("确定选择该分支的全部人员吗？");
        tapText(ask, "确定");
        assertTrue(waitFor(() -> viewWithText(screen, "2/2000") != null)); // and 赵敏, the branch's one person
    }

    /** 南京园区 has a 人力资源部 too: picking it after 集团总部's one keeps both, each with its person. */
    @Test
    public void twoUnitsOfOneNameInTwoBranchesAreBothPicked() {
        com.sytavel.backend.BackendServer server = com.sytavel.backend.BackendServer.get();
        synchronized (server) {
            com.google.gson.JsonObject organ = server.state().getAsJsonObject("chat").getAsJsonObject("organ");
            organ.getAsJsonArray("people").add(com.google.gson.JsonParser.parseString(
                    "{\"workNumber\": \"im_p-2004\", \"userName\": \"钱七\", \"phone\": \"13900000004\", \"sex\": 1, \"userIcon\": \"\"}"));
            organ.getAsJsonObject("root").getAsJsonArray("children").get(1).getAsJsonObject().add("children", com.google.gson.JsonParser.parseString(
                    "[{\"id\": \"org-nj-hr\", \"organName\": \"人力资源部\", \"organLevel\": \"3\", \"users\": [\"im_p-2004\"]}]"));
        }
        HomeActivity home = openTab("群聊");
        AddNewGroupActivity pick = openGroupPicker(home);
        android.view.View screen = screen(pick);
        tapText(screen, "集团总部");
        assertTrue(waitFor(() -> viewWithText(screen, "人力资源部") != null));
        tapIcon((android.view.View) viewWithText(screen, "人力资源部").getParent(), "选择");
        tapText(dialogWithText("确定选择该分支的全部人员吗？"), "确定");
        assertTrue(waitFor(() -> viewWithText(screen, "2/2000") != null)); // me and 赵敏

        tapText(screen, "示范集团");
        tapText(screen, "南京园区");
        assertTrue(waitFor(() -> viewWithText(screen, "孙丽") != null));
        tapIcon((android.view.View) viewWithText(screen, "人力资源部").getParent(), "选择");
        tapText(dialogWithText("确定选择该分支的全部人员吗？"), "确定");
        assertTrue(waitFor(() -> viewWithText(screen, "3/2000") != null)); // and 钱七
    }

    /** The picker knows the user: his own row is picked and can't be tapped, and 确定 takes a second person. */
    @Test
    public void theUsersOwnRowIsPickedForGoodAndAloneHeMakesNoGroup() {
        HomeActivity home = openTab("群聊");
        AddNewGroupActivity pick = openGroupPicker(home);
        android.view.View screen = screen(pick);
        tapText(screen, "集团总部");
        tapText(screen, "信息部");
        assertTrue(waitFor(() -> viewWithText(screen, "张三") != null));
        android.view.View mine = iconLabelled((android.view.View) viewWithText(screen, "张三").getParent(), "选择");
        assertTrue(mine.isShown());
        assertFalse("a person can't tap his own row", mine.isEnabled());
        assertNotNull(viewWithText(screen, "1/2000"));
        assertFalse("群组人员数量至少为2人", viewWithText(screen, "确定").isEnabled());

        tapIcon((android.view.View) viewWithText(screen, "王五").getParent(), "选择");
        assertTrue(waitFor(() -> viewWithText(screen, "2/2000") != null));
        assertTrue(viewWithText(screen, "确定").isEnabled());
        tapIcon((android.view.View) viewWithText(screen, "王五").getParent(), "选择");
        assertTrue(waitFor(() -> viewWithText(screen, "1/2000") != null));
        assertFalse(viewWithText(screen, "确定").isEnabled());
    }

    /** Typed quickly, "李" then "李四" each send a search: only the answer for the field's text fills the list. */
    @Test
    public void aQuickSearchListsAPersonOnce() {
        HomeActivity home = openTab("群聊");
        AddNewGroupActivity pick = openGroupPicker(home);
        tapText(screen(pick), "搜索"); // hands the picked people over in organ_select.json
        // the row starts the screen with startActivityIfNeeded, which Robolectric does not record: it is started here
        com.sytavel.home.SearchOrganPersonActivity search = org.robolectric.Robolectric.buildActivity(
                com.sytavel.home.SearchOrganPersonActivity.class,
                new android.content.Intent(pick, com.sytavel.home.SearchOrganPersonActivity.class)).setup().get();
        android.view.View screen = screen(search);
        waitForQuiet();
        android.widget.EditText field = (android.widget.EditText) first(screen, v -> v instanceof android.widget.EditText);
        field.setText("李"); // the first answer can't come before the next key
        field.setText("李四");

        android.view.ViewGroup list = (android.view.ViewGroup) first(screen, v -> v instanceof androidx.recyclerview.widget.RecyclerView);
        assertTrue(waitFor(() -> rowWithText(list, "李四") != null));
        waitForQuiet(); // both answers have come
        int[] rows = {0};
        first(list, v -> {
            rows[0] += "李四".equals(text(v)) && v.isShown() ? 1 : 0;
            return false;
        });
        assertEquals(1, rows[0]);
    }

    /** The group with this name that the backend holds; null if none. */
    public static com.google.gson.JsonObject serverGroup(String name) {
        synchronized (com.sytavel.backend.BackendServer.get()) {
            for (com.google.gson.JsonElement e : com.sytavel.backend.BackendServer.get().state().getAsJsonObject("chat").getAsJsonArray("groups")) {
                if (name.equals(e.getAsJsonObject().get("groupName").getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    @Test
    public void myGroupsListsTheGroupsIAmIn() {
        HomeActivity home = openTab("群聊");
        tapText(home.getWindow().getDecorView(), "我的群组");

        MyGroupActivity groups = next(home, MyGroupActivity.class);
        assertTrue(waitFor(() -> viewWithText(groups.getWindow().getDecorView(), "信息部工作群") != null));
        assertNotNull(viewWithText(groups.getWindow().getDecorView(), "共1个群组"));
        assertNull(viewWithText(groups.getWindow().getDecorView(), "南京园区运营群")); // a group I am not in
    }

    /** A group pinned from its detail page reloads 我的群组; 我创建的 still lists it once. */
    @Test
    public void aChangedGroupIsListedOnceUnderCreated() {
        HomeActivity home = openTab("群聊");
        tapText(home.getWindow().getDecorView(), "我的群组");
        MyGroupActivity groups = next(home, MyGroupActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(groups), "信息部工作群") != null));
        android.app.Activity detail = GroupManageTest.detailOf(groups, "信息部工作群");
        assertTrue(waitFor(() -> scrollToIcon(screen(detail), "置顶聊天") != null));
        tapIcon(screen(detail), "置顶聊天");
        waitForQuiet(); // the group change has reloaded the list

        tapText(screen(groups), "我创建的");
        waitForQuiet();
        int[] rows = {0};
        first(screen(groups), v -> {
            rows[0] += "信息部工作群".equals(text(v)) && v.isShown() ? 1 : 0;
            return false;
        });
        assertEquals(1, rows[0]);
    }

    /** An invitation refused from 入群通知 shows 已拒绝 on the one button its row still shows. */
    @Test
    public void aRefusedInvitationShowsRefusedOnItsRow() {
        android.app.Activity notices = startLoggedIn(com.sytavel.chat.section.message.SystemMsgsActivity.class, new android.content.Intent());
        tapText(screen(notices), "拒绝");
        assertTrue(waitFor(() -> viewWithText(screen(notices), "已拒绝") != null));
    }

    /**
     * Pulled down, the directory asks the server whether its cached tree changed; an answer without data (the
     * session ended after the refresh's first answers) leaves the directory as it is.
     */
    @Test
    public void aVersionCheckAnsweredWithoutDataLeavesTheDirectory() throws InterruptedException {
        HomeActivity home = openTab("群聊");
        assertTrue(waitFor(() -> viewWithText(screen(home), "集团总部") != null));
        waitForQuiet(); // the tree is cached
        com.sytavel.backend.BackendServer server = com.sytavel.backend.BackendServer.get();
        synchronized (server) { // the server answers the refresh's first requests once let go
            pullDown(screen(home));
            assertTrue(waitFor(() -> server.inFlight() >= 2));
        }
        while (server.inFlight() > 0) {
            Thread.sleep(10); // answered, not yet taken in by the app
        }
        server.expire(com.sytavel.utils.SPUtils.get("token"));
        waitForQuiet();
        assertNotNull(viewWithText(screen(home), "集团总部"));
    }

    /**
     * Pulled down after the server's tree changed: the refresh's first answers and the version check (yes, changed)
     * have come, the check not yet taken in by the app, which then asks for the tree anew.
     */
    private static void pullDownAfterTheTreeChanged(HomeActivity home) throws InterruptedException {
        assertTrue(waitFor(() -> viewWithText(screen(home), "集团总部") != null));
        waitForQuiet(); // the tree is cached
        com.sytavel.backend.BackendServer server = com.sytavel.backend.BackendServer.get();
        synchronized (server) {
            server.state().getAsJsonObject("chat").getAsJsonObject("organ").addProperty("versionNum", "4");
            pullDown(screen(home));
            assertTrue(waitFor(() -> server.inFlight() >= 2));
        }
        while (server.inFlight() > 0) {
            Thread.sleep(10);
        }
        synchronized (server) { // the app takes in those answers and asks whether the tree changed
            assertTrue(waitFor(() -> server.inFlight() >= 1));
        }
        while (server.inFlight() > 0) {
            Thread.sleep(10); // answered, not yet taken in by the app
        }
    }

    /** A changed tree answered without data (the session ended after the version check) leaves the directory. */
    @Test
    public void aTreeAnsweredWithoutDataLeavesTheDirectory() throws InterruptedException {
        HomeActivity home = openTab("群聊");
        pullDownAfterTheTreeChanged(home);
        com.sytavel.backend.BackendServer.get().expire(com.sytavel.utils.SPUtils.get("token"));
        waitForQuiet();
        assertNotNull(viewWithText(screen(home), "集团总部"));
    }

    /** The user leaves the app with the back key while the changed tree is on its way: its answer is let be. */
    @Test
    public void aTreeThatComesAfterTheUserLeftIsLetBe() throws InterruptedException {
        HomeActivity home = openTab("群聊");
        pullDownAfterTheTreeChanged(home);
        com.sytavel.backend.BackendServer server = com.sytavel.backend.BackendServer.get();
        synchronized (server) {
            assertTrue(waitFor(() -> server.inFlight() >= 1)); // the tree is asked for
            home.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(home.isFinishing());
            android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            system.callActivityOnPause(home); // the system ends the finished screen
            system.callActivityOnStop(home);
            system.callActivityOnDestroy(home);
        }
        waitForQuiet();
        assertTrue(home.isDestroyed());
    }
}
