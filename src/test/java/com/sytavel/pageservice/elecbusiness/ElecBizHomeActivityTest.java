package com.sytavel.pageservice.elecbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The mall (SHOP) as a buyer: browsing the goods, a good's page, and putting it in the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ElecBizHomeActivityTest extends AppTest {

    private static int inCart(String buyer, String goods) {
        synchronized (BackendServer.get()) {
            int n = 0;
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("mall").getAsJsonArray("cart")) {
                JsonObject line = e.getAsJsonObject();
                if (line.toString().contains(buyer) && line.toString().contains(goods)) {
                    n++;
                }
            }
            return n;
        }
    }

    @Test
    public void aGoodIsBrowsedAndPutInTheCart() {
        ElecBizHomeActivity mall = startLoggedIn(ElecBizHomeActivity.class, new Intent());
                tapText(mall.getWindow().getDecorView(), "美式咖啡");
        Intent toGoods = nextStarted(mall);
        assertEquals("goods-4", toGoods.getStringExtra("id"));

        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, toGoods).setup().get();
        assertTrue(waitFor(() -> "美式咖啡".equals(text(goods.findViewById(R.id.tv_name)))));
        goods.findViewById(R.id.tv_shopping_car).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_car).performClick();
        assertTrue(waitFor(() -> "加入购物车成功".equals(latestToast())));
        assertEquals(1, inCart("pu-1001", "goods-4"));
    }
}
