/*
 * Stand-in for the app's backend server, which can't be had: the park mall paths
 * (pageservice/elecbusiness). Buyers browse categories and goods, follow goods and shops, keep a
 * cart, submit orders and manage addresses; sellers apply for a shop, publish and shelve goods and
 * handle orders. Choosing a pay type records it only: nothing is paid here, so an order stays
 * unpaid (state 0) until the order's own state change. State: services.mall in
 * stubs/backend-data.json; users are the park user ids the app sends.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.ServiceRoutes.byId;
import static com.sytavel.backend.ServiceRoutes.contains;
import static com.sytavel.backend.ServiceRoutes.eq;
import static com.sytavel.backend.ServiceRoutes.list;
import static com.sytavel.backend.ServiceRoutes.match;
import static com.sytavel.backend.ServiceRoutes.must;
import static com.sytavel.backend.ServiceRoutes.need;
import static com.sytavel.backend.ServiceRoutes.newId;
import static com.sytavel.backend.ServiceRoutes.now;
import static com.sytavel.backend.ServiceRoutes.obj;
import static com.sytavel.backend.ServiceRoutes.paged;
import static com.sytavel.backend.ServiceRoutes.pick;
import static com.sytavel.backend.ServiceRoutes.put;
import static com.sytavel.backend.ServiceRoutes.split;
import static com.sytavel.backend.ServiceRoutes.where;

final class MallRoutes {

    private MallRoutes() {
    }

    private static final String P = "ovu-park/app/ecommerce/";

    static void install() {
        // browsing
        BackendServer.route("POST", P + "getBillboardListsByGrid", MallRoutes::billboards);
        BackendServer.route("POST", P + "productCategory/getIndexCate", MallRoutes::indexCategories);
        BackendServer.route("POST", P + "productCategory/getCategoryList", req -> Reply.ok(categories(req, true)));
        BackendServer.route("POST", P + "productCategory/getCateList", req -> Reply.ok(categories(req, false)));
        BackendServer.route("POST", P + "productInfo/getHotProductList", MallRoutes::hotGoods);
        BackendServer.route("POST", P + "productInfo/getProductListByCateName", MallRoutes::search);
        BackendServer.route("POST", P + "productInfo/getProductInfoById", MallRoutes::goodsDetail);
        BackendServer.route("POST", P + "productInfo/getProductListBySellerId", MallRoutes::shopGoods);
        BackendServer.route("POST", P + "shopInfo/getShopInfoById", MallRoutes::shopInfo);
        // following goods and shops (type 1 goods, 0 shop)
        BackendServer.route("POST", P + "attentionInfo/save", req -> follow(req, true));
        BackendServer.route("POST", P + "attentionInfo/delete", req -> follow(req, false));
        BackendServer.route("POST", P + "attentionInfo/getMyAttentionInfoList", MallRoutes::followedList);
        // the cart
        BackendServer.route("POST", P + "shoppingCart/saveOrEdit", MallRoutes::addToCart);
        BackendServer.route("POST", P + "shoppingCart/getShoppingCartNum", MallRoutes::cartNum);
        BackendServer.route("POST", P + "shoppingCart/getShoppingCartListsByBuyerId", MallRoutes::cartList);
        BackendServer.route("POST", P + "shoppingCart/checkedShoppingCart", MallRoutes::checkCart);
        BackendServer.route("POST", P + "shoppingCart/updateCartNum", MallRoutes::cartCount);
        BackendServer.route("POST", P + "shoppingCart/deleteShoppingCartById", MallRoutes::removeFromCart);
        BackendServer.route("POST", P + "shoppingCart/addShoppingCartBatch", MallRoutes::buyAgain);
        // addresses
        BackendServer.route("POST", P + "receAddr/getReceAddrListsByBuyerId", MallRoutes::addresses);
        BackendServer.route("POST", P + "receAddr/getDefaultAddr", MallRoutes::defaultAddress);
        BackendServer.route("POST", P + "receAddr/saveOrEdit", MallRoutes::saveAddress);
        BackendServer.route("POST", P + "receAddr/setDefaultAddr", MallRoutes::setDefaultAddress);
        BackendServer.route("POST", P + "receAddr/deleteReceAddrByID", MallRoutes::deleteAddress);
        // orders
        BackendServer.route("POST", P + "orderGoods/submitOrder", MallRoutes::submitOrder);
        BackendServer.route("POST", P + "orderGoods/changePayType", MallRoutes::choosePayType);
        BackendServer.route("POST", P + "orderGoods/getOrderListsById", MallRoutes::buyerOrders);
        BackendServer.route("POST", P + "orderGoods/getOrderListsBySalerId", MallRoutes::sellerOrders);
        BackendServer.route("POST", P + "orderGoods/getOrderDetailInfoById", MallRoutes::orderDetail);
        BackendServer.route("POST", P + "orderGoods/editOrderState", MallRoutes::changeOrderState);
        // the seller's shop and goods
        BackendServer.route("POST", P + "shopInfo/getShopStatus", MallRoutes::shopStatus);
        BackendServer.route("POST", P + "shopInfo/saveOrEdit", MallRoutes::saveShop);
        BackendServer.route("POST", P + "shopInfo/getMyShopInfo", MallRoutes::myShop);
        BackendServer.route("POST", P + "productInfo/saveOrEdit", MallRoutes::saveGoods);
        BackendServer.route("POST", P + "productInfo/getProductDetail", MallRoutes::goodsForEdit);
        BackendServer.route("POST", P + "productInfo/getMyProductList", MallRoutes::myGoods);
        BackendServer.route("POST", P + "productInfo/shopGoodsOnOffShelves", MallRoutes::shelve);
    }

    static JsonArray mall(Request req, String name) {
        JsonObject m = obj(req, "mall");
        if (!m.has(name) || !m.get(name).isJsonArray()) {
            m.add(name, new JsonArray());
        }
        return m.getAsJsonArray(name);
    }

    private static String firstImage(JsonObject goods) {
        JsonElement e = goods.get("imageUrl");
        return e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0 ? e.getAsJsonArray().get(0).getAsString() : null;
    }

    private static double price(JsonObject o) {
        try {
            return Double.parseDouble(str(o, "price"));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int count(JsonObject o, String field) {
        try {
            return Integer.parseInt(str(o, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Goods on sale: on shelf ("1") in an open shop. */
    private static boolean onSale(Request req, JsonObject g) {
        JsonObject shop = shopOf(req, str(g, "sellerId"));
        return "1".equals(str(g, "prodStatus")) && shop != null && "1".equals(str(shop, "auditStatus"));
    }

    private static JsonObject shopOf(Request req, String seller) {
        return ServiceRoutes.byField(mall(req, "shops"), "companyId", seller);
    }

    private static JsonObject listView(JsonObject g) {
        JsonObject v = pick(g, "id", "prodName", "price");
        v.addProperty("imageUrl", firstImage(g));
        return v;
    }

    // ---- browsing ----

    private static Reply billboards(Request req) {
        List<JsonObject> found = where(mall(req, "billboards"), b -> match(b, "imgType", req.nonEmpty("imgType")));
        return Reply.ok(ServiceRoutes.all(found, b -> pick(b, "photo")));
    }

    /** The third-level categories shown on the mall's home page. */
    private static Reply indexCategories(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject top : list(mall(req, "categories"))) {
            for (JsonObject mid : list(top.getAsJsonArray("children"))) {
                for (JsonObject leaf : list(mid.getAsJsonArray("children"))) {
                    if (leaf.has("index") && leaf.get("index").getAsBoolean()) {
                        JsonObject v = pick(leaf, "id", "imageUrl");
                        v.addProperty("cateName", str(leaf, "name"));
                        out.add(v);
                    }
                }
            }
        }
        return Reply.ok(out);
    }

    /** The category tree; the browsing tree keeps the pictures, the publishing one the names and ids. */
    private static JsonArray categories(Request req, boolean withPictures) {
        JsonArray out = new JsonArray();
        for (JsonObject top : list(mall(req, "categories"))) {
            JsonObject t = pick(top, "id", "name");
            JsonArray mids = new JsonArray();
            for (JsonObject mid : list(top.getAsJsonArray("children"))) {
                JsonObject m = withPictures ? pick(mid, "id", "name", "imageUrl") : pick(mid, "id", "name");
                JsonArray leaves = new JsonArray();
                for (JsonObject leaf : list(mid.getAsJsonArray("children"))) {
                    leaves.add(withPictures ? pick(leaf, "id", "name", "imageUrl") : pick(leaf, "id", "name"));
                }
                m.add("children", leaves);
                mids.add(m);
            }
            t.add("children", mids);
            out.add(t);
        }
        return out;
    }

    private static String categoryName(Request req, String id) {
        for (JsonObject top : list(mall(req, "categories"))) {
            for (JsonObject mid : list(top.getAsJsonArray("children"))) {
                JsonObject leaf = byId(mid.getAsJsonArray("children"), id);
                if (leaf != null) {
                    return str(leaf, "name");
                }
            }
        }
        return null;
    }

    /** The best sellers on sale, most sold first. */
    private static Reply hotGoods(Request req) {
        List<JsonObject> found = where(mall(req, "goods"), g -> onSale(req, g));
        found.sort(Comparator.comparingInt((JsonObject g) -> count(g, "salesNum")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject g : found.subList(0, Math.min(6, found.size()))) {
            out.add(listView(g));
        }
        return Reply.ok(out);
    }

    /** Sort codes: 1 price up, 2 price down, 3 sales up, 4 sales down. */
    private static void sort(List<JsonObject> goods, String sort) {
        if (sort == null) {
            return;
        }
        switch (sort) {
            case "1": goods.sort(Comparator.comparingDouble(MallRoutes::price)); break;
            case "2": goods.sort(Comparator.comparingDouble(MallRoutes::price).reversed()); break;
            case "3": goods.sort(Comparator.comparingInt(g -> count(g, "salesNum"))); break;
            case "4": goods.sort(Comparator.comparingInt((JsonObject g) -> count(g, "salesNum")).reversed()); break;
            default: break;
        }
    }

    private static Reply search(Request req) {
        List<JsonObject> found = where(mall(req, "goods"), g -> onSale(req, g) && match(g, "cateId", req.nonEmpty("cateId"))
                && contains(g, "prodName", req.nonEmpty("prodName")));
        sort(found, req.nonEmpty("sort"));
        return Reply.ok(paged(req, found, MallRoutes::listView));
    }

    private static boolean follows(Request req, String who, String type, String id) {
        for (JsonObject f : list(mall(req, "follows"))) {
            if (eq(f, "loginId", who) && eq(f, "type", type) && eq(f, "attentionId", id)) {
                return true;
            }
        }
        return false;
    }

    private static Reply goodsDetail(Request req) {
        JsonObject g = need(mall(req, "goods"), must(req, "id"), "商品");
        JsonObject v = pick(g, "imageUrl", "content", "sellerId", "prodName", "price", "prodSpec");
        // goods published without pictures have an empty introduction and banner, as the server lists them
        for (String f : new String[]{"imageUrl", "content"}) {
            if (!v.has(f)) {
                v.add(f, new JsonArray());
            }
        }
        v.addProperty("salesNum", String.valueOf(count(g, "salesNum")));
        v.addProperty("isAttention", follows(req, req.nonEmpty("perId"), "1", str(g, "id")) ? "1" : "0");
        return Reply.ok(v);
    }

    private static Reply shopGoods(Request req) {
        String seller = must(req, "sellerId");
        List<JsonObject> found = where(mall(req, "goods"), g -> eq(g, "sellerId", seller) && onSale(req, g));
        sort(found, req.nonEmpty("sort"));
        return Reply.ok(paged(req, found, MallRoutes::listView));
    }

    private static Reply shopInfo(Request req) {
        JsonObject shop = shopOf(req, must(req, "sellerId"));
        if (shop == null) {
            return Reply.fail("店铺不存在");
        }
        JsonObject v = pick(shop, "name", "logoImgUrl", "introduce");
        v.addProperty("isAttention", follows(req, req.nonEmpty("perId"), "0", str(shop, "companyId")) ? "1" : "0");
        return Reply.ok(v);
    }

    // ---- following ----

    private static Reply follow(Request req, boolean on) {
        String who = must(req, "loginId");
        String type = must(req, "type");
        String id = must(req, "attentionId");
        if (on) {
            if ("1".equals(type)) {
                need(mall(req, "goods"), id, "商品");
            } else if (shopOf(req, id) == null) {
                return Reply.fail("店铺不存在");
            }
            if (!follows(req, who, type, id)) {
                JsonObject f = new JsonObject();
                f.addProperty("loginId", who);
                f.addProperty("type", type);
                f.addProperty("attentionId", id);
                f.addProperty("createTime", now());
                mall(req, "follows").add(f);
            }
        } else {
            JsonArray all = mall(req, "follows");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject f = all.get(i).getAsJsonObject();
                // several ids may come comma-separated from the "my follows" editor
                if (eq(f, "loginId", who) && eq(f, "type", type) && split(id).contains(str(f, "attentionId"))) {
                    all.remove(i);
                }
            }
        }
        return Reply.ok(null);
    }

    private static Reply followedList(Request req) {
        String who = must(req, "loginId");
        String type = must(req, "type");
        List<JsonObject> mine = where(mall(req, "follows"), f -> eq(f, "loginId", who) && eq(f, "type", type));
        return Reply.ok(paged(req, mine, f -> {
            JsonObject v = new JsonObject();
            if ("1".equals(type)) {
                JsonObject g = byId(mall(req, "goods"), str(f, "attentionId"));
                v.addProperty("prodId", str(f, "attentionId"));
                if (g != null) {
                    v.addProperty("prodName", str(g, "prodName"));
                    v.addProperty("price", str(g, "price"));
                    v.addProperty("imageUrl", firstImage(g));
                }
            } else {
                JsonObject shop = shopOf(req, str(f, "attentionId"));
                v.addProperty("sellerId", str(f, "attentionId"));
                if (shop != null) {
                    v.addProperty("name", str(shop, "name"));
                    v.addProperty("logoImgUrl", str(shop, "logoImgUrl"));
                }
            }
            return v;
        }));
    }

    // ---- the cart: rows {id, buyerId, prodId, goodsNum, status "1" unchecked / "2" checked} ----

    private static Reply addToCart(Request req) {
        String buyer = must(req, "buyerId");
        JsonObject g = need(mall(req, "goods"), must(req, "prodId"), "商品");
        if (!onSale(req, g)) {
            return Reply.fail("商品已下架");
        }
        if (eq(g, "sellerId", buyer)) {
            return Reply.fail("不能购买自己店铺的商品");
        }
        int n = Math.max(1, count(toObject(req), "goodsNum"));
        for (JsonObject row : list(mall(req, "cart"))) {
            if (eq(row, "buyerId", buyer) && eq(row, "prodId", str(g, "id"))) {
                row.addProperty("goodsNum", String.valueOf(count(row, "goodsNum") + n));
                return Reply.ok(null);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", newId(req, "cart-"));
        row.addProperty("buyerId", buyer);
        row.addProperty("prodId", str(g, "id"));
        row.addProperty("goodsNum", String.valueOf(n));
        row.addProperty("status", "1");
        mall(req, "cart").add(row);
        return Reply.ok(null);
    }

    private static JsonObject toObject(Request req) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    private static Reply cartNum(Request req) {
        String buyer = must(req, "buyerId");
        int n = 0;
        for (JsonObject row : where(mall(req, "cart"), r -> eq(r, "buyerId", buyer))) {
            n += count(row, "goodsNum");
        }
        JsonObject data = new JsonObject();
        data.addProperty("cartNum", String.valueOf(n));
        return Reply.ok(data);
    }

    /** The buyer's cart grouped by shop; status "2" only the checked rows. */
    private static Reply cartList(Request req) {
        String buyer = must(req, "buyerId");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : where(mall(req, "cart"), r -> eq(r, "buyerId", buyer) && match(r, "status", req.nonEmpty("status")))) {
            JsonObject g = byId(mall(req, "goods"), str(row, "prodId"));
            if (g == null) {
                continue;
            }
            String seller = str(g, "sellerId");
            JsonObject group = groups.computeIfAbsent(seller, s -> {
                JsonObject o = new JsonObject();
                JsonObject shop = shopOf(req, s);
                o.addProperty("salerId", s);
                o.addProperty("salerName", shop == null ? s : str(shop, "name"));
                o.add("info", new JsonArray());
                return o;
            });
            JsonObject p = pick(row, "id", "prodId", "goodsNum", "status");
            p.addProperty("prodName", str(g, "prodName"));
            p.addProperty("prodSpec", str(g, "prodSpec"));
            p.addProperty("price", str(g, "price"));
            p.addProperty("prodImageUrl", firstImage(g));
            group.getAsJsonArray("info").add(p);
        }
        return Reply.ok(paged(req, new ArrayList<>(groups.values()), JsonObject::deepCopy));
    }

    /** content: cart row ids, comma-separated; status "2" checks them, "1" unchecks. */
    private static Reply checkCart(Request req) {
        String status = must(req, "status");
        for (String id : split(must(req, "content"))) {
            need(mall(req, "cart"), id, "购物车商品").addProperty("status", status);
        }
        return Reply.ok(null);
    }

    private static Reply cartCount(Request req) {
        int n = count(toObject(req), "goodsNum");
        if (n < 1) {
            return Reply.fail("数量不能小于1");
        }
        need(mall(req, "cart"), must(req, "id"), "购物车商品").addProperty("goodsNum", String.valueOf(n));
        return Reply.ok(null);
    }

    private static Reply removeFromCart(Request req) {
        JsonArray cart = mall(req, "cart");
        for (String id : split(must(req, "id"))) {
            cart.remove(need(cart, id, "购物车商品"));
        }
        return Reply.ok(null);
    }

    /** Puts an order's goods back into its buyer's cart. */
    private static Reply buyAgain(Request req) {
        JsonObject order = need(mall(req, "orders"), must(req, "orderId"), "订单");
        for (JsonObject item : list(order.getAsJsonArray("items"))) {
            JsonObject g = byId(mall(req, "goods"), str(item, "prodId"));
            if (g == null || !onSale(req, g)) {
                continue;
            }
            JsonObject row = null;
            for (JsonObject r : list(mall(req, "cart"))) {
                if (eq(r, "buyerId", str(order, "buyerId")) && eq(r, "prodId", str(g, "id"))) {
                    row = r;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", newId(req, "cart-"));
                row.addProperty("buyerId", str(order, "buyerId"));
                row.addProperty("prodId", str(g, "id"));
                row.addProperty("goodsNum", "0");
                row.addProperty("status", "1");
                mall(req, "cart").add(row);
            }
            row.addProperty("goodsNum", String.valueOf(count(row, "goodsNum") + count(item, "goodsNum")));
        }
        return Reply.ok(null);
    }

    // ---- addresses ----

    private static Reply addresses(Request req) {
        String buyer = must(req, "buyerId");
        return Reply.ok(ServiceRoutes.all(where(mall(req, "addresses"), a -> eq(a, "buyerId", buyer)),
                a -> pick(a, "id", "telephone", "receiverName", "buyerAddress", "isDefault")));
    }

    private static Reply defaultAddress(Request req) {
        String buyer = must(req, "buyerId");
        List<JsonObject> mine = where(mall(req, "addresses"), a -> eq(a, "buyerId", buyer));
        for (JsonObject a : mine) {
            if ("1".equals(str(a, "isDefault"))) {
                return Reply.ok(pick(a, "id", "buyerAddress", "receiverName", "telephone"));
            }
        }
        return Reply.ok(mine.isEmpty() ? null : pick(mine.get(0), "id", "buyerAddress", "receiverName", "telephone"));
    }

    /** Adds (no id) or edits an address; the buyer's first address becomes the default. */
    private static Reply saveAddress(Request req) {
        String buyer = must(req, "buyerId");
        must(req, "receiverName");
        must(req, "telephone");
        must(req, "buyerAddress");
        String id = req.nonEmpty("id");
        JsonObject a;
        if (id == null) {
            a = new JsonObject();
            a.addProperty("id", newId(req, "addr-"));
            a.addProperty("buyerId", buyer);
            a.addProperty("isDefault", where(mall(req, "addresses"), x -> eq(x, "buyerId", buyer)).isEmpty() ? "1" : "0");
            mall(req, "addresses").add(a);
        } else {
            a = need(mall(req, "addresses"), id, "收货地址");
        }
        put(a, req, "receiverName", "telephone", "buyerAddress");
        return Reply.ok(null);
    }

    private static Reply setDefaultAddress(Request req) {
        String buyer = must(req, "buyerId");
        JsonObject chosen = need(mall(req, "addresses"), must(req, "id"), "收货地址");
        for (JsonObject a : where(mall(req, "addresses"), x -> eq(x, "buyerId", buyer))) {
            a.addProperty("isDefault", a == chosen ? "1" : "0");
        }
        return Reply.ok(null);
    }

    private static Reply deleteAddress(Request req) {
        JsonObject a = need(mall(req, "addresses"), must(req, "id"), "收货地址");
        mall(req, "addresses").remove(a);
        if ("1".equals(str(a, "isDefault"))) {
            List<JsonObject> rest = where(mall(req, "addresses"), x -> eq(x, "buyerId", str(a, "buyerId")));
            if (!rest.isEmpty()) {
                rest.get(0).addProperty("isDefault", "1");
            }
        }
        return Reply.ok(null);
    }

    // ---- orders: state 0 unpaid, 1 paid (to ship), 2 shipped, 3 received, 5 cancelled ----

    /** One order of the checked cart rows (cartBatchId) of one shop; the rows leave the cart. */
    private static Reply submitOrder(Request req) {
        String buyer = must(req, "buyerId");
        JsonObject addr = need(mall(req, "addresses"), must(req, "addrId"), "收货地址");
        String seller = must(req, "salerId");
        JsonArray items = new JsonArray();
        double total = 0;
        int sum = 0;
        JsonArray cart = mall(req, "cart");
        for (String rowId : split(must(req, "cartBatchId"))) {
            JsonObject row = need(cart, rowId, "购物车商品");
            JsonObject g = need(mall(req, "goods"), str(row, "prodId"), "商品");
            if (!eq(row, "buyerId", buyer) || !eq(g, "sellerId", seller)) {
                return Reply.fail("订单商品不属于该店铺");
            }
            if (!onSale(req, g)) {
                return Reply.fail("商品" + str(g, "prodName") + "已下架");
            }
            JsonObject item = new JsonObject();
            item.addProperty("prodId", str(g, "id"));
            item.addProperty("prodName", str(g, "prodName"));
            item.addProperty("prodSpec", str(g, "prodSpec"));
            item.addProperty("prodImageUrl", firstImage(g));
            item.addProperty("goodsNum", str(row, "goodsNum"));
            item.addProperty("price", str(g, "price"));
            items.add(item);
            total += price(g) * count(row, "goodsNum");
            sum += count(row, "goodsNum");
        }
        for (String rowId : split(req.param("cartBatchId"))) {
            cart.remove(byId(cart, rowId));
        }
        JsonObject order = new JsonObject();
        String id = newId(req, "ord-");
        order.addProperty("id", id);
        order.addProperty("orderNo", "DS" + System.currentTimeMillis() + id.substring(4));
        order.addProperty("buyerId", buyer);
        order.addProperty("salerId", seller);
        order.add("items", items);
        order.addProperty("price", money(total));
        order.addProperty("goodsSum", String.valueOf(sum));
        order.addProperty("orderState", 0);
        order.addProperty("sellerHasSend", "0");
        order.addProperty("receiverName", str(addr, "receiverName"));
        order.addProperty("telephone", str(addr, "telephone"));
        order.addProperty("buyerAddress", str(addr, "buyerAddress"));
        order.addProperty("createTime", now());
        mall(req, "orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return Reply.ok(data);
    }

    /** Records the chosen pay type. Nothing is paid here: the order stays in state 0. */
    private static Reply choosePayType(Request req) {
        JsonObject order = need(mall(req, "orders"), must(req, "id"), "订单");
        if (order.get("orderState").getAsInt() != 0) {
            return Reply.fail("订单状态已变更");
        }
        order.addProperty("payType", must(req, "payType"));
        JsonObject data = pick(order, "id", "orderNo", "price", "payTime");
        return Reply.ok(data);
    }

    private static JsonObject shopName(Request req, JsonObject order, JsonObject v, String field) {
        JsonObject shop = shopOf(req, str(order, "salerId"));
        v.addProperty(field, shop == null ? str(order, "salerId") : str(shop, "name"));
        return shop;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> orders) {
        orders.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return orders;
    }

    /** The buyer's orders; state "2" (to receive) also holds the paid ones not shipped yet. */
    private static Reply buyerOrders(Request req) {
        String buyer = must(req, "buyerId");
        String state = req.nonEmpty("orderState");
        List<JsonObject> found = newestFirst(where(mall(req, "orders"), o -> eq(o, "buyerId", buyer) && (state == null
                || state.equals(str(o, "orderState")) || ("2".equals(state) && "1".equals(str(o, "orderState"))))));
        return Reply.ok(paged(req, found, o -> {
            JsonObject v = pick(o, "id", "goodsSum", "price", "orderState", "sellerHasSend");
            shopName(req, o, v, "salarName");
            JsonArray details = new JsonArray();
            for (JsonObject i : list(o.getAsJsonArray("items"))) {
                details.add(pick(i, "prodImageUrl", "prodName", "prodSpec", "goodsNum"));
            }
            v.add("detailOrderItems", details);
            return v;
        }));
    }

    private static Reply sellerOrders(Request req) {
        String seller = must(req, "salerId");
        String state = req.nonEmpty("orderState");
        List<JsonObject> found = newestFirst(where(mall(req, "orders"), o -> eq(o, "salerId", seller) && match(o, "orderState", state)));
        return Reply.ok(paged(req, found, o -> {
            JsonObject v = pick(o, "id", "orderNo", "price");
            v.addProperty("orderState", str(o, "orderState"));
            JsonArray details = new JsonArray();
            for (JsonObject i : list(o.getAsJsonArray("items"))) {
                JsonObject d = pick(i, "prodImageUrl", "prodName", "goodsNum");
                d.addProperty("spec", str(i, "prodSpec"));
                details.add(d);
            }
            v.add("detailOrderItems", details);
            return v;
        }));
    }

    private static Reply orderDetail(Request req) {
        JsonObject o = need(mall(req, "orders"), must(req, "id"), "订单");
        JsonObject v = pick(o, "goodsSum", "price", "orderNo", "payTime", "orderState", "sellerHasSend", "receiverName",
                "telephone", "buyerAddress");
        JsonObject shop = shopName(req, o, v, "shopName");
        if (shop != null) {
            v.addProperty("salerName", str(shop, "sellerName"));
            v.addProperty("salerPhone", str(shop, "sellerPhone"));
        }
        JsonArray details = new JsonArray();
        for (JsonObject i : list(o.getAsJsonArray("items"))) {
            details.add(pick(i, "prodImageUrl", "prodName", "prodSpec", "goodsNum", "price"));
        }
        v.add("orderDetail", details);
        return Reply.ok(v);
    }

    /**
     * The order's next state: 1 (paid) is never taken from the buyer's word: no payment can be made
     * here, so the order stays unpaid (0); 2 from 1 (shipped by the seller), 3 from 1 or 2 once shipped (received), 5 from 0 or 1 before shipping (cancelled).
     * Received goods add to the goods' sales.
     */
    private static Reply changeOrderState(Request req) {
        JsonObject o = need(mall(req, "orders"), must(req, "id"), "订单");
        int from = o.get("orderState").getAsInt();
        int to = Integer.parseInt(must(req, "orderState"));
        boolean shipped = "1".equals(str(o, "sellerHasSend"));
        if (to == 1) {
            return Reply.fail("订单尚未支付");
        }
        boolean ok = (to == 2 && from == 1) || (to == 3 && (from == 1 || from == 2) && shipped)
                || (to == 5 && (from == 0 || from == 1) && !shipped);
        if (!ok) {
            return Reply.fail("订单当前状态不能进行此操作");
        }
        o.addProperty("orderState", to);
        if (to == 2) {
            o.addProperty("sellerHasSend", "1");
        } else if (to == 3) {
            for (JsonObject i : list(o.getAsJsonArray("items"))) {
                JsonObject g = byId(mall(req, "goods"), str(i, "prodId"));
                if (g != null) {
                    g.addProperty("salesNum", String.valueOf(count(g, "salesNum") + count(i, "goodsNum")));
                }
            }
        }
        return Reply.ok(null);
    }

    // ---- the seller: shop (auditStatus 0 in review, 1 open, 2 refused) and goods (prodStatus 1 on, 2 off shelf) ----

    private static Reply shopStatus(Request req) {
        JsonObject shop = shopOf(req, must(req, "loginId"));
        JsonObject data = new JsonObject();
        data.addProperty("status", shop == null ? "-1" : str(shop, "auditStatus"));
        return Reply.ok(data);
    }

    /** An application (or a new one after a refusal) or the open shop's settings. */
    private static Reply saveShop(Request req) {
        String owner = must(req, "companyId");
        JsonObject shop = shopOf(req, owner);
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("id", newId(req, "shop-"));
            shop.addProperty("companyId", owner);
            shop.addProperty("createId", req.nonEmpty("createId") == null ? owner : req.nonEmpty("createId"));
            shop.addProperty("createTime", now());
            mall(req, "shops").add(shop);
        }
        put(shop, req, "name", "introduce", "logoImgUrl", "licenceImgUrl", "sellerName", "sellerPhone");
        if (str(shop, "name") == null) {
            mall(req, "shops").remove(shop);
            return Reply.fail("请填写店铺名称");
        }
        // an application (first or again) goes to review; the park's setting may approve it at once
        if (!"1".equals(str(shop, "auditStatus"))) {
            JsonElement auto = obj(req, "mall").get("autoApprove");
            shop.addProperty("auditStatus", auto != null && auto.getAsBoolean() ? "1" : "0");
        }
        return Reply.ok(null);
    }

    private static Reply myShop(Request req) {
        JsonObject shop = shopOf(req, must(req, "companyId"));
        if (shop == null) {
            return Reply.fail("尚未开通店铺");
        }
        return Reply.ok(pick(shop, "id", "introduce", "name", "sellerName", "sellerPhone", "logoImgUrl", "licenceImgUrl"));
    }

    /** Publishes (no id, on shelf) or edits one of the seller's goods; images and content are comma lists. */
    private static Reply saveGoods(Request req) {
        String seller = must(req, "sellerId");
        JsonObject shop = shopOf(req, seller);
        if (shop == null || !"1".equals(str(shop, "auditStatus"))) {
            return Reply.fail("店铺未开通");
        }
        String id = req.nonEmpty("id");
        JsonObject g;
        if (id == null) {
            for (String f : new String[]{"prodName", "price", "cateId"}) {
                must(req, f);
            }
            g = new JsonObject();
            g.addProperty("id", newId(req, "goods-"));
            g.addProperty("sellerId", seller);
            g.addProperty("prodStatus", "1");
            g.addProperty("salesNum", "0");
            g.addProperty("createTime", now());
            mall(req, "goods").add(g);
        } else {
            g = need(mall(req, "goods"), id, "商品");
            if (!eq(g, "sellerId", seller)) {
                return Reply.fail("不能编辑其他店铺的商品");
            }
        }
        put(g, req, "prodName", "brandName", "prodSpec", "price", "cateId");
        if (req.nonEmpty("imageUrl") != null) {
            g.add("imageUrl", ServiceRoutes.texts(split(req.param("imageUrl"))));
        }
        if (req.nonEmpty("content") != null) {
            g.add("content", ServiceRoutes.texts(split(req.param("content"))));
        }
        return Reply.ok(null);
    }

    private static Reply goodsForEdit(Request req) {
        JsonObject g = need(mall(req, "goods"), must(req, "id"), "商品");
        JsonObject v = pick(g, "cateId", "prodName", "brandName", "prodSpec", "price", "imageUrl", "content");
        v.addProperty("cateName", categoryName(req, str(g, "cateId")));
        return Reply.ok(v);
    }

    private static Reply myGoods(Request req) {
        String seller = must(req, "loginId");
        List<JsonObject> found = where(mall(req, "goods"), g -> eq(g, "sellerId", seller) && match(g, "prodStatus", req.nonEmpty("prodStatus")));
        return Reply.ok(paged(req, found, g -> {
            JsonObject v = listView(g);
            v.addProperty("prodStatus", str(g, "prodStatus"));
            return v;
        }));
    }

    private static Reply shelve(Request req) {
        String status = must(req, "prodStatus");
        if (!"1".equals(status) && !"2".equals(status)) {
            return Reply.fail("商品状态错误");
        }
        need(mall(req, "goods"), must(req, "id"), "商品").addProperty("prodStatus", status);
        return Reply.ok(null);
    }
}
