package com.sytavel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sytavel.HomeActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 群聊 tab: the organisation directory down to a person's card, and my groups. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends AppTest {

    /**
     * Taps the label until the screen it opens is started, and starts that screen: the app drops a tap
     * that comes within half a second of the last one, so a person whose tap did nothing taps again.
     */
    static <T extends Activity> T tapThrough(Activity from, String label, Class<T> screen) {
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
        assertTrue(waitFor(() -> viewWithText(card.getWindow().getDecorView(), "发消息") != null));
    }

    @Test
    public void aGroupMadeFromMyGroupsWithAPersonIsOnTheServerInImAndInMyGroups() {
        HomeActivity home = openTab("群聊");
        tapText(home.getWindow().getDecorView(), "我的群组");
        MyGroupActivity groups = next(home, MyGroupActivity.class);
        assertTrue(waitFor(() -> viewWithText(groups.getWindow().getDecorView(), "共1个群组") != null));
        tapText(groups.getWindow().getDecorView(), "创建");

        AddNewGroupActivity pick = next(groups, AddNewGroupActivity.class);
        android.view.View screen = pick.getWindow().getDecorView();
        tapText(screen, "集团总部");
        tapText(screen, "信息部");
        assertTrue(waitFor(() -> viewWithText(screen, "王五") != null));
        android.view.View cell = viewWithText(screen, "王五");
        while (cell.findViewById(com.sytavel.R.id.ivCheck) == null) {
            cell = (android.view.View) cell.getParent();
        }
        cell.findViewById(com.sytavel.R.id.ivCheck).performClick();
        tapText(screen, "确定");

        com.sytavel.chat.section.group.activity.NewGroupActivity form = next(pick, com.sytavel.chat.section.group.activity.NewGroupActivity.class);
        tapText(form.getWindow().getDecorView(), "创建");
        assertEquals("请输入群名称", latestToast());
        ((android.widget.EditText) form.findViewById(com.sytavel.R.id.et_group_name)).setText("项目协调群");
        tapText(form.getWindow().getDecorView(), "创建");

        assertTrue(waitFor(() -> serverGroup("项目协调群") != null));
        com.google.gson.JsonObject made = serverGroup("项目协调群");
        assertEquals("im_u-1001", made.get("owner").getAsString());
        String id = made.get("groupId").getAsString();
        assertEquals("项目协调群", com.hyphenate.chat.EMClient.getInstance().groupManager().getGroup(id).getGroupName());
        assertTrue(waitFor(() -> {
            synchronized (com.sytavel.backend.BackendServer.get()) {
                return com.sytavel.backend.BackendServer.get().state().getAsJsonObject("chat").get("groupJoins").toString()
                        .contains("\"groupId\":\"" + id + "\",\"invitee\":\"im_p-2001\"");
            }
        }));
        next(form, com.sytavel.chat.section.chat.activity.ChatActivity.class); // the new group's chat opens
        MyGroupActivity again = tapThrough(home, "我的群组", MyGroupActivity.class);
        assertTrue(waitFor(() -> viewWithText(again.getWindow().getDecorView(), "项目协调群") != null));
    }

    /** The group with this name that the backend holds; null if none. */
    static com.google.gson.JsonObject serverGroup(String name) {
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
    }
}
