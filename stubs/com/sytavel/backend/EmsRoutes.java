/*
 * Stand-in for the app's backend server, which can't be had: the paths of online patrol (the ems
 * screens). The park's patrol points, the item types and routes that group them, the indoor floors
 * of a point and the items checked there live under "ums"."inspection" in stubs/backend-data.json;
 * a patrol round (an orbit) is opened by the first result saved, keeps every point's result, and is
 * closed when the patroller ends it. Every answer is computed from that state and the request.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;
import static com.sytavel.backend.UmsRoutes.all;
import static com.sytavel.backend.UmsRoutes.any;
import static com.sytavel.backend.UmsRoutes.eq;
import static com.sytavel.backend.UmsRoutes.first;
import static com.sytavel.backend.UmsRoutes.ok;

final class EmsRoutes {

    private EmsRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "ovu-pcos/api/inspection/insitem/findFirst", EmsRoutes::itemTypes);
        BackendServer.route("GET", "ovu-pcos/api/inspection/insway/listByDept", EmsRoutes::waysByDept);
        BackendServer.route("POST", "ovu-pcos/api/inspection/insway/list", EmsRoutes::wayPoints);
        BackendServer.route("POST", "ovu-pcos/api/inspection/insway/listWayName", EmsRoutes::waysOfPoint);
        BackendServer.route("POST", "ovu-pcos/api/inspection/inspoint/findByItemOrType", EmsRoutes::points);
        BackendServer.route("GET", "ovu-pcos/api/inspection/inspoint/getIndoorFloor", EmsRoutes::floors);
        BackendServer.route("POST", "ovu-pcos/api/inspection/inspoint/getIndoorPoint", EmsRoutes::indoorPoints);
        BackendServer.route("POST", "ovu-pcos/api/inspection/inspoint/getInsItem", EmsRoutes::items);
        BackendServer.route("POST", "ovu-pcos/api/inspection/insorbit/check", EmsRoutes::check);
        BackendServer.route("POST", "ovu-pcos/api/inspection/insresult/save", EmsRoutes::save);
        BackendServer.route("POST", "ovu-pcos/api/inspection/insorbit/showAsList", EmsRoutes::orbits);
        BackendServer.route("POST", "ovu-pcos/api/inspection/insorbit/showAsMap", EmsRoutes::orbitMap);
    }

    private static JsonObject ins(Request req) {
        JsonObject u = UmsRoutes.ums(req);
        if (!u.has("inspection") || !u.get("inspection").isJsonObject()) {
            u.add("inspection", new JsonObject());
        }
        return u.getAsJsonObject("inspection");
    }

    private static JsonArray coll(Request req, String name) {
        JsonObject s = ins(req);
        if (!s.has(name) || !s.get(name).isJsonArray()) {
            s.add(name, new JsonArray());
        }
        return s.getAsJsonArray(name);
    }

    /** The user's open round in the park, or null. */
    private static JsonObject openOrbit(Request req, String parkId) {
        String userId = str(req.requireUser(), "userId");
        for (JsonObject o : all(coll(req, "orbits"), o -> eq(o, "userId", userId) && eq(o, "parkId", parkId) && str(o, "endTime") == null)) {
            return o;
        }
        return null;
    }

    /** The point as the map shows it; isInspected when the open round has its result. */
    private static JsonObject point(Request req, JsonObject p, JsonObject orbit) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"insPointId", "type", "insPointType", "name", "longitude", "latitude"}) {
            if (p.has(f)) {
                r.add(f, p.get(f).deepCopy());
            }
        }
        r.addProperty("pointName", str(p, "name"));
        r.addProperty("isDuplicate", 0);
        boolean done = orbit != null && first(results(orbit), "insPointId", str(p, "insPointId")) != null;
        r.addProperty("isInspected", done ? 1 : 0);
        return r;
    }

    private static JsonArray results(JsonObject orbit) {
        if (!orbit.has("results") || !orbit.get("results").isJsonArray()) {
            orbit.add("results", new JsonArray());
        }
        return orbit.getAsJsonArray("results");
    }

    private static boolean ofDept(JsonObject o, String deptId) {
        return deptId == null || deptId.isEmpty() || !o.has("deptId") || eq(o, "deptId", deptId);
    }

    private static Reply itemTypes(Request req) {
        req.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject t : all(coll(req, "itemTypes"), t -> ofDept(t, req.param("deptId")))) {
            JsonObject r = new JsonObject();
            r.addProperty("insItemTypeId", str(t, "insItemTypeId"));
            r.addProperty("name", str(t, "name"));
            out.add(r);
        }
        return ok(out);
    }

    /** The route as RuleModel: firstButton 1 once the user's open round has started on it. */
    private static JsonObject way(Request req, JsonObject w) {
        JsonObject orbit = openOrbit(req, str(w, "parkId"));
        JsonObject r = new JsonObject();
        r.addProperty("insWayId", str(w, "insWayId"));
        r.addProperty("wayName", str(w, "wayName"));
        r.addProperty("insTaskId", w.get("insTaskId").getAsInt());
        boolean onIt = orbit != null && eq(orbit, "insWayId", str(w, "insWayId"));
        r.addProperty("orbitId", onIt ? str(orbit, "orbitId") : "");
        r.addProperty("firstButton", onIt ? 1 : 0);
        r.addProperty("secondButton", onIt ? 1 : 0);
        return r;
    }

    /** The routes of the park, grouped by the department that patrols them. */
    private static Reply waysByDept(Request req) {
        req.requireUser();
        List<String> depts = new ArrayList<>();
        JsonArray out = new JsonArray();
        List<JsonObject> ways = all(coll(req, "ways"), w -> eq(w, "parkId", req.param("parkId"))
                && ofDept(w, req.param("deptId")) && any(req.param("insType"), str(w, "insType")));
        for (JsonObject w : ways) {
            String dept = String.valueOf(str(w, "deptName"));
            if (!depts.contains(dept)) {
                depts.add(dept);
                JsonObject g = new JsonObject();
                g.addProperty("deptName", dept);
                JsonArray list = new JsonArray();
                for (JsonObject x : ways) {
                    if (dept.equals(String.valueOf(str(x, "deptName")))) {
                        list.add(way(req, x));
                    }
                }
                g.add("insWays", list);
                out.add(g);
            }
        }
        return ok(out);
    }

    /** The route with the points still to patrol in the open round (all of them when none is open). */
    private static Reply wayPoints(Request req) {
        req.requireUser();
        JsonArray out = new JsonArray();
        JsonObject orbit = openOrbit(req, req.param("parkId"));
        for (JsonObject w : all(coll(req, "ways"), w -> eq(w, "parkId", req.param("parkId"))
                && any(req.param("insWayId"), str(w, "insWayId")) && ofDept(w, req.param("deptId")))) {
            JsonObject r = new JsonObject();
            r.add("insWay", way(req, w));
            JsonArray points = new JsonArray();
            for (String id : strings(w, "pointIds")) {
                JsonObject p = first(coll(req, "points"), "insPointId", id);
                if (p == null) {
                    continue;
                }
                JsonObject row = point(req, p, orbit);
                if (row.get("isInspected").getAsInt() == 0) {
                    points.add(row);
                }
            }
            r.add("points", points);
            out.add(r);
        }
        return ok(out);
    }

    private static Reply waysOfPoint(Request req) {
        req.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject w : all(coll(req, "ways"), w -> strings(w, "pointIds").contains(String.valueOf(req.param("insPointId"))))) {
            out.add(way(req, w));
        }
        return ok(out);
    }

    /** The park's points on the map (not those inside a building), of the item type and the kind (1 indoor, 2 outdoor) sent. */
    private static Reply points(Request req) {
        req.requireUser();
        JsonObject orbit = openOrbit(req, req.param("parkId"));
        JsonArray out = new JsonArray();
        for (JsonObject p : all(coll(req, "points"), p -> eq(p, "parkId", req.param("parkId")) && !p.has("parentId")
                && any(req.param("insItemTypeId"), str(p, "insItemTypeId")) && any(req.param("type"), str(p, "insPointType"))
                && ofDept(p, req.param("deptId")))) {
            out.add(point(req, p, orbit));
        }
        return ok(out);
    }

    private static Reply floors(Request req) {
        req.requireUser();
        JsonObject p = first(coll(req, "points"), "insPointId", req.param("insPointId"));
        JsonArray out = new JsonArray();
        if (p != null && p.has("floors")) {
            for (JsonElement e : p.getAsJsonArray("floors")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("floorNum", str(f, "floorNum"));
                r.addProperty("floorName", str(f, "floorName"));
                out.add(r);
            }
        }
        return ok(out);
    }

    /** The points on one floor of an indoor point. */
    private static Reply indoorPoints(Request req) {
        req.requireUser();
        JsonObject p = first(coll(req, "points"), "insPointId", req.param("insPointId"));
        JsonArray out = new JsonArray();
        if (p != null && p.has("floors")) {
            JsonObject orbit = openOrbit(req, str(p, "parkId"));
            for (JsonElement e : p.getAsJsonArray("floors")) {
                JsonObject f = e.getAsJsonObject();
                if (!eq(f, "floorNum", req.param("floorNum"))) {
                    continue;
                }
                for (String id : strings(f, "pointIds")) {
                    JsonObject q = first(coll(req, "points"), "insPointId", id);
                    if (q != null) {
                        out.add(point(req, q, orbit));
                    }
                }
            }
        }
        return ok(out);
    }

    /** What is checked at the point (for the route's task when sent). */
    private static Reply items(Request req) {
        req.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject i : all(coll(req, "items"), i -> eq(i, "insPointId", req.param("insPointId"))
                && any(req.param("insTaskId"), str(i, "insTaskId")))) {
            JsonObject r = new JsonObject();
            for (String f : new String[]{"insItemId", "itemName", "description", "addr"}) {
                r.addProperty(f, str(i, f));
            }
            out.add(r);
        }
        return ok(out);
    }

    /** Whether the user's round has started (firstButton 1, with its orbitId). */
    private static Reply check(Request req) {
        JsonObject orbit = openOrbit(req, req.param("parkId"));
        JsonObject r = new JsonObject();
        r.addProperty("firstButton", orbit == null ? 0 : 1);
        r.addProperty("secondButton", orbit == null ? 0 : 1);
        r.addProperty("orbitId", orbit == null ? "" : str(orbit, "orbitId"));
        r.addProperty("insWayId", orbit == null ? "" : str(orbit, "insWayId"));
        r.addProperty("insTaskId", orbit == null ? 0 : orbit.get("insTaskId").getAsInt());
        JsonObject out = new JsonObject();
        out.addProperty("CODE", "0");
        out.addProperty("MSG", "操作成功");
        out.add("data", r);
        return Reply.json(out);
    }

    /**
     * One point's result: opens the round if none is open, keeps the result (score, feedback,
     * photos) and turns each problem listed into an emergency order of the park. buttonStatus1 1
     * ends the round.
     */
    private static Reply save(Request req) {
        JsonObject user = req.requireUser();
        JsonObject b = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        String parkId = str(b, "parkId");
        if (str(b, "insPointId") == null) {
            return UmsRoutes.fail("缺少巡查点");
        }
        JsonObject orbit = openOrbit(req, parkId);
        if (orbit == null) {
            orbit = new JsonObject();
            orbit.addProperty("orbitId", UmsRoutes.newId(req, "orb-"));
            orbit.addProperty("userId", str(user, "userId"));
            orbit.addProperty("parkId", parkId);
            orbit.addProperty("deptId", str(b, "deptId"));
            orbit.addProperty("insWayId", str(b, "insWayId"));
            String task = str(b, "insTaskId");
            orbit.addProperty("insTaskId", task == null || task.isEmpty() ? 0 : Integer.parseInt(task));
            orbit.addProperty("startTime", UmsRoutes.now());
            orbit.add("results", new JsonArray());
            coll(req, "orbits").add(orbit);
        }
        JsonObject r = new JsonObject();
        for (String f : new String[]{"insPointId", "insItemId", "score", "feedback", "imgPaths", "insWayId"}) {
            r.addProperty(f, str(b, f));
        }
        r.addProperty("time", UmsRoutes.now());
        results(orbit).add(r);
        List<JsonObject> problems = new ArrayList<>();
        if (str(b, "workunitTypeId") != null && !str(b, "workunitTypeId").isEmpty()) {
            JsonObject first = new JsonObject();
            first.addProperty("workunitTypeId", str(b, "workunitTypeId"));
            first.addProperty("desp", str(b, "feedback"));
            first.addProperty("imagePaths", str(b, "imgPaths"));
            problems.add(first);
        }
        if (b.has("workunitList") && b.get("workunitList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("workunitList")) {
                problems.add(e.getAsJsonObject());
            }
        }
        JsonObject point = first(coll(req, "points"), "insPointId", str(b, "insPointId"));
        for (JsonObject pr : problems) {
            order(req, user, parkId, point, pr);
        }
        if ("1".equals(str(b, "buttonStatus1"))) {
            orbit.addProperty("endTime", UmsRoutes.now());
        }
        return ok("保存成功", null);
    }

    /** An emergency order for a problem found at the point, waiting for dispatch. */
    private static void order(Request req, JsonObject user, String parkId, JsonObject point, JsonObject problem) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", UmsRoutes.newId(req, "wu-"));
        o.addProperty("WORKUNIT_TYPE", 2);
        o.addProperty("UNIT_STATUS", 0);
        o.addProperty("PARK_ID", parkId);
        JsonObject park = UmsRoutes.park(req, parkId);
        o.addProperty("PARK_NAME", str(park, "name"));
        o.addProperty("WORKTYPE_ID", str(problem, "workunitTypeId"));
        o.addProperty("WORKTYPE_NAME", UmsRoutes.workTypeName(req, str(problem, "workunitTypeId")));
        String desc = str(problem, "desp") == null ? "" : str(problem, "desp");
        String where = point == null ? "" : str(point, "name");
        o.addProperty("WORKUNIT_NAME", "巡查问题：" + where);
        o.addProperty("DESCRIPTION", desc);
        o.addProperty("EVENT_ADDR", where);
        o.addProperty("reportLoc", where);
        o.addProperty("IMPORTENT_LEVEL", 1);
        o.addProperty("equipment_id", 0);
        o.addProperty("PICTURE", str(problem, "imagePaths") == null ? "" : str(problem, "imagePaths"));
        o.addProperty("CREATE_DATE", UmsRoutes.now());
        o.addProperty("SOURCE_PERSON", str(user, "userId"));
        o.addProperty("SOURCE_PERSON_NAME", str(user, "personName"));
        String manager = UmsRoutes.parkManager(req, parkId);
        o.addProperty("MANAGE_PERSON_ID", manager);
        o.addProperty("MANAGE_PERSON_NAME", UmsRoutes.personName(req, manager));
        o.addProperty("delayStatus", "");
        o.add("callbacks", new JsonArray());
        JsonObject h = UmsRoutes.history(req, o, -1, "报事", desc);
        h.add("pictures", UmsRoutes.photos(str(problem, "imagePaths")));
        UmsRoutes.coll(req, "workUnits").add(o);
    }

    /** The user's rounds in the park on the date (yyyy-MM-dd), with time and distance. */
    private static Reply orbits(Request req) {
        String userId = str(req.requireUser(), "userId");
        String date = req.param("date");
        JsonArray list = new JsonArray();
        for (JsonObject o : all(coll(req, "orbits"), o -> eq(o, "userId", userId) && eq(o, "parkId", req.param("parkId"))
                && (date == null || date.isEmpty() || String.valueOf(str(o, "startTime")).startsWith(date)))) {
            JsonObject r = new JsonObject();
            r.addProperty("orbitId", str(o, "orbitId"));
            r.addProperty("startTime", str(o, "startTime"));
            r.addProperty("endTime", str(o, "endTime"));
            double km = distance(req, o);
            double minutes = minutes(o);
            r.addProperty("insOrbDistance", km);
            r.addProperty("insOrbSpending", minutes);
            r.addProperty("insOrbSpeed", minutes > 0 ? km / (minutes / 60.0) : 0);
            list.add(r);
        }
        JsonObject out = new JsonObject();
        out.add("insOrbitList", list);
        return ok(out);
    }

    /** Kilometres walked from point to point, in the order the results were saved. */
    private static double distance(Request req, JsonObject orbit) {
        double km = 0;
        JsonObject prev = null;
        for (JsonObject r : all(results(orbit), x -> true)) {
            JsonObject p = first(coll(req, "points"), "insPointId", str(r, "insPointId"));
            if (p == null || str(p, "latitude") == null) {
                continue;
            }
            if (prev != null) {
                km += haversine(Double.parseDouble(str(prev, "latitude")), Double.parseDouble(str(prev, "longitude")),
                        Double.parseDouble(str(p, "latitude")), Double.parseDouble(str(p, "longitude")));
            }
            prev = p;
        }
        return Math.round(km * 1000) / 1000.0;
    }

    private static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double minutes(JsonObject orbit) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
            long start = f.parse(str(orbit, "startTime")).getTime();
            long end = str(orbit, "endTime") == null ? System.currentTimeMillis() : f.parse(str(orbit, "endTime")).getTime();
            return Math.round((end - start) / 600.0) / 100.0;
        } catch (java.text.ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The points of a round with what was found there. */
    private static Reply orbitMap(Request req) {
        req.requireUser();
        JsonObject orbit = first(coll(req, "orbits"), "orbitId", req.param("orbitId"));
        JsonArray out = new JsonArray();
        if (orbit != null) {
            for (JsonObject r : all(results(orbit), x -> true)) {
                JsonObject p = first(coll(req, "points"), "insPointId", str(r, "insPointId"));
                if (p == null) {
                    continue;
                }
                JsonObject row = point(req, p, orbit);
                row.addProperty("imagePaths", str(r, "imgPaths"));
                row.addProperty("feedback", str(r, "feedback"));
                row.addProperty("score", str(r, "score"));
                out.add(row);
            }
        }
        return ok(out);
    }
}
