/*
 * Robolectric test of clearing chat history. It opens a one-to-one chat with 王五 from the contact
 * tree and sends one message, then delivers a message from the APPROVALS account to the current
 * user. History is then cleared through 我的 → 设置 → 清空聊天记录 and a confirm dialog. Afterwards the chat
 * with im_p-2001 must be gone while the APPROVALS conversation remains.
 */
package com.sytavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sytavel.HomeActivity;
import com.sytavel.chat.PersonInfoActivity;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.pagemine.activity.SettingsActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Clearing chat history from 我的 → 设置: every chat goes, the to-do modules' conversations stay. */
@RunWith(RobolectricTestRunner.class)
public class DeleteConversationActivityTest extends AppTest {

    /**
     * The account the approval message comes from; its conversation must survive the clearing.
     */
    private static final String APPROVALS = "dae90cf3868f81a0921a5d7f02ce60e7";

    @Test
    public void clearingRemovesTheChatsButKeepsTheModules() {
        HomeActivity home = openTab("群聊");
        // 集团总部 and 信息部 are tapped in turn to reach 王五's entry in the 群聊 tab's tree.
        tapText(screen(home), "集团总部");
        tapText(screen(home), "信息部");
        tapText(screen(home), "王五");
        PersonInfoActivity card = next(home, PersonInfoActivity.class);
        waitForQuiet(); // the card asks who this is; 发消息 opens a chat once it knows
        tapText(screen(card), "发消息");
        ChatActivity chat = next(card, ChatActivity.class);
        fieldWithHint(screen(chat), "请输入消息").setText("明天上午开会");
        tapText(screen(chat), "发送");
        // The conversation is keyed by 王五's id im_p-2001 and must hold exactly the one message
        // sent.
        assertTrue(waitFor(() -> EMClient.getInstance().chatManager().getConversation("im_p-2001") != null
                && EMClient.getInstance().chatManager().getConversation("im_p-2001").getAllMsgCount() == 1));
        // Built as a send message to the current user, then marked as from APPROVALS below, it
        // becomes an incoming chat from that account.
        EMMessage approval = EMMessage.createTxtSendMessage("您有一条新的审批", EMClient.getInstance().getCurrentUser());
        approval.setFrom(APPROVALS); // the approvals module writes, and the IM server delivers it
        EMClient.getInstance().chatManager().receiveMessage(approval);

        tapText(screen(home), "我的");
        assertTrue(waitFor(() -> scrollTo(screen(home), "设置") != null));
        tapText(screen(home), "设置");
        SettingsActivity settings = next(home, SettingsActivity.class);
        tapText(screen(settings), "清空聊天记录");
        DeleteConversationActivity clear = next(settings, DeleteConversationActivity.class);
        tapText(screen(clear), "清空聊天记录");
        tapText(dialogWithText("被清空的聊天记录将无法恢复，确认清空所有个人和群的聊天记录？"), "确定");

        // The toast and both conversation checks are made straight after 确定, without waitFor.
        assertEquals("操作成功", latestToast());
        assertNull(EMClient.getInstance().chatManager().getConversation("im_p-2001"));
        // getConversation returns null for 王五 but not for APPROVALS, which shows the clearing kept
        // the module's conversation.
        assertNotNull(EMClient.getInstance().chatManager().getConversation(APPROVALS));
    }
}
