/*
 * Exercises the park mall from both sides. A buyer adds goods to the cart, checks out and confirms
 * payment while the stored order stays unpaid, and a buyer confirms that a shipped order arrived.
 * A seller reaches the shop centre to list orders and to publish and withdraw goods. Screens are
 * driven through inherited helpers, and the backend's shared JSON state is read under its monitor
 * through ordersOf and goodsNamed. Both return deep copies, so assertions made after the lock is
 * released work on values fixed at read time.
 */
package com.sytavel.pageservice.elecbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall (园区商城): a buyer from a good to an order that stays unpaid; a seller's orders, and goods published and withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class ElecBizHomeActivityTest extends ServicesTest {

    /** The orders of a buyer, as the backend holds them. */
    private static java.util.List<JsonObject> ordersOf(String buyer) {
        // Collects every order whose buyerId equals buyer, in the backend's order. An order
        // lacking buyerId throws instead of being skipped.
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("mall").getAsJsonArray("orders")) {
                if (buyer.equals(e.getAsJsonObject().get("buyerId").getAsString())) {
                    // deepCopy detaches the row from live state, so a later change by the app
                    // cannot alter what the caller asserts on.
                    found.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        return found;
    }

    @Test
    public void aBuyerOrdersTwoCoffeesAndTheOrderStaysUnpaid() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "园区商城");
        ElecBizHomeActivity mall = next(home, ElecBizHomeActivity.class);
        // a first goods into the empty cart; the coffee is then added on a page whose cart shows a count
        assertTrue(waitFor(() -> scrollTo(screen(mall), "中性笔（10支装）") != null));
        tapText(screen(mall), "中性笔（10支装）");
        GoodsDetailsActivity pens = next(mall, GoodsDetailsActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(pens), "15.00") != null));
        tapText(screen(pens), "加入购物车");
        tapText(dialog(), "加入购物车");
        assertTrue(waitFor(() -> "加入购物车成功".equals(latestToast())));
        // The coffee's add shows the same 加入购物车成功 text. Without clearing the recorded toasts, the
        // wait below could pass on the pen's earlier toast.
        org.robolectric.shadows.ShadowToast.reset();
        tapIcon(screen(pens), "返回");
        assertTrue(waitFor(() -> scrollTo(screen(mall), "美式咖啡") != null));
        tapText(screen(mall), "美式咖啡");

        GoodsDetailsActivity goods = next(mall, GoodsDetailsActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(goods), "18.00") != null));
        tapText(screen(goods), "加入购物车");
        // Tapping + raises the quantity from 1 to 2, so the dialog's total becomes 2 × 18.00 =
        // 36.00.
        tapText(dialog(), "+");
        assertTrue(viewWithText(dialog(), "36.00") != null);
        tapText(dialog(), "加入购物车");
        assertTrue(waitFor(() -> "加入购物车成功".equals(latestToast())));
        tapText(screen(goods), "购物车");

        ShoppingCarActivity cart = next(goods, ShoppingCarActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(cart), "中性笔（10支装）") != null));
        // Tapping the shop's heading selects only that shop's goods. That is why the cart counts
        // 共2件商品, the two coffees, and not the pen pack as well.
        tapText(screen(cart), "园区咖啡馆");
        assertTrue(waitFor(() -> viewWithText(screen(cart), "共2件商品") != null));
        tapText(screen(cart), "结算");

        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        // the screen fills its delivery address and goods as their answers come; an order is submitted once a
        // person sees both (before the address, 提交订单 is refused with 请选择收货地址)
        assertTrue(waitFor(() -> viewWithText(screen(confirm), "紫金科创园A栋501") != null
                && viewWithText(screen(confirm), "数量：2") != null));
        tapText(screen(confirm), "提交订单");
        PaymentActivity payment = next(confirm, PaymentActivity.class);
        assertTrue(viewWithText(screen(payment), "¥36.00") != null);
        // Confirming payment leads to the success screen, yet the stored order keeps orderState 0,
        // as the final assertions check.
        tapText(screen(payment), "确认支付");
        // nothing can be paid here: the stand-in records the pay type and the order stays unpaid
        OrderSubmitSuccessActivity submitted = next(payment, OrderSubmitSuccessActivity.class);
        assertTrue(viewWithText(screen(submitted), "36.00") != null);

        // Exactly one order for pu-1001 shows that checkout made a single order for the selected
        // shop. Its price and goodsSum are read as strings and orderState as an int.
        java.util.List<JsonObject> orders = ordersOf("pu-1001");
        assertEquals(1, orders.size());
        assertEquals("36.00", orders.get(0).get("price").getAsString());
        assertEquals("2", orders.get(0).get("goodsSum").getAsString());
        assertEquals(0, orders.get(0).get("orderState").getAsInt());
    }

    @Test
    public void aBuyerConfirmsInADialogThatAShippedOrderCame() {
        // the seller has shipped the order ord-1 of 13800000004
        synchronized (BackendServer.get()) {
            // The first seeded order is marked shipped before any screen loads, so the detail
            // screen opened below finds it awaiting receipt. The write is made under the same
            // monitor as the reads.
            BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("mall").getAsJsonArray("orders")
                    .get(0).getAsJsonObject().addProperty("sellerHasSend", "1");
        }
        logIn("13800000004", PASSWORD);
        // The detail screen is built directly with the order id as an extra, not reached by
        // navigation. setup() takes it through create, start and resume.
        BuyerOrderDetailsActivity order = Robolectric.buildActivity(BuyerOrderDetailsActivity.class,
                new Intent().putExtra("id", "ord-1")).setup().get();
        assertTrue(waitFor(() -> viewWithText(screen(order), "待收货") != null));
        tapText(screen(order), "确认收货");
        tapText(dialogWithText("您确认收到了商品吗？"), "确定");
        // Confirming receipt changes only backend state, so the buyer's first order is polled
        // until its orderState reaches 3.
        assertTrue(waitFor(() -> ordersOf("pu-1004").get(0).get("orderState").getAsInt() == 3));
    }

    @Test
    public void aSellerSeesTheOrderOfTheirShop() {
        SellerCenterActivity center = sellerCenter();
        tapText(screen(center), "订单管理");

        OrderMgtActivity list = next(center, OrderMgtActivity.class);
        // The order number appears only after the list's answer arrives, hence the wait.
        assertTrue(waitFor(() -> viewWithText(screen(list), "订单号：DS20240510001") != null));
    }

    /** The seller's shop centre, once it knows the shop is open (its entries darken). */
    private static SellerCenterActivity sellerCenter() {
        // Signs in as the company user. 我的店铺 can lie below the fold, so it is scrolled to before
        // it is tapped.
        HomeActivity home = openTab(COMPANY_USER, "服务");
        assertTrue(waitFor(() -> scrollTo(screen(home), "我的店铺") != null));
        tapText(screen(home), "我的店铺");
        ShopMineActivity mine = next(home, ShopMineActivity.class);
        tapText(screen(mine), "商户中心");
        SellerCenterActivity center = next(mine, SellerCenterActivity.class);
        TextView orders = (TextView) viewWithText(screen(center), "订单管理");
        // The open colour is taken from the resources and compared with the entry's live text
        // colour. Reaching it is how the test knows the shop's state has loaded before any entry
        // is tapped.
        int open = center.getResources().getColor(R.color.text333);
        assertTrue(waitFor(() -> orders.getCurrentTextColor() == open));
        return center;
    }

    /** The goods of the company user's shop with this name, as the backend holds them. */
    private static JsonObject goodsNamed(String name) {
        // Returns a copy of the first goods of seller pu-3001 whose prodName matches, or null if
        // there is none. The null result lets the test assert that a refused publish stored
        // nothing.
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("services").getAsJsonObject("mall").getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ("pu-3001".equals(g.get("sellerId").getAsString()) && name.equals(g.get("prodName").getAsString())) {
                    return g.deepCopy();
                }
            }
        }
        return null;
    }

    @Test
    public void aSellerPublishesGoodsThenWithdrawsThem() {
        SellerCenterActivity center = sellerCenter();
        tapText(screen(center), "发布商品");
        PublishGoodsActivity publish = next(center, PublishGoodsActivity.class);
        // The category field opens a picker screen. The dialog taps walk the category tree down to
        // a leaf before confirming.
        fieldWithHint(screen(publish), "请选择商品分类").performClick();
        GoodsTypeSelectStep1Activity kinds = next(publish, GoodsTypeSelectStep1Activity.class);
        tapText(screen(kinds), "办公用品");
        tapText(dialog(), "办公设备");
        tapText(dialog(), "打印设备");
        tapText(dialog(), "确定");
        // The chosen leaf reaches the form asynchronously, so the field's text is polled before
        // the other fields are filled.
        assertTrue(waitFor(() -> "打印设备".equals(text(fieldWithHint(screen(publish), "请选择商品分类")))));
        fieldWithHint(screen(publish), "请填写商品品牌").setText("南京智造");
        fieldWithHint(screen(publish), "请填写商品规格").setText("A4黑白");
        fieldWithHint(screen(publish), "请填写商品价格").setText("1299.5");
        tapText(screen(publish), "发布");
        // With every field except the title filled, 发布 is refused with a toast, and the next line
        // checks that no goods row was written.
        assertEquals("请填写商品标题", latestToast());
        assertEquals(null, goodsNamed("激光打印机"));
        fieldWithHint(screen(publish), "请填写商品标题").setText("激光打印机");
        tapText(screen(publish), "发布");
        // Choosing 放弃 in the success dialog is what closes the form.
        tapText(dialogWithText("发布成功，请等待审核"), "放弃");
        assertTrue(waitFor(publish::isFinishing));
        JsonObject published = goodsNamed("激光打印机");
        // The leaf chosen above must be stored as category mc-121, and the new goods must have
        // prodStatus 1.
        assertEquals("mc-121", published.get("cateId").getAsString());
        assertEquals("1", published.get("prodStatus").getAsString());

        tapText(screen(center), "商品管理");
        GoodsMgtActivity goods = next(center, GoodsMgtActivity.class);
        // The first visible ListView is taken as the list on the shown tab, so rows on hidden tabs
        // are not matched.
        android.view.ViewGroup all = (android.view.ViewGroup) first(screen(goods), v -> v instanceof android.widget.ListView && v.isShown());
        assertTrue(waitFor(() -> rowWithText(all, "激光打印机") != null));
        tapText(rowWithText(all, "激光打印机"), "下架");
        assertTrue(waitFor(() -> "下架成功".equals(latestToast())));
        // Withdrawing sets only that goods to prodStatus 2. Another goods of the same seller keeps
        // 1, which shows the action affects a single row.
        assertEquals("2", goodsNamed("激光打印机").get("prodStatus").getAsString());
        assertEquals("1", goodsNamed("温湿度传感器").get("prodStatus").getAsString());
    }
}
