/*
 * Stand-in for the app's backend server, which can't be had: the paths of the Services tab
 * (pageservice) and its services. This class holds the Services tab itself (my apps, the app
 * catalogue), room selection, the renovation application, asset safety, my steward, the supplier
 * directory, the industry market and the attendance statistics, plus the helpers that the other
 * Services route sets (MallRoutes, CrowdRoutes, TalentRoutes) share. Their state lives under
 * "services" in stubs/backend-data.json; every answer is computed from it and from the request.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;

final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void install() {
        // the Services tab: my apps and their editing go through ChatRoutes' menu paths, which hand
        // this module's requests to myApps/saveMyApps (the catalogue itself is park-ums/app/queryMenu)
        // online room selection
        BackendServer.route("GET", "ovu-park/app/space/choose/queryHouse", ServiceRoutes::houseList);
        BackendServer.route("GET", "ovu-park/app/space/choose/getHouseInfo", ServiceRoutes::houseInfo);
        // the park's structure (renovation application, boardrooms) and the renovation application
        BackendServer.route("POST", "ovu-park/app/index/apply/appStageList", req -> structure(req, "stages", null, null));
        BackendServer.route("POST", "ovu-park/app/index/apply/appBuildList", req -> structure(req, "builds", "stageId", "stageId"));
        BackendServer.route("POST", "ovu-park/app/index/apply/appUnitList", req -> structure(req, "units", "buildId", "buildId"));
        BackendServer.route("POST", "ovu-park/app/index/apply/appFloorList", req -> structure(req, "floors", "unitId", "unitId"));
        BackendServer.route("POST", "ovu-park/app/index/apply/appHouseList", req -> structure(req, "houses", "floorId", "floorId"));
        BackendServer.route("POST", "ovu-park/app/index/workUnit/getPreList", ServiceRoutes::decorateProjects);
        BackendServer.route("POST", "ovu-pcos/ilidao/pcos/presFile/list.do", req -> Reply.ok(coll(req, "decorateFileTypes").deepCopy()));
        BackendServer.route("POST", "ovu-park/app/workunit/decorationApply", ServiceRoutes::applyDecorate);
        BackendServer.route("POST", "ovu-park/app/workunit/decorationApplyList", ServiceRoutes::decorateList);
        BackendServer.route("POST", "ovu-park/app/workunit/getApplyDetail", ServiceRoutes::decorateDetail);
        // asset safety
        BackendServer.route("POST", "ovu-park/app/assetsafety/assetList", ServiceRoutes::assetList);
        BackendServer.route("POST", "ovu-park/app/assetsafety/getAsset", ServiceRoutes::assetInfo);
        BackendServer.route("POST", "ovu-base/ovupark/app/getStuff", ServiceRoutes::stuffList);
        BackendServer.route("POST", "ovu-park/app/assetsafety/saveOrUpdateAssetAuthorization", ServiceRoutes::saveAssetAuth);
        BackendServer.route("POST", "ovu-park/app/assetsafety/assetAuthorizationList", ServiceRoutes::assetAuthList);
        BackendServer.route("POST", "ovu-park/app/assetsafety/assetAuthorizationListByStatus", ServiceRoutes::authManageList);
        BackendServer.route("POST", "ovu-park/app/assetsafety/listAuthorizationLog", ServiceRoutes::assetAlertList);
        // my steward: rating, complaints and suggestions
        BackendServer.route("POST", "ovu-park/ovupark/app/parkSteward/findParkStewardByCustomerUserId", ServiceRoutes::mySteward);
        BackendServer.route("POST", "ovu-park/ovupark/app/parkSteward/getLabelList", ServiceRoutes::stewardLabels);
        BackendServer.route("POST", "ovu-park/ovupark/app/parkSteward/evaluate", ServiceRoutes::evaluateSteward);
        BackendServer.route("POST", "ovu-park/app/propetyComplain/saveComplain", ServiceRoutes::saveComplain);
        BackendServer.route("POST", "ovu-park/app/propetyComplain/complainList", ServiceRoutes::complainList);
        // the supplier directory
        BackendServer.route("GET", "ovu-park/app/supplier/supplierInfo/getTypeList", req -> Reply.ok(coll(req, "supplierTypes").deepCopy()));
        BackendServer.route("POST", "ovu-park/app/supplier/supplierInfo/selectByPage", ServiceRoutes::supplierList);
        // shared dictionaries (company types, scales, industries) and the account summary
        BackendServer.route("POST", "ovu-base/ovupark/app/getCompanyType", req -> dict(req, "companyType"));
        BackendServer.route("POST", "ovu-base/ovupark/app/getCompanySize", req -> dict(req, "companySize"));
        BackendServer.route("POST", "ovu-base/ovupark/app/getIndustryInfo", req -> dict(req, "industry"));
        BackendServer.route("POST", "ovu-park/ovupark/app/accountInfo", ServiceRoutes::accountInfo);
        // the industry resource tree
        BackendServer.route("POST", "ovu-park/app/service/getShareServiceTree", req -> Reply.ok(svc(req).get("shareServiceTree").deepCopy()));
        // attendance statistics
        BackendServer.route("POST", "ovu-attendance/app/attendance/record/list", ServiceRoutes::signMonth);
        BackendServer.route("POST", "ovu-attendance/app/attendance/record/detail", ServiceRoutes::signDay);

        MarketRoutes.install();
        MallRoutes.install();
        CrowdRoutes.install();
        TalentRoutes.install();
    }

    // ---- helpers shared by the Services route sets ----

    /** The Services state: the "services" object of the data file. */
    static JsonObject svc(Request req) {
        return req.server.object("services");
    }

    /** A named array of the Services state (made empty when absent). */
    static JsonArray coll(Request req, String name) {
        JsonObject s = svc(req);
        JsonElement e = s.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            s.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** A named object of the Services state (made empty when absent). */
    static JsonObject obj(Request req, String name) {
        JsonObject s = svc(req);
        JsonElement e = s.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            s.add(name, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static List<JsonObject> where(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(a)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject byField(JsonArray a, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list(a)) {
            if (value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject byId(JsonArray a, String id) {
        return byField(a, "id", id);
    }

    /** The object with this id, or the request ends with a failure naming what was not found. */
    static JsonObject need(JsonArray a, String id, String what) {
        JsonObject o = byId(a, id);
        if (o == null) {
            throw new Reply.Thrown(Reply.fail(what + "不存在"));
        }
        return o;
    }

    /** The parameter, or the request ends with "缺少参数 name". */
    static String must(Request req, String name) {
        String v = req.nonEmpty(name);
        if (v == null) {
            throw new Reply.Thrown(Reply.fail("缺少参数" + name));
        }
        return v;
    }

    static boolean eq(JsonObject o, String field, String value) {
        return value != null && value.equals(str(o, field));
    }

    /** True when the filter value is empty or equal to the field. */
    static boolean match(JsonObject o, String field, String filter) {
        return filter == null || filter.isEmpty() || filter.equals(str(o, field));
    }

    static boolean contains(JsonObject o, String field, String key) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        String v = str(o, field);
        return v != null && v.contains(key);
    }

    /** A new id: the prefix and the next number of the Services counter. */
    static String newId(Request req, String prefix) {
        JsonObject s = svc(req);
        long n = s.has("seq") ? s.get("seq").getAsLong() + 1 : 1001;
        s.addProperty("seq", n);
        return prefix + n;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** Copies the request's non-empty parameters of these names into o. */
    static JsonObject put(JsonObject o, Request req, String... fields) {
        for (String f : fields) {
            String v = req.nonEmpty(f);
            if (v != null) {
                o.addProperty(f, v);
            }
        }
        return o;
    }

    /** A copy of o holding only these fields. */
    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            JsonElement e = o.get(f);
            if (e != null && !e.isJsonNull()) {
                out.add(f, e.deepCopy());
            }
        }
        return out;
    }

    static int num(Request req, String name, int def) {
        String v = req.nonEmpty(name);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page (pageIndex counts from 0, pageSize defaults to 10) of the items, as each view shows it. */
    static JsonArray page(Request req, List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        int size = Math.max(1, num(req, "pageSize", 10));
        int from = Math.max(0, num(req, "pageIndex", 0)) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            out.add(view.apply(items.get(i)));
        }
        return out;
    }

    /** {"data": [one page], "totalCount": "n"}: the shape of the paged list answers. */
    static JsonObject paged(Request req, List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonObject o = new JsonObject();
        o.add("data", page(req, items, view));
        o.addProperty("totalCount", String.valueOf(items.size()));
        return o;
    }

    /** {"data": [all]}. */
    static JsonObject all(List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(view.apply(o));
        }
        JsonObject out = new JsonObject();
        out.add("data", a);
        return out;
    }

    static JsonArray texts(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(new JsonPrimitive(v));
        }
        return a;
    }

    static List<String> split(String csv) {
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

    /** The text of a dictionary entry: dict[name] is a list of {id, dicItem}. */
    static String dictText(Request req, String name, String id) {
        JsonObject o = byId(obj(req, "dict").getAsJsonArray(name) == null ? new JsonArray() : obj(req, "dict").getAsJsonArray(name), id);
        return o == null ? null : str(o, "dicItem");
    }

    private static Reply dict(Request req, String name) {
        JsonObject o = new JsonObject();
        JsonElement e = obj(req, "dict").get(name);
        o.add(name, e == null ? new JsonArray() : e.deepCopy());
        return Reply.ok(o);
    }

    // ---- the Services tab ----

    /** The node of the menus tree with this id, and its parent's id, or null. */
    private static JsonObject menuNode(JsonArray nodes, String id, String pid, String[] parent) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (id.equals(str(n, "id"))) {
                parent[0] = pid;
                return n;
            }
            if (n.has("nodes")) {
                JsonObject f = menuNode(n.getAsJsonArray("nodes"), id, str(n, "id"), parent);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String appsKey(Request req, String moduleId) {
        return str(req.requireUser(), "userId") + "|" + (moduleId == null ? "" : moduleId);
    }

    /**
     * Whether the request's module keeps its apps here (the Services tab's module has a default list
     * under "services.myApps"); ChatRoutes serves the same paths for the other modules and hands these over.
     */
    static boolean holdsApps(Request req) {
        return obj(req, "myApps").has("default|" + req.nonEmpty("moduleId"));
    }

    /** My apps of a module: the menu entries the user chose, in the chosen order. */
    static Reply myApps(Request req) {
        JsonArray menus = req.server.object("menus").getAsJsonArray(req.nonEmpty("appCode") == null ? "ovupark-theme" : req.nonEmpty("appCode"));
        JsonObject chosen = obj(req, "myApps");
        String key = appsKey(req, req.nonEmpty("moduleId"));
        List<String> ids = strings(chosen, key);
        if (!chosen.has(key)) {
            ids = strings(chosen, "default|" + req.nonEmpty("moduleId"));
        }
        JsonArray menuList = new JsonArray();
        for (String id : ids) {
            String[] parent = new String[1];
            JsonObject n = menus == null ? null : menuNode(menus, id, null, parent);
            if (n == null) {
                continue;
            }
            JsonObject m = pick(n, "id", "icon", "path", "name", "h5Path");
            m.addProperty("pid", parent[0]);
            menuList.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("menuList", menuList);
        data.addProperty("commonlyUsedNum", svc(req).has("commonlyUsedNum") ? svc(req).get("commonlyUsedNum").getAsInt() : 8);
        return Reply.ok(data);
    }

    static Reply saveMyApps(Request req) {
        List<String> ids = split(req.param("menuIds"));
        int limit = svc(req).has("commonlyUsedNum") ? svc(req).get("commonlyUsedNum").getAsInt() : 8;
        if (ids.size() > limit) {
            return Reply.fail("最多设置" + limit + "个常用应用");
        }
        String key = appsKey(req, req.nonEmpty("moduleId"));
        obj(req, "myApps").add(key, texts(ids));
        JsonObject data = new JsonObject();
        data.addProperty("id", key);
        return Reply.ok(data);
    }

    // ---- room selection ----

    /** Area bands of SelectionRoomActivity: 1 under 100, 2 100-300, 3 300-500, 4 over 500 m². */
    private static boolean inArea(JsonObject h, String band) {
        if (band == null || band.isEmpty()) {
            return true;
        }
        double a = h.get("area").getAsDouble();
        switch (band) {
            case "1": return a < 100;
            case "2": return a >= 100 && a < 300;
            case "3": return a >= 300 && a < 500;
            case "4": return a >= 500;
            default: return true;
        }
    }

    /** Price bands: 0 negotiable, 1 under 1万/m², 2 1-2万, 3 2-3万, 4 over 3万. */
    private static boolean inPrice(JsonObject h, String band) {
        if (band == null || band.isEmpty()) {
            return true;
        }
        String p = str(h, "price");
        boolean negotiable = p == null || p.isEmpty() || "面议".equals(p);
        if ("0".equals(band)) {
            return negotiable;
        }
        if (negotiable) {
            return false;
        }
        double v = Double.parseDouble(p);
        switch (band) {
            case "1": return v < 10000;
            case "2": return v >= 10000 && v < 20000;
            case "3": return v >= 20000 && v < 30000;
            case "4": return v >= 30000;
            default: return true;
        }
    }

    private static Reply houseList(Request req) {
        String park = req.nonEmpty("parkId");
        List<JsonObject> found = where(coll(req, "spaceHouses"), h -> match(h, "parkId", park)
                && match(h, "sellStatus", req.nonEmpty("sellStatus"))
                && match(h, "housePlanPurposes", req.nonEmpty("housePlanPurposes"))
                && inArea(h, req.nonEmpty("area")) && inPrice(h, req.nonEmpty("price")));
        return Reply.ok(paged(req, found, h -> {
            JsonObject v = pick(h, "id", "houseName", "houseImg", "groundNo", "price", "sellStatus", "housePlanPurposes");
            v.addProperty("area", str(h, "area"));
            return v;
        }));
    }

    private static Reply houseInfo(Request req) {
        return Reply.ok(need(coll(req, "spaceHouses"), must(req, "houseId"), "房源").deepCopy());
    }

    // ---- the park's structure and the renovation application ----

    /** One level of the park's structure: all of this park's items whose parent field matches. */
    private static Reply structure(Request req, String level, String field, String param) {
        JsonObject park = obj(req, "structure");
        JsonArray items = park.getAsJsonArray(level);
        String parkId = req.nonEmpty("parkId");
        String parent = param == null ? null : req.nonEmpty(param);
        JsonArray out = new JsonArray();
        for (JsonObject o : list(items == null ? new JsonArray() : items)) {
            if (match(o, "parkId", parkId) && (field == null || eq(o, field, parent))) {
                out.add(o.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add(level, out);
        return Reply.ok(data);
    }

    private static Reply decorateProjects(Request req) {
        return Reply.ok(paged(req, list(coll(req, "decorateProjects")), JsonObject::deepCopy));
    }

    /** A new application is pending review (applyStatus 3); certificateName follows certificateId. */
    private static Reply applyDecorate(Request req) {
        JsonObject a = put(new JsonObject(), req, "decorationCompany", "decorationName", "decorationItems", "ownerId", "ownerName",
                "ownerTel", "parkId", "roomId", "roomName", "workerName", "workerTel", "certificateId", "certificateUrl", "domainId");
        for (String f : new String[]{"ownerName", "ownerTel", "roomId", "decorationCompany"}) {
            must(req, f);
        }
        List<String> names = new ArrayList<>();
        for (String typeId : split(req.param("certificateId"))) {
            JsonObject type = byId(coll(req, "decorateFileTypes"), typeId);
            names.add(type == null ? typeId : str(type, "fileName"));
        }
        a.addProperty("certificateName", String.join(",", names));
        String id = newId(req, "");
        a.addProperty("id", Integer.parseInt(id));
        a.addProperty("applyStatus", 3);
        a.addProperty("creatorId", req.nonEmpty("ownerId"));
        a.addProperty("createTime", now());
        coll(req, "decorations").add(a);
        return Reply.ok(new JsonPrimitive(id));
    }

    private static Reply decorateList(Request req) {
        List<JsonObject> found = where(coll(req, "decorations"), d -> match(d, "parkId", req.nonEmpty("parkId"))
                && contains(d, "ownerName", req.nonEmpty("ownerName")));
        JsonObject data = paged(req, found, JsonObject::deepCopy);
        int size = Math.max(1, num(req, "pageSize", 10));
        data.addProperty("totalCount", found.size());
        data.addProperty("pageIndex", num(req, "pageIndex", 0));
        data.addProperty("pageSize", size);
        data.addProperty("pageTotal", (found.size() + size - 1) / size);
        return Reply.ok(data);
    }

    private static Reply decorateDetail(Request req) {
        return Reply.ok(need(coll(req, "decorations"), must(req, "id"), "装修申请").deepCopy());
    }

    // ---- asset safety ----

    /** The assets I manage (ownerId), found by name. */
    private static Reply assetList(Request req) {
        String me = req.nonEmpty("creatorId");
        List<JsonObject> found = where(coll(req, "assets"), a -> eq(a, "ownerId", me) && contains(a, "assetName", req.nonEmpty("assetName")));
        return Reply.ok(paged(req, found, a -> pick(a, "id", "filePath", "assetNumber", "assetCategory", "assetName",
                "specifications", "buyTime", "measurementUnit", "userName", "money")));
    }

    private static Reply assetInfo(Request req) {
        return Reply.ok(pick(need(coll(req, "assets"), must(req, "id"), "资产"), "assetNumber", "assetName"));
    }

    /** The staff an asset can be authorised to: the customer's company staff. */
    private static Reply stuffList(Request req) {
        JsonObject data = new JsonObject();
        data.add("stuff", coll(req, "stuff").deepCopy());
        return Reply.ok(data);
    }

    /** A passed authorisation of this asset whose period has not ended. */
    private static JsonObject authInForce(Request req, String assetId) {
        String day = today();
        for (JsonObject a : list(coll(req, "assetAuths"))) {
            String to = str(a, "toCreateTime");
            if (eq(a, "assetId", assetId) && "1".equals(str(a, "authorizationStatus")) && (to == null || to.compareTo(day) >= 0)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Without an id: a new authorisation of an asset to a staff member (creatorId), pending
     * (status 2), with the requesting user's name (customerUserName). With one: the decision on it, 1 passed or 0 refused.
     */
    private static Reply saveAssetAuth(Request req) {
        JsonArray auths = coll(req, "assetAuths");
        String id = req.nonEmpty("id");
        JsonObject a;
        if (id == null) {
            JsonObject asset = need(coll(req, "assets"), must(req, "assetId"), "资产");
            String staff = must(req, "creatorId");
            JsonObject person = byId(coll(req, "stuff"), staff);
            a = put(new JsonObject(), req, "creatorId", "remark", "fromCreateTime", "toCreateTime", "updatorId");
            must(req, "fromCreateTime");
            must(req, "toCreateTime");
            a.addProperty("id", newId(req, "aa-"));
            for (String f : new String[]{"assetNumber", "assetName", "assetCategory", "filePath", "money", "ownerId"}) {
                a.addProperty(f, str(asset, f));
            }
            a.addProperty("assetId", str(asset, "id"));
            a.addProperty("userName", person == null ? staff : str(person, "name"));
            a.addProperty("customerUserName", applicantName(req, req.nonEmpty("updatorId")));
            a.addProperty("authorizationStatus", "2");
            a.addProperty("createTime", now());
            auths.add(a);
        } else {
            a = need(auths, id, "授权申请");
            if (!"2".equals(str(a, "authorizationStatus"))) {
                return Reply.fail("该申请已处理");
            }
            a.addProperty("authorizationStatus", must(req, "authorizationStatus"));
            a.addProperty("updateTime", now());
        }
        return Reply.ok(new JsonObject());
    }

    private static String applicantName(Request req, String parkUserId) {
        JsonObject u = req.server.find("users", "parkUserId", parkUserId);
        return u == null ? parkUserId : str(u, "nickName");
    }

    /** My assets, each with whether an authorisation is in force now (isAuthorization "0" yes). */
    private static Reply assetAuthList(Request req) {
        String me = req.nonEmpty("customerUserId");
        List<JsonObject> found = where(coll(req, "assets"), a -> eq(a, "ownerId", me) && contains(a, "assetName", req.nonEmpty("assetName")));
        return Reply.ok(paged(req, found, a -> {
            JsonObject v = pick(a, "id", "assetCategory", "assetName", "assetNumber", "filePath");
            JsonObject auth = authInForce(req, str(a, "id"));
            v.addProperty("isAuthorization", auth == null ? "1" : "0");
            if (auth != null) {
                v.add("fromCreateTime", auth.get("fromCreateTime"));
                v.add("toCreateTime", auth.get("toCreateTime"));
                v.add("userName", auth.get("userName"));
                v.add("customerUserName", auth.get("customerUserName"));
            }
            return v;
        }));
    }

    /** Authorisations of my assets: status 2 pending, 1 decided (passed or refused). */
    private static Reply authManageList(Request req) {
        String me = req.nonEmpty("customerUserId");
        boolean pending = "2".equals(req.nonEmpty("status"));
        List<JsonObject> found = where(coll(req, "assetAuths"), a -> eq(a, "ownerId", me)
                && pending == "2".equals(str(a, "authorizationStatus")));
        return Reply.ok(paged(req, found, a -> pick(a, "id", "assetId", "filePath", "assetNumber", "assetCategory", "assetName",
                "fromCreateTime", "toCreateTime", "userName", "customerUserName", "remark")));
    }

    /** The authorisation log of my assets: isAuthNow 1 those in force today, 0 the others. */
    private static Reply assetAlertList(Request req) {
        String me = req.nonEmpty("creatorId");
        String day = today();
        boolean current = !"0".equals(req.nonEmpty("isAuthNow"));
        List<JsonObject> found = where(coll(req, "assetAuths"), a -> {
            if (!eq(a, "ownerId", me) || "2".equals(str(a, "authorizationStatus"))) {
                return false;
            }
            String to = str(a, "toCreateTime");
            boolean inForce = "1".equals(str(a, "authorizationStatus")) && (to == null || to.compareTo(day) >= 0);
            return current == inForce;
        });
        return Reply.ok(paged(req, found, a -> pick(a, "assetNumber", "assetName", "money", "createTime", "userName")));
    }

    // ---- my steward ----

    /** The labels with the number of ratings each got; evaluate "1" marks those the user gave. */
    private static JsonArray labels(Request req, JsonObject steward, String me, boolean stewardNames) {
        JsonArray out = new JsonArray();
        JsonArray evals = steward.has("evaluations") ? steward.getAsJsonArray("evaluations") : new JsonArray();
        for (JsonObject l : list(coll(req, "stewardLabels"))) {
            int count = 0;
            boolean mine = false;
            for (JsonObject e : list(evals)) {
                if (eq(e, "labelId", str(l, "id"))) {
                    count++;
                    mine |= eq(e, "cusId", me);
                }
            }
            JsonObject v = new JsonObject();
            v.addProperty(stewardNames ? "labelId" : "id", str(l, "id"));
            v.addProperty(stewardNames ? "labelName" : "name", str(l, "name"));
            v.addProperty("count", String.valueOf(count));
            v.addProperty("evaluate", mine ? "1" : "0");
            out.add(v);
        }
        return out;
    }

    /** The park's steward; permission "1" when the user holds no room in the park (no steward). */
    private static Reply mySteward(Request req) {
        String me = req.nonEmpty("customerUserId");
        JsonObject steward = byField(coll(req, "stewards"), "parkId", req.nonEmpty("parkId"));
        JsonObject out = new JsonObject();
        if (steward == null || !strings(steward, "customers").contains(me)) {
            out.addProperty("permission", "1");
            return Reply.ok(out);
        }
        out = pick(steward, "id", "name", "sex", "phone");
        out.addProperty("permission", "0");
        out.addProperty("serviceRange", steward.get("serviceRange").toString());
        out.add("label", labels(req, steward, me, true));
        return Reply.ok(out);
    }

    private static Reply stewardLabels(Request req) {
        JsonObject steward = need(coll(req, "stewards"), must(req, "psId"), "管家");
        JsonObject data = new JsonObject();
        data.add("labelList", labels(req, steward, req.nonEmpty("cusId"), false));
        return Reply.ok(data);
    }

    /** dataStatus 1 adds my rating with this label, 0 takes it back. */
    private static Reply evaluateSteward(Request req) {
        JsonObject steward = need(coll(req, "stewards"), must(req, "psId"), "管家");
        if (!steward.has("evaluations")) {
            steward.add("evaluations", new JsonArray());
        }
        JsonArray evals = steward.getAsJsonArray("evaluations");
        String me = must(req, "cusId");
        String label = must(req, "labelId");
        need(coll(req, "stewardLabels"), label, "评价标签");
        for (int i = evals.size() - 1; i >= 0; i--) {
            JsonObject e = evals.get(i).getAsJsonObject();
            if (eq(e, "cusId", me) && eq(e, "labelId", label)) {
                evals.remove(i);
            }
        }
        if (!"0".equals(req.nonEmpty("dataStatus"))) {
            JsonObject e = new JsonObject();
            e.addProperty("cusId", me);
            e.addProperty("labelId", label);
            e.addProperty("time", now());
            evals.add(e);
        }
        return Reply.ok(null);
    }

    /** type 2 complaint (我要投诉), 1 suggestion (我要建议), as the steward screen sends them. */
    private static Reply saveComplain(Request req) {
        JsonObject c = put(new JsonObject(), req, "companyLoginId", "content", "type", "parkId");
        must(req, "content");
        c.addProperty("id", newId(req, "pc-"));
        c.addProperty("createTime", now());
        coll(req, "complains").add(c);
        return Reply.ok(new JsonArray());
    }

    /** My complaints or suggestions, newest first, each with the property's reply when there is one. */
    private static Reply complainList(Request req) {
        String me = req.nonEmpty("companyLoginId");
        List<JsonObject> found = where(coll(req, "complains"), c -> eq(c, "companyLoginId", me) && match(c, "type", req.nonEmpty("type"))
                && match(c, "parkId", req.nonEmpty("parkId")));
        found.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return Reply.ok(page(req, found, c -> pick(c, "content", "createTime", "replyMap")));
    }

    // ---- suppliers ----

    private static Reply supplierList(Request req) {
        List<JsonObject> found = where(coll(req, "suppliers"), s -> match(s, "typeId", req.nonEmpty("typeId")));
        return Reply.ok(paged(req, found, o -> pick(o, "logo", "companyName", "introduction", "isSelect", "contactMan", "phone",
                "mainProduct", "isVisible")));
    }

    // ---- account summary (crowdsourcing and talent screens read the company's data) ----

    private static Reply accountInfo(Request req) {
        String me = req.nonEmpty("customerUserId");
        JsonObject info = byField(coll(req, "accounts"), "customerUserId", me);
        if (info == null) {
            JsonObject u = req.server.find("users", "parkUserId", me);
            if (u == null) {
                return Reply.fail("账户不存在");
            }
            info = new JsonObject();
            info.addProperty("userType", "1");
            info.addProperty("loginName", str(u, "loginName"));
            info.addProperty("name", str(u, "nickName"));
            info.addProperty("mobile", str(u, "phone"));
            info.addProperty("openStatus", "1");
            return Reply.ok(info);
        }
        JsonObject out = info.deepCopy();
        out.remove("customerUserId");
        return Reply.ok(out);
    }

    // ---- attendance statistics ----

    /**
     * The punches are kept in the top-level "attendanceRecords" array (shared with the sign-in
     * paths): {userId, day, checkInTime, checkInType, checkInAddress, status (1 on duty, 2 off
     * duty), sourceType, photoUrl, umsPhotoUrl, remark}.
     */
    private static List<JsonObject> punches(Request req, String day) {
        String me = str(req.requireUser(), "userId");
        List<JsonObject> out = where(req.server.array("attendanceRecords"), r -> eq(r, "userId", me) && (day == null || eq(r, "day", day)));
        out.sort((a, b) -> String.valueOf(str(a, "checkInTime")).compareTo(String.valueOf(str(b, "checkInTime"))));
        return out;
    }

    /**
     * Day status of the month view: 4 rest day (weekend), 1 both punches, 3 one punch missing, 2 no
     * punch on a past working day, 0 today or later without punches.
     */
    private static int dayStatus(Calendar c, List<JsonObject> day, String todayText, String dayText) {
        int dow = c.get(Calendar.DAY_OF_WEEK);
        if (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) {
            return 4;
        }
        boolean on = day.stream().anyMatch(r -> "1".equals(str(r, "status")));
        boolean off = day.stream().anyMatch(r -> "2".equals(str(r, "status")));
        if (on && off) {
            return 1;
        }
        if (dayText.compareTo(todayText) >= 0) {
            return 0;
        }
        return on || off ? 3 : 2;
    }

    private static Reply signMonth(Request req) {
        String begin = must(req, "beginDate");
        String end = must(req, "endDate");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setLenient(true);
        List<JsonObject> all = punches(req, null);
        JsonArray days = new JsonArray();
        int checkInDays = 0;
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(begin));
            Calendar last = Calendar.getInstance();
            last.setTime(f.parse(end));
            // an end such as 2024-02-31 stops at the month's last day
            if (last.get(Calendar.MONTH) != c.get(Calendar.MONTH) && end.endsWith("-31")) {
                last.setTime(c.getTime());
                last.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            String todayText = today();
            while (!c.after(last)) {
                String dayText = f.format(c.getTime());
                List<JsonObject> day = new ArrayList<>();
                for (JsonObject r : all) {
                    if (eq(r, "day", dayText)) {
                        day.add(r);
                    }
                }
                if (!day.isEmpty()) {
                    checkInDays++;
                }
                JsonObject d = new JsonObject();
                d.addProperty("day", dayText);
                d.addProperty("status", dayStatus(c, day, todayText, dayText));
                days.add(d);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (java.text.ParseException e) {
            return Reply.fail("日期格式错误");
        }
        JsonObject data = new JsonObject();
        data.add("checkInList", days);
        data.addProperty("checkInDays", checkInDays);
        return Reply.ok(data);
    }

    /** The punches of one day and the time worked between the first and the last. */
    private static Reply signDay(Request req) {
        String dayText = must(req, "day");
        List<JsonObject> day = punches(req, dayText);
        JsonArray list = new JsonArray();
        for (JsonObject r : day) {
            JsonObject v = pick(r, "sourceType", "checkInTime", "checkInAddress", "umsPhotoUrl", "photoUrl", "remark");
            v.addProperty("status", r.has("status") ? r.get("status").getAsInt() : 1);
            v.addProperty("checkInType", r.has("checkInType") ? r.get("checkInType").getAsInt() : 0);
            list.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("checkInList", list);
        String workLong = null;
        if (day.size() > 1) {
            try {
                SimpleDateFormat t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                long ms = t.parse(str(day.get(day.size() - 1), "checkInTime")).getTime() - t.parse(str(day.get(0), "checkInTime")).getTime();
                workLong = (ms / 3_600_000) + "小时" + (ms / 60_000 % 60) + "分钟";
            } catch (java.text.ParseException | NullPointerException e) {
                workLong = null;
            }
        }
        data.addProperty("workLong", workLong);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dayText));
        } catch (java.text.ParseException e) {
            return Reply.fail("日期格式错误");
        }
        data.addProperty("status", dayStatus(c, day, today(), dayText));
        return Reply.ok(data);
    }

    static List<String> listOf(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }
}
