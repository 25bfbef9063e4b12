/*
 * Stand-in for the media sub-app's own server (its "apihost"), which can't be had: a catalog's
 * detail (the tabs of a self-media author's page), an author's menu, a catalog's articles (api/search/cms)
 * and the content of an article's components (related news). Same frame as CMediaRoutes
 * ({state, message, error, data}); everything is computed from the "cmedia" section of the data file:
 * the catalogs (navigate_children), the authors (spiders), the contents and each content's "components".
 */
package com.sytavel.backend;

import static com.sytavel.backend.BackendServer.str;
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
import java.util.Locale;
import java.util.Map;

final class CMediaArticleRoutes {
    private static final int PER_PAGE = 20;

    private CMediaArticleRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "api/catalog/detail", CMediaArticleRoutes::catalogDetail);
        BackendServer.route("GET", "api/author/menu", CMediaArticleRoutes::authorMenu);
        BackendServer.route("GET", "api/search/cms", CMediaArticleRoutes::catalogArticles);
        BackendServer.route("GET", "api/content/component", CMediaArticleRoutes::componentContent);
    }

    /** The catalog with this id among the channels' catalogs (navigate_children); null if none. */
    private static JsonObject catalog(Request req, String id) {
        for (Map.Entry<String, JsonElement> channel : section(req).getAsJsonObject("navigate_children").entrySet()) {
            for (JsonElement e : channel.getValue().getAsJsonArray()) {
                if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The tabs a catalog gives an author's page: the catalog itself, a list of its news (menu type 1). */
    private static JsonArray tabs(Request req, String catalogId) {
        JsonArray tabs = new JsonArray();
        JsonObject c = catalog(req, catalogId);
        if (c != null) {
            JsonObject tab = new JsonObject();
            tab.addProperty("id", str(c, "id"));
            tab.addProperty("name", str(c, "name"));
            tab.addProperty("type", 1);
            tab.add("children", new JsonArray());
            tabs.add(tab);
        }
        return tabs;
    }

    /** api/catalog/detail: {state, result: {data: the catalog's tabs}}, as AuthorMenuUtils reads it. */
    private static Reply catalogDetail(Request req) {
        String id = req.param("catalog_id");
        if (catalog(req, id) == null) {
            return fail("NOT_FOUND", "栏目不存在");
        }
        JsonObject result = new JsonObject();
        result.add("data", tabs(req, id));
        JsonObject body = new JsonObject();
        body.addProperty("state", true);
        body.addProperty("message", "");
        body.add("result", result);
        return Reply.json(body);
    }

    /** api/author/menu: the author's (spider's) menus: its catalog's tabs on top, its own bottom menu. */
    private static Reply authorMenu(Request req) {
        String authorId = req.param("author_id");
        for (JsonElement e : list(req, "spiders")) {
            JsonObject s = e.getAsJsonObject();
            if (authorId != null && authorId.equals(str(s, "userId"))) {
                JsonObject meta = new JsonObject();
                JsonObject attribute = s.getAsJsonObject("attribute");
                meta.add("top_menu", tabs(req, attribute == null ? null : str(attribute, "catalogId")));
                meta.add("bottom_menu", s.has("bottom_menu") ? s.get("bottom_menu").deepCopy() : new JsonArray());
                JsonObject data = new JsonObject();
                data.add("meta", meta);
                return ok(data);
            }
        }
        return fail("NOT_FOUND", "账号不存在");
    }

    /** api/search/cms: the contents of a catalog (catalog_id), those whose title holds the keyword when one is sent, each with its interactionCount. */
    private static Reply catalogArticles(Request req) {
        String catalogId = req.nonEmpty("catalog_id");
        String keyword = req.nonEmpty("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(req, "contents")) {
            JsonObject c = e.getAsJsonObject();
            if ((catalogId == null || catalogId.equals(str(c, "catalogId")))
                    && (keyword == null || String.valueOf(str(c, "title")).toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                found.add(c);
            }
        }
        JsonObject data = page(found, intParam(req, "page", 1), intParam(req, "perPage", PER_PAGE));
        for (JsonElement c : data.getAsJsonArray("meta")) {
            CMediaRoutes.withInteractions(req, c.getAsJsonObject());
        }
        return ok(CMediaRoutes.here(req, data));
    }

    /** The content with this id; null if none. */
    static JsonObject content(Request req, String id) {
        for (JsonElement e : list(req, "contents")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The components a content shows under its text (its "components"), as its detail answers them. */
    static JsonArray components(Request req, String contentId) {
        JsonObject c = content(req, contentId);
        JsonElement components = c == null ? null : c.get("components");
        return components != null && components.isJsonArray() ? components.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** api/content/component: the contents that an article's component (component_id) names, page by page. */
    private static Reply componentContent(Request req) {
        String componentId = req.param("component_id");
        for (JsonElement e : components(req, req.param("article_id"))) {
            JsonObject component = e.getAsJsonObject();
            if (componentId != null && componentId.equals(str(component, "id"))) {
                List<JsonObject> found = new ArrayList<>();
                JsonElement ids = component.get("content_ids");
                for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                    JsonObject c = content(req, id.getAsString());
                    if (c != null) {
                        found.add(c);
                    }
                }
                int perPage = intParam(req, "perPage", 0);
                return ok(CMediaRoutes.here(req, page(found, Math.max(1, intParam(req, "page", 1)), perPage > 0 ? perPage : PER_PAGE)));
            }
        }
        return fail("NOT_FOUND", "组件不存在");
    }
}
