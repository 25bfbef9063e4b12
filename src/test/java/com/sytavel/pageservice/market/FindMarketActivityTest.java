package com.sytavel.pageservice.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The industry market (产业集市): following a sub-industry, choosing its products, and their market information. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FindMarketActivityTest extends ServicesTest {

    @Test
    public void aSubIndustryIsFollowedAndItsProductsChosen() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "产业集市");
        FindMarketActivity market = next(home, FindMarketActivity.class);
        tapText(screen(market), "选择行业");

        IndustrySelectActivity select = next(market, IndustrySelectActivity.class);
        // saving with nothing new chosen is refused with the app's message
        tapText(screen(select), "保存");
        assertEquals("请添加未关注的子行业", latestToast());
        tapText(screen(select), "集成电路");
        tapText(screen(select), "保存");
        assertTrue(waitFor(select::isFinishing));

        View industries = market.findViewById(R.id.rv_industry);
        tapText(industries, "集成电路");
        tapText(screen(market), "选择产品");
        SelectProdActivity products = next(market, SelectProdActivity.class);
        tapText(screen(products), "晶圆制造");
        tapText(screen(products), "保存");
        assertTrue(waitFor(() -> "关注成功".equals(latestToast())));

        View mine = market.findViewById(R.id.rv_prod);
        tapText(mine, "晶圆制造");
        tapText(screen(market), "查看市场信息");
        MarketInfoActivity info = next(market, MarketInfoActivity.class);
        assertEquals("市场信息", text(info.findViewById(R.id.tv_title)));
    }
}
