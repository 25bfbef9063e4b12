/*
 * Stand-in for the media sub-app's tip-off ("爆料") service, which can't be had: the catalogs a tip-off
 * goes to, sending one, and the user's own. The catalogs and the tip-offs sent live in the "cmedia"
 * section of the data file ("tipoff_catalogs", "tipoffs"). The service answers in its own frame
 * {returnCode ("0000" done, "0001" refused for its words), returnDesc, returnData}; api/tipoff/mine in the
 * sub-app's frame {state, data: {meta, paging}}.
 */
package com.sytavel.backend;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.CMediaRoutes.intParam;
import static com.sytavel.backend.CMediaRoutes.list;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CMediaTipOffRoutes {

    private CMediaTipOffRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "api/revelation/catalogs", CMediaTipOffRoutes::catalogs);
        BackendServer.route("POST", "api/revelation/add", CMediaTipOffRoutes::add);
        BackendServer.route("GET", "api/tipoff/mine", CMediaTipOffRoutes::mine);
    }

    private static Reply answer(String code, String desc, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("returnCode", code);
        body.addProperty("returnDesc", desc);
        if (data != null) {
            body.add("returnData", data);
        }
        return Reply.json(body);
    }

    private static JsonObject catalog(Request req, String id) {
        for (JsonElement e : list(req, "tipoff_catalogs")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** returnData.catalog: the tip-off catalogs. */
    private static Reply catalogs(Request req) {
        JsonObject data = new JsonObject();
        data.add("catalog", list(req, "tipoff_catalogs").deepCopy());
        return answer("0000", "", data);
    }

    /**
     * A new tip-off from a user of the sub-app (user_id) to a catalog: held with status 0 (waiting for review).
     * Refused when the user or catalog is unknown, the content is empty, or it holds a sensitive word (0001).
     */
    private static Reply add(Request req) {
        JsonObject user = CMediaRoutes.user(req, req.param("user_id"));
        if (user == null) {
            return answer("0002", "请先登录", null);
        }
        JsonObject catalog = catalog(req, req.param("catalog_id"));
        if (catalog == null) {
            return answer("0003", "爆料栏目不存在", null);
        }
        String content = req.param("content") == null ? "" : req.param("content").trim();
        if (content.isEmpty()) {
            return answer("0004", "请填写内容", null);
        }
        for (JsonElement word : list(req, "sensitive_words")) {
            if (content.contains(word.getAsString())) {
                return answer("0001", "内容含有敏感词，请修改", null);
            }
        }
        JsonArray all = list(req, "tipoffs");
        long id = CMediaRoutes.nextId(all, "id");
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("user_id", str(user, "userid"));
        t.addProperty("catalog_id", str(catalog, "id"));
        t.addProperty("catalog_name", str(catalog, "name"));
        t.addProperty("title", content.length() > 30 ? content.substring(0, 30) : content);
        t.addProperty("content", content);
        for (String k : new String[]{"name", "phone", "location", "latitude", "longitude", "resource", "platform"}) {
            t.addProperty(k, req.param(k) == null ? "" : req.param(k));
        }
        t.addProperty("status", 0);
        t.addProperty("is_display", false);
        t.addProperty("commentCount", 0);
        t.addProperty("addTime_format", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        all.add(t);
        return answer("0000", "爆料成功，等待审核", null);
    }

    /** The user's tip-offs, newest first, those of one status when status is sent. */
    private static Reply mine(Request req) {
        String status = req.nonEmpty("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(req, "tipoffs")) {
            JsonObject t = e.getAsJsonObject();
            if (String.valueOf(req.param("user_id")).equals(str(t, "user_id")) && (status == null || status.equals(str(t, "status")))) {
                found.add(0, t);
            }
        }
        return CMediaRoutes.ok(CMediaRoutes.page(found, intParam(req, "page", 1), intParam(req, "perPage", 20)));
    }
}
