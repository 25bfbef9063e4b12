/*
 * Stand-in for the app's backend server, which can't be had: the Mine tab's (pagemine) bookable
 * things and their orders. Meeting rooms ("office"), venues ("yard") and ad spaces
 * ("advertisement"): what users publish (status 0 in review, 1 published, 2 refused, 3 revoked;
 * only published ones can be booked), the public lists, bookings and their orders (orderStatus 0
 * unpaid, 1 under way, 2 finished, 3 cancelled or closed; refundStatus 0 none, 1 applied, 2
 * approved, 3 refused, 4 refunded), the merchant's side of those orders, the payment data of a
 * bill (nothing is ever paid here), my published activities, my enrolments and favourites, and
 * deposits. State: "mine" in stubs/backend-data.json; see MineRoutes for the helpers.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.MineRoutes.all;
import static com.sytavel.backend.MineRoutes.arr;
import static com.sytavel.backend.MineRoutes.eq;
import static com.sytavel.backend.MineRoutes.first;
import static com.sytavel.backend.MineRoutes.intParam;
import static com.sytavel.backend.MineRoutes.newId;
import static com.sytavel.backend.MineRoutes.now;
import static com.sytavel.backend.MineRoutes.num;
import static com.sytavel.backend.MineRoutes.pageOf;
import static com.sytavel.backend.MineRoutes.parkUserId;
import static com.sytavel.backend.MineRoutes.userNamed;

final class MineBookingRoutes {

    private MineBookingRoutes() {
    }

    /** One kind of bookable thing: its collections and the request names of its fields. */
    static final class Kind {
        final String things;
        final String orders;
        final String label;

        Kind(String things, String orders, String label) {
            this.things = things;
            this.orders = orders;
            this.label = label;
        }
    }

    static final Kind ROOM = new Kind("boardrooms", "boardroomOrders", "会议室");
    static final Kind YARD = new Kind("yards", "yardOrders", "场地");
    static final Kind AD = new Kind("adSpaces", "adOrders", "广告位");

    /** Minutes an unpaid order is held before it is cancelled. */
    static final long PAY_MINUTES = 30;

    static void install() {
        // meeting rooms
        BackendServer.route("POST", "ovu-park/app/office/list1", MineBookingRoutes::roomList);
        BackendServer.route("POST", "ovu-park/app/office/getById", MineBookingRoutes::roomDetails);
        BackendServer.route("POST", "ovu-park/app/office/getOrderListByIdAndDay1", MineBookingRoutes::roomDay);
        BackendServer.route("POST", "ovu-park/app/office/getOrderListByIdAndDate", MineBookingRoutes::roomBookings);
        BackendServer.route("POST", "ovu-park/app/office/listStaff", MineBookingRoutes::staffOfCompany);
        BackendServer.route("POST", "ovu-park/app/office/saveOrEditReserve", MineBookingRoutes::bookRoom);
        BackendServer.route("POST", "ovu-park/app/office/getAreaByHouseId", MineBookingRoutes::houseArea);
        // venues
        BackendServer.route("POST", "ovu-park/app/yard/list", MineBookingRoutes::yardList);
        BackendServer.route("POST", "ovu-park/app/yard/getById", req -> thing(req, YARD, req.nonEmpty("id")));
        BackendServer.route("POST", "ovu-park/app/yard/getOrderListByIdAndDay", MineBookingRoutes::yardDay);
        BackendServer.route("POST", "ovu-park/app/yard/saveReserveOrEdit", MineBookingRoutes::bookYard);
        // ad spaces
        BackendServer.route("POST", "ovu-park/app/advertisement/list", MineBookingRoutes::adList);
        BackendServer.route("POST", "ovu-park/app/advertisement/getADInfoByIds", MineBookingRoutes::adsByIds);
        BackendServer.route("POST", "ovu-park/app/advertisement/batchReserve", MineBookingRoutes::bookAds);
        BackendServer.route("POST", "ovu-park/app/flow/common/completeUserTask", MineBookingRoutes::reapply);
        // orders, both sides, for the three kinds
        for (Object[] k : new Object[][]{{"office", ROOM}, {"yard", YARD}, {"advertisement", AD}}) {
            String p = "ovu-park/app/" + k[0] + "/";
            Kind kind = (Kind) k[1];
            BackendServer.route("POST", p + "getMyOrderList", req -> orders(req, kind));
            BackendServer.route("POST", p + "getOrderInfoById", req -> orderDetails(req, kind));
            BackendServer.route("POST", p + "cancelOrder", req -> cancel(req, kind));
            BackendServer.route("POST", p + "refundApply", req -> refundApply(req, kind));
            BackendServer.route("POST", p + "refundApprove", req -> refundApprove(req, kind));
            BackendServer.route("POST", p + "remove", req -> remove(req, kind));
            BackendServer.route("POST", p + "echo", req -> echo(req, kind));
            BackendServer.route("POST", p + "saveOrEdit", req -> publish(req, kind));
        }
        BackendServer.route("POST", "ovu-park/app/office/changeOfficeStatus", req -> revoke(req, ROOM));
        BackendServer.route("POST", "ovu-park/app/yard/changeYardStatus", req -> revoke(req, YARD));
        BackendServer.route("POST", "ovu-park/app/advertisement/changeAdvertisementStatus", req -> revoke(req, AD));
        BackendServer.route("POST", "ovu-park/app/office/myOfficeList", req -> mine(req, ROOM, req.nonEmpty("customerUserId")));
        BackendServer.route("POST", "ovu-park/app/yard/myYardList", req -> mine(req, YARD, req.nonEmpty("customerUserId")));
        BackendServer.route("POST", "ovu-park/app/advertisement/myAdvertisemetList", req -> mine(req, AD, req.nonEmpty("creatorId")));
        BackendServer.route("GET", "ovu-pay/app/billPay/payData", MineBookingRoutes::payData);
        // activities: published, enrolled, favourites
        BackendServer.route("POST", "ovu-park/app/activity/list", MineBookingRoutes::activities);
        BackendServer.route("POST", "ovu-park/app/operate/activity/getById", MineBookingRoutes::activityDetails);
        BackendServer.route("POST", "ovu-park/app/operate/activity/enrollList", MineBookingRoutes::myEnrolls);
        BackendServer.route("POST", "ovu-park/app/operate/activity/getEnrollDetailById", MineBookingRoutes::enrollDetails);
        BackendServer.route("POST", "ovu-park/app/operate/activity/getEnrollById", MineBookingRoutes::enrolled);
        BackendServer.route("POST", "ovu-park/app/operate/activity/cancelEnroll", MineBookingRoutes::cancelEnroll);
        BackendServer.route("POST", "ovu-park/app/operate/activity/revokeActivity", MineBookingRoutes::revokeActivity);
        BackendServer.route("POST", "ovu-park/app/operate/activity/remove", MineBookingRoutes::removeActivity);
        BackendServer.route("POST", "ovu-park/app/activity/getActivityCollectionList", MineBookingRoutes::favourites);
        // deposits
        BackendServer.route("GET", "ovu-park/app/billManage/depositsBillManage/selectByPage", MineBookingRoutes::deposits);
        BackendServer.route("GET", "ovu-park/app/billManage/depositsBillManage/select", MineBookingRoutes::deposit);
        BackendServer.route("GET", "ovu-park/app/billManage/depositsBillLog/selectByPage", MineBookingRoutes::depositLogs);
    }

    // ---- time ----

    static final String[] SLOTS = new String[31];

    static {
        for (int i = 0; i < SLOTS.length; i++) {
            int m = 7 * 60 + 30 * i;
            SLOTS[i] = String.format("%02d:%02d", m / 60, m % 60);
        }
    }

    /** The half-hour slot index of "HH:mm" (07:00 is 0), or -1. */
    static int slot(String hm) {
        if (hm == null || hm.length() < 5) {
            return -1;
        }
        for (int i = 0; i < SLOTS.length; i++) {
            if (SLOTS[i].equals(hm.substring(0, 5))) {
                return i;
            }
        }
        return -1;
    }

    /** The app's key of a slot: its clock time without a leading zero ("7:00"). */
    static String slotKey(int i) {
        return SLOTS[i].startsWith("0") ? SLOTS[i].substring(1) : SLOTS[i];
    }

    static Date time(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- things ----

    static JsonObject find(Request req, Kind k, String id) {
        return first(arr(req, k.things), "id", id);
    }

    static boolean published(JsonObject t) {
        return "1".equals(str(t, "status"));
    }

    /** The public list of published things of the park, filtered by price and sorted by it. */
    private static List<JsonObject> listed(Request req, Kind k, String priceMin, String priceMax) {
        String park = req.nonEmpty("parkId");
        double lo = num(priceMin);
        double hi = num(priceMax);
        List<JsonObject> rows = all(arr(req, k.things), t -> published(t) && (park == null || eq(t, "parkId", park))
                && (Double.isNaN(lo) || num(str(t, "price")) >= lo) && (Double.isNaN(hi) || num(str(t, "price")) <= hi));
        boolean desc = "desc".equalsIgnoreCase(req.nonEmpty("dataOrder"));
        rows.sort((a, b) -> (desc ? -1 : 1) * Double.compare(num(str(a, "price")), num(str(b, "price"))));
        return rows;
    }

    private static Reply thing(Request req, Kind k, String id) {
        JsonObject t = find(req, k, id);
        if (t == null) {
            return Reply.fail(k.label + "不存在");
        }
        return Reply.ok(t.deepCopy());
    }

    // ---- meeting rooms ----

    /** The slots of a room on a day: time1..time30, each with whether it is booked. */
    static JsonObject allTime(Request req, String roomId, String day, String me) {
        // keyed by the slot's clock time as the app reads it: "7:00" ... "22:00"
        JsonObject all = new JsonObject();
        for (int i = 0; i < SLOTS.length; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("reserveStatus", 0);
            b.addProperty("isView", 0);
            all.add(slotKey(i), b);
        }
        if (day == null) {
            return all;
        }
        for (JsonObject o : activeOrders(req, ROOM, roomId)) {
            if (!String.valueOf(str(o, "beginTime")).startsWith(day)) {
                continue;
            }
            int from = slot(str(o, "beginTime").substring(11));
            int to = slot(String.valueOf(str(o, "endTime")).length() > 11 ? str(o, "endTime").substring(11) : null);
            for (int i = Math.max(0, from); i < to && i < SLOTS.length; i++) {
                JsonObject b = all.getAsJsonObject(slotKey(i));
                b.addProperty("reserveStatus", 1);
                // The booker and the room's publisher see who booked.
                boolean view = me != null && (eq(o, "customerUserId", me) || eq(o, "publisherId", me));
                b.addProperty("isView", view ? 1 : 0);
                b.addProperty("theme", str(o, "theme"));
                b.addProperty("contactMan", str(o, "contactMan"));
                b.addProperty("contactPhone", str(o, "contactPhone"));
                b.addProperty("peopleNum", str(o, "peopleNum"));
            }
        }
        return all;
    }

    /** Orders of a thing that hold it: unpaid (within the pay time) or under way. */
    static List<JsonObject> activeOrders(Request req, Kind k, String thingId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(arr(req, k.orders), o -> eq(o, "thingId", thingId))) {
            String s = status(o);
            if ("0".equals(s) || "1".equals(s)) {
                out.add(o);
            }
        }
        return out;
    }

    private static Reply roomList(Request req) {
        String day = req.nonEmpty("orderDateMin") != null ? req.nonEmpty("orderDateMin") : MineRoutes.today();
        double pLo = num(req.nonEmpty("perCountMin"));
        double pHi = num(req.nonEmpty("perCountMax"));
        String device = req.nonEmpty("deviceType");
        String me = meOrNull(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : listed(req, ROOM, req.nonEmpty("priceMin"), req.nonEmpty("priceMax"))) {
            if ((!Double.isNaN(pLo) && num(str(t, "contains")) < pLo) || (!Double.isNaN(pHi) && num(str(t, "contains")) > pHi)) {
                continue;
            }
            if (device != null) {
                boolean all = true;
                for (String d : device.split(",")) {
                    all &= String.valueOf(str(t, "deviceType")).contains(d.trim());
                }
                if (!all) {
                    continue;
                }
            }
            JsonObject v = t.deepCopy();
            v.add("allTime", allTime(req, str(t, "id"), day, me));
            rows.add(v);
        }
        return Reply.ok(pageOf(req, rows));
    }

    private static String meOrNull(Request req) {
        JsonObject u = req.user();
        return u == null ? null : parkUserId(u);
    }

    private static Reply roomDetails(Request req) {
        JsonObject t = find(req, ROOM, req.nonEmpty("id"));
        if (t == null) {
            return Reply.fail("会议室不存在");
        }
        JsonObject v = t.deepCopy();
        v.add("allTime", allTime(req, str(t, "id"), MineRoutes.today(), meOrNull(req)));
        return Reply.ok(v);
    }

    private static Reply roomDay(Request req) {
        JsonObject t = find(req, ROOM, req.nonEmpty("id"));
        if (t == null) {
            return Reply.fail("会议室不存在");
        }
        return Reply.ok(allTime(req, str(t, "id"), req.nonEmpty("dateMin"), meOrNull(req)));
    }

    private static Reply roomBookings(Request req) {
        String day = req.nonEmpty("dateMin");
        JsonArray out = new JsonArray();
        List<JsonObject> rows = activeOrders(req, ROOM, req.nonEmpty("id"));
        rows.sort((a, b) -> String.valueOf(str(a, "beginTime")).compareTo(String.valueOf(str(b, "beginTime"))));
        for (JsonObject o : rows) {
            if (day == null || String.valueOf(str(o, "beginTime")).startsWith(day)) {
                JsonObject v = new JsonObject();
                for (String f : new String[]{"beginTime", "endTime", "contactMan", "contactPhone", "theme", "deptName"}) {
                    v.addProperty(f, str(o, f));
                }
                out.add(v);
            }
        }
        return Reply.ok(out);
    }

    /** The staff of the user's company, for choosing who a booking is for (by name or phone). */
    private static Reply staffOfCompany(Request req) {
        JsonObject me = req.requireUser();
        String company = req.nonEmpty("companyId") != null ? req.nonEmpty("companyId") : str(me, "lastEnterpriseId");
        String q = req.nonEmpty("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.server.array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (company == null || !BackendServer.strings(u, "enterprises").contains(company)) {
                continue;
            }
            if (q != null && !String.valueOf(str(u, "personName")).contains(q) && !String.valueOf(str(u, "phone")).contains(q)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", str(u, "personName"));
            o.addProperty("phone", str(u, "phone"));
            o.addProperty("customerUserId", parkUserId(u));
            JsonObject d = first(arr(req, "depts"), "userId", str(u, "userId"));
            o.addProperty("deptName", d == null ? null : str(d, "deptName"));
            rows.add(o);
        }
        return Reply.ok(pageOf(req, rows));
    }

    /** Books a room for a span of half-hour slots; a priced room leaves the order unpaid. */
    private static Reply bookRoom(Request req) {
        JsonObject me = req.requireUser();
        JsonObject room = find(req, ROOM, req.nonEmpty("boardroomId"));
        if (room == null || !published(room)) {
            return Reply.fail("会议室不存在或已下架");
        }
        Date begin = time(req.nonEmpty("beginTime"));
        Date end = time(req.nonEmpty("endTime"));
        if (begin == null || end == null || !end.after(begin)) {
            return Reply.fail("请选择预订时间");
        }
        if (begin.before(new Date(System.currentTimeMillis() - 30 * 60_000L))) {
            return Reply.fail("不能预订已过去的时间");
        }
        for (JsonObject o : activeOrders(req, ROOM, str(room, "id"))) {
            Date b = time(str(o, "beginTime"));
            Date e = time(str(o, "endTime"));
            if (b != null && e != null && b.before(end) && begin.before(e)) {
                return Reply.fail("所选时段已被预订");
            }
        }
        if (req.nonEmpty("contactMan") == null || req.nonEmpty("contactPhone") == null) {
            return Reply.fail("请填写联系人和联系电话");
        }
        // The price is per half hour; conference service adds the price of the type chosen (1 plain 200,
        // 0 business 500), as the app's form adds it; with no type chosen it adds nothing.
        long halfHours = (end.getTime() - begin.getTime()) / 1_800_000L;
        double price = Math.max(0, num(str(room, "price"))) * halfHours;
        if ("1".equals(req.nonEmpty("isHasConference"))) {
            String type = req.nonEmpty("conferenceType");
            price += "0".equals(type) ? 500 : "1".equals(type) ? 200 : 0;
        }
        JsonObject o = newOrder(req, ROOM, room, me, price);
        for (String f : new String[]{"beginTime", "endTime", "contactMan", "contactPhone", "theme", "peopleNum", "isHasConference", "conferenceType"}) {
            o.addProperty(f, req.param(f));
        }
        o.addProperty("customerUserId", req.nonEmpty("customerUserId") != null ? req.nonEmpty("customerUserId") : parkUserId(me));
        o.addProperty("boardroomName", str(room, "name"));
        JsonObject d = first(arr(req, "depts"), "userId", str(me, "userId"));
        o.addProperty("deptName", d == null ? null : str(d, "deptName"));
        arr(req, ROOM.orders).add(o);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(o, "id"));
        data.addProperty("billId", str(o, "billId"));
        return Reply.ok(price > 0 ? "预订成功，请在" + PAY_MINUTES + "分钟内付款" : "预订成功", data);
    }

    /** A new order of a thing: unpaid with a bill when it costs money, under way otherwise. */
    static JsonObject newOrder(Request req, Kind k, JsonObject thing, JsonObject me, double price) {
        JsonObject o = new JsonObject();
        o.addProperty("id", newId(req, "od-"));
        o.addProperty("orderCode", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + str(o, "id").substring(3));
        o.addProperty("thingId", str(thing, "id"));
        o.addProperty("publisherId", str(thing, "creatorId"));
        o.addProperty("publisher", str(thing, "creatorName"));
        o.addProperty("position", str(thing, "position"));
        o.addProperty("price", str(thing, "price"));
        o.addProperty("photoUrl", firstPhoto(str(thing, "photos")));
        o.addProperty("customerUserId", parkUserId(me));
        o.addProperty("parkId", str(thing, "parkId"));
        o.addProperty("createTime", now());
        o.addProperty("totalPrice", String.format(Locale.US, "%.2f", price));
        o.addProperty("realMoney", String.format(Locale.US, "%.2f", price));
        o.addProperty("refundStatus", "0");
        if (price > 0) {
            o.addProperty("orderStatus", "0");
            o.addProperty("billId", newId(req, "bill-"));
        } else {
            o.addProperty("orderStatus", "1");
        }
        return o;
    }

    static String firstPhoto(String photos) {
        return photos == null || photos.isEmpty() ? null : photos.split(",")[0];
    }

    private static Reply houseArea(Request req) {
        String house = req.nonEmpty("houseId");
        JsonObject h = null;
        JsonObject structure = req.server.object("services").has("structure")
                ? req.server.object("services").getAsJsonObject("structure") : null;
        if (structure != null && structure.has("houses")) {
            for (JsonElement e : structure.getAsJsonArray("houses")) {
                if (eq(e.getAsJsonObject(), "id", house)) {
                    h = e.getAsJsonObject();
                }
            }
        }
        if (h == null) {
            return Reply.fail("房间不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("area", str(h, "area"));
        return Reply.ok(o);
    }

    // ---- venues ----

    private static Reply yardList(Request req) {
        double cLo = num(req.nonEmpty("minContain"));
        double cHi = num(req.nonEmpty("maxContain"));
        String useFor = req.nonEmpty("useFor");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : listed(req, YARD, req.nonEmpty("minPrice"), req.nonEmpty("maxPrice"))) {
            if ((!Double.isNaN(cLo) && num(str(t, "contain")) < cLo) || (!Double.isNaN(cHi) && num(str(t, "contain")) > cHi)) {
                continue;
            }
            if (useFor != null && !String.valueOf(str(t, "useFor")).contains(useFor)) {
                continue;
            }
            rows.add(t);
        }
        return Reply.ok(pageOf(req, rows));
    }

    /** The booked slot spans of a venue on a day, as slot indexes (both ends taken). */
    private static Reply yardDay(Request req) {
        String day = req.nonEmpty("beginDate");
        JsonArray list = new JsonArray();
        for (JsonObject o : activeOrders(req, YARD, req.nonEmpty("yardId"))) {
            if (day != null && day.compareTo(String.valueOf(str(o, "beginDate"))) >= 0
                    && day.compareTo(String.valueOf(str(o, "endDate"))) <= 0) {
                int b = slot(str(o, "beginDuration"));
                int e = slot(str(o, "endDuration")) - 1;
                if (b >= 0 && e >= b) {
                    JsonObject v = new JsonObject();
                    v.addProperty("beginDuration", String.valueOf(b));
                    v.addProperty("endDuration", String.valueOf(e));
                    list.add(v);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("orderList", list);
        return Reply.ok(data);
    }

    /** Books a venue from beginDate to endDate, each day from beginDuration to endDuration. */
    private static Reply bookYard(Request req) {
        JsonObject me = req.requireUser();
        JsonObject yard = find(req, YARD, req.nonEmpty("yardId"));
        if (yard == null || !published(yard)) {
            return Reply.fail("场地不存在或已下架");
        }
        String bd = req.nonEmpty("beginDate");
        String ed = req.nonEmpty("endDate");
        int b = slot(req.nonEmpty("beginDuration"));
        int e = slot(req.nonEmpty("endDuration"));
        if (time(bd) == null || time(ed) == null || bd.compareTo(ed) > 0) {
            return Reply.fail("请选择预订日期");
        }
        if (b < 0 || e <= b) {
            return Reply.fail("请选择预订时段");
        }
        if (req.nonEmpty("contactMan") == null || req.nonEmpty("contactPhone") == null) {
            return Reply.fail("请填写联系人和联系电话");
        }
        for (JsonObject o : activeOrders(req, YARD, str(yard, "id"))) {
            boolean days = bd.compareTo(String.valueOf(str(o, "endDate"))) <= 0 && ed.compareTo(String.valueOf(str(o, "beginDate"))) >= 0;
            boolean slots = b < slot(str(o, "endDuration")) && slot(str(o, "beginDuration")) < e;
            if (days && slots) {
                return Reply.fail("所选时段已被预订");
            }
        }
        long dayCount = (time(ed).getTime() - time(bd).getTime()) / 86_400_000L + 1;
        double price = Math.max(0, num(str(yard, "price"))) * (e - b) * dayCount;
        JsonObject o = newOrder(req, YARD, yard, me, price);
        for (String f : new String[]{"beginDate", "endDate", "beginDuration", "endDuration", "contactMan", "contactPhone", "countPeople", "applicantName", "urls", "attachmentNames"}) {
            o.addProperty(f, req.param(f));
        }
        o.addProperty("name", str(yard, "name"));
        o.addProperty("beginTime", bd + " " + req.nonEmpty("beginDuration"));
        o.addProperty("endTime", ed + " " + req.nonEmpty("endDuration"));
        o.addProperty("realStartTime", str(o, "beginTime"));
        o.addProperty("realEndTime", str(o, "endTime"));
        arr(req, YARD.orders).add(o);
        return Reply.ok(price > 0 ? "预订成功，请在" + PAY_MINUTES + "分钟内付款" : "预订成功", null);
    }

    // ---- ad spaces ----

    private static Reply adList(Request req) {
        String type = req.nonEmpty("adType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : listed(req, AD, req.nonEmpty("priceMin"), req.nonEmpty("priceMax"))) {
            if (type == null || eq(t, "adType", type)) {
                rows.add(t);
            }
        }
        return Reply.ok(pageOf(req, rows));
    }

    private static Reply adsByIds(Request req) {
        JsonArray out = new JsonArray();
        String ids = req.nonEmpty("adIds");
        if (ids != null) {
            for (String id : ids.split(",")) {
                JsonObject t = find(req, AD, id.trim());
                if (t != null) {
                    JsonObject v = t.deepCopy();
                    v.addProperty("creatorPhone", str(t, "phone"));
                    out.add(v);
                }
            }
        }
        return Reply.ok(out);
    }

    /** Books several ad spaces for totalWeek weeks from beginDate: one order each. */
    private static Reply bookAds(Request req) {
        JsonObject me = req.requireUser();
        List<String> ids = new ArrayList<>();
        if (req.body != null && req.body.isJsonObject() && req.body.getAsJsonObject().has("adIdList")) {
            for (JsonElement e : req.body.getAsJsonObject().getAsJsonArray("adIdList")) {
                ids.add(e.getAsString());
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail("请选择广告位");
        }
        int weeks = intParam(req, "totalWeek", 0);
        Date begin = time(req.nonEmpty("beginDate"));
        if (weeks <= 0 || begin == null) {
            return Reply.fail("请选择投放周期");
        }
        String bd = req.nonEmpty("beginDate");
        String ed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(begin.getTime() + (weeks * 7L - 1) * 86_400_000L));
        List<JsonObject> made = new ArrayList<>();
        for (String id : ids) {
            JsonObject ad = find(req, AD, id);
            if (ad == null || !published(ad)) {
                return Reply.fail("广告位不存在或已下架");
            }
            for (JsonObject o : activeOrders(req, AD, id)) {
                if (bd.compareTo(String.valueOf(str(o, "endDate"))) <= 0 && ed.compareTo(String.valueOf(str(o, "beginDate"))) >= 0) {
                    return Reply.fail(str(ad, "adName") + "在所选周期已被预订");
                }
            }
            // as AdvDetailsActivity.calcOrderMoney: a reduced price above 0 is the whole period's total
            double reduced = num(str(ad, "reducedPrice"));
            JsonObject o = newOrder(req, AD, ad, me, reduced > 0 ? reduced : Math.max(0, num(str(ad, "price"))) * weeks);
            o.addProperty("adName", str(ad, "adName"));
            o.addProperty("beginDate", bd);
            o.addProperty("endDate", ed);
            o.addProperty("totalWeek", String.valueOf(weeks));
            o.addProperty("realStartTime", bd);
            o.addProperty("realCycle", weeks + "周");
            o.addProperty("reduceInfo", str(ad, "reduceInfo"));
            for (String f : new String[]{"contactMan", "contactPhone", "urls", "attachmentNames"}) {
                o.addProperty(f, req.param(f));
            }
            made.add(o);
        }
        for (JsonObject o : made) {
            arr(req, AD.orders).add(o);
        }
        return Reply.ok("预订成功", null);
    }

    /** A refused booking application sent again: the order of the task id takes the new form. */
    private static Reply reapply(Request req) {
        req.requireUser();
        JsonObject body = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        String id = str(body, "taskId") != null ? str(body, "taskId") : str(body, "serviceNo");
        for (Kind k : new Kind[]{ROOM, YARD, AD}) {
            JsonObject o = first(arr(req, k.orders), "id", id);
            if (o != null) {
                JsonObject form = body.has("formData") && body.get("formData").isJsonObject() ? body.getAsJsonObject("formData") : body;
                for (String f : form.keySet()) {
                    if (form.get(f).isJsonPrimitive()) {
                        o.addProperty(f, form.get(f).getAsString());
                    }
                }
                o.addProperty("orderStatus", "0".equals(str(o, "totalPrice")) ? "1" : str(o, "orderStatus"));
                return Reply.ok("已重新提交", null);
            }
        }
        return Reply.fail("申请不存在");
    }

    // ---- orders ----

    /** The order's status now: an unpaid order past its pay time is cancelled, one past its end finished. */
    static String status(JsonObject o) {
        String s = str(o, "orderStatus");
        long nowMs = System.currentTimeMillis();
        if ("0".equals(s)) {
            Date created = time(str(o, "createTime"));
            if (created != null && nowMs > created.getTime() + PAY_MINUTES * 60_000L) {
                o.addProperty("orderStatus", "3");
                o.addProperty("cancelTime", now());
                return "3";
            }
        }
        if ("1".equals(s) && !"1".equals(str(o, "refundStatus"))) {
            Date end = time(str(o, "endTime") != null ? str(o, "endTime") : str(o, "endDate") == null ? null : str(o, "endDate") + " 23:59:59");
            if (end != null && nowMs > end.getTime()) {
                o.addProperty("orderStatus", "2");
                return "2";
            }
        }
        return s;
    }

    /**
     * My orders (customerUserId) or, for the merchant, the orders of what I published
     * (parkUserId); orderStatus or mOrderStatus filter them, mOrderStatus 4 meaning refunds to decide.
     */
    private static Reply orders(Request req, Kind k) {
        String buyer = req.nonEmpty("customerUserId");
        String seller = req.nonEmpty("parkUserId");
        if (buyer == null && seller == null) {
            buyer = parkUserId(req.requireUser());
        }
        String status = req.nonEmpty("orderStatus") != null ? req.nonEmpty("orderStatus") : req.nonEmpty("mOrderStatus");
        String b = buyer;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : all(arr(req, k.orders), o -> b != null ? eq(o, "customerUserId", b) : eq(o, "publisherId", seller))) {
            String s = status(o);
            boolean match = status == null || ("4".equals(status) ? "1".equals(str(o, "refundStatus")) : status.equals(s));
            if (match) {
                rows.add(o);
            }
        }
        rows.sort((x, y) -> String.valueOf(str(y, "createTime")).compareTo(String.valueOf(str(x, "createTime"))));
        return Reply.ok(pageOf(req, rows));
    }

    private static JsonObject order(Request req, Kind k) {
        JsonObject o = first(arr(req, k.orders), "id", req.nonEmpty("id"));
        if (o != null) {
            status(o);
        }
        return o;
    }

    private static Reply orderDetails(Request req, Kind k) {
        JsonObject o = order(req, k);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject v = o.deepCopy();
        // A refund may be asked for until the booked time begins.
        Date begin = time(str(o, "beginTime") != null ? str(o, "beginTime") : str(o, "beginDate"));
        v.addProperty("refundApplyTimeOut", begin != null && System.currentTimeMillis() > begin.getTime());
        return Reply.ok(v);
    }

    /** The booker cancels an unpaid order or a free one under way. */
    private static Reply cancel(Request req, Kind k) {
        JsonObject me = req.requireUser();
        JsonObject o = order(req, k);
        if (o == null || !eq(o, "customerUserId", parkUserId(me))) {
            return Reply.fail("订单不存在");
        }
        String s = str(o, "orderStatus");
        boolean free = num(str(o, "totalPrice")) <= 0;
        if (!"0".equals(s) && !("1".equals(s) && free)) {
            return Reply.fail("当前订单状态不可取消");
        }
        o.addProperty("orderStatus", "3");
        o.addProperty("cancelTime", now());
        return Reply.ok("订单已取消", null);
    }

    /** The booker asks for the money of a paid order under way back, before it begins. */
    private static Reply refundApply(Request req, Kind k) {
        JsonObject me = req.requireUser();
        JsonObject o = order(req, k);
        if (o == null || !eq(o, "customerUserId", parkUserId(me))) {
            return Reply.fail("订单不存在");
        }
        if (!"1".equals(str(o, "orderStatus")) || num(str(o, "totalPrice")) <= 0 || str(o, "payTime") == null) {
            return Reply.fail("该订单不可申请退款");
        }
        if ("1".equals(str(o, "refundStatus"))) {
            return Reply.fail("退款申请审核中");
        }
        if (req.nonEmpty("refundApplyReason") == null) {
            return Reply.fail("请填写退款原因");
        }
        o.addProperty("refundStatus", "1");
        o.addProperty("refundApplyTime", now());
        o.addProperty("refundApplyReason", req.nonEmpty("refundApplyReason"));
        return Reply.ok("退款申请已提交", null);
    }

    /** The publisher decides a refund: 2 approves (the order closes), 3 refuses with a reason. */
    private static Reply refundApprove(Request req, Kind k) {
        JsonObject me = req.requireUser();
        JsonObject o = order(req, k);
        if (o == null || !eq(o, "publisherId", parkUserId(me))) {
            return Reply.fail("订单不存在");
        }
        if (!"1".equals(str(o, "refundStatus"))) {
            return Reply.fail("该订单没有待审核的退款");
        }
        String decision = req.nonEmpty("refundStatus");
        if ("3".equals(decision) && req.nonEmpty("refundApproveSuggest") == null) {
            return Reply.fail("请填写拒绝原因");
        }
        if (!"2".equals(decision) && !"3".equals(decision)) {
            return Reply.fail("参数错误");
        }
        o.addProperty("refundStatus", decision);
        o.addProperty("refundApproveTime", now());
        o.addProperty("refundApproveSuggest", req.param("refundApproveSuggest"));
        if ("2".equals(decision)) {
            o.addProperty("orderStatus", "3");
        }
        return Reply.ok("2".equals(decision) ? "已同意退款" : "已拒绝退款", null);
    }

    /**
     * The payment data of a bill: how much and until when. Payment itself is a payment service's;
     * nothing is paid here, so the bill stays unpaid.
     */
    private static Reply payData(Request req) {
        String bill = req.nonEmpty("billId");
        for (Kind k : new Kind[]{ROOM, YARD, AD}) {
            JsonObject o = first(arr(req, k.orders), "billId", bill);
            if (o != null) {
                status(o);
                JsonObject d = new JsonObject();
                d.addProperty("payType", "online");
                d.addProperty("totalAmount", (int) Math.round(num(str(o, "totalPrice")) * 100));
                d.addProperty("orderStatus", "0".equals(str(o, "orderStatus")) ? 0 : 1);
                Date created = time(str(o, "createTime"));
                d.addProperty("payExpireTime", created == null ? 0 : created.getTime() + PAY_MINUTES * 60_000L);
                d.addProperty("systemTime", System.currentTimeMillis());
                return Reply.ok(d);
            }
        }
        return Reply.fail("账单不存在");
    }

    // ---- what I publish ----

    private static Reply mine(Request req, Kind k, String owner) {
        String me = owner != null ? owner : parkUserId(req.requireUser());
        String status = req.nonEmpty("status");
        List<JsonObject> rows = all(arr(req, k.things), t -> eq(t, "creatorId", me) && (status == null || eq(t, "status", status)));
        rows.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return Reply.ok(pageOf(req, rows));
    }

    private static JsonObject owned(Request req, Kind k) {
        JsonObject me = req.requireUser();
        JsonObject t = find(req, k, req.nonEmpty("id"));
        return t != null && eq(t, "creatorId", parkUserId(me)) ? t : null;
    }

    /** Revokes a published thing (it leaves the public list). */
    private static Reply revoke(Request req, Kind k) {
        JsonObject t = owned(req, k);
        if (t == null) {
            return Reply.fail(k.label + "不存在");
        }
        if (!published(t)) {
            return Reply.fail("只能撤销已发布的" + k.label);
        }
        t.addProperty("status", "3");
        return Reply.ok("已撤销", null);
    }

    /** Deletes a thing in review, refused or revoked; not while an order holds it. */
    private static Reply remove(Request req, Kind k) {
        JsonObject t = owned(req, k);
        if (t == null) {
            return Reply.fail(k.label + "不存在");
        }
        if (published(t)) {
            return Reply.fail("请先撤销再删除");
        }
        if (!activeOrders(req, k, str(t, "id")).isEmpty()) {
            return Reply.fail("该" + k.label + "有未完成的订单");
        }
        JsonArray a = arr(req, k.things);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) == t) {
                a.remove(i);
                break;
            }
        }
        return Reply.ok("删除成功", null);
    }

    /** A thing of mine as the editing form reads it. */
    private static Reply echo(Request req, Kind k) {
        JsonObject t = owned(req, k);
        if (t == null) {
            return Reply.fail(k.label + "不存在");
        }
        JsonObject v = t.deepCopy();
        v.addProperty("buildingName", str(t, "buildName"));
        v.addProperty("unitNum", str(t, "unitName"));
        return Reply.ok(v);
    }

    /** Publishes a new thing or edits one of mine; either way it goes to review (status 0). */
    private static Reply publish(Request req, Kind k) {
        JsonObject me = req.requireUser();
        String id = req.nonEmpty("id");
        JsonObject t;
        if (id != null) {
            t = owned(req, k);
            if (t == null) {
                return Reply.fail(k.label + "不存在");
            }
            if (published(t)) {
                return Reply.fail("请先撤销再编辑");
            }
        } else {
            t = new JsonObject();
            t.addProperty("id", newId(req, k == ROOM ? "room-" : k == YARD ? "yard-" : "ad-"));
            t.addProperty("creatorId", parkUserId(me));
            t.addProperty("createTime", now());
        }
        String name = k == ROOM ? req.nonEmpty("boardroomName") : k == YARD ? req.nonEmpty("name") : req.nonEmpty("adName");
        String price = k == ROOM ? req.nonEmpty("singlePrice") : req.nonEmpty("price");
        if (name == null) {
            return Reply.fail("请输入" + k.label + "名称");
        }
        if (price == null || Double.isNaN(num(price)) || num(price) < 0) {
            return Reply.fail("请输入正确的价格");
        }
        if (req.nonEmpty("photos") == null) {
            return Reply.fail("请添加图片");
        }
        for (java.util.Map.Entry<String, String> e : req.params.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("token")) {
                t.addProperty(e.getKey(), e.getValue());
            }
        }
        if (k == ROOM) {
            t.addProperty("name", name);
            t.addProperty("contains", req.nonEmpty("avaliablePersons"));
            t.addProperty("price", price);
            JsonObject structure = req.server.object("services").has("structure")
                    ? req.server.object("services").getAsJsonObject("structure") : new JsonObject();
            nameOf(structure, "stages", req.nonEmpty("stageId"), "stageName", t, "stageName");
            nameOf(structure, "builds", req.nonEmpty("buildId"), "buildName", t, "buildName");
            nameOf(structure, "houses", req.nonEmpty("houseId"), "houseName", t, "houseName");
        }
        t.addProperty("phone", req.nonEmpty("creatorPhone"));
        t.addProperty("creatorName", req.nonEmpty("creatorName"));
        t.addProperty("status", "0");
        if (id == null) {
            arr(req, k.things).add(t);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(t, "id"));
        return Reply.ok("提交成功，请等待审核", data);
    }

    private static void nameOf(JsonObject structure, String list, String id, String field, JsonObject into, String as) {
        if (id == null || !structure.has(list)) {
            return;
        }
        for (JsonElement e : structure.getAsJsonArray(list)) {
            if (eq(e.getAsJsonObject(), "id", id)) {
                into.addProperty(as, str(e.getAsJsonObject(), field));
            }
        }
    }

    // ---- activities ----

    /** Activities of a creator (activityType is then the review status) or the park's published ones. */
    private static Reply activities(Request req) {
        String creator = req.nonEmpty("creatorId");
        String type = req.nonEmpty("activityType");
        String park = req.nonEmpty("parkId");
        List<JsonObject> rows = all(arr(req, "activities"), a -> !"0".equals(str(a, "dataStatus"))
                && (creator == null || eq(a, "creatorId", creator))
                && (type == null ? creator != null || eq(a, "status", "1") : eq(a, "status", type))
                && (park == null || creator != null || eq(a, "parkId", park)));
        rows.sort((a, b) -> String.valueOf(str(b, "beginTime")).compareTo(String.valueOf(str(a, "beginTime"))));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject v = a.deepCopy();
            v.addProperty("countPeople", String.valueOf(enrolls(req, str(a, "id")).size()));
            v.addProperty("activityStatus", activityStatus(a));
            views.add(v);
        }
        return Reply.ok(pageOf(req, views));
    }

    /** 0 enrolling, 1 enrolment closed, 2 under way, 3 over. */
    static String activityStatus(JsonObject a) {
        String now = now();
        if (now.compareTo(String.valueOf(str(a, "endTime"))) > 0) {
            return "3";
        }
        if (now.compareTo(String.valueOf(str(a, "beginTime"))) >= 0) {
            return "2";
        }
        return now.compareTo(String.valueOf(str(a, "deadline"))) > 0 ? "1" : "0";
    }

    static List<JsonObject> enrolls(Request req, String activityId) {
        return all(arr(req, "enrolls"), e -> eq(e, "activityId", activityId) && !"0".equals(str(e, "dataStatus")));
    }

    private static Reply activityDetails(Request req) {
        JsonObject a = first(arr(req, "activities"), "id", req.nonEmpty("id"));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        JsonObject v = a.deepCopy();
        v.addProperty("activityStatus", activityStatus(a));
        // enrollStatus "1": enrolment still open (the detail page's enrol button)
        v.addProperty("enrollStatus", "0".equals(activityStatus(a)) ? "1" : "0");
        JsonObject park = req.server.find("parks", "id", str(a, "parkId"));
        v.addProperty("parkName", park == null ? null : str(park, "name"));
        JsonObject u = req.user();
        if (u != null) {
            String me = parkUserId(u);
            JsonObject mine = null;
            for (JsonObject e : enrolls(req, str(a, "id"))) {
                if (eq(e, "customerUserId", me)) {
                    mine = e;
                }
            }
            v.addProperty("isEnroll", mine == null ? "0" : "1");
            boolean fav = !all(arr(req, "activityCollections"), c -> eq(c, "customerUserId", me) && eq(c, "activityId", str(a, "id"))).isEmpty();
            v.addProperty("collection", fav ? "1" : "0");
        }
        return Reply.ok(v);
    }

    private static Reply myEnrolls(Request req) {
        JsonObject me = userNamed(req, req.nonEmpty("customerUserId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : all(arr(req, "enrolls"), e -> eq(e, "customerUserId", parkUserId(me)))) {
            JsonObject a = first(arr(req, "activities"), "id", str(e, "activityId"));
            if (a == null) {
                continue;
            }
            JsonObject v = new JsonObject();
            for (String f : new String[]{"photo", "place", "beginTime", "endTime", "title"}) {
                v.addProperty(f, str(a, f));
            }
            v.addProperty("id", str(e, "id"));
            v.addProperty("activityId", str(a, "id"));
            v.addProperty("enrollTime", str(e, "enrollTime"));
            v.addProperty("dataStatus", str(e, "dataStatus") == null ? "1" : str(e, "dataStatus"));
            v.addProperty("status", activityStatus(a));
            rows.add(v);
        }
        rows.sort((a, b) -> String.valueOf(str(b, "enrollTime")).compareTo(String.valueOf(str(a, "enrollTime"))));
        return Reply.ok(pageOf(req, rows));
    }

    private static Reply enrollDetails(Request req) {
        JsonObject e = first(arr(req, "enrolls"), "id", req.nonEmpty("enrollId"));
        if (e == null) {
            return Reply.fail("报名记录不存在");
        }
        JsonObject a = first(arr(req, "activities"), "id", str(e, "activityId"));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        JsonObject v = a.deepCopy();
        v.addProperty("activityStatus", activityStatus(a));
        v.addProperty("orderCode", str(e, "orderCode"));
        v.addProperty("enrollTime", str(e, "enrollTime"));
        v.addProperty("cancelTime", str(e, "cancelTime"));
        v.addProperty("isEnroll", "0".equals(str(e, "dataStatus")) ? "0" : "1");
        v.addProperty("enrollStatus", "0".equals(str(e, "dataStatus")) ? "0" : "1");
        return Reply.ok(v);
    }

    /** Who enrolled in an activity. */
    private static Reply enrolled(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : enrolls(req, req.nonEmpty("id"))) {
            JsonObject v = new JsonObject();
            v.addProperty("name", str(e, "name"));
            v.addProperty("mobile", str(e, "mobile"));
            v.addProperty("number", str(e, "number") == null ? "1" : str(e, "number"));
            JsonObject u = req.server.find("users", "parkUserId", str(e, "customerUserId"));
            v.addProperty("userIcon", u == null ? null : str(u, "avatarUrl"));
            rows.add(v);
        }
        return Reply.ok(pageOf(req, rows));
    }

    /** Withdraws my enrolment, while the activity has not begun. */
    private static Reply cancelEnroll(Request req) {
        JsonObject me = req.requireUser();
        String activity = req.nonEmpty("activityId");
        for (JsonObject e : enrolls(req, activity)) {
            if (eq(e, "customerUserId", parkUserId(me))) {
                JsonObject a = first(arr(req, "activities"), "id", activity);
                if (a != null && Integer.parseInt(activityStatus(a)) >= 2) {
                    return Reply.fail("活动已开始，不能取消报名");
                }
                e.addProperty("dataStatus", "0");
                e.addProperty("cancelTime", now());
                return Reply.ok("已取消报名", null);
            }
        }
        return Reply.fail("您未报名该活动");
    }

    private static JsonObject myActivity(Request req, String id) {
        JsonObject a = first(arr(req, "activities"), "id", id);
        return a != null && eq(a, "creatorId", parkUserId(req.requireUser())) ? a : null;
    }

    private static Reply revokeActivity(Request req) {
        JsonObject a = myActivity(req, req.nonEmpty("id"));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        if (!"0".equals(str(a, "status")) && !"1".equals(str(a, "status"))) {
            return Reply.fail("该活动不能撤销");
        }
        a.addProperty("status", "3");
        return Reply.ok("已撤销", null);
    }

    /** Deletes my activities (ids, comma-separated) that are not published. */
    private static Reply removeActivity(Request req) {
        String ids = req.nonEmpty("ids") != null ? req.nonEmpty("ids") : req.nonEmpty("id");
        if (ids == null) {
            return Reply.fail("请选择活动");
        }
        for (String id : ids.split(",")) {
            JsonObject a = myActivity(req, id.trim());
            if (a == null) {
                return Reply.fail("活动不存在");
            }
            if ("1".equals(str(a, "status"))) {
                return Reply.fail("请先撤销再删除");
            }
        }
        for (String id : ids.split(",")) {
            myActivity(req, id.trim()).addProperty("dataStatus", "0");
        }
        return Reply.ok("删除成功", null);
    }

    /** The activities I keep as favourites. */
    private static Reply favourites(Request req) {
        JsonObject me = userNamed(req, req.nonEmpty("customerUserId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : all(arr(req, "activityCollections"), c -> eq(c, "customerUserId", parkUserId(me)))) {
            JsonObject a = first(arr(req, "activities"), "id", str(c, "activityId"));
            if (a != null && !"0".equals(str(a, "dataStatus"))) {
                JsonObject v = new JsonObject();
                v.addProperty("id", str(a, "id"));
                v.addProperty("title", str(a, "title"));
                v.addProperty("creatorName", str(a, "sponsor"));
                v.addProperty("createTime", str(c, "createTime"));
                v.addProperty("theme", str(a, "photo"));
                rows.add(v);
            }
        }
        rows.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return Reply.ok(pageOf(req, rows));
    }

    // ---- deposits ----

    /** The user's deposits, by type (1 rent, 2 decoration, 3 living) and status (1 held, 2 partly returned, 3 returned). */
    private static Reply deposits(Request req) {
        JsonObject me = userNamed(req, req.nonEmpty("userId"));
        String type = req.nonEmpty("depositsType");
        String status = req.nonEmpty("status");
        String house = req.nonEmpty("houseName");
        List<JsonObject> rows = all(arr(req, "deposits"), d -> (eq(d, "userId", str(me, "userId")) || eq(d, "userId", parkUserId(me)))
                && (type == null || eq(d, "depositsType", type)) && (status == null || eq(d, "status", status))
                && MineRoutes.like(d, "houseName", house));
        return Reply.ok(pageOf(req, rows));
    }

    private static Reply deposit(Request req) {
        JsonObject me = req.requireUser();
        for (JsonObject d : all(arr(req, "deposits"), d -> eq(d, "userId", str(me, "userId")) || eq(d, "userId", parkUserId(me)))) {
            if ((req.nonEmpty("houseId") == null || eq(d, "houseId", req.nonEmpty("houseId")))
                    && (req.nonEmpty("depositsType") == null || eq(d, "depositsType", req.nonEmpty("depositsType")))) {
                return Reply.ok(d.deepCopy());
            }
        }
        return Reply.fail("押金不存在");
    }

    /** The returns of a deposit, newest first. */
    private static Reply depositLogs(Request req) {
        String bill = req.nonEmpty("billId");
        List<JsonObject> rows = all(arr(req, "depositReturns"), r -> eq(r, "billId", bill));
        rows.sort((a, b) -> String.valueOf(str(b, "returnTime")).compareTo(String.valueOf(str(a, "returnTime"))));
        return Reply.ok(pageOf(req, rows));
    }
}
