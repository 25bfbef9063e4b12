/*
 * Stand-in for the app's backend server, which can't be had: the paths of property operations
 * (the ums screens) and of online patrol (the ems screens, in EmsRoutes): work orders with their
 * offline upload, reporting an issue or a repair, staff and departments, equipment and fault types,
 * the park's houses and the household 360° lookup, and the door locks (Bluetooth, dynamic password,
 * QR code). Their state lives under "ums" in stubs/backend-data.json; every answer is computed from
 * it and from the request. The pcos paths answer in the form the ums screens read: code 0 and
 * CODE "0" on success, with msg/MSG.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static com.sytavel.backend.BackendServer.str;

final class UmsRoutes {

    private UmsRoutes() {
    }

    static void install() {
        // work orders: lists, detail, task, the order's steps and the offline upload
        BackendServer.route("POST", "ovu-pcos/api/workunit/workunitList.do", req -> orderList(req, "all"));
        BackendServer.route("POST", "ovu-pcos/api/equiphouse/workunitList", req -> orderList(req, "equip"));
        BackendServer.route("POST", "ovu-pcos/api/workunit/myworkunitList", req -> orderList(req, "mine"));
        BackendServer.route("POST", "ovu-pcos/api/workunit/searchWorkunit", req -> orderList(req, "search"));
        BackendServer.route("POST", "ovu-pcos/api/workunit/downloadOfflineUnits", UmsRoutes::downloadOffline);
        BackendServer.route("GET", "ovu-pcos/api/workunit/workunitDetailById.do", UmsRoutes::orderDetail);
        BackendServer.route("POST", "ovu-pcos/api/workunit/getTaskListById2.do", UmsRoutes::orderTask);
        BackendServer.route("POST", "ovu-pcos/api/workunit/workunitDistribute.do", UmsRoutes::distribute);
        BackendServer.route("POST", "ovu-pcos/api/workunit/workunitExecuSave.do", UmsRoutes::execSave);
        BackendServer.route("POST", "ovu-pcos/api/workunit/workunitExecuSave2.do", UmsRoutes::execSave2);
        BackendServer.route("POST", "ovu-pcos/api/workunit/WorkunitReturn.do", UmsRoutes::returnOrder);
        BackendServer.route("POST", "ovu-pcos/api/workunit/delayAudit.do", UmsRoutes::delayAudit);
        BackendServer.route("POST", "ovu-pcos/api/workunit/uploadOfflineUnits", UmsRoutes::uploadOffline);
        BackendServer.route("POST", "ovu-pcos/api/workunit/uploadOfflineImgs", UmsRoutes::uploadOfflineImgs);
        BackendServer.route("POST", "ovu-pcos/api/workunit/evaluateSave.do", UmsRoutes::evaluate);
        BackendServer.route("POST", "ovu-pcos/api/workunit/workunitEmerSave.do", UmsRoutes::report);
        BackendServer.route("POST", "ovu-base/uploadImg", UmsRoutes::uploadImg);
        // staff, departments, equipment and fault types
        BackendServer.route("GET", "ovu-pcos/api/person/personList.do", UmsRoutes::persons);
        BackendServer.route("POST", "ovu-base/api/user/getDeptList", req -> ok(copyAll(req, "depts", d -> true)));
        BackendServer.route("POST", "ovu-pcos/api/workunit/getFaultTypeTree", UmsRoutes::faultTypes);
        BackendServer.route("GET", "ovu-pcos/api/workunit/listEquipment.do", UmsRoutes::equipments);
        BackendServer.route("GET", "ovu-pcos/api/workunit/equipmentDetail.do", UmsRoutes::equipment);
        // the park's houses
        BackendServer.route("GET", "ovu-base/api/user/getParkTreeById.do", UmsRoutes::parkTree);
        BackendServer.route("POST", "ovu-base/api/park/stage.do", req -> ok(copyAll(req, "stages", s -> eq(s, "parkId", req.param("parkId")))));
        BackendServer.route("POST", "ovu-base/api/park/floor.do", req -> ok(copyAll(req, "buildings", b -> eq(b, "stageId", req.param("stageId")))));
        BackendServer.route("POST", "ovu-base/api/park/unitNo.do", req -> ok(copyAll(req, "units", u -> eq(u, "buildId", req.param("floorId")))));
        BackendServer.route("POST", "ovu-base/api/park/groundNo.do", UmsRoutes::grounds);
        BackendServer.route("POST", "ovu-base/api/park/house", UmsRoutes::rooms);
        BackendServer.route("POST", "ovu-base/api/owner/list", req -> houseList(req, false));
        BackendServer.route("POST", "ovu-base/api/park/listByGrid", req -> houseList(req, true));
        BackendServer.route("POST", "ovu-base/api/owner/house/get", UmsRoutes::house);
        // the household 360° lookup
        BackendServer.route("POST", "ovu-base/api/owner/relative/list", UmsRoutes::relatives);
        BackendServer.route("POST", "ovu-pcos/api/owner/sourchUnit/list", UmsRoutes::houseOrders);
        BackendServer.route("POST", "ovu-base/api/ownermemo/edit", UmsRoutes::saveMemo);
        BackendServer.route("GET", "ovu-pcos/api/ilidao/getActivity.do", req -> housePage(req, "activities", null));
        BackendServer.route("GET", "ovu-pcos/api/ilidao/getCharge.do", req -> housePage(req, "charges", "status"));
        BackendServer.route("POST", "ovu-pcos/api/ilidao/getChargeTotal", UmsRoutes::chargeTotal);
        BackendServer.route("GET", "ovu-pcos/api/ilidao/getComplain.do", req -> housePage(req, "complains", null));
        BackendServer.route("POST", "ovu-pcos/api/ilidao/getDepositManage.do", req -> housePage(req, "deposits", "status"));
        BackendServer.route("GET", "ovu-pcos/api/ilidao/getRelation.do", req -> housePage(req, "relations", "type"));
        BackendServer.route("GET", "ovu-pcos/api/ilidao/getSpvote.do", req -> housePage(req, "spvotes", null));
        BackendServer.route("GET", "ovu-pcos/api/ilidao/getSpvoteAll.do", UmsRoutes::spvoteAnswers);
        // door locks
        BackendServer.route("POST", "ovu-pcos/api/acs/getAuthEquipmentList", UmsRoutes::authDoors);
        BackendServer.route("POST", "ovu-pcos/api/acs/openDoorByBlueTooth", UmsRoutes::openByBluetooth);
        BackendServer.route("POST", "ovu-pcos/api/acs/dynPwdOpenDoor", UmsRoutes::dynamicPassword);
        BackendServer.route("POST", "ovu-pcos/api/acs/getQrAuthEquipmentList", UmsRoutes::qrDoors);
        BackendServer.route("POST", "ovu-pcos/api/acs/openDoorByQrCode", UmsRoutes::openByQrCode);
        BackendServer.route("POST", "ovu-pcos/api/face/uploadPhoto", UmsRoutes::uploadFace);
        // the unread count of one kind of notice
        BackendServer.route("POST", "ovu-park/app/parkMessage/getUnreadCnt", UmsRoutes::unreadCount);

        EmsRoutes.install();
    }

    // ---- state and answer helpers ----

    static JsonObject ums(Request req) {
        return req.server.object("ums");
    }

    static JsonArray coll(Request req, String name) {
        JsonObject s = ums(req);
        JsonElement e = s.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            s.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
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
        for (JsonObject o : all(a, x -> true)) {
            if (value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    static boolean eq(JsonObject o, String field, String value) {
        return value != null && value.equals(str(o, field));
    }

    /** A sent filter: null or empty means "any". */
    static boolean any(String sent, String have) {
        return sent == null || sent.isEmpty() || sent.equals(have);
    }

    static JsonArray copyAll(Request req, String name, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonObject o : all(coll(req, name), p)) {
            out.add(o.deepCopy());
        }
        return out;
    }

    static JsonArray toArray(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            out.add(o);
        }
        return out;
    }

    /** Success in both forms the screens read: code 0 / success (MyCallback) and CODE "0" (pcos). */
    static Reply ok(Object data) {
        return ok("操作成功", data);
    }

    static Reply ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("CODE", "0");
        o.addProperty("msg", msg);
        o.addProperty("MSG", msg);
        o.addProperty("message", msg);
        o.addProperty("success", true);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : BackendServer.GSON.toJsonTree(data));
        }
        return Reply.json(o);
    }

    static Reply fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", Reply.CODE_FAIL);
        o.addProperty("CODE", "1");
        o.addProperty("msg", msg);
        o.addProperty("MSG", msg);
        o.addProperty("message", msg);
        o.addProperty("success", false);
        return Reply.json(o);
    }

    static int intParam(Request req, String name, int def) {
        String v = req.param(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Rows of page pageIndex (from 0) of size pageSize; with no pageSize, all rows. */
    static List<JsonObject> page(List<JsonObject> rows, int index, int size) {
        if (size <= 0) {
            return rows;
        }
        int from = Math.max(0, index) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** A new id with the prefix, from the counter ums.seq. */
    static String newId(Request req, String prefix) {
        JsonObject s = ums(req);
        long n = s.has("seq") ? s.get("seq").getAsLong() + 1 : 1;
        s.addProperty("seq", n);
        return prefix + n;
    }

    static long newNumber(Request req) {
        JsonObject s = ums(req);
        long n = s.has("seq") ? s.get("seq").getAsLong() + 1 : 1;
        s.addProperty("seq", n);
        return n;
    }

    /** The signed-in user's staff record (ums.persons by the user's personId), or a bare one. */
    static JsonObject person(Request req) {
        JsonObject user = req.requireUser();
        JsonObject p = first(coll(req, "persons"), "ID", str(user, "personId"));
        if (p == null) {
            p = new JsonObject();
            p.addProperty("ID", str(user, "personId"));
            p.addProperty("NAME", str(user, "personName"));
        }
        return p;
    }

    static String personName(Request req, String personId) {
        JsonObject p = first(coll(req, "persons"), "ID", personId);
        return p == null ? null : str(p, "NAME");
    }

    static JsonObject park(Request req, String parkId) {
        return req.server.find("parks", "id", parkId);
    }

    // ---- work orders ----

    static final String[] STATUS_NAMES = {"待派发", "已派发", "已完成", "已关闭", "工单退回", "已接单", "处理中", "已处理", "已评价", "", "待督办", "已督办"};

    static String statusName(int s) {
        return s >= 0 && s < STATUS_NAMES.length ? STATUS_NAMES[s] : "";
    }

    static int status(JsonObject o) {
        JsonElement e = o.get("UNIT_STATUS");
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static int orderType(JsonObject o) {
        JsonElement e = o.get("WORKUNIT_TYPE");
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean isAssistant(JsonObject order, String personId) {
        return personId != null && BackendServer.strings(order, "ASSIST_PERSON_IDS").contains(personId);
    }

    /**
     * What the person may do next with the order (the detail's "type"): 1 dispatch, 2 accept,
     * 3 start, 4 execute a planned order, 5 execute an emergency order, 6 evaluate; 0 nothing.
     */
    static int nextStep(JsonObject order, String personId) {
        int s = status(order);
        boolean manager = eq(order, "MANAGE_PERSON_ID", personId);
        boolean executor = eq(order, "EXEC_PERSON_ID", personId);
        if (s == 0 && manager) {
            return 1;
        }
        if (s == 1 && (executor || isAssistant(order, personId))) {
            return 2;
        }
        if (s == 5 && executor) {
            return 3;
        }
        if (s == 6 && executor) {
            return orderType(order) == 1 ? 4 : 5;
        }
        if (s == 7 && manager) {
            return 6;
        }
        return 0;
    }

    /** The list row of an order (OrderItemModel). */
    static JsonObject row(Request req, JsonObject order, String personId) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"ID", "UNIT_STATUS", "WORKUNIT_TYPE", "DESCRIPTION", "WORKTYPE_NAME", "WORKUNIT_NAME",
                "CREATE_DATE", "PARK_NAME", "SOURCE_PERSON_NAME", "EXEC_PERSON_ID", "PICTURE", "MANAGE_PERSON_NAME", "EXEC_DATE",
                "delayStatus", "ALLOCATION_TIME", "equipment_name"}) {
            if (order.has(f)) {
                r.add(f, order.get(f).deepCopy());
            }
        }
        r.addProperty("unitStatusNameW", statusName(status(order)));
        r.addProperty("WORKTASK_RATE", taskRate(order));
        r.addProperty("IS_ASSISTANCE_PERSON", isAssistant(order, personId) ? 1 : 0);
        r.addProperty("is_equip", equipmentId(order) != 0 ? 1 : 0);
        return r;
    }

    static long equipmentId(JsonObject order) {
        JsonElement e = order.get("equipment_id");
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** Answered steps of the order's task, e.g. "1/3". */
    static String taskRate(JsonObject order) {
        JsonObject task = order.has("task") && order.get("task").isJsonObject() ? order.getAsJsonObject("task") : null;
        if (task == null || !task.has("stepChild")) {
            return "";
        }
        int total = task.getAsJsonArray("stepChild").size();
        int done = 0;
        for (JsonObject v : all(stepValues(order), x -> true)) {
            boolean photos = v.has("photos") && v.get("photos").isJsonArray() && v.getAsJsonArray("photos").size() > 0;
            if ((str(v, "value") != null && !str(v, "value").isEmpty()) || photos) {
                done++;
            }
        }
        return done + "/" + total;
    }

    static JsonArray stepValues(JsonObject order) {
        if (!order.has("stepValues") || !order.get("stepValues").isJsonArray()) {
            order.add("stepValues", new JsonArray());
        }
        return order.getAsJsonArray("stepValues");
    }

    static JsonArray histories(JsonObject order) {
        if (!order.has("histories") || !order.get("histories").isJsonArray()) {
            order.add("histories", new JsonArray());
        }
        return order.getAsJsonArray("histories");
    }

    /** Adds a history entry (newest last) for the status the order moved to. */
    static JsonObject history(Request req, JsonObject order, int unitStatus, String title, String content) {
        JsonObject h = new JsonObject();
        h.addProperty("WORKUNIT_ID", str(order, "ID"));
        h.addProperty("unit_status", unitStatus);
        h.addProperty("title", title);
        h.addProperty("time", now());
        h.addProperty("person_name", str(person(req), "NAME"));
        h.addProperty("content", content == null ? "" : content);
        h.add("pictures", new JsonArray());
        histories(order).add(h);
        return h;
    }

    static JsonObject order(Request req, String id) {
        return first(coll(req, "workUnits"), "ID", id);
    }

    static JsonObject requireOrder(Request req, String id) {
        JsonObject o = order(req, id);
        if (o == null) {
            throw new Reply.Thrown(fail("工单不存在"));
        }
        return o;
    }

    /** Closed: cancelled (3), finished (2) or evaluated (8). */
    static boolean closed(JsonObject o) {
        int s = status(o);
        return s == 2 || s == 3 || s == 8;
    }

    private static boolean inStatusGroup(JsonObject o, String group) {
        int s = status(o);
        switch (group) {
            case "YGB":
                return s == 3;
            case "YCL":
                return s == 2 || s == 7 || s == 8;
            case "DCL":
                return s == 0 || s == 1 || s == 5 || s == 6 || s == 10 || s == 11;
            default:
                return true;
        }
    }

    /** operateType: 11 to dispatch, 21 to accept, 22 to execute, 31 to evaluate (for this person). */
    private static boolean operateType(JsonObject o, String type, String personId) {
        int s = status(o);
        switch (type) {
            case "11":
                return s == 0 && eq(o, "MANAGE_PERSON_ID", personId);
            case "21":
                return s == 1 && (eq(o, "EXEC_PERSON_ID", personId) || isAssistant(o, personId));
            case "22":
                return (s == 5 || s == 6) && eq(o, "EXEC_PERSON_ID", personId);
            case "31":
                return s == 7 && eq(o, "MANAGE_PERSON_ID", personId);
            default:
                return true;
        }
    }

    private static boolean mineOf(JsonObject o, JsonObject user, String personId) {
        return eq(o, "SOURCE_PERSON", str(user, "userId")) || eq(o, "EXEC_PERSON_ID", personId)
                || eq(o, "MANAGE_PERSON_ID", personId) || isAssistant(o, personId);
    }

    private static Reply orderList(Request req, String kind) {
        JsonObject user = req.requireUser();
        String me = str(person(req), "ID");
        String isClosed = req.param("isClosed");
        String name = req.param("NAME");
        String start = req.param("STAR");
        String end = req.param("END");
        List<JsonObject> rows = all(coll(req, "workUnits"), o -> {
            if (!any(req.param("PARK_ID"), str(o, "PARK_ID"))) {
                return false;
            }
            if ("mine".equals(kind) && !mineOf(o, user, me)) {
                return false;
            }
            if ("equip".equals(kind) && equipmentId(o) == 0) {
                return false;
            }
            if (isClosed != null && !isClosed.isEmpty() && !isClosed.equals("-1")) {
                if (closed(o) != "1".equals(isClosed)) {
                    return false;
                }
            }
            String is_equip = req.param("is_equip");
            if (is_equip != null && !is_equip.isEmpty() && ("1".equals(is_equip) != (equipmentId(o) != 0))) {
                return false;
            }
            return any(req.param("WORKUNIT_TYPE"), str(o, "WORKUNIT_TYPE"))
                    && any(req.param("WORKTYPE_ID"), str(o, "WORKTYPE_ID"))
                    && any(req.param("UNIT_STATUS"), str(o, "UNIT_STATUS"))
                    && any(req.param("EXEC_PERSON_ID"), str(o, "EXEC_PERSON_ID"))
                    && any(req.param("SOURCE_PERSON_ID"), str(o, "SOURCE_PERSON"))
                    && any(req.param("IMPORTENT_LEVEL"), str(o, "IMPORTENT_LEVEL"))
                    && any(req.param("ID"), str(o, "ID"))
                    && (req.param("EXEC_PERSON_NAME") == null || String.valueOf(str(o, "EXEC_PERSON_NAME")).contains(req.param("EXEC_PERSON_NAME")))
                    && (req.param("SOURCE_PERSON_NAME") == null || String.valueOf(str(o, "SOURCE_PERSON_NAME")).contains(req.param("SOURCE_PERSON_NAME")))
                    && (name == null || String.valueOf(str(o, "WORKUNIT_NAME")).contains(name))
                    && (start == null || start.isEmpty() || String.valueOf(str(o, "CREATE_DATE")).compareTo(start) >= 0)
                    && (end == null || end.isEmpty() || String.valueOf(str(o, "CREATE_DATE")).substring(0, 10).compareTo(end) <= 0)
                    && inStatusGroup(o, String.valueOf(req.param("STATUS")))
                    && operateType(o, String.valueOf(req.param("operateType")), me);
        });
        rows.sort((a, b) -> String.valueOf(str(b, "CREATE_DATE")).compareTo(String.valueOf(str(a, "CREATE_DATE"))));
        List<JsonObject> shown = page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 0));
        JsonArray data = new JsonArray();
        for (JsonObject o : shown) {
            data.add(row(req, o, me));
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", String.valueOf(rows.size()));
        out.add("data", data);
        return ok(out);
    }

    /**
     * Orders the person executes and may work on without a network (accepted or in progress), each
     * with its detail, less those already on the device (excludeIds, comma-separated).
     */
    private static Reply downloadOffline(Request req) {
        req.requireUser();
        String me = str(person(req), "ID");
        List<String> exclude = req.param("excludeIds") == null ? new ArrayList<>() : Arrays.asList(req.param("excludeIds").split(","));
        JsonArray data = new JsonArray();
        int n = 0;
        for (JsonObject o : all(coll(req, "workUnits"), o -> eq(o, "EXEC_PERSON_ID", me) && (status(o) == 5 || status(o) == 6))) {
            if (exclude.contains(str(o, "ID")) || !any(req.param("PARK_ID"), str(o, "PARK_ID"))) {
                continue;
            }
            JsonObject r = row(req, o, me);
            r.add("detail", detail(req, o, me));
            data.add(r);
            n++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", String.valueOf(n));
        out.add("data", data);
        return ok(out);
    }

    /** The order with what the detail screens read: next step, equipment, task and its answers. */
    static JsonObject detail(Request req, JsonObject order, String personId) {
        JsonObject d = order.deepCopy();
        d.remove("ASSIST_PERSON_IDS");
        d.addProperty("type", String.valueOf(nextStep(order, personId)));
        long eq = equipmentId(order);
        if (eq != 0) {
            JsonObject e = first(coll(req, "equipments"), "id", String.valueOf(eq));
            if (e != null) {
                d.add("equipment", e.deepCopy());
                d.getAsJsonObject("equipment").add("mode_name", d.getAsJsonObject("equipment").remove("model_name"));
                d.addProperty("equipment_name", str(e, "name"));
            }
        }
        d.add("task", task(order));
        d.add("tasks", new JsonArray());
        if (!d.has("callbacks")) {
            d.add("callbacks", new JsonArray());
        }
        return d;
    }

    private static Reply orderDetail(Request req) {
        req.requireUser();
        JsonObject o = requireOrder(req, req.param("WORKUNIT_ID"));
        return ok(detail(req, o, str(person(req), "ID")));
    }

    /**
     * The order's task in the forms both execute screens read: stepChild with stepValues
     * (PlayOrderTaskModel) and DESCRIPTION, the answers as a JSON list (TaskList); one answer
     * per step, in the steps' order, blank where the step is not answered yet.
     */
    static JsonObject task(JsonObject order) {
        JsonObject task = order.has("task") && order.get("task").isJsonObject() ? order.getAsJsonObject("task").deepCopy() : new JsonObject();
        if (!task.has("stepChild")) {
            task.add("stepChild", new JsonArray());
        }
        task.addProperty("WORKUNIT_ID", str(order, "ID"));
        task.addProperty("DESCRIPTION_ID", str(order, "ID"));
        JsonArray values = new JsonArray();
        JsonArray answered = stepValues(order);
        for (JsonElement step : task.getAsJsonArray("stepChild")) {
            String id = str(step.getAsJsonObject(), "WORKSTEP_ID");
            JsonObject value = first(answered, "id", id);
            if (value == null) {
                value = new JsonObject();
                value.addProperty("id", id);
                value.addProperty("value", "");
                value.add("photos", new JsonArray());
            }
            values.add(value.deepCopy());
        }
        task.add("stepValues", values);
        task.addProperty("DESCRIPTION", values.toString());
        return task;
    }

    private static Reply orderTask(Request req) {
        req.requireUser();
        JsonObject o = requireOrder(req, req.param("WORKUNIT_ID"));
        JsonObject out = new JsonObject();
        out.addProperty("remark", str(o, "SUCCESS_TEXT") == null ? "" : str(o, "SUCCESS_TEXT"));
        out.add("task", task(o));
        out.add("partsList", o.has("partsList") ? o.get("partsList").deepCopy() : new JsonArray());
        return ok(out);
    }

    /** Dispatch: executor, manager and assistants are set and the order is dispatched (1). */
    private static Reply distribute(Request req) {
        req.requireUser();
        JsonObject o = requireOrder(req, req.param("WORKUNIT_ID"));
        String exec = req.nonEmpty("EXEC_PERSON_ID");
        if (exec == null) {
            return fail("请选择执行人");
        }
        o.addProperty("EXEC_PERSON_ID", exec);
        o.addProperty("EXEC_PERSON_NAME", personName(req, exec));
        if (req.nonEmpty("MANAGE_PERSON_ID") != null) {
            o.addProperty("MANAGE_PERSON_ID", req.param("MANAGE_PERSON_ID"));
            o.addProperty("MANAGE_PERSON_NAME", personName(req, req.param("MANAGE_PERSON_ID")));
        }
        JsonArray assist = new JsonArray();
        List<String> names = new ArrayList<>();
        if (req.nonEmpty("ASSES_PERSON_ID") != null) {
            for (String id : req.param("ASSES_PERSON_ID").split(",")) {
                if (!id.trim().isEmpty()) {
                    assist.add(id.trim());
                    names.add(String.valueOf(personName(req, id.trim())));
                }
            }
        }
        o.add("ASSIST_PERSON_IDS", assist);
        o.addProperty("ASSIST_PERSON_NAMES", String.join(",", names));
        o.addProperty("UNIT_STATUS", 1);
        o.addProperty("ALLOCATION_PERSON_NAME", str(person(req), "NAME"));
        o.addProperty("ALLOCATION_TIME", now());
        JsonObject h = history(req, o, 1, "已派发", req.param("REMARK"));
        h.addProperty("execPersonName", str(o, "EXEC_PERSON_NAME"));
        h.addProperty("assisPersonNames", str(o, "ASSIST_PERSON_NAMES"));
        h.addProperty("managePersonName", str(o, "MANAGE_PERSON_NAME"));
        JsonObject bean = new JsonObject();
        bean.addProperty("CODE", "0");
        bean.addProperty("MSG", "派发成功");
        bean.addProperty("UNIT_ID", str(o, "ID"));
        return Reply.json(bean);
    }

    /** A status change by the executor or manager: accept (5), start (6), supervise (11). */
    private static Reply execSave(Request req) {
        req.requireUser();
        JsonObject o = requireOrder(req, req.param("WORKUNIT_ID"));
        int to = intParam(req, "UNIT_STATUS", -1);
        if (to < 0) {
            return fail("缺少工单状态");
        }
        o.addProperty("UNIT_STATUS", to);
        if (to == 5 || to == 6) {
            o.addProperty("OPERATE_TIME", now());
        }
        history(req, o, to, statusName(to), "");
        return ok(null);
    }

    /** The executor's note and photos (kept when none are sent); the order moves to the status sent (e.g. 7 handled). */
    private static Reply execSave2(Request req) {
        req.requireUser();
        JsonObject o = requireOrder(req, req.param("WORKUNIT_ID"));
        int to = intParam(req, "UNIT_STATUS", 7);
        o.addProperty("UNIT_STATUS", to);
        if (req.nonEmpty("SUCCESS_TEXT") != null) {
            o.addProperty("SUCCESS_TEXT", req.param("SUCCESS_TEXT"));
        }
        if (req.nonEmpty("photo") != null) {
            o.addProperty("PHOTO", req.param("photo"));
        }
        JsonObject h = history(req, o, to, statusName(to), req.param("SUCCESS_TEXT"));
        h.add("pictures", photos(req.param("photo")));
        return ok(null);
    }

    /**
     * The manager's review of a delay request still waiting (delayStatus "0"): 1 passes it, 2 refuses it;
     * the opinion goes into the order's history.
     */
    private static Reply delayAudit(Request req) {
        req.requireUser();
        JsonObject o = requireOrder(req, req.param("WORKUNIT_ID"));
        String to = req.param("DELAY_STATUS");
        if (!"0".equals(str(o, "delayStatus"))) {
            return fail("该工单没有待审核的延期");
        }
        if (!"1".equals(to) && !"2".equals(to)) {
            return fail("审核结果不正确");
        }
        o.addProperty("delayStatus", to);
        history(req, o, status(o), "1".equals(to) ? "延期审核通过" : "延期审核不通过", req.param("AUDIT_OPINION"));
        return ok(null);
    }

    static JsonArray photos(String joined) {
        JsonArray a = new JsonArray();
        if (joined != null) {
            for (String p : joined.split(",")) {
                if (!p.trim().isEmpty()) {
                    a.add(p.trim());
                }
            }
        }
        return a;
    }

    /** Sent back (4) with the reason. */
    private static Reply returnOrder(Request req) {
        req.requireUser();
        JsonObject o = requireOrder(req, req.param("WORKUNIT_ID"));
        if (req.nonEmpty("DESCRIPTION") == null) {
            return fail("请输入返单原因");
        }
        if (closed(o)) {
            return fail("工单已结束，不能退回");
        }
        o.addProperty("UNIT_STATUS", 4);
        history(req, o, 4, "工单退回", req.param("DESCRIPTION"));
        return ok(null);
    }

    /**
     * Orders worked on the device: jsonData lists {WORKUNIT_ID, WORKTASK_ID, FINISH_STATUS,
     * SUCCESS_TEXT, DESCRIPTION}. DESCRIPTION (the step answers, a JSON list) replaces the saved
     * answers when sent; FINISH_STATUS 1 makes the order handled (7), else it stays in progress.
     */
    private static Reply uploadOffline(Request req) {
        req.requireUser();
        JsonElement json;
        try {
            json = JsonParser.parseString(String.valueOf(req.param("jsonData")));
        } catch (RuntimeException e) {
            return fail("数据格式错误");
        }
        if (!json.isJsonArray()) {
            return fail("数据格式错误");
        }
        int n = 0;
        for (JsonElement e : json.getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            JsonObject o = order(req, str(u, "WORKUNIT_ID"));
            if (o == null) {
                continue;
            }
            String steps = str(u, "DESCRIPTION");
            if (steps != null && !steps.isEmpty()) {
                JsonElement answers = JsonParser.parseString(steps);
                if (answers.isJsonArray()) {
                    o.add("stepValues", answers);
                }
            }
            if (str(u, "SUCCESS_TEXT") != null) {
                o.addProperty("SUCCESS_TEXT", str(u, "SUCCESS_TEXT"));
            }
            if ("1".equals(str(u, "FINISH_STATUS"))) {
                o.addProperty("UNIT_STATUS", 7);
                history(req, o, 7, "已处理", str(u, "SUCCESS_TEXT"));
            } else if (status(o) == 5) {
                o.addProperty("UNIT_STATUS", 6);
                history(req, o, 6, "处理中", "");
            }
            n++;
        }
        return n == 0 ? fail("没有可上传的工单") : ok("上传成功", null);
    }

    /**
     * Photos of an order worked offline: type 1 adds them to the order's photos, type 2 to the
     * steps named in jsonData ([{stepId, fileIndex}], fileIndex is the order of the files sent).
     */
    private static Reply uploadOfflineImgs(Request req) {
        req.requireUser();
        JsonObject o = requireOrder(req, req.param("id"));
        List<String> urls = store(req);
        if (urls.isEmpty()) {
            return fail("请选择图片");
        }
        if ("2".equals(req.param("type"))) {
            JsonElement map = JsonParser.parseString(String.valueOf(req.param("jsonData")));
            for (JsonElement e : map.getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                int index = m.get("fileIndex").getAsInt();
                if (index >= urls.size()) {
                    continue;
                }
                JsonObject value = first(stepValues(o), "id", str(m, "stepId"));
                if (value == null) {
                    value = new JsonObject();
                    value.addProperty("id", str(m, "stepId"));
                    value.addProperty("value", "");
                    value.add("photos", new JsonArray());
                    stepValues(o).add(value);
                }
                if (!value.has("photos") || !value.get("photos").isJsonArray()) {
                    value.add("photos", new JsonArray());
                }
                value.getAsJsonArray("photos").add(urls.get(index));
            }
        } else {
            String had = str(o, "PHOTO");
            List<String> all = new ArrayList<>();
            if (had != null && !had.isEmpty()) {
                all.add(had);
            }
            all.addAll(urls);
            o.addProperty("PHOTO", String.join(",", all));
        }
        return ok("上传成功", null);
    }

    /** Evaluation of a handled order: it becomes evaluated (8). */
    private static Reply evaluate(Request req) {
        req.requireUser();
        JsonObject o = requireOrder(req, req.param("WORKUNIT_ID"));
        int score = intParam(req, "EVALUATE_SCORE", -1);
        JsonObject bean = new JsonObject();
        if (score < 0) {
            bean.addProperty("CODE", "1");
            bean.addProperty("MSG", "请评分");
            return Reply.json(bean);
        }
        String evaluateId = newId(req, "ev-");
        o.addProperty("evaluateId", evaluateId);
        o.addProperty("UNIT_STATUS", 8);
        JsonObject h = history(req, o, 8, "已评价", "");
        h.addProperty("EVALUATE_TEXT", req.param("EVALUATE_TEXT"));
        h.addProperty("EVALUATE_SCORE", score);
        h.addProperty("EVALUATE_TYPE", req.param("EVALUATE_TYPE"));
        h.add("pictures", photos(req.param("PICTURE")));
        bean.addProperty("CODE", "0");
        bean.addProperty("MSG", "评价成功");
        bean.addProperty("UNIT_ID", evaluateId);
        return Reply.json(bean);
    }

    /**
     * A reported issue or repair request becomes a new emergency order (type 2) waiting for
     * dispatch by the park's property manager.
     */
    private static Reply report(Request req) {
        JsonObject user = req.requireUser();
        String parkId = req.nonEmpty("PARK_ID");
        if (parkId == null) {
            return fail("请选择项目");
        }
        if (req.nonEmpty("DESCRIPTION") == null) {
            return fail("请填写报事描述");
        }
        JsonObject p = park(req, parkId);
        JsonObject o = new JsonObject();
        String id = newId(req, "wu-");
        o.addProperty("ID", id);
        o.addProperty("WORKUNIT_TYPE", 2);
        o.addProperty("UNIT_STATUS", 0);
        o.addProperty("PARK_ID", parkId);
        o.addProperty("PARK_NAME", str(p, "name"));
        o.addProperty("deptId", req.param("deptId"));
        String workType = req.param("WORKTYPE_ID");
        o.addProperty("WORKTYPE_ID", workType);
        o.addProperty("WORKTYPE_NAME", workTypeName(req, workType));
        String desc = req.param("DESCRIPTION");
        o.addProperty("DESCRIPTION", desc);
        o.addProperty("WORKUNIT_NAME", desc.length() > 20 ? desc.substring(0, 20) : desc);
        o.addProperty("EVENT_ADDR", req.param("EVENT_ADDR"));
        o.addProperty("reportLoc", req.param("EVENT_ADDR"));
        o.addProperty("IMPORTENT_LEVEL", intParam(req, "IMPORTENT_LEVEL", 1));
        o.addProperty("REPRE_TYPE", req.param("REPRE_TYPE"));
        o.addProperty("EXEC_DATE", req.param("EXEC_DATE"));
        for (String f : new String[]{"STAGE_ID", "FLOOR_ID", "HOUSE_ID", "CUSTOMER_NAME", "CUSTOMER_PHONE", "CUSTOMER_ADDR", "lng", "lat"}) {
            if (req.param(f) != null) {
                o.addProperty(f, req.param(f));
            }
        }
        long equipment = 0;
        try {
            equipment = req.nonEmpty("equipment_id") == null ? 0 : Long.parseLong(req.param("equipment_id"));
        } catch (NumberFormatException ignored) {
            equipment = 0;
        }
        o.addProperty("equipment_id", equipment);
        o.addProperty("PICTURE", req.param("PICTURE") == null ? "" : req.param("PICTURE"));
        o.addProperty("CREATE_DATE", now());
        o.addProperty("SOURCE_PERSON", str(user, "userId"));
        o.addProperty("SOURCE_PERSON_NAME", str(user, "personName"));
        String manager = parkManager(req, parkId);
        o.addProperty("MANAGE_PERSON_ID", manager);
        o.addProperty("MANAGE_PERSON_NAME", personName(req, manager));
        o.addProperty("delayStatus", "");
        o.add("callbacks", new JsonArray());
        JsonObject h = history(req, o, -1, "报事", desc);
        h.add("pictures", photos(req.param("PICTURE")));
        coll(req, "workUnits").add(o);
        JsonObject bean = new JsonObject();
        bean.addProperty("UNIT_ID", id);
        bean.addProperty("CODE", "0");
        bean.addProperty("MSG", "报事成功");
        JsonObject out = new JsonObject();
        out.addProperty("CODE", "0");
        out.addProperty("MSG", "报事成功");
        out.add("data", bean);
        return Reply.json(out);
    }

    /** The staff member who dispatches the park's orders (ums.parkManagers), else none. */
    static String parkManager(Request req, String parkId) {
        JsonObject m = ums(req).has("parkManagers") ? ums(req).getAsJsonObject("parkManagers") : new JsonObject();
        return str(m, parkId);
    }

    /** The name of a work type from the shared work-type tree (mine.workTypes). */
    static String workTypeName(Request req, String id) {
        JsonObject mine = req.server.object("mine");
        if (id == null || !mine.has("workTypes")) {
            return null;
        }
        List<JsonElement> stack = new ArrayList<>();
        mine.getAsJsonArray("workTypes").forEach(stack::add);
        while (!stack.isEmpty()) {
            JsonObject t = stack.remove(0).getAsJsonObject();
            if (id.equals(str(t, "id"))) {
                return str(t, "text");
            }
            if (t.has("nodes")) {
                t.getAsJsonArray("nodes").forEach(stack::add);
            }
        }
        return null;
    }

    /** Files of a multipart request, kept with the other uploads (MineRoutes.FILES); their URLs. */
    static List<String> store(Request req) {
        List<String> urls = new ArrayList<>();
        for (Request.Part p : req.parts) {
            if (p.filename != null && p.bytes.length > 0) {
                String name = newId(req, "uf") + "-" + p.filename.replaceAll("[^\\w.-]", "_");
                MineRoutes.FILES.put(name, p.bytes);
                urls.add(req.server.baseUrl() + MineRoutes.FILE_PATH + "?name=" + name);
            }
        }
        return urls;
    }

    /** One image: its URL as urls (and in data.url for the patrol screens). */
    private static Reply uploadImg(Request req) {
        req.requireUser();
        List<String> urls = store(req);
        if (urls.isEmpty()) {
            return fail("请选择图片");
        }
        JsonObject o = new JsonObject();
        o.addProperty("CODE", "0");
        o.addProperty("MSG", "上传成功");
        o.addProperty("code", 0);
        o.addProperty("success", true);
        o.addProperty("urls", String.join(",", urls));
        JsonObject data = new JsonObject();
        data.addProperty("url", String.join(",", urls));
        o.add("data", data);
        return Reply.json(o);
    }

    // ---- staff, departments, equipment ----

    private static Reply persons(Request req) {
        req.requireUser();
        String park = req.nonEmpty("PARK_ID") != null ? req.param("PARK_ID") : req.param("parkId");
        String name = req.nonEmpty("NAME") != null ? req.param("NAME") : req.param("name");
        List<JsonObject> rows = all(coll(req, "persons"), p -> (park == null || park.isEmpty() || BackendServer.strings(p, "parkIds").contains(park))
                && (name == null || name.isEmpty() || String.valueOf(str(p, "NAME")).contains(name)));
        int size = intParam(req, "pageSize", 0);
        JsonArray data = new JsonArray();
        for (JsonObject p : page(rows, intParam(req, "pageIndex", 0), size)) {
            JsonObject r = new JsonObject();
            for (String f : new String[]{"ID", "NAME", "PICTURE", "deptNames"}) {
                r.add(f, p.has(f) ? p.get(f).deepCopy() : new JsonPrimitive(""));
            }
            r.addProperty("hasArrange", p.has("hasArrange") && p.get("hasArrange").getAsBoolean());
            data.add(r);
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageTotal", size <= 0 ? 1 : (rows.size() + size - 1) / size);
        out.add("data", data);
        return ok(out);
    }

    /** The fault types of the equipment's type (all of them when no equipment is given). */
    private static Reply faultTypes(Request req) {
        req.requireUser();
        JsonObject e = first(coll(req, "equipments"), "id", req.nonEmpty("equipmentId"));
        String type = e == null ? null : str(e, "type_name");
        return ok(copyAll(req, "faultTypes", f -> type == null || BackendServer.strings(f, "equipTypes").isEmpty()
                || BackendServer.strings(f, "equipTypes").contains(type)));
    }

    private static Reply equipments(Request req) {
        req.requireUser();
        String code = req.param("EQUIP_CODE");
        String name = req.param("NAME");
        List<JsonObject> rows = all(coll(req, "equipments"), e -> any(req.param("parkId"), str(e, "parkId"))
                && any(req.param("stageId"), str(e, "stageId"))
                && any(req.param("floorId"), str(e, "floorId"))
                && any(req.param("houseId"), str(e, "houseId"))
                && (code == null || code.isEmpty() || String.valueOf(str(e, "equip_code")).contains(code))
                && (name == null || name.isEmpty() || String.valueOf(str(e, "name")).contains(name)));
        JsonObject out = new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonObject e : page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 0))) {
            data.add(e.deepCopy());
        }
        out.add("data", data);
        return ok(out);
    }

    private static Reply equipment(Request req) {
        req.requireUser();
        JsonObject e = first(coll(req, "equipments"), "id", req.nonEmpty("id"));
        if (e == null) {
            return fail("设备不存在");
        }
        return ok(e.deepCopy());
    }

    // ---- houses ----

    /** Stages of the park, each with its buildings (level 2) and their houses (level 3). */
    private static Reply parkTree(Request req) {
        req.requireUser();
        String parkId = req.param("parkId");
        int level = intParam(req, "level", 3);
        JsonArray out = new JsonArray();
        for (JsonObject s : all(coll(req, "stages"), s -> eq(s, "parkId", parkId))) {
            JsonObject sn = node(str(s, "id"), str(s, "stageName"));
            if (level >= 2) {
                JsonArray bs = new JsonArray();
                for (JsonObject b : all(coll(req, "buildings"), b -> eq(b, "stageId", str(s, "id")))) {
                    JsonObject bn = node(str(b, "id"), str(b, "floorName"));
                    if (level >= 3) {
                        JsonArray hs = new JsonArray();
                        for (JsonObject h : all(coll(req, "houses"), h -> eq(h, "buildId", str(b, "id")))) {
                            hs.add(node(str(h, "id"), str(h, "houseName")));
                        }
                        bn.add("nodes", hs);
                    }
                    bs.add(bn);
                }
                sn.add("nodes", bs);
            }
            out.add(sn);
        }
        JsonObject o = new JsonObject();
        o.addProperty("CODE", "0");
        o.addProperty("MSG", "操作成功");
        o.add("data", out);
        return Reply.json(o);
    }

    private static JsonObject node(String id, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("text", text);
        return n;
    }

    /** A unit or floor sent by id or by number. */
    private static boolean unitIs(JsonObject o, String sent) {
        return sent == null || sent.isEmpty() || sent.equals(str(o, "unitId")) || sent.equals(str(o, "unitNu"));
    }

    private static boolean groundIs(JsonObject o, String sent) {
        return sent == null || sent.isEmpty() || sent.equals(str(o, "groundId")) || sent.equals(str(o, "groundNo"));
    }

    /** The floors of a unit of a building (floorId is the building). */
    private static Reply grounds(Request req) {
        req.requireUser();
        List<String> seen = new ArrayList<>();
        JsonArray out = new JsonArray();
        for (JsonObject h : all(coll(req, "houses"), h -> eq(h, "buildId", req.param("floorId")) && unitIs(h, req.param("unitNo")))) {
            if (seen.contains(str(h, "groundId"))) {
                continue;
            }
            seen.add(str(h, "groundId"));
            JsonObject g = new JsonObject();
            g.addProperty("id", str(h, "groundId"));
            g.addProperty("groundNo", str(h, "groundNo"));
            g.addProperty("floorName", str(h, "groundNo") + "层");
            g.addProperty("unitNu", str(h, "unitNu"));
            g.addProperty("unitName", str(h, "unitName"));
            out.add(g);
        }
        return ok(out);
    }

    private static Reply rooms(Request req) {
        req.requireUser();
        List<JsonObject> rows = all(coll(req, "houses"), h -> eq(h, "buildId", req.param("floorId"))
                && unitIs(h, req.param("unitNo")) && groundIs(h, req.param("groundNo")));
        return ok(toArray(copies(page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 0)))));
    }

    static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            out.add(o.deepCopy());
        }
        return out;
    }

    private static boolean contains(JsonObject o, String field, String sent) {
        return sent == null || sent.isEmpty() || String.valueOf(str(o, field)).contains(sent);
    }

    /** Houses of the park found by owner, phone, name or place (owner/list), or by place (grid). */
    private static Reply houseList(Request req, boolean grid) {
        req.requireUser();
        String nameOrShort = req.param("houseNameOrShort");
        List<JsonObject> rows = all(coll(req, "houses"), h -> any(req.param("parkId"), str(h, "parkId"))
                && any(req.param("stageId"), str(h, "stageId"))
                && (grid ? any(req.param("buildId"), str(h, "buildId")) : any(req.param("floorId"), str(h, "buildId")))
                && unitIs(h, grid ? req.param("unitNo") : req.param("unitNu"))
                && groundIs(h, req.param("groundNo"))
                && any(grid ? req.param("id") : req.param("houseId"), str(h, "id"))
                && contains(h, "phone", req.param("phone"))
                && contains(h, "ownerName", req.param("ownerName"))
                && contains(h, "houseName", req.param("houseName"))
                && (nameOrShort == null || nameOrShort.isEmpty() || String.valueOf(str(h, "houseName")).contains(nameOrShort)
                || String.valueOf(str(h, "rmShortName")).contains(nameOrShort)));
        List<JsonObject> found = copies(page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 0)));
        for (JsonObject h : found) {
            // the house's unit number, as the list's rows name it
            h.addProperty("unitNo", str(h, "unitNu"));
        }
        JsonObject out = new JsonObject();
        out.add("data", toArray(found));
        return ok(out);
    }

    private static Reply house(Request req) {
        req.requireUser();
        JsonObject h = first(coll(req, "houses"), "id", req.nonEmpty("houseId"));
        return h == null ? fail("房屋不存在") : ok(h.deepCopy());
    }

    /** The owner's relatives (type 1) or tenants (type 2) of the house. */
    private static Reply relatives(Request req) {
        req.requireUser();
        List<JsonObject> rows = all(coll(req, "relatives"), r -> eq(r, "houseId", req.param("houseId")) && any(req.param("type"), str(r, "type")));
        return ok(toArray(copies(page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 0)))));
    }

    /**
     * The house's orders: type 1 those reported for it by the staff, 3 all its orders, 2 its
     * installation applications.
     */
    private static Reply houseOrders(Request req) {
        req.requireUser();
        String houseId = req.param("houseId");
        String type = String.valueOf(req.param("type"));
        List<JsonObject> rows = new ArrayList<>();
        if ("2".equals(type)) {
            rows.addAll(copies(all(coll(req, "installApplies"), a -> eq(a, "houseId", houseId))));
        } else {
            for (JsonObject o : all(coll(req, "workUnits"), o -> eq(o, "HOUSE_ID", houseId)
                    && ("3".equals(type) || orderType(o) == 2))) {
                JsonObject r = new JsonObject();
                r.addProperty("id", str(o, "ID"));
                r.addProperty("houseId", houseId);
                r.addProperty("workunitName", str(o, "WORKUNIT_NAME"));
                r.addProperty("personName", str(o, "EXEC_PERSON_NAME") == null ? "" : str(o, "EXEC_PERSON_NAME"));
                r.addProperty("createDate", str(o, "CREATE_DATE"));
                r.addProperty("parkName", str(o, "PARK_NAME"));
                r.addProperty("unitStatus", str(o, "UNIT_STATUS"));
                r.addProperty("unitStatusName", statusName(status(o)));
                rows.add(r);
            }
        }
        rows.sort((a, b) -> String.valueOf(str(b, "createDate")).compareTo(String.valueOf(str(a, "createDate"))));
        return ok(toArray(page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 0))));
    }

    /** A new memo of the house, or (with id) the changed text of one. */
    private static Reply saveMemo(Request req) {
        JsonObject user = req.requireUser();
        String content = req.nonEmpty("content");
        if (content == null) {
            return fail("请输入备忘内容");
        }
        JsonObject memo = req.nonEmpty("id") == null ? null : first(coll(req, "memos"), "id", req.param("id"));
        if (memo == null) {
            if (first(coll(req, "houses"), "id", req.nonEmpty("houseId")) == null) {
                return fail("房屋不存在");
            }
            memo = new JsonObject();
            memo.addProperty("id", newId(req, "memo-"));
            memo.addProperty("houseId", req.param("houseId"));
            coll(req, "memos").add(memo);
        }
        memo.addProperty("content", content);
        memo.addProperty("personName", str(user, "personName"));
        memo.addProperty("modifyTime", now());
        JsonObject out = new JsonObject();
        out.add("data", new JsonArray());
        return ok("保存成功", out);
    }

    /**
     * One page (page from 1, rows per page) of the house's records in ums.household.NAME, newest
     * first, optionally filtered by the field named filter; answered as {data:[…]}.
     */
    private static Reply housePage(Request req, String name, String filter) {
        req.requireUser();
        List<JsonObject> rows = all(household(req, name), r -> eq(r, "houseId", req.param("houseId"))
                && (filter == null || any(req.param(filter), str(r, filter))));
        int p = intParam(req, "page", 1);
        List<JsonObject> shown = page(rows, p - 1, intParam(req, "rows", 0));
        JsonObject out = new JsonObject();
        out.add("data", toArray(copies(shown)));
        return ok(out);
    }

    static JsonArray household(Request req, String name) {
        JsonObject s = ums(req);
        if (!s.has("household") || !s.get("household").isJsonObject()) {
            s.add("household", new JsonObject());
        }
        JsonObject h = s.getAsJsonObject("household");
        if (!h.has(name) || !h.get(name).isJsonArray()) {
            h.add(name, new JsonArray());
        }
        return h.getAsJsonArray(name);
    }

    /** The sum of the house's charges with the status sent (paid 1, unpaid 0). */
    private static Reply chargeTotal(Request req) {
        req.requireUser();
        double total = 0;
        for (JsonObject c : all(household(req, "charges"), c -> eq(c, "houseId", req.param("houseId"))
                && any(req.param("status"), str(c, "status")) && contains(c, "itemName", req.param("itemName")))) {
            try {
                total += Double.parseDouble(String.valueOf(str(c, "count")));
            } catch (NumberFormatException ignored) {
                // a count that is no number adds nothing
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalMoney", String.format(Locale.US, "%.2f", total));
        return ok(out);
    }

    /** The answers to one survey question of the house. */
    private static Reply spvoteAnswers(Request req) {
        req.requireUser();
        JsonObject q = null;
        for (JsonObject v : all(household(req, "spvotes"), v -> eq(v, "houseId", req.param("houseId")) && eq(v, "titleId", req.param("titleId")))) {
            q = v;
        }
        return ok(q != null && q.has("answers") ? q.get("answers").deepCopy() : new JsonArray());
    }

    // ---- doors ----

    /** The "data" object of the params JSON the door screens send. */
    private static JsonObject doorParams(Request req) {
        try {
            JsonObject p = JsonParser.parseString(String.valueOf(req.param("params"))).getAsJsonObject();
            return p.has("data") && p.get("data").isJsonObject() ? p.getAsJsonObject("data") : new JsonObject();
        } catch (RuntimeException e) {
            throw new Reply.Thrown(fail("参数错误"));
        }
    }

    /** Doors of the park the user may open: those listed for the user, or open to the whole park. */
    private static List<JsonObject> doorsOf(Request req, String parkId) {
        JsonObject user = req.requireUser();
        return all(coll(req, "doors"), d -> eq(d, "parkId", parkId)
                && (!d.has("userIds") || BackendServer.strings(d, "userIds").contains(str(user, "userId"))));
    }

    /** Of the locks the phone found (deviceList), those the user may open, with their keys. */
    private static Reply authDoors(Request req) {
        JsonObject data = doorParams(req);
        List<JsonObject> mine = doorsOf(req, str(data, "parkId"));
        List<String> found = new ArrayList<>();
        if (data.has("deviceList") && data.get("deviceList").isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray("deviceList")) {
                found.add(String.valueOf(str(e.getAsJsonObject(), "deviceBlueMac")).toUpperCase(Locale.ROOT));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : mine) {
            String mac = String.valueOf(str(d, "deviceBlueMac")).toUpperCase(Locale.ROOT);
            if (!found.isEmpty() && !found.contains(mac)) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("name", str(d, "name"));
            r.addProperty("deviceBlueMac", mac);
            r.addProperty("deviceKey", str(d, "deviceKey"));
            out.add(r); // "open" stays unset: the screens show a row with open=true as already opened
        }
        return ok(out);
    }

    /**
     * Lets the user open the door over Bluetooth and logs the attempt (ums.doorLog); the lock reports its
     * result into that entry when it answers (stubs/cn/com/milevia/rflock/RfLockDevice).
     */
    private static Reply openByBluetooth(Request req) {
        JsonObject data = doorParams(req);
        JsonObject d = door(req, str(data, "parkId"), "deviceBlueMac", str(data, "deviceBlueMac"));
        if (d == null) {
            return fail("无权限开启此门");
        }
        log(req, d, "bluetooth");
        return ok("允许开门", null);
    }

    /**
     * A visitor's face photo (the face-pass service): kept as the ums.facePhotos entry it answers with; -2 when
     * the part holds no picture, as the service answers for a photo without a face.
     */
    private static Reply uploadFace(Request req) {
        req.requireUser();
        Request.Part file = null;
        for (Request.Part p : req.parts) {
            if (p.filename != null) {
                file = p;
            }
        }
        JsonObject out = new JsonObject();
        if (file == null || file.bytes.length == 0) {
            out.addProperty("CODE", -2);
            out.addProperty("MSG", "未检测到人脸");
            return Reply.json(out);
        }
        String id = newId(req, "face-");
        JsonObject photo = new JsonObject();
        photo.addProperty("id", id);
        photo.addProperty("url", req.server.baseUrl() + "ovu-pcos/api/face/photo?id=" + id);
        photo.addProperty("size", file.bytes.length);
        coll(req, "facePhotos").add(photo);
        out.addProperty("CODE", 0);
        out.addProperty("MSG", "上传成功");
        out.add("data", photo);
        return Reply.json(out);
    }

    private static JsonObject door(Request req, String parkId, String field, String value) {
        for (JsonObject d : doorsOf(req, parkId)) {
            if (value != null && value.equalsIgnoreCase(str(d, field))) {
                return d;
            }
        }
        return null;
    }

    private static void log(Request req, JsonObject door, String how) {
        JsonObject l = new JsonObject();
        l.addProperty("doorId", str(door, "id"));
        l.addProperty("userId", str(req.requireUser(), "userId"));
        l.addProperty("how", how);
        l.addProperty("time", now());
        coll(req, "doorLog").add(l);
    }

    /**
     * A four-digit password for the door ("d,d,d,d", as the code screen reads it), valid for the current
     * ten minutes: derived from the door's key, the user and the time window, so the lock can check it on its own.
     */
    private static Reply dynamicPassword(Request req) {
        JsonObject data = doorParams(req);
        JsonObject d = door(req, str(data, "parkId"), "deviceBlueMac", str(data, "deviceBlueMac"));
        if (d == null) {
            return fail("无权限开启此门");
        }
        long window = System.currentTimeMillis() / 600_000L;
        String pwd = String.join(",", digits(str(d, "deviceKey") + ":" + str(req.requireUser(), "userId") + ":" + window, 4).split(""));
        JsonObject out = new JsonObject();
        out.addProperty("name", str(d, "name"));
        out.addProperty("deviceBlueMac", str(d, "deviceBlueMac"));
        out.addProperty("dynPwd", pwd);
        out.addProperty("open", true);
        log(req, d, "password");
        return ok(out);
    }

    static String digits(String seed, int n) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            long v = 0;
            for (int i = 0; i < 8; i++) {
                v = (v << 8) | (h[i] & 0xff);
            }
            String s = String.valueOf(Math.abs(v % (long) Math.pow(10, n)));
            while (s.length() < n) {
                s = "0" + s;
            }
            return s;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The QR-code doors of the park the user may open. */
    private static Reply qrDoors(Request req) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : doorsOf(req, req.param("parkId"))) {
            if (str(d, "deviceQrMac") != null) {
                mine.add(d);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject d : page(mine, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 0))) {
            JsonObject r = new JsonObject();
            r.addProperty("name", str(d, "name"));
            r.addProperty("deviceQrMac", str(d, "deviceQrMac"));
            r.addProperty("result", 0);
            data.add(r);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return ok(out);
    }

    /**
     * isFrontScan 1: the phone scanned the door's code, so the door opens. Otherwise the phone
     * asks for a code to show to the door's reader: it names the door, the user and the time.
     * result 0: the door is online; 1: offline (the code still works at the door).
     */
    private static Reply openByQrCode(Request req) {
        JsonObject data = doorParams(req);
        JsonObject device = data.has("device") && data.get("device").isJsonObject() ? data.getAsJsonObject("device") : new JsonObject();
        JsonObject d = door(req, str(data, "parkId"), "deviceQrMac", str(device, "deviceQrMac"));
        if (d == null) {
            return fail("无权限开启此门");
        }
        JsonObject out = new JsonObject();
        out.addProperty("name", str(d, "name"));
        out.addProperty("deviceQrMac", str(d, "deviceQrMac"));
        out.addProperty("result", d.has("online") && !d.get("online").getAsBoolean() ? 1 : 0);
        if ("1".equals(str(device, "isFrontScan"))) {
            log(req, d, "qrcode");
        } else {
            String time = str(device, "qrCreateTime") != null ? str(device, "qrCreateTime") : now();
            String user = str(req.requireUser(), "userId");
            out.addProperty("qrCode", "door:" + str(d, "deviceQrMac") + ";user:" + user + ";time:" + time
                    + ";sign:" + digits(str(d, "deviceKey") + user + time, 8));
        }
        return ok(out);
    }

    // ---- notices ----

    /** How many of the user's park messages of the type are unread. */
    private static Reply unreadCount(Request req) {
        JsonObject user = req.requireUser();
        String type = req.nonEmpty("type");
        JsonObject mine = req.server.object("mine");
        int n = 0;
        if (mine.has("messages") && mine.get("messages").isJsonArray()) {
            for (JsonObject m : all(mine.getAsJsonArray("messages"), m -> eq(m, "customerUserId", str(user, "parkUserId"))
                    && (type == null || eq(m, "type", type)) && !eq(m, "readStatus", "1"))) {
                n++;
            }
        }
        return ok(String.valueOf(n));
    }
}
