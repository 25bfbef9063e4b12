/*
 * Stand-in for the media sub-app's own server (its "apihost"), which can't be had: the
 * search result pages, the weather, the account's profile, membership (VIP) and study points,
 * asking the government; the files it serves (CMediaPageRoutes) and tip-offs (CMediaTipOffRoutes). Same frame as CMediaRoutes ({state, message, error, data});
 * everything is computed from the "cmedia" section of the data file and what requests change.
 */
package com.sytavel.backend;

import static com.sytavel.backend.CMediaRoutes.fail;
import static com.sytavel.backend.CMediaRoutes.intParam;
import static com.sytavel.backend.CMediaRoutes.list;
import static com.sytavel.backend.CMediaRoutes.ok;
import static com.sytavel.backend.CMediaRoutes.page;
import static com.sytavel.backend.CMediaRoutes.section;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.sytavel.backend.BackendServer.str;

final class CMediaMoreRoutes {

    private CMediaMoreRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "api/search/byes", CMediaMoreRoutes::searchByes);
        BackendServer.route("GET", "api/weather", CMediaMoreRoutes::weather);
        BackendServer.route("GET", "api/user/info", CMediaMoreRoutes::userInfo);
        BackendServer.route("POST", "api/user/info", CMediaMoreRoutes::updateUserInfo);
        BackendServer.route("POST", "api/user/modify", CMediaMoreRoutes::modifyNickname);
        BackendServer.route("GET", "api/member/assets", CMediaMoreRoutes::memberAssets);
        BackendServer.route("GET", "api/member/vip_goods", req -> ok(page(objects(req, "vip_goods"), 1, 100)));
        BackendServer.route("GET", "api/search/public_number_type", CMediaMoreRoutes::searchSpiders);
        BackendServer.route("GET", "api/integral/sign_status", CMediaMoreRoutes::signStatus);
        BackendServer.route("POST", "api/integral/add", CMediaMoreRoutes::addIntegral);
        BackendServer.route("GET", "api/integral/member", CMediaMoreRoutes::memberIntegral);
        BackendServer.route("GET", "api/integral/tasks", CMediaMoreRoutes::integralTasks);
        BackendServer.route("GET", "api/integral/list", CMediaMoreRoutes::integralList);
        CMediaPoliticsRoutes.install();
        CMediaPageRoutes.install();
        CMediaTipOffRoutes.install();
    }

    // ---- frame ----

    private static List<JsonObject> objects(Request req, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(req, name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static double number(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The sub-app's user named by user_id, else by the sub-app token (section "tokens"). */
    private static JsonObject user(Request req) {
        String id = req.param("user_id");
        JsonElement byToken = req.param("token") == null ? null : section(req).getAsJsonObject("tokens").get(req.param("token"));
        if ((id == null || id.isEmpty()) && byToken != null) {
            id = byToken.getAsString();
        }
        for (JsonObject u : objects(req, "users")) {
            if (id != null && id.equals(str(u, "userid"))) {
                return u;
            }
        }
        return null;
    }

    // ---- search ----

    /**
     * The result tabs' search: a page {meta, paging} of the content whose title or summary holds the
     * keyword; search_type 1 (图文) or 5 (视频) keeps that content type, 0 or none keeps all.
     */
    private static Reply searchByes(Request req) {
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
        String type = req.nonEmpty("search_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : objects(req, "contents")) {
            String text = str(c, "title") + " " + str(c, "summary");
            boolean typeOk = type == null || "0".equals(type) || type.equals(str(c, "type"));
            if (!keyword.isEmpty() && text.contains(keyword) && typeOk) {
                JsonObject item = new JsonObject();
                item.addProperty("docId", str(c, "id"));
                item.addProperty("catalogId", str(c, "catalogId"));
                for (String k : new String[]{"title", "summary", "type", "logo", "url", "referName", "author", "publishdate_format"}) {
                    item.add(k, c.get(k));
                }
                found.add(item);
            }
        }
        return ok(page(found, intParam(req, "page", 1), intParam(req, "perPage", 20)));
    }

    // ---- weather ----

    /** The weather of the seeded city nearest to the position sent; its detail page lives on this server. */
    private static Reply weather(Request req) {
        double lat = number(req.param("latitude"));
        double lng = number(req.param("longitude"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject city : objects(req, "weather")) {
            double d = Math.pow(number(str(city, "latitude")) - lat, 2) + Math.pow(number(str(city, "longitude")) - lng, 2);
            if (d < best) {
                best = d;
                nearest = city;
            }
        }
        if (nearest == null || (lat == 0 && lng == 0)) {
            return fail("NO_POSITION", "未获取位置");
        }
        JsonObject today = new JsonObject();
        for (String k : new String[]{"temperature", "weather", "weather_icon"}) {
            today.add(k, nearest.get(k));
        }
        today.addProperty("path", str(nearest, "city"));
        JsonObject data = new JsonObject();
        data.add("today", today);
        data.addProperty("xz_weather", req.server.baseUrl() + "cmedia/weather/" + str(nearest, "id") + ".html");
        return ok(data);
    }

    // ---- account ----

    /** The user's account: nickname, avatar and study points with the level they reach. */
    private static Reply userInfo(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        JsonObject meta = u.deepCopy();
        meta.remove("password");
        long points = (long) number(str(u, "studyintegral"));
        meta.addProperty("studyintegral", points);
        for (JsonObject level : objects(req, "integral_levels")) {
            if (points >= number(str(level, "from"))) {
                meta.addProperty("groupName", str(level, "name"));
                meta.addProperty("groupLogo", str(level, "logo"));
                meta.addProperty("groupIntegralEnd", (long) number(str(level, "to")));
            }
        }
        JsonObject data = new JsonObject();
        data.add("meta", meta);
        return ok(data);
    }

    /** Saves the profile fields sent (nickname, avatar, sex). */
    private static Reply updateUserInfo(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        for (String k : new String[]{"nickname", "avatar", "sex"}) {
            if (req.nonEmpty(k) != null) {
                u.addProperty(k, req.param(k));
            }
        }
        return userInfo(req);
    }

    /** A new nickname: refused when empty or holding one of the section's sensitive words (code 0004). */
    private static Reply modifyNickname(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        String nickname = req.param("nickname") == null ? "" : req.param("nickname").trim();
        if (nickname.isEmpty()) {
            return fail("EMPTY", "昵称不能为空");
        }
        for (JsonElement word : list(req, "sensitive_words")) {
            if (nickname.contains(word.getAsString())) {
                Reply r = fail("0004", "昵称含有敏感词，请修改");
                r.body.getAsJsonObject().getAsJsonObject("error").addProperty("hd_code", "0004");
                return r;
            }
        }
        u.addProperty("nickname", nickname);
        JsonObject data = new JsonObject();
        data.addProperty("nickname", nickname);
        return ok(data);
    }

    // ---- membership ----

    /** Whether the user is a member now: a member until vip_until (ms since 1970), if the user has one. */
    private static Reply memberAssets(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        long until = (long) number(str(u, "vip_until"));
        JsonObject meta = new JsonObject();
        meta.addProperty("is_vip", until > System.currentTimeMillis());
        meta.addProperty("vip_time", until);
        meta.addProperty("vip_time_format", until == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(until)));
        JsonObject data = new JsonObject();
        data.add("meta", meta);
        return ok(data);
    }

    // ---- study points ----

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    /** The user's point entries of one task (action) on one day. */
    private static int done(Request req, JsonObject u, String action, String date) {
        int n = 0;
        for (JsonObject e : objects(req, "integral_log")) {
            if (str(u, "userid").equals(str(e, "user_id")) && action.equals(str(e, "action")) && date.equals(str(e, "day"))) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject task(Request req, String action) {
        for (JsonObject t : objects(req, "integral_tasks")) {
            if (action != null && action.equals(str(t, "action"))) {
                return t;
            }
        }
        return null;
    }

    /** data.status 1 when the user signed in (task 1) on the date sent. */
    private static Reply signStatus(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", done(req, u, "1", req.param("date") == null ? today() : req.param("date")) > 0 ? 1 : 0);
        return ok(data);
    }

    /**
     * Points for a task (type: 1 signing in, 2 reading study content) while today's count is under
     * the task's limit: is_sign 1 with the points (integral) and the new total (to_integral), data.day
     * the days the user signed in; is_sign 0 when nothing was earned.
     */
    private static Reply addIntegral(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        String action = req.param("type");
        JsonObject t = task(req, action);
        boolean counts = t != null && done(req, u, action, today()) < number(str(t, "limit_count"))
                && (!"2".equals(action) || "1".equals(req.param("is_study_content")));
        long total = (long) number(str(u, "studyintegral"));
        long score = counts ? (long) number(str(t, "score")) : 0;
        if (counts) {
            total += score;
            u.addProperty("studyintegral", total);
            JsonObject e = new JsonObject();
            e.addProperty("user_id", str(u, "userid"));
            e.addProperty("action", action);
            e.addProperty("day", today());
            e.addProperty("date", today() + " " + java.time.LocalTime.now().withNano(0));
            e.addProperty("consumption", str(t, "name"));
            e.addProperty("limit", "+" + score);
            e.addProperty("rest", String.valueOf(total));
            e.addProperty("icon", str(t, "icon"));
            list(req, "integral_log").add(e);
        }
        java.util.Set<String> days = new java.util.HashSet<>();
        for (JsonObject e : objects(req, "integral_log")) {
            if (str(u, "userid").equals(str(e, "user_id")) && "1".equals(str(e, "action"))) {
                days.add(str(e, "day"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("day", days.size());
        Reply r = ok(data);
        JsonObject body = r.body.getAsJsonObject();
        body.addProperty("is_sign", counts ? 1 : 0);
        body.addProperty("integral", String.valueOf(score));
        body.addProperty("to_integral", String.valueOf(total));
        return r;
    }

    /** The user's points: study points for type 2, else the plain points. */
    private static Reply memberIntegral(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("integral", (long) number(str(u, "2".equals(req.param("type")) ? "studyintegral" : "integral")));
        return ok(data);
    }

    /** The tasks with what the user did of each today (status_detail). */
    private static Reply integralTasks(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : objects(req, "integral_tasks")) {
            JsonObject copy = t.deepCopy();
            int limit = (int) number(str(t, "limit_count"));
            int done = done(req, u, str(t, "action"), today());
            JsonObject status = new JsonObject();
            status.addProperty("complete_rules", done);
            status.addProperty("limit_count", limit);
            copy.add("status_detail", status);
            copy.addProperty("status", done >= limit ? 1 : 0);
            out.add(copy);
        }
        return ok(out);
    }

    /** The user's point entries, newest first, a page at a time. */
    private static Reply integralList(Request req) {
        JsonObject u = user(req);
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : objects(req, "integral_log")) {
            if (str(u, "userid").equals(str(e, "user_id"))) {
                mine.add(0, e);
            }
        }
        return ok(page(mine, intParam(req, "page", 1), intParam(req, "perPage", 20)));
    }

    // ---- self-media accounts ----

    /** The accounts whose name holds the name sent (username), a page at a time, each with whether the user (access_token) follows it. */
    private static Reply searchSpiders(Request req) {
        String name = req.param("username") == null ? "" : req.param("username").trim();
        JsonElement id = req.param("access_token") == null ? null : section(req).getAsJsonObject("tokens").get(req.param("access_token"));
        JsonObject u = null;
        for (JsonObject x : objects(req, "users")) {
            if (id != null && id.getAsString().equals(str(x, "userid"))) {
                u = x;
            }
        }
        JsonObject follows = section(req).getAsJsonObject("follows");
        JsonArray mine = u == null || follows == null || !follows.has(str(u, "userid")) ? new JsonArray() : follows.getAsJsonArray(str(u, "userid"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sp : objects(req, "spiders")) {
            if (!name.isEmpty() && String.valueOf(str(sp, "userNickName")).contains(name)) {
                JsonObject item = CMediaRoutes.withCounts(req, sp);
                item.addProperty("spiderId", str(sp, "userId"));
                item.addProperty("fansNumber_format", str(item, "fansNumber"));
                item.addProperty("attention", mine.contains(sp.get("userId")));
                found.add(item);
            }
        }
        return ok(page(found, intParam(req, "page", 1), intParam(req, "perPage", 20)));
    }
}
