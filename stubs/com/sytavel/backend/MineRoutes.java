/*
 * Stand-in for the app's backend server, which can't be had: the paths of the Mine tab (pagemine)
 * about the user: the tab's header (departments, enterprises, company certification state, the
 * count of my applications), my profile and staff record, joining a company by invite code,
 * company and employee certification, settings (location sharing, deleting the account), the
 * password change, uploads, clocking in at geofenced points (the records go to the shared
 * "attendanceRecords"), the property staff's sign-in (EMS) and points. State: "mine" in
 * stubs/backend-data.json; every answer is computed from it and from the request. The booking and
 * message paths of the tab are in MineBookingRoutes and MineInfoRoutes.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;

final class MineRoutes {

    private MineRoutes() {
    }

    /** Uploaded files by name (the server's memory; they are served by FILE_PATH?name=…). */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    static final String FILE_PATH = "ovu-base/ovupark/app/file";

    static void install() {
        // the Mine tab's header
        BackendServer.route("POST", "ovu-ums/app/organize/queryDeptByUserForMulti", MineRoutes::depts);
        BackendServer.route("POST", "ovu-ums/api/v1/umsusert/getEnterpriseList", MineRoutes::enterprises);
        BackendServer.route("GET", "ovu-base/ovupark/web/setCurrentUserRedis", MineRoutes::setCurrent);
        BackendServer.route("POST", "ovu-base/ovupark/app/ApplyViewStatus/getViewCountByType", MineRoutes::viewCount);
        BackendServer.route("POST", "ovu-base/ovupark/app/checkConfirm", MineRoutes::checkCompConfirm);
        // profile and staff record
        BackendServer.route("POST", "ovu-base/ovupark/app/getPersonalInfo", MineRoutes::personalInfo);
        BackendServer.route("POST", "ovu-base/ovupark/app/savePersonal", MineRoutes::savePersonal);
        BackendServer.route("GET", "ovu-base/ovupark/web/customer/personCompanyCheck", MineRoutes::personCompanyCheck);
        BackendServer.route("POST", "ovu-base/ovupark/app/industry/queryIndustryTwoLevelList", MineRoutes::industryTree);
        BackendServer.route("GET", "ovu-base/system/park/city", MineRoutes::cities);
        BackendServer.route("POST", "ovu-base/ovupark/app/CompanyStaffApply/checkInviteCode", MineRoutes::checkInviteCode);
        BackendServer.route("POST", "ovu-base/ovupark/app/CompanyStaffApply/apply", MineRoutes::staffApply);
        BackendServer.route("POST", "ovu-park/ovupark/web/companyStuff/editStaffInfo", MineRoutes::editStaffInfo);
        BackendServer.route("GET", "ovu-park/ovupark/web/companyStuff/getCompanyListByParkUserId", MineRoutes::companiesOfUser);
        BackendServer.route("POST", "ovu-park/ovupark/web/companyStuff/setMainUser", MineRoutes::setMainUser);
        // company and employee certification
        BackendServer.route("POST", "ovu-base/ovupark/app/companyConfirm", MineRoutes::companyConfirm);
        BackendServer.route("GET", "ovu-base/ovupark/web/customer/checkConfirm", MineRoutes::confirmOfUser);
        BackendServer.route("GET", "ovu-base/ovupark/web/customerUser/accountInfo", MineRoutes::accountInfo);
        BackendServer.route("GET", "ovu-base/ovupark/web/customer/getCompanyByCreditCode", MineRoutes::companyByCreditCode);
        BackendServer.route("GET", "ovu-base/ovupark/web/customer/getParkIByCompanyId", MineRoutes::parksOfCompany);
        BackendServer.route("POST", "ovu-base/ovupark/app/saveCustomer", MineRoutes::saveCustomer);
        BackendServer.route("POST", "ovu-base/ovupark/app/becomeStuff", MineRoutes::becomeStuff);
        BackendServer.route("GET", "ovu-park/app/accountInfo/judgeAppAccountInfo", MineRoutes::judgeAccount);
        // settings, password, account
        BackendServer.route("GET", "ovu-ums/api/v1/umsusert/getIsAllowLocationByUserId", MineRoutes::allowLocation);
        BackendServer.route("POST", "ovu-ums/api/v1/umsusert/saveIsAllowLocation", MineRoutes::saveAllowLocation);
        BackendServer.route("POST", "ovu-ums/app/common/updatePassword", MineRoutes::updatePassword);
        BackendServer.route("POST", "ovu-ums/api/v1/umsusert/logOut", MineRoutes::cancelAccount);
        // uploads
        BackendServer.route("POST", "ovu-base/ovupark/app/uploadImg", req -> upload(req, "urls"));
        BackendServer.route("POST", "ovu-base/ovupark/app/uploadUserIcon", MineRoutes::uploadIcon);
        BackendServer.route("POST", "ovu-base/ovupark/app/uploadFile", req -> upload(req, "url"));
        BackendServer.route("GET", "ovu-ums/api/v1/qiniu/getUploadToken", MineRoutes::uploadToken);
        BackendServer.route("POST", "qiniu/upload", MineRoutes::qiniuUpload);
        BackendServer.route("GET", FILE_PATH, MineRoutes::file);
        // clocking in
        BackendServer.route("GET", "ovu-park/app/attendance/getAttendanceRule", MineRoutes::attendanceRule);
        BackendServer.route("GET", "ovu-park/app/attendance/now", MineRoutes::now);
        BackendServer.route("POST", "ovu-park/app/attendance/v2/checkin/pointList", MineRoutes::pointList);
        BackendServer.route("POST", "ovu-park/app/attendance/v2/checkin/save", MineRoutes::checkIn);
        // the property staff's sign-in
        BackendServer.route("GET", "ovu-pcos/api/position/getParkDescription.do", MineRoutes::emsParks);
        BackendServer.route("POST", "ovu-pcos/api/person/sign/savePersonSign", MineRoutes::emsSign);
        BackendServer.route("GET", "ovu-pcos/api/person/getLeapPersonSinList.do", MineRoutes::emsDay);
        BackendServer.route("GET", "ovu-pcos/api/person/getSignCount.do", MineRoutes::emsCount);
        BackendServer.route("POST", "ovu-pcos/api/person/signstatics/signRecord", MineRoutes::emsMonth);
        // points
        BackendServer.route("POST", "ovu-park/app/integral/getIntegralTotal", MineRoutes::scoreTotal);
        BackendServer.route("POST", "ovu-park/app/integral/getIntegralDetailList", MineRoutes::scoreDetails);
        BackendServer.route("POST", "ovu-park/app/integral/getIntegralRuleList", req -> Reply.ok(pageOf(req, all(arr(req, "scoreRules"), x -> true))));
        BackendServer.route("POST", "ovu-park/app/integral/convert/get", MineRoutes::scoreConvert);
        BackendServer.route("POST", "ovu-park/app/integral/convertIntegralList", MineRoutes::scoreExchanges);
        BackendServer.route("POST", "ovu-park/app/integral/convertIntegral", MineRoutes::scoreExchange);
        BackendServer.route("POST", "ovu-park/app/integral/listStaff", MineRoutes::scoreStaff);
        BackendServer.route("POST", "ovu-park/app/integral/uniformAssign", MineRoutes::uniformAssign);
        BackendServer.route("POST", "ovu-park/app/integral/definedAssign", MineRoutes::definedAssign);
        BackendServer.route("POST", "ovu-park/app/integral/getIntegralAssign", MineRoutes::assignRecords);

        MineBookingRoutes.install();
        MineInfoRoutes.install();
    }

    // ---- state helpers (shared by the Mine route sets) ----

    static JsonObject mine(Request req) {
        return req.server.object("mine");
    }

    static JsonArray arr(Request req, String name) {
        JsonObject m = mine(req);
        JsonElement e = m.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            m.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(Request req, String name) {
        JsonObject m = mine(req);
        JsonElement e = m.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            m.add(name, o);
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

    /** Empty or absent filter values match everything. */
    static boolean like(JsonObject o, String field, String filter) {
        return filter == null || filter.isEmpty() || String.valueOf(str(o, field)).contains(filter);
    }

    static int intParam(Request req, String name, int def) {
        String v = req.nonEmpty(name);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page pageIndex (from 0) of pageSize rows, copied. */
    static JsonArray page(Request req, List<JsonObject> rows) {
        int size = Math.max(1, intParam(req, "pageSize", 10));
        int from = Math.max(0, intParam(req, "pageIndex", 0)) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i).deepCopy());
        }
        return out;
    }

    /** {"data": page, "total": n}: the list shape of the paged Resp beans. */
    static JsonObject pageOf(Request req, List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("data", page(req, rows));
        o.addProperty("total", rows.size());
        o.addProperty("totalCount", rows.size());
        return o;
    }

    static String newId(Request req, String prefix) {
        JsonObject m = mine(req);
        long n = m.has("seq") ? m.get("seq").getAsLong() + 1 : 1001;
        m.addProperty("seq", n);
        return prefix + n;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** An envelope with any code and data, for the paths whose callers read data on codes other than 0. */
    static Reply coded(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("success", code == 0);
        if (data != null) {
            o.add("data", data);
        }
        return Reply.json(o);
    }

    /** The EMS (ovu-pcos) envelope: CODE "0" is success, MSG the message. */
    static Reply ems(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("CODE", code);
        o.addProperty("MSG", msg);
        o.addProperty("code", "0".equals(code) ? 0 : 1);
        o.addProperty("msg", msg);
        o.addProperty("success", "0".equals(code));
        if (data != null) {
            o.add("data", data);
        }
        return Reply.json(o);
    }

    /** The user a park user id, user id or login name names; the token's user when none is given. */
    static JsonObject userNamed(Request req, String id) {
        if (id != null && !id.isEmpty()) {
            for (String f : new String[]{"userId", "parkUserId", "loginName"}) {
                JsonObject u = req.server.find("users", f, id);
                if (u != null) {
                    return u;
                }
            }
        }
        return req.requireUser();
    }

    /** The user's profile record in mine.profiles (made from the account when absent). */
    static JsonObject profile(Request req, JsonObject user) {
        JsonObject profiles = obj(req, "profiles");
        String id = str(user, "userId");
        JsonObject p = profiles.has(id) ? profiles.getAsJsonObject(id) : null;
        if (p == null) {
            p = new JsonObject();
            p.addProperty("name", str(user, "personName"));
            p.addProperty("nickname", str(user, "nickName"));
            p.addProperty("phone", str(user, "phone"));
            p.addProperty("sex", 1);
            p.addProperty("userType", "1");
            profiles.add(id, p);
        }
        return p;
    }

    static String parkUserId(JsonObject user) {
        return str(user, "parkUserId");
    }

    /** The company (mine.companies) of an enterprise id. */
    static JsonObject company(Request req, String id) {
        return first(arr(req, "companies"), "id", id);
    }

    // ---- the header ----

    private static Reply depts(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("userId"));
        String ent = req.nonEmpty("enterpriseId");
        JsonArray out = new JsonArray();
        for (JsonObject d : all(arr(req, "depts"), d -> eq(d, "userId", str(user, "userId")) && (ent == null || eq(d, "enterpriseId", ent)))) {
            out.add(d.deepCopy());
        }
        return Reply.ok(out);
    }

    private static Reply enterprises(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("userId"));
        JsonArray out = new JsonArray();
        for (String id : strings(user, "enterprises")) {
            JsonObject e = req.server.find("enterprises", "enterpriseId", id);
            JsonObject c = company(req, id);
            if (e != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("name", str(e, "enterpriseName"));
                o.addProperty("logourl", c == null ? null : str(c, "logo"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /** Remembers the enterprise and department the user works in now. */
    private static Reply setCurrent(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("parkUserId"));
        String companyId = req.nonEmpty("companyId");
        if (companyId != null && !strings(user, "enterprises").contains(companyId)) {
            return Reply.fail("您不是该企业的员工");
        }
        JsonObject cur = new JsonObject();
        cur.addProperty("companyId", companyId);
        cur.addProperty("deptId", req.nonEmpty("deptId"));
        obj(req, "currentUser").add(str(user, "userId"), cur);
        if (companyId != null) {
            user.addProperty("lastEnterpriseId", companyId);
        }
        return Reply.ok(null);
    }

    /** The count of the user's applications: company certifications and staff applications. */
    private static Reply viewCount(Request req) {
        JsonObject user = req.requireUser();
        String pu = parkUserId(user);
        int n = all(arr(req, "companyConfirms"), c -> eq(c, "customerUserId", pu)).size()
                + all(arr(req, "staffApplies"), a -> eq(a, "parkUserId", pu)).size();
        JsonObject o = new JsonObject();
        o.addProperty("total", n);
        return Reply.ok(o);
    }

    /** The user's latest company certification in the park, or no data when none was sent. */
    private static Reply checkCompConfirm(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("parkUserId"));
        JsonObject c = latestConfirm(req, parkUserId(user), req.nonEmpty("parkId"));
        if (c == null) {
            return Reply.ok("未提交企业认证", null);
        }
        String msg = "2".equals(str(c, "confirmStatus"))
                ? "企业认证未通过：" + String.valueOf(str(c, "confirmRefuse")) : "企业认证" + statusText(str(c, "confirmStatus"));
        return Reply.ok(msg, c.deepCopy());
    }

    private static JsonObject latestConfirm(Request req, String parkUserId, String parkId) {
        JsonObject found = null;
        for (JsonObject c : all(arr(req, "companyConfirms"), c -> eq(c, "customerUserId", parkUserId)
                && (parkId == null || eq(c, "parkId", parkId)))) {
            found = c;
        }
        return found;
    }

    private static String statusText(String s) {
        return "1".equals(s) ? "已通过" : "2".equals(s) ? "未通过" : "审核中";
    }

    // ---- profile and staff record ----

    private static Reply personalInfo(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("customerUserId"));
        JsonObject p = profile(req, user).deepCopy();
        p.addProperty("id", parkUserId(user));
        p.addProperty("loginName", str(user, "loginName"));
        p.addProperty("userIcon", str(user, "avatarUrl"));
        p.addProperty("isSync", strings(user, "enterprises").isEmpty() ? "0" : "1");
        if (str(p, "industryCode") != null) {
            JsonObject ind = industry(req, str(p, "industryCode"));
            p.addProperty("industryName", ind == null ? null : str(ind, "industryName"));
        }
        return Reply.ok(p);
    }

    private static Reply savePersonal(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("id"));
        JsonObject p = profile(req, user);
        String name = req.nonEmpty("name");
        if (name == null) {
            return Reply.fail("请输入姓名");
        }
        String email = req.nonEmpty("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("邮箱格式不正确");
        }
        for (String f : new String[]{"name", "nickname", "email", "phone", "userType", "userTypeLevel"}) {
            if (req.param(f) != null) {
                p.addProperty(f, req.param(f));
            }
        }
        String ind = req.nonEmpty("industryCode") != null ? req.nonEmpty("industryCode") : req.nonEmpty("industryId");
        if (ind != null) {
            p.addProperty("industryCode", ind);
        }
        if (req.nonEmpty("sex") != null) {
            p.addProperty("sex", intParam(req, "sex", 1));
        }
        if (req.nonEmpty("userIcon") != null) {
            user.addProperty("avatarUrl", req.nonEmpty("userIcon"));
        }
        user.addProperty("personName", name);
        if (req.nonEmpty("nickname") != null) {
            user.addProperty("nickName", req.nonEmpty("nickname"));
        }
        return Reply.ok("保存成功", null);
    }

    /** Whether the user may certify a company: not while a certification of theirs is pending or passed. */
    private static Reply personCompanyCheck(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("parkUserId"));
        JsonObject c = latestConfirm(req, parkUserId(user), null);
        boolean can = c == null || "2".equals(str(c, "confirmStatus"));
        return Reply.ok(can ? "可以认证" : "已提交企业认证", new com.google.gson.JsonPrimitive(can));
    }

    private static JsonObject industry(Request req, String code) {
        for (JsonObject top : all(arr(req, "industries"), x -> true)) {
            if (eq(top, "industryCode", code) || eq(top, "id", code)) {
                return top;
            }
            if (top.has("node")) {
                for (JsonElement n : top.getAsJsonArray("node")) {
                    if (eq(n.getAsJsonObject(), "industryCode", code) || eq(n.getAsJsonObject(), "id", code)) {
                        return n.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static Reply industryTree(Request req) {
        return Reply.ok(arr(req, "industries").deepCopy());
    }

    /** Provinces with no code; the cities (and districts) of a code otherwise. */
    private static Reply cities(Request req) {
        String code = req.nonEmpty("code");
        JsonArray out = new JsonArray();
        for (JsonObject r : all(arr(req, "regions"), r -> code == null ? !r.has("parent") : eq(r, "parent", code))) {
            JsonObject o = new JsonObject();
            o.addProperty("code", str(r, "code"));
            o.addProperty("name", str(r, "name"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static Reply checkInviteCode(Request req) {
        String code = req.nonEmpty("inviteCode");
        if (code == null) {
            return Reply.fail("请输入邀请码");
        }
        for (JsonObject c : all(arr(req, "companies"), x -> true)) {
            if (code.equalsIgnoreCase(String.valueOf(str(c, "inviteCode")))) {
                return Reply.ok(c.deepCopy());
            }
        }
        return Reply.fail("邀请码无效");
    }

    /** Joins the company of the invite code: the user becomes its staff with the details sent. */
    private static Reply staffApply(Request req) {
        JsonObject user = req.requireUser();
        String code = req.nonEmpty("inviteCode");
        JsonObject company = null;
        for (JsonObject c : all(arr(req, "companies"), x -> true)) {
            if (code != null && code.equalsIgnoreCase(String.valueOf(str(c, "inviteCode")))) {
                company = c;
            }
        }
        if (company == null) {
            return Reply.fail("邀请码无效");
        }
        if (req.nonEmpty("name") == null) {
            return Reply.fail("请输入姓名");
        }
        String companyId = str(company, "id");
        JsonObject apply = new JsonObject();
        apply.addProperty("id", newId(req, "sa-"));
        apply.addProperty("parkUserId", parkUserId(user));
        apply.addProperty("companyId", companyId);
        apply.addProperty("companyName", str(company, "companyName"));
        apply.addProperty("createTime", now());
        apply.addProperty("status", "1");
        arr(req, "staffApplies").add(apply);
        JsonArray ents = user.has("enterprises") && user.get("enterprises").isJsonArray() ? user.getAsJsonArray("enterprises") : new JsonArray();
        if (!strings(user, "enterprises").contains(companyId)) {
            ents.add(companyId);
            user.add("enterprises", ents);
        }
        JsonObject p = profile(req, user);
        for (String f : new String[]{"name", "phone", "email", "idCard", "carNumber", "birthday", "address"}) {
            if (req.param(f) != null) {
                p.addProperty(f, req.param(f));
            }
        }
        p.addProperty("staffId", str(apply, "id"));
        p.addProperty("userType", "2");
        if (req.nonEmpty("sex") != null) {
            p.addProperty("sex", intParam(req, "sex", 1));
        }
        return Reply.ok("加入企业成功", null);
    }

    private static Reply editStaffInfo(Request req) {
        JsonObject user = req.requireUser();
        JsonObject p = profile(req, user);
        if (req.nonEmpty("name") == null) {
            return Reply.fail("请输入姓名");
        }
        for (String f : new String[]{"name", "phone", "email", "idCard", "carNumber", "birthday", "userType", "userTypeLevel"}) {
            if (req.param(f) != null) {
                p.addProperty(f, req.param(f));
            }
        }
        for (String f : new String[]{"sex", "eduLevel", "isSecret"}) {
            if (req.nonEmpty(f) != null) {
                p.addProperty(f, intParam(req, f, 0));
            }
        }
        if (req.nonEmpty("personExtendStr") != null) {
            try {
                // only the fields sent change; the rest of the record stays
                JsonObject extend = p.has("ownerPersonExtend") && p.get("ownerPersonExtend").isJsonObject()
                        ? p.getAsJsonObject("ownerPersonExtend") : new JsonObject();
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(req.nonEmpty("personExtendStr")).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        extend.add(e.getKey(), e.getValue());
                    }
                }
                p.add("ownerPersonExtend", extend);
            } catch (RuntimeException e) {
                return Reply.fail("员工扩展信息格式错误");
            }
        }
        if (req.nonEmpty("userIcon") != null) {
            user.addProperty("avatarUrl", req.nonEmpty("userIcon"));
        }
        return Reply.ok("保存成功", null);
    }

    private static Reply companiesOfUser(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("parkUserId"));
        JsonArray out = new JsonArray();
        for (String id : strings(user, "enterprises")) {
            JsonObject c = company(req, id);
            if (c == null) {
                continue;
            }
            // a row for each of the user's positions in the company (the app joins them), else one with none
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : HomeRoutes.positions(req, user)) {
                if (id.equals(str(p, "realOrganId"))) {
                    posts.add(p);
                }
            }
            if (posts.isEmpty()) {
                posts.add(new JsonObject());
            }
            for (JsonObject post : posts) {
                JsonObject o = new JsonObject();
                o.addProperty("deptName", str(post, "organName"));
                o.addProperty("job", str(post, "post"));
                o.addProperty("id", id);
                o.addProperty("companyId", id);
                o.addProperty("companyName", str(c, "companyName"));
                o.addProperty("parkId", str(c, "parkId"));
                // the user's account in that company, and isVirtual 0 on the main one (CompanyAdapter ticks it)
                o.addProperty("parkUserId", accountIn(user, id));
                o.addProperty("isVirtual", id.equals(mainCompany(user)) ? 0 : 1);
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /** The user's account (park user) in a company they are staff of: one per company. */
    private static String accountIn(JsonObject user, String companyId) {
        return parkUserId(user) + "-" + companyId;
    }

    /** The company of the user's main account: the one chosen by setMainUser, else the first. */
    private static String mainCompany(JsonObject user) {
        List<String> ents = strings(user, "enterprises");
        String main = str(user, "mainEnterpriseId");
        return ents.contains(main) ? main : ents.isEmpty() ? null : ents.get(0);
    }

    /**
     * Makes the account sent the user's main one. The app then asks the user to log in again "to switch
     * identity", so the next login enters that company (lastEnterpriseId, which getSessionInfo reads).
     */
    private static Reply setMainUser(Request req) {
        JsonObject user = req.requireUser();
        for (String id : strings(user, "enterprises")) {
            if (accountIn(user, id).equals(req.nonEmpty("parkUserId"))) {
                user.addProperty("mainEnterpriseId", id);
                user.addProperty("lastEnterpriseId", id);
                return Reply.ok(null);
            }
        }
        return Reply.fail("账号不存在");
    }

    // ---- certification ----

    /** Submits (or resubmits) a company certification; it waits for the park's review. */
    private static Reply companyConfirm(Request req) {
        JsonObject user = req.requireUser();
        String name = req.nonEmpty("companyName");
        String credit = req.nonEmpty("uniformSocialCreditCode");
        if (name == null) {
            return Reply.fail("请输入企业名称");
        }
        if (credit == null || !credit.matches("[0-9A-Za-z]{18}")) {
            return Reply.fail("请输入18位统一社会信用代码");
        }
        JsonObject c = latestConfirm(req, parkUserId(user), req.nonEmpty("parkId"));
        if (c != null && !"2".equals(str(c, "confirmStatus"))) {
            return Reply.fail("企业认证" + statusText(str(c, "confirmStatus")) + "，请勿重复提交");
        }
        c = new JsonObject();
        c.addProperty("id", newId(req, "cc-"));
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            c.addProperty(e.getKey(), e.getValue());
        }
        c.addProperty("customerUserId", parkUserId(user));
        c.addProperty("confirmStatus", "0");
        c.addProperty("createTime", now());
        JsonObject park = req.server.find("parks", "id", req.nonEmpty("parkId"));
        if (park != null) {
            c.addProperty("parkName", str(park, "name"));
        }
        arr(req, "companyConfirms").add(c);
        return Reply.ok("提交成功，请等待审核", null);
    }

    private static Reply confirmOfUser(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("parkUserId"));
        JsonObject c = latestConfirm(req, parkUserId(user), req.nonEmpty("parkId"));
        if (c == null) {
            return Reply.ok("未提交企业认证", null);
        }
        if ("2".equals(str(c, "confirmStatus"))) {
            // EditCompAuthActivity.httpcheckConfirm fills the form from a refusal whose message says 申请未通过
            return Reply.ok("申请未通过" + (str(c, "confirmRefuse") == null ? "" : "：" + str(c, "confirmRefuse")), c.deepCopy());
        }
        // and shows a certification under review or passed with code -1, its message told
        JsonObject o = Reply.fail(-1, "企业认证" + statusText(str(c, "confirmStatus"))).body.getAsJsonObject();
        o.add("data", c.deepCopy());
        return Reply.json(o);
    }

    private static Reply accountInfo(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("loginId"));
        JsonObject data = new JsonObject();
        JsonObject c = latestConfirm(req, parkUserId(user), req.nonEmpty("parkId"));
        if (c != null) {
            data.add("companyBo", c.deepCopy());
        }
        JsonObject pu = new JsonObject();
        pu.addProperty("id", parkUserId(user));
        pu.addProperty("loginName", str(user, "loginName"));
        pu.addProperty("name", str(user, "personName"));
        pu.addProperty("nickname", str(user, "nickName"));
        pu.addProperty("phone", str(user, "phone"));
        pu.addProperty("personId", str(user, "personId"));
        pu.addProperty("userIcon", str(user, "avatarUrl"));
        pu.addProperty("userType", strings(user, "enterprises").isEmpty() ? 1 : 2);
        data.add("parkUser", pu);
        return Reply.ok(data);
    }

    private static Reply companyByCreditCode(Request req) {
        JsonObject c = first(arr(req, "companies"), "uniformSocialCreditCode", req.nonEmpty("uniformSocialCreditCode"));
        return c == null ? Reply.ok("未找到企业", null) : Reply.ok(c.deepCopy());
    }

    private static Reply parksOfCompany(Request req) {
        JsonObject c = company(req, req.nonEmpty("companyId"));
        JsonArray out = new JsonArray();
        if (c != null) {
            JsonObject park = req.server.find("parks", "id", str(c, "parkId"));
            if (park != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(park, "id"));
                o.addProperty("parkId", str(park, "id"));
                o.addProperty("name", str(park, "name"));
                o.addProperty("parkName", str(park, "name"));
                out.add(o);
            }
        }
        return Reply.ok(out);
    }

    /** Saves the company account's details (the company the user belongs to). */
    private static Reply saveCustomer(Request req) {
        JsonObject user = req.requireUser();
        String id = req.nonEmpty("id") != null ? req.nonEmpty("id") : str(user, "lastEnterpriseId");
        JsonObject c = company(req, id);
        if (c == null || !strings(user, "enterprises").contains(id)) {
            return Reply.fail("您不是该企业的员工");
        }
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("token")) {
                c.addProperty(e.getKey(), e.getValue());
            }
        }
        return Reply.ok("保存成功", null);
    }

    /** Employee certification: the user becomes staff of the company of the invite code. */
    private static Reply becomeStuff(Request req) {
        JsonObject user = req.requireUser();
        String code = req.nonEmpty("inviteCode");
        if (code == null) {
            return Reply.fail("请填写邀请码");
        }
        JsonObject c = null;
        for (JsonObject x : all(arr(req, "companies"), x -> code.equalsIgnoreCase(String.valueOf(str(x, "inviteCode"))))) {
            c = x;
        }
        if (c == null) {
            return Reply.fail("邀请码无效");
        }
        String companyId = str(c, "id");
        if (strings(user, "enterprises").contains(companyId)) {
            return Reply.fail("您已是该企业员工");
        }
        user.getAsJsonArray("enterprises").add(companyId);
        profile(req, user).addProperty("userType", "2");
        return Reply.ok("认证成功", null);
    }

    /** Whether the account may use employee certification: a real person, not yet staff. */
    private static Reply judgeAccount(Request req) {
        JsonObject user = req.requireUser();
        JsonObject o = new JsonObject();
        boolean staff = !strings(user, "enterprises").isEmpty();
        o.addProperty("isStaff", staff ? 1 : 0);
        o.addProperty("userType", intParam(req, "userType", 1));
        o.addProperty("personId", str(user, "personId"));
        o.addProperty("canCertify", staff ? 0 : 1);
        return Reply.ok(o);
    }

    // ---- settings, password, account ----

    private static Reply allowLocation(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("userId"));
        JsonObject share = obj(req, "locationShare");
        String id = str(user, "userId");
        return Reply.ok(new com.google.gson.JsonPrimitive(share.has(id) ? share.get(id).getAsInt() : 0));
    }

    private static Reply saveAllowLocation(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("id"));
        int v = intParam(req, "isAllowLocation", -1);
        if (v != 0 && v != 1) {
            return Reply.fail("参数错误");
        }
        obj(req, "locationShare").addProperty(str(user, "userId"), v);
        return Reply.ok("设置成功", null);
    }

    /** Old and new password come as Base64(RSA(upper-case MD5)); a change ends the user's sessions. */
    private static Reply updatePassword(Request req) {
        JsonObject user = req.server.find("users", "loginName", req.nonEmpty("loginName"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String oldMd5 = AccountRoutes.decrypt(req.server, req.nonEmpty("oldPassword"));
        String newMd5 = AccountRoutes.decrypt(req.server, req.nonEmpty("newPassword"));
        if (oldMd5 == null || newMd5 == null) {
            return Reply.fail("密码解密失败");
        }
        if (!oldMd5.equalsIgnoreCase(AccountRoutes.passwordMd5(user))) {
            return Reply.fail("原密码错误");
        }
        user.remove("password");
        user.addProperty("passwordMd5", newMd5.toUpperCase());
        req.server.sessions.values().removeIf(s -> s.userId.equals(str(user, "userId")));
        return Reply.ok("密码修改成功", null);
    }

    /**
     * Deletes the account of the login name the request carries: the user can no longer log in. The
     * app sends its logout at the same time, so the session may be gone already; an open session
     * of another user is refused.
     */
    private static Reply cancelAccount(Request req) {
        String login = req.nonEmpty("loginName");
        if (login == null || (req.user() != null && !login.equals(str(req.user(), "loginName")))) {
            return Reply.fail("只能注销本人账号");
        }
        JsonArray users = req.server.array("users");
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).isJsonObject() && eq(users.get(i).getAsJsonObject(), "loginName", login)) {
                String userId = str(users.get(i).getAsJsonObject(), "userId");
                users.remove(i);
                req.server.sessions.values().removeIf(s -> s.userId.equals(userId));
                return Reply.ok("注销成功", null);
            }
        }
        return Reply.fail("账号不存在");
    }

    // ---- uploads ----

    /** Keeps each file part and answers their addresses, comma-separated, under the given field. */
    private static Reply upload(Request req, String field) {
        List<String> urls = store(req);
        if (urls.isEmpty()) {
            return Reply.fail("请选择要上传的文件");
        }
        JsonObject o = new JsonObject();
        o.addProperty(field, String.join(",", urls));
        return Reply.ok("上传成功", o);
    }

    /** A new avatar: stored, and the user's icon from now on. */
    private static Reply uploadIcon(Request req) {
        JsonObject user = req.requireUser();
        List<String> urls = store(req);
        if (urls.isEmpty()) {
            return Reply.fail("请选择头像");
        }
        user.addProperty("avatarUrl", urls.get(0));
        JsonObject o = new JsonObject();
        o.addProperty("url", urls.get(0));
        return Reply.ok("上传成功", o);
    }

    private static List<String> store(Request req) {
        List<String> urls = new ArrayList<>();
        for (Request.Part p : req.parts) {
            if (p.filename != null && p.bytes.length > 0) {
                String name = newId(req, "f") + "-" + p.filename.replaceAll("[^\\w.-]", "_");
                FILES.put(name, p.bytes);
                urls.add(req.server.baseUrl() + FILE_PATH + "?name=" + name);
            }
        }
        return urls;
    }

    private static Reply file(Request req) {
        byte[] b = FILES.get(String.valueOf(req.param("name")));
        if (b == null) {
            return Reply.status(404, "文件不存在");
        }
        String type = java.net.URLConnection.guessContentTypeFromName(String.valueOf(req.param("name")));
        return Reply.file(type != null ? type : "application/octet-stream", b);
    }

    /** An upload token for the user; the path is where uploaded keys are found. */
    private static Reply uploadToken(Request req) {
        JsonObject user = req.requireUser();
        JsonObject o = new JsonObject();
        String token = "up-" + str(user, "userId") + "-" + req.server.newToken().substring(0, 16);
        req.server.array("uploadTokens").add(token);
        o.addProperty("token", token);
        o.addProperty("path", req.server.baseUrl() + FILE_PATH + "?name=");
        return Reply.ok(o);
    }

    /**
     * The Qiniu form upload (stubs/com/qiniu UploadManager): the file is kept under its key, which
     * the token's path then names. As at Qiniu, a token that was not issued is refused (401), and so
     * is a key already taken (614).
     */
    private static Reply qiniuUpload(Request req) {
        String token = null;
        String key = null;
        Request.Part file = null;
        for (Request.Part p : req.parts) {
            if (p.filename != null) {
                file = p;
            } else if ("token".equals(p.name)) {
                token = new String(p.bytes, java.nio.charset.StandardCharsets.UTF_8);
            } else if ("key".equals(p.name)) {
                key = new String(p.bytes, java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        JsonObject o = new JsonObject();
        if (token == null || !req.server.array("uploadTokens").contains(new com.google.gson.JsonPrimitive(token))) {
            o.addProperty("error", "bad token");
            return Reply.status(401, o);
        }
        // A missing key is refused with 400 here. A Qiniu form upload accepts a file without a key
        // and then stores it under the content's hash.
        if (file == null || file.bytes.length == 0 || key == null || key.isEmpty()) {
            o.addProperty("error", "file or key missing");
            return Reply.status(400, o);
        }
        if (FILES.putIfAbsent(key, file.bytes) != null) {
            o.addProperty("error", "file exists");
            return Reply.status(614, o);
        }
        o.addProperty("key", key);
        // The hash is the hex of Java's Arrays.hashCode over the bytes. Qiniu instead answers its
        // own content etag, so a client that checks the hash against the file will not match it
        // here.
        o.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file.bytes)));
        return Reply.json(o);
    }

    // ---- clocking in ----

    private static Reply attendanceRule(Request req) {
        JsonObject user = req.requireUser();
        String ent = req.nonEmpty("companyId") != null ? req.nonEmpty("companyId") : str(user, "lastEnterpriseId");
        JsonObject rules = obj(req, "attendanceRules");
        JsonObject r = ent != null && rules.has(ent) ? rules.getAsJsonObject(ent).deepCopy() : new JsonObject();
        if (!r.has("outWorkButtonOn")) {
            r.addProperty("outWorkButtonOn", 0);
        }
        return Reply.ok(r);
    }

    private static Reply now(Request req) {
        Date d = new Date();
        JsonObject o = new JsonObject();
        o.addProperty("today", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d));
        o.addProperty("chineseWeek", new SimpleDateFormat("EEEE", Locale.CHINA).format(d));
        o.addProperty("now", now());
        return Reply.ok(o);
    }

    /** Metres between two points on the earth. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double num(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * The check-in points of the user's enterprise with their distance from the position sent.
     * Code 2 (with data) when the enterprise has no points: the business is not opened for it.
     */
    private static Reply pointList(Request req) {
        JsonObject user = req.requireUser();
        String ent = str(user, "lastEnterpriseId");
        double lat = num(req.nonEmpty("latitude"));
        double lng = num(req.nonEmpty("longitude"));
        JsonObject data = new JsonObject();
        JsonArray points = new JsonArray();
        for (JsonObject p : all(arr(req, "checkInPoints"), p -> eq(p, "enterpriseId", ent))) {
            JsonObject o = p.deepCopy();
            o.remove("enterpriseId");
            double d = Double.isNaN(lat) || Double.isNaN(lng) ? 1e7
                    : metres(lat, lng, num(str(p, "latitude")), num(str(p, "longitude")));
            o.addProperty("distance", (float) d);
            points.add(o);
        }
        data.add("checkInPointList", points);
        JsonObject enterprise = req.server.find("enterprises", "enterpriseId", ent);
        JsonObject organ = new JsonObject();
        organ.addProperty("orgCompanyName", enterprise == null ? null : str(enterprise, "enterpriseName"));
        data.add("organUserInfo", organ);
        if (points.size() > 0) {
            data.addProperty("workStartTime", str(points.get(0).getAsJsonObject(), "workStartTime"));
            data.addProperty("workEndTime", str(points.get(0).getAsJsonObject(), "workEndTime"));
        }
        if (ent == null) {
            return coded(1, "您还未加入企业", data);
        }
        if (points.size() == 0) {
            return coded(2, "企业暂未开通考勤打卡", data);
        }
        return Reply.ok(data);
    }

    /**
     * One punch. Type 1 (inside) needs the position within the point's range; type 2 (field work)
     * needs the enterprise's field switch. The first punch of a day is the start of work (status
     * 1), later ones its end (status 2).
     */
    private static Reply checkIn(Request req) {
        JsonObject user = req.requireUser();
        int type = intParam(req, "checkInType", 1);
        double lat = num(req.nonEmpty("latitude"));
        double lng = num(req.nonEmpty("longitude"));
        String address = req.nonEmpty("checkInAddress");
        if (type == 1) {
            JsonObject p = first(arr(req, "checkInPoints"), "checkInPointId", req.nonEmpty("checkInPointId"));
            if (p == null || !eq(p, "enterpriseId", str(user, "lastEnterpriseId"))) {
                return Reply.fail("打卡点不存在");
            }
            if (Double.isNaN(lat) || Double.isNaN(lng)
                    || metres(lat, lng, num(str(p, "latitude")), num(str(p, "longitude"))) > num(str(p, "offset"))) {
                return Reply.fail("不在打卡范围内");
            }
            if ("1".equals(str(p, "isNeedProve")) && req.nonEmpty("photoUrl") == null) {
                return Reply.fail("该打卡点需拍照打卡");
            }
            if (address == null) {
                address = str(p, "checkInAddress");
            }
        } else {
            JsonObject rules = obj(req, "attendanceRules");
            String ent = str(user, "lastEnterpriseId");
            boolean on = ent != null && rules.has(ent) && rules.getAsJsonObject(ent).has("outWorkButtonOn")
                    && rules.getAsJsonObject(ent).get("outWorkButtonOn").getAsInt() == 1;
            if (!on) {
                return Reply.fail("企业未开启外勤打卡");
            }
            if (address == null) {
                return Reply.fail("未获取到位置");
            }
        }
        String day = today();
        String me = str(user, "userId");
        boolean started = !all(req.server.array("attendanceRecords"), r -> eq(r, "userId", me) && eq(r, "day", day)).isEmpty();
        JsonObject r = new JsonObject();
        r.addProperty("userId", me);
        r.addProperty("day", day);
        r.addProperty("checkInTime", now());
        r.addProperty("checkInType", type);
        r.addProperty("checkInAddress", address);
        r.addProperty("status", started ? 2 : 1);
        r.addProperty("sourceType", "app");
        if (req.nonEmpty("photoUrl") != null) {
            r.addProperty("photoUrl", req.nonEmpty("photoUrl"));
        }
        if (req.nonEmpty("remark") != null) {
            r.addProperty("remark", req.nonEmpty("remark"));
        }
        req.server.array("attendanceRecords").add(r);
        return Reply.ok(started ? "下班打卡成功" : "上班打卡成功", null);
    }

    // ---- the property staff's sign-in (EMS) ----

    private static JsonObject emsState(Request req) {
        return obj(req, "emsSign");
    }

    private static JsonArray emsRecords(Request req) {
        JsonObject s = emsState(req);
        if (!s.has("records") || !s.get("records").isJsonArray()) {
            s.add("records", new JsonArray());
        }
        return s.getAsJsonArray("records");
    }

    /** The sign-in places (parks) whose range holds the position. */
    private static Reply emsParks(Request req) {
        req.requireUser();
        double lat = num(req.nonEmpty("mapLat"));
        double lng = num(req.nonEmpty("mapLng"));
        JsonArray out = new JsonArray();
        JsonObject s = emsState(req);
        if (s.has("places")) {
            for (JsonElement e : s.getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject();
                double d = Double.isNaN(lat) || Double.isNaN(lng) ? Double.NaN : metres(lat, lng, num(str(p, "MAP_LAT")), num(str(p, "MAP_LNG")));
                if (d <= num(str(p, "RADIUS"))) {
                    // in the field names the app's ParkDescription reads
                    JsonObject o = new JsonObject();
                    o.addProperty("parkName", str(p, "PARK_NAME"));
                    o.addProperty("mapLat", str(p, "MAP_LAT"));
                    o.addProperty("mapLng", str(p, "MAP_LNG"));
                    o.addProperty("isNeedProve", str(p, "isNeedProve"));
                    o.addProperty("distance", String.valueOf(Math.round(d)));
                    out.add(o);
                }
            }
        }
        return Reply.ok(out);
    }

    /** The shift of the day, e.g. "09:00-18:00". */
    private static String timeRule(Request req) {
        String r = str(emsState(req), "timeRule");
        return r == null ? "09:00-18:00" : r;
    }

    /**
     * One sign. Against the shift: the first sign of the day is late after its start, a later one
     * early before its end.
     */
    private static Reply emsSign(Request req) {
        JsonObject user = req.requireUser();
        String signUser = req.nonEmpty("SIGN_USER_ID") != null ? req.nonEmpty("SIGN_USER_ID") : parkUserId(user);
        if (!signUser.equals(parkUserId(user))) {
            return ems("1", "只能为本人签到", null);
        }
        // the app sends the day only (SIGN_TIME); the sign-in is stamped with the server's time
        String time = now();
        String day = time.substring(0, 10);
        boolean first = all(emsRecords(req), r -> eq(r, "SIGN_USER_ID", signUser) && String.valueOf(str(r, "SIGN_TIME")).startsWith(day)).isEmpty();
        String[] rule = timeRule(req).split("-");
        String hm = time.substring(11, 16);
        String statu = first ? (hm.compareTo(rule[0]) > 0 ? "迟到" : "正常") : (hm.compareTo(rule[rule.length - 1]) < 0 ? "早退" : "正常");
        JsonObject r = new JsonObject();
        r.addProperty("ID", newId(req, "sign-"));
        r.addProperty("SIGN_USER_ID", signUser);
        r.addProperty("SIGN_TIME", time);
        r.addProperty("SIGN_TYPE", intParam(req, "SIGN_TYPE", 1));
        r.addProperty("SIGN_STATU", statu);
        for (String f : new String[]{"MAP_LAT", "MAP_LNG", "PICTURE", "DESCRIPTION", "DEVICE_CODE", "DEVICE_MODEL", "ADDRESS"}) {
            r.addProperty(f, req.param(f) == null ? "" : req.param(f));
        }
        r.addProperty("domain_id", str(user, "domainId"));
        emsRecords(req).add(r);
        JsonObject d = new JsonObject();
        d.addProperty("CODE", "0");
        d.addProperty("MSG", "签到成功");
        d.addProperty("UNIT_ID", str(r, "ID"));
        return ems("0", "签到成功", d);
    }

    private static List<JsonObject> emsOf(Request req, String user, String prefix) {
        List<JsonObject> out = all(emsRecords(req), r -> eq(r, "SIGN_USER_ID", user) && String.valueOf(str(r, "SIGN_TIME")).startsWith(prefix));
        out.sort((a, b) -> String.valueOf(str(a, "SIGN_TIME")).compareTo(String.valueOf(str(b, "SIGN_TIME"))));
        return out;
    }

    /** The day's shift with its signs. */
    private static Reply emsDay(Request req) {
        JsonObject user = req.requireUser();
        String day = req.nonEmpty("DATE") != null ? req.nonEmpty("DATE") : today();
        JsonObject shift = new JsonObject();
        shift.addProperty("timeRule", timeRule(req));
        JsonArray list = new JsonArray();
        for (JsonObject r : emsOf(req, parkUserId(user), day)) {
            list.add(r.deepCopy());
        }
        shift.add("list", list);
        JsonArray out = new JsonArray();
        out.add(shift);
        return Reply.ok(out);
    }

    private static Reply emsCount(Request req) {
        JsonObject user = req.requireUser();
        String day = req.nonEmpty("DATE") != null ? req.nonEmpty("DATE") : today();
        JsonObject o = new JsonObject();
        o.addProperty("data", String.valueOf(emsOf(req, parkUserId(user), day).size()));
        return Reply.ok(o);
    }

    /** The month's signs by day ("month" is yyyy-MM). */
    private static Reply emsMonth(Request req) {
        JsonObject user = req.requireUser();
        String month = req.nonEmpty("month") != null ? req.nonEmpty("month") : today().substring(0, 7);
        List<JsonObject> signs = emsOf(req, parkUserId(user), month);
        JsonArray days = new JsonArray();
        JsonObject cur = null;
        for (JsonObject s : signs) {
            String day = str(s, "SIGN_TIME").substring(0, 10);
            if (cur == null || !day.equals(str(cur, "signDay"))) {
                cur = new JsonObject();
                cur.addProperty("id", day);
                cur.addProperty("personId", str(user, "personId"));
                cur.addProperty("signDay", day);
                cur.addProperty("firstSignTime", str(s, "SIGN_TIME"));
                cur.add("signs", new JsonArray());
                days.add(cur);
            }
            JsonObject v = s.deepCopy();
            v.addProperty("SIGN_TYPE", String.valueOf(str(s, "SIGN_TYPE")));
            cur.getAsJsonArray("signs").add(v);
            cur.addProperty("lastSignTime", str(s, "SIGN_TIME"));
            int n = cur.getAsJsonArray("signs").size();
            cur.addProperty("signCount", String.valueOf(n));
            boolean abnormal = false;
            for (JsonElement e : cur.getAsJsonArray("signs")) {
                abnormal |= !"正常".equals(str(e.getAsJsonObject(), "SIGN_STATU"));
            }
            cur.addProperty("signState", n >= 2 && !abnormal ? "1" : "0");
            cur.addProperty("signRecord", n >= 2 && !abnormal ? "正常" : "异常");
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalSignTimes", String.valueOf(signs.size()));
        o.add("data", days);
        return Reply.ok(o);
    }

    // ---- points ----

    /** The points account of a park user (made empty when absent). */
    private static JsonObject account(Request req, String parkUserId) {
        JsonObject accounts = obj(req, "scoreAccounts");
        if (!accounts.has(parkUserId)) {
            JsonObject a = new JsonObject();
            a.addProperty("userType", "1");
            a.addProperty("balanceIntegral", "0");
            a.addProperty("fromMyselfIntegral", "0");
            a.addProperty("devoteIntegral", "0");
            a.addProperty("assignIntegral", "0");
            accounts.add(parkUserId, a);
        }
        return accounts.getAsJsonObject(parkUserId);
    }

    private static long points(JsonObject account, String field) {
        String v = str(account, field);
        try {
            return v == null ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void addPoints(JsonObject account, String field, long delta) {
        account.addProperty(field, String.valueOf(points(account, field) + delta));
    }

    /** The staff (park user ids) of the company whose points account the user holds. */
    private static List<JsonObject> staffOf(Request req, JsonObject companyAccount) {
        String companyId = str(companyAccount, "companyId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.server.array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (companyId != null && strings(u, "enterprises").contains(companyId)) {
                out.add(u);
            }
        }
        return out;
    }

    private static Reply scoreTotal(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("customerUserId"));
        JsonObject a = account(req, parkUserId(user)).deepCopy();
        if ("2".equals(str(a, "userType"))) {
            a.addProperty("staffNum", String.valueOf(staffOf(req, a).size()));
        }
        return Reply.ok(a);
    }

    private static void detail(Request req, String parkUserId, long num, String source, String info) {
        JsonObject d = new JsonObject();
        d.addProperty("id", newId(req, "sd-"));
        d.addProperty("customerUserId", parkUserId);
        d.addProperty("createTime", now());
        d.addProperty("integralNum", String.valueOf(num)); // the app writes the "+"
        d.addProperty("integralSource", source);
        d.addProperty("integralInfo", info);
        arr(req, "scoreDetails").add(d);
    }

    private static Reply scoreDetails(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("customerUserId"));
        List<JsonObject> rows = all(arr(req, "scoreDetails"), d -> eq(d, "customerUserId", parkUserId(user)));
        rows.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return Reply.ok(pageOf(req, rows));
    }

    private static Reply scoreConvert(Request req) {
        JsonObject o = new JsonObject();
        String r = str(mine(req), "convertRatio");
        o.addProperty("convertRatio", r == null ? "100" : r);
        return Reply.ok(o);
    }

    /** The user's bills that points may pay (isConvert 0 not yet, 1 applied, 2 done), by bill date. */
    private static Reply scoreExchanges(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("customerUserId"));
        String from = req.nonEmpty("startDate");
        String to = req.nonEmpty("endDate");
        List<JsonObject> rows = all(arr(req, "scoreBills"), b -> eq(b, "customerUserId", parkUserId(user))
                && (from == null || String.valueOf(str(b, "billDate")).compareTo(from) >= 0)
                && (to == null || String.valueOf(str(b, "billDate")).compareTo(to + "~") <= 0));
        return Reply.ok(pageOf(req, rows));
    }

    /** Pays a bill with points at the convert ratio (points per yuan); the voucher is kept. */
    private static Reply scoreExchange(Request req) {
        JsonObject user = req.requireUser();
        JsonObject bill = first(arr(req, "scoreBills"), "id", req.nonEmpty("id"));
        if (bill == null || !eq(bill, "customerUserId", parkUserId(user))) {
            return Reply.fail("账单不存在");
        }
        if (!"0".equals(str(bill, "isConvert"))) {
            return Reply.fail("该账单已申请兑换");
        }
        if (req.nonEmpty("credenceUrl") == null) {
            return Reply.fail("请上传缴费凭证");
        }
        JsonObject a = account(req, parkUserId(user));
        String ratio = str(mine(req), "convertRatio");
        long need = Math.round(num(str(bill, "amount")) * (ratio == null ? 100 : num(ratio)));
        if (points(a, "balanceIntegral") < need) {
            return Reply.fail("积分不足，需要" + need + "积分");
        }
        addPoints(a, "balanceIntegral", -need);
        bill.addProperty("isConvert", "1");
        bill.addProperty("credenceUrl", req.nonEmpty("credenceUrl"));
        bill.addProperty("convertExplain", "已使用" + need + "积分兑换，等待确认");
        detail(req, parkUserId(user), -need, "积分兑换", "兑换账单" + str(bill, "billName"));
        return Reply.ok("兑换申请已提交", null);
    }

    private static Reply scoreStaff(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("customerUserId"));
        JsonObject a = account(req, parkUserId(user));
        String name = req.nonEmpty("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : staffOf(req, a)) {
            if (name == null || String.valueOf(str(u, "personName")).contains(name)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", parkUserId(u));
                o.addProperty("staffName", str(u, "personName"));
                rows.add(o);
            }
        }
        return Reply.ok(pageOf(req, rows));
    }

    private static Reply assign(Request req, JsonObject user, List<String> ids, List<Long> nums) {
        JsonObject a = account(req, parkUserId(user));
        if (!"2".equals(str(a, "userType"))) {
            return Reply.fail("仅企业账号可分配积分");
        }
        List<String> staff = new ArrayList<>();
        for (JsonObject u : staffOf(req, a)) {
            staff.add(parkUserId(u));
        }
        long total = 0;
        for (int i = 0; i < ids.size(); i++) {
            if (!staff.contains(ids.get(i))) {
                return Reply.fail("员工不存在");
            }
            if (nums.get(i) <= 0) {
                return Reply.fail("分配积分须大于0");
            }
            total += nums.get(i);
        }
        if (ids.isEmpty()) {
            return Reply.fail("请选择员工");
        }
        if (points(a, "balanceIntegral") < total) {
            return Reply.fail("积分余额不足");
        }
        addPoints(a, "balanceIntegral", -total);
        addPoints(a, "assignIntegral", total);
        for (int i = 0; i < ids.size(); i++) {
            JsonObject s = account(req, ids.get(i));
            addPoints(s, "balanceIntegral", nums.get(i));
            addPoints(s, "devoteIntegral", nums.get(i));
            detail(req, ids.get(i), nums.get(i), "企业分配", "企业分配积分");
        }
        detail(req, parkUserId(user), -total, "积分分配", "分配给" + ids.size() + "名员工");
        JsonObject rec = new JsonObject();
        rec.addProperty("id", newId(req, "as-"));
        rec.addProperty("customerUserId", parkUserId(user));
        rec.addProperty("assignTotal", String.valueOf(total));
        rec.addProperty("emplNum", String.valueOf(ids.size()));
        rec.addProperty("createTime", now());
        rec.addProperty("integralInfo", ids.size() + "名员工共" + total + "积分");
        arr(req, "scoreAssigns").add(rec);
        return Reply.ok("分配成功", null);
    }

    /** The same share to every staff member: assignTotal is the sum over them. */
    private static Reply uniformAssign(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("customerUserId"));
        List<String> ids = new ArrayList<>();
        for (JsonObject u : staffOf(req, account(req, parkUserId(user)))) {
            ids.add(parkUserId(u));
        }
        long total = (long) num(req.nonEmpty("assignTotal"));
        if (ids.isEmpty() || total <= 0 || total % ids.size() != 0) {
            return Reply.fail("分配积分须为员工人数的整数倍");
        }
        List<Long> nums = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            nums.add(total / ids.size());
        }
        return assign(req, user, ids, nums);
    }

    private static Reply definedAssign(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("customerUserId"));
        String idText = req.nonEmpty("stuffUserIds");
        String numText = req.nonEmpty("assignNums");
        List<String> ids = new ArrayList<>();
        List<Long> nums = new ArrayList<>();
        if (idText != null && numText != null) {
            String[] a = idText.split(",");
            String[] b = numText.split(",");
            if (a.length != b.length) {
                return Reply.fail("员工与积分数目不符");
            }
            for (int i = 0; i < a.length; i++) {
                ids.add(a[i].trim());
                nums.add((long) num(b[i].trim()));
            }
        }
        return assign(req, user, ids, nums);
    }

    private static Reply assignRecords(Request req) {
        JsonObject user = userNamed(req, req.nonEmpty("customerUserId"));
        List<JsonObject> rows = all(arr(req, "scoreAssigns"), r -> eq(r, "customerUserId", parkUserId(user)));
        rows.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return Reply.ok(pageOf(req, rows));
    }

    static Calendar cal(String day) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
        } catch (java.text.ParseException e) {
            return null;
        }
        return c;
    }
}
