package com.sytavel.pageservice.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The industry market (FIND_MARKET): following a sub-industry, which then heads my market. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FindMarketActivityTest extends AppTest {

    @Test
    public void aFollowedSubIndustryShowsInMyMarket() {
        FindMarketActivity market = startLoggedIn(FindMarketActivity.class, new Intent());
        market.findViewById(R.id.tv_industry_select).performClick();
        IndustrySelectActivity select = Robolectric.buildActivity(IndustrySelectActivity.class, nextStarted(market)).setup().get();
        View screen = select.getWindow().getDecorView();

        // saving with nothing new chosen is refused with the app's message
        select.findViewById(R.id.tv_right).performClick();
        assertEquals("请添加未关注的子行业", latestToast());

        tapText(screen, "集成电路");
        select.findViewById(R.id.tv_right).performClick();
        assertTrue(waitFor(select::isFinishing));
        assertEquals("关注成功", latestToast());

        RecyclerView mine = market.findViewById(R.id.rv_industry);
        assertTrue(waitFor(() -> viewWithText(mine, "集成电路") != null));
    }
}
