package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.cmedia.R;
import com.example.cmedia.raw.activity.ImageTextDetailActivity2;
import com.sytavel.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paid reading: a member's offer from the paid article's member price, while the pay service answers "not bought". */
@RunWith(RobolectricTestRunner.class)
public class PaidContentTest extends AppTest {

    @After
    public void reset() {
        restartBackend();
    }

    @Test
    public void memberAssetsShowAndThePaidArticleStaysLocked() {
        ImageTextDetailActivity2 article = MediaAccountTest.paidArticle(MediaAccountTest.logInMedia());
        tapText(screen(article), "会员价1金币");
        MemberActivity member = next(article, MemberActivity.class);
        View screen = screen(member);
        assertTrue(waitFor(() -> viewWithText(screen, "您还不是会员") != null && viewWithText(screen, "年度会员") != null));
        assertNotNull(viewWithText(screen, "测试用户"));
        assertNotNull(viewWithText(screen, "￥298"));

        settle();
        assertEquals(View.VISIBLE, article.findViewById(R.id.pay_see_more_layout).getVisibility());
        assertNotNull(viewWithText(screen(article), "会员价1金币"));
    }
}
