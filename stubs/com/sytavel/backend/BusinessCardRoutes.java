/*
 * Stand-in for the app's backend server, which can't be had: the business cards of the home dashboard (建设, 运营, 产业链, 产业园, 待跟进客户, 组织人员, 产业生态, 产业联通).
 * A card covers the organisations under the post's organisation (organId as the card sends it, a park or its
 * property department): the park itself and the enterprises seated in it ("parks", "enterprises"). Their figures
 * are kept under "home" -> "businessCards" -> organisation id; every answer is computed from them, the organisation
 * the user follows on a card ("home" -> "followedCards", saved by followCard) coming first.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.sytavel.backend.BackendServer.str;

final class BusinessCardRoutes {

    private BusinessCardRoutes() {
    }

    static void install() {
        BackendServer.route("POST", "report-miandata/app/home/getDevOverviewReport", BusinessCardRoutes::devReport);
        BackendServer.route("POST", "report-miandata/app/home/getOpCard", BusinessCardRoutes::operaReport);
        BackendServer.route("POST", "report-miandata/app/home/getCompanyCard", BusinessCardRoutes::chainReport);
        HomeRoutes.CARD_DATA.put("BI_INDUSTRIAL_PARK_DEV", BusinessCardRoutes::parkDevCard);
        HomeRoutes.CARD_DATA.put("BI_INDUSTRIAL_PARK_OPERATION", BusinessCardRoutes::parkOperationCard);
        HomeRoutes.CARD_DATA.put("CF_CUSTOMER_FOLLOW", BusinessCardRoutes::customerCard);
        HomeRoutes.CARD_DATA.put("OP_ORGANIZATION_PERSONNEL", BusinessCardRoutes::personnelCard);
        HomeRoutes.CARD_DATA.put("OTHER_INDUSTRIAL_ECOSYSTEM", BusinessCardRoutes::ecosystemCard);
        HomeRoutes.CARD_DATA.put("OTHER_INDUSTRIAL_CONNECTIVITY", BusinessCardRoutes::connectivityCard);
    }

    // ---- the organisations a card covers ----

    /** The park that organId names (the park, or its property department); null if none. */
    private static JsonObject park(Request req, String organId) {
        for (JsonElement e : req.server.array("parks")) {
            JsonObject p = e.getAsJsonObject();
            if (HomeRoutes.eq(p, "id", organId) || HomeRoutes.eq(p, "deptID", organId)) {
                return p;
            }
        }
        return null;
    }

    /**
     * The organisations under organId that have figures: [{organId, organName, cityCode, kind, figures}], the park
     * first, then its enterprises; the one the user follows on this card moved to the front.
     */
    private static List<JsonObject> organs(Request req, JsonObject user, String component) {
        JsonObject park = park(req, req.nonEmpty("organId"));
        List<JsonObject> out = new ArrayList<>();
        if (park == null) {
            return out;
        }
        JsonObject figures = HomeRoutes.obj(req, "businessCards");
        add(out, figures, str(park, "id"), str(park, "name"), str(park, "cityCode"), "park");
        for (JsonElement e : req.server.array("enterprises")) {
            JsonObject ent = e.getAsJsonObject();
            if (HomeRoutes.eq(ent, "parkId", str(park, "id"))) {
                add(out, figures, str(ent, "enterpriseId"), str(ent, "enterpriseName"), str(park, "cityCode"), "enterprise");
            }
        }
        String followed = str(HomeRoutes.obj(HomeRoutes.obj(req, "followedCards"), HomeRoutes.me(user)), component);
        for (int i = 0; i < out.size(); i++) {
            if (HomeRoutes.eq(out.get(i), "organId", followed)) {
                out.add(0, out.remove(i));
            }
        }
        return out;
    }

    private static void add(List<JsonObject> out, JsonObject figures, String id, String name, String city, String kind) {
        JsonElement f = figures.get(id);
        if (id != null && f != null && f.isJsonObject()) {
            JsonObject o = new JsonObject();
            o.addProperty("organId", id);
            o.addProperty("organName", name);
            o.addProperty("cityCode", city);
            o.addProperty("kind", kind);
            o.add("figures", f);
            out.add(o);
        }
    }

    private static JsonObject part(JsonObject organ, String name) {
        return HomeRoutes.obj(organ.getAsJsonObject("figures"), name);
    }

    private static double num(JsonObject o, String field) {
        try {
            String v = str(o, field);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A figure as the cards show it: whole numbers without decimals, others with one. */
    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.1f", v);
    }

    /** part of whole in percent (0 when whole is 0). */
    private static String percent(double part, double whole) {
        return fmt(whole == 0 ? 0 : Math.round(part * 1000 / whole) / 10.0);
    }

    // ---- 建设, 运营, 产业链 ----

    /** 建设: each organisation's signing and receipts against its yearly target. */
    private static Reply devReport(Request req) {
        JsonObject user = req.requireUser();
        String component = req.nonEmpty("component") == null ? "BI_PARK_DEV" : req.nonEmpty("component");
        JsonArray out = new JsonArray();
        List<JsonObject> organs = organs(req, user, component);
        for (JsonObject organ : organs) {
            JsonObject dev = part(organ, "dev");
            double target = num(dev, "signTarget");
            double signed = num(dev, "signAmount");
            double received = num(dev, "receivedAmount");
            JsonObject item = new JsonObject();
            item.addProperty("signTitle", "签约金额");
            item.addProperty("signAmount", fmt(signed));
            item.addProperty("signUnit", "万元");
            item.addProperty("receivedTitle", "回款金额");
            item.addProperty("receivedAmount", fmt(received));
            item.addProperty("receivedUnit", "万元");
            item.addProperty("signPercentTitle", "签约完成率");
            item.addProperty("signPercent", percent(signed, target));
            item.addProperty("signPercentStr", percent(signed, target) + "%");
            item.addProperty("receivedPercent", percent(received, signed));
            item.addProperty("receivedPercentStr", percent(received, signed) + "%");
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject info = new JsonObject();
            info.addProperty("isSelected", out.size() == 0);
            info.addProperty("organId", str(organ, "organId"));
            info.addProperty("organName", str(organ, "organName"));
            info.add("list", list);
            out.add(info);
        }
        return Reply.ok(out);
    }

    /** 运营: one page a kind of premises, listing each organisation's income, receipts and let share of it. */
    private static Reply operaReport(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> organs = organs(req, user, "BI_PARK_OPERATION");
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject organ : organs) {
            for (JsonElement e : HomeRoutes.list(organ.getAsJsonObject("figures"), "opera")) {
                types.add(str(e.getAsJsonObject(), "type"));
            }
        }
        JsonArray out = new JsonArray();
        for (String type : types) {
            JsonArray list = new JsonArray();
            for (JsonObject organ : organs) {
                JsonObject o = HomeRoutes.first(HomeRoutes.list(organ.getAsJsonObject("figures"), "opera"), "type", type);
                if (o == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("isSelected", list.size() == 0);
                row.addProperty("organId", str(organ, "organId"));
                row.addProperty("organName", str(organ, "organName"));
                row.addProperty("previousTitle", "上月收入");
                row.addProperty("previousAmount", fmt(num(o, "previousAmount")));
                row.addProperty("previousAmountUnit", "万元");
                row.addProperty("currentTitle", "本月收入");
                row.addProperty("currentAmount", fmt(num(o, "currentAmount")));
                row.addProperty("currentAmountUnit", "万元");
                row.addProperty("receivedTitle", "本年回款");
                row.addProperty("receivedAmount", fmt(num(o, "receivedAmount")));
                row.addProperty("receivedAmountUnit", "万元");
                row.addProperty("rentalPercentTitle", "出租率");
                row.addProperty("rentalPercent", percent(num(o, "rentedArea"), num(o, "totalArea")));
                row.addProperty("rentalPercentUnit", "");
                list.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("type", type);
            page.add("list", list);
            out.add(page);
        }
        return Reply.ok(out);
    }

    /** 产业链: each organisation's output this year against its target and against last year's. */
    private static Reply chainReport(Request req) {
        JsonObject user = req.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject organ : organs(req, user, "BI_INDUSTRY_CHAIN_OPERATION")) {
            JsonObject chain = part(organ, "chain");
            double output = num(chain, "output");
            double lastYear = num(chain, "lastYearOutput");
            JsonObject item = new JsonObject();
            item.addProperty("previousTitle", "上月产值");
            item.addProperty("previousAmount", fmt(num(chain, "lastMonthOutput")));
            item.addProperty("previousAmountUnit", "万元");
            item.addProperty("receivedTitle", "本年产值");
            item.addProperty("receivedAmount", fmt(output));
            item.addProperty("receivedAmountUnit", "万元");
            item.addProperty("amountRateTitle", "同比");
            item.addProperty("amountRate", percent(Math.abs(output - lastYear), lastYear));
            item.addProperty("amountRateType", output < lastYear ? 1 : 0);
            item.addProperty("finishPercentTitle", "年度完成率");
            item.addProperty("finishPercent", percent(output, num(chain, "target")));
            item.addProperty("finishPercentUnit", "%");
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject info = new JsonObject();
            info.addProperty("isSelected", out.size() == 0);
            info.addProperty("organId", str(organ, "organId"));
            info.addProperty("organName", str(organ, "organName"));
            info.add("list", list);
            out.add(info);
        }
        return Reply.ok(out);
    }

    // ---- getData: 产业园 ----

    /** 产业园建设: 开发建设 (page type 3), the built share of the planned floor area; 投资建设 (type 5), the investment made of the planned. */
    private static JsonObject parkDevCard(Request req, JsonObject user) {
        return parkCard(req, user, "BI_INDUSTRIAL_PARK_DEV", new ParkPage("3", "开发建设", "parkDev", p -> new String[][]{
                {"开发完成率", percent(num(p, "builtArea"), num(p, "plannedArea")), "%"},
                {"已建面积", fmt(num(p, "builtArea")), "万㎡"},
                {"在建面积", fmt(num(p, "buildingArea")), "万㎡"},
                {"规划面积", fmt(num(p, "plannedArea")), "万㎡"}}),
                new ParkPage("5", "投资建设", "parkInvest", p -> new String[][]{
                        {"投资完成率", percent(num(p, "invested"), num(p, "plannedInvest")), "%"},
                        {"已完成投资", fmt(num(p, "invested")), "亿元"},
                        {"计划总投资", fmt(num(p, "plannedInvest")), "亿元"}}));
    }

    /**
     * 产业园运营: 园区运营 (page type 4), the enterprises, let share, let area and output; 招商运营 (type 6), the signed
     * share of the leasable area and the settled share of the signed enterprises; 经营收益 (type 0), the year's income
     * against its target, its receipts and costs.
     */
    private static JsonObject parkOperationCard(Request req, JsonObject user) {
        return parkCard(req, user, "BI_INDUSTRIAL_PARK_OPERATION", new ParkPage("4", "园区运营", "parkOperation", p -> new String[][]{
                {"入驻企业", fmt(num(p, "enterprises")), "家"},
                {"出租率", percent(num(p, "rentedArea"), num(p, "totalArea")), "%"},
                {"已出租面积", fmt(num(p, "rentedArea")), "万㎡"},
                {"年产值", fmt(num(p, "output")), "亿元"}}),
                new ParkPage("6", "招商运营", "parkLeasing", p -> new String[][]{
                        {"签约率", percent(num(p, "signedArea"), num(p, "leasableArea")), "%"},
                        {"已签约面积", fmt(num(p, "signedArea")), "万㎡"},
                        {"可招商面积", fmt(num(p, "leasableArea")), "万㎡"},
                        {"入驻率(%)", percent(num(p, "settledEnterprises"), num(p, "signedEnterprises")), ""},
                        {"已入驻企业", fmt(num(p, "settledEnterprises")), "家"},
                        {"已签约企业", fmt(num(p, "signedEnterprises")), "家"}}),
                new ParkPage("0", "经营收益", "parkIncome", p -> new String[][]{
                        {"收入完成率", percent(num(p, "income"), num(p, "incomeTarget")), "%"},
                        {"本年收入", fmt(num(p, "income")), "万元"},
                        {"回款率(%)", percent(num(p, "received"), num(p, "income")), ""},
                        {"年度目标", fmt(num(p, "incomeTarget")), "万元"},
                        {"本年回款", fmt(num(p, "received")), "万元"},
                        {"成本率", percent(num(p, "cost"), num(p, "income")), "%"},
                        {"本年成本", fmt(num(p, "cost")), "万元"},
                        {"利润率", percent(num(p, "income") - num(p, "cost"), num(p, "income")), "%"}}));
    }

    /** A page type of the 产业园 cards: its name, the part of an organisation's figures it shows, and the titled figures made of that part. */
    private static final class ParkPage {
        final String type;
        final String typeName;
        final String part;
        final java.util.function.Function<JsonObject, String[][]> figures;

        ParkPage(String type, String typeName, String part, java.util.function.Function<JsonObject, String[][]> figures) {
            this.type = type;
            this.typeName = typeName;
            this.part = part;
            this.figures = figures;
        }
    }

    /** One page for each page type whose part some organisation's figures hold, listing those organisations (the card's detail shows the first four figures). */
    private static JsonObject parkCard(Request req, JsonObject user, String component, ParkPage... types) {
        List<JsonObject> organs = organs(req, user, component);
        JsonArray pages = new JsonArray();
        for (ParkPage type : types) {
            JsonArray list = new JsonArray();
            for (JsonObject organ : organs) {
                JsonElement part = organ.getAsJsonObject("figures").get(type.part);
                if (part == null || !part.isJsonObject()) {
                    continue;
                }
                String[][] f = type.figures.apply(part.getAsJsonObject());
                JsonObject cardData = new JsonObject();
                JsonObject listData = new JsonObject();
                for (int i = 0; i < f.length; i++) {
                    for (JsonObject o : i < 4 ? new JsonObject[]{cardData, listData} : new JsonObject[]{cardData}) {
                        o.addProperty("title" + (i + 1), f[i][0]);
                        o.addProperty("value" + (i + 1), f[i][1]);
                        o.addProperty("unit" + (i + 1), f[i][2]);
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("isSelected", list.size() == 0);
                row.addProperty("organId", str(organ, "organId"));
                row.addProperty("organName", str(organ, "organName"));
                row.add("cardData", cardData);
                row.add("listData", listData);
                list.add(row);
            }
            if (list.size() > 0) {
                JsonObject page = new JsonObject();
                page.addProperty("type", type.type);
                page.addProperty("typeName", type.typeName);
                page.add("list", list);
                pages.add(page);
            }
        }
        JsonObject data = new JsonObject();
        data.add("cardData", pages);
        return data;
    }

    // ---- getData: 待跟进客户, 组织人员, 产业生态, 产业联通 (totals over the organisations) ----

    private static double sum(List<JsonObject> organs, String part, String field) {
        double n = 0;
        for (JsonObject organ : organs) {
            n += num(part(organ, part), field);
        }
        return n;
    }

    /** 待跟进客户: the customers and leads of the organisations, added up. */
    private static JsonObject customerCard(Request req, JsonObject user) {
        List<JsonObject> organs = organs(req, user, "CF_CUSTOMER_FOLLOW");
        JsonObject data = new JsonObject();
        if (organs.isEmpty()) {
            return data;
        }
        JsonObject info = new JsonObject();
        for (String f : new String[]{"dealCustomerCount", "addLeadCount", "addCustomerCount", "followCustomerCount", "todayFollowCustomerCount"}) {
            info.addProperty(f, fmt(sum(organs, "customers", f)));
        }
        data.add("crmFollowInfo", info);
        return data;
    }

    /** 组织人员: how many organisations, their staff, managers and party members, and each year's flow in and out. */
    private static JsonObject personnelCard(Request req, JsonObject user) {
        List<JsonObject> organs = organs(req, user, "OP_ORGANIZATION_PERSONNEL");
        JsonObject data = new JsonObject();
        if (organs.isEmpty()) {
            return data;
        }
        JsonObject info = new JsonObject();
        info.addProperty("orgCnt", String.valueOf(organs.size()));
        info.addProperty("staffCnt", fmt(sum(organs, "personnel", "staff")));
        info.addProperty("zjlCnt", fmt(sum(organs, "personnel", "managers")));
        info.addProperty("dyCnt", fmt(sum(organs, "personnel", "partyMembers")));
        JsonArray years = new JsonArray();
        for (JsonObject organ : organs) {
            for (JsonElement e : HomeRoutes.list(part(organ, "personnel"), "flows")) {
                JsonObject flow = e.getAsJsonObject();
                JsonObject year = HomeRoutes.first(years, "year", str(flow, "year"));
                if (year == null) {
                    year = new JsonObject();
                    year.addProperty("year", str(flow, "year"));
                    year.addProperty("inflow", "0");
                    year.addProperty("outflow", "0");
                    years.add(year);
                }
                year.addProperty("inflow", fmt(num(year, "inflow") + num(flow, "inflow")));
                year.addProperty("outflow", fmt(num(year, "outflow") + num(flow, "outflow")));
            }
        }
        info.add("inOutList", years);
        data.add("organizationPersonnel", info);
        return data;
    }

    /** 产业生态: how many enterprises, parks and cities the organisations make up. */
    private static JsonObject ecosystemCard(Request req, JsonObject user) {
        List<JsonObject> organs = organs(req, user, "OTHER_INDUSTRIAL_ECOSYSTEM");
        JsonArray pages = new JsonArray();
        if (!organs.isEmpty()) {
            int companies = 0;
            int parks = 0;
            Set<String> cities = new LinkedHashSet<>();
            for (JsonObject organ : organs) {
                companies += HomeRoutes.eq(organ, "kind", "enterprise") ? 1 : 0;
                parks += HomeRoutes.eq(organ, "kind", "park") ? 1 : 0;
                cities.add(str(organ, "cityCode"));
            }
            JsonObject page = new JsonObject();
            page.addProperty("companyCnt", String.valueOf(companies));
            page.addProperty("parkCnt", String.valueOf(parks));
            page.addProperty("cityCnt", String.valueOf(cities.size()));
            pages.add(page);
        }
        JsonObject data = new JsonObject();
        data.add("industrialEcosystem", pages);
        return data;
    }

    /** 产业联通: the market entities and factories the organisations link up, added up. */
    private static JsonObject connectivityCard(Request req, JsonObject user) {
        List<JsonObject> organs = organs(req, user, "OTHER_INDUSTRIAL_CONNECTIVITY");
        JsonObject data = new JsonObject();
        if (organs.isEmpty()) {
            return data;
        }
        JsonObject info = new JsonObject();
        info.addProperty("marketEntity", fmt(sum(organs, "connectivity", "marketEntity")));
        info.addProperty("marketEntityUnit", "家");
        info.addProperty("factory", fmt(sum(organs, "connectivity", "factory")));
        info.addProperty("factoryUnit", "座");
        data.add("industrialConnectivity", info);
        return data;
    }
}
