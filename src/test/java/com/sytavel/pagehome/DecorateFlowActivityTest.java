package com.sytavel.pagehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sytavel.R;
import com.sytavel.pagehome.activities.DecorateFlowActivity;
import com.sytavel.pageservice.decorate.DecorateApplyActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The renovation application (AllService DECORATE_APPLY): the flow page and the apply form it opens. */
@RunWith(RobolectricTestRunner.class)
public class DecorateFlowActivityTest extends AppTest {

    @Test
    public void theRenovationFlowLeadsToTheApplyFormWhichWantsThePhaseFirst() {
        DecorateFlowActivity flow = startLoggedIn(DecorateFlowActivity.class, new Intent());
        flow.findViewById(R.id.tv_next).performClick();
        Intent next = nextStarted(flow);
        assertEquals(DecorateApplyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(flow.isFinishing());

        DecorateApplyActivity apply = Robolectric.buildActivity(DecorateApplyActivity.class, next).setup().get();
        apply.findViewById(R.id.et_building).performClick();
        assertEquals("请先选择分期", latestToast());
    }
}
