package com.sytavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.backend.BackendServer;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The to-do inbox (its tab, its modules, the route of a row) and approving to-dos one by one. */
@RunWith(RobolectricTestRunner.class)
public class TodoTest extends AppTest {

    @Test
    public void inboxListsTheModulesAndOpensApprovals() {
        HomeActivity home = openTab("待办");
        RecyclerView fixed = home.findViewById(R.id.fixed_module_rv);
        RecyclerView others = home.findViewById(R.id.un_fixed_module_rv);
        assertTrue(waitFor(() -> fixed.getChildCount() > 0 && others.getChildCount() > 0));
        View approvals = fixed.getChildAt(0);
        assertEquals("审批待办", text(approvals.findViewById(R.id.user_name_tv)));

        approvals.findViewById(R.id.item_layout).performClick();
        Intent next = nextStarted(home);
        assertEquals(TodoApprovalActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void approvingOneTakesItOffThePendingList() {
        ListView pending = pendingList(startLoggedIn(TodoApprovalActivity.class, new Intent()));
        assertTrue(waitFor(() -> row(pending, "王五的请假申请（年假2天）") != null));
        row(pending, "王五的请假申请（年假2天）").findViewById(R.id.approval_tv).performClick();

        assertTrue(waitFor(() -> row(pending, "王五的请假申请（年假2天）") == null));
        assertEquals("approved", status("dm-001"));
    }

    /** Opens a notice screen on its module, as the inbox does; the titles of its rows once they came. */
    private static String titles(Class<? extends android.app.Activity> screen, String module) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("conversationId", module);
        ListView list = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.lv);
        assertTrue(waitFor(() -> list.getCount() > 0));
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View title = list.getAdapter().getView(i, null, list).findViewById(R.id.message_title_tv);
            if (title != null) { // not the list's footer
                titles.add(text(title));
            }
        }
        return titles.toString();
    }

    /** The list of the first page, 待办事宜. */
    static ListView pendingList(TodoApprovalActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DealtTypeTodoFragment && "0".equals(f.getArguments().getString("appDealtType"))) {
                return f.getView().findViewById(R.id.list_lv);
            }
        }
        return null;
    }

    /** The row of the list whose title is given, as the list's adapter draws it; null if none. */
    static View row(ListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(text(row.findViewById(R.id.title_tv)))) {
                return row;
            }
        }
        return null;
    }

    /** The status the backend holds for a to-do. */
    static String status(String id) {
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("chat").getAsJsonArray("dealtMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (id.equals(m.get("id").getAsString())) {
                    return m.get("status").getAsString();
                }
            }
        }
        return null;
    }
}
