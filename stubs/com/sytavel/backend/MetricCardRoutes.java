/*
 * Stand-in for the app's backend server, which can't be had: the 企业指标 card of the home dashboard and its tabs.
 * The twelve tabs' data (getData, the project list and the vehicles) for the organisation the request names. Their
 * state lives under "home" -> "metricCards" in stubs/backend-data.json: the figures kept per organisation (a park or
 * an enterprise) and the people's absences; the parks, enterprises, company staff (home.org) and park staff
 * (ums.persons) are the shared seed's. Ratios, counts and sums are computed here.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.HomeRoutes.all;
import static com.sytavel.backend.HomeRoutes.eq;
import static com.sytavel.backend.HomeRoutes.first;
import static com.sytavel.backend.HomeRoutes.list;
import static com.sytavel.backend.HomeRoutes.me;
import static com.sytavel.backend.HomeRoutes.obj;

final class MetricCardRoutes {

    private MetricCardRoutes() {
    }

    static void install() {
        BackendServer.route("POST", "park-ums/project/progress/appList", MetricCardRoutes::projects);
        BackendServer.route("POST", "report-miandata/app/home/statisticsCarInfo", MetricCardRoutes::vehicles);
        HomeRoutes.CARD_DATA.put("MI_FUND_MANAGEMENT", (req, user) -> listCard(req, user, "MI_FUND_MANAGEMENT", "fundManagementList"));
        HomeRoutes.CARD_DATA.put("MI_ENGINEERING_MANAGEMENT", (req, user) -> listCard(req, user, "MI_ENGINEERING_MANAGEMENT", "engineeringManagementList"));
        HomeRoutes.CARD_DATA.put("MI_EXPENSES_MANAGEMENT", (req, user) -> listCard(req, user, "MI_EXPENSES_MANAGEMENT", "expensesManagements"));
        HomeRoutes.CARD_DATA.put("MI_ATTENDANCE_RECORD", (req, user) -> listCard(req, user, "MI_ATTENDANCE_RECORD", "attendanceList"));
        HomeRoutes.CARD_DATA.put("MI_ORGUSER", (req, user) -> listCard(req, user, "MI_ORGUSER", "personStatistics"));
        HomeRoutes.CARD_DATA.put("MI_COST_MANAGEMENT", (req, user) -> one("costManagement", cost(figures(req, req.nonEmpty("organId"), "cost"))));
        HomeRoutes.CARD_DATA.put("MI_HUMAN_RESOURCE_COST_MANAGEMENT", (req, user) -> one("humanResourceCostManagement", hrCost(figures(req, req.nonEmpty("organId"), "hrCost"))));
        HomeRoutes.CARD_DATA.put("MI_MARKETING_EFFECTIVENESS", (req, user) -> one("marketingEffectiveness", marketing(figures(req, req.nonEmpty("organId"), "marketing"))));
        HomeRoutes.CARD_DATA.put("MI_ASSET_MANAGEMENT", (req, user) -> one("asset_management", assets(organ(req, req.nonEmpty("organId")))));
        HomeRoutes.CARD_DATA.put("MI_CRM_BRIEFING", (req, user) -> one("crmBriefing", crm(organ(req, req.nonEmpty("organId")))));
    }

    // ---- state ----

    private static JsonObject state(Request req) {
        return obj(HomeRoutes.home(req), "metricCards");
    }

    /** The figures kept for the organisation; null when it has none. */
    private static JsonObject organ(Request req, String organId) {
        JsonElement e = organId == null ? null : obj(state(req), "organs").get(organId);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonObject figures(Request req, String organId, String kind) {
        JsonObject o = organ(req, organId);
        JsonElement e = o == null ? null : o.get(kind);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The park's or the enterprise's name. */
    private static String organName(Request req, String organId) {
        JsonObject park = first(req.server.array("parks"), "id", organId);
        if (park != null) {
            return str(park, "name");
        }
        JsonObject ent = first(req.server.array("enterprises"), "enterpriseId", organId);
        return ent == null ? organId : str(ent, "enterpriseName");
    }

    /**
     * The organisations a list card shows for the one asked for: itself and the enterprises in it (when it is a
     * park) that have figures, the one the user followed on this card first.
     */
    private static List<String> organs(Request req, JsonObject user, String organId, String card) {
        List<String> out = new ArrayList<>();
        if (organ(req, organId) != null) {
            out.add(organId);
        }
        for (JsonObject ent : all(req.server.array("enterprises"), e -> eq(e, "parkId", organId))) {
            if (organ(req, str(ent, "enterpriseId")) != null) {
                out.add(str(ent, "enterpriseId"));
            }
        }
        String followed = followed(req, user, card);
        if (out.remove(followed)) {
            out.add(0, followed);
        }
        return out;
    }

    private static String followed(Request req, JsonObject user, String card) {
        return str(obj(obj(req, "followedCards"), me(user)), card);
    }

    // ---- numbers ----

    private static BigDecimal num(String v) {
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    /** a / b × 100 with two decimals ("0.00" when b is 0). */
    private static String percent(BigDecimal a, BigDecimal b) {
        return b.signum() == 0 ? "0.00" : a.multiply(BigDecimal.valueOf(100)).divide(b, 2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal sum(JsonArray rows, String field) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonElement e : rows) {
            s = s.add(num(str(e.getAsJsonObject(), field)));
        }
        return s;
    }

    private static int count(JsonArray rows, String field, String value) {
        return all(rows, r -> eq(r, field, value)).size();
    }

    private static JsonObject one(String key, JsonObject value) {
        JsonObject data = new JsonObject();
        if (value != null) {
            data.add(key, value);
        }
        return data;
    }

    // ---- list cards (an organisation per row) ----

    private static JsonObject listCard(Request req, JsonObject user, String card, String key) {
        JsonArray rows = new JsonArray();
        boolean firstRow = true;
        for (String id : organs(req, user, req.nonEmpty("organId"), card)) {
            JsonObject row = row(req, card, id);
            row.addProperty("isSelected", firstRow);
            firstRow = false;
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add(key, rows);
        return data;
    }

    private static JsonObject row(Request req, String card, String id) {
        JsonObject r = new JsonObject();
        String name = organName(req, id);
        switch (card) {
            case "MI_FUND_MANAGEMENT": {
                JsonObject f = figures(req, id, "fund");
                r.addProperty("companyId", id);
                r.addProperty("companyName", name);
                r.addProperty("capitalStock", str(f, "capitalStock"));
                r.addProperty("restrictedFunds", str(f, "restrictedFunds"));
                r.addProperty("unrestrictedFunds", str(f, "unrestrictedFunds"));
                r.addProperty("fundUnit", str(f, "unit"));
                break;
            }
            case "MI_ENGINEERING_MANAGEMENT": {
                JsonObject f = figures(req, id, "engineering");
                r.addProperty("organId", id);
                r.addProperty("organCode", id);
                r.addProperty("organName", name);
                for (String k : new String[]{"startArea", "constructionArea", "plannedStartArea", "plannedCompletionArea", "completionArea"}) {
                    r.addProperty(k, str(f, k));
                    r.addProperty(k + "Unit", str(f, "unit"));
                }
                break;
            }
            case "MI_EXPENSES_MANAGEMENT": {
                JsonObject f = figures(req, id, "expenses");
                r.addProperty("companyId", id);
                r.addProperty("companyName", name);
                String[][] titles = {{"yearBudgetAmount", "年度预算"}, {"yearExecutionAmount", "年度执行"},
                        {"monthBudgetAmount", "本月预算"}, {"monthExecutionAmount", "本月执行"}};
                for (String[] t : titles) {
                    r.addProperty(t[0], str(f, t[0]));
                    r.addProperty(t[0] + "Title", t[1]);
                    r.addProperty(t[0] + "Unit", str(f, "unit"));
                }
                break;
            }
            case "MI_ATTENDANCE_RECORD": {
                r.addProperty("companyId", id);
                r.addProperty("companyName", name);
                r.add("leavePersons", absent(req, id, "leave"));
                r.add("travelPersons", absent(req, id, "travel"));
                break;
            }
            default: { // MI_ORGUSER
                JsonObject f = figures(req, id, "orgUser");
                r.addProperty("organId", id);
                r.addProperty("organName", name);
                r.addProperty("cnt", String.valueOf(people(req, id).size()));
                r.addProperty("inflow", str(f, "inflow"));
                r.addProperty("outflow", str(f, "outflow"));
                r.addProperty("companyCnt", String.valueOf(all(req.server.array("enterprises"), e -> eq(e, "parkId", id)).size()));
                break;
            }
        }
        return r;
    }

    /** The people of the organisation, {id, name}: an enterprise's staff, a park's property staff. */
    private static List<String[]> people(Request req, String organId) {
        List<String[]> out = new ArrayList<>();
        JsonObject company = obj(obj(HomeRoutes.home(req), "org"), organId);
        for (JsonElement s : list(company, "staff")) {
            out.add(new String[]{str(s.getAsJsonObject(), "userId"), str(s.getAsJsonObject(), "nickName")});
        }
        for (JsonElement p : list(req.server.object("ums"), "persons")) {
            if (BackendServer.strings(p.getAsJsonObject(), "parkIds").contains(organId)) {
                out.add(new String[]{str(p.getAsJsonObject(), "ID"), str(p.getAsJsonObject(), "NAME")});
            }
        }
        return out;
    }

    /** The names of the organisation's people away today for this kind (leave or travel). */
    private static JsonArray absent(Request req, String organId, String kind) {
        String today = HomeRoutes.today();
        JsonArray names = new JsonArray();
        for (String[] person : people(req, organId)) {
            boolean away = !all(list(state(req), "absences"), a -> eq(a, "personId", person[0]) && eq(a, "kind", kind)
                    && today.compareTo(String.valueOf(str(a, "from"))) >= 0 && today.compareTo(String.valueOf(str(a, "to"))) <= 0).isEmpty();
            if (away) {
                names.add(person[1]);
            }
        }
        return names;
    }

    // ---- figure cards (the organisation asked for) ----

    private static JsonObject cost(JsonObject f) {
        if (f == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        BigDecimal target = num(str(f, "targetCost"));
        BigDecimal dynamic = num(str(f, "dynamicCost"));
        o.addProperty("targetCost", str(f, "targetCost"));
        o.addProperty("targetCostUnit", str(f, "unit"));
        o.addProperty("dynamicCost", str(f, "dynamicCost"));
        o.addProperty("dynamicCostUnit", str(f, "unit"));
        o.addProperty("costDeviationRatio", percent(dynamic.subtract(target), target) + "%");
        return o;
    }

    private static JsonObject hrCost(JsonObject f) {
        if (f == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("yearBudgetAmount", str(f, "yearBudgetAmount"));
        o.addProperty("yearBudgetAmountUnit", str(f, "unit"));
        o.addProperty("yearExecutionAmount", str(f, "yearExecutionAmount"));
        o.addProperty("yearExecutionAmountUnit", str(f, "unit"));
        // a fraction, as the card reads it ("0.5" is 50 %)
        BigDecimal budget = num(str(f, "yearBudgetAmount"));
        o.addProperty("executionRate", budget.signum() == 0 ? "0"
                : plain(num(str(f, "yearExecutionAmount")).divide(budget, 4, RoundingMode.HALF_UP)));
        return o;
    }

    private static JsonObject marketing(JsonObject f) {
        if (f == null) {
            return null;
        }
        BigDecimal spent = num(str(f, "expenditureAmount"));
        JsonObject o = new JsonObject();
        o.addProperty("expenditureAmount", str(f, "expenditureAmount"));
        o.addProperty("channelCostRatio", percent(num(str(f, "channelCost")), spent) + "%");
        o.addProperty("signCostRatio", percent(spent, num(str(f, "signAmount"))) + "%");
        return o;
    }

    private static JsonObject assets(JsonObject organ) {
        if (organ == null) {
            return null;
        }
        JsonArray rows = list(organ, "assets");
        JsonObject o = new JsonObject();
        o.addProperty("totalAssetsNum", String.valueOf(rows.size()));
        o.addProperty("fixedAssetsNum", String.valueOf(count(rows, "kind", "fixed")));
        o.addProperty("nonOperatingAssetsNum", String.valueOf(count(rows, "kind", "nonOperating")));
        o.addProperty("totalAmount", plain(sum(rows, "amount")));
        o.addProperty("amountUnit", "万元");
        return o;
    }

    private static JsonObject crm(JsonObject organ) {
        if (organ == null) {
            return null;
        }
        JsonArray rows = list(organ, "customers");
        JsonObject o = new JsonObject();
        o.addProperty("newLeadCount", String.valueOf(count(rows, "status", "lead")));
        o.addProperty("newCustomerCount", String.valueOf(count(rows, "status", "new")));
        o.addProperty("followCustomerCount", String.valueOf(count(rows, "status", "follow")));
        o.addProperty("dealCustomerCount", String.valueOf(count(rows, "status", "deal")));
        return o;
    }

    // ---- routes ----

    /** The projects of the company (companyId), each with its latest progress; the followed one first. */
    private static Reply projects(Request req) {
        JsonObject user = req.requireUser();
        JsonObject organ = organ(req, req.nonEmpty("companyId"));
        List<JsonObject> rows = all(list(organ, "projects"), p -> true);
        String followed = followed(req, user, req.nonEmpty("component") == null ? "MI_PROJECT_PROGRESS" : req.nonEmpty("component"));
        rows.sort(Comparator.comparing((JsonObject p) -> !eq(p, "id", followed)));
        JsonArray out = new JsonArray();
        for (JsonObject p : rows) {
            List<JsonObject> steps = all(list(p, "progress"), s -> true);
            steps.sort(Comparator.comparing((JsonObject s) -> String.valueOf(str(s, "date"))));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(p, "id"));
            o.addProperty("projectName", str(p, "projectName"));
            o.addProperty("expectedContractAmount", str(p, "expectedContractAmount"));
            o.addProperty("unit", str(p, "unit"));
            o.addProperty("latestProcessContent", steps.isEmpty() ? "" : str(steps.get(steps.size() - 1), "content"));
            o.addProperty("selected", out.size() == 0);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The company's vehicles this month: their trips, mileage and cost summed. */
    private static Reply vehicles(Request req) {
        req.requireUser();
        String id = req.nonEmpty("companyId");
        JsonObject organ = organ(req, id);
        if (organ == null) {
            return Reply.ok(null);
        }
        JsonArray cars = list(organ, "cars");
        JsonObject o = new JsonObject();
        o.addProperty("organId", id);
        o.addProperty("organName", organName(req, id));
        o.addProperty("carNum", plain(sum(cars, "monthTrips")));
        o.addProperty("totalCarMonthMileage", plain(sum(cars, "monthMileage")));
        o.addProperty("kilUnit", "公里");
        o.addProperty("totalCarMonthMoney", plain(sum(cars, "monthMoney")));
        o.addProperty("feeUnit", "万元");
        return Reply.ok(o);
    }
}
