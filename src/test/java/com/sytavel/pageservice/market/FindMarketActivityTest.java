package com.sytavel.pageservice.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The industry market (产业集市): following a sub-industry, choosing its products, their market information and a company making them. */
@RunWith(RobolectricTestRunner.class)
public class FindMarketActivityTest extends ServicesTest {

    @Test
    public void aSubIndustryIsFollowedAndItsProductsChosen() {
        HomeActivity home = openTab("服务");
        assertTrue(waitFor(() -> scrollTo(screen(home), "产业集市") != null));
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
        // its own answer: the screen closes once the follow is saved, and the market lists the product
        assertTrue(waitFor(products::isFinishing));
        View mine = market.findViewById(R.id.rv_prod);
        assertTrue(waitFor(() -> viewWithText(mine, "晶圆制造") != null));
        tapText(mine, "晶圆制造");
        tapText(screen(market), "查看市场信息");
        MarketInfoActivity info = next(market, MarketInfoActivity.class);
        assertTrue(viewWithText(screen(info), "市场信息") != null);
        // 客服: the phone number and the QQ and WeChat pictures
        tapIcon(screen(info), "客服");
        assertTrue(waitFor(() -> viewWithText(dialog(), "025-88886666") != null
                && ((ImageView) iconLabelled(dialog(), "QQ")).getDrawable() instanceof BitmapDrawable
                && ((ImageView) iconLabelled(dialog(), "微信")).getDrawable() instanceof BitmapDrawable));
        dialogOnScreen().onBackPressed();

        // the two tabs side by side, each its name and how many make the product: none in the park, one in all
        assertTrue(waitFor(() -> "0".equals(text(info.findViewById(R.id.tv_count1))) && "1".equals(text(info.findViewById(R.id.tv_count2)))));
        View parkTab = (View) viewWithText(screen(info), "园区内").getParent(), allTab = (View) viewWithText(screen(info), "示例产业生态圈").getParent();
        assertTrue(viewWithText(parkTab, "0") != null && viewWithText(parkTab, "家") != null);
        assertTrue(viewWithText(allTab, "1") != null && viewWithText(allTab, "家") != null);
        int[] inPark = new int[2], inAll = new int[2];
        viewWithText(screen(info), "园区内").getLocationInWindow(inPark);
        viewWithText(screen(info), "示例产业生态圈").getLocationInWindow(inAll);
        assertTrue(inPark[1] == inAll[1] && inAll[0] >= screen(info).getWidth() / 2);
        tapText(screen(info), "示例产业生态圈");
        assertEquals(1, ((ViewPager) info.findViewById(R.id.viewPager)).getCurrentItem());

        // a company making the product, and its detail
        ViewGroup companies = (ViewGroup) first(info.getSupportFragmentManager().getFragments().get(1).getView(), v -> v instanceof RecyclerView);
        assertTrue(waitFor(() -> rowWithText(companies, "上海晶合半导体有限公司") != null));
        View row = rowWithText(companies, "上海晶合半导体有限公司");
        // the detail link lies over the whole row: a tap anywhere on the row opens the company
        assertEquals(row.getHeight(), viewWithText(row, "查看详情").getHeight());
        tapText(row, "查看详情");
        CompanyDetailsActivity company = next(info, CompanyDetailsActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(company), "91310100MA0000002X") != null));
        assertTrue(viewWithText(screen(company), "上海晶合半导体有限公司") != null);
    }
}
