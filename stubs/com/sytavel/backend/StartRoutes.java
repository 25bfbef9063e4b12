/*
 * Stand-in for the app's backend server, which can't be had: the start-up paths (global config,
 * system config, version check and the package it names, parks by city, the menus, IM config and
 * token, statistics).
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;

final class StartRoutes {

    private StartRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "ovu-park/app/index/config/global/get", req -> Reply.ok(req.server.object("global").deepCopy()));
        BackendServer.route("GET", "ovu-base/sys/whiteList/sysconfig/get", StartRoutes::sysConfig);
        BackendServer.route("POST", "ovu-park/app/index/whiteList/version/checkVersion", StartRoutes::checkVersion);
        BackendServer.route("GET", "download/app-release.apk", StartRoutes::releasePackage);
        BackendServer.route("GET", "ovu-ums/whiteList/api/v1/app/project/listParkList",
                req -> Reply.ok(parksByCity(req.server, null)));
        BackendServer.route("POST", "ovu-base/api/user/getCityParkList",
                req -> Reply.ok(parksByCity(req.server, strings(req.requireUser(), "managedParks"))));
        BackendServer.route("POST", "park-ums/app/queryMenu", StartRoutes::queryMenu);
        BackendServer.route("GET", "ovu-im/whiteList/imService", StartRoutes::imConfig);
        BackendServer.route("GET", "ovu-im/v2/chat/group/getImToken", StartRoutes::imToken);
        BackendServer.route("POST", "ovu-base/ovupark/system/dailyactive/save", StartRoutes::statistics);
    }

    private static Reply sysConfig(Request req) {
        String key = req.nonEmpty("sysKey");
        JsonElement value = key == null ? null : req.server.object("sysconfig").get(key);
        if (value == null) {
            return Reply.fail("配置项不存在：" + key);
        }
        JsonObject data = new JsonObject();
        data.addProperty("sysKey", key);
        data.add("sysValue", value);
        return Reply.ok(data);
    }

    /** status "0" when the latest version of the type is newer than the one sent, else "1". */
    private static Reply checkVersion(Request req) {
        String type = req.nonEmpty("type") == null ? "android" : req.nonEmpty("type");
        JsonElement latest = req.server.object("versions").get(type);
        if (latest == null || !latest.isJsonObject()) {
            return Reply.fail("没有" + type + "版本信息");
        }
        JsonObject v = latest.getAsJsonObject();
        boolean newer = compare(str(v, "version"), req.nonEmpty("version")) > 0;
        JsonObject data = new JsonObject();
        data.addProperty("status", newer ? "0" : "1");
        data.addProperty("version", str(v, "version"));
        data.addProperty("desc", str(v, "desc"));
        data.addProperty("isforce", newer ? str(v, "isforce") : "0");
        String url = str(v, "url");
        if (url != null && !url.startsWith("http")) {
            url = req.server.baseUrl() + url;
        }
        data.addProperty("url", url);
        return Reply.ok(data);
    }

    /**
     * The package that the latest android version's url names: a small zip, as an APK is, holding
     * the version it is of; 404 when the latest version names another file.
     */
    private static Reply releasePackage(Request req) throws IOException {
        JsonObject v = req.server.object("versions").getAsJsonObject("android");
        if (v == null || !req.path.endsWith(String.valueOf(str(v, "url")))) {
            return Reply.status(404, "no such file: " + req.path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(String.valueOf(str(v, "version")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Reply.file("application/vnd.android.package-archive", out.toByteArray());
    }

    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    /** Parks grouped by city, cities in letter order; only the given park ids when ids is not null. */
    static JsonArray parksByCity(BackendServer s, List<String> ids) {
        Map<String, JsonObject> byCity = new LinkedHashMap<>();
        List<JsonObject> cities = new ArrayList<>();
        for (JsonElement e : s.array("cities")) {
            cities.add(e.getAsJsonObject());
        }
        cities.sort((a, b) -> String.valueOf(str(a, "firstLetter")).compareTo(String.valueOf(str(b, "firstLetter"))));
        for (JsonObject c : cities) {
            JsonObject o = new JsonObject();
            o.addProperty("city", str(c, "city"));
            o.addProperty("cityCode", str(c, "cityCode"));
            o.addProperty("firstLetter", str(c, "firstLetter"));
            o.add("park", new JsonArray());
            byCity.put(str(c, "cityCode"), o);
        }
        for (JsonElement e : s.array("parks")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject city = byCity.get(str(p, "cityCode"));
            if (city == null || (ids != null && !ids.contains(str(p, "id")))) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "deptID", "deptName"}) {
                o.addProperty(f, str(p, f));
            }
            city.getAsJsonArray("park").add(o);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : byCity.values()) {
            if (c.getAsJsonArray("park").size() > 0) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * The menu tree of appCode for the roles sent (comma-separated roleId): the top modules, or
     * the children of the module whose moduleId is connectedModuleId; level levels deep (all when
     * absent); hidden modules only when isHidden is "1". A node with "roles" shows only to them.
     */
    private static Reply queryMenu(Request req) {
        String app = req.nonEmpty("appCode") == null ? "ovupark-theme" : req.nonEmpty("appCode");
        JsonElement tree = req.server.object("menus").get(app);
        JsonArray nodes = tree != null && tree.isJsonArray() ? tree.getAsJsonArray() : new JsonArray();
        List<String> roles = req.nonEmpty("roleId") == null ? new ArrayList<>()
                : Arrays.asList(req.nonEmpty("roleId").split(","));
        boolean withHidden = "1".equals(req.nonEmpty("isHidden"));
        int level = req.nonEmpty("level") == null ? Integer.MAX_VALUE : Integer.parseInt(req.nonEmpty("level"));
        String connected = req.nonEmpty("connectedModuleId");
        if (connected != null) {
            JsonObject module = findModule(nodes, connected);
            nodes = module != null && module.has("nodes") ? module.getAsJsonArray("nodes") : new JsonArray();
        }
        return Reply.ok(menuLevel(nodes, roles, withHidden, level));
    }

    private static JsonObject findModule(JsonArray nodes, String moduleId) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (moduleId.equals(str(n, "moduleId")) || moduleId.equals(str(n, "id"))) {
                return n;
            }
            if (n.has("nodes")) {
                JsonObject found = findModule(n.getAsJsonArray("nodes"), moduleId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonArray menuLevel(JsonArray nodes, List<String> roles, boolean withHidden, int level) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            List<String> only = strings(n, "roles");
            if (!only.isEmpty() && only.stream().noneMatch(roles::contains)) {
                continue;
            }
            String hidden = str(n, "moduleHidden") == null ? "0" : str(n, "moduleHidden");
            if ("1".equals(hidden) && !withHidden) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : n.entrySet()) {
                if (!f.getKey().equals("roles") && !f.getKey().equals("nodes")) {
                    o.add(f.getKey(), f.getValue().deepCopy());
                }
            }
            if (!o.has("moduleId")) {
                o.addProperty("moduleId", str(n, "id"));
            }
            o.addProperty("moduleHidden", hidden);
            if (n.has("nodes") && level > 1) {
                o.add("nodes", menuLevel(n.getAsJsonArray("nodes"), roles, withHidden, level - 1));
            }
            out.add(o);
        }
        return out;
    }

    private static Reply imConfig(Request req) {
        JsonObject im = req.server.object("im");
        JsonObject data = new JsonObject();
        for (String f : new String[]{"appKey", "restServer", "chatServer", "chatPort", "env", "pushName"}) {
            if (im.has(f)) {
                data.add(f, im.get(f));
            }
        }
        return Reply.ok(data);
    }

    /** The token user's IM name and a token for it; organLongName is the path of the user's unit in the directory. */
    private static Reply imToken(Request req) {
        JsonObject user = req.requireUser();
        String userName = "im_" + str(user, "userId");
        JsonObject tokens = req.server.object("imTokens");
        if (!tokens.has(userName)) {
            tokens.addProperty(userName, req.server.newToken());
        }
        JsonObject data = new JsonObject();
        data.addProperty("userName", userName);
        data.addProperty("accessToken", str(tokens, userName));
        data.addProperty("roamMsg", str(req.server.object("im"), "roamMsg"));
        JsonObject relation = new JsonObject();
        relation.addProperty("organLongName", ChatRoutes.organLongName(req, userName));
        data.add("imRelation", relation);
        return Reply.ok(data);
    }

    /** Keeps the record; data is the number of records this user has sent. */
    private static Reply statistics(Request req) {
        JsonObject record = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject().deepCopy() : new JsonObject();
        record.addProperty("receivedAt", System.currentTimeMillis());
        JsonArray all = req.server.array("statistics");
        all.add(record);
        int mine = 0;
        for (JsonElement e : all) {
            if (String.valueOf(str(record, "userId")).equals(String.valueOf(str(e.getAsJsonObject(), "userId")))) {
                mine++;
            }
        }
        return Reply.ok(mine);
    }
}
