/*
 * Stand-in for the app's backend server, which can't be had: the to-do, approval, workbench and
 * chat paths (ovu-im organisation directory and groups, ovu-dealt to-dos, approvals and
 * notifications, the workbench menus, click points and chat reports; the dashboard's cards in
 * ChatDashboardRoutes). Their data sits under "chat"
 * in the data file. These services answer code 200 on success, as the app checks. The IM server's
 * side of each group is kept in step through the IM replacement (EMGroupManager.serverUpdateGroup),
 * as the real backend does through the IM server.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;

final class ChatRoutes {

    /** The success code of these services. */
    static final int CODE_OK = 200;
    static final int CODE_FAIL = 500;

    private ChatRoutes() {
    }

    static void install() {
        // organisation directory
        BackendServer.route("POST", "ovu-im/organ/record/users", ChatRoutes::organ);
        BackendServer.route("GET", "ovu-im/organ/record/check/change", ChatRoutes::organChanged);
        BackendServer.route("GET", "ovu-im/user/im/search", ChatRoutes::searchUser);
        BackendServer.route("GET", "ovu-im/v2/chat/group/userInfo", req -> userInfo(req, false, false));
        BackendServer.route("GET", "ovu-im/v2/chat/group/userInfo/phone", req -> userInfo(req, true, false));
        BackendServer.route("GET", "ovu-im/v2/chat/group/userInfo/personnelInfo", req -> userInfo(req, false, true));
        BackendServer.route("POST", "ovu-im/v2/chat/group/v2/userInfos", ChatRoutes::userNames);
        BackendServer.route("GET", "ovu-im/organ/record/query/resigned/personnel/permission", ChatRoutes::leaverPermission);
        BackendServer.route("GET", "ovu-im/advanced/rules/ruleType/list", ChatRoutes::ruleTypes);
        // groups
        BackendServer.route("POST", "ovu-im/v2/chat/group/create", ChatRoutes::createGroup);
        BackendServer.route("POST", "ovu-im/v2/whiteList/api/session/createSimpleGroup", ChatRoutes::createSimpleGroup);
        BackendServer.route("POST", "ovu-im/v2/chat/group/inviteMember", ChatRoutes::inviteMember);
        BackendServer.route("POST", "ovu-im/v2/chat/group/joinList", ChatRoutes::joinList);
        BackendServer.route("POST", "ovu-im/v2/chat/group/disposeJoin", ChatRoutes::disposeJoin);
        BackendServer.route("POST", "ovu-im/v2/chat/group/memberList", ChatRoutes::memberList);
        BackendServer.route("GET", "ovu-im/v2/chat/group/myList", ChatRoutes::myList);
        BackendServer.route("POST", "ovu-im/v2/chat/group/edit", ChatRoutes::editGroup);
        BackendServer.route("GET", "ovu-im/v2/chat/group/disband", ChatRoutes::disband);
        BackendServer.route("GET", "ovu-im/v2/chat/group/quit", ChatRoutes::quit);
        BackendServer.route("POST", "ovu-im/v2/chat/group/onTop", ChatRoutes::onTop);
        BackendServer.route("POST", "ovu-im/v2/chat/group/groupManagement", ChatRoutes::groupManagement);
        BackendServer.route("POST", "ovu-im/v2/chat/group/removeGroupMember", ChatRoutes::removeGroupMember);
        BackendServer.route("POST", "ovu-im/v2/chat/group/transferGroupOwner", ChatRoutes::transferGroupOwner);
        BackendServer.route("POST", "report-miandata/app/im/report/add", ChatRoutes::report);
        // to-do modules, approvals and notifications
        BackendServer.route("POST", "ovu-dealt/sys/message/group/list", ChatRoutes::todoGroups);
        BackendServer.route("POST", "ovu-dealt/app/message/countOwnerMessageNew", ChatRoutes::countOwnerMessage);
        BackendServer.route("POST", "ovu-dealt/app/message/countOwnerNotificationNew", ChatRoutes::countOwnerNotification);
        BackendServer.route("POST", "ovu-dealt/app/message/dealtApplication", ChatRoutes::dealtApplication);
        BackendServer.route("POST", "ovu-dealt/app/message/dealt/listDealt", ChatRoutes::dealtIds);
        BackendServer.route("POST", "ovu-dealt/app/message/dealt/page", ChatRoutes::dealtPage);
        BackendServer.route("POST", "ovu-dealt/app/message/approveDealtMessage", ChatRoutes::approve);
        // RequestService's path for this call ends in a space, which OkHttp trims before sending.
        BackendServer.route("POST", "ovu-dealt/app/message/approveDealtMessageBatch", ChatRoutes::approveBatch);
        BackendServer.route("POST", "ovu-dealt/app/message/dealt/duplicateOne", ChatRoutes::readCopy);
        BackendServer.route("POST", "ovu-dealt/app/message/dealt/duplicateBatch", ChatRoutes::readCopyBatch);
        BackendServer.route("POST", "ovu-dealt/app/message/infoDealtMessageNew", ChatRoutes::dealtInfo);
        BackendServer.route("POST", "ovu-dealt/app/message/getOwnerNotificationPage", ChatRoutes::notificationPage);
        BackendServer.route("POST", "ovu-dealt/app/message/getNotificationById", ChatRoutes::notificationById);
        BackendServer.route("POST", "ovu-dealt/app/message/groupUrlNew", ChatRoutes::dealtInfoUrl);
        // workbench and home menus, click points
        BackendServer.route("POST", "ovu-ums/app/menu/queryModule", ChatRoutes::queryModule);
        BackendServer.route("POST", "park-ums/app/queryCommonlyAndRecentlyUsedMenu", ChatRoutes::commonMenus);
        BackendServer.route("POST", "ovu-ums/app/menu/saveCommonlyAndRecentlyUsedMenu", ChatRoutes::saveCommonMenus);
        BackendServer.route("POST", "ovu-ums/app/menu/queryRecentlyUsedMenu", ChatRoutes::recentMenus);
        BackendServer.route("POST", "ovu-ums/app/menu/saveRecentlyUsedMenu", ChatRoutes::saveRecentMenus);
        BackendServer.route("POST", "ovu-ums/app/menu/querySimpleMenuV2", ChatRoutes::simpleMenu);
        BackendServer.route("POST", "report-miandata/whiteList/point", ChatRoutes::point);
        // the group dashboard's cards
        ChatDashboardRoutes.install();
    }

    // ------------------------------------------------------------------ replies and data

    static Reply ok(Object data) {
        return ok("操作成功", data);
    }

    static Reply ok(String msg, Object data) {
        JsonObject o = envelope(CODE_OK, msg, true);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : BackendServer.GSON.toJsonTree(data));
        }
        return Reply.json(o);
    }

    static Reply fail(String msg) {
        return Reply.json(envelope(CODE_FAIL, msg, false));
    }

    private static JsonObject envelope(int code, String msg, boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("success", success);
        return o;
    }

    private static JsonObject chat(Request req) {
        return req.server.object("chat");
    }

    private static JsonArray list(Request req, String name) {
        JsonObject chat = chat(req);
        JsonElement e = chat.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            chat.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    private static JsonObject map(Request req, String name) {
        JsonObject chat = chat(req);
        JsonElement e = chat.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            chat.add(name, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** The user's work number, which is also his IM user name. */
    static String workNumber(JsonObject user) {
        String wn = str(user, "workNumber");
        return wn != null ? wn : "im_" + str(user, "userId");
    }

    private static String me(Request req) {
        return workNumber(req.requireUser());
    }

    private static String newId(Request req, String prefix) {
        return prefix + req.server.newToken().substring(0, 15);
    }

    private static int intParam(Request req, String name, int def) {
        String v = req.nonEmpty(name);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject body(Request req) {
        return req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static JsonArray jsonArray(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    // ------------------------------------------------------------------ organisation directory

    private static JsonObject organData(Request req) {
        return map(req, "organ");
    }

    private static JsonObject person(Request req, String workNumber) {
        for (JsonElement e : organData(req).getAsJsonArray("people")) {
            if (workNumber != null && workNumber.equals(str(e.getAsJsonObject(), "workNumber"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every unit of the tree, with its path of names from the root, joined by "_" as the app splits them. */
    private static void units(JsonObject node, String path, Map<JsonObject, String> into) {
        String full = path.isEmpty() ? str(node, "organName") : path + "_" + str(node, "organName");
        into.put(node, full);
        if (node.has("children")) {
            for (JsonElement c : node.getAsJsonArray("children")) {
                units(c.getAsJsonObject(), full, into);
            }
        }
    }

    private static Map<JsonObject, String> allUnits(Request req) {
        Map<JsonObject, String> units = new LinkedHashMap<>();
        units(organData(req).getAsJsonObject("root"), "", units);
        return units;
    }

    /** The unit a person belongs to, or null. */
    private static JsonObject unitOf(Request req, String workNumber) {
        for (JsonObject u : allUnits(req).keySet()) {
            if (strings(u, "users").contains(workNumber)) {
                return u;
            }
        }
        return null;
    }

    /** The path of the unit a person belongs to, joined as units joins it; "" if none. */
    static String organLongName(Request req, String workNumber) {
        JsonObject unit = unitOf(req, workNumber);
        return unit == null ? "" : allUnits(req).get(unit);
    }

    /** A person as UserInfo; with phone only when asked. */
    private static JsonObject userInfo(Request req, JsonObject person, boolean withPhone) {
        String wn = str(person, "workNumber");
        JsonObject o = new JsonObject();
        o.addProperty("workNumber", wn);
        o.addProperty("userName", str(person, "userName"));
        o.addProperty("userIcon", str(person, "userIcon"));
        o.addProperty("sex", person.has("sex") ? person.get("sex").getAsInt() : 0);
        JsonObject unit = unitOf(req, wn);
        if (unit != null) {
            o.addProperty("organId", str(unit, "id"));
            o.addProperty("organLongName", allUnits(req).get(unit));
        }
        if (withPhone) {
            o.addProperty("phone", str(person, "phone"));
        }
        List<String> protect = strings(organData(req), "protect");
        o.addProperty("isProtect", protect.contains(wn));
        // one may chat with and call anyone in the directory but a protected person and oneself
        o.addProperty("canOperate", !protect.contains(wn) && !wn.equals(me(req)));
        return o;
    }

    private static List<String> usersUnder(JsonObject unit) {
        List<String> out = new ArrayList<>(strings(unit, "users"));
        if (unit.has("children")) {
            for (JsonElement c : unit.getAsJsonArray("children")) {
                out.addAll(usersUnder(c.getAsJsonObject()));
            }
        }
        return out;
    }

    /** A unit as Organ: its people (userList), leavers (leaveUserList), counts and sub-units. */
    private static JsonObject organ(Request req, JsonObject unit, String parentId, String fullName) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(unit, "id"));
        o.addProperty("organName", str(unit, "organName"));
        o.addProperty("fullName", fullName);
        o.addProperty("parentId", parentId);
        o.addProperty("organLevel", str(unit, "organLevel"));
        JsonArray users = new JsonArray();
        for (String wn : strings(unit, "users")) {
            JsonObject p = person(req, wn);
            if (p != null) {
                users.add(userInfo(req, p, false));
            }
        }
        o.add("userList", users);
        JsonArray leavers = new JsonArray();
        for (String wn : strings(unit, "leavers")) {
            JsonObject p = person(req, wn);
            if (p != null) {
                leavers.add(userInfo(req, p, false));
            }
        }
        o.add("leaveUserList", leavers);
        o.addProperty("userCount", users.size());
        o.addProperty("userCountAll", usersUnder(unit).size());
        JsonArray children = new JsonArray();
        if (unit.has("children")) {
            for (JsonElement c : unit.getAsJsonArray("children")) {
                JsonObject child = c.getAsJsonObject();
                children.add(organ(req, child, str(unit, "id"), fullName + "_" + str(child, "organName")));
            }
        }
        o.add("children", children);
        return o;
    }

    /** The tree from the unit organId names (the whole tree without one), with the tree's version. */
    private static Reply organ(Request req) {
        req.requireUser();
        String organId = req.nonEmpty("organId");
        for (Map.Entry<JsonObject, String> e : allUnits(req).entrySet()) {
            if (organId == null ? e.getKey() == organData(req).getAsJsonObject("root") : organId.equals(str(e.getKey(), "id"))) {
                JsonObject o = organ(req, e.getKey(), null, e.getValue());
                o.addProperty("versionNum", str(organData(req), "versionNum"));
                return ok(o);
            }
        }
        return fail("组织不存在");
    }

    /** Whether the tree changed since the version the app holds. */
    private static Reply organChanged(Request req) {
        req.requireUser();
        return ok(!String.valueOf(str(organData(req), "versionNum")).equals(req.nonEmpty("versionNum")));
    }

    private static Reply searchUser(Request req) {
        req.requireUser();
        String name = req.nonEmpty("name");
        JsonArray out = new JsonArray();
        for (JsonElement e : organData(req).getAsJsonArray("people")) {
            JsonObject p = e.getAsJsonObject();
            if (name != null && String.valueOf(str(p, "userName")).contains(name) && unitOf(req, str(p, "workNumber")) != null) {
                out.add(userInfo(req, p, false));
            }
        }
        return ok(out);
    }

    private static Reply userInfo(Request req, boolean withPhone, boolean personnel) {
        req.requireUser();
        JsonObject p = person(req, req.nonEmpty("userId"));
        if (p == null) {
            return fail("用户不存在");
        }
        JsonObject o = userInfo(req, p, withPhone);
        if (personnel) {
            String url = str(organData(req), "personnelInfoUrl");
            o.addProperty("personnelInfo", url != null);
            o.addProperty("personnelInfoUrl", url == null ? null : url + str(p, "workNumber"));
        }
        return ok(o);
    }

    /** The names of the people asked for, by work number. */
    private static Reply userNames(Request req) {
        req.requireUser();
        JsonObject out = new JsonObject();
        JsonElement ids = body(req).get("ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject p = person(req, id.getAsString());
                if (p != null) {
                    out.addProperty(id.getAsString(), str(p, "userName"));
                }
            }
        }
        return ok(out);
    }

    private static Reply leaverPermission(Request req) {
        req.requireUser();
        return ok(organData(req).getAsJsonObject("leaverPermission").deepCopy());
    }

    private static Reply ruleTypes(Request req) {
        req.requireUser();
        JsonObject out = new JsonObject();
        for (String kind : new String[]{"whitelist", "protect"}) {
            JsonArray a = new JsonArray();
            for (String wn : strings(organData(req), kind)) {
                JsonObject o = new JsonObject();
                o.addProperty("workNumber", wn);
                a.add(o);
            }
            out.add(kind, a);
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ groups

    private static JsonObject group(Request req, String groupId) {
        for (JsonElement e : list(req, "groups")) {
            if (groupId != null && groupId.equals(str(e.getAsJsonObject(), "groupId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isManager(JsonObject group, String wn) {
        return wn.equals(str(group, "owner")) || strings(group, "admins").contains(wn);
    }

    /** The IM server's copy of the group follows the backend's. */
    private static void syncIm(JsonObject group) {
        try {
            EMClient.getInstance().groupManager().serverUpdateGroup(str(group, "groupId"), str(group, "groupName"),
                    str(group, "description"), str(group, "owner"), strings(group, "admins"), strings(group, "members"));
        } catch (RuntimeException noIm) {
            // The backend runs without the app (alone, outside Android): there is no IM server to follow.
            System.err.println("backend stand-in: IM group not updated: " + noIm);
        }
    }

    private static void addMembers(JsonObject group, List<String> workNumbers) {
        List<String> members = strings(group, "members");
        for (String wn : workNumbers) {
            if (!members.contains(wn)) {
                members.add(wn);
            }
        }
        group.add("members", jsonArray(members));
    }

    private static void removeMember(JsonObject group, String wn) {
        List<String> members = strings(group, "members");
        members.remove(wn);
        group.add("members", jsonArray(members));
        List<String> admins = strings(group, "admins");
        admins.remove(wn);
        group.add("admins", jsonArray(admins));
    }

    private static JsonObject newGroup(Request req, String name, String description, String owner) {
        JsonObject g = new JsonObject();
        g.addProperty("groupId", newId(req, "g"));
        g.addProperty("groupName", name);
        g.addProperty("description", description == null || description.isEmpty() ? "nothing left here" : description);
        g.addProperty("owner", owner);
        g.add("admins", new JsonArray());
        g.add("members", jsonArray(Collections.singletonList(owner)));
        g.addProperty("createTime", System.currentTimeMillis());
        g.add("tops", new JsonObject());
        list(req, "groups").add(g);
        return g;
    }

    private static JsonObject groupId(JsonObject group) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", str(group, "groupId"));
        return o;
    }

    /** A group of the user, with only its owner as member until members are invited. */
    private static Reply createGroup(Request req) {
        String me = me(req);
        String name = req.nonEmpty("groupName");
        if (name == null) {
            return fail("请输入群名称");
        }
        JsonObject g = newGroup(req, name, req.nonEmpty("description"), me);
        syncIm(g);
        return ok(groupId(g));
    }

    /** A business group with the given people as members at once (owner: the user, else the first). */
    private static Reply createSimpleGroup(Request req) {
        List<String> people = strings(body(req), "workNumbers");
        JsonObject user = req.user();
        String owner = user != null ? workNumber(user) : people.isEmpty() ? null : people.get(0);
        if (owner == null || req.nonEmpty("groupName") == null) {
            return fail("缺少群名称或成员");
        }
        JsonObject g = newGroup(req, req.nonEmpty("groupName"), null, owner);
        addMembers(g, people);
        syncIm(g);
        return ok(groupId(g));
    }

    /** People (type 0) are invited and join when they agree; units (type 1) join with everyone in them. */
    private static Reply inviteMember(Request req) {
        String me = me(req);
        JsonObject g = group(req, req.nonEmpty("groupId"));
        if (g == null) {
            return fail("群组不存在");
        }
        if (!strings(g, "members").contains(me)) {
            return fail("您不在该群组中");
        }
        JsonElement selected = body(req).get("selectMembers");
        int invited = 0;
        List<String> joined = new ArrayList<>();
        if (selected != null && selected.isJsonArray()) {
            for (JsonElement e : selected.getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                if ("1".equals(str(m, "type"))) {
                    for (JsonObject unit : allUnits(req).keySet()) {
                        if (String.valueOf(str(unit, "id")).equals(str(m, "organId"))) {
                            joined.addAll(usersUnder(unit));
                        }
                    }
                } else {
                    String wn = str(m, "userId");
                    if (wn == null || strings(g, "members").contains(wn) || pendingJoin(req, g, wn) != null) {
                        continue;
                    }
                    JsonObject join = new JsonObject();
                    join.addProperty("groupId", str(g, "groupId"));
                    join.addProperty("invitee", wn);
                    join.addProperty("inviter", me);
                    join.addProperty("status", 0);
                    join.addProperty("createTime", System.currentTimeMillis());
                    list(req, "groupJoins").add(join);
                    invited++;
                }
            }
        }
        addMembers(g, joined);
        syncIm(g);
        return ok("已邀请" + invited + "人，" + joined.size() + "人已入群", null);
    }

    private static JsonObject pendingJoin(Request req, JsonObject group, String wn) {
        for (JsonElement e : list(req, "groupJoins")) {
            JsonObject j = e.getAsJsonObject();
            if (wn.equals(str(j, "invitee")) && String.valueOf(str(group, "groupId")).equals(str(j, "groupId"))
                    && "0".equals(str(j, "status"))) {
                return j;
            }
        }
        return null;
    }

    private static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** The invitations to the user, newest first; status -1 when the group is gone. */
    private static Reply joinList(Request req) {
        String me = me(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : list(req, "groupJoins")) {
            if (me.equals(str(e.getAsJsonObject(), "invitee"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray records = new JsonArray();
        for (JsonObject j : mine) {
            JsonObject g = group(req, str(j, "groupId"));
            JsonObject inviter = person(req, str(j, "inviter"));
            JsonObject o = new JsonObject();
            o.addProperty("groupId", str(j, "groupId"));
            o.addProperty("groupName", g != null ? str(g, "groupName") : str(j, "groupName"));
            o.addProperty("status", g == null ? -1 : j.get("status").getAsInt());
            o.addProperty("createName", inviter != null ? str(inviter, "userName") : str(j, "inviter"));
            o.addProperty("userIcon", inviter != null ? str(inviter, "userIcon") : null);
            o.addProperty("createTime", formatTime(j.get("createTime").getAsLong()));
            records.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return ok(data);
    }

    /** Agrees (1, the user joins) or refuses (2) the invitation to the group joinId names. */
    private static Reply disposeJoin(Request req) {
        String me = me(req);
        JsonObject g = group(req, req.nonEmpty("joinId"));
        int status = intParam(req, "status", 0);
        if (g == null) {
            return fail("该群已解散");
        }
        JsonObject join = pendingJoin(req, g, me);
        if (join == null || (status != 1 && status != 2)) {
            return fail("邀请不存在或已处理");
        }
        join.addProperty("status", status);
        if (status == 1) {
            addMembers(g, Collections.singletonList(me));
            syncIm(g);
            return ok("已加入群组", null);
        }
        return ok("已拒绝", null);
    }

    /** 2 owner, 1 admin, 0 member. */
    private static int userType(JsonObject group, String wn) {
        return wn.equals(str(group, "owner")) ? 2 : strings(group, "admins").contains(wn) ? 1 : 0;
    }

    /**
     * One page of the members; userType -1 all, 1 the admins, 2 the owner, 3 owner and admins;
     * userName filters by name.
     */
    private static Reply memberList(Request req) {
        String me = me(req);
        JsonObject g = group(req, req.nonEmpty("groupId"));
        if (g == null) {
            return fail("群组不存在");
        }
        if (!strings(g, "members").contains(me)) {
            return fail("您不在该群组中");
        }
        syncIm(g);
        int type = intParam(req, "userType", -1);
        String name = req.nonEmpty("userName");
        List<JsonObject> found = new ArrayList<>();
        for (String wn : strings(g, "members")) {
            int t = userType(g, wn);
            if (type == 1 && t != 1 || type == 2 && t != 2 || type == 3 && t == 0) {
                continue;
            }
            JsonObject p = person(req, wn);
            JsonObject info = p != null ? userInfo(req, p, false) : new JsonObject();
            if (p == null) {
                info.addProperty("workNumber", wn);
                info.addProperty("userName", wn);
            }
            if (name != null && !String.valueOf(str(info, "userName")).contains(name)) {
                continue;
            }
            info.addProperty("userType", t);
            info.addProperty("canOperate", isManager(g, me) && t < userType(g, me));
            found.add(info);
        }
        int size = Math.max(1, intParam(req, "pageSize", 10));
        int page = Math.max(1, intParam(req, "pageIndex", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            records.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", found.size());
        data.addProperty("current", page);
        data.addProperty("pages", (found.size() + size - 1) / size);
        return ok(data);
    }

    /**
     * The user's groups as MyGroup: type 0 created, 1 managed, 2 joined. type selects one kind
     * (-1 all), top 1 only the pinned ones, name filters by group name.
     */
    private static Reply myList(Request req) {
        String me = me(req);
        int type = intParam(req, "type", -1);
        boolean onlyTop = intParam(req, "top", 0) == 1;
        String name = req.nonEmpty("name");
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement e : list(req, "groups")) {
            JsonObject g = e.getAsJsonObject();
            if (!strings(g, "members").contains(me)) {
                continue;
            }
            int kind = me.equals(str(g, "owner")) ? 0 : strings(g, "admins").contains(me) ? 1 : 2;
            boolean top = g.has("tops") && g.getAsJsonObject("tops").has(me);
            if (type != -1 && kind != type || onlyTop && !top
                    || name != null && !String.valueOf(str(g, "groupName")).contains(name)) {
                continue;
            }
            syncIm(g);
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "groupId"));
            o.addProperty("type", kind);
            o.addProperty("groupName", str(g, "groupName"));
            o.addProperty("memberNum", String.valueOf(strings(g, "members").size()));
            o.addProperty("createTime", g.get("createTime").getAsLong());
            groups.add(o);
        }
        groups.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject o : groups) {
            o.remove("createTime");
            out.add(o);
        }
        return ok(out);
    }

    /** The owner or an admin renames the group or changes its description. */
    private static Reply editGroup(Request req) {
        String me = me(req);
        JsonObject g = group(req, req.nonEmpty("groupId"));
        if (g == null) {
            return fail("群组不存在");
        }
        if (!isManager(g, me)) {
            return fail("无权限修改");
        }
        if (req.nonEmpty("groupName") != null) {
            g.addProperty("groupName", req.nonEmpty("groupName"));
        }
        if (req.param("description") != null) {
            g.addProperty("description", req.param("description"));
        }
        syncIm(g);
        return ok(groupId(g));
    }

    private static Reply disband(Request req) {
        String me = me(req);
        JsonObject g = group(req, req.nonEmpty("id"));
        if (g == null) {
            return fail("群组不存在");
        }
        if (!me.equals(str(g, "owner"))) {
            return fail("只有群主可以解散群组");
        }
        list(req, "groups").remove(g);
        try {
            EMClient.getInstance().groupManager().serverDestroyGroup(str(g, "groupId"));
        } catch (RuntimeException noIm) {
            System.err.println("backend stand-in: IM group not removed: " + noIm);
        }
        return ok("群组已解散", null);
    }

    private static Reply quit(Request req) {
        String me = me(req);
        JsonObject g = group(req, req.nonEmpty("id"));
        if (g == null) {
            return fail("群组不存在");
        }
        if (me.equals(str(g, "owner"))) {
            return fail("群主不能退出群组，请先转让群主");
        }
        if (!strings(g, "members").contains(me)) {
            return fail("您不在该群组中");
        }
        removeMember(g, me);
        syncIm(g);
        return ok("已退出群组", null);
    }

    /** Pins (top 1) or unpins the group for the user. */
    private static Reply onTop(Request req) {
        String me = me(req);
        JsonObject g = group(req, req.nonEmpty("groupId"));
        if (g == null || !strings(g, "members").contains(me)) {
            return fail("群组不存在");
        }
        if (!g.has("tops")) {
            g.add("tops", new JsonObject());
        }
        boolean top = intParam(req, "top", 0) == 1;
        if (top) {
            g.getAsJsonObject("tops").addProperty(me, System.currentTimeMillis());
        } else {
            g.getAsJsonObject("tops").remove(me);
        }
        return ok(top ? "已置顶" : "已取消置顶", null);
    }

    /** The owner makes a member an admin (type "add") or takes it back ("remove"). */
    private static Reply groupManagement(Request req) {
        String me = me(req);
        JsonObject g = group(req, req.nonEmpty("groupId"));
        String wn = req.nonEmpty("userId");
        if (g == null || wn == null || !strings(g, "members").contains(wn)) {
            return fail("成员不存在");
        }
        if (!me.equals(str(g, "owner"))) {
            return fail("只有群主可以设置管理员");
        }
        List<String> admins = strings(g, "admins");
        if ("add".equals(req.nonEmpty("type"))) {
            if (wn.equals(me) || admins.contains(wn)) {
                return fail("该成员已是群主或管理员");
            }
            admins.add(wn);
        } else if (!admins.remove(wn)) {
            return fail("该成员不是管理员");
        }
        g.add("admins", jsonArray(admins));
        syncIm(g);
        return ok("设置成功", null);
    }

    /** The owner removes anyone but himself; an admin removes plain members. */
    private static Reply removeGroupMember(Request req) {
        String me = me(req);
        JsonObject g = group(req, req.nonEmpty("groupId"));
        String wn = req.nonEmpty("userId");
        if (g == null || wn == null || !strings(g, "members").contains(wn)) {
            return fail("成员不存在");
        }
        if (userType(g, me) <= userType(g, wn)) {
            return fail("无权限移除该成员");
        }
        removeMember(g, wn);
        syncIm(g);
        return ok("已移除", null);
    }

    /** The owner hands the group to a member and stays on as a member. */
    private static Reply transferGroupOwner(Request req) {
        String me = me(req);
        JsonObject g = group(req, req.nonEmpty("groupId"));
        String wn = req.nonEmpty("userId");
        if (g == null || wn == null || !strings(g, "members").contains(wn) || wn.equals(me)) {
            return fail("成员不存在");
        }
        if (!me.equals(str(g, "owner"))) {
            return fail("只有群主可以转让群组");
        }
        g.addProperty("owner", wn);
        List<String> admins = strings(g, "admins");
        admins.remove(wn);
        g.add("admins", jsonArray(admins));
        syncIm(g);
        return ok("转让成功", null);
    }

    /** Keeps a report of a chat or a group. */
    private static Reply report(Request req) {
        String me = me(req);
        JsonObject r = body(req).deepCopy();
        if (str(r, "chatId") == null || str(r, "reportType") == null) {
            return fail("请选择举报类型");
        }
        r.addProperty("reporter", me);
        r.addProperty("createTime", System.currentTimeMillis());
        list(req, "reports").add(r);
        return ok("举报已提交", null);
    }

    // ------------------------------------------------------------------ to-do modules

    private static boolean isRegular(JsonObject todoGroup) {
        return todoGroup.has("regular") && todoGroup.get("regular").getAsBoolean();
    }

    /** The to-do modules: the fixed ones (reguarList) and the others; value -1 all, else one labelType. */
    private static Reply todoGroups(Request req) {
        req.requireUser();
        String value = req.nonEmpty("value") == null ? "-1" : req.nonEmpty("value");
        JsonArray regular = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement e : list(req, "todoGroups")) {
            JsonObject t = e.getAsJsonObject();
            if (!"-1".equals(value) && !value.equals(str(t, "labelType"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "groupName", "groupType", "groupIcon", "router", "h5"}) {
                o.addProperty(f, str(t, f));
            }
            o.addProperty("labelType", t.get("labelType").getAsInt());
            (isRegular(t) ? regular : others).add(o);
        }
        JsonObject data = new JsonObject();
        data.add("reguarList", regular);
        data.add("unReguarList", others);
        return ok(data);
    }

    private static List<JsonObject> dealtOf(Request req, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(req, "dealtMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (userId.equals(str(m, "owner"))) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<JsonObject> notificationsOf(Request req, String userId, String groupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(req, "notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (userId.equals(str(n, "owner")) && (groupId == null || groupId.equals(str(n, "groupId")))) {
                out.add(n);
            }
        }
        out.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTimeLong")), Long.parseLong(str(a, "createTimeLong"))));
        return out;
    }

    private static boolean isRead(JsonObject notification) {
        return notification.has("read") && notification.get("read").getAsBoolean();
    }

    /**
     * Per module: the approval module counts the pending approvals (handleNum the handled ones);
     * the notice-like modules of groupType 2 count unread notices (handleNum the read ones).
     */
    private static Reply countOwnerMessage(Request req) {
        String userId = str(req.requireUser(), "userId");
        JsonArray out = new JsonArray();
        for (JsonElement e : list(req, "todoGroups")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("groupId", str(t, "id"));
            if ("PENDING_APPROVE".equals(str(t, "router"))) {
                JsonObject latest = null;
                int pending = 0;
                int handled = 0;
                for (JsonObject m : dealtOf(req, userId)) {
                    if (!"approve".equals(str(m, "kind"))) {
                        continue;
                    }
                    if ("pending".equals(str(m, "status"))) {
                        pending++;
                        if (latest == null || String.valueOf(str(m, "createTime")).compareTo(str(latest, "createTime")) > 0) {
                            latest = m;
                        }
                    } else {
                        handled++;
                    }
                }
                c.addProperty("num", pending);
                c.addProperty("handleNum", handled);
                c.addProperty("title", latest == null ? "" : str(latest, "title"));
                c.addProperty("time", latest == null ? "" : str(latest, "createTime"));
            } else if ("2".equals(str(t, "groupType"))) {
                List<JsonObject> ns = notificationsOf(req, userId, str(t, "id"));
                int unread = 0;
                for (JsonObject n : ns) {
                    unread += isRead(n) ? 0 : 1;
                }
                c.addProperty("num", unread);
                c.addProperty("handleNum", ns.size() - unread);
                c.addProperty("title", ns.isEmpty() ? "" : str(ns.get(0), "messageTitle"));
                c.addProperty("time", ns.isEmpty() ? "" : formatTime(Long.parseLong(str(ns.get(0), "createTimeLong"))));
            } else {
                continue;
            }
            out.add(c);
        }
        return ok(out);
    }

    /** The notice module (router OVU_NOTIFICATION): unread and read notices, the latest one. */
    private static Reply countOwnerNotification(Request req) {
        String userId = str(req.requireUser(), "userId");
        for (JsonElement e : list(req, "todoGroups")) {
            JsonObject t = e.getAsJsonObject();
            if (!"OVU_NOTIFICATION".equals(str(t, "router"))) {
                continue;
            }
            List<JsonObject> ns = notificationsOf(req, userId, str(t, "id"));
            int unread = 0;
            for (JsonObject n : ns) {
                unread += isRead(n) ? 0 : 1;
            }
            JsonObject c = new JsonObject();
            c.addProperty("groupId", str(t, "id"));
            c.addProperty("noReadCount", unread);
            c.addProperty("readCount", ns.size() - unread);
            c.addProperty("title", ns.isEmpty() ? "" : str(ns.get(0), "messageTitle"));
            c.addProperty("time", ns.isEmpty() ? "" : formatTime(Long.parseLong(str(ns.get(0), "createTimeLong"))));
            return ok(c);
        }
        return fail("没有通知模块");
    }

    // ------------------------------------------------------------------ approvals

    private static String appName(Request req, String appId) {
        for (JsonElement e : list(req, "dealtApplications")) {
            if (String.valueOf(appId).equals(str(e.getAsJsonObject(), "appId"))) {
                return str(e.getAsJsonObject(), "appName");
            }
        }
        return appId;
    }

    /**
     * The items of a list type: 0 pending approvals, 1 all processes (approvals and those the user
     * started), 2 handled approvals, 3 started by the user, 4 unread copies; newest first.
     */
    private static List<JsonObject> dealtItems(Request req, String type, String appIds, String keyWords) {
        JsonObject user = req.requireUser();
        String userId = str(user, "userId");
        String wn = workNumber(user);
        List<String> apps = split(appIds);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(req, "dealtMessages")) {
            JsonObject m = e.getAsJsonObject();
            boolean mine = userId.equals(str(m, "owner"));
            boolean approve = "approve".equals(str(m, "kind"));
            boolean pending = "pending".equals(str(m, "status"));
            boolean started = wn.equals(str(m, "sponsor"));
            boolean take;
            switch (type == null ? "" : type) {
                case "0":
                    take = mine && approve && pending;
                    break;
                case "1":
                    take = mine && approve || started;
                    break;
                case "2":
                    take = mine && approve && !pending;
                    break;
                case "3":
                    take = started;
                    break;
                case "4":
                    take = mine && "copy".equals(str(m, "kind")) && "unread".equals(str(m, "status"));
                    break;
                default:
                    take = false;
            }
            if (!take || !apps.isEmpty() && !apps.contains(str(m, "appId"))
                    || keyWords != null && !keyWords.isEmpty() && !String.valueOf(str(m, "title")).contains(keyWords)) {
                continue;
            }
            out.add(m);
        }
        out.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return out;
    }

    /** The applications of the user's items, as filter options; keyWords filters by name. */
    private static Reply dealtApplication(Request req) {
        String userId = str(req.requireUser(), "userId");
        String keyWords = req.nonEmpty("keyWords");
        List<String> used = new ArrayList<>();
        for (JsonObject m : dealtOf(req, userId)) {
            if (!used.contains(str(m, "appId"))) {
                used.add(str(m, "appId"));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : list(req, "dealtApplications")) {
            JsonObject a = e.getAsJsonObject();
            if (!used.contains(str(a, "appId")) || keyWords != null && !String.valueOf(str(a, "appName")).contains(keyWords)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(a, "appId"));
            o.addProperty("appId", str(a, "appId"));
            o.addProperty("appName", str(a, "appName"));
            out.add(o);
        }
        return ok(out);
    }

    private static Reply dealtIds(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject m : dealtItems(req, req.nonEmpty("appDealtType"), req.nonEmpty("applicationId"), req.nonEmpty("keyWords"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(m, "id"));
            out.add(o);
        }
        return ok(out);
    }

    private static Reply dealtPage(Request req) {
        List<JsonObject> items = dealtItems(req, req.nonEmpty("appDealtType"), req.nonEmpty("applicationId"), req.nonEmpty("keyWords"));
        int size = Math.max(1, intParam(req, "pageSize", 10));
        int page = Math.max(1, intParam(req, "pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            JsonObject m = items.get(i);
            JsonObject sponsor = person(req, str(m, "sponsor"));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(m, "id"));
            o.addProperty("title", str(m, "title"));
            o.addProperty("appName", appName(req, str(m, "appId")));
            o.addProperty("sponsorName", sponsor != null ? str(sponsor, "userName") : str(m, "sponsor"));
            o.addProperty("createTime", str(m, "createTime"));
            records.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", items.size());
        return ok(data);
    }

    private static JsonObject dealt(Request req, String id, String userId) {
        for (JsonObject m : dealtOf(req, userId)) {
            if (String.valueOf(id).equals(str(m, "id"))) {
                return m;
            }
        }
        return null;
    }

    /**
     * Approves a pending item of the user. An item that needs a form filled in (quick false) can't
     * be approved here: the answer then carries a code other than 200, with the item's id as data.
     */
    private static Reply approve(Request req) {
        String userId = str(req.requireUser(), "userId");
        JsonObject m = dealt(req, req.nonEmpty("id"), userId);
        if (m == null || !"approve".equals(str(m, "kind")) || !"pending".equals(str(m, "status"))) {
            return fail("该审批不存在或已处理");
        }
        if (m.has("quick") && !m.get("quick").getAsBoolean()) {
            JsonObject o = envelope(CODE_FAIL, "当前审批需要填写信息，不可快速审批", false);
            o.addProperty("data", str(m, "id"));
            return Reply.json(o);
        }
        m.addProperty("status", "approved");
        return ok("审批成功", str(m, "id"));
    }

    private static Reply batch(Request req, boolean approve) {
        String userId = str(req.requireUser(), "userId");
        int success = 0;
        int fail = 0;
        for (String id : split(req.nonEmpty("checkIds"))) {
            JsonObject m = dealt(req, id, userId);
            boolean ok = approve
                    ? m != null && "approve".equals(str(m, "kind")) && "pending".equals(str(m, "status"))
                    && (!m.has("quick") || m.get("quick").getAsBoolean())
                    : m != null && "copy".equals(str(m, "kind")) && "unread".equals(str(m, "status"));
            if (ok) {
                m.addProperty("status", approve ? "approved" : "read");
                success++;
            } else {
                fail++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("successNum", success);
        data.addProperty("failNum", fail);
        return ok(data);
    }

    private static Reply approveBatch(Request req) {
        return batch(req, true);
    }

    private static Reply readCopyBatch(Request req) {
        return batch(req, false);
    }

    /** Marks a copy to the user as read. */
    private static Reply readCopy(Request req) {
        String userId = str(req.requireUser(), "userId");
        JsonObject m = dealt(req, req.nonEmpty("id"), userId);
        if (m == null || !"copy".equals(str(m, "kind"))) {
            return fail("该抄送不存在");
        }
        m.addProperty("status", "read");
        return ok("已阅", str(m, "id"));
    }

    /** The detail page of an item the user owns or started. */
    private static Reply dealtInfo(Request req) {
        JsonObject user = req.requireUser();
        String wn = workNumber(user);
        for (JsonElement e : list(req, "dealtMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (String.valueOf(req.nonEmpty("id")).equals(str(m, "id"))
                    && (str(user, "userId").equals(str(m, "owner")) || wn.equals(str(m, "sponsor")))) {
                JsonObject o = new JsonObject();
                o.addProperty("appUrl", str(m, "appUrl"));
                return ok(o);
            }
        }
        return fail("该事项不存在");
    }

    /** The detail page address of an item, as text. */
    private static Reply dealtInfoUrl(Request req) {
        Reply r = dealtInfo(req);
        JsonObject body = r.body.getAsJsonObject();
        if (body.has("data")) {
            body.add("data", new JsonPrimitive(str(body.getAsJsonObject("data"), "appUrl")));
        }
        return r;
    }

    // ------------------------------------------------------------------ notifications

    private static JsonObject notificationRecord(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("owner");
        o.remove("groupId");
        o.remove("read");
        o.addProperty("receiveTime", formatTime(Long.parseLong(str(n, "createTimeLong"))));
        return o;
    }

    /** One page of the user's notices of a module, newest first; a notice the list has shown is read. */
    private static Reply notificationPage(Request req) {
        String userId = str(req.requireUser(), "userId");
        List<JsonObject> ns = notificationsOf(req, userId, req.nonEmpty("groupId"));
        int size = Math.max(1, intParam(req, "pageSize", 10));
        int page = Math.max(1, intParam(req, "pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ns.size(), page * size); i++) {
            records.add(notificationRecord(ns.get(i)));
            ns.get(i).addProperty("read", true);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", ns.size());
        return ok(data);
    }

    /** A notice of the user, now read. */
    private static Reply notificationById(Request req) {
        String userId = str(req.requireUser(), "userId");
        for (JsonObject n : notificationsOf(req, userId, null)) {
            if (String.valueOf(req.nonEmpty("id")).equals(str(n, "id"))) {
                n.addProperty("read", true);
                return ok(notificationRecord(n));
            }
        }
        return fail("该通知不存在");
    }

    // ------------------------------------------------------------------ workbench and home menus

    private static Reply queryModule(Request req) {
        String app = req.nonEmpty("appCode") == null ? "ovupark-theme" : req.nonEmpty("appCode");
        JsonElement config = map(req, "moduleConfig").get(app);
        if (config == null) {
            return fail("没有" + app + "的模块配置");
        }
        return ok(config.deepCopy());
    }

    /** A menu item of the app's menus, by id. */
    private static JsonObject menuItem(Request req, String app, String id) {
        JsonElement tree = req.server.object("menus").get(app);
        return tree != null && tree.isJsonArray() ? findNode(tree.getAsJsonArray(), id) : null;
    }

    private static JsonObject findNode(JsonArray nodes, String id) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (id.equals(str(n, "id"))) {
                return n;
            }
            if (n.has("nodes")) {
                JsonObject found = findNode(n.getAsJsonArray("nodes"), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonArray menuItems(Request req, String app, List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject n = menuItem(req, app, id);
            if (n == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "icon", "name", "path", "h5Path"}) {
                o.addProperty(f, str(n, f));
            }
            out.add(o);
        }
        return out;
    }

    private static String app(Request req) {
        return req.nonEmpty("appCode") == null ? "ovupark-theme" : req.nonEmpty("appCode");
    }

    private static List<String> userMenus(Request req, String name, List<String> def) {
        JsonElement mine = map(req, name).get(str(req.requireUser(), "userId"));
        return mine != null && mine.isJsonArray() ? strings(map(req, name), str(req.requireUser(), "userId")) : def;
    }

    /** The user's common services (the defaults until he chose his own). */
    private static Reply commonMenus(Request req) {
        if (ServiceRoutes.holdsApps(req)) {
            return ServiceRoutes.myApps(req);
        }
        List<String> ids = userMenus(req, "commonMenus", strings(chat(req), "defaultCommonMenus"));
        JsonObject data = new JsonObject();
        data.add("menuList", menuItems(req, app(req), ids));
        data.addProperty("commonlyUsedNum", ids.size());
        return ok(data);
    }

    private static Reply saveCommonMenus(Request req) {
        if (ServiceRoutes.holdsApps(req)) {
            return ServiceRoutes.saveMyApps(req);
        }
        String userId = str(req.requireUser(), "userId");
        List<String> ids = split(req.param("menuIds"));
        map(req, "commonMenus").add(userId, jsonArray(ids));
        JsonObject data = new JsonObject();
        data.addProperty("id", userId);
        return ok(data);
    }

    private static Reply recentMenus(Request req) {
        return ok(menuItems(req, app(req), userMenus(req, "recentMenus", new ArrayList<>())));
    }

    private static Reply saveRecentMenus(Request req) {
        String userId = str(req.requireUser(), "userId");
        map(req, "recentMenus").add(userId, jsonArray(split(req.param("menuIds"))));
        return ok("保存成功", userId);
    }

    /** The home page's common services (topMenu) of the roles sent (comma-joined), each once. */
    private static Reply simpleMenu(Request req) {
        req.requireUser();
        String app = app(req);
        JsonObject data = new JsonObject();
        data.add("topMenu", menuItems(req, app, split(req.param("roleId")).stream().flatMap(role -> strings(map(req, "simpleMenu"), role).stream()).distinct().collect(java.util.stream.Collectors.toList())));
        data.add("middleMenu", ChatDashboardRoutes.middleMenus(req, app));
        return ok(data);
    }

    /** Keeps a click point; data is the number of points kept for this user. */
    private static Reply point(Request req) {
        JsonObject p = body(req).deepCopy();
        if (str(p, "pointName") == null) {
            return fail("缺少埋点名称");
        }
        list(req, "points").add(p);
        int mine = 0;
        for (JsonElement e : list(req, "points")) {
            mine += String.valueOf(str(p, "userId")).equals(String.valueOf(str(e.getAsJsonObject(), "userId"))) ? 1 : 0;
        }
        return ok("记录成功", String.valueOf(mine));
    }
}
