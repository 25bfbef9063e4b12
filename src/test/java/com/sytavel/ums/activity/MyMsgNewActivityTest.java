package com.sytavel.ums.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notices: the office tab's message row opens the kinds of the user's park messages, and all are marked read. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgNewActivityTest extends AppTest {

    @Test
    public void theMessageRowsArrowOpensTheNoticesAndAllAreMarkedRead() {
        HomeActivity home = openTab("办公");
        View page = home.getWindow().getDecorView();
        // the row with its content is drawn at once from the menu that the home screen keeps (data.txt), but
        // its arrow opens the notices only once the message kinds have come (menu, then parks, then kinds): a
        // person taps the arrow of the row on screen again until they open
        Intent[] opened = {null};
        assertTrue(waitFor(() -> {
            TextView content = viewWithText(page, "· 当前没有未读信息");
            View arrow = content == null ? null : ((View) content.getParent()).findViewById(R.id.iv_go);
            if (arrow != null && arrow.isShown() && arrow.getWidth() > 4) {
                arrow.performClick();
            }
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                // what the home screen opened on its own is passed over
                opened[0] = next.getComponent() != null
                        && MyMsgNewActivity.class.getName().equals(next.getComponent().getClassName()) ? next : opened[0];
            }
            return opened[0] != null;
        }));
        MyMsgNewActivity notices = Robolectric.buildActivity(MyMsgNewActivity.class, opened[0]).setup().get();
        View screen = notices.getWindow().getDecorView();
        TextView title = notices.findViewById(R.id.tv_title);
        assertTrue(waitFor(() -> "消息通知(1)".equals(text(title)) && viewWithText(screen, "园区停水通知") != null));

        notices.findViewById(R.id.iv_right).performClick();
        assertTrue(waitFor(() -> "消息通知".equals(text(title)) && viewWithText(screen, "1") == null));
        synchronized (BackendServer.get()) {
            for (JsonElement m : BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("messages")) {
                assertTrue(!"pu-1001".equals(m.getAsJsonObject().get("customerUserId").getAsString())
                        || "1".equals(m.getAsJsonObject().get("readStatus").getAsString()));
            }
        }
    }
}
