/*
 * Stand-in for the app's backend server, which can't be had: the paths of the home tabs.
 * The card dashboard (identities, home cards and their settings, card data; the approval card
 * shows the to-do part's approvals), the office directory, park and project choice, news and
 * activities, door opening, visitors, the message centre and payments (which answer "not paid"). Their state
 * lives under "home" in stubs/backend-data.json (plus the shared users, parks, cities, menus and
 * attendanceRecords); every answer is computed from it and from the request.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void install() {
        // the card dashboard: identities, cards, card settings, permission notices
        BackendServer.route("POST", "park-ums/app/queryUserIdentityList", HomeRoutes::identityList);
        BackendServer.route("POST", "park-ums/app/getCurrentInfo", HomeRoutes::currentInfo);
        BackendServer.route("POST", "park-ums/app/queryHomeMenu", HomeRoutes::homeMenu);
        BackendServer.route("POST", "park-ums/app/getCardSet", HomeRoutes::cardSet);
        BackendServer.route("POST", "park-ums/app/cardSet", HomeRoutes::saveCardSet);
        BackendServer.route("POST", "park-ums/app/checkAuthIsUpdate", HomeRoutes::checkAuth);
        BackendServer.route("POST", "park-ums/app/setAuthRead", HomeRoutes::setAuthRead);
        BackendServer.route("POST", "park-ums/app/querySimpleMenuV2", HomeRoutes::simpleMenu);
        BackendServer.route("GET", "report-miandata/app/card/getData", HomeRoutes::cardData);
        BackendServer.route("POST", "report-miandata/app/card/followCard", HomeRoutes::followCard);
        BackendServer.route("GET", "ovu-oa/ovu-oa/oaFlow/waiting/getCnt", HomeRoutes::counts);
        // (approving from the card uses the to-do part's ovu-dealt paths, ChatRoutes)
        // company news and documents on the info card
        BackendServer.route("POST", "ovu-oa/ovu-oa/company/news/page", HomeRoutes::newsPage);
        BackendServer.route("POST", "ovu-oa/ovu-oa/company/news/checkPermission", HomeRoutes::docPermission);

        HomeOfficeRoutes.install();
        HomePlaceRoutes.install();
        BusinessCardRoutes.install();
        MetricCardRoutes.install();
        InfoCardRoutes.install();
    }

    /** The card data that other route sets compute, by component code. */
    static final Map<String, BiFunction<Request, JsonObject, JsonObject>> CARD_DATA = new HashMap<>();

    // ---- state helpers ----

    static JsonObject home(Request req) {
        return req.server.object("home");
    }

    static JsonArray arr(Request req, String name) {
        JsonObject h = home(req);
        JsonElement e = h.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            h.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(Request req, String name) {
        return obj(home(req), name);
    }

    static JsonObject obj(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            parent.add(name, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    static List<JsonObject> all(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject() && p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject first(JsonArray a, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : a) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean eq(JsonObject o, String field, String value) {
        return value != null && value.equals(str(o, field));
    }

    static int intOf(String v, int def) {
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int intParam(Request req, String name, int def) {
        return intOf(req.nonEmpty(name), def);
    }

    /** Rows from+size of the list, copied; page counts from first (0 or 1). */
    static JsonArray page(List<JsonObject> rows, int page, int size, int first) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, page - first) * Math.max(1, size);
        for (int i = from; i < rows.size() && i < from + Math.max(1, size); i++) {
            out.add(rows.get(i).deepCopy());
        }
        return out;
    }

    static String newId(Request req, String prefix) {
        JsonObject h = home(req);
        long n = h.has("seq") ? h.get("seq").getAsLong() + 1 : 1001;
        h.addProperty("seq", n);
        return prefix + n;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** An envelope with any code, success flag and data (for callers that read the code). */
    static Reply envelope(int code, boolean success, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("success", success);
        if (data != null) {
            o.add("data", data);
        }
        return Reply.json(o);
    }

    static JsonArray list(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static void addToList(JsonObject o, String field, String value) {
        JsonArray a = list(o, field);
        for (JsonElement e : a) {
            if (value.equals(e.getAsString())) {
                return;
            }
        }
        a.add(value);
        o.add(field, a);
    }

    static void removeFromList(JsonObject o, String field, String value) {
        JsonArray a = list(o, field);
        for (int i = a.size() - 1; i >= 0; i--) {
            if (value.equals(a.get(i).getAsString())) {
                a.remove(i);
            }
        }
        o.add(field, a);
    }

    static String me(JsonObject user) {
        return str(user, "userId");
    }

    // ---- identities ----

    /** The user's identities: companies (roles) with their positions (orgList), and temporary ones. */
    static JsonObject identities(Request req, JsonObject user) {
        return obj(obj(req, "identities"), me(user));
    }

    /** Every position of the user, permanent and temporary. */
    static List<JsonObject> positions(Request req, JsonObject user) {
        JsonObject ids = identities(req, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement r : list(ids, "roles")) {
            for (JsonElement o : list(r.getAsJsonObject(), "orgList")) {
                out.add(o.getAsJsonObject());
            }
        }
        for (JsonElement o : list(ids, "tempRoles")) {
            out.add(o.getAsJsonObject());
        }
        return out;
    }

    /**
     * The position the user works in now: the one last chosen with getCurrentInfo in the enterprise
     * the user is in (lastEnterpriseId, switched in 我的), else that enterprise's first, else the
     * first. Null when the user has none.
     */
    static JsonObject currentPosition(Request req, JsonObject user) {
        List<JsonObject> all = positions(req, user);
        JsonObject cur = obj(obj(req, "current"), me(user));
        String ent = str(user, "lastEnterpriseId");
        JsonObject first = null;
        for (JsonObject p : all) {
            if (eq(p, "organId", str(cur, "deptId")) && (ent == null || eq(cur, "enterpriseId", ent))
                    && (str(cur, "userPositionId") == null || eq(p, "userPositionId", str(cur, "userPositionId")))) {
                return p;
            }
            first = first == null && eq(p, "realOrganId", ent) ? p : first;
        }
        return first != null ? first : all.isEmpty() ? null : all.get(0);
    }

    private static Reply identityList(Request req) {
        JsonObject user = req.requireUser();
        JsonObject ids = identities(req, user);
        JsonObject cur = currentPosition(req, user);
        JsonObject out = new JsonObject();
        JsonArray roles = new JsonArray();
        for (JsonElement r : list(ids, "roles")) {
            JsonObject role = r.getAsJsonObject().deepCopy();
            boolean any = false;
            for (JsonElement o : list(role, "orgList")) {
                boolean sel = cur != null && eq(o.getAsJsonObject(), "userPositionId", str(cur, "userPositionId"))
                        && eq(o.getAsJsonObject(), "organId", str(cur, "organId"));
                o.getAsJsonObject().addProperty("isSelected", sel);
                any |= sel;
            }
            role.addProperty("isSelected", any);
            role.addProperty("isUnfold", any);
            roles.add(role);
        }
        out.add("roles", roles);
        JsonArray temp = new JsonArray();
        for (JsonElement o : list(ids, "tempRoles")) {
            JsonObject t = o.getAsJsonObject().deepCopy();
            t.addProperty("isSelected", cur != null && eq(t, "organId", str(cur, "organId")));
            temp.add(t);
        }
        out.add("tempRoles", temp);
        return Reply.ok(out);
    }

    /**
     * Switches to the position sent (deptId and, for several posts in one department,
     * userPositionId) and answers the identity card: the position joined with the company and the
     * user's personal figures (leave, pay).
     */
    private static Reply currentInfo(Request req) {
        JsonObject user = req.requireUser();
        String deptId = req.nonEmpty("deptId");
        String positionId = req.nonEmpty("userPositionId");
        JsonObject chosen = null;
        if (deptId != null) {
            for (JsonObject p : positions(req, user)) {
                if (eq(p, "organId", deptId) && (positionId == null || eq(p, "userPositionId", positionId))) {
                    chosen = p;
                    break;
                }
            }
            if (chosen == null) {
                return Reply.fail("该身份不存在");
            }
            JsonObject cur = obj(obj(req, "current"), me(user));
            cur.addProperty("deptId", deptId);
            cur.addProperty("userPositionId", str(chosen, "userPositionId"));
            cur.addProperty("isSpecial", intParam(req, "isSpecial", 0));
            cur.addProperty("enterpriseId", str(user, "lastEnterpriseId"));
        } else {
            chosen = currentPosition(req, user);
        }
        if (chosen == null) {
            return Reply.fail("暂无身份信息");
        }
        JsonObject info = new JsonObject();
        info.addProperty("deptId", str(chosen, "organId"));
        info.addProperty("organId", str(chosen, "organId"));
        info.addProperty("realOrganId", str(chosen, "realOrganId"));
        info.addProperty("companyId", str(chosen, "realOrganId"));
        info.addProperty("userPositionId", str(chosen, "userPositionId"));
        info.addProperty("post", str(chosen, "post"));
        info.addProperty("roleId", str(chosen, "roleId"));
        info.addProperty("isPresident", intOf(str(chosen, "isPresident"), 0));
        info.addProperty("isBelongWhOvuGroup", intOf(str(chosen, "isBelongWhOvuGroup"), 0));
        info.addProperty("isSpecial", intOf(str(obj(obj(req, "current"), me(user)), "isSpecial"), 0));
        info.addProperty("companyName", companyName(req, user, chosen));
        info.addProperty("userIcon", str(user, "avatarUrl"));
        JsonObject personal = obj(obj(req, "personal"), me(user));
        for (String f : new String[]{"annualLeaveDays", "energyDate", "pendingPayment", "pendingPaymentRemark", "rewardUrl"}) {
            info.addProperty(f, str(personal, f));
        }
        return Reply.ok(info);
    }

    /** The name of the company the position belongs to (its role entry), else the position's. */
    private static String companyName(Request req, JsonObject user, JsonObject position) {
        for (JsonElement r : list(identities(req, user), "roles")) {
            for (JsonElement o : list(r.getAsJsonObject(), "orgList")) {
                if (o.getAsJsonObject() == position) {
                    return str(r.getAsJsonObject(), "organName");
                }
            }
        }
        return str(position, "organName");
    }

    /** The role of the position the user works in now (that of deptId when sent). */
    static String roleOf(Request req, JsonObject user, String deptId) {
        if (deptId != null) {
            for (JsonObject p : positions(req, user)) {
                if (eq(p, "organId", deptId)) {
                    return str(p, "roleId");
                }
            }
        }
        JsonObject cur = currentPosition(req, user);
        return cur == null ? null : str(cur, "roleId");
    }

    // ---- home cards ----

    /**
     * The card rows of the post (a post of its own, by its organisation deptId) or else of its role:
     * [{typeCode, typeName, list:[{menuId, menuCode, menuName, h5Path, list}]}].
     */
    private static JsonArray cardRows(Request req, String deptId, String roleId) {
        String key = deptId != null && obj(req, "homeCards").has(deptId) ? deptId : roleId;
        JsonElement rows = key == null ? null : obj(req, "homeCards").get(key);
        return rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray();
    }

    /** The user's saved settings for this department: rowKey -> {sort, hidden:[menuId]}. */
    private static JsonObject settings(Request req, JsonObject user, String deptId) {
        return obj(obj(req, "cardSettings"), me(user) + "|" + deptId);
    }

    /**
     * The home menu of the position: the role's card rows in the user's order, without the cards
     * the user hid. The first row carries the role id, which the settings screen is opened with.
     */
    private static Reply homeMenu(Request req) {
        JsonObject user = req.requireUser();
        String deptId = req.nonEmpty("orgId");
        if (deptId == null) {
            JsonObject cur = currentPosition(req, user);
            deptId = cur == null ? null : str(cur, "organId");
        }
        String roleId = roleOf(req, user, deptId);
        JsonObject set = settings(req, user, deptId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : cardRows(req, deptId, roleId)) {
            JsonObject row = e.getAsJsonObject();
            JsonObject s = obj(set, rowKey(row, "list"));
            List<String> hidden = strings(s, "hidden");
            JsonObject out = new JsonObject();
            out.addProperty("roleId", roleId);
            out.addProperty("typeCode", str(row, "typeCode"));
            out.addProperty("menuName", str(row, "typeName"));
            JsonArray cards = new JsonArray();
            for (JsonElement c : list(row, "list")) {
                if (!hidden.contains(str(c.getAsJsonObject(), "menuId"))) {
                    JsonObject card = c.getAsJsonObject().deepCopy();
                    card.addProperty("roleId", roleId);
                    cards.add(card);
                }
            }
            out.add("list", cards);
            out.addProperty("sort", s.has("sort") ? s.get("sort").getAsInt() : rows.size() + 1);
            rows.add(out);
        }
        rows.sort(Comparator.comparingInt(r -> r.get("sort").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject r : rows) {
            r.remove("sort");
            data.add(r);
        }
        return Reply.ok(data);
    }

    /** A row's settings key: its type and its least card id (the same in any card order), as a role may have several rows of one type. */
    private static String rowKey(JsonObject row, String cards) {
        String first = null;
        for (JsonElement m : list(row, cards)) {
            String id = str(m.getAsJsonObject(), "menuId");
            first = first == null || (id != null && id.compareTo(first) < 0) ? id : first;
        }
        return first == null ? str(row, "typeCode") : str(row, "typeCode") + "|" + first;
    }

    /** The settings screen: every card row of the role with each card's hidden flag and the row order. */
    private static Reply cardSet(Request req) {
        JsonObject user = req.requireUser();
        String deptId = req.nonEmpty("deptId");
        if (deptId == null) {
            JsonObject cur = currentPosition(req, user);
            deptId = cur == null ? null : str(cur, "organId");
        }
        String roleId = req.nonEmpty("roleId") != null ? req.nonEmpty("roleId") : roleOf(req, user, deptId);
        JsonObject set = settings(req, user, deptId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : cardRows(req, deptId, roleId)) {
            JsonObject row = e.getAsJsonObject();
            JsonObject s = obj(set, rowKey(row, "list"));
            List<String> hidden = strings(s, "hidden");
            JsonObject out = new JsonObject();
            out.addProperty("typeCode", str(row, "typeCode"));
            out.addProperty("typeName", str(row, "typeName"));
            out.addProperty("userId", me(user));
            out.addProperty("roleId", roleId);
            out.addProperty("organId", deptId);
            out.addProperty("sort", s.has("sort") ? s.get("sort").getAsInt() : rows.size() + 1);
            JsonArray menus = new JsonArray();
            for (JsonElement c : list(row, "list")) {
                JsonObject m = new JsonObject();
                m.addProperty("menuId", str(c.getAsJsonObject(), "menuId"));
                m.addProperty("menuName", str(c.getAsJsonObject(), "menuName"));
                m.addProperty("isHidden", hidden.contains(str(c.getAsJsonObject(), "menuId")) ? 1 : 0);
                menus.add(m);
            }
            out.add("menuList", menus);
            rows.add(out);
        }
        rows.sort(Comparator.comparingInt(r -> r.get("sort").getAsInt()));
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return Reply.ok(data);
    }

    /** Saves the row order (sort) and the hidden cards (isHidden 1) the settings screen sends. */
    private static Reply saveCardSet(Request req) {
        JsonObject user = req.requireUser();
        JsonObject body = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        String deptId = str(body, "deptId");
        if (deptId == null) {
            JsonObject cur = currentPosition(req, user);
            deptId = cur == null ? null : str(cur, "organId");
        }
        JsonArray cards = list(body, "cardList");
        if (cards.size() == 0) {
            return Reply.fail("请选择卡片");
        }
        JsonObject set = settings(req, user, deptId);
        for (JsonElement e : cards) {
            JsonObject c = e.getAsJsonObject();
            JsonObject s = new JsonObject();
            s.addProperty("sort", intOf(str(c, "sort"), 0));
            JsonArray hidden = new JsonArray();
            for (JsonElement m : list(c, "menuList")) {
                if (intOf(str(m.getAsJsonObject(), "isHidden"), 0) == 1) {
                    hidden.add(str(m.getAsJsonObject(), "menuId"));
                }
            }
            s.add("hidden", hidden);
            set.add(rowKey(c, "menuList"), s);
        }
        return Reply.ok("保存成功", "保存成功");
    }

    /** The permission notice of this company: authIsUpdate 1 until read with readType 1, the red dot until any read. */
    private static Reply checkAuth(Request req) {
        JsonObject user = req.requireUser();
        JsonObject n = obj(obj(req, "authNotices"), me(user) + "|" + req.nonEmpty("organId"));
        JsonObject out = new JsonObject();
        out.addProperty("authIsUpdate", intOf(str(n, "updated"), 0));
        out.addProperty("isSHowRed", intOf(str(n, "showRed"), 0));
        out.addProperty("message", str(n, "message"));
        out.addProperty("cardNames", str(n, "cardNames"));
        return Reply.ok(out);
    }

    private static Reply setAuthRead(Request req) {
        JsonObject user = req.requireUser();
        JsonObject n = obj(obj(req, "authNotices"), me(user) + "|" + req.nonEmpty("orgId"));
        n.addProperty("showRed", 0);
        if (intParam(req, "readType", 0) == 1) {
            n.addProperty("updated", 0);
        }
        return Reply.ok("操作成功", "ok");
    }

    /**
     * The common services (topMenu) and the panels (middleMenu) of the roles: roleId is one role or
     * several comma-joined (as the app stores them at login), and the answer is the union of their
     * menus (an entry once by its id or path, a panel's nodes once by name).
     */
    private static Reply simpleMenu(Request req) {
        JsonObject user = req.requireUser();
        String roleId = req.nonEmpty("roleId") != null ? req.nonEmpty("roleId") : roleOf(req, user, null);
        JsonObject out = new JsonObject();
        out.add("topMenu", new JsonArray());
        out.add("middleMenu", new JsonArray());
        for (String role : (roleId == null ? "" : roleId).split(",")) {
            JsonElement m = obj(req, "simpleMenus").get(role.trim());
            for (String part : new String[]{"topMenu", "middleMenu"}) {
                JsonElement items = m != null && m.isJsonObject() ? m.getAsJsonObject().get(part) : null;
                for (JsonElement e : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    String key = item.has("id") ? "id" : "path";
                    JsonObject have = first(out.getAsJsonArray(part), key, str(item, key));
                    if (have == null) {
                        out.getAsJsonArray(part).add(item.deepCopy());
                    } else {
                        have.add("nodes", list(have, "nodes"));
                        for (JsonElement n : list(item, "nodes")) {
                            if (first(list(have, "nodes"), "name", str(n.getAsJsonObject(), "name")) == null) {
                                list(have, "nodes").add(n.deepCopy());
                            }
                        }
                    }
                }
            }
        }
        return Reply.ok(out);
    }

    /** Remembers the entry a card shows first (e.g. the chosen project). */
    private static Reply followCard(Request req) {
        JsonObject user = req.requireUser();
        String card = req.nonEmpty("cardId");
        if (card == null || req.nonEmpty("dataId") == null) {
            return Reply.fail("参数错误");
        }
        obj(obj(req, "followedCards"), me(user)).addProperty(card, req.nonEmpty("dataId"));
        return Reply.ok("操作成功", "ok");
    }

    // ---- card data ----

    /**
     * The data of one card (component), for the company organId: {"data": {...}}. Approvals,
     * attendance and schedules come from the user's records, study and sharing from the courses
     * and documents; other cards are computed by the route sets that install them (CARD_DATA).
     */
    private static Reply cardData(Request req) {
        JsonObject user = req.requireUser();
        String component = req.nonEmpty("component");
        if (component == null) {
            return Reply.fail("component不能为空");
        }
        JsonObject data;
        switch (component) {
            case "AP_APPROVAL_PENDING":
                data = approvalCard(req, user);
                break;
            case "TP_ATTENDANCE_CHECK_IN":
                data = new JsonObject();
                data.add("attendanceCheckIn", checkInCard(req, user));
                break;
            case "TP_ATTENDANCE_MANAGEMENT":
                data = new JsonObject();
                data.add("attendance_management", monthCard(req, user));
                break;
            case "TP_SCHEDULE_MANAGEMENT":
                data = scheduleCard(req, user);
                break;
            case "INFO_STUDY_SHARING":
                data = studyCard(req, user);
                break;
            default:
                if (CARD_DATA.containsKey(component)) {
                    data = CARD_DATA.get(component).apply(req, user);
                    break;
                }
                data = new JsonObject();
                break;
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Reply.ok(out);
    }

    /**
     * The approvals waiting for the user: the to-do part's items ("chat" -> "dealtMessages", kind
     * approve, status pending, owner the user), newest first.
     */
    static List<JsonObject> pendingApprovals(Request req, JsonObject user) {
        JsonElement e = req.server.object("chat").get("dealtMessages");
        JsonArray items = e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        List<JsonObject> rows = all(items, m -> eq(m, "kind", "approve") && eq(m, "status", "pending") && eq(m, "owner", me(user)));
        rows.sort(Comparator.comparing((JsonObject a) -> String.valueOf(str(a, "createTime"))).reversed());
        return rows;
    }

    /** The to-do part's name of a person (work number) or of an application (appId). */
    private static String chatName(Request req, String list, String key, String value, String field) {
        JsonElement e = req.server.object("chat").get(list);
        if (e == null && "people".equals(list)) {
            JsonElement organ = req.server.object("chat").get("organ");
            e = organ != null && organ.isJsonObject() ? organ.getAsJsonObject().get("people") : null;
        }
        JsonObject o = e != null && e.isJsonArray() ? first(e.getAsJsonArray(), key, value) : null;
        return o == null ? value : str(o, field);
    }

    private static JsonObject approvalCard(Request req, JsonObject user) {
        List<JsonObject> rows = pendingApprovals(req, user);
        JsonArray records = new JsonArray();
        for (JsonObject m : rows) {
            JsonObject r = new JsonObject();
            r.addProperty("id", str(m, "id"));
            r.addProperty("messageId", str(m, "id"));
            r.addProperty("messageTitle", str(m, "title"));
            r.addProperty("applicationName", chatName(req, "dealtApplications", "appId", str(m, "appId"), "appName"));
            r.addProperty("initiatorUsername", chatName(req, "people", "workNumber", str(m, "sponsor"), "userName"));
            r.addProperty("createTime", str(m, "createTime"));
            r.addProperty("receiveTime", str(m, "createTime"));
            r.addProperty("appUrl", str(m, "appUrl"));
            // quick approval is offered only for items that need no form
            r.addProperty("isApprove", !m.has("quick") || m.get("quick").getAsBoolean() ? 1 : 0);
            r.addProperty("messageStatus", 0);
            records.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", rows.size());
        data.addProperty("todoUrl", str(home(req), "todoUrl"));
        return data;
    }

    /** Today's first and last punch (HH:mm) and the days of this month with a single punch. */
    private static JsonObject checkInCard(Request req, JsonObject user) {
        String day = today();
        List<JsonObject> todays = all(req.server.array("attendanceRecords"), r -> eq(r, "userId", me(user)) && eq(r, "day", day));
        todays.sort(Comparator.comparing(r -> String.valueOf(str(r, "checkInTime"))));
        JsonObject data = new JsonObject();
        if (!todays.isEmpty()) {
            data.addProperty("firstSignTime", hm(str(todays.get(0), "checkInTime")));
            if (todays.size() > 1) {
                data.addProperty("lastSignTime", hm(str(todays.get(todays.size() - 1), "checkInTime")));
            }
        }
        data.addProperty("abnormalDays", String.valueOf(monthDays(req, user)[1]));
        return data;
    }

    private static JsonObject monthCard(Request req, JsonObject user) {
        int[] days = monthDays(req, user);
        JsonObject data = new JsonObject();
        data.addProperty("normalDays", String.valueOf(days[0]));
        data.addProperty("abnormalDays", String.valueOf(days[1]));
        data.addProperty("monthStr", new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date()));
        return data;
    }

    /** {normal, abnormal}: the past days of this month with two punches or more, and with one. */
    private static int[] monthDays(Request req, JsonObject user) {
        String month = today().substring(0, 7);
        String day = today();
        java.util.Map<String, Integer> punches = new java.util.TreeMap<>();
        for (JsonObject r : all(req.server.array("attendanceRecords"), r -> eq(r, "userId", me(user)))) {
            String d = str(r, "day");
            if (d != null && d.startsWith(month) && d.compareTo(day) < 0) {
                punches.merge(d, 1, Integer::sum);
            }
        }
        int normal = 0;
        int abnormal = 0;
        for (int n : punches.values()) {
            if (n >= 2) {
                normal++;
            } else {
                abnormal++;
            }
        }
        return new int[]{normal, abnormal};
    }

    private static String hm(String time) {
        return time != null && time.length() >= 16 ? time.substring(11, 16) : time;
    }

    /** Today's schedules of the user and the count of later ones still to confirm. */
    private static JsonObject scheduleCard(Request req, JsonObject user) {
        String day = today();
        JsonArray list = new JsonArray();
        int future = 0;
        for (JsonObject s : all(arr(req, "schedules"), s -> eq(s, "userId", me(user)))) {
            // a daily schedule (repeat "daily") falls on every day
            String d = "daily".equals(str(s, "repeat")) ? day : str(s, "scheduleDate");
            if (day.equals(d)) {
                JsonObject o = s.deepCopy();
                o.remove("userId");
                o.remove("repeat");
                o.addProperty("scheduleDate", day);
                o.addProperty("isToday", 1);
                list.add(o);
            } else if (d != null && d.compareTo(day) > 0 && intOf(str(s, "confirmed"), 0) == 0) {
                future++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("scheduleList", list);
        data.addProperty("futureConfirmScheduleCount", future);
        // the page of the later schedules still to confirm, which "N 条待确认" opens
        data.addProperty("todoUrl", str(home(req), "scheduleTodoUrl"));
        return data;
    }

    /** The courses (studyInfo) and the document libraries (sharingInfo). */
    static JsonObject studyCard(Request req, JsonObject user) {
        JsonObject courses = obj(req, "courses");
        JsonObject study = new JsonObject();
        JsonArray group = new JsonArray();
        for (JsonElement c : list(courses, "group")) {
            JsonObject o = c.getAsJsonObject().deepCopy();
            o.addProperty("isRead", strings(o, "readBy").contains(me(user)) ? 1 : 0);
            o.remove("readBy");
            group.add(o);
        }
        study.add("groupCourseList", group);
        study.add("companyCourseList", list(courses, "company").deepCopy());
        study.add("promotionMaterialList", list(courses, "promotion").deepCopy());
        JsonObject sharing = new JsonObject();
        JsonArray projects = new JsonArray();
        JsonArray libs = new JsonArray();
        for (JsonObject d : all(arr(req, "docs"), d -> !eq(d, "kind", "news"))) {
            JsonObject o = new JsonObject();
            o.addProperty("docId", str(d, "docId"));
            o.addProperty("name", str(d, "docSubject"));
            o.addProperty("path", str(d, "path"));
            o.addProperty("type", str(d, "type"));
            o.addProperty("url", str(d, "url"));
            (eq(d, "kind", "project") ? projects : libs).add(o);
        }
        sharing.add("projectLibList", projects);
        sharing.add("libList", libs);
        JsonObject data = new JsonObject();
        data.add("studyInfo", study);
        data.add("sharingInfo", sharing);
        return data;
    }

    /**
     * The waiting counts of the user: oaCnt (approvals), yxtCnt (unread group courses),
     * companyDyn (unread company news), messageCnt (unread park messages kept for the home tabs).
     */
    private static Reply counts(Request req) {
        JsonObject user = req.requireUser();
        JsonObject out = new JsonObject();
        int oa = pendingApprovals(req, user).size();
        int yxt = 0;
        for (JsonElement c : list(obj(req, "courses"), "group")) {
            if (!strings(c.getAsJsonObject(), "readBy").contains(me(user))) {
                yxt++;
            }
        }
        int news = all(arr(req, "docs"), d -> eq(d, "kind", "news") && !strings(d, "readBy").contains(me(user))).size();
        int msg = HomeOfficeRoutes.unreadMessages(req, user);
        out.addProperty("oaCnt", oa);
        out.addProperty("myWaitDone", oa);
        out.addProperty("yxtCnt", yxt);
        out.addProperty("companyDyn", news);
        out.addProperty("messageCnt", msg);
        out.addProperty("jdCnt", 0);
        out.addProperty("myCnt", 0);
        out.addProperty("libCnt", 0);
        out.addProperty("totalCnt", oa + msg);
        return Reply.ok(out);
    }

    // ---- company news and documents ----

    private static Reply newsPage(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = all(arr(req, "docs"), d -> eq(d, "kind", "news"));
        rows.sort(Comparator.comparing((JsonObject d) -> String.valueOf(str(d, "docCreateDate"))).reversed());
        int current = Math.max(1, intParam(req, "current", 1));
        int size = Math.max(1, intParam(req, "size", 10));
        JsonArray records = new JsonArray();
        for (JsonElement e : page(rows, current, size, 1)) {
            JsonObject d = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("docId", str(d, "docId"));
            o.addProperty("docSubject", str(d, "docSubject"));
            o.addProperty("docCreateDate", str(d, "docCreateDate"));
            o.addProperty("previewCnt", String.valueOf(list(d, "readBy").size()));
            records.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        out.addProperty("total", rows.size());
        out.addProperty("current", current);
        out.addProperty("size", size);
        return Reply.ok(out);
    }

    /**
     * Whether the job code (loginId) may read the document: yes when the document names no job
     * codes or names this one. A permitted read counts as read by the user.
     */
    private static Reply docPermission(Request req) {
        JsonObject user = req.requireUser();
        JsonObject d = first(arr(req, "docs"), "docId", req.nonEmpty("docId"));
        if (d == null) {
            return envelope(0, true, "文档不存在", new com.google.gson.JsonPrimitive(false));
        }
        List<String> codes = strings(d, "jobCodes");
        boolean ok = codes.isEmpty() || codes.contains(req.nonEmpty("loginId"));
        if (!ok) {
            return envelope(0, true, "您暂无查看该文档的权限", new com.google.gson.JsonPrimitive(false));
        }
        addToList(d, "readBy", me(user));
        return Reply.ok(true);
    }

    static Calendar cal() {
        return Calendar.getInstance(Locale.CHINA);
    }
}
