package com.sytavel.pagehome.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.sytavel.R;
import com.sytavel.pagehome.guard.activity.OwnerOpenDoorActivity;
import com.sytavel.pagehome.guard.activity.ShowChangeCodeActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening a door (OPEN_DOOR) and approving a visitor (VISITOR_INVITE), as AllService starts them. */
@RunWith(RobolectricTestRunner.class)
public class GuardTest extends AppTest {

    @Test
    public void aDoorsDynamicPasswordIsShown() {
        OwnerOpenDoorActivity doors = startLoggedIn(OwnerOpenDoorActivity.class, new Intent());
        clickText(doors.getWindow().getDecorView(), "A栋大门");
        Intent next = nextStarted(doors);
        assertEquals(ShowChangeCodeActivity.class.getName(), next.getComponent().getClassName());
        String code = next.getStringExtra("code");
        assertFalse(code.isEmpty());
        ShowChangeCodeActivity shown = Robolectric.buildActivity(ShowChangeCodeActivity.class, next).setup().get();
        assertEquals(code.split(",")[0], text(shown.findViewById(R.id.tv_num1)));
    }
}
