/*
 * Stand-in for the app's backend server, which can't be had: the industry market paths
 * (pageservice/market): industries, their products along the chain, the companies making them,
 * and the industries and products a user follows. State: services.market in
 * stubs/backend-data.json.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;
import static com.sytavel.backend.ServiceRoutes.byField;
import static com.sytavel.backend.ServiceRoutes.eq;
import static com.sytavel.backend.ServiceRoutes.list;
import static com.sytavel.backend.ServiceRoutes.must;
import static com.sytavel.backend.ServiceRoutes.obj;
import static com.sytavel.backend.ServiceRoutes.paged;
import static com.sytavel.backend.ServiceRoutes.pick;
import static com.sytavel.backend.ServiceRoutes.split;
import static com.sytavel.backend.ServiceRoutes.texts;
import static com.sytavel.backend.ServiceRoutes.where;

final class MarketRoutes {

    private MarketRoutes() {
    }

    static void install() {
        BackendServer.route("POST", "ovu-park/app/supplychain/CompanyCenter/getIndustryTopList", req -> industries(req, null));
        BackendServer.route("POST", "ovu-park/app/supplychain/CompanyCenter/getIndustryListByParentId",
                req -> industries(req, must(req, "parentCode")));
        BackendServer.route("POST", "ovu-park/app/supplychain/attentionInfo/saveBatch", MarketRoutes::followIndustries);
        BackendServer.route("POST", "ovu-park/app/supplychain/attentionInfo/removeIndustry", MarketRoutes::unfollowIndustry);
        BackendServer.route("POST", "ovu-park/app/supplychain/attentionInfo/getAttentionDetail", MarketRoutes::followed);
        BackendServer.route("POST", "ovu-park/app/supplychain/productInfo/getAllProductByIndustryCode", MarketRoutes::products);
        BackendServer.route("POST", "ovu-park/app/supplychain/attentionInfo/saveProduct", MarketRoutes::followProducts);
        BackendServer.route("POST", "ovu-park/app/supplychain/attentionInfo/removeProduct", MarketRoutes::unfollowProduct);
        BackendServer.route("POST", "ovu-park/app/supplychain/productInfo/getMarketInfo", MarketRoutes::companies);
        BackendServer.route("POST", "ovu-park/app/supplychain/productInfo/getCompanyCountData", MarketRoutes::companyCount);
        BackendServer.route("POST", "ovu-park/app/supplychain/CompanyCenter/getCompanyDetail",
                req -> Reply.ok(ServiceRoutes.need(market(req, "companies"), must(req, "id"), "企业").deepCopy()));
        BackendServer.route("POST", "ovu-park/app/supplychain/CompanyCenter/getCustomerService",
                req -> Reply.ok(CMediaRoutes.here(req, obj(req, "market").get("customerService"))));
    }

    static JsonArray market(Request req, String name) {
        JsonObject m = obj(req, "market");
        if (!m.has(name)) {
            m.add(name, new JsonArray());
        }
        return m.getAsJsonArray(name);
    }

    /** The owner's follow entry of an industry: {ownerId, industryCode, products: [codes]}. */
    private static JsonObject follow(Request req, String owner, String industry) {
        for (JsonObject f : list(market(req, "follows"))) {
            if (eq(f, "ownerId", owner) && eq(f, "industryCode", industry)) {
                return f;
            }
        }
        return null;
    }

    /** Industries at one level; isChoose "0" marks those the owner follows, "1" the others. */
    private static Reply industries(Request req, String parent) {
        String owner = req.nonEmpty("ownerId");
        JsonArray out = new JsonArray();
        for (JsonObject i : where(market(req, "industries"), i -> parent == null ? !i.has("parentCode") : eq(i, "parentCode", parent))) {
            JsonObject v = pick(i, "industryCode", "industryName");
            boolean followed = owner != null && follow(req, owner, str(i, "industryCode")) != null;
            v.addProperty("isChoose", followed ? "0" : "1");
            v.addProperty("selectedByUser", followed);
            out.add(v);
        }
        return Reply.ok(out);
    }

    private static Reply followIndustries(Request req) {
        String owner = must(req, "ownerId");
        for (String code : split(must(req, "industryCode"))) {
            ServiceRoutes.need(asIds(market(req, "industries")), code, "行业");
            if (follow(req, owner, code) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("ownerId", owner);
                f.addProperty("industryCode", code);
                f.add("products", new JsonArray());
                market(req, "follows").add(f);
            }
        }
        return Reply.ok(null);
    }

    /** The industries keyed by "id" for the lookup helpers. */
    private static JsonArray asIds(JsonArray industries) {
        JsonArray a = new JsonArray();
        for (JsonObject i : list(industries)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", str(i, "industryCode"));
            a.add(v);
        }
        return a;
    }

    private static Reply unfollowIndustry(Request req) {
        JsonArray follows = market(req, "follows");
        JsonObject f = follow(req, must(req, "ownerId"), must(req, "industryCode"));
        if (f != null) {
            follows.remove(f);
        }
        return Reply.ok(null);
    }

    /** The owner's followed industries, each with its followed products. */
    private static Reply followed(Request req) {
        String owner = must(req, "ownerId");
        JsonArray out = new JsonArray();
        for (JsonObject f : where(market(req, "follows"), f -> eq(f, "ownerId", owner))) {
            JsonObject industry = byField(market(req, "industries"), "industryCode", str(f, "industryCode"));
            JsonObject v = new JsonObject();
            v.addProperty("industryCode", str(f, "industryCode"));
            v.addProperty("industryName", industry == null ? null : str(industry, "industryName"));
            JsonArray prods = new JsonArray();
            for (String code : strings(f, "products")) {
                JsonObject p = byField(market(req, "products"), "id", code);
                if (p != null) {
                    prods.add(pick(p, "id", "industryProductName"));
                }
            }
            v.add("productList", prods);
            out.add(v);
        }
        return Reply.ok(out);
    }

    /** An industry's products by place in the chain (up, mid, down, no); isChoose "1" marks followed ones. */
    private static Reply products(Request req) {
        String industry = must(req, "industryCode");
        JsonObject f = follow(req, req.nonEmpty("ownerId"), industry);
        List<String> mine = f == null ? java.util.Collections.emptyList() : strings(f, "products");
        JsonObject data = new JsonObject();
        for (String chain : new String[]{"up", "mid", "down", "no"}) {
            JsonArray a = new JsonArray();
            for (JsonObject p : where(market(req, "products"), p -> eq(p, "industryCode", industry) && eq(p, "chain", chain))) {
                JsonObject v = pick(p, "id", "industryProductName");
                v.addProperty("isChoose", mine.contains(str(p, "id")) ? "1" : "0");
                a.add(v);
            }
            data.add(chain, a);
        }
        return Reply.ok(data);
    }

    /** Follows products (comma list) of an industry, following the industry too; five at most. */
    private static Reply followProducts(Request req) {
        String owner = must(req, "ownerId");
        String industry = must(req, "industryCode");
        JsonObject f = follow(req, owner, industry);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("ownerId", owner);
            f.addProperty("industryCode", industry);
            f.add("products", new JsonArray());
            market(req, "follows").add(f);
        }
        List<String> now = strings(f, "products");
        for (String code : split(must(req, "industryProductCode"))) {
            JsonObject p = byField(market(req, "products"), "id", code);
            if (p == null || !eq(p, "industryCode", industry)) {
                return Reply.fail("产品不属于该行业");
            }
            if (!now.contains(code)) {
                now.add(code);
            }
        }
        if (now.size() > 5) {
            return Reply.fail("每个行业最多关注5个产品");
        }
        f.add("products", texts(now));
        return Reply.ok(null);
    }

    private static Reply unfollowProduct(Request req) {
        JsonObject f = follow(req, must(req, "ownerId"), must(req, "industryCode"));
        if (f != null) {
            List<String> now = strings(f, "products");
            now.remove(must(req, "industryProductCode"));
            f.add("products", texts(now));
        }
        return Reply.ok(null);
    }

    /** Companies making a product (or in an industry); isInPark "0" only those in the user's park. */
    private static List<JsonObject> makers(Request req) {
        String prod = req.nonEmpty("industryProductCode");
        String industry = req.nonEmpty("industryCode");
        String park = req.nonEmpty("parkId");
        boolean inPark = "0".equals(req.nonEmpty("isInPark"));
        return where(market(req, "companies"), c -> (prod == null ? industry == null || eq(c, "industryCode", industry)
                : strings(c, "productCodes").contains(prod)) && (!inPark || eq(c, "parkId", park)));
    }

    private static Reply companies(Request req) {
        return Reply.ok(paged(req, makers(req), c -> pick(c, "id", "companyName", "regCapital", "phone", "linkMan")));
    }

    private static Reply companyCount(Request req) {
        String prod = req.nonEmpty("industryProductCode");
        String park = req.nonEmpty("parkId");
        List<JsonObject> all = where(market(req, "companies"), c -> prod == null || strings(c, "productCodes").contains(prod));
        JsonObject data = new JsonObject();
        data.addProperty("allCount", String.valueOf(all.size()));
        data.addProperty("parkCount", String.valueOf(all.stream().filter(c -> eq(c, "parkId", park)).count()));
        return Reply.ok(data);
    }
}
