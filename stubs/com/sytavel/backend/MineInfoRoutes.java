/*
 * Stand-in for the app's backend server, which can't be had: the Mine tab's (pagemine) messages,
 * news and global search, repairs (reporting one and my repairs, on the park's structure in
 * "services.structure"), and the mobile house inspection (issues by type, rectification, the
 * finished inspection). State: "mine" in stubs/backend-data.json; see MineRoutes for the helpers.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;
import static com.sytavel.backend.MineRoutes.all;
import static com.sytavel.backend.MineRoutes.arr;
import static com.sytavel.backend.MineRoutes.eq;
import static com.sytavel.backend.MineRoutes.first;
import static com.sytavel.backend.MineRoutes.newId;
import static com.sytavel.backend.MineRoutes.now;
import static com.sytavel.backend.MineRoutes.page;
import static com.sytavel.backend.MineRoutes.pageOf;
import static com.sytavel.backend.MineRoutes.parkUserId;
import static com.sytavel.backend.MineRoutes.userNamed;

final class MineInfoRoutes {

    private MineInfoRoutes() {
    }

    static void install() {
        // messages and news
        BackendServer.route("POST", "ovu-park/app/parkMessage/messageList", MineInfoRoutes::messages);
        BackendServer.route("POST", "ovu-park/app/parkMessage/getMessageById", MineInfoRoutes::message);
        BackendServer.route("POST", "ovu-park/app/parkMessage/batchReadMessage", req -> batch(req, false));
        BackendServer.route("POST", "ovu-park/app/parkMessage/batchDeleteMessage", req -> batch(req, true));
        BackendServer.route("POST", "ovu-park/app/news/getById", MineInfoRoutes::news);
        // global search
        BackendServer.route("POST", "ovu-park/app/search/compositeSearch3", MineInfoRoutes::search);
        BackendServer.route("POST", "ovu-park/app/search/pageHis", MineInfoRoutes::history);
        BackendServer.route("GET", "ovu-park/app/search/delUserHis", MineInfoRoutes::clearHistory);
        BackendServer.route("POST", "ovu-park/app/search/pagePoint", MineInfoRoutes::suggestions);
        // repairs
        BackendServer.route("POST", "ovu-pcos/ilidao/workunit/getWorkTypeList.do", MineInfoRoutes::workTypes);
        BackendServer.route("GET", "ovu-pcos/api/workunit/getWorkTypeList.do", MineInfoRoutes::workTypeTree);
        BackendServer.route("POST", "ovu-base/system/parkHouse/sperate/getStages", MineInfoRoutes::stages);
        BackendServer.route("POST", "ovu-base/system/parkHouse/sperate/getBuilds", MineInfoRoutes::builds);
        BackendServer.route("POST", "ovu-base/system/parkHouse/sperate/getUnits", MineInfoRoutes::units);
        BackendServer.route("POST", "ovu-base/system/parkHouse/sperate/getGrounds", MineInfoRoutes::grounds);
        BackendServer.route("POST", "ovu-base/system/parkHouse/sperate/getHouses", MineInfoRoutes::houses);
        BackendServer.route("GET", "ovu-pcos/ilidao/workunit/webSiteSave.do", MineInfoRoutes::report);
        BackendServer.route("POST", "ovu-pcos/ilidao/workunit/webSiteList.do", MineInfoRoutes::myRepairs);
        BackendServer.route("POST", "ovu-park/app/workunit/getWorkunitDetial", MineInfoRoutes::repair);
        // house inspection
        BackendServer.route("POST", "ovu-park/app/checkHouse/selectByPage", MineInfoRoutes::inspections);
        BackendServer.route("POST", "ovu-park/app/checkHouse/view", MineInfoRoutes::inspection);
        BackendServer.route("POST", "ovu-park/app/checkHouse/submitIssue", MineInfoRoutes::saveIssue);
        BackendServer.route("POST", "ovu-park/app/checkHouse/delete", MineInfoRoutes::deleteIssue);
        BackendServer.route("POST", "ovu-park/app/checkHouse/submit", MineInfoRoutes::noIssues);
        BackendServer.route("POST", "ovu-park/app/checkHouse/checkFinish", MineInfoRoutes::finish);
    }

    // ---- messages ----

    /** The user's messages (readStatus 0 unread, 1 read), newest first, by type and read state. */
    private static Reply messages(Request req) {
        JsonObject me = userNamed(req, req.nonEmpty("customerUserId"));
        String type = req.nonEmpty("type");
        String read = req.nonEmpty("readStatus");
        List<JsonObject> rows = all(arr(req, "messages"), m -> eq(m, "customerUserId", parkUserId(me))
                && (type == null || eq(m, "type", type)) && (read == null || eq(m, "readStatus", read)));
        rows.sort((a, b) -> String.valueOf(str(b, "time")).compareTo(String.valueOf(str(a, "time"))));
        return Reply.ok(pageOf(req, rows));
    }

    /** One message of the user; reading it marks it read. */
    private static Reply message(Request req) {
        JsonObject me = req.requireUser();
        JsonObject m = first(arr(req, "messages"), "id", req.nonEmpty("id"));
        if (m == null && req.nonEmpty("detailId") != null) {
            m = first(arr(req, "messages"), "detailId", req.nonEmpty("detailId"));
        }
        if (m == null || !eq(m, "customerUserId", parkUserId(me))) {
            return Reply.fail("消息不存在");
        }
        m.addProperty("readStatus", "1");
        return Reply.ok(m.deepCopy());
    }

    /** Marks read (or deletes) the message id, else all the user's messages of the type, else all. */
    private static Reply batch(Request req, boolean delete) {
        JsonObject me = userNamed(req, req.nonEmpty("customerUserId"));
        String id = req.nonEmpty("id");
        String type = req.nonEmpty("type");
        JsonArray a = arr(req, "messages");
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonObject m = a.get(i).getAsJsonObject();
            boolean hit = eq(m, "customerUserId", parkUserId(me)) && (id != null ? eq(m, "id", id) : type == null || eq(m, "type", type));
            if (hit) {
                n++;
                if (delete) {
                    a.remove(i);
                } else {
                    m.addProperty("readStatus", "1");
                }
            }
        }
        if (id != null && n == 0) {
            return Reply.fail("消息不存在");
        }
        return Reply.ok(delete ? "删除成功" : "已全部标为已读", null);
    }

    /** A news article; each view counts. */
    private static Reply news(Request req) {
        JsonObject n = first(arr(req, "news"), "id", req.nonEmpty("id"));
        if (n == null) {
            return Reply.fail("资讯不存在");
        }
        long read = n.has("countRead") ? (long) MineRoutes.num(str(n, "countRead")) : 0;
        n.addProperty("countRead", String.valueOf(read + 1));
        return Reply.ok(n.deepCopy());
    }

    // ---- search ----

    /** The user's services: the menu nodes of the theme that are leaves (a name and a path). */
    private static void services(JsonElement e, String keyword, List<JsonObject> out) {
        if (e == null) {
            return;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                services(x, keyword, out);
            }
            return;
        }
        if (!e.isJsonObject()) {
            return;
        }
        JsonObject n = e.getAsJsonObject();
        if (!n.has("nodes") && !n.has("name")) {
            for (String k : n.keySet()) {
                services(n.get(k), keyword, out);
            }
        } else if (n.has("nodes")) {
            services(n.get("nodes"), keyword, out);
        } else if (str(n, "name") != null && str(n, "name").contains(keyword)) {
            for (JsonObject o : out) {
                if (eq(o, "serviceName", str(n, "name"))) {
                    return;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(n, "id"));
            o.addProperty("serviceName", str(n, "name"));
            o.addProperty("appServiceUrl", str(n, "path"));
            o.addProperty("appH5Url", str(n, "h5Path"));
            o.addProperty("appLogoUrl", str(n, "icon"));
            out.add(o);
        }
    }

    private static JsonObject section(Request req, List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("data", page(req, rows));
        o.addProperty("total", rows.size());
        return o;
    }

    /**
     * Searches services, colleagues, news and OA news for the keyword (searchType narrows it to
     * one of service, staff, group, dealt, oaNews, news) and keeps the keyword in the history.
     */
    private static Reply search(Request req) {
        JsonObject me = req.requireUser();
        String kw = req.nonEmpty("keyword");
        if (kw == null) {
            return Reply.fail("请输入搜索内容");
        }
        String type = req.nonEmpty("searchType");
        // the app sends the kind as a number: 0 all, 1 services, 2 staff, 3 news and groups, 4 to-dos, 5 OA news
        type = type != null && type.matches("[0-5]") ? new String[]{null, "service", "staff", "news group", "dealt", "oa"}[Integer.parseInt(type)] : type;
        JsonArray hist = history(req, me);
        for (int i = hist.size() - 1; i >= 0; i--) {
            if (kw.equals(hist.get(i).getAsString())) {
                hist.remove(i);
            }
        }
        JsonArray newHistory = new JsonArray();
        newHistory.add(kw);
        newHistory.addAll(hist);
        MineRoutes.obj(req, "searchHistory").add(str(me, "userId"), newHistory);

        JsonObject data = new JsonObject();
        if (type == null || type.toLowerCase().contains("service")) {
            List<JsonObject> rows = new ArrayList<>();
            services(req.server.object("menus"), kw, rows);
            data.add("serviceSearch", section(req, rows));
        }
        if (type == null || type.toLowerCase().contains("staff")) {
            List<JsonObject> rows = new ArrayList<>();
            // the company directory of the user's company (HomeOfficeRoutes), by name or phone
            String ent = str(me, "lastEnterpriseId");
            List<JsonObject> depts = HomeOfficeRoutes.depts(req, ent);
            for (JsonObject s : ent == null ? new ArrayList<JsonObject>() : HomeOfficeRoutes.staff(req, ent)) {
                if (String.valueOf(str(s, "nickName")).contains(kw) || String.valueOf(str(s, "phone")).contains(kw)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userName", str(s, "nickName"));
                    o.addProperty("phone", str(s, "phone"));
                    o.addProperty("userIcon", str(s, "avatarUrl"));
                    o.addProperty("jobCode", str(s, "jobName"));
                    JsonObject d = depts.stream().filter(x -> eq(x, "deptId", str(s, "deptId"))).findFirst().orElse(null);
                    o.addProperty("deptName", d == null ? null : str(d, "deptName"));
                    rows.add(o);
                }
            }
            data.add("staffSearch", section(req, rows));
        }
        if (type == null || type.toLowerCase().contains("news") && !type.toLowerCase().contains("oa")) {
            data.add("newsSearch", section(req, all(arr(req, "news"), n -> String.valueOf(str(n, "title")).contains(kw)
                    || String.valueOf(str(n, "content")).contains(kw))));
        }
        if (type == null || type.toLowerCase().contains("oa")) {
            data.add("oaNewsSearch", section(req, all(arr(req, "oaNews"), n -> String.valueOf(str(n, "docSubject")).contains(kw))));
        }
        JsonObject chat = req.server.object("chat");
        if (type == null || type.toLowerCase().contains("group")) {
            // the IM groups the user is a member of (ChatRoutes' state), by name
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : chat.getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (strings(g, "members").contains("im_" + str(me, "userId")) && String.valueOf(str(g, "groupName")).contains(kw)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(g, "groupId"));
                    o.addProperty("groupName", str(g, "groupName"));
                    o.addProperty("memberNum", String.valueOf(g.getAsJsonArray("members").size()));
                    rows.add(o);
                }
            }
            data.add("group", section(req, rows));
        }
        if (type == null || type.toLowerCase().contains("dealt")) {
            // the user's to-dos still open (pending approvals, unread copies), by title
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : chat.getAsJsonArray("dealtMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (eq(m, "owner", str(me, "userId")) && (eq(m, "status", "pending") || eq(m, "status", "unread"))
                        && String.valueOf(str(m, "title")).contains(kw)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(m, "id"));
                    o.addProperty("messageTitle", str(m, "title"));
                    o.addProperty("createTime", str(m, "createTime"));
                    rows.add(o);
                }
            }
            data.add("dealtSearch", section(req, rows));
        }
        return Reply.ok(data);
    }

    private static JsonArray history(Request req, JsonObject me) {
        JsonObject h = MineRoutes.obj(req, "searchHistory");
        return h.has(str(me, "userId")) ? h.getAsJsonArray(str(me, "userId")) : new JsonArray();
    }

    private static Reply history(Request req) {
        JsonObject me = req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : history(req, me)) {
            JsonObject o = new JsonObject();
            o.addProperty("keyword", e.getAsString());
            rows.add(o);
        }
        return Reply.ok(pageOf(req, rows));
    }

    private static Reply clearHistory(Request req) {
        JsonObject me = req.requireUser();
        MineRoutes.obj(req, "searchHistory").add(str(me, "userId"), new JsonArray());
        return Reply.ok("已清空", null);
    }

    /** Words to complete the keyword with: names of services and titles of news that hold it. */
    private static Reply suggestions(Request req) {
        String kw = req.nonEmpty("keyword");
        Set<String> words = new LinkedHashSet<>();
        if (kw != null) {
            List<JsonObject> services = new ArrayList<>();
            services(req.server.object("menus"), kw, services);
            for (JsonObject s : services) {
                words.add(str(s, "serviceName"));
            }
            for (JsonObject n : all(arr(req, "news"), n -> String.valueOf(str(n, "title")).contains(kw))) {
                words.add(str(n, "title"));
            }
        }
        JsonArray data = new JsonArray();
        for (String w : words) {
            JsonObject o = new JsonObject();
            o.addProperty("keyword", w);
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    // ---- repairs ----

    private static Reply workTypes(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject t : all(arr(req, "workTypes"), t -> true)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(t, "id"));
            o.addProperty("text", str(t, "text"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The work types as a tree (top types with their sub-types). */
    private static Reply workTypeTree(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject t : all(arr(req, "workTypes"), t -> true)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(t, "id"));
            o.addProperty("text", str(t, "text"));
            o.addProperty("WORKTYPE_NO", str(t, "id"));
            o.addProperty("DATA_STATUS", 1);
            JsonArray nodes = new JsonArray();
            if (t.has("nodes")) {
                for (JsonElement n : t.getAsJsonArray("nodes")) {
                    JsonObject c = n.getAsJsonObject().deepCopy();
                    c.addProperty("pid", str(t, "id"));
                    c.addProperty("TOP_ID", str(t, "id"));
                    c.addProperty("DATA_STATUS", 1);
                    c.add("nodes", new JsonArray());
                    nodes.add(c);
                }
            }
            o.add("nodes", nodes);
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static JsonArray structure(Request req, String list) {
        JsonObject s = req.server.object("services");
        JsonObject st = s.has("structure") ? s.getAsJsonObject("structure") : new JsonObject();
        return st.has(list) ? st.getAsJsonArray(list) : new JsonArray();
    }

    private static Reply stages(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject x : all(structure(req, "stages"), x -> eq(x, "parkId", req.nonEmpty("parkId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(x, "id"));
            o.addProperty("stageName", str(x, "stageName"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static Reply builds(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject x : all(structure(req, "builds"), x -> eq(x, "stageId", req.nonEmpty("stageId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(x, "id"));
            o.addProperty("buildName", str(x, "buildName"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The unit names of a building. */
    private static Reply units(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject x : all(structure(req, "units"), x -> eq(x, "buildId", req.nonEmpty("buildId")))) {
            out.add(str(x, "unitName"));
        }
        return Reply.ok(out);
    }

    private static JsonObject unit(Request req, String buildId, String unitName) {
        for (JsonObject x : all(structure(req, "units"), x -> eq(x, "buildId", buildId))) {
            if (eq(x, "unitName", unitName) || eq(x, "id", unitName)) {
                return x;
            }
        }
        return null;
    }

    /** The floor names of a building's unit. */
    private static Reply grounds(Request req) {
        JsonObject u = unit(req, req.nonEmpty("buildId"), req.nonEmpty("unitNo"));
        JsonArray out = new JsonArray();
        if (u != null) {
            for (JsonObject f : all(structure(req, "floors"), f -> eq(f, "unitId", str(u, "id")))) {
                out.add(str(f, "floorName"));
            }
        }
        return Reply.ok(out);
    }

    private static Reply houses(Request req) {
        JsonObject u = unit(req, req.nonEmpty("buildId"), req.nonEmpty("unitNo"));
        String ground = req.nonEmpty("groundNo");
        JsonArray out = new JsonArray();
        if (u != null) {
            for (JsonObject f : all(structure(req, "floors"), f -> eq(f, "unitId", str(u, "id"))
                    && (eq(f, "floorName", ground) || eq(f, "id", ground)))) {
                for (JsonObject h : all(structure(req, "houses"), h -> eq(h, "floorId", str(f, "id")))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(h, "id"));
                    o.addProperty("houseName", str(h, "houseName"));
                    out.add(o);
                }
            }
        }
        return Reply.ok(out);
    }

    private static String nameIn(Request req, String list, String id, String field) {
        JsonObject x = first(structure(req, list), "id", id);
        return x == null ? id : str(x, field);
    }

    /** Reports a repair: a new work unit waiting to be assigned (unitStatus 0). */
    private static Reply report(Request req) {
        JsonObject me = req.requireUser();
        String desc = req.nonEmpty("description");
        JsonObject type = first(arr(req, "workTypes"), "id", req.nonEmpty("workTypeId"));
        if (desc == null) {
            return Reply.fail("请填写报修内容");
        }
        if (type == null) {
            return Reply.fail("请选择报修类型");
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", newId(req, "wu-"));
        w.addProperty("ownerId", req.nonEmpty("ownerId") != null ? req.nonEmpty("ownerId") : str(me, "personId"));
        w.addProperty("parkId", req.nonEmpty("parkId"));
        w.addProperty("workUnitTitle", str(type, "text"));
        w.addProperty("worktunitName", str(type, "text") + "：" + desc);
        w.addProperty("workUnitType", str(type, "text"));
        w.addProperty("description", desc);
        w.addProperty("picture", req.param("reportPicture"));
        w.addProperty("eventType", MineRoutes.intParam(req, "eventType", 5));
        w.addProperty("importantLevel", req.param("importantLevel"));
        String loc = String.join("", nameIn(req, "stages", req.nonEmpty("stageId"), "stageName") == null ? "" : nameIn(req, "stages", req.nonEmpty("stageId"), "stageName"),
                nameIn(req, "builds", req.nonEmpty("buildId"), "buildName") == null ? "" : nameIn(req, "builds", req.nonEmpty("buildId"), "buildName"),
                req.nonEmpty("unitNo") == null ? "" : req.nonEmpty("unitNo"),
                req.nonEmpty("groundNo") == null ? "" : req.nonEmpty("groundNo"),
                nameIn(req, "houses", req.nonEmpty("houseId"), "houseName") == null ? "" : nameIn(req, "houses", req.nonEmpty("houseId"), "houseName"));
        w.addProperty("reportLoc", (loc + " " + (req.nonEmpty("eventAddr") == null ? "" : req.nonEmpty("eventAddr"))).trim());
        w.addProperty("sourcePersonName", str(me, "personName"));
        w.addProperty("unitStatus", 0);
        w.addProperty("createTime", now());
        w.addProperty("workDate", now());
        w.add("evaluates", new JsonArray());
        arr(req, "workUnits").add(w);
        return Reply.ok("发布成功", null);
    }

    private static Reply myRepairs(Request req) {
        JsonObject me = req.requireUser();
        String owner = req.nonEmpty("ownerId") != null ? req.nonEmpty("ownerId") : str(me, "personId");
        String park = req.nonEmpty("parkId");
        List<JsonObject> rows = all(arr(req, "workUnits"), w -> eq(w, "ownerId", owner) && (park == null || eq(w, "parkId", park)));
        rows.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return Reply.ok(pageOf(req, rows));
    }

    private static Reply repair(Request req) {
        JsonObject w = first(arr(req, "workUnits"), "id", req.nonEmpty("id"));
        return w == null ? Reply.fail("工单不存在") : Reply.ok(w.deepCopy());
    }

    // ---- house inspection ----

    private static JsonObject house(Request req, String houseId) {
        return first(arr(req, "inspections"), "houseId", houseId);
    }

    private static List<JsonObject> issues(Request req, String houseId) {
        return all(arr(req, "inspectionIssues"), i -> eq(i, "houseId", houseId) && !"1".equals(str(i, "dataStatus")));
    }

    /** Totals: confirmed issues (status 1 or 2) and those handled (2). */
    private static JsonObject counted(Request req, JsonObject h) {
        JsonObject v = h.deepCopy();
        int total = 0;
        int handled = 0;
        for (JsonObject i : issues(req, str(h, "houseId"))) {
            if (!"0".equals(str(i, "checkStatus"))) {
                total++;
            }
            if ("2".equals(str(i, "checkStatus"))) {
                handled++;
            }
        }
        v.addProperty("totalIssue", total);
        v.addProperty("handledIssue", handled);
        return v;
    }

    private static Reply inspections(Request req) {
        req.requireUser();
        String park = req.nonEmpty("parkId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : all(arr(req, "inspections"), h -> park == null || eq(h, "parkId", park))) {
            JsonObject v = counted(req, h);
            v.addProperty("totalIssue", String.valueOf(v.get("totalIssue").getAsInt()));
            v.addProperty("handledIssue", String.valueOf(v.get("handledIssue").getAsInt()));
            rows.add(v);
        }
        return Reply.ok(pageOf(req, rows));
    }

    /** A house's inspection with its issues grouped by type (every type listed). */
    private static Reply inspection(Request req) {
        JsonObject h = house(req, req.nonEmpty("houseId"));
        if (h == null) {
            return Reply.fail("房屋不存在");
        }
        JsonObject v = counted(req, h);
        JsonArray maps = new JsonArray();
        List<String> types = new ArrayList<>();
        for (JsonElement t : arr(req, "inspectionIssueTypes")) {
            types.add(t.getAsString());
        }
        for (JsonObject i : issues(req, str(h, "houseId"))) {
            if (!types.contains(str(i, "issueType"))) {
                types.add(str(i, "issueType"));
            }
        }
        for (String t : types) {
            JsonObject m = new JsonObject();
            m.addProperty("typeName", t);
            JsonArray list = new JsonArray();
            for (JsonObject i : issues(req, str(h, "houseId"))) {
                if (eq(i, "issueType", t)) {
                    list.add(i.deepCopy());
                }
            }
            m.add("issues", list);
            maps.add(m);
        }
        v.add("checkMaps", maps);
        return Reply.ok(v);
    }

    /** Saves (checkStatus 0) or confirms (1) an issue; a confirmed issue puts the house under rectification. */
    private static Reply saveIssue(Request req) {
        JsonObject me = req.requireUser();
        JsonObject h = house(req, req.nonEmpty("houseId"));
        if (h == null) {
            return Reply.fail("房屋不存在");
        }
        if ("2".equals(str(h, "checkStatus"))) {
            return Reply.fail("该房屋已验收完成");
        }
        if (req.nonEmpty("issueDesc") == null) {
            return Reply.fail("请填写问题描述");
        }
        String status = "1".equals(req.nonEmpty("checkStatus")) ? "1" : "0";
        JsonObject i = req.nonEmpty("id") == null ? null : first(arr(req, "inspectionIssues"), "id", req.nonEmpty("id"));
        if (i == null) {
            i = new JsonObject();
            i.addProperty("id", newId(req, "iss-"));
            i.addProperty("houseId", str(h, "houseId"));
            i.addProperty("parkId", str(h, "parkId"));
            i.addProperty("creatorId", parkUserId(me));
            i.addProperty("creatorName", str(me, "personName"));
            i.addProperty("createTime", System.currentTimeMillis());
            i.addProperty("dataStatus", "0");
            arr(req, "inspectionIssues").add(i);
        } else if ("2".equals(str(i, "checkStatus"))) {
            return Reply.fail("该问题已处理");
        }
        i.addProperty("issueType", req.nonEmpty("issueType"));
        i.addProperty("issueDesc", req.nonEmpty("issueDesc"));
        i.addProperty("issueImg", req.param("issueImg"));
        i.addProperty("checkStatus", status);
        i.addProperty("updateTime", now());
        if ("1".equals(status) && !"1".equals(str(h, "checkStatus"))) {
            h.addProperty("checkStatus", "1");
            h.addProperty("checkStartTime", System.currentTimeMillis());
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(i, "id"));
        return Reply.ok("1".equals(status) ? "提交成功" : "保存成功", data);
    }

    private static Reply deleteIssue(Request req) {
        req.requireUser();
        JsonObject i = first(arr(req, "inspectionIssues"), "id", req.nonEmpty("id"));
        if (i == null) {
            return Reply.fail("问题不存在");
        }
        if ("2".equals(str(i, "checkStatus"))) {
            return Reply.fail("已处理的问题不能删除");
        }
        i.addProperty("dataStatus", "1");
        return Reply.ok("删除成功", null);
    }

    /** A house found without issues: its inspection is finished at once. */
    private static Reply noIssues(Request req) {
        req.requireUser();
        JsonObject h = house(req, req.nonEmpty("houseId"));
        if (h == null) {
            return Reply.fail("房屋不存在");
        }
        for (JsonObject i : issues(req, str(h, "houseId"))) {
            if (!"0".equals(str(i, "checkStatus"))) {
                return Reply.fail("该房屋已登记问题");
            }
        }
        long t = System.currentTimeMillis();
        h.addProperty("checkStatus", "2");
        h.addProperty("checkStartTime", t);
        h.addProperty("checkEndTime", t);
        return Reply.ok("验房完成", null);
    }

    /** Finishes an inspection whose issues are all handled. */
    private static Reply finish(Request req) {
        req.requireUser();
        JsonObject h = first(arr(req, "inspections"), "id", req.nonEmpty("id"));
        if (h == null) {
            return Reply.fail("验房记录不存在");
        }
        for (JsonObject i : issues(req, str(h, "houseId"))) {
            if ("1".equals(str(i, "checkStatus"))) {
                return Reply.fail("还有未处理完成的问题");
            }
        }
        h.addProperty("checkStatus", "2");
        h.addProperty("checkEndTime", System.currentTimeMillis());
        return Reply.ok("已验收", null);
    }
}
