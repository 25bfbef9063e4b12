/*
 * Stand-in for the app's backend server, which can't be had: the office tab's organisation and
 * people directory (departments, staff, frequent contacts, join requests) and the message
 * centre's groups. State: "home" -> "org" and "contacts" in stubs/backend-data.json, plus the park
 * messages and staff applications kept under "mine"; every answer is computed from them.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;
import static com.sytavel.backend.HomeRoutes.addToList;
import static com.sytavel.backend.HomeRoutes.all;
import static com.sytavel.backend.HomeRoutes.eq;
import static com.sytavel.backend.HomeRoutes.intParam;
import static com.sytavel.backend.HomeRoutes.list;
import static com.sytavel.backend.HomeRoutes.me;
import static com.sytavel.backend.HomeRoutes.obj;
import static com.sytavel.backend.HomeRoutes.removeFromList;

final class HomeOfficeRoutes {

    private HomeOfficeRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "ovu-park/app/search/staffDeptInfo", HomeOfficeRoutes::staffDeptInfo);
        BackendServer.route("GET", "ovu-park/nCov/returnwork/deptTree", HomeOfficeRoutes::deptTree);
        BackendServer.route("POST", "ovu-ums/app/organize/queryDeptAndStaff", HomeOfficeRoutes::deptAndStaff);
        BackendServer.route("POST", "ovu-park/app/search/pageStaff", HomeOfficeRoutes::pageStaff);
        BackendServer.route("POST", "ovu-ums/api/v1/contactUser/list", HomeOfficeRoutes::contacts);
        BackendServer.route("POST", "ovu-ums/api/v1/contactUser/save", req -> contact(req, true));
        BackendServer.route("POST", "ovu-ums/api/v1/contactUser/delete", req -> contact(req, false));
        BackendServer.route("POST", "ovu-base/ovupark/app/CompanyStaffApply/list", req -> joinRequests(req, false));
        BackendServer.route("POST", "ovu-base/ovupark/app/CompanyStaffApply/page", req -> joinRequests(req, true));
        // the message centre
        BackendServer.route("POST", "ovu-park/app/service/msgSerList", HomeOfficeRoutes::messageGroups);
    }

    // ---- the organisation ----

    /** The company whose directory is asked for: enterpriseId sent, else the user's last one. */
    private static String enterprise(Request req, JsonObject user) {
        String e = req.nonEmpty("enterpriseId");
        return e != null ? e : str(user, "lastEnterpriseId");
    }

    private static JsonObject org(Request req, String enterpriseId) {
        return obj(obj(req, "org"), enterpriseId == null ? "" : enterpriseId);
    }

    static List<JsonObject> depts(Request req, String ent) {
        return all(list(org(req, ent), "depts"), d -> true);
    }

    static List<JsonObject> staff(Request req, String ent) {
        return all(list(org(req, ent), "staff"), s -> true);
    }

    /** The department and every department below it. */
    private static List<String> subtree(Request req, String ent, String deptId) {
        List<String> out = new ArrayList<>();
        out.add(deptId);
        for (int i = 0; i < out.size(); i++) {
            String p = out.get(i);
            for (JsonObject d : depts(req, ent)) {
                if (eq(d, "parentId", p)) {
                    out.add(str(d, "deptId"));
                }
            }
        }
        return out;
    }

    private static int staffNum(Request req, String ent, String deptId) {
        List<String> ids = subtree(req, ent, deptId);
        return all(list(org(req, ent), "staff"), s -> ids.contains(str(s, "deptId"))).size();
    }

    /** "公司-部门-子部门": the department's path from the top. */
    private static String fullPath(Request req, String ent, String deptId) {
        List<String> names = new ArrayList<>();
        String cur = deptId;
        for (int guard = 0; cur != null && guard < 20; guard++) {
            JsonObject d = HomeRoutes.first(list(org(req, ent), "depts"), "deptId", cur);
            if (d == null) {
                break;
            }
            names.add(0, str(d, "deptName"));
            cur = str(d, "parentId");
        }
        return String.join("-", names);
    }

    private static JsonObject enterpriseOf(Request req, String ent) {
        return req.server.find("enterprises", "enterpriseId", ent);
    }

    private static List<String> contactIds(Request req, JsonObject user, String ent) {
        return strings(obj(req, "contacts"), me(user) + "|" + ent);
    }

    /** The user's own card in the company directory. */
    private static JsonObject myStaff(Request req, JsonObject user, String ent) {
        return HomeRoutes.first(list(org(req, ent), "staff"), "userId", me(user));
    }

    private static Reply staffDeptInfo(Request req) {
        JsonObject user = req.requireUser();
        String ent = enterprise(req, user);
        JsonObject e = enterpriseOf(req, ent);
        if (e == null) {
            return Reply.fail("您还未加入企业");
        }
        JsonObject out = new JsonObject();
        out.addProperty("enterpriseId", ent);
        out.addProperty("companyName", str(e, "enterpriseName"));
        out.addProperty("logoUrl", str(org(req, ent), "logoUrl"));
        out.addProperty("companyIcon", str(org(req, ent), "logoUrl"));
        JsonArray names = new JsonArray();
        JsonObject mine = myStaff(req, user, ent);
        if (mine != null) {
            names.add(fullPath(req, ent, str(mine, "deptId")));
        }
        out.add("deptNameList", names);
        return Reply.ok(out);
    }

    private static Reply deptTree(Request req) {
        JsonObject user = req.requireUser();
        String ent = enterprise(req, user);
        return Reply.ok(treeUnder(req, ent, null));
    }

    private static JsonArray treeUnder(Request req, String ent, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject d : depts(req, ent)) {
            if (parent == null ? str(d, "parentId") == null : eq(d, "parentId", parent)) {
                JsonObject o = new JsonObject();
                o.addProperty("deptId", str(d, "deptId"));
                o.addProperty("deptName", str(d, "deptName"));
                o.addProperty("staffNum", String.valueOf(staffNum(req, ent, str(d, "deptId"))));
                JsonArray nodes = treeUnder(req, ent, str(d, "deptId"));
                o.addProperty("leaf", nodes.size() == 0);
                o.add("nodes", nodes);
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject staffView(Request req, JsonObject user, String ent, JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(s, "userId"));
        o.addProperty("nickName", str(s, "nickName"));
        o.addProperty("phone", str(s, "phone"));
        o.addProperty("avatarUrl", str(s, "avatarUrl"));
        o.addProperty("jobName", str(s, "jobName"));
        o.addProperty("fullPath", fullPath(req, ent, str(s, "deptId")));
        o.addProperty("deptName", fullPath(req, ent, str(s, "deptId")));
        JsonObject e = enterpriseOf(req, ent);
        o.addProperty("enterpriseName", e == null ? null : str(e, "enterpriseName"));
        o.addProperty("whetherContactUser", contactIds(req, user, ent).contains(str(s, "userId")));
        return o;
    }

    /** The departments directly under deptId ("0" or none: the top) and the people directly in it. */
    private static Reply deptAndStaff(Request req) {
        JsonObject user = req.requireUser();
        String ent = enterprise(req, user);
        String deptId = req.nonEmpty("deptId");
        boolean top = deptId == null || "0".equals(deptId);
        JsonArray deptList = new JsonArray();
        for (JsonObject d : depts(req, ent)) {
            if (top ? str(d, "parentId") == null : eq(d, "parentId", deptId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(d, "deptId"));
                o.addProperty("name", str(d, "deptName"));
                o.addProperty("staffNum", String.valueOf(staffNum(req, ent, str(d, "deptId"))));
                deptList.add(o);
            }
        }
        JsonArray staffList = new JsonArray();
        if (!top) {
            for (JsonObject s : staff(req, ent)) {
                if (eq(s, "deptId", deptId)) {
                    staffList.add(staffView(req, user, ent, s));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("deptList", deptList);
        out.add("staffList", staffList);
        return Reply.ok(out);
    }

    /** The people of the department and those below it (all of the company without deptId), by keyword. */
    private static Reply pageStaff(Request req) {
        JsonObject user = req.requireUser();
        String ent = enterprise(req, user);
        String deptId = req.nonEmpty("deptId");
        String kw = req.nonEmpty("keyword");
        List<String> ids = deptId == null ? null : subtree(req, ent, deptId);
        List<JsonObject> rows = new ArrayList<>();
        JsonObject e = enterpriseOf(req, ent);
        for (JsonObject s : staff(req, ent)) {
            if ((ids == null || ids.contains(str(s, "deptId")))
                    && (kw == null || String.valueOf(str(s, "nickName")).contains(kw) || String.valueOf(str(s, "phone")).contains(kw))) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", str(s, "userId"));
                o.addProperty("userName", str(s, "nickName"));
                o.addProperty("phone", str(s, "phone"));
                o.addProperty("userIcon", str(s, "avatarUrl"));
                o.addProperty("jobCode", str(s, "jobName"));
                o.addProperty("deptId", str(s, "deptId"));
                String path = fullPath(req, ent, str(s, "deptId"));
                o.addProperty("deptName", path);
                o.addProperty("fullPath", path + "-" + str(s, "jobName"));
                o.addProperty("companyName", e == null ? null : str(e, "enterpriseName"));
                o.addProperty("whetherContactUser", contactIds(req, user, ent).contains(str(s, "userId")));
                o.addProperty("dept", false);
                rows.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", HomeRoutes.page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 20), 0));
        out.addProperty("total", rows.size());
        return Reply.ok(out);
    }

    private static Reply contacts(Request req) {
        JsonObject user = req.requireUser();
        String ent = enterprise(req, user);
        JsonArray out = new JsonArray();
        for (String id : contactIds(req, user, ent)) {
            JsonObject s = HomeRoutes.first(list(org(req, ent), "staff"), "userId", id);
            if (s != null) {
                out.add(staffView(req, user, ent, s));
            }
        }
        return Reply.ok(out);
    }

    /** Adds (or removes) a colleague to the user's frequent contacts in this company. */
    private static Reply contact(Request req, boolean add) {
        JsonObject user = req.requireUser();
        String ent = enterprise(req, user);
        String id = req.nonEmpty("contactUserId");
        if (id == null || HomeRoutes.first(list(org(req, ent), "staff"), "userId", id) == null) {
            return Reply.fail("该联系人不存在");
        }
        JsonObject all = obj(req, "contacts");
        String key = me(user) + "|" + ent;
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        if (add) {
            addToList(all, key, id);
        } else {
            removeFromList(all, key, id);
        }
        JsonObject out = new JsonObject();
        out.addProperty("isContact", add);
        return Reply.ok(add ? "已设为常用联系人" : "已取消常用联系人", out);
    }

    /** The company's requests to join (kept by the Mine part under "mine" -> "staffApplies"). */
    private static Reply joinRequests(Request req, boolean paged) {
        req.requireUser();
        String company = req.nonEmpty("companyId");
        String status = req.nonEmpty("approveStatus");
        JsonArray applies = req.server.object("mine").has("staffApplies") && req.server.object("mine").get("staffApplies").isJsonArray()
                ? req.server.object("mine").getAsJsonArray("staffApplies") : new JsonArray();
        JsonArray rows = new JsonArray();
        for (JsonObject a : all(applies, a -> eq(a, "companyId", company) && (status == null || eq(a, "status", status)))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(a, "id"));
            JsonObject u = req.server.find("users", "parkUserId", str(a, "parkUserId"));
            o.addProperty("name", str(a, "name") != null ? str(a, "name") : u == null ? null : str(u, "personName"));
            o.addProperty("facePhoto", str(a, "facePhoto"));
            o.addProperty("updateTime", str(a, "createTime"));
            rows.add(o);
        }
        if (!paged) {
            return Reply.ok(rows);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", rows.size());
        out.add("data", rows);
        return Reply.ok(out);
    }

    // ---- the message centre ----

    private static JsonArray parkMessages(Request req) {
        JsonObject mine = req.server.object("mine");
        return mine.has("messages") && mine.get("messages").isJsonArray() ? mine.getAsJsonArray("messages") : new JsonArray();
    }

    static int unreadMessages(Request req, JsonObject user) {
        String pu = str(user, "parkUserId");
        return all(parkMessages(req), m -> eq(m, "customerUserId", pu) && !eq(m, "readStatus", "1")).size();
    }

    /**
     * One row per kind of the user's park messages: its name, latest message and time, and the
     * unread count; appServiceUrl is the kind the message list is opened with.
     */
    private static Reply messageGroups(Request req) {
        JsonObject user = req.requireUser();
        String pu = str(user, "parkUserId");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonObject names = obj(req, "messageKinds");
        List<JsonObject> msgs = all(parkMessages(req), m -> eq(m, "customerUserId", pu));
        msgs.sort((a, b) -> String.valueOf(str(b, "time")).compareTo(String.valueOf(str(a, "time"))));
        for (JsonObject m : msgs) {
            String type = str(m, "type");
            JsonObject g = groups.get(type);
            if (g == null) {
                g = new JsonObject();
                JsonObject kind = obj(names, type);
                g.addProperty("appServiceUrl", type);
                g.addProperty("msgType", type);
                g.addProperty("serviceName", str(kind, "name") != null ? str(kind, "name") : str(m, "theme"));
                g.addProperty("appLogoUrl", str(kind, "icon"));
                g.addProperty("msg", str(m, "title"));
                g.addProperty("msgTime", str(m, "time"));
                g.addProperty("msgNum", 0);
                groups.put(type, g);
            }
            if (!eq(m, "readStatus", "1")) {
                g.addProperty("msgNum", g.get("msgNum").getAsInt() + 1);
            }
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return Reply.ok(out);
    }
}
