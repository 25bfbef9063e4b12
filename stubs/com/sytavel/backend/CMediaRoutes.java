/*
 * Stand-in for the media sub-app's own server (its "apihost"), which can't be had: its
 * configuration, navigation and content, comments, sign-in, search, following self-media
 * accounts, statistics and the paid-content service. Answers use the sub-app's frame
 * {state, message, error: {code, description}, data}; everything is computed from the "cmedia"
 * section of the data file and what requests change.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.sytavel.backend.BackendServer.str;

final class CMediaRoutes {
    private static final int PER_PAGE = 20;

    private CMediaRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "api/configuration", req -> ok(here(req, section(req).get("configuration"))));
        BackendServer.route("GET", "api/other/configuration", req -> ok(section(req).get("other_configuration").deepCopy()));
        BackendServer.route("GET", "api/navigate/children", CMediaRoutes::navigateChildren);
        BackendServer.route("GET", "api/content/list/*", CMediaRoutes::contentList);
        BackendServer.route("GET", "api/content/detail", CMediaRoutes::contentDetail);
        BackendServer.route("GET", "cmedia/video/*", CMediaRoutes::videoFile);
        BackendServer.route("GET", "api/search/content", CMediaRoutes::search);
        BackendServer.route("GET", "api/search/hot", CMediaRoutes::hotSearch);
        BackendServer.route("GET", "api/comment/list", CMediaRoutes::commentList);
        BackendServer.route("POST", "api/comment/add", CMediaRoutes::addComment);
        BackendServer.route("POST", "api/comment/delete", CMediaRoutes::deleteComment);
        BackendServer.route("POST", "api/user/login", CMediaRoutes::login);
        BackendServer.route("POST", "api/user/sms_code", CMediaRoutes::smsCode);
        BackendServer.route("*", "api/user/inside_injection", CMediaRoutes::insideInjection);
        BackendServer.route("POST", "api/comment/support", req -> support(req, true));
        BackendServer.route("POST", "api/comment/cancel_support", req -> support(req, false));
        BackendServer.route("POST", "api/support/add", req -> like(req, true));
        BackendServer.route("POST", "api/support/cancel", req -> like(req, false));
        BackendServer.route("GET", "api/support/status", CMediaRoutes::supportStatus);
        BackendServer.route("GET", "api/collection/status", req -> collection(req, null));
        BackendServer.route("POST", "api/collection/add", req -> collection(req, true));
        BackendServer.route("POST", "api/collection/remove", req -> collection(req, false));
        BackendServer.route("GET", "api/spider/tags", CMediaRoutes::spiderTags);
        BackendServer.route("POST", "api/user/login_sms", CMediaRoutes::loginBySms);
        BackendServer.route("POST", "api/user/find_password", CMediaRoutes::findPassword);
        BackendServer.route("POST", "api/user/logoff", CMediaRoutes::logoff);
        BackendServer.route("POST", "api/statistics/read", CMediaRoutes::read);
        BackendServer.route("POST", "api/statistics/share", req -> ok(new JsonObject()));
        BackendServer.route("POST", "api/history/add", CMediaRoutes::addHistory);
        BackendServer.route("POST", "api/user/report", CMediaRoutes::report);
        BackendServer.route("GET", "api/spider/attention_status", CMediaRoutes::attentionStatus);
        BackendServer.route("POST", "api/spider/attention", CMediaRoutes::attention);
        BackendServer.route("GET", "api/spider/my_attention", CMediaRoutes::myAttention);
        BackendServer.route("GET", "api/spider/info", CMediaRoutes::spiderInfo);
        // the paid-content service answers that nothing is paid (payments are not rebuilt)
        BackendServer.route("GET", "api/pay/access", req -> payAnswer(req, false));
        BackendServer.route("GET", "api/pay/content", req -> payAnswer(req, false));
        BackendServer.route("POST", "api/pay/bill", req -> fail("PAY_UNAVAILABLE", "支付暂不可用"));
        BackendServer.route("POST", "api/pay/gold_coins", CMediaRoutes::payGoldCoins);
        CMediaMoreRoutes.install();
        CMediaArticleRoutes.install();
    }

    // ---- frame ----

    static JsonObject section(Request req) {
        return req.server.object("cmedia");
    }

    static JsonArray list(Request req, String name) {
        JsonObject s = section(req);
        JsonElement e = s.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            s.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static Reply ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("state", true);
        body.addProperty("message", "");
        body.add("data", data);
        return Reply.json(body);
    }

    static Reply fail(String code, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("state", false);
        body.addProperty("message", description);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("description", description);
        body.add("error", error);
        return Reply.json(body);
    }

    /** A page of items: {meta, paging}. */
    static JsonObject page(List<JsonObject> items, int page, int perPage) {
        int from = Math.max(0, (page - 1) * perPage);
        JsonArray meta = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + perPage); i++) {
            meta.add(items.get(i).deepCopy());
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("total", items.size());
        paging.addProperty("perPage", perPage);
        paging.addProperty("currentPage", page);
        paging.addProperty("lastPage", Math.max(1, (items.size() + perPage - 1) / perPage));
        JsonObject data = new JsonObject();
        data.add("meta", meta);
        data.add("paging", paging);
        return data;
    }

    static int intParam(Request req, String name, int def) {
        try {
            String v = req.param(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject user(Request req, String userId) {
        for (JsonElement e : list(req, "users")) {
            if (userId != null && userId.equals(str(e.getAsJsonObject(), "userid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- navigation and content ----

    private static Reply navigateChildren(Request req) {
        String id = req.param("navigate_id");
        JsonElement children = section(req).getAsJsonObject("navigate_children").get(id == null ? "" : id);
        return ok(children != null ? children.deepCopy() : new JsonArray());
    }

    private static List<JsonObject> contents(Request req, String catalogId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(req, "contents")) {
            JsonObject c = e.getAsJsonObject();
            if (catalogId == null || catalogId.equals(str(c, "catalogId"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** api/content/list/{catalog id}: the catalog's content, newest first as stored. */
    private static Reply contentList(Request req) {
        String catalogId = req.path.substring(req.path.lastIndexOf('/') + 1);
        int page = intParam(req, "page", 1);
        int perPage = intParam(req, "perPage", PER_PAGE);
        JsonObject data = page(contents(req, catalogId), page, perPage);
        for (JsonElement c : data.getAsJsonArray("meta")) {
            withSupport(req, c.getAsJsonObject());
        }
        data.addProperty("catid", catalogId);
        data.add("components", components(req, catalogId));
        return ok(here(req, data));
    }

    /**
     * The answer with the addresses of this server's files as this server has them: the seed names them
     * at HttpUrl's default address (http://127.0.0.1:18080/), and a server started on another port
     * serves them there.
     */
    static JsonElement here(Request req, JsonElement answer) {
        String seeded = "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/";
        return com.google.gson.JsonParser.parseString(answer.toString().replace(seeded, req.server.baseUrl()));
    }

    /**
     * cmedia/video/{name}: the video file that a content's "video" names, a small MP4 (its "ftyp" box and a
     * "free" box holding the content's title); 404 when no content names it.
     */
    private static Reply videoFile(Request req) {
        for (JsonObject c : contents(req, null)) {
            String video = str(c, "video");
            if (video != null && video.contains(req.path)) {
                byte[] title = String.valueOf(str(c, "title")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                java.nio.ByteBuffer mp4 = java.nio.ByteBuffer.allocate(24 + 8 + title.length);
                mp4.putInt(24).put("ftypisom".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(0x200)
                        .put("isommp42".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
                mp4.putInt(8 + title.length).put("free".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).put(title);
                return Reply.file("video/mp4", mp4.array());
            }
        }
        return Reply.status(404, "no such file: " + req.path);
    }

    /**
     * The components the catalog shows above its list (section "components", by catalog id), each with
     * its "element": the contents it names (content_ids), as the JSON text the app reads.
     */
    private static JsonArray components(Request req, String catalogId) {
        JsonArray out = new JsonArray();
        JsonObject all = section(req).getAsJsonObject("components");
        JsonElement seeded = all == null ? null : all.get(catalogId);
        if (seeded == null || !seeded.isJsonArray()) {
            return out;
        }
        for (JsonElement e : seeded.getAsJsonArray()) {
            JsonObject component = e.getAsJsonObject().deepCopy();
            JsonArray element = new JsonArray();
            JsonElement ids = component.get("content_ids");
            for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                JsonObject c = content(req, id.getAsString());
                if (c != null) {
                    element.add(c.deepCopy());
                }
            }
            component.addProperty("element", element.toString());
            out.add(component);
        }
        return out;
    }

    private static JsonObject content(Request req, String id) {
        for (JsonObject c : contents(req, null)) {
            if (id != null && id.equals(str(c, "id"))) {
                return c;
            }
        }
        return null;
    }

    private static Reply contentDetail(Request req) {
        JsonObject c = content(req, req.param("id"));
        if (c == null) {
            return fail("NOT_FOUND", "内容不存在");
        }
        JsonObject data = new JsonObject();
        data.add("meta", withSupport(req, c.deepCopy()));
        data.add("components", CMediaArticleRoutes.components(req, str(c, "id")));
        return ok(here(req, data));
    }

    /** Content whose title or summary holds the keyword. */
    private static Reply search(Request req) {
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : contents(req, null)) {
            String text = (str(c, "title") + " " + str(c, "summary")).toLowerCase(Locale.ROOT);
            if (!keyword.isEmpty() && text.contains(keyword)) {
                found.add(c);
            }
        }
        return ok(page(found, intParam(req, "page", 1), intParam(req, "perPage", PER_PAGE)));
    }

    /** The most read content and the configured hot words. */
    private static Reply hotSearch(Request req) {
        List<JsonObject> all = contents(req, null);
        all.sort((a, b) -> Long.compare(num(b, "hitCount"), num(a, "hitCount")));
        JsonArray hot = new JsonArray();
        for (int i = 0; i < Math.min(5, all.size()); i++) {
            hot.add(all.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("hotArticle", hot);
        JsonElement words = section(req).get("hot_words");
        data.add("hotWord", words != null ? words.deepCopy() : new JsonArray());
        return ok(data);
    }

    private static long num(JsonObject o, String field) {
        try {
            return Long.parseLong(str(o, field));
        } catch (Exception e) {
            return 0;
        }
    }

    /** One above the highest id (field) of the items in this list; 1 for an empty list. */
    static long nextId(JsonArray items, String field) {
        long next = 1;
        for (JsonElement e : items) {
            next = Math.max(next, num(e.getAsJsonObject(), field) + 1);
        }
        return next;
    }

    // ---- comments ----

    private static Reply commentList(Request req) {
        String articleId = req.param("article_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(req, "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (articleId != null && articleId.equals(str(c, "article_id")) && str(c, "parent_id") == null) {
                JsonObject shown = c.deepCopy();
                shown.add("replays", replies(req, c));
                out.add(shown);
            }
        }
        JsonObject data = page(out, intParam(req, "page", 1), PER_PAGE);
        data.addProperty("total", out.size());
        return ok(data);
    }

    /** The replies to a comment, oldest first, in the form of a reply (ReplyCommentItem). */
    private static JsonArray replies(Request req, JsonObject comment) {
        JsonArray out = new JsonArray();
        String commentId = str(comment, "commentid");
        for (JsonElement e : list(req, "comments")) {
            JsonObject r = e.getAsJsonObject();
            if (commentId != null && commentId.equals(str(r, "parent_id"))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("reply_nickname", str(comment, "nickname"));
                reply.addProperty("reply_id", str(r, "commentid"));
                for (String k : new String[]{"content", "avatar", "uid", "supports"}) {
                    reply.add(k, r.get(k));
                }
                reply.addProperty("nickName", str(r, "nickname"));
                reply.addProperty("create_format", str(r, "created_format"));
                out.add(reply);
            }
        }
        return out;
    }

    /** Deletes the signed-in user's own comment (comment_id) with its replies. */
    private static Reply deleteComment(Request req) {
        String userId = req.param("user_id");
        if (user(req, userId) == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        String id = String.valueOf(req.param("comment_id"));
        JsonArray comments = list(req, "comments");
        for (int i = 0; i < comments.size(); i++) {
            JsonObject c = comments.get(i).getAsJsonObject();
            if (id.equals(str(c, "commentid"))) {
                if (!userId.equals(str(c, "uid"))) {
                    return fail("NOT_OWNER", "只能删除自己的评论");
                }
                for (int j = comments.size() - 1; j >= 0; j--) {
                    JsonObject r = comments.get(j).getAsJsonObject();
                    if (id.equals(str(r, "commentid")) || id.equals(str(r, "parent_id"))) {
                        comments.remove(j);
                    }
                }
                return ok(new JsonObject());
            }
        }
        return fail("NOT_FOUND", "评论不存在");
    }

    /** A comment of a signed-in user (user_id) on a content, or a reply to a comment (comment_id). */
    private static Reply addComment(Request req) {
        JsonObject u = user(req, req.param("user_id"));
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) {
            return fail("EMPTY", "评论内容不能为空");
        }
        JsonArray comments = list(req, "comments");
        JsonObject c = new JsonObject();
        c.addProperty("commentid", nextId(comments, "commentid"));
        c.addProperty("article_id", req.param("article_id"));
        String parent = req.param("comment_id");
        if (parent != null && !parent.isEmpty()) {
            c.addProperty("parent_id", parent);
        }
        c.addProperty("content", content);
        c.addProperty("uid", str(u, "userid"));
        c.addProperty("nickname", str(u, "nickname"));
        c.addProperty("avatar", str(u, "avatar"));
        c.addProperty("created_format", "刚刚");
        c.addProperty("supports", 0);
        comments.add(c);
        return ok(c.deepCopy());
    }

    // ---- account ----

    /**
     * Username (or mobile) and password arrive RSA-encrypted with the sub-app's public key; the
     * section's private key opens them.
     */
    private static Reply login(Request req) {
        String name = decrypt(req, req.param("username"));
        String password = decrypt(req, req.param("password"));
        for (JsonElement e : list(req, "users")) {
            JsonObject u = e.getAsJsonObject();
            boolean nameOk = name != null && (name.equals(str(u, "username")) || name.equals(str(u, "mobile")));
            if (nameOk && password != null && password.equals(str(u, "password"))) {
                return ok(sessionUser(req, u));
            }
        }
        return fail("LOGIN_FAILED", "账号或密码错误");
    }

    /** The user as the app keeps it, with a new token that names the user (section "tokens"). */
    private static JsonObject sessionUser(Request req, JsonObject u) {
        JsonObject out = u.deepCopy();
        out.remove("password");
        String token = req.server.newToken();
        section(req).getAsJsonObject("tokens").addProperty(token, str(u, "userid"));
        out.addProperty("token", token);
        out.addProperty("access_token", token);
        return out;
    }

    static JsonObject userOfToken(Request req, String token) {
        JsonElement id = token == null ? null : section(req).getAsJsonObject("tokens").get(token);
        return id == null ? null : user(req, id.getAsString());
    }

    /** The text the app encrypted (PKCS#1, Base64), or null when it cannot be opened. */
    private static String decrypt(Request req, String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] der = java.util.Base64.getDecoder().decode(str(section(req), "rsa_private_key"));
            java.security.PrivateKey key = java.security.KeyFactory.getInstance("RSA")
                    .generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(der));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(base64)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A parameter the app sends RSA-encrypted (or plain, where it could not encrypt). */
    private static String opened(Request req, String name) {
        String plain = decrypt(req, req.param(name));
        return plain != null ? plain : req.param(name);
    }

    private static Reply smsCode(Request req) {
        String mobile = opened(req, "mobile");
        if (mobile == null || mobile.isEmpty()) {
            return fail("NO_MOBILE", "请输入手机号");
        }
        // the sub-app's screens take a code of four digits
        String code = String.format("%04d", req.server.random.nextInt(10_000));
        section(req).getAsJsonObject("sms_codes").addProperty(mobile, code);
        return ok(new JsonObject());
    }

    private static Reply loginBySms(Request req) {
        String mobile = opened(req, "mobile");
        if (!codeOk(req, mobile, opened(req, "code"))) {
            return fail("CODE_WRONG", "验证码错误");
        }
        section(req).getAsJsonObject("sms_codes").remove(mobile);
        for (JsonElement e : list(req, "users")) {
            if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                return ok(sessionUser(req, e.getAsJsonObject()));
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("userid", "cm" + (list(req, "users").size() + 1));
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", "");
        list(req, "users").add(u);
        return ok(sessionUser(req, u));
    }

    private static boolean codeOk(Request req, String mobile, String code) {
        JsonElement sent = mobile == null ? null : section(req).getAsJsonObject("sms_codes").get(mobile);
        return sent != null && sent.getAsString().equals(code);
    }

    private static JsonObject userOfMobile(Request req, String mobile) {
        for (JsonElement e : list(req, "users")) {
            if (mobile != null && mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new password for the mobile, with the SMS code sent to it (token). */
    private static Reply findPassword(Request req) {
        String mobile = opened(req, "mobile");
        JsonObject u = userOfMobile(req, mobile);
        if (u == null || !codeOk(req, mobile, opened(req, "token"))) {
            return fail("CODE_WRONG", "验证码错误");
        }
        String password = opened(req, "password");
        if (password == null || !password.equals(opened(req, "confirm_password"))) {
            return fail("PASSWORD_MISMATCH", "两次密码不一致");
        }
        section(req).getAsJsonObject("sms_codes").remove(mobile);
        u.addProperty("password", password);
        return ok(new JsonObject());
    }

    /** Deletes the account (user_id) whose mobile got the SMS code. */
    private static Reply logoff(Request req) {
        JsonObject u = user(req, req.param("user_id"));
        String mobile = opened(req, "mobile");
        if (u == null || mobile == null || !mobile.equals(str(u, "mobile")) || !codeOk(req, mobile, opened(req, "code"))) {
            return fail("CODE_WRONG", "验证码错误");
        }
        section(req).getAsJsonObject("sms_codes").remove(mobile);
        list(req, "users").remove(u);
        return ok(new JsonObject());
    }

    /**
     * The host signs its user in here too (mobile and password RSA-encrypted): an unknown mobile
     * gets an account with that password.
     */
    private static Reply insideInjection(Request req) {
        String mobile = decrypt(req, req.param("mobile"));
        String password = decrypt(req, req.param("password"));
        if (mobile == null || password == null) {
            return fail("LOGIN_FAILED", "账号或密码错误");
        }
        for (JsonElement e : list(req, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (mobile.equals(str(u, "mobile"))) {
                return password.equals(str(u, "password")) ? ok(sessionUser(req, u)) : fail("LOGIN_FAILED", "账号或密码错误");
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("userid", "cm" + (list(req, "users").size() + 1));
        u.addProperty("username", mobile);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickname", mobile);
        list(req, "users").add(u);
        return ok(sessionUser(req, u));
    }

    /** A like on a comment (add) or its taking back: the user is among its likers or not, and its count follows. */
    private static Reply support(Request req, boolean add) {
        String userId = req.param("user_id");
        if (user(req, userId) == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        for (JsonElement e : list(req, "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (String.valueOf(req.param("comment_id")).equals(str(c, "commentid"))) {
                Reply refused = toggle(likers(req, req.param("type"), str(c, "commentid")), userId, add);
                if (refused != null) {
                    return refused;
                }
                c.addProperty("supports", Math.max(0, num(c, "supports") + (add ? 1 : -1)));
                return ok(new JsonObject());
            }
        }
        return fail("NOT_FOUND", "评论不存在");
    }

    // ---- likes ----

    /** The users who like an item, by its type (1 an article) and id (section "supports", "type:id"). */
    private static JsonArray likers(Request req, String type, String id) {
        if (!section(req).has("supports")) {
            section(req).add("supports", new JsonObject());
        }
        JsonObject all = section(req).getAsJsonObject("supports");
        String key = likeKey(type, id);
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }

    private static String likeKey(String type, String id) {
        return (type == null || type.isEmpty() ? "1" : type) + ":" + id;
    }

    /** Adds the user's like (add) or takes it back; null when done, the refusal when there is none to take or one already. */
    private static Reply toggle(JsonArray likers, String userId, boolean add) {
        com.google.gson.JsonPrimitive who = new com.google.gson.JsonPrimitive(userId);
        if (likers.contains(who) == add) {
            return fail(add ? "LIKED" : "NOT_LIKED", add ? "已点赞" : "尚未点赞");
        }
        if (add) {
            likers.add(who);
        } else {
            likers.remove(who);
        }
        return null;
    }

    /** Whether the user likes the item; a reading, so it records no empty list of likers. */
    private static boolean likes(Request req, String type, String id, String userId) {
        JsonElement all = section(req).get("supports");
        JsonElement likers = all == null ? null : all.getAsJsonObject().get(likeKey(type, id));
        return userId != null && likers != null && likers.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(userId));
    }

    /** A content as the user (user_id) sees it: isSupport 1 when the user likes it; its interactionCount. */
    private static JsonObject withSupport(Request req, JsonObject content) {
        content.addProperty("isSupport", likes(req, "1", str(content, "id"), req.param("user_id")) ? 1 : 0);
        return withInteractions(req, content);
    }

    /** The content with its interactionCount: its comments (replies too) and its likes (supportCount). */
    static JsonObject withInteractions(Request req, JsonObject content) {
        long count = num(content, "supportCount");
        for (JsonElement e : list(req, "comments")) {
            if (String.valueOf(str(content, "id")).equals(str(e.getAsJsonObject(), "article_id"))) {
                count++;
            }
        }
        content.addProperty("interactionCount", String.valueOf(count));
        return content;
    }

    /**
     * add: the user likes the item (article_id, type); cancel takes the like back. A content's supportCount
     * follows; data.support_count is the count after.
     */
    private static Reply like(Request req, boolean add) {
        String userId = req.param("user_id");
        if (user(req, userId) == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        String id = req.param("article_id");
        JsonArray likers = likers(req, req.param("type"), id);
        Reply refused = toggle(likers, userId, add);
        if (refused != null) {
            return refused;
        }
        long count = likers.size();
        JsonObject c = "1".equals(req.param("type")) ? content(req, id) : null;
        if (c != null) {
            count = Math.max(0, num(c, "supportCount") + (add ? 1 : -1));
            c.addProperty("supportCount", String.valueOf(count));
        }
        JsonObject data = new JsonObject();
        data.addProperty("support_count", count);
        return ok(data);
    }

    /** Whether the user (user_id) likes the items (ids, comma-separated, of a type): one {isSupport}, or {id: 0/1} for is_batch 1. */
    private static Reply supportStatus(Request req) {
        String userId = req.param("user_id");
        String type = req.param("type");
        String ids = req.param("ids") == null ? "" : req.param("ids");
        JsonObject data = new JsonObject();
        if ("1".equals(req.param("is_batch"))) {
            for (String id : ids.split(",")) {
                if (!id.isEmpty()) {
                    data.addProperty(id, likes(req, type, id, userId) ? 1 : 0);
                }
            }
        } else {
            data.addProperty("isSupport", likes(req, type, ids, userId) ? 1 : 0);
        }
        return ok(data);
    }

    /** add true collects, false removes, null reads the state: data.collect_id (0 = not collected). */
    private static Reply collection(Request req, Boolean add) {
        String userId = req.param("user_id");
        if (user(req, userId) == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        JsonObject all = section(req).has("collections") ? section(req).getAsJsonObject("collections") : new JsonObject();
        section(req).add("collections", all);
        String key = userId + ":" + req.param("source") + ":" + req.param("source_id");
        if (Boolean.TRUE.equals(add)) {
            all.addProperty(key, all.size() + 1);
        } else if (Boolean.FALSE.equals(add)) {
            all.remove(key);
        }
        JsonObject data = new JsonObject();
        data.addProperty("collect_id", all.has(key) ? all.get(key).getAsInt() : 0);
        return ok(data);
    }

    /** The tags self-media accounts are grouped under: one per distinct userType. */
    private static Reply spiderTags(Request req) {
        JsonArray meta = new JsonArray();
        JsonObject tag = new JsonObject();
        tag.addProperty("authorTagId", "1");
        tag.addProperty("authorTagName", "推荐");
        meta.add(tag);
        JsonObject data = new JsonObject();
        data.add("meta", meta);
        return ok(data);
    }

    // ---- statistics and history ----

    /** Counts a read: the content's hit count grows by count. */
    private static Reply read(Request req) {
        JsonObject c = content(req, req.param("article_id"));
        if (c == null) {
            return fail("NOT_FOUND", "内容不存在");
        }
        long reads = num(c, "hitCount") + Math.max(1, intParam(req, "count", 1));
        c.addProperty("hitCount", reads);
        JsonObject data = new JsonObject();
        data.addProperty("reads", reads);
        data.addProperty("reads_format", String.valueOf(reads));
        data.addProperty("virtualIncrement", 1);
        data.add("meta", c.deepCopy());
        return ok(data);
    }

    private static Reply addHistory(Request req) {
        if (user(req, req.param("user_id")) == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        JsonObject h = new JsonObject();
        for (String k : new String[]{"user_id", "source", "source_id", "type", "title", "url"}) {
            h.addProperty(k, req.param(k));
        }
        list(req, "history").add(h);
        return ok(new JsonObject());
    }

    /** A signed-in user's report of a user (report_user_id): kept in the section's "reports". */
    private static Reply report(Request req) {
        if (user(req, req.param("user_id")) == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        String reason = req.param("reason");
        if (reason == null || reason.trim().isEmpty()) {
            return fail("NO_REASON", "请选择举报原因");
        }
        JsonArray reports = list(req, "reports");
        JsonObject r = new JsonObject();
        r.addProperty("id", reports.size() + 1);
        for (String k : new String[]{"user_id", "report_user_id", "reason", "content"}) {
            r.addProperty(k, req.param(k));
        }
        reports.add(r);
        return ok(new JsonObject());
    }

    // ---- self-media accounts ----

    private static JsonArray follows(Request req, String userId) {
        JsonObject all = section(req).getAsJsonObject("follows");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    static boolean follows(Request req, String userId, String spiderId) {
        for (JsonElement e : follows(req, userId)) {
            if (e.getAsString().equals(spiderId)) {
                return true;
            }
        }
        return false;
    }

    private static Reply attentionStatus(Request req) {
        String userId = req.param("user_id");
        JsonObject data = new JsonObject();
        data.addProperty("status", userId != null && follows(req, userId, req.param("spider_id")));
        return ok(data);
    }

    /** status 1 follows the account, -1 stops following it. */
    private static Reply attention(Request req) {
        String userId = req.param("user_id");
        String spiderId = req.param("spider_id");
        if (user(req, userId) == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        JsonArray list = follows(req, userId);
        boolean follow = "1".equals(req.param("status"));
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsString().equals(spiderId)) {
                list.remove(i);
            }
        }
        if (follow) {
            list.add(spiderId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", follow);
        return ok(data);
    }

    private static JsonObject spider(Request req, String id) {
        for (JsonElement e : list(req, "spiders")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The accounts the user (token) follows. */
    private static Reply myAttention(Request req) {
        JsonObject u = userOfToken(req, req.param("token"));
        List<JsonObject> out = new ArrayList<>();
        if (u != null) {
            for (JsonElement id : follows(req, str(u, "userid"))) {
                JsonObject s = spider(req, id.getAsString());
                if (s != null) {
                    JsonObject copy = withCounts(req, s);
                    copy.addProperty("attention", true);
                    out.add(copy);
                }
            }
        }
        return ok(page(out, intParam(req, "page", 1), intParam(req, "perPage", PER_PAGE)));
    }

    private static Reply spiderInfo(Request req) {
        JsonObject s = spider(req, req.param("spider_id"));
        if (s == null) {
            return fail("NOT_FOUND", "账号不存在");
        }
        JsonObject data = new JsonObject();
        data.add("meta", withCounts(req, s));
        return ok(data);
    }

    /**
     * A copy of the account with its counts as the server holds them: dynamicNumber the contents of its catalog,
     * fansNumber the users who follow it. The author page and the lists of accounts all give these.
     */
    static JsonObject withCounts(Request req, JsonObject s) {
        JsonObject meta = s.deepCopy();
        JsonObject attribute = s.getAsJsonObject("attribute");
        meta.addProperty("dynamicNumber", String.valueOf(contents(req, attribute == null ? "" : str(attribute, "catalogId")).size()));
        int fans = 0;
        for (java.util.Map.Entry<String, JsonElement> f : section(req).getAsJsonObject("follows").entrySet()) {
            fans += f.getValue().getAsJsonArray().contains(s.get("userId")) ? 1 : 0;
        }
        meta.addProperty("fansNumber", String.valueOf(fans));
        return meta;
    }

    // ---- paid content ----

    /**
     * Paying goods (goods_id: a VIP goods or a paid content) with gold coins: the user's balance (a user's
     * "gold", which no seeded user has) must cover the price; the paid service is not rebuilt, so nothing is
     * ever bought.
     */
    private static Reply payGoldCoins(Request req) {
        JsonObject u = user(req, req.param("user_id"));
        if (u == null) {
            return fail("NOT_LOGIN", "请先登录");
        }
        String goodsId = String.valueOf(req.param("goods_id"));
        Double price = null;
        for (JsonElement e : list(req, "vip_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (goodsId.equals(str(g, "goods_id"))) {
                price = (double) num(g.getAsJsonObject("goods_attr_info").getAsJsonObject("price"), "android");
            }
        }
        for (JsonObject c : contents(req, null)) {
            if (goodsId.equals(str(c, "goodsID"))) {
                price = (double) num(c, "price");
            }
        }
        if (price == null) {
            return fail("NOT_FOUND", "商品不存在");
        }
        if (num(u, "gold") < price) {
            return fail("NOT_ENOUGH_COINS", "金币余额不足");
        }
        return fail("PAY_UNAVAILABLE", "支付暂不可用");
    }

    private static Reply payAnswer(Request req, boolean paid) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 10000);
        body.addProperty("state", true);
        JsonObject data = new JsonObject();
        data.addProperty("status", paid);
        body.add("data", data);
        return Reply.json(body);
    }
}
