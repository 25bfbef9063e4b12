/*
 * Stand-in for the app's backend server, which can't be had: the 资讯 card of the home dashboard and its tabs.
 * The letters to the president and the media articles are the group dashboard's ("chat" -> "dashboard" ->
 * "letters" / "media"); the courses and documents of the OVU学云 and 知识共享 tabs are those of 学习与共享
 * ("home" -> "courses" / "docs"); the 运营 tab's reports and sign-ups are the signed cooperations ("chat" -> "dashboard" ->
 * "cooperations") of the park the organisation names (the park, its property department or an enterprise seated in it).
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.sytavel.backend.BackendServer.str;

final class InfoCardRoutes {

    private InfoCardRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "report-miandata/president/whiteList/hotPage", InfoCardRoutes::presidentPage);
        BackendServer.route("POST", "report-miandata/app/home/queryConvergenceMediaNewList", InfoCardRoutes::companyMedia);
        HomeRoutes.CARD_DATA.put("INFO_OVU_STUDY_CLOUD", InfoCardRoutes::studyCloud);
        HomeRoutes.CARD_DATA.put("INFO_KNOWLEDGE_SHARING", InfoCardRoutes::knowledge);
        HomeRoutes.CARD_DATA.put("INFO_OPERATE", InfoCardRoutes::operate);
    }

    /** The rows of the group dashboard's list (letters, media). */
    private static List<JsonObject> dashboard(Request req, String name) {
        JsonElement dash = req.server.object("chat").get("dashboard");
        JsonArray rows = dash != null && dash.isJsonObject() ? HomeRoutes.list(dash.getAsJsonObject(), name) : new JsonArray();
        return HomeRoutes.all(rows, r -> true);
    }

    /** 总裁在线: one page (current, size) of the answered letters, the most liked first, and the count of pages. */
    private static Reply presidentPage(Request req) {
        req.requireUser();
        List<JsonObject> letters = new ArrayList<>();
        for (JsonObject l : dashboard(req, "letters")) {
            if (str(l, "replyContent") != null && !str(l, "replyContent").isEmpty()) {
                letters.add(l);
            }
        }
        letters.sort(Comparator.comparingDouble((JsonObject l) -> l.has("likes") ? l.get("likes").getAsDouble() : 0).reversed());
        int current = Math.max(1, HomeRoutes.intParam(req, "current", 1));
        int size = Math.max(1, HomeRoutes.intParam(req, "size", 10));
        JsonArray records = new JsonArray();
        for (JsonElement e : HomeRoutes.page(letters, current, size, 1)) {
            JsonObject l = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String f : new String[]{"userName", "userIcon", "createTime", "remark", "replyContent"}) {
                o.addProperty(f, str(l, f));
            }
            records.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        out.addProperty("total", letters.size());
        out.addProperty("current", current);
        out.addProperty("size", size);
        out.addProperty("pages", (letters.size() + size - 1) / size);
        return Reply.ok(out);
    }

    /** 公司媒体: the media articles of the company (companyId; all when an article names none), newest first, up to pageSize. */
    private static Reply companyMedia(Request req) {
        req.requireUser();
        String company = req.nonEmpty("companyId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : dashboard(req, "media")) {
            if (str(m, "companyId") == null || str(m, "companyId").equals(company)) {
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparing((JsonObject m) -> String.valueOf(str(m, "publishDate"))).reversed());
        int size = HomeRoutes.intParam(req, "pageSize", rows.size());
        JsonArray data = new JsonArray();
        for (JsonObject m : rows.subList(0, Math.min(Math.max(0, size), rows.size()))) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"title", "referName", "logo", "publishDate", "h5Url"}) {
                o.addProperty(f, str(m, f));
            }
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * 运营: for the park of organId, its signed cooperations, newest first: 集团战报's signing and payment news
     * (reportStatList) and 公司签约's contracts (signList), 招商签约 for a sale and 租赁签约 for a lease.
     */
    private static JsonObject operate(Request req, JsonObject user) {
        String organ = req.nonEmpty("organId");
        JsonObject ent = HomeRoutes.first(req.server.array("enterprises"), "enterpriseId", organ);
        JsonObject dept = HomeRoutes.first(req.server.array("parks"), "deptID", organ);
        String park = ent != null ? str(ent, "parkId") : dept != null ? str(dept, "id") : organ;
        List<JsonObject> signed = dashboard(req, "cooperations");
        signed.removeIf(c -> !HomeRoutes.eq(c, "parkId", park) || !HomeRoutes.eq(c, "status", "signed"));
        signed.sort(Comparator.comparingDouble(c -> ChatDashboardRoutes.num(c, "signedDaysAgo")));
        JsonArray reports = new JsonArray();
        JsonArray signs = new JsonArray();
        for (JsonObject c : signed) {
            boolean sale = HomeRoutes.eq(c, "kind", "sale");
            reports.add(row("type", "签约喜报", str(c, "customer") + "签约" + (sale ? "购买" : "租赁") + ChatDashboardRoutes.fmt(ChatDashboardRoutes.num(c, "area")) + "㎡"));
            if (ChatDashboardRoutes.num(c, "payment") > 0) {
                reports.add(row("type", "回款动态", "收到" + str(c, "customer") + "回款" + ChatDashboardRoutes.fmt(ChatDashboardRoutes.num(c, "payment") / 10000) + "万元"));
            }
            signs.add(row("signType", sale ? "招商签约" : "租赁签约", str(c, "customer") + "签约" + ChatDashboardRoutes.fmt(ChatDashboardRoutes.num(c, "amount") / 10000) + "万元"));
        }
        JsonObject data = new JsonObject();
        data.add("reportStatList", reports);
        data.add("signList", signs);
        return data;
    }

    private static JsonObject row(String typeField, String type, String title) {
        JsonObject o = new JsonObject();
        o.addProperty(typeField, type);
        o.addProperty("title", title);
        return o;
    }

    /** OVU学云: the group and company courses of 学习与共享, at the top of the card's data. */
    private static JsonObject studyCloud(Request req, JsonObject user) {
        JsonObject study = HomeRoutes.studyCard(req, user).getAsJsonObject("studyInfo");
        JsonObject data = new JsonObject();
        data.add("groupCourseList", study.get("groupCourseList"));
        data.add("companyCourseList", study.get("companyCourseList"));
        return data;
    }

    /** 知识共享: the project and publicity documents of 学习与共享, each publicity one with its page (url). */
    private static JsonObject knowledge(Request req, JsonObject user) {
        JsonObject sharing = HomeRoutes.studyCard(req, user).getAsJsonObject("sharingInfo");
        JsonObject data = new JsonObject();
        data.add("projectLibList", HomeRoutes.list(sharing, "projectLibList"));
        data.add("libList", HomeRoutes.list(sharing, "libList"));
        return data;
    }
}
