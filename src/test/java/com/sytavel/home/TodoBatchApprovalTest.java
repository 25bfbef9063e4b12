/*
 * Runs a batch approval end to end: it opens the approvals screen, selects every pending row, taps
 * the approve-all button whose label carries the count of three, checks the totals in the result
 * dialog, confirms it and then reads each to-do's stored status from the backend.
 */
package com.sytavel.home;

import static com.sytavel.home.TodoTest.pendingList;
import static com.sytavel.home.TodoTest.dialogSaying;
import static com.sytavel.home.TodoTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Approving all pending to-dos at once (a backend of its own, as it approves every quick one). */
@RunWith(RobolectricTestRunner.class)
public class TodoBatchApprovalTest extends AppTest {

    @Test
    public void approvingAllAtOnceReportsWhatPassed() {
        TodoApprovalActivity screen = TodoTest.openApprovals(); // 待办 → 审批待办
        ListView pending = pendingList(screen);
        assertTrue(waitFor(() -> rowWithText(pending, "孙丽的用车申请") != null));
        // The select-all and approve-all controls lie outside the list, so the walk climbs parent
        // views until it reaches root_layout, which must be an ancestor of the list.
        View page = pending;
        while (page.getId() != com.sytavel.R.id.root_layout) {
            page = (View) page.getParent();
        }
        View todo = page;
        tapText(todo, "全选");
        tapText(todo, "一键同意(3)");

        // The summary must read three approved in all, two succeeded and one failed.
        assertTrue(waitFor(() -> dialogSaying("共审批3条，成功2条，失败1条") != null));
        android.app.Dialog result = dialogSaying("共审批3条，成功2条，失败1条");
        tapText(result.getWindow().getDecorView(), text(result.findViewById(com.sytavel.R.id.sure_tv)));
        assertTrue(waitFor(() -> rowWithText(pending, "孙丽的用车申请") == null));
        // Of the three, dm-002 is the one left pending, matching the single failure in the
        // summary.
        assertEquals("approved", status("dm-001"));
        assertEquals("approved", status("dm-003"));
        assertEquals("pending", status("dm-002"));
    }

}
