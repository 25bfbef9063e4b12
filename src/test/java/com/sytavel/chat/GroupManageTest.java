/*
 * Robolectric tests that drive the group screens as a user would, each starting from a group's
 * detail page. The three detailOf overloads chain: the first opens the 群聊 tab, the second taps
 * 我的群组 from a home screen, and the third opens the group's chat and then its detail page, so a
 * test can enter at any step. From there the tests promote 王五 to admin through a swiped-open
 * member row, hand ownership to 李四 through a confirm dialog, or fold the group and reach it again
 * through the 待办 inbox's fold row. Results are checked on screen, in the backend group from
 * GroupChatTest.serverGroup and, for the transfer, in the IM client's own group.
 */
package com.sytavel.chat;

import static com.sytavel.chat.GroupChatTest.serverGroup;
import static com.sytavel.chat.GroupChatTest.tapThrough;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.section.group.activity.GroupAdminAuthorityActivity;
import com.sytavel.chat.section.group.activity.GroupDetailActivity;
import com.sytavel.chat.section.group.activity.GroupManageIndexActivity;
import com.sytavel.chat.section.group.activity.GroupMemberTypeActivity;
import com.sytavel.chat.section.group.activity.GroupTransferActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Managing a group I own from its detail page: admins and transfer. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest extends AppTest {

    /** 群聊 tab, 我的群组, the group's chat, and its detail page (the group-info icon of the chat's title bar). */
    static GroupDetailActivity detailOf(String group) {
        // Opens the 群聊 tab and passes the home screen to the next overload. A test that needs that
        // HomeActivity afterwards calls the next overload itself.
        return detailOf(openTab("群聊"), group);
    }

    /**
     * Taps 我的群组 in the home window and expects MyGroupActivity to be the next screen started from
     * home. The last overload then looks up the group by name in that list.
     */
    static GroupDetailActivity detailOf(HomeActivity home, String group) {
        tapText(home.getWindow().getDecorView(), "我的群组");
        return detailOf(next(home, MyGroupActivity.class), group);
    }

    static GroupDetailActivity detailOf(MyGroupActivity groups, String group) {
        tapText(groups.getWindow().getDecorView(), group);
        // Tapping the group's name opens its chat. The detail page can only be reached from the
        // chat's title bar, so the chat screen is captured first.
        ChatActivity chat = next(groups, ChatActivity.class);
        tapIcon(screen(chat), "更多"); // its tap area in the title bar
        return next(chat, GroupDetailActivity.class);
    }

    @Test
    public void theOwnerMakesAMemberAnAdmin() {
        GroupDetailActivity detail = detailOf("信息部工作群");
        GroupMemberTypeActivity members = tapThrough(detail, "群成员", GroupMemberTypeActivity.class);
        waitForQuiet(); // the list's answer has come: a late one would draw the rows anew, closed
        assertTrue(waitFor(() -> viewWithText(members.getWindow().getDecorView(), "王五") != null));
        tapText(openRow(members, "王五"), "升级管理员"); // the row swiped open
        // The promotion is confirmed on the backend rather than on screen: the stored group's
        // admins must come to include 王五's id im_p-2001.
        assertTrue(waitFor(() -> serverGroup("信息部工作群").get("admins").toString().contains("im_p-2001")));

        // 群管理 sits further down the detail page, so it is scrolled into view first. The result of
        // waitFor is asserted, so a page that never shows it fails here.
        assertTrue(waitFor(() -> scrollTo(screen(detail), "群管理") != null));
        GroupManageIndexActivity manage = tapThrough(detail, "群管理", GroupManageIndexActivity.class);
        tapText(manage.getWindow().getDecorView(), "群管理员");
        GroupAdminAuthorityActivity admins = next(manage, GroupAdminAuthorityActivity.class);
        // 王五 must appear in 群管理 → 群管理员, which links the backend change to what the owner sees.
        assertTrue(waitFor(() -> viewWithText(admins.getWindow().getDecorView(), "王五") != null));
    }

    /** Once 王五 is an admin, his row offers 移除管理员, the action the tap takes for an admin. */
    @Test
    public void anAdminsRowOffersRemovingHim() {
        GroupDetailActivity detail = detailOf("信息部工作群");
        GroupMemberTypeActivity members = tapThrough(detail, "群成员", GroupMemberTypeActivity.class);
        // The same quiet wait as in the first test, so the row that is swiped open is the one that
        // stays drawn.
        waitForQuiet();
        tapText(openRow(members, "王五"), "升级管理员");
        assertTrue(waitFor(() -> serverGroup("信息部工作群").get("admins").toString().contains("im_p-2001")));
        waitForQuiet(); // the list has come again
        // The list redraws after the promotion and shows the row closed, so it is swiped open
        // again. Its action must now read 移除管理员.
        assertTrue(viewWithText(openRow(members, "王五"), "移除管理员") != null);
    }

    /**
     * Finds the view showing the name, then climbs its parents to the enclosing SwipeLayout, which
     * is the row's root. It expects the name to lie inside such a row.
     */
    static View openRow(GroupMemberTypeActivity members, String name) {
        View row = viewWithText(members.getWindow().getDecorView(), name);
        while (!(row instanceof com.daimajia.swipe.SwipeLayout)) {
            row = (View) row.getParent();
        }
        ((com.daimajia.swipe.SwipeLayout) row).open(false);
        return row;
    }

    @Test
    public void theOwnerTransfersTheGroupToAMember() {
        GroupDetailActivity detail = detailOf("信息部工作群");
        assertTrue(waitFor(() -> scrollTo(screen(detail), "群管理") != null));
        GroupManageIndexActivity manage = tapThrough(detail, "群管理", GroupManageIndexActivity.class);
        tapText(manage.getWindow().getDecorView(), "转让群主");
        GroupTransferActivity transfer = next(manage, GroupTransferActivity.class);
        tapText(transfer.getWindow().getDecorView(), "李四");
        tapText(transfer.getWindow().getDecorView(), "转让");
        // The confirm dialog names the chosen member. Finding 李四 in it shows the selection carried
        // through before 确定 is tapped.
        View confirm = dialogWithText("确定转让群主给");
        assertTrue(viewWithText(confirm, "李四") != null);
        tapText(confirm, "确定");

        // On the backend, ownership must move to 李四's id im_u-1002.
        assertTrue(waitFor(() -> "im_u-1002".equals(serverGroup("信息部工作群").get("owner").getAsString())));
        // The success toast and the transfer screen finishing are awaited together in one
        // condition.
        assertTrue(waitFor(() -> "转让成功".equals(latestToast()) && transfer.isFinishing()));
        // The IM client's copy of the group, id g-hq-it, must report the new owner as well as the
        // backend.
        assertEquals("im_u-1002", com.hyphenate.chat.EMClient.getInstance().groupManager().getGroup("g-hq-it").getOwner());
    }

    @Test
    public void aFoldedGroupOpensFromItsFoldRow() {
        // The home screen is kept because, after folding, the test returns to it to open the 待办
        // inbox.
        HomeActivity home = openTab("群聊");
        GroupDetailActivity detail = detailOf(home, "信息部工作群");
        assertTrue(waitFor(() -> scrollToIcon(screen(detail), "折叠群聊") != null)); // its switch
        tapIcon(screen(detail), "折叠群聊");
        // A text message addressed to group g-hq-it is built and handed to the chat manager as
        // received. This gives the folded group a new message for the inbox to show.
        com.hyphenate.chat.EMMessage news = com.hyphenate.chat.EMMessage.createTxtSendMessage("周报已更新", "g-hq-it");
        news.setChatType(com.hyphenate.chat.EMMessage.ChatType.GroupChat);
        news.setFrom("im_p-2001"); // 王五 writes in the group, and the IM server delivers it
        com.hyphenate.chat.EMClient.getInstance().chatManager().receiveMessage(news);

        tapText(home.getWindow().getDecorView(), "待办");
        com.sytavel.home.InboxChatTest.pullDown(home);
        androidx.recyclerview.widget.RecyclerView inbox = com.sytavel.home.InboxChatTest.inbox(home);
        // After the pull-down refresh, the fold row must appear under its title 折叠群聊.
        assertTrue(waitFor(() -> rowWithText(inbox, "折叠群聊") != null));
        assertEquals(null, rowWithText(inbox, "23cb881ef4f656dbe3b9bfdd2b688185")); // titled, not its raw id
        waitForQuiet(); // the inbox's other rows have come, and the list is bound for good
        tapText(inbox, "折叠群聊");
        // Tapping the fold row opens FoldGroupActivity. Choosing 信息部工作群 there must open its chat,
        // showing the message received above.
        com.sytavel.home.FoldGroupActivity folded = next(home, com.sytavel.home.FoldGroupActivity.class);
        tapText(folded.getWindow().getDecorView(), "信息部工作群");
        ChatActivity chat = next(folded, ChatActivity.class);
        assertTrue(waitFor(() -> viewWithText(chat.getWindow().getDecorView(), "周报已更新") != null));
    }
}
