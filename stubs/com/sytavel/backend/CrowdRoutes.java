/*
 * Stand-in for the app's backend server, which can't be had: the crowdsourcing paths
 * (pageservice/crowdsourcing and the Mine tab's pagemine/crowds). Demands (demandStatus 1 draft,
 * 2 in review, 3 bidding, 4 docked, 5 developing, 6 finished, 7 refused; dataStatus 0 deleted), bids on them
 * (applyStatus 0 applying, 1 linked, 2 developing, 3 finished, 4 refused), the orders signed with
 * the chosen bidder, solvers (userType 2 company, 1 person) and follows. State: services.crowd in
 * stubs/backend-data.json; users are the park user ids the app sends.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;
import static com.sytavel.backend.ServiceRoutes.byField;
import static com.sytavel.backend.ServiceRoutes.byId;
import static com.sytavel.backend.ServiceRoutes.contains;
import static com.sytavel.backend.ServiceRoutes.dictText;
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
import static com.sytavel.backend.ServiceRoutes.where;

final class CrowdRoutes {

    private CrowdRoutes() {
    }

    private static final String C = "ovu-park/app/crowdSource/";
    private static final String M = "ovu-park/app/memberCenter/";

    static void install() {
        // the demand hall
        BackendServer.route("POST", C + "index", CrowdRoutes::home);
        BackendServer.route("POST", C + "list", CrowdRoutes::hall);
        BackendServer.route("POST", C + "selectById", CrowdRoutes::demandDetail);
        BackendServer.route("POST", C + "attention", CrowdRoutes::followDemand);
        BackendServer.route("POST", M + "getDemandAttentionList", CrowdRoutes::followedDemands);
        // publishing and managing my demands, and choosing a bidder
        BackendServer.route("POST", C + "saveDemand", CrowdRoutes::saveDemand);
        BackendServer.route("POST", C + "updateDemand", CrowdRoutes::deleteDemand);
        BackendServer.route("POST", M + "listMyDemandByStatus", req -> myDemands(req, null, "1", "2", "3", "7")); // 发布管理
        BackendServer.route("POST", M + "listMyEmployeeDemand", req -> myDemands(req, "2"));
        BackendServer.route("POST", M + "listDemand", req -> myDemands(req, null, "3", "4", "5", "6")); // 我发布的需求
        BackendServer.route("POST", M + "listDemandApply", CrowdRoutes::bids);
        BackendServer.route("POST", M + "passOrRejectApply", CrowdRoutes::decideBid);
        BackendServer.route("POST", M + "getDemandApplyByDemandId", CrowdRoutes::chosenBid);
        BackendServer.route("POST", M + "saveOrder", CrowdRoutes::signOrder);
        BackendServer.route("POST", M + "completeOrder", CrowdRoutes::completeOrder);
        BackendServer.route("POST", M + "listDemandOrder", CrowdRoutes::orders);
        BackendServer.route("POST", M + "getDemanderAndOrder", CrowdRoutes::orderDetail);
        // bidding
        BackendServer.route("POST", C + "saveApply", CrowdRoutes::apply);
        BackendServer.route("POST", M + "cancelApply", CrowdRoutes::cancelApply);
        BackendServer.route("POST", M + "listMyDemandApply", CrowdRoutes::myBids);
        BackendServer.route("POST", M + "getDemanderAndOrderByApply", CrowdRoutes::myBidDetail);
        // solvers and my profile
        BackendServer.route("POST", "ovu-park/app/solver/list", CrowdRoutes::solvers);
        BackendServer.route("POST", "ovu-park/app/solver/getSolverByAccId", CrowdRoutes::solverDetail);
        BackendServer.route("POST", "ovu-park/app/solver/attention", CrowdRoutes::followSolver);
        BackendServer.route("POST", "ovu-park/app/solver/whetherAttention", CrowdRoutes::followsSolver);
        BackendServer.route("POST", M + "getSolverAttentionList", CrowdRoutes::followedSolvers);
        BackendServer.route("POST", M + "getUserInfoByAccountId", CrowdRoutes::profile);
        BackendServer.route("POST", M + "editUserInfo", CrowdRoutes::editProfile);
    }

    static JsonArray crowd(Request req, String name) {
        JsonObject c = obj(req, "crowd");
        if (!c.has(name) || !c.get(name).isJsonArray()) {
            c.add(name, new JsonArray());
        }
        return c.getAsJsonArray(name);
    }

    private static List<JsonObject> liveDemands(Request req) {
        return where(crowd(req, "demands"), d -> !"0".equals(str(d, "dataStatus")));
    }

    private static JsonObject demand(Request req, String id) {
        JsonObject d = byId(crowd(req, "demands"), id);
        if (d == null || "0".equals(str(d, "dataStatus"))) {
            throw new Reply.Thrown(Reply.fail("需求不存在"));
        }
        return d;
    }

    private static JsonObject member(Request req, String customerUserId) {
        return byField(crowd(req, "members"), "customerUserId", customerUserId);
    }

    private static String nameOf(Request req, String customerUserId) {
        JsonObject m = member(req, customerUserId);
        if (m != null) {
            return str(m, "name");
        }
        JsonObject u = req.server.find("users", "parkUserId", customerUserId);
        return u == null ? customerUserId : str(u, "nickName");
    }

    private static int applyCount(Request req, String demandId) {
        return where(crowd(req, "applies"), a -> eq(a, "demandId", demandId)).size();
    }

    private static int followCount(Request req, String demandId) {
        return where(crowd(req, "demandFollows"), f -> eq(f, "demandId", demandId)).size();
    }

    /** The list fields of a demand, with its counts. */
    private static JsonObject demandView(Request req, JsonObject d) {
        JsonObject v = pick(d, "id", "title", "industry", "industryName", "budget", "expiryDate", "createTime", "demandStatus", "solution");
        v.addProperty("applyCount", String.valueOf(applyCount(req, str(d, "id"))));
        v.addProperty("attentionCount", String.valueOf(followCount(req, str(d, "id"))));
        v.addProperty("attendedCount", String.valueOf(followCount(req, str(d, "id"))));
        return v;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return l;
    }

    private static int followers(Request req, String solverId) {
        return where(crowd(req, "solverFollows"), f -> eq(f, "solverId", solverId)).size();
    }

    // ---- the demand hall ----

    /** The hall's home: newest bidding demands and the most followed company and person solvers. */
    private static Reply home(Request req) {
        JsonObject data = new JsonObject();
        JsonArray demands = new JsonArray();
        for (JsonObject d : newestFirst(where(crowd(req, "demands"), d -> eq(d, "demandStatus", "3") && !"0".equals(str(d, "dataStatus"))))) {
            if (demands.size() < 5) {
                JsonObject v = demandView(req, d);
                demands.add(v);
            }
        }
        data.add("demandList", demands);
        for (String[] kind : new String[][]{{"2", "companyList", "attendedCount"}, {"1", "personList", "attentionCount"}}) {
            List<JsonObject> solvers = where(crowd(req, "members"), m -> eq(m, "userType", kind[0]));
            solvers.sort((a, b) -> followers(req, str(b, "customerUserId")) - followers(req, str(a, "customerUserId")));
            JsonArray out = new JsonArray();
            for (JsonObject m : solvers.subList(0, Math.min(4, solvers.size()))) {
                JsonObject v = pick(m, "userIcon", "name", "industryName", "customerUserId");
                v.addProperty(kind[2], String.valueOf(followers(req, str(m, "customerUserId"))));
                out.add(v);
            }
            data.add(kind[1], out);
        }
        return Reply.ok(data);
    }

    /** Budget codes: 1 under 1万, 2 1-10万, 3 10-50万, 4 50-100万, 5 over 100万 (demands keep the code). */
    private static boolean publishedWithin(JsonObject d, String timeFlag) {
        if (timeFlag == null || timeFlag.isEmpty()) {
            return true;
        }
        int days = "1".equals(timeFlag) ? 7 : "2".equals(timeFlag) ? 14 : 30;
        try {
            Date t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str(d, "createTime"));
            return System.currentTimeMillis() - t.getTime() <= days * 86_400_000L;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** Open demands (bidding, docked, finished; demandStatus narrows) by time, budget, industry and title. */
    private static Reply hall(Request req) {
        String status = req.nonEmpty("demandStatus");
        List<JsonObject> found = newestFirst(where(crowd(req, "demands"), d -> !"0".equals(str(d, "dataStatus"))
                && (status == null ? List.of("3", "4", "6").contains(str(d, "demandStatus")) : eq(d, "demandStatus", status))
                && match(d, "budget", req.nonEmpty("budget")) && match(d, "industry", req.nonEmpty("industry"))
                && contains(d, "title", req.nonEmpty("title")) && publishedWithin(d, req.nonEmpty("timeFlag"))));
        return Reply.ok(paged(req, found, d -> demandView(req, d)));
    }

    /**
     * A demand's details. Contacts show when it is open to all (openStatus 0) or the viewer has an
     * enterprise; isApply "1" while it is bidding and the viewer is neither its creator nor a bidder.
     */
    private static Reply demandDetail(Request req) {
        JsonObject d = demand(req, must(req, "id"));
        String me = req.nonEmpty("customerUserId");
        JsonObject v = pick(d, "filePath", "title", "industryName", "industry", "solution", "budget", "expiryDate", "estimatedTime",
                "expectation", "describeStatus", "contactPeople", "contactWay", "openStatus", "createTime");
        boolean applied = !where(crowd(req, "applies"), a -> eq(a, "demandId", str(d, "id")) && eq(a, "solverId", me)).isEmpty();
        v.addProperty("isApply", eq(d, "demandStatus", "3") && !eq(d, "creatorId", me) && !applied ? "1" : "0");
        v.addProperty("isAttention", where(crowd(req, "demandFollows"), f -> eq(f, "demandId", str(d, "id")) && eq(f, "creatorId", me)).isEmpty() ? "0" : "1");
        return Reply.ok(v);
    }

    /** dataStatus 1 follows the demand, 0 stops following. */
    private static Reply followDemand(Request req) {
        String me = must(req, "creatorId");
        JsonObject d = demand(req, must(req, "demandId"));
        JsonArray follows = crowd(req, "demandFollows");
        for (JsonObject f : where(follows, f -> eq(f, "demandId", str(d, "id")) && eq(f, "creatorId", me))) {
            follows.remove(f);
        }
        if (!"0".equals(req.nonEmpty("dataStatus"))) {
            JsonObject f = new JsonObject();
            f.addProperty("demandId", str(d, "id"));
            f.addProperty("creatorId", me);
            f.addProperty("createTime", now());
            follows.add(f);
        }
        return Reply.ok(null);
    }

    private static Reply followedDemands(Request req) {
        String me = must(req, "creatorId");
        List<JsonObject> found = where(crowd(req, "demands"), d -> !"0".equals(str(d, "dataStatus"))
                && !where(crowd(req, "demandFollows"), f -> eq(f, "demandId", str(d, "id")) && eq(f, "creatorId", me)).isEmpty());
        return Reply.ok(paged(req, found, d -> demandView(req, d)));
    }

    // ---- my demands ----

    /**
     * Publishes (demandStatus 2, reviewed at once when the setting allows) or saves a draft (1); an
     * id edits a draft or a refused demand. Demands of users with an enterprise, or of a company account
     * (whose roles in the park are a tenant's, user type 2, and no manager's), are company demands
     * (demanderType 1), the others staff demands (2).
     */
    private static Reply saveDemand(Request req) {
        String me = must(req, "creatorId");
        String id = req.nonEmpty("id");
        JsonObject d;
        if (id == null) {
            d = new JsonObject();
            d.addProperty("id", newId(req, "dm-"));
            d.addProperty("creatorId", me);
            JsonObject u = req.server.find("users", "parkUserId", me);
            List<String> types = new java.util.ArrayList<>();
            for (String roleId : u == null ? List.<String>of() : AccountRoutes.rolesOf(req.server, u, req.nonEmpty("parkId"))) {
                JsonObject role = req.server.find("roles", "roleId", roleId);
                types.add(role == null ? null : str(role, "userType"));
            }
            boolean company = types.contains("2") && !types.contains("3");
            d.addProperty("demanderType", u != null && (!strings(u, "enterprises").isEmpty() || company) ? "1" : "2");
            d.addProperty("dataStatus", "1");
            d.addProperty("createTime", now());
            crowd(req, "demands").add(d);
        } else {
            d = demand(req, id);
            if (!eq(d, "creatorId", me) || !List.of("1", "7").contains(str(d, "demandStatus"))) {
                return Reply.fail("该需求不能编辑");
            }
        }
        put(d, req, "title", "industry", "solution", "budget", "expiryDate", "estimatedTime", "expectation", "describeStatus",
                "contactPeople", "contactWay", "openStatus", "filePath", "parkId");
        d.addProperty("industryName", industryName(req, str(d, "industry")));
        String status = "2".equals(req.nonEmpty("demandStatus")) ? "2" : "1";
        if ("2".equals(status) && (str(d, "title") == null || str(d, "industry") == null)) {
            return Reply.fail("请填写需求标题和所属行业");
        }
        JsonElement auto = obj(req, "crowd").get("autoApprove");
        d.addProperty("demandStatus", "2".equals(status) && auto != null && auto.getAsBoolean() ? "3" : status);
        return Reply.ok(new JsonObject());
    }

    /**
     * The name of an industry code: the publish form picks a child of the two-level tree that
     * queryIndustryTwoLevelList serves (MineRoutes, mine.industries); a first-level code is found there too.
     */
    private static String industryName(Request req, String code) {
        JsonElement tree = req.server.object("mine").get("industries");
        for (JsonObject parent : tree == null ? List.<JsonObject>of() : list(tree.getAsJsonArray())) {
            if (eq(parent, "industryCode", code)) {
                return str(parent, "industryName");
            }
            for (JsonObject child : parent.has("node") ? list(parent.getAsJsonArray("node")) : List.<JsonObject>of()) {
                if (eq(child, "industryCode", code)) {
                    return str(child, "industryName");
                }
            }
        }
        return dictText(req, "industry", code);
    }

    /** dataStatus 0 deletes my demand (not once docked). */
    private static Reply deleteDemand(Request req) {
        JsonObject d = demand(req, must(req, "id"));
        if ("0".equals(req.nonEmpty("dataStatus"))) {
            if (eq(d, "demandStatus", "4")) {
                return Reply.fail("对接中的需求不能删除");
            }
            d.addProperty("dataStatus", "0");
        }
        return Reply.ok(null);
    }

    /**
     * My demands of one kind (1 company, 2 staff, null both), demandStatus narrowing; with no status asked, those of
     * the statuses that the caller's list shows (all when it names none).
     */
    private static Reply myDemands(Request req, String type, String... shown) {
        String me = req.nonEmpty("creatorId") == null ? req.nonEmpty("customerUserId") : req.nonEmpty("creatorId");
        String status = req.nonEmpty("demandStatus");
        List<JsonObject> found = newestFirst(where(crowd(req, "demands"), d -> !"0".equals(str(d, "dataStatus")) && eq(d, "creatorId", me)
                && match(d, "demanderType", type) && match(d, "demandStatus", status)
                && (status != null || shown.length == 0 || List.of(shown).contains(str(d, "demandStatus")))));
        return Reply.ok(paged(req, found, d -> myDemandView(req, d)));
    }

    /** A demand of mine with its linked bidder and its order, which the docked, developing and finished rows show. */
    private static JsonObject myDemandView(Request req, JsonObject d) {
        JsonObject v = demandView(req, d);
        JsonObject a = linkedBid(req, str(d, "id"));
        if (a != null) {
            JsonObject b = bidView(req, a);
            for (String f : new String[]{"solverId", "solverName", "solverType"}) {
                v.add(f, b.get(f));
            }
            v.add("dockDate", a.get("dockDate"));
        }
        JsonObject o = order(req, str(d, "id"));
        if (o != null) {
            for (String f : new String[]{"orderAmount", "signingTime", "planCompletionTime", "actualCompletionTime"}) {
                v.add(f, o.get(f));
            }
        }
        return v;
    }

    private static JsonObject bidView(Request req, JsonObject a) {
        JsonObject v = pick(a, "id", "demandId", "solverId", "solution", "contactPhone", "createTime");
        JsonObject m = member(req, str(a, "solverId"));
        v.addProperty("solverName", nameOf(req, str(a, "solverId")));
        v.addProperty("solverType", m == null ? "1" : str(m, "userType"));
        return v;
    }

    /** The bids on a demand. */
    private static Reply bids(Request req) {
        JsonObject d = demand(req, must(req, "demandId"));
        return Reply.ok(ServiceRoutes.all(where(crowd(req, "applies"), a -> eq(a, "demandId", str(d, "id"))), a -> bidView(req, a)));
    }

    /** The demander links a bidder (applyStatus 1: the other bids are refused, the demand is docked, 4) or refuses a bid (4). */
    private static Reply decideBid(Request req) {
        JsonObject a = need(crowd(req, "applies"), must(req, "id"), "应征");
        JsonObject d = demand(req, str(a, "demandId"));
        String status = must(req, "applyStatus");
        if (!eq(d, "demandStatus", "3") || !eq(a, "applyStatus", "0")) {
            return Reply.fail("该应征已处理");
        }
        if ("1".equals(status)) {
            for (JsonObject other : where(crowd(req, "applies"), o -> eq(o, "demandId", str(d, "id")) && o != a && eq(o, "applyStatus", "0"))) {
                other.addProperty("applyStatus", "4");
            }
            a.addProperty("dockDate", now());
            d.addProperty("demandStatus", "4");
        } else if (!"4".equals(status)) {
            return Reply.fail("应征状态错误");
        }
        a.addProperty("applyStatus", status);
        return Reply.ok(new JsonObject());
    }

    private static JsonObject linkedBid(Request req, String demandId) {
        for (JsonObject a : where(crowd(req, "applies"), a -> eq(a, "demandId", demandId))) {
            if (List.of("1", "2", "3").contains(str(a, "applyStatus"))) {
                return a;
            }
        }
        return null;
    }

    /** The demand's chosen bid, with its order once signed. */
    private static Reply chosenBid(Request req) {
        JsonObject d = demand(req, must(req, "demandId"));
        JsonObject a = linkedBid(req, str(d, "id"));
        if (a == null) {
            return Reply.fail("尚未选定应征者");
        }
        JsonObject v = bidView(req, a);
        v.remove("id");
        v.remove("createTime");
        v.addProperty("creatorId", str(d, "creatorId"));
        v.addProperty("industryName", str(d, "industryName"));
        v.addProperty("demandName", str(d, "title"));
        v.addProperty("contactMan", str(a, "contactMan"));
        v.addProperty("dockDate", str(a, "dockDate"));
        JsonObject o = order(req, str(d, "id"));
        if (o != null) {
            v.add("orderAmount", o.get("orderAmount"));
            v.add("signingTime", o.get("signingTime"));
            v.add("planCompletionTime", o.get("planCompletionTime"));
            v.add("actualCompletionTime", o.get("actualCompletionTime"));
        }
        return Reply.ok(v);
    }

    private static JsonObject order(Request req, String demandId) {
        return byField(crowd(req, "orders"), "demandId", demandId);
    }

    /** Signs the order with the linked bidder on the contract's date (createTime): the bid and the demand develop (2, 5). */
    private static Reply signOrder(Request req) {
        JsonObject d = demand(req, must(req, "demandId"));
        JsonObject a = linkedBid(req, str(d, "id"));
        if (a == null || !eq(a, "applyStatus", "1") || !eq(a, "solverId", must(req, "solverId"))) {
            return Reply.fail("请先选定应征者");
        }
        JsonObject o = put(new JsonObject(), req, "orderAmount", "planCompletionTime");
        must(req, "orderAmount");
        String signed = must(req, "createTime");
        o.addProperty("id", newId(req, "co-"));
        o.addProperty("code", "ZB" + System.currentTimeMillis());
        o.addProperty("demandId", str(d, "id"));
        o.addProperty("demanderId", str(d, "creatorId"));
        o.addProperty("solverId", str(a, "solverId"));
        o.addProperty("orderStatus", "0");
        o.addProperty("signingTime", signed);
        o.addProperty("createTime", now());
        crowd(req, "orders").add(o);
        a.addProperty("applyStatus", "2");
        d.addProperty("demandStatus", "5");
        return Reply.ok(new JsonObject());
    }

    /** orderStatus 1 completes the order: the bid and the demand are finished. */
    private static Reply completeOrder(Request req) {
        JsonObject o = order(req, must(req, "demandId"));
        if (o == null || !"0".equals(str(o, "orderStatus"))) {
            return Reply.fail("订单不存在或已完成");
        }
        o.addProperty("orderStatus", must(req, "orderStatus"));
        o.addProperty("actualCompletionTime", now());
        JsonObject a = linkedBid(req, str(o, "demandId"));
        if (a != null) {
            a.addProperty("applyStatus", "3");
        }
        demand(req, str(o, "demandId")).addProperty("demandStatus", "6");
        return Reply.ok(new JsonObject());
    }

    private static JsonObject orderView(Request req, JsonObject o) {
        JsonObject d = byId(crowd(req, "demands"), str(o, "demandId"));
        JsonObject v = pick(o, "code", "demandId", "demanderId", "solverId", "orderAmount", "orderStatus", "signingTime",
                "planCompletionTime", "actualCompletionTime");
        v.addProperty("completionTime", str(o, "actualCompletionTime") == null ? str(o, "planCompletionTime") : str(o, "actualCompletionTime"));
        v.addProperty("demanderName", nameOf(req, str(o, "demanderId")));
        v.addProperty("solverName", nameOf(req, str(o, "solverId")));
        JsonObject m = member(req, str(o, "solverId"));
        v.addProperty("solverType", m == null ? "1" : str(m, "userType"));
        if (d != null) {
            v.addProperty("title", str(d, "title"));
            v.addProperty("industryName", str(d, "industryName"));
            v.addProperty("demanderType", str(d, "demanderType"));
            v.addProperty("contactPeople", str(d, "contactPeople"));
            v.addProperty("contactWay", str(d, "contactWay"));
        }
        return v;
    }

    /** My orders: source 0 those of my demands, 1 those of my bids. */
    private static Reply orders(Request req) {
        String me = must(req, "customerUserId");
        boolean asSolver = "1".equals(req.nonEmpty("source"));
        List<JsonObject> found = newestFirst(where(crowd(req, "orders"), o -> eq(o, asSolver ? "solverId" : "demanderId", me)));
        return Reply.ok(paged(req, found, o -> {
            JsonObject v = orderView(req, o);
            v.addProperty("orderType", asSolver ? "1" : "0");
            return v;
        }));
    }

    private static Reply orderDetail(Request req) {
        JsonObject o = order(req, must(req, "demandId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        return Reply.ok(orderView(req, o));
    }

    // ---- bidding ----

    private static Reply apply(Request req) {
        String me = must(req, "solverId");
        JsonObject d = demand(req, must(req, "demandId"));
        if (!eq(d, "demandStatus", "3")) {
            return Reply.fail("该需求不在竞标中");
        }
        if (eq(d, "creatorId", me)) {
            return Reply.fail("不能应征自己发布的需求");
        }
        if (!where(crowd(req, "applies"), a -> eq(a, "demandId", str(d, "id")) && eq(a, "solverId", me)).isEmpty()) {
            return Reply.fail("您已应征过该需求");
        }
        JsonObject a = put(new JsonObject(), req, "contactMan", "contactPhone", "solution");
        must(req, "contactPhone");
        a.addProperty("id", newId(req, "ap-"));
        a.addProperty("demandId", str(d, "id"));
        a.addProperty("solverId", me);
        a.addProperty("applyStatus", "0");
        a.addProperty("createTime", now());
        crowd(req, "applies").add(a);
        return Reply.ok(new JsonObject());
    }

    /** dataStatus 0 withdraws my bid while it is still applying. */
    private static Reply cancelApply(Request req) {
        JsonObject a = need(crowd(req, "applies"), must(req, "id"), "应征");
        if (!eq(a, "applyStatus", "0")) {
            return Reply.fail("该应征已处理，不能取消");
        }
        crowd(req, "applies").remove(a);
        return Reply.ok(null);
    }

    private static JsonObject myBidView(Request req, JsonObject a) {
        JsonObject d = byId(crowd(req, "demands"), str(a, "demandId"));
        JsonObject v = pick(a, "id", "solverId", "applyStatus", "dockDate", "demandId", "solution");
        v.addProperty("applyTime", str(a, "createTime"));
        if (d != null) {
            JsonObject dv = demandView(req, d);
            for (String f : new String[]{"title", "industry", "industryName", "budget", "createTime", "demandStatus", "applyCount", "attendedCount"}) {
                v.add(f, dv.get(f));
            }
            v.addProperty("demanderId", str(d, "creatorId"));
            v.addProperty("demanderName", nameOf(req, str(d, "creatorId")));
            v.addProperty("demanderType", str(d, "demanderType"));
            for (String f : new String[]{"openStatus", "contactPeople", "contactWay"}) {
                v.add(f, d.get(f));
            }
        }
        JsonObject o = order(req, str(a, "demandId"));
        if (o != null && eq(o, "solverId", str(a, "solverId"))) {
            for (String f : new String[]{"orderAmount", "signingTime", "planCompletionTime", "actualCompletionTime"}) {
                v.add(f, o.get(f));
            }
        }
        return v;
    }

    private static Reply myBids(Request req) {
        String me = must(req, "solverId");
        List<JsonObject> found = newestFirst(where(crowd(req, "applies"), a -> eq(a, "solverId", me) && match(a, "applyStatus", req.nonEmpty("applyStatus"))));
        return Reply.ok(paged(req, found, a -> myBidView(req, a)));
    }

    private static Reply myBidDetail(Request req) {
        JsonObject a = req.nonEmpty("id") != null ? byId(crowd(req, "applies"), req.nonEmpty("id")) : null;
        if (a == null) {
            for (JsonObject x : where(crowd(req, "applies"), x -> eq(x, "demandId", req.nonEmpty("demandId")) && eq(x, "solverId", req.nonEmpty("solverId")))) {
                a = x;
            }
        }
        if (a == null) {
            return Reply.fail("应征不存在");
        }
        return Reply.ok(myBidView(req, a));
    }

    // ---- solvers ----

    /** Company solvers (userType 2, the default) or persons (1), by industry. */
    private static Reply solvers(Request req) {
        String type = req.nonEmpty("userType") == null ? "2" : req.nonEmpty("userType");
        List<JsonObject> found = where(crowd(req, "members"), m -> eq(m, "userType", type) && match(m, "industryId", req.nonEmpty("industryId")));
        return Reply.ok(paged(req, found, m -> pick(m, "customerUserId", "userIcon", "name", "industryName", "productService", "runAddr",
                "betterSkills", "companyName")));
    }

    private static Reply solverDetail(Request req) {
        String id = must(req, "customerUserId");
        JsonObject m = member(req, id);
        if (m == null) {
            return Reply.fail("服务商不存在");
        }
        JsonObject v = m.deepCopy();
        v.remove("customerUserId");
        v.remove("industryId");
        v.addProperty("attendedCount", String.valueOf(followers(req, id)));
        return Reply.ok(v);
    }

    /** attendedOrNot 1 follows the solver, 0 stops. */
    private static Reply followSolver(Request req) {
        String me = must(req, "customerUserId");
        String solver = must(req, "solverId");
        if (member(req, solver) == null) {
            return Reply.fail("服务商不存在");
        }
        JsonArray follows = crowd(req, "solverFollows");
        for (JsonObject f : where(follows, f -> eq(f, "customerUserId", me) && eq(f, "solverId", solver))) {
            follows.remove(f);
        }
        if (!"0".equals(req.nonEmpty("attendedOrNot"))) {
            JsonObject f = new JsonObject();
            f.addProperty("customerUserId", me);
            f.addProperty("solverId", solver);
            f.addProperty("createTime", now());
            follows.add(f);
        }
        return Reply.ok(null);
    }

    private static Reply followsSolver(Request req) {
        String me = must(req, "customerUserId");
        String solver = must(req, "solverId");
        JsonObject data = new JsonObject();
        data.addProperty("isAttention", where(crowd(req, "solverFollows"), f -> eq(f, "customerUserId", me) && eq(f, "solverId", solver)).isEmpty() ? "0" : "1");
        return Reply.ok(data);
    }

    /** The solvers I follow, of one kind (solverType 2 companies, 1 persons). */
    private static Reply followedSolvers(Request req) {
        String me = must(req, "customerUserId");
        String type = req.nonEmpty("solverType");
        List<JsonObject> found = where(crowd(req, "members"), m -> match(m, "userType", type)
                && !where(crowd(req, "solverFollows"), f -> eq(f, "customerUserId", me) && eq(f, "solverId", str(m, "customerUserId"))).isEmpty());
        return Reply.ok(paged(req, found, m -> {
            JsonObject v = pick(m, "userType", "name", "industryName", "customerUserId");
            v.addProperty("attendedCount", String.valueOf(followers(req, str(m, "customerUserId"))));
            return v;
        }));
    }

    /** My crowdsourcing profile (made from my account the first time). */
    private static JsonObject myProfile(Request req, String me) {
        JsonObject m = member(req, me);
        if (m == null) {
            JsonObject u = req.server.find("users", "parkUserId", me);
            if (u == null) {
                throw new Reply.Thrown(Reply.fail("账户不存在"));
            }
            m = new JsonObject();
            m.addProperty("customerUserId", me);
            m.addProperty("userType", strings(u, "enterprises").isEmpty() ? "1" : "2");
            m.addProperty("name", str(u, "nickName"));
            m.addProperty("linkMan", str(u, "personName"));
            m.addProperty("mobile", str(u, "phone"));
            m.addProperty("phone", str(u, "phone"));
            crowd(req, "members").add(m);
        }
        return m;
    }

    private static Reply profile(Request req) {
        JsonObject m = myProfile(req, must(req, "customerUserId"));
        return Reply.ok(pick(m, "introduce", "betterSkills", "productService", "logo", "name", "linkMan", "mobile", "corporateRegTime",
                "size", "industryName", "natureName", "regCapital", "runAddr", "corporateRegAddr"));
    }

    private static Reply editProfile(Request req) {
        JsonObject m = myProfile(req, must(req, "customerUserId"));
        put(m, req, "introduce", "productService", "betterSkills", "companyType");
        return Reply.ok(new JsonObject());
    }
}
