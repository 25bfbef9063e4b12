/*
 * Walks a question to the government from the news centre's form to its detail page. A fixed
 * position is set first so the form's place field can fill, then the form is completed. The
 * addressee is picked on a separate list activity, and its result is handed back to the centre by
 * hand. After submitting, the backend's politics array is checked for the department id. The 问政
 * list is then pulled down so the new question appears, and it is opened to check its text and
 * read count.
 */
package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.example.cmedia.CMediaActivity;
import com.example.cmedia.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Asking the government (问政): the news centre's 我要问政 channel, the 问政 channel's list and a question's page. */
@RunWith(RobolectricTestRunner.class)
public class PoliticsTest extends AppTest {

    @Test
    public void aQuestionAskedIsListedAndOpens() {
        // The position is set before the centre opens, so the form's 地点 field has text; the wait
        // below requires it to be non-empty.
        AMapLocationClient.setPosition(31.31, 120.60, "江苏省", "苏州市", "姑苏区", "人民路1号");
        CMediaActivity centre = MediaAccountTest.logInMedia();
        View screen = screen(centre);
        assertTrue(waitFor(() -> scrollTo(screen, "我要问政") != null));
        tapText(screen, "我要问政");
        assertTrue(waitFor(() -> fieldWithHint(screen, "请输入问政标题") != null && fieldWithHint(screen, "地点").length() > 0));
        fieldWithHint(screen, "请输入问政标题").setText("西门雨后积水");
        fieldWithHint(screen, "请输入问政内容").setText("每次下雨西门都积水，请尽快疏通。");
        fieldWithHint(screen, "真实姓名").setText("王小明");
        fieldWithHint(screen, "手机号码").setText("13800000001");
        // the office it goes to is chosen on a screen of its own, whose answer the form shows
        tapText(screen, "请选择问政对象");
        PoliticsObjectListActivity offices = next(centre, PoliticsObjectListActivity.class);
        tapText(screen(offices), "园区物业服务中心");
        // Under Robolectric the list activity's result does not reach the centre on its own, so
        // its result code and intent are delivered here; without this the form would not show the
        // chosen office.
        shadowOf(centre).receiveResult(new Intent(centre, PoliticsObjectListActivity.class),
                shadowOf(offices).getResultCode(), shadowOf(offices).getResultIntent());
        assertTrue(waitFor(() -> viewWithText(screen, "园区物业服务中心") != null));
        tapText(screen, "提交");
        assertTrue(waitFor(() -> "提交成功".equals(latestToast())));
        synchronized (com.sytavel.backend.BackendServer.get()) {
            // The newest question is the last entry of the politics array; 2002 is the department
            // id expected for the office tapped above.
            com.google.gson.JsonArray asked = com.sytavel.backend.BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("politics");
            assertEquals("2002", asked.get(asked.size() - 1).getAsJsonObject().get("targetDepartment").getAsString());
        }

        tapText(screen, "问政");
        // the list came before the question was asked: a person pulls it down
        assertTrue(waitFor(() -> viewWithText(screen, "园区东门路灯不亮") != null));
        pullDown(screen);
        tapText(screen, "西门雨后积水");
        PoliticsItemDetailActivity detail = next(centre, PoliticsItemDetailActivity.class);
        View page = screen(detail);
        assertTrue(waitFor(() -> viewWithText(page, "每次下雨西门都积水，请尽快疏通。") != null));
        // Opening the page once is expected to give a read count of one.
        assertEquals("1阅读", ((TextView) page.findViewById(R.id.view_count)).getText().toString());
    }
}
