/*
 * Stand-in for the media sub-app's own server (its "apihost"), which can't be had: asking
 * the government (问政), kept in the "politics" list of the "cmedia" section, and the self-media
 * accounts of a tag. Same frame as CMediaRoutes ({state, message, error, data}), every answer
 * computed from that section and the request.
 */
package com.sytavel.backend;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.CMediaRoutes.fail;
import static com.sytavel.backend.CMediaRoutes.intParam;
import static com.sytavel.backend.CMediaRoutes.list;
import static com.sytavel.backend.CMediaRoutes.ok;
import static com.sytavel.backend.CMediaRoutes.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class CMediaPoliticsRoutes {

    private CMediaPoliticsRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "api/politics/list", CMediaPoliticsRoutes::politicsList);
        BackendServer.route("GET", "api/politics/detail", CMediaPoliticsRoutes::detail);
        BackendServer.route("POST", "api/politics/add", CMediaPoliticsRoutes::add);
        BackendServer.route("GET", "api/politics/author_groups", CMediaPoliticsRoutes::officeGroups);
        BackendServer.route("GET", "api/politics/authors", CMediaPoliticsRoutes::offices);
        BackendServer.route("GET", "api/spider/by_tag", CMediaPoliticsRoutes::spidersOfTag);
    }

    /** The groups (tags) of the offices that questions go to ("politics_authors"), each once. */
    private static Reply officeGroups(Request req) {
        List<JsonObject> groups = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : list(req, "politics_authors")) {
            JsonObject office = e.getAsJsonObject();
            if (!seen.contains(str(office, "authorTagId"))) {
                seen.add(str(office, "authorTagId"));
                JsonObject group = new JsonObject();
                group.addProperty("authorTagId", str(office, "authorTagId"));
                group.addProperty("authorTagName", str(office, "authorTagName"));
                groups.add(group);
            }
        }
        return ok(page(groups, 1, 100));
    }

    /** The offices of a group (tag_id) whose name holds username_by_like. */
    private static Reply offices(Request req) {
        String tag = req.nonEmpty("tag_id");
        String like = req.nonEmpty("username_by_like");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(req, "politics_authors")) {
            JsonObject office = e.getAsJsonObject();
            if ((tag == null || tag.equals(str(office, "authorTagId"))) && (like == null || String.valueOf(str(office, "userName")).contains(like))) {
                found.add(office);
            }
        }
        return ok(page(found, 1, 100));
    }

    /**
     * The accounts of a tag (api/spider/tags names one tag, 推荐, that holds them all), each with
     * whether the user of the token follows it.
     */
    private static Reply spidersOfTag(Request req) {
        JsonObject user = CMediaRoutes.userOfToken(req, req.param("token"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(req, "spiders")) {
            JsonObject s = CMediaRoutes.withCounts(req, e.getAsJsonObject());
            s.addProperty("attention", user != null && CMediaRoutes.follows(req, str(user, "userid"), str(s, "userId")));
            found.add(s);
        }
        return ok(page(found, intParam(req, "page", 1), intParam(req, "perPage", 20)));
    }

    /**
     * The published questions of a politics type (politic_type), optionally of one department
     * (author_id), whose title holds the title sent; newest first, or by order_field (hitCount).
     */
    private static Reply politicsList(Request req) {
        String type = req.nonEmpty("politic_type");
        String author = req.nonEmpty("author_id");
        String title = req.nonEmpty("title");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(req, "politics")) {
            JsonObject q = e.getAsJsonObject();
            if ((type == null || type.equals(str(q, "type"))) && (author == null || author.equals(str(q, "targetDepartment")))
                    && (title == null || String.valueOf(str(q, "title")).contains(title))) {
                found.add(q);
            }
        }
        String order = "hitCount".equals(req.param("order_field")) ? "hitCount" : "id";
        found.sort(Comparator.comparingLong((JsonObject q) -> q.get(order).getAsLong()).reversed());
        return ok(page(found, intParam(req, "page", 1), intParam(req, "perPage", 15)));
    }

    /** One question by id, its reading counted. */
    private static Reply detail(Request req) {
        for (JsonElement e : list(req, "politics")) {
            JsonObject q = e.getAsJsonObject();
            if (String.valueOf(q.get("id").getAsLong()).equals(req.param("id"))) {
                int hits = q.get("hitCount").getAsInt() + 1;
                q.addProperty("hitCount", hits);
                q.addProperty("hitCount_format", String.valueOf(hits));
                return ok(q.deepCopy());
            }
        }
        return fail("NOT_FOUND", "问政不存在");
    }

    /** A question asked by a user of the sub-app (userId), to the department targetDepartment. */
    private static Reply add(Request req) {
        JsonObject user = CMediaRoutes.user(req, req.param("userId"));
        if (user == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        String title = req.nonEmpty("title");
        String content = req.nonEmpty("content");
        if (title == null || content == null) {
            return fail("EMPTY", "请填写标题和内容");
        }
        long id = CMediaRoutes.nextId(list(req, "politics"), "id");
        String now = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
        JsonObject q = new JsonObject();
        q.addProperty("id", id);
        q.addProperty("type", req.param("type") == null ? "1" : req.param("type"));
        q.addProperty("title", title);
        q.addProperty("content", content);
        q.addProperty("userId", str(user, "userid"));
        q.addProperty("nickName", str(user, "nickname"));
        for (String k : new String[]{"realyName", "mobile", "address", "targetDepartment", "allowConnection", "classification"}) {
            q.addProperty(k, req.param(k));
        }
        q.addProperty("status", 1);
        q.addProperty("operationStatus", 1);
        q.addProperty("hitCount", 0);
        q.addProperty("hitCount_format", "0");
        q.addProperty("commentCount_format", "0");
        q.addProperty("pushTime_format", now);
        q.addProperty("createTime_format", now);
        q.addProperty("modifyTime_format", now);
        list(req, "politics").add(q);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        JsonObject body = new JsonObject();
        body.addProperty("state", true);
        body.addProperty("message", "提交成功");
        body.add("data", data);
        return Reply.json(body);
    }
}
