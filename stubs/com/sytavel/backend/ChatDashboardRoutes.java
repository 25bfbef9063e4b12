/*
 * Stand-in for the app's backend server, which can't be had: the paths of the group dashboard's
 * cards (home/HomeFragment and its home/widget views): the middle menu of the dashboard, company
 * report messages, core and signing indexes, the president's mailbox, the business weekly, the
 * investment and CRM boards, organisation and personnel counts, the study and media cards. Their
 * data sits under "chat" -> "dashboard" in the data file (but the courses, which are the home cards'
 * "home" -> "courses"); every figure is computed from those records (cooperations, moves, tasks...)
 * and the request. Days are kept as "days ago", so the week, month and year boards stay filled
 * whatever the date.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;
import static com.sytavel.backend.ChatRoutes.fail;
import static com.sytavel.backend.ChatRoutes.ok;

final class ChatDashboardRoutes {

    private static final long DAY = 24L * 3600 * 1000;

    private ChatDashboardRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "report-miandata/app/home/company/report/stat", ChatDashboardRoutes::companyReport);
        BackendServer.route("GET", "report-miandata/app/home/coreIndex", ChatDashboardRoutes::coreIndex);
        BackendServer.route("GET", "ovu-president/info/hotList", ChatDashboardRoutes::hotList);
        BackendServer.route("GET", "report-count/api/v1/weekcompanyForNewApp/getDevWeekReport", ChatDashboardRoutes::weekReport);
        BackendServer.route("GET", "ovu-crm/app/crmCooperation/cooperationCount", ChatDashboardRoutes::cooperationCount);
        BackendServer.route("GET", "ovu-crm/app/crmCooperation/cooperationCustomerCount", req -> domainRank(req, false));
        BackendServer.route("GET", "ovu-crm/app/crmCooperation/cooperationSignCount", req -> domainRank(req, true));
        BackendServer.route("GET", "ovu-crm/app/crmCustomerCooperation/manage/parkList", ChatDashboardRoutes::crmParks);
        BackendServer.route("GET", "ovu-crm/app/crmCustomerCooperation/manage/costomerBoard", ChatDashboardRoutes::customerBoard);
        BackendServer.route("GET", "ovu-jindie/ovu-jindie/group/statistics/orgCount", ChatDashboardRoutes::orgCount);
        BackendServer.route("GET", "ovu-jindie/ovu-jindie/group/statistics/userCount", ChatDashboardRoutes::userCount);
        BackendServer.route("GET", "ovu-jindie/ovu-jindie/group/statistics/inflowAndOutflow", req -> flows(req, false));
        BackendServer.route("GET", "ovu-jindie/ovu-jindie/group/statistics/curYearUserInflowAndOutflow", req -> flows(req, true));
        BackendServer.route("GET", "ovu-mooc/app/index/v1/mooccourse/latest", ChatDashboardRoutes::courses);
        BackendServer.route("GET", "ovu-mooc/app/index/v1/mooccourse/getViewUrl", ChatDashboardRoutes::courseUrl);
        BackendServer.route("GET", "report-miandata/app/home/whiteList/chinamcloud", ChatDashboardRoutes::media);
    }

    // ------------------------------------------------------------------ data

    private static JsonObject dash(Request req) {
        JsonObject chat = req.server.object("chat");
        JsonElement e = chat.get("dashboard");
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            chat.add("dashboard", o);
            return o;
        }
        return e.getAsJsonObject();
    }

    private static List<JsonObject> rows(Request req, String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = dash(req).get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement r : e.getAsJsonArray()) {
                out.add(r.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject object(Request req, String name) {
        JsonElement e = dash(req).get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static double num(JsonObject o, String field) {
        String v = str(o, field);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A figure as the cards show it: at most two decimals, no trailing zeros. */
    static String fmt(double v) {
        String s = String.format(Locale.US, "%.2f", v);
        return s.contains(".") ? s.replaceAll("0+$", "").replaceAll("\\.$", "") : s;
    }

    private static long daysAgo(JsonObject o, String field) {
        return System.currentTimeMillis() - (long) num(o, field) * DAY;
    }

    private static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }

    private static boolean signed(JsonObject c) {
        return "signed".equals(str(c, "status"));
    }

    /** The start of this week (Monday), month (type 2) or year (type 3). */
    private static long periodStart(int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (type == 3) {
            c.set(Calendar.DAY_OF_YEAR, 1);
        } else if (type == 2) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (c.getTimeInMillis() > System.currentTimeMillis()) {
                c.add(Calendar.DAY_OF_YEAR, -7);
            }
        }
        return c.getTimeInMillis();
    }

    // ------------------------------------------------------------------ the dashboard's menu

    /**
     * The dashboard's middle menu for the app: each entry the user may see (no roles, or one of the
     * roles he holds in some park, or the role asked for).
     */
    static JsonArray middleMenus(Request req, String app) {
        JsonObject user = req.requireUser();
        Set<String> roles = new LinkedHashSet<>();
        JsonElement parkRoles = user.get("parkRoles");
        if (parkRoles != null && parkRoles.isJsonObject()) {
            for (String park : parkRoles.getAsJsonObject().keySet()) {
                roles.addAll(strings(parkRoles.getAsJsonObject(), park));
            }
        }
        if (req.nonEmpty("roleId") != null) {
            roles.add(req.nonEmpty("roleId"));
        }
        JsonArray out = new JsonArray();
        JsonElement menus = object(req, "middleMenus").get(app);
        if (menus == null || !menus.isJsonArray()) {
            return out;
        }
        for (JsonElement e : menus.getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            List<String> need = strings(m, "roles");
            if (need.isEmpty() || need.stream().anyMatch(roles::contains)) {
                JsonObject o = m.deepCopy();
                o.remove("roles");
                out.add(o);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ company report and indexes

    /** The signing, payment and agreement messages of the last 30 days, newest first. */
    private static Reply companyReport(Request req) {
        req.requireUser();
        long since = System.currentTimeMillis() - 30 * DAY;
        List<JsonObject> cos = rows(req, "cooperations");
        cos.sort(Comparator.comparingDouble(c -> num(c, "signedDaysAgo")));
        JsonArray sign = new JsonArray();
        JsonArray pay = new JsonArray();
        for (JsonObject c : cos) {
            if (signed(c) && daysAgo(c, "signedDaysAgo") >= since) {
                sign.add(str(c, "domain") + str(c, "customer") + "签约" + ("sale".equals(str(c, "kind")) ? "购买" : "租赁")
                        + fmt(num(c, "area")) + "㎡");
                if (num(c, "payment") > 0) {
                    pay.add(str(c, "domain") + "收到" + str(c, "customer") + "回款" + fmt(num(c, "payment") / 10000) + "万元");
                }
            }
        }
        List<JsonObject> agreements = rows(req, "agreements");
        agreements.sort(Comparator.comparingDouble(a -> num(a, "daysAgo")));
        JsonArray agree = new JsonArray();
        for (JsonObject a : agreements) {
            if (daysAgo(a, "daysAgo") >= since) {
                agree.add(str(a, "text"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("signReportMsg", sign);
        data.add("saleReceivaMes", pay);
        data.add("agreementDynamics", agree);
        return ok(data);
    }

    /**
     * The core figures (cash flow, returns, liabilities), this year's signing by sector (amounts in
     * ten thousands, areas in ㎡) against the targets, and the finance figures.
     */
    private static Reply coreIndex(Request req) {
        req.requireUser();
        JsonObject fin = object(req, "finance");
        JsonObject core = new JsonObject();
        for (String f : new String[]{"cashFlow", "cashFlowUnit", "returnEquity", "assetLiability"}) {
            core.addProperty(f, str(fin, f));
        }
        JsonObject signing = new JsonObject();
        JsonObject targets = object(req, "targets");
        long year = periodStart(3);
        for (String sector : new String[]{"city", "operations", "industry"}) {
            double amount = 0;
            double area = 0;
            for (JsonObject c : rows(req, "cooperations")) {
                if (signed(c) && sector.equals(str(c, "sector")) && daysAgo(c, "signedDaysAgo") >= year) {
                    amount += num(c, "amount");
                    area += num(c, "area");
                }
            }
            JsonObject t = targets.has(sector) ? targets.getAsJsonObject(sector) : new JsonObject();
            signing.addProperty(sector + "_actualAmount", fmt(amount / 10000));
            signing.addProperty(sector + "_targetAmount", fmt(num(t, "amount")));
            signing.addProperty(sector + "_actualArea", fmt(area));
            signing.addProperty(sector + "_targetArea", fmt(num(t, "area")));
        }
        JsonObject finance = new JsonObject();
        for (String f : new String[]{"currentAccount", "fixedAccount", "loanAccount", "companyCount", "actualProfit"}) {
            finance.addProperty(f, str(fin, f));
        }
        JsonArray data = new JsonArray();
        data.add(index("core", core));
        data.add(index("signing", signing));
        data.add(index("finance", finance));
        return ok(data);
    }

    private static JsonObject index(String type, JsonObject json) {
        JsonObject o = new JsonObject();
        o.addProperty("indexType", type);
        o.add("jsonData", json);
        return o;
    }

    /** The answered letters to the president, the most liked first. */
    private static Reply hotList(Request req) {
        req.requireUser();
        List<JsonObject> letters = new ArrayList<>();
        for (JsonObject l : rows(req, "letters")) {
            if (str(l, "replyContent") != null && !str(l, "replyContent").isEmpty()) {
                letters.add(l);
            }
        }
        letters.sort(Comparator.comparingDouble((JsonObject l) -> num(l, "likes")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject l : letters) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"userName", "remark", "replyContent", "createTime"}) {
                o.addProperty(f, str(l, f));
            }
            data.add(o);
        }
        return ok(data);
    }

    // ------------------------------------------------------------------ business weekly

    /**
     * This week's report of one kind (dev: development, pro: projects): the tasks done and not
     * done, each indicator's total and its rate against the target, and the companies ranked by
     * each indicator.
     */
    private static Reply weekReport(Request req) {
        req.requireUser();
        String type = req.nonEmpty("type") == null ? "dev" : req.nonEmpty("type");
        JsonObject weekly = object(req, "weekly");
        int total = 0;
        int done = 0;
        JsonElement tasks = weekly.get("tasks");
        if (tasks != null && tasks.isJsonArray()) {
            for (JsonElement e : tasks.getAsJsonArray()) {
                if (type.equals(str(e.getAsJsonObject(), "type"))) {
                    total++;
                    done += "true".equals(str(e.getAsJsonObject(), "done")) ? 1 : 0;
                }
            }
        }
        Map<String, List<JsonObject>> byCode = new LinkedHashMap<>();
        JsonElement figures = weekly.get("figures");
        if (figures != null && figures.isJsonArray()) {
            for (JsonElement e : figures.getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                if (type.equals(str(f, "type"))) {
                    byCode.computeIfAbsent(str(f, "indicatorsCode"), k -> new ArrayList<>()).add(f);
                }
            }
        }
        JsonArray jingying = new JsonArray();
        JsonArray zhixing = new JsonArray();
        JsonArray top = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> en : byCode.entrySet()) {
            String name = str(en.getValue().get(0), "indicatorsName");
            double value = 0;
            double target = 0;
            for (JsonObject f : en.getValue()) {
                value += num(f, "value");
                target += num(f, "target");
            }
            JsonObject j = new JsonObject();
            j.addProperty("indicatorsName", name);
            j.addProperty("value", fmt(value));
            jingying.add(j);
            JsonObject z = j.deepCopy();
            z.addProperty("rate", target <= 0 ? 0 : (int) Math.round(value * 100 / target));
            zhixing.add(z);
            List<JsonObject> ranked = new ArrayList<>(en.getValue());
            ranked.sort(Comparator.comparingDouble((JsonObject f) -> num(f, "value")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject f : ranked) {
                JsonObject r = new JsonObject();
                r.addProperty("companyName", str(f, "companyName"));
                r.addProperty("value", fmt(num(f, "value")));
                list.add(r);
            }
            JsonObject t = new JsonObject();
            t.addProperty("indicatorsCode", en.getKey());
            t.addProperty("indicatorsName", name);
            t.add("list", list);
            top.add(t);
        }
        long start = periodStart(1);
        JsonObject data = new JsonObject();
        data.addProperty("weekStartDate", date(start, "yyyy-MM-dd"));
        data.addProperty("weekEndDate", date(start + 6 * DAY, "yyyy-MM-dd"));
        data.addProperty("total", String.valueOf(total));
        data.addProperty("done", String.valueOf(done));
        data.addProperty("notDone", String.valueOf(total - done));
        data.add("jingyingList", jingying);
        data.add("zhixingList", zhixing);
        data.add("topList", top);
        return ok(data);
    }

    // ------------------------------------------------------------------ investment and CRM

    /** All cooperations, the customers signed, the amount signed (yuan) and the area signed. */
    private static Reply cooperationCount(Request req) {
        req.requireUser();
        Set<String> customers = new LinkedHashSet<>();
        double amount = 0;
        double area = 0;
        List<JsonObject> cos = rows(req, "cooperations");
        for (JsonObject c : cos) {
            if (signed(c)) {
                customers.add(str(c, "customer"));
                amount += num(c, "amount");
                area += num(c, "area");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("cooperationCountAll", String.valueOf(cos.size()));
        data.addProperty("cooperationSignCustomerCountAll", String.valueOf(customers.size()));
        data.addProperty("cooperationSignCountAll", amount);
        data.addProperty("cooperationSignAreaCountAll", fmt(area));
        return ok(data);
    }

    /** The domains ranked by amount signed (yuan) or by customers in cooperation, highest first. */
    private static Reply domainRank(Request req, boolean byAmount) {
        req.requireUser();
        Map<String, Double> amount = new LinkedHashMap<>();
        Map<String, Set<String>> customers = new LinkedHashMap<>();
        for (JsonObject c : rows(req, "cooperations")) {
            String d = str(c, "domain");
            customers.computeIfAbsent(d, k -> new LinkedHashSet<>()).add(str(c, "customer"));
            amount.merge(d, signed(c) ? num(c, "amount") : 0, Double::sum);
        }
        List<String> domains = new ArrayList<>(amount.keySet());
        domains.sort(Comparator.comparingDouble((String d) -> byAmount ? amount.get(d) : customers.get(d).size()).reversed());
        JsonArray data = new JsonArray();
        for (String d : domains) {
            JsonObject o = new JsonObject();
            o.addProperty("oldDomainName", d);
            if (byAmount) {
                o.addProperty("billPrice", fmt(amount.get(d)));
            } else {
                o.addProperty("count", String.valueOf(customers.get(d).size()));
            }
            data.add(o);
        }
        return ok(data);
    }

    /** The parks the user holds a role in; the default is his last project. */
    private static Reply crmParks(Request req) {
        JsonObject user = req.requireUser();
        JsonElement parkRoles = user.get("parkRoles");
        Set<String> mine = parkRoles != null && parkRoles.isJsonObject()
                ? parkRoles.getAsJsonObject().keySet() : new LinkedHashSet<>();
        JsonArray list = new JsonArray();
        String def = null;
        for (JsonElement e : req.server.array("parks")) {
            JsonObject p = e.getAsJsonObject();
            if (mine.contains(str(p, "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(p, "id"));
                o.addProperty("parkName", str(p, "name"));
                list.add(o);
                if (str(p, "id").equals(str(user, "lastProjectId"))) {
                    def = str(p, "id");
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("parkList", list);
        data.addProperty("parkId", def);
        data.addProperty("type", 1);
        return ok(data);
    }

    /** A park's customers and sale/rent signings of this week (type 1), month (2) or year (3). */
    private static Reply customerBoard(Request req) {
        req.requireUser();
        String park = req.nonEmpty("parkId");
        int type = 1;
        try {
            type = req.nonEmpty("type") == null ? 1 : Integer.parseInt(req.nonEmpty("type"));
        } catch (NumberFormatException ignored) {
            // type stays the week
        }
        long since = periodStart(type);
        Set<String> added = new LinkedHashSet<>();
        Set<String> completed = new LinkedHashSet<>();
        Map<String, Set<String>> users = new LinkedHashMap<>();
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (String kind : new String[]{"sale", "rent"}) {
            users.put(kind, new LinkedHashSet<>());
            sums.put(kind, new double[3]);
        }
        for (JsonObject c : rows(req, "cooperations")) {
            if (park != null && !park.equals(str(c, "parkId"))) {
                continue;
            }
            if (daysAgo(c, "createdDaysAgo") >= since) {
                added.add(str(c, "customer"));
            }
            String kind = str(c, "kind");
            if (signed(c) && daysAgo(c, "signedDaysAgo") >= since && users.containsKey(kind)) {
                completed.add(str(c, "customer"));
                users.get(kind).add(str(c, "customer"));
                double[] s = sums.get(kind);
                s[0] += num(c, "amount");
                s[1] += num(c, "area");
                s[2] += num(c, "payment");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("customerAddNum", String.valueOf(added.size()));
        data.addProperty("completeUsers", String.valueOf(completed.size()));
        for (String kind : new String[]{"sale", "rent"}) {
            String k = "sale".equals(kind) ? "Sale" : "Rent";
            double[] s = sums.get(kind);
            data.addProperty("complete" + k + "Users", String.valueOf(users.get(kind).size()));
            data.addProperty("add" + k + "Amount", fmt(s[0]));
            data.addProperty("add" + k + "Area", fmt(s[1]));
            data.addProperty("add" + k + "Payment", fmt(s[2]));
        }
        return ok(data);
    }

    // ------------------------------------------------------------------ organisation and personnel

    private static int countOrgans(JsonObject node) {
        int n = 1;
        JsonElement children = node.get("children");
        if (children != null && children.isJsonArray()) {
            for (JsonElement c : children.getAsJsonArray()) {
                n += countOrgans(c.getAsJsonObject());
            }
        }
        return n;
    }

    private static void collectUsers(JsonObject node, Set<String> into) {
        into.addAll(strings(node, "users"));
        JsonElement children = node.get("children");
        if (children != null && children.isJsonArray()) {
            for (JsonElement c : children.getAsJsonArray()) {
                collectUsers(c.getAsJsonObject(), into);
            }
        }
    }

    private static JsonObject organRoot(Request req) {
        JsonElement organ = req.server.object("chat").get("organ");
        JsonElement root = organ != null && organ.isJsonObject() ? organ.getAsJsonObject().get("root") : null;
        return root != null && root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
    }

    /** The organisations of the group's directory. */
    private static Reply orgCount(Request req) {
        req.requireUser();
        JsonObject root = organRoot(req);
        return ok(String.valueOf(root.size() == 0 ? 0 : countOrgans(root)));
    }

    /** The people at work in the group's directory (leavers not counted). */
    private static Reply userCount(Request req) {
        req.requireUser();
        Set<String> users = new LinkedHashSet<>();
        collectUsers(organRoot(req), users);
        return ok(String.valueOf(users.size()));
    }

    /**
     * People in and out by month: the last six months, or the months of this year. Inflow counts
     * entries and transfers in, outflow leavers and transfers out.
     */
    private static Reply flows(Request req, boolean thisYear) {
        if (!thisYear) {
            req.requireUser();
        }
        Map<String, int[]> months = new LinkedHashMap<>();
        Calendar c = Calendar.getInstance();
        int count = thisYear ? c.get(Calendar.MONTH) + 1 : 6;
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -(count - 1));
        for (int i = 0; i < count; i++) {
            months.put(date(c.getTimeInMillis(), "yyyy-MM"), new int[4]);
            c.add(Calendar.MONTH, 1);
        }
        List<String> kinds = List.of("entry", "mobilizeIn", "dimission", "mobilize");
        for (JsonObject m : rows(req, "moves")) {
            int[] counts = months.get(date(daysAgo(m, "daysAgo"), "yyyy-MM"));
            int k = kinds.indexOf(str(m, "kind"));
            if (counts != null && k >= 0) {
                counts[k]++;
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, int[]> en : months.entrySet()) {
            int[] n = en.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("bizDate", en.getKey());
            o.addProperty("entry", String.valueOf(n[0]));
            o.addProperty("mobilizeIn", String.valueOf(n[1]));
            o.addProperty("dimission", String.valueOf(n[2]));
            o.addProperty("mobilize", String.valueOf(n[3]));
            o.addProperty("inflow", String.valueOf(n[0] + n[1]));
            o.addProperty("outflow", String.valueOf(n[2] + n[3]));
            data.add(o);
        }
        return ok(data);
    }

    // ------------------------------------------------------------------ study and media

    private static int limit(Request req, int def) {
        try {
            return req.nonEmpty("limit") == null ? def : Integer.parseInt(req.nonEmpty("limit").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The one list of courses: those of the home cards' 学习与共享 ("home" -> "courses": group, company and
     * promotion), which the cards list and whose pages courseUrl opens; those of the kinds named, else all.
     */
    private static List<JsonObject> courseList(Request req, String... kinds) {
        List<JsonObject> out = new ArrayList<>();
        for (String kind : kinds.length > 0 ? kinds : new String[]{"group", "company", "promotion"}) {
            out.addAll(HomeRoutes.all(HomeRoutes.list(HomeRoutes.obj(req, "courses"), kind), c -> true));
        }
        return out;
    }

    /** The latest courses (on the home page, when isHome is 1, the group's), up to limit. */
    private static Reply courses(Request req) {
        req.requireUser();
        List<JsonObject> list = "1".equals(req.nonEmpty("isHome")) ? courseList(req, "group") : courseList(req);
        list.sort(Comparator.comparing((JsonObject c) -> String.valueOf(str(c, "createtime"))).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject c : list.subList(0, Math.min(limit(req, 10), list.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("coursename", str(c, "name"));
            o.addProperty("teacherName", str(c, "teacherName"));
            o.addProperty("viewernum", str(c, "learningCount"));
            o.addProperty("coverimg", str(c, "image"));
            o.addProperty("h5Url", str(c, "h5Url"));
            o.addProperty("createtime", str(c, "createtime"));
            data.add(o);
        }
        return ok(data);
    }

    /** The signed-in address of a course page, for a course that exists. */
    private static Reply courseUrl(Request req) {
        req.requireUser();
        String url = req.nonEmpty("h5Url");
        for (JsonObject c : courseList(req)) {
            if (url != null && url.equals(str(c, "h5Url"))) {
                return ok((Object) (url + (url.contains("?") ? "&" : "?") + "token=" + req.token));
            }
        }
        return fail("课程不存在或已下架");
    }

    /** The media centre's latest articles, newest first, up to limit. */
    private static Reply media(Request req) {
        List<JsonObject> list = rows(req, "media");
        list.sort(Comparator.comparing((JsonObject m) -> String.valueOf(str(m, "publishDate"))).reversed());
        JsonArray records = new JsonArray();
        for (JsonObject m : list.subList(0, Math.min(limit(req, 10), list.size()))) {
            records.add(m.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("pageRecords", records);
        return ok(data);
    }
}
