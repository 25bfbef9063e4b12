package com.sytavel.pageservice.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.pagehome.activities.DecorateFlowActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The renovation application (DECORATE_APPLY): the flow page, then the form whose place is chosen level by
 * level from the park's structure. The certificates go to Qiniu, so the test stops at the photo check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DecorateApplyActivityTest extends AppTest {

    /** Taps the field, waits for its choice list to fill from the backend and picks the entry shown as text. */
    private static void choose(DecorateApplyActivity form, int field, String text) {
        form.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list_view);
        assertTrue(waitFor(() -> rowWithText(list, text) != null));
        android.view.View row = rowWithText(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        assertEquals(text, text(form.findViewById(field)));
    }

    @Test
    public void placeIsChosenLevelByLevelAndTheFormAsksForCertificates() {
        DecorateFlowActivity flow = startLoggedIn(DecorateFlowActivity.class, new Intent());
        flow.findViewById(R.id.tv_next).performClick();
        DecorateApplyActivity form = Robolectric.buildActivity(DecorateApplyActivity.class, nextStarted(flow)).setup().get();

        // a level is refused before the one above it is chosen
        form.findViewById(R.id.et_building).performClick();
        assertEquals("请先选择分期", latestToast());

        choose(form, R.id.et_phase, "一期");
        choose(form, R.id.et_building, "A栋");
        choose(form, R.id.et_unit, "1单元");
        choose(form, R.id.et_floor, "5层");
        choose(form, R.id.et_room, "502室");
        choose(form, R.id.et_project, "水电改造");
        ((EditText) form.findViewById(R.id.et_owner_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_owner_tel)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_decorate_company)).setText("金陵装饰");
        ((EditText) form.findViewById(R.id.et_worker)).setText("王工");
        ((EditText) form.findViewById(R.id.et_worker_tel)).setText("13600000009");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传证件照片", latestToast());
    }
}
