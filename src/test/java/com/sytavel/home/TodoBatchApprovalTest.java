package com.sytavel.home;

import static com.sytavel.home.TodoTest.pendingList;
import static com.sytavel.home.TodoTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Approving all pending to-dos at once (a backend of its own, as it approves every quick one). */
@RunWith(RobolectricTestRunner.class)
public class TodoBatchApprovalTest extends AppTest {

    @Test
    public void approvingAllAtOnceReportsWhatPassed() {
        TodoApprovalActivity screen = startLoggedIn(TodoApprovalActivity.class, new Intent());
        ListView pending = pendingList(screen);
        assertTrue(waitFor(() -> pending.getCount() == 3));
        View page = (View) pending.getParent().getParent();
        page.findViewById(R.id.check_all_ll).performClick();
        assertEquals("一键同意(3)", text(page.findViewById(R.id.submit_check_tv)));
        page.findViewById(R.id.submit_check_tv).performClick();

        waitFor(() -> status("dm-003").equals("approved"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("共审批3条，成功2条，失败1条", text(result.findViewById(R.id.dialog_content)));
        result.findViewById(R.id.sure_tv).performClick();
        assertTrue(waitFor(() -> pending.getCount() == 1));
        assertEquals("approved", status("dm-001"));
        assertEquals("pending", status("dm-002"));
    }

}
