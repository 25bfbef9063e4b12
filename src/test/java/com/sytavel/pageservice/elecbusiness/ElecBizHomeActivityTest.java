package com.sytavel.pageservice.elecbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pageservice.ServicesTest;
import com.sytavel.pageservice.crowdsourcing.ShopMineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mall (园区商城): a buyer from a good to an order that stays unpaid; a seller's orders in the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ElecBizHomeActivityTest extends ServicesTest {

    /** The orders of a buyer, as the backend holds them. */
    private static java.util.List<JsonObject> ordersOf(String buyer) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("mall").getAsJsonArray("orders")) {
                if (buyer.equals(e.getAsJsonObject().get("buyerId").getAsString())) {
                    found.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        return found;
    }

    @Test
    public void aSellerSeesTheOrderOfTheirShop() {
        HomeActivity home = openServicesAs(COMPANY_USER);
        tapText(screen(home), "我的店铺");
        ShopMineActivity mine = next(home, ShopMineActivity.class);
        tapText(screen(mine), "商户中心");

        SellerCenterActivity center = next(mine, SellerCenterActivity.class);
        TextView orders = (TextView) viewWithText(screen(center), "订单管理");
        // the entries darken once the shop is known to be open
        int open = center.getResources().getColor(R.color.text333);
        assertTrue(waitFor(() -> orders.getCurrentTextColor() == open));
        tapText(screen(center), "订单管理");

        OrderMgtActivity list = next(center, OrderMgtActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(list), "订单号：DS20240510001") != null));
    }
}
