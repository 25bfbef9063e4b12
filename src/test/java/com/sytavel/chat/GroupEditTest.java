package com.sytavel.chat;

import static com.sytavel.chat.GroupChatTest.serverGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.sytavel.chat.section.group.activity.GroupDetailActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner edits a group from its detail page: its name in a dialog, its introduction on a page of its own. */
@RunWith(RobolectricTestRunner.class)
public class GroupEditTest extends AppTest {

    @Test
    public void theOwnerRenamesTheGroupAndAnEmptyNameIsIgnored() {
        GroupDetailActivity detail = GroupManageTest.detailOf("信息部工作群");
        View dialog = renameDialog(detail);
        ((EditText) first(dialog, v -> v instanceof EditText)).setText("");
        tapText(dialog, "确定");
        waitForQuiet();
        assertNotNull("an empty name is not sent", serverGroup("信息部工作群"));

        View again = renameDialog(detail);
        ((EditText) first(again, v -> v instanceof EditText)).setText("信息部协作群");
        tapText(again, "确定");

        assertTrue(waitFor(() -> serverGroup("信息部协作群") != null));
        assertEquals("信息部协作群", EMClient.getInstance().groupManager().getGroup("g-hq-it").getGroupName());
        assertTrue(waitFor(() -> viewWithText(screen(detail), "信息部协作群") != null));
    }

    /**
     * Taps 群名称 until its dialog shows: the page drops a tap within half a second of the last one
     * (ChatUtils.isFastClick), so a person whose tap did nothing taps again.
     */
    private static View renameDialog(GroupDetailActivity detail) {
        long[] last = {0};
        assertTrue(waitFor(() -> {
            if (System.currentTimeMillis() - last[0] > 600) {
                tapText(screen(detail), "群名称");
                last[0] = System.currentTimeMillis();
            }
            return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d.isShowing() && viewWithText(d.getWindow().getDecorView(), "取消") != null);
        }));
        return dialogWithText("取消");
    }

    @Test
    public void theOwnerEditsTheIntroduction() {
        GroupDetailActivity detail = GroupManageTest.detailOf("信息部工作群");
        GroupEditActivity editor = GroupChatTest.tapThrough(detail, "群介绍", GroupEditActivity.class);
        assertNotNull(viewWithText(screen(editor), "群介绍"));
        ((EditText) first(screen(editor), v -> v instanceof EditText)).setText("信息部的日常沟通");
        tapText(screen(editor), "保存");
        assertTrue(editor.isFinishing());
        // the system hands the page's answer back to the detail page
        shadowOf(detail).receiveResult(new Intent(detail, GroupEditActivity.class),
                shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        assertTrue(waitFor(() -> "信息部的日常沟通".equals(serverGroup("信息部工作群").get("description").getAsString())));
        assertTrue(waitFor(() -> viewWithText(screen(detail), "信息部的日常沟通") != null));
    }
}
