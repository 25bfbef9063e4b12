/*
 * Stand-in for the app's backend server, which can't be had: the park-side paths of the home tabs.
 * Park and project choice and the park directory, park news, activities (comments, favourites,
 * enrolment, publishing), topics, door opening (Bluetooth and dynamic passwords), visitors
 * (invitations and their approval) and paying a bill, which stays unpaid because the payment
 * stand-ins never pay. State: "home" in stubs/backend-data.json plus the shared parks, cities and
 * the activities, enrolments, news and bills kept under "mine"; every answer is computed from it.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;
import static com.sytavel.backend.HomeRoutes.all;
import static com.sytavel.backend.HomeRoutes.arr;
import static com.sytavel.backend.HomeRoutes.eq;
import static com.sytavel.backend.HomeRoutes.first;
import static com.sytavel.backend.HomeRoutes.intOf;
import static com.sytavel.backend.HomeRoutes.intParam;
import static com.sytavel.backend.HomeRoutes.list;
import static com.sytavel.backend.HomeRoutes.me;
import static com.sytavel.backend.HomeRoutes.newId;
import static com.sytavel.backend.HomeRoutes.now;
import static com.sytavel.backend.HomeRoutes.obj;
import static com.sytavel.backend.HomeRoutes.page;

final class HomePlaceRoutes {

    private HomePlaceRoutes() {
    }

    static void install() {
        // parks and projects
        BackendServer.route("POST", "ovu-park/app/projectInfo/getParkCityList", HomePlaceRoutes::parkCities);
        BackendServer.route("POST", "ovu-park/app/projectInfo/queryByCityCode", HomePlaceRoutes::parksOfCity);
        BackendServer.route("POST", "ovu-base/ovupark/app/listByGrid", HomePlaceRoutes::parkGrid);
        BackendServer.route("POST", "ovu-base/ovupark/app/customer/enterHouseTree", HomePlaceRoutes::companyParks);
        // park news, activities and topics
        BackendServer.route("POST", "ovu-park/app/news/list", HomePlaceRoutes::newsList);
        BackendServer.route("POST", "ovu-park/app/operate/activity/commentListByActivityId", HomePlaceRoutes::comments);
        BackendServer.route("POST", "ovu-park/app/operate/activity/getReplyByCommentId", HomePlaceRoutes::replies);
        BackendServer.route("POST", "ovu-park/app/operate/activity/saveOrEditComment", HomePlaceRoutes::addComment);
        BackendServer.route("POST", "ovu-park/app/operate/activity/saveOrEditReply", HomePlaceRoutes::addReply);
        BackendServer.route("POST", "ovu-park/app/operate/activity/removeComment", HomePlaceRoutes::removeComment);
        BackendServer.route("POST", "ovu-park/app/operate/activity/saveCollection", req -> collect(req, true));
        BackendServer.route("POST", "ovu-park/app/operate/activity/deleteCollection", req -> collect(req, false));
        BackendServer.route("POST", "ovu-park/app/activity/whetherCollection", HomePlaceRoutes::isCollected);
        BackendServer.route("POST", "ovu-park/app/operate/activity/saveEnroll", HomePlaceRoutes::enroll);
        BackendServer.route("POST", "ovu-park/app/operate/activity/saveOrEdit", HomePlaceRoutes::publishActivity);
        BackendServer.route("POST", "ovu-park/app/operate/posting/getPostingList", HomePlaceRoutes::topics);
        BackendServer.route("POST", "ovu-park/app/operate/posting/saveOrEdit", HomePlaceRoutes::publishTopic);
        // door opening
        BackendServer.route("POST", "ovu-park/app/entranceguard/getAuthEquipmentList", HomePlaceRoutes::authDoors);
        BackendServer.route("POST", "ovu-park/app/entranceguard/getEquipmentList", HomePlaceRoutes::pwdDoors);
        BackendServer.route("POST", "ovu-park/app/entranceguard/getDynamicCode", HomePlaceRoutes::dynamicCode);
        BackendServer.route("POST", "ovu-park/app/entranceguard/getEnterBuilds", HomePlaceRoutes::builds);
        BackendServer.route("POST", "ovu-park/app/entranceguard/getDoorEquipmentList", HomePlaceRoutes::buildDoors);
        // (opening by Bluetooth, ovu-pcos/api/acs/openDoorByBlueTooth, is the door service's: UmsRoutes)
        // visitors
        BackendServer.route("POST", "ovu-park/app/visitorManagement/invite", HomePlaceRoutes::invite);
        BackendServer.route("POST", "ovu-park/app/visitorManagement/face/isShow", HomePlaceRoutes::faceShown);
        BackendServer.route("POST", "ovu-park/app/visitorManagement/face/invite", HomePlaceRoutes::faceInvite);
        BackendServer.route("POST", "ovu-park/app/visitorManagement/listAppointmentByPage", HomePlaceRoutes::visits);
        BackendServer.route("POST", "ovu-park/app/visitorManagement/getById", HomePlaceRoutes::visit);
        BackendServer.route("POST", "ovu-park/app/visitorManagement/appointmentApprove", HomePlaceRoutes::approveVisit);
        // paying a bill
        BackendServer.route("GET", "ovu-pay/app/billPay/appPay", HomePlaceRoutes::appPay);
        BackendServer.route("GET", "ovu-pay/app/billPay/appPay/queryStatus", HomePlaceRoutes::payStatus);
        BackendServer.route("POST", "ovu-netpay/ovu-netpay/api/v1/pay/pay", HomePlaceRoutes::netPay);
        BackendServer.route("POST", "ovu-netpay/ovu-netpay/api/v1/pay/getResult", HomePlaceRoutes::netPayStatus);
    }

    // ---- helpers ----

    private static JsonArray mineArr(Request req, String name) {
        JsonObject m = req.server.object("mine");
        JsonElement e = m.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            m.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    private static String parkUser(JsonObject user) {
        return str(user, "parkUserId");
    }

    private static String nameOf(JsonObject user) {
        String n = str(user, "nickName");
        return n != null ? n : str(user, "personName");
    }

    /** The park's details kept for the home tabs ("home" -> "parkInfo"), joined with the park. */
    private static JsonObject parkView(Request req, JsonObject park) {
        JsonObject info = obj(obj(req, "parkInfo"), str(park, "id"));
        JsonObject city = req.server.find("cities", "cityCode", str(park, "cityCode"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(park, "id"));
        o.addProperty("parkId", str(park, "id"));
        o.addProperty("parkName", str(park, "name"));
        o.addProperty("parkIcon", str(info, "icon"));
        o.addProperty("photos", str(info, "photos"));
        o.addProperty("address", str(info, "address"));
        o.addProperty("parkAddress", str(info, "address"));
        o.addProperty("city", city == null ? null : str(city, "city"));
        o.addProperty("mainPark", "true".equals(str(info, "mainPark")));
        return o;
    }

    // ---- parks and projects ----

    /** The cities that have parks; the city of the park sent (or the user's last project) is selected. */
    private static Reply parkCities(Request req) {
        JsonObject user = req.user();
        String parkId = req.nonEmpty("parkId") != null ? req.nonEmpty("parkId") : user == null ? null : str(user, "lastProjectId");
        JsonObject current = req.server.find("parks", "id", parkId);
        JsonArray out = new JsonArray();
        for (JsonElement e : req.server.array("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (all(req.server.array("parks"), p -> eq(p, "cityCode", str(c, "cityCode"))).isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("cityCode", str(c, "cityCode"));
            o.addProperty("cityName", str(c, "city"));
            o.addProperty("imageUrl", str(obj(obj(req, "cityInfo"), str(c, "cityCode")), "imageUrl"));
            o.addProperty("select", current != null && eq(current, "cityCode", str(c, "cityCode")));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The parks of a city ("000000": of every city), main parks first, paged from 0. */
    private static Reply parksOfCity(Request req) {
        String code = req.nonEmpty("cityCode");
        boolean every = code == null || "000000".equals(code);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : all(req.server.array("parks"), p -> every || eq(p, "cityCode", code))) {
            rows.add(parkView(req, p));
        }
        rows.sort((a, b) -> Boolean.compare(b.get("mainPark").getAsBoolean(), a.get("mainPark").getAsBoolean()));
        JsonObject out = new JsonObject();
        out.add("parkList", page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 10), 0));
        return Reply.ok(out);
    }

    private static Reply parkGrid(Request req) {
        JsonArray park = new JsonArray();
        for (JsonElement e : req.server.array("parks")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(e.getAsJsonObject(), "id"));
            o.addProperty("parkName", str(e.getAsJsonObject(), "name"));
            park.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("park", park);
        return Reply.ok(out);
    }

    /** The parks the user's companies are in (where an activity can be published). */
    private static Reply companyParks(Request req) {
        JsonObject user = req.requireUser();
        List<String> parks = new ArrayList<>();
        for (String ent : strings(user, "enterprises")) {
            JsonObject e = req.server.find("enterprises", "enterpriseId", ent);
            if (e != null && str(e, "parkId") != null && !parks.contains(str(e, "parkId"))) {
                parks.add(str(e, "parkId"));
            }
        }
        for (String p : strings(user, "managedParks")) {
            if (!parks.contains(p)) {
                parks.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (String id : parks) {
            JsonObject p = req.server.find("parks", "id", id);
            if (p != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("text", str(p, "name"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    // ---- park news ----

    /** The park news (shared with the Mine part's news detail), newest first, of the type when sent. */
    private static Reply newsList(Request req) {
        String type = req.nonEmpty("type");
        String park = req.nonEmpty("parkId");
        List<JsonObject> rows = all(mineArr(req, "news"), n -> (type == null || str(n, "type") == null || eq(n, "type", type))
                && (park == null || str(n, "parkId") == null || eq(n, "parkId", park)));
        rows.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        JsonArray data = new JsonArray();
        for (JsonElement e : page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 10), 0)) {
            JsonObject n = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "title", "createTime", "photo", "type"}) {
                o.addProperty(f, str(n, f));
            }
            o.addProperty("theme", str(n, "theme") != null ? str(n, "theme") : str(n, "creatorName"));
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("totalCount", rows.size());
        return Reply.ok(out);
    }

    // ---- activities ----

    private static JsonObject activity(Request req, String id) {
        JsonObject a = first(mineArr(req, "activities"), "id", id);
        if (a == null) {
            throw new Reply.Thrown(Reply.fail("活动不存在"));
        }
        return a;
    }

    private static JsonObject commentView(Request req, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "creatorId", "creatorName", "creatorIcon", "createTime", "content"}) {
            o.addProperty(f, str(c, f));
        }
        JsonObject replies = new JsonObject();
        JsonArray rs = list(c, "replies");
        replies.addProperty("totalCount", String.valueOf(rs.size()));
        JsonArray data = new JsonArray();
        // the comment list shows the first two replies; the rest come with getReplyByCommentId
        for (int i = 0; i < rs.size() && i < 2; i++) {
            data.add(replyView(rs.get(i).getAsJsonObject()));
        }
        replies.add("data", data);
        o.add("replyList", replies);
        return o;
    }

    private static JsonObject replyView(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("creatorName", str(r, "creatorName"));
        o.addProperty("content", str(r, "content"));
        return o;
    }

    private static Reply comments(Request req) {
        activity(req, req.nonEmpty("activityId"));
        List<JsonObject> rows = all(arr(req, "activityComments"), c -> eq(c, "activityId", req.nonEmpty("activityId")));
        rows.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        JsonArray data = new JsonArray();
        for (JsonElement e : page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 10), 0)) {
            data.add(commentView(req, e.getAsJsonObject()));
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("totalCount", rows.size());
        return Reply.ok(out);
    }

    private static JsonObject comment(Request req) {
        JsonObject c = first(arr(req, "activityComments"), "id", req.nonEmpty("commentId") != null ? req.nonEmpty("commentId") : req.nonEmpty("id"));
        if (c == null) {
            throw new Reply.Thrown(Reply.fail("评论不存在"));
        }
        return c;
    }

    private static Reply replies(Request req) {
        JsonObject c = comment(req);
        JsonArray out = new JsonArray();
        for (JsonElement r : list(c, "replies")) {
            out.add(replyView(r.getAsJsonObject()));
        }
        return Reply.ok(out);
    }

    private static Reply addComment(Request req) {
        JsonObject user = req.requireUser();
        activity(req, req.nonEmpty("activityId"));
        if (req.nonEmpty("content") == null) {
            return Reply.fail("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", newId(req, "cm-"));
        c.addProperty("activityId", req.nonEmpty("activityId"));
        c.addProperty("creatorId", parkUser(user));
        c.addProperty("creatorName", nameOf(user));
        c.addProperty("creatorIcon", str(user, "avatarUrl"));
        c.addProperty("content", req.nonEmpty("content"));
        c.addProperty("createTime", now());
        c.add("replies", new JsonArray());
        arr(req, "activityComments").add(c);
        return Reply.ok("评论成功", null);
    }

    private static Reply addReply(Request req) {
        JsonObject user = req.requireUser();
        JsonObject c = comment(req);
        if (req.nonEmpty("content") == null) {
            return Reply.fail("请输入回复内容");
        }
        JsonObject r = new JsonObject();
        r.addProperty("replierId", parkUser(user));
        r.addProperty("creatorName", nameOf(user));
        r.addProperty("content", req.nonEmpty("content"));
        r.addProperty("createTime", now());
        JsonArray rs = list(c, "replies");
        rs.add(r);
        c.add("replies", rs);
        return Reply.ok("回复成功", null);
    }

    /** Only its author removes a comment. */
    private static Reply removeComment(Request req) {
        JsonObject user = req.requireUser();
        JsonArray a = arr(req, "activityComments");
        for (int i = 0; i < a.size(); i++) {
            JsonObject c = a.get(i).getAsJsonObject();
            if (eq(c, "id", req.nonEmpty("id"))) {
                if (!eq(c, "creatorId", parkUser(user))) {
                    return Reply.fail("只能删除自己的评论");
                }
                a.remove(i);
                return Reply.ok("删除成功", null);
            }
        }
        return Reply.fail("评论不存在");
    }

    /** Favourites are kept with the Mine part's ("mine" -> "activityCollections"). */
    private static Reply collect(Request req, boolean add) {
        JsonObject user = req.requireUser();
        String id = req.nonEmpty("activityId");
        activity(req, id);
        JsonArray a = mineArr(req, "activityCollections");
        boolean had = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonObject c = a.get(i).getAsJsonObject();
            if (eq(c, "customerUserId", parkUser(user)) && eq(c, "activityId", id)) {
                had = true;
                if (!add) {
                    a.remove(i);
                }
            }
        }
        if (add && !had) {
            JsonObject c = new JsonObject();
            c.addProperty("customerUserId", parkUser(user));
            c.addProperty("activityId", id);
            c.addProperty("createTime", now());
            a.add(c);
        }
        return Reply.ok(add ? "收藏成功" : "已取消收藏", null);
    }

    private static Reply isCollected(Request req) {
        JsonObject user = req.requireUser();
        boolean fav = !all(mineArr(req, "activityCollections"),
                c -> eq(c, "customerUserId", parkUser(user)) && eq(c, "activityId", req.nonEmpty("activityId"))).isEmpty();
        JsonObject out = new JsonObject();
        out.addProperty("collection", fav ? "1" : "0");
        return Reply.ok(out);
    }

    /** Enrolment (kept with the Mine part's): open until the deadline and while places are left. */
    private static Reply enroll(Request req) {
        JsonObject user = req.requireUser();
        JsonObject a = activity(req, req.nonEmpty("activityId"));
        if (req.nonEmpty("name") == null || req.nonEmpty("mobile") == null) {
            return Reply.fail("请填写姓名和手机号");
        }
        if (now().compareTo(String.valueOf(str(a, "deadline"))) > 0) {
            return Reply.fail("报名已截止");
        }
        List<JsonObject> enrolls = all(mineArr(req, "enrolls"), e -> eq(e, "activityId", str(a, "id")) && !eq(e, "dataStatus", "0"));
        for (JsonObject e : enrolls) {
            if (eq(e, "customerUserId", parkUser(user))) {
                return Reply.fail("您已报名");
            }
        }
        int max = intOf(str(a, "maxPeople"), 0);
        if (max > 0 && enrolls.size() >= max) {
            return Reply.fail("报名人数已满");
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", newId(req, "en-h"));
        e.addProperty("activityId", str(a, "id"));
        e.addProperty("customerUserId", parkUser(user));
        e.addProperty("name", req.nonEmpty("name"));
        e.addProperty("mobile", req.nonEmpty("mobile"));
        e.addProperty("number", "1");
        e.addProperty("enrollTime", now());
        e.addProperty("orderCode", "EN" + now().replaceAll("[^0-9]", "") + str(e, "id").replace("en-h", ""));
        e.addProperty("dataStatus", "1");
        mineArr(req, "enrolls").add(e);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(e, "id"));
        out.addProperty("orderCode", str(e, "orderCode"));
        return Reply.ok("报名成功", out);
    }

    /**
     * Publishes (or, with id, edits) an activity of the user; publish "1" puts it in the park's
     * list, otherwise it stays a draft (status 0).
     */
    private static Reply publishActivity(Request req) {
        JsonObject user = req.requireUser();
        for (String f : new String[]{"title", "beginTime", "endTime", "deadline", "place", "parkId"}) {
            if (req.nonEmpty(f) == null) {
                return Reply.fail("请完善活动信息");
            }
        }
        if (req.nonEmpty("beginTime").compareTo(req.nonEmpty("endTime")) >= 0) {
            return Reply.fail("结束时间需晚于开始时间");
        }
        if (req.nonEmpty("deadline").compareTo(req.nonEmpty("beginTime")) > 0) {
            return Reply.fail("报名截止时间需早于开始时间");
        }
        JsonObject a;
        if (req.nonEmpty("id") != null) {
            a = activity(req, req.nonEmpty("id"));
            if (!eq(a, "creatorId", parkUser(user))) {
                return Reply.fail("只能编辑自己发布的活动");
            }
        } else {
            a = new JsonObject();
            a.addProperty("id", newId(req, "act-h"));
            a.addProperty("creatorId", parkUser(user));
            a.addProperty("createTime", now());
            mineArr(req, "activities").add(a);
        }
        for (String f : new String[]{"title", "photo", "price", "content", "beginTime", "endTime", "parkId", "maxPeople", "place", "deadline", "sponsor"}) {
            if (req.param(f) != null) {
                a.addProperty(f, req.param(f));
            }
        }
        // the range's code as the app sends it: 1 不限范围, 2 企业内部活动
        a.addProperty("applyRange", String.valueOf(intParam(req, "applyRange", 1)));
        a.addProperty("status", "1".equals(req.nonEmpty("publish")) ? "1" : "0");
        JsonObject out = new JsonObject();
        out.addProperty("id", str(a, "id"));
        return Reply.ok("1".equals(req.nonEmpty("publish")) ? "发布成功" : "保存成功", out);
    }

    // ---- topics ----

    private static Reply topics(Request req) {
        JsonObject user = req.user();
        String park = req.nonEmpty("parkId");
        boolean mineOnly = "1".equals(req.nonEmpty("flag"));
        String author = req.nonEmpty("perId") != null ? req.nonEmpty("perId") : user == null ? null : parkUser(user);
        List<JsonObject> rows = all(arr(req, "topics"), t -> (park == null || eq(t, "parkId", park)) && (!mineOnly || eq(t, "creatorId", author)));
        rows.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        JsonObject out = new JsonObject();
        out.add("data", page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 10), 0));
        out.addProperty("totalCount", rows.size());
        return Reply.ok(out);
    }

    private static Reply publishTopic(Request req) {
        JsonObject user = req.requireUser();
        if (req.nonEmpty("title") == null || req.nonEmpty("content") == null) {
            return Reply.fail("请填写标题和内容");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", newId(req, "tp-"));
        t.addProperty("title", req.nonEmpty("title"));
        t.addProperty("content", req.nonEmpty("content"));
        t.addProperty("creatorId", parkUser(user));
        t.addProperty("creatorName", nameOf(user));
        t.addProperty("parkId", req.nonEmpty("parkId"));
        t.addProperty("createTime", now());
        t.addProperty("praiseStatus", "0");
        JsonArray images = new JsonArray();
        if (req.nonEmpty("imageUrls") != null) {
            for (String u : req.nonEmpty("imageUrls").split(",")) {
                if (!u.trim().isEmpty()) {
                    images.add(u.trim());
                }
            }
        }
        t.add("imageList", images);
        arr(req, "topics").add(t);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(t, "id"));
        return Reply.ok("发布成功", out);
    }

    // ---- doors ----

    /** The doors of the park the user may open: those of the user's companies' buildings and the public ones. */
    private static List<JsonObject> myDoors(Request req, JsonObject user, String parkId) {
        List<String> ents = strings(user, "enterprises");
        return all(arr(req, "doors"), d -> (parkId == null || eq(d, "parkId", parkId))
                && (strings(d, "enterprises").isEmpty() || strings(d, "enterprises").stream().anyMatch(ents::contains)));
    }

    private static JsonObject doorView(JsonObject d) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "deviceBlueMac", "deviceKey", "equipSimpleName", "entranceGuardName", "entranceGuardType",
                "installPlace", "isFrontScan", "isPwdEquipment", "operateTime"}) {
            o.addProperty(f, str(d, f));
        }
        return o;
    }

    /** Of the doors found nearby (their Bluetooth addresses), those the user may open. */
    private static Reply authDoors(Request req) {
        JsonObject user = req.requireUser();
        JsonObject body = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        List<String> macs = new ArrayList<>();
        for (JsonElement e : list(body, "deviceList")) {
            String mac = str(e.getAsJsonObject(), "deviceBlueMac");
            if (mac != null) {
                macs.add(mac.toUpperCase());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : myDoors(req, user, str(body, "parkId"))) {
            if (macs.contains(String.valueOf(str(d, "deviceBlueMac")).toUpperCase())) {
                out.add(doorView(d));
            }
        }
        JsonObject data = new JsonObject();
        data.add("authDeviceList", out);
        return Reply.ok(data);
    }

    /** The doors of the park that open with a password (of the type and floor when sent). */
    private static Reply pwdDoors(Request req) {
        JsonObject user = req.requireUser();
        String type = req.nonEmpty("entranceGuardType");
        String floor = req.nonEmpty("floorId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : myDoors(req, user, req.nonEmpty("parkId"))) {
            // the door-opening screen names its kind ("动态密码设备"): those are the isPwdEquipment doors
            if ("1".equals(str(d, "isPwdEquipment")) && (type == null || "动态密码设备".equals(type) || eq(d, "entranceGuardType", type))
                    && (floor == null || eq(d, "floorId", floor))) {
                rows.add(doorView(d));
            }
        }
        return Reply.ok(page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 50), 0));
    }

    /**
     * A four-digit password for the door ("d,d,d,d", as the code screens read it), valid until the end of
     * the current ten minutes: it is derived from the door's key and that time, and the door checks it the same way.
     */
    private static Reply dynamicCode(Request req) {
        JsonObject user = req.requireUser();
        String mac = req.nonEmpty("deviceBlueMac");
        JsonObject door = null;
        for (JsonObject d : myDoors(req, user, req.nonEmpty("parkId"))) {
            if (mac != null && mac.equalsIgnoreCase(str(d, "deviceBlueMac"))) {
                door = d;
            }
        }
        if (door == null || !"1".equals(str(door, "isPwdEquipment"))) {
            return Reply.fail("您没有该门禁的权限");
        }
        long slot = System.currentTimeMillis() / 600_000L;
        String pwd = String.join(",", String.format("%04d", Math.abs((str(door, "deviceKey") + ":" + slot).hashCode()) % 10_000).split(""));
        JsonObject out = new JsonObject();
        out.addProperty("dynPwd", pwd);
        out.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date((slot + 1) * 600_000L)));
        return Reply.ok(out);
    }

    /** The buildings of the park; flag 1 marks those of the user's companies. */
    private static Reply builds(Request req) {
        JsonObject user = req.requireUser();
        List<String> ents = strings(user, "enterprises");
        JsonArray out = new JsonArray();
        for (JsonObject b : all(arr(req, "builds"), b -> eq(b, "parkId", req.nonEmpty("parkId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("buildId", str(b, "buildId"));
            o.addProperty("buildName", str(b, "buildName"));
            o.addProperty("flag", strings(b, "enterprises").stream().anyMatch(ents::contains) ? 1 : 0);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The doors of a building (a visitor is let in at one of them). */
    private static Reply buildDoors(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject d : all(arr(req, "doors"), d -> eq(d, "parkId", req.nonEmpty("parkId")) && eq(d, "buildId", req.nonEmpty("buildId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("deviceBlueMac", str(d, "deviceBlueMac"));
            o.addProperty("equipSimpleName", str(d, "equipSimpleName"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    // ---- visitors ----

    private static JsonObject visitView(Request req, JsonObject v) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "visitorName", "visitorMobile", "headimgurl", "appointmentDate", "appointmentTime",
                "appointmentEndTime", "entranceGuardName", "ownerId", "ownerName", "parkId"}) {
            o.addProperty(f, str(v, f));
        }
        o.addProperty("entranceGuardType", intOf(str(v, "entranceGuardType"), 0));
        o.addProperty("approveStatus", intOf(str(v, "approveStatus"), 0));
        return o;
    }

    /** The owner invites a visitor: the visit is approved at once (the owner vouches for it). */
    private static Reply invite(Request req) {
        JsonObject user = req.requireUser();
        if (req.nonEmpty("visitorName") == null || req.nonEmpty("visitorMobile") == null) {
            return Reply.fail("请填写访客姓名和手机号");
        }
        if (req.nonEmpty("appointmentDate") == null) {
            return Reply.fail("请选择来访日期");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", newId(req, "vis-"));
        for (String f : new String[]{"parkId", "entranceGuardId", "entranceGuardName", "appointmentDate", "appointmentTime",
                "entranceGuardType", "visitorMobile", "visitorName", "floorId"}) {
            v.addProperty(f, req.nonEmpty(f));
        }
        v.addProperty("ownerId", req.nonEmpty("ownerId") != null ? req.nonEmpty("ownerId") : parkUser(user));
        v.addProperty("ownerName", req.nonEmpty("ownerName") != null ? req.nonEmpty("ownerName") : nameOf(user));
        v.addProperty("approveStatus", 1);
        v.addProperty("source", "invite");
        v.addProperty("createTime", now());
        arr(req, "visits").add(v);
        return Reply.ok("邀请成功", null);
    }

    /** Whether the park lets visitors in by face. */
    private static Reply faceShown(Request req) {
        req.requireUser();
        return Reply.ok(strings(HomeRoutes.home(req), "faceParks").contains(req.nonEmpty("parkId")));
    }

    private static Reply faceInvite(Request req) {
        JsonObject user = req.requireUser();
        if (!strings(HomeRoutes.home(req), "faceParks").contains(req.nonEmpty("parkId"))) {
            return Reply.fail("该园区未开通人脸通行");
        }
        if (req.nonEmpty("personName") == null || req.nonEmpty("mobile") == null || req.nonEmpty("photoUrl") == null) {
            return Reply.fail("请填写访客信息并上传照片");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", newId(req, "vis-"));
        v.addProperty("parkId", req.nonEmpty("parkId"));
        v.addProperty("visitorName", req.nonEmpty("personName"));
        v.addProperty("visitorMobile", req.nonEmpty("mobile"));
        v.addProperty("headimgurl", req.nonEmpty("photoUrl"));
        v.addProperty("buildId", req.nonEmpty("buildId"));
        String start = req.nonEmpty("startTime");
        v.addProperty("appointmentDate", start != null && start.length() >= 10 ? start.substring(0, 10) : start);
        v.addProperty("appointmentTime", start != null && start.length() >= 10 ? start.substring(10).trim() : start);
        v.addProperty("appointmentEndTime", req.nonEmpty("endTime"));
        v.addProperty("entranceGuardType", 4); // 1-3 are code, password and Bluetooth devices; the detail reads others as face
        v.addProperty("entranceGuardName", "人脸通行");
        v.addProperty("ownerId", parkUser(user));
        v.addProperty("ownerName", nameOf(user));
        v.addProperty("approveStatus", 1);
        v.addProperty("source", "face");
        v.addProperty("createTime", now());
        arr(req, "visits").add(v);
        return Reply.ok(true);
    }

    /** The visits to the owner (the user unless ownerId is sent), of the status and date when sent. */
    private static Reply visits(Request req) {
        JsonObject user = req.requireUser();
        String owner = req.nonEmpty("ownerId") != null ? req.nonEmpty("ownerId") : parkUser(user);
        String status = req.nonEmpty("approveStatus");
        String date = req.nonEmpty("appointmentDate");
        String name = req.nonEmpty("visitorName");
        String park = req.nonEmpty("parkId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : all(arr(req, "visits"), v -> eq(v, "ownerId", owner)
                && (status == null || String.valueOf(intOf(str(v, "approveStatus"), 0)).equals(status))
                && (date == null || eq(v, "appointmentDate", date))
                && (park == null || eq(v, "parkId", park))
                && (name == null || String.valueOf(str(v, "visitorName")).contains(name)))) {
            rows.add(visitView(req, v));
        }
        rows.sort((a, b) -> String.valueOf(str(b, "appointmentDate")).compareTo(String.valueOf(str(a, "appointmentDate"))));
        JsonObject out = new JsonObject();
        out.add("data", page(rows, intParam(req, "pageIndex", 0), intParam(req, "pageSize", 10), 0));
        out.addProperty("totalCount", rows.size());
        return Reply.ok(out);
    }

    private static JsonObject ownVisit(Request req, JsonObject user) {
        JsonObject v = first(arr(req, "visits"), "id", req.nonEmpty("id"));
        if (v == null || !eq(v, "ownerId", parkUser(user))) {
            throw new Reply.Thrown(Reply.fail("访客记录不存在"));
        }
        return v;
    }

    private static Reply visit(Request req) {
        JsonObject user = req.requireUser();
        return Reply.ok(visitView(req, ownVisit(req, user)));
    }

    /** The owner approves (1) or refuses (2) a visit that waits (0). */
    private static Reply approveVisit(Request req) {
        JsonObject user = req.requireUser();
        JsonObject v = ownVisit(req, user);
        int to = intParam(req, "approveStatus", -1);
        if (to != 1 && to != 2) {
            return Reply.fail("审核状态错误");
        }
        if (intOf(str(v, "approveStatus"), 0) != 0) {
            return Reply.fail("该申请已审核");
        }
        v.addProperty("approveStatus", to);
        v.addProperty("approveTime", now());
        return Reply.ok(to == 1 ? "已同意" : "已拒绝", null);
    }

    // ---- paying a bill ----

    /** The bill (an order of the Mine part's bookings: rooms, yards, ads) with this billId. */
    private static JsonObject bill(Request req, String billId) {
        for (String kind : new String[]{"boardroomOrders", "yardOrders", "adOrders"}) {
            JsonObject o = first(mineArr(req, kind), "billId", billId);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    private static int amount(JsonObject bill) {
        try {
            return (int) Math.round(Double.parseDouble(String.valueOf(str(bill, "totalPrice"))) * 100);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The order status the pay screen reads: 2 paid, 0 unpaid. */
    private static JsonObject status(JsonObject bill, String payType) {
        JsonObject d = new JsonObject();
        d.addProperty("payType", payType);
        d.addProperty("totalAmount", amount(bill));
        // the bookings' orderStatus 0 is unpaid; every later state was paid (or free)
        d.addProperty("orderStatus", "0".equals(str(bill, "orderStatus")) ? 0 : 2);
        d.addProperty("payExpireTime", 0);
        d.addProperty("systemTime", System.currentTimeMillis());
        return d;
    }

    /**
     * The request handed to the payment app for this bill. The bill stays unpaid: the payment
     * stand-ins never report a payment.
     */
    private static Reply appPay(Request req) {
        req.requireUser();
        JsonObject bill = bill(req, req.nonEmpty("billId"));
        if (bill == null) {
            return Reply.fail("账单不存在");
        }
        String payType = req.nonEmpty("payType");
        if (payType == null) {
            return Reply.fail("请选择支付方式");
        }
        JsonObject payReq = new JsonObject();
        payReq.addProperty("billId", str(bill, "billId"));
        payReq.addProperty("payType", payType);
        payReq.addProperty("totalAmount", amount(bill));
        payReq.addProperty("tn", "TN" + str(bill, "billId"));
        return Reply.ok(payReq.toString());
    }

    private static Reply payStatus(Request req) {
        req.requireUser();
        JsonObject bill = bill(req, req.nonEmpty("billId"));
        if (bill == null) {
            return Reply.fail("账单不存在");
        }
        return Reply.ok(status(bill, req.nonEmpty("payType")));
    }

    /** The unified payment (ovu-netpay): the bill of businessId, answered with payParam and billNo. */
    private static Reply netPay(Request req) {
        req.requireUser();
        JsonObject bill = bill(req, req.nonEmpty("businessId"));
        if (bill == null) {
            return Reply.fail("账单不存在");
        }
        JsonObject payParam = new JsonObject();
        JsonObject appPayRequest = new JsonObject();
        appPayRequest.addProperty("billNo", str(bill, "billId"));
        appPayRequest.addProperty("totalAmount", amount(bill));
        payParam.addProperty("appPayRequest", appPayRequest.toString());
        JsonObject data = new JsonObject();
        data.addProperty("payParam", payParam.toString());
        data.addProperty("billNo", str(bill, "billId"));
        return Reply.ok(data.toString());
    }

    private static Reply netPayStatus(Request req) {
        req.requireUser();
        JsonObject bill = bill(req, req.nonEmpty("billNo"));
        if (bill == null) {
            return Reply.fail("账单不存在");
        }
        return Reply.ok(status(bill, req.nonEmpty("ppPayType")));
    }
}
