/*
 * Stand-in for the app's backend server, which can't be had: the talent platform paths
 * (pageservice/humanresources). Job seekers search jobs and companies, keep résumés, deliver them,
 * collect jobs and companies and hide their résumés from chosen companies; employers keep their
 * company page, post jobs (checkStatus 0 in review, 1 passed, 2 refused), browse the talent pool,
 * collect and invite people. Codes of education, experience and salary follow utils/Constants.
 * State: services.talent in stubs/backend-data.json; users are the park user ids the app sends.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;
import static com.sytavel.backend.ServiceRoutes.byField;
import static com.sytavel.backend.ServiceRoutes.byId;
import static com.sytavel.backend.ServiceRoutes.contains;
import static com.sytavel.backend.ServiceRoutes.eq;
import static com.sytavel.backend.ServiceRoutes.list;
import static com.sytavel.backend.ServiceRoutes.match;
import static com.sytavel.backend.ServiceRoutes.must;
import static com.sytavel.backend.ServiceRoutes.need;
import static com.sytavel.backend.ServiceRoutes.newId;
import static com.sytavel.backend.ServiceRoutes.now;
import static com.sytavel.backend.ServiceRoutes.obj;
import static com.sytavel.backend.ServiceRoutes.paged;
import static com.sytavel.backend.ServiceRoutes.pick;
import static com.sytavel.backend.ServiceRoutes.put;
import static com.sytavel.backend.ServiceRoutes.split;
import static com.sytavel.backend.ServiceRoutes.texts;
import static com.sytavel.backend.ServiceRoutes.where;

final class TalentRoutes {

    private TalentRoutes() {
    }

    private static final String T = "ovu-park/app/talentShare/";

    static void install() {
        // dictionaries
        BackendServer.route("POST", T + "personal/getJobTypeDictionary", req -> Reply.ok(tree(req, "jobTypes")));
        BackendServer.route("POST", T + "personal/getCityTypeDictionary", req -> Reply.ok(tree(req, "cityTree")));
        // the job seeker: jobs and companies
        BackendServer.route("POST", T + "personal/index", TalentRoutes::recommended);
        BackendServer.route("POST", T + "personal/getJobList", TalentRoutes::searchJobs);
        BackendServer.route("POST", T + "personal/searchJobSuggest", TalentRoutes::jobSuggest);
        BackendServer.route("POST", T + "personal/getJobDetail", TalentRoutes::jobDetail);
        BackendServer.route("POST", T + "company/getCompanyList", TalentRoutes::companies);
        BackendServer.route("POST", T + "personalCenter/searchCompanySuggest", TalentRoutes::companySuggest);
        BackendServer.route("POST", T + "personal/getCompanyBaseInfo", TalentRoutes::companyPage);
        BackendServer.route("POST", T + "personal/getCompanyJobList", TalentRoutes::companyJobs);
        BackendServer.route("POST", T + "personal/deliveryResume", TalentRoutes::deliver);
        BackendServer.route("POST", T + "personal/getMyDelivery", TalentRoutes::myDeliveries);
        BackendServer.route("POST", T + "personalCenter/invitationMe", TalentRoutes::myInvitations);
        BackendServer.route("POST", T + "personalCenter/saveCollection", TalentRoutes::collect);
        BackendServer.route("POST", T + "personalCenter/cancelCollection", TalentRoutes::uncollect);
        BackendServer.route("POST", T + "personalCenter/getMyCollectionList", TalentRoutes::myCollections);
        BackendServer.route("POST", T + "personalCenter/getPersonalBaseInfo", TalentRoutes::personalInfo);
        // the job seeker: résumés and privacy
        BackendServer.route("POST", T + "personalCenter/getMyResumeList", TalentRoutes::myResumes);
        BackendServer.route("POST", T + "personalCenter/getMyResumeDetail", TalentRoutes::resumeDetail);
        BackendServer.route("POST", T + "personalCenter/saveResume", TalentRoutes::saveResume);
        BackendServer.route("POST", T + "personalCenter/getOpenState", TalentRoutes::openState);
        BackendServer.route("POST", T + "personalCenter/saveSetting", TalentRoutes::saveSetting);
        BackendServer.route("POST", T + "personalCenter/getMySetting", TalentRoutes::hiddenFrom);
        BackendServer.route("POST", T + "personalCenter/removeSetting", TalentRoutes::unhide);
        BackendServer.route("POST", T + "personalCenter/searchCompany", TalentRoutes::searchCompanyToHide);
        // the employer
        BackendServer.route("POST", T + "memberCenter/getCompanyBaseInfo", TalentRoutes::myCompanyBase);
        BackendServer.route("POST", T + "memberCenter/companyIntroduce", TalentRoutes::myCompanyIntro);
        BackendServer.route("POST", T + "memberCenter/saveExtend", TalentRoutes::saveCompanyIntro);
        BackendServer.route("POST", T + "memberCenter/publishJob", TalentRoutes::saveJob);
        BackendServer.route("POST", T + "memberCenter/getJobList", TalentRoutes::myJobs);
        BackendServer.route("POST", T + "memberCenter/getPublishJobDetail", TalentRoutes::myJobDetail);
        BackendServer.route("POST", T + "memberCenter/removeJob", TalentRoutes::removeJob);
        BackendServer.route("POST", T + "company/getResumeList", TalentRoutes::talentPool);
        BackendServer.route("POST", T + "memberCenter/saveCollection", TalentRoutes::collectPerson);
        BackendServer.route("POST", T + "memberCenter/cancelCollection", TalentRoutes::uncollect);
        BackendServer.route("POST", T + "memberCenter/getMyCollect", TalentRoutes::collectedPeople);
        BackendServer.route("POST", T + "memberCenter/getDeliveryMine", TalentRoutes::deliveredToMe);
        BackendServer.route("POST", T + "memberCenter/preInvitation", TalentRoutes::preInvitation);
        BackendServer.route("POST", T + "memberCenter/invitation", TalentRoutes::invite);
    }

    static JsonArray talent(Request req, String name) {
        JsonObject t = obj(req, "talent");
        if (!t.has(name) || !t.get(name).isJsonArray()) {
            t.add(name, new JsonArray());
        }
        return t.getAsJsonArray(name);
    }

    private static JsonObject tree(Request req, String name) {
        JsonObject o = new JsonObject();
        o.add(name, talent(req, name).deepCopy());
        return o;
    }

    /** The text of a code of dict[name] (edu, exp, salary), as utils/Constants labels it. */
    private static String text(Request req, String name, String code) {
        JsonElement d = obj(req, "talent").getAsJsonObject("dict").get(name);
        try {
            return d.getAsJsonArray().get(Integer.parseInt(code)).getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject company(Request req, String id) {
        return byId(talent(req, "companies"), id);
    }

    /** The company a park user manages (accId). */
    private static JsonObject companyOf(Request req, String loginId) {
        JsonObject c = byField(talent(req, "companies"), "accId", loginId);
        if (c == null) {
            throw new Reply.Thrown(Reply.fail("您还不是企业用户"));
        }
        return c;
    }

    private static String cityName(Request req, String code) {
        for (JsonObject p : list(talent(req, "cityTree"))) {
            for (JsonObject c : list(p.getAsJsonArray("cites"))) {
                if (eq(c, "code", code)) {
                    return str(c, "name");
                }
            }
        }
        return null;
    }

    private static String jobTypeName(Request req, String id) {
        for (JsonObject p : list(talent(req, "jobTypes"))) {
            for (JsonObject c : list(p.getAsJsonArray("children"))) {
                for (JsonObject l : list(c.getAsJsonArray("children"))) {
                    if (eq(l, "leaveId", id)) {
                        return str(l, "leaveName");
                    }
                }
            }
        }
        return null;
    }

    private static String industryName(Request req, String id) {
        return ServiceRoutes.dictText(req, "industry", id);
    }

    /** Within the window: marker D counts days, M months; ago 0 means today. */
    private static boolean within(String time, String marker, String ago) {
        if (ago == null || ago.isEmpty() || marker == null || marker.isEmpty()) {
            return true;
        }
        try {
            Date t = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            Calendar from = Calendar.getInstance();
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            from.set(Calendar.MILLISECOND, 0);
            from.add("M".equals(marker) ? Calendar.MONTH : Calendar.DAY_OF_MONTH, -Integer.parseInt(ago));
            return !t.before(from.getTime());
        } catch (ParseException | RuntimeException e) {
            return false;
        }
    }

    /** Jobs open to seekers: passed review and still recruiting. */
    private static boolean open(JsonObject job) {
        return eq(job, "checkStatus", "1") && !eq(job, "jobStatus", "0") && !"0".equals(str(job, "dataStatus"));
    }

    private static int collectedCount(Request req, String type, String id) {
        return where(talent(req, "collections"), c -> eq(c, "type", type) && eq(c, "collectId", id)).size();
    }

    /** A job as the seeker's lists show it. */
    private static JsonObject jobView(Request req, JsonObject j) {
        JsonObject c = company(req, str(j, "companyId"));
        JsonObject v = pick(j, "id", "companyId", "name", "publishTime");
        v.addProperty("salary", text(req, "salary", str(j, "monthSalary")));
        v.addProperty("monthSalary", text(req, "salary", str(j, "monthSalary")));
        v.addProperty("education", text(req, "edu", str(j, "educationRequire")));
        v.addProperty("experience", text(req, "exp", str(j, "experienceRequire")));
        v.addProperty("city", cityName(req, str(j, "cityCode")));
        v.addProperty("collectedCount", String.valueOf(collectedCount(req, "job", str(j, "id"))));
        if (c != null) {
            v.addProperty("companyName", str(c, "name"));
            v.addProperty("natureName", str(c, "natureName"));
            v.addProperty("industryName", str(c, "industryName"));
            v.addProperty("logo", str(c, "logo"));
        }
        return v;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l, String field) {
        l.sort((a, b) -> String.valueOf(str(b, field)).compareTo(String.valueOf(str(a, field))));
        return l;
    }

    // ---- the job seeker ----

    /** The newest open jobs of the types the seeker's résumés ask for (all open jobs without a résumé). */
    private static Reply recommended(Request req) {
        String me = req.nonEmpty("loginId");
        List<String> wanted = new ArrayList<>();
        for (JsonObject r : where(talent(req, "resumes"), r -> eq(r, "loginId", me))) {
            wanted.addAll(split(str(r, "jobTypeIds")));
        }
        List<JsonObject> found = newestFirst(where(talent(req, "jobs"), j -> open(j) && (wanted.isEmpty() || wanted.contains(str(j, "jobTypeId")))), "publishTime");
        return Reply.ok(paged(req, found, j -> jobView(req, j)));
    }

    private static Reply searchJobs(Request req) {
        String key = req.nonEmpty("searchKey");
        List<JsonObject> found = newestFirst(where(talent(req, "jobs"), j -> {
            JsonObject c = company(req, str(j, "companyId"));
            return open(j) && (key == null || contains(j, "name", key) || (c != null && contains(c, "name", key)))
                    && match(j, "monthSalary", req.nonEmpty("monthSalary")) && match(j, "educationRequire", req.nonEmpty("educationRequire"))
                    && match(j, "experienceRequire", req.nonEmpty("experienceRequire"))
                    && (c == null || (match(c, "industryId", req.nonEmpty("industryId")) && match(c, "natureId", req.nonEmpty("nature"))
                    && match(c, "scale", req.nonEmpty("scale"))))
                    && within(str(j, "publishTime"), req.nonEmpty("marker"), req.nonEmpty("ago"));
        }), "publishTime");
        return Reply.ok(paged(req, found, j -> jobView(req, j)));
    }

    private static Reply jobSuggest(Request req) {
        String key = must(req, "name");
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject j : where(talent(req, "jobs"), j -> open(j) && contains(j, "name", key))) {
            if (!seen.contains(str(j, "name")) && seen.size() < ServiceRoutes.num(req, "pageSize", 10)) {
                seen.add(str(j, "name"));
                out.add(pick(j, "name"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", out);
        return Reply.ok(data);
    }

    private static JsonObject collection(Request req, String me, String type, String id) {
        for (JsonObject c : list(talent(req, "collections"))) {
            if (eq(c, "loginId", me) && eq(c, "type", type) && eq(c, "collectId", id)) {
                return c;
            }
        }
        return null;
    }

    /** hasCollect "1" when the viewer collected it, hasResume "1" when the viewer has a résumé. */
    private static Reply jobDetail(Request req) {
        String me = req.nonEmpty("customerUserId");
        JsonObject j = need(talent(req, "jobs"), must(req, "jobId"), "职位");
        JsonObject c = company(req, str(j, "companyId"));
        JsonObject v = pick(j, "workAddress", "postRequire", "postDuty", "name");
        v.addProperty("createTime", str(j, "publishTime"));
        v.addProperty("monthSalary", text(req, "salary", str(j, "monthSalary")));
        v.addProperty("educationRequire", text(req, "edu", str(j, "educationRequire")));
        v.addProperty("experienceRequire", text(req, "exp", str(j, "experienceRequire")));
        v.addProperty("jobStyle", "1".equals(str(j, "jobStyle")) ? "兼职" : "全职");
        v.addProperty("city", cityName(req, str(j, "cityCode")));
        v.addProperty("hasCollect", collection(req, me, "job", str(j, "id")) == null ? "0" : "1");
        v.addProperty("hasResume", where(talent(req, "resumes"), r -> eq(r, "loginId", me)).isEmpty() ? "0" : "1");
        if (c != null) {
            JsonObject info = pick(c, "name", "logo");
            info.addProperty("companyId", str(c, "id"));
            v.add("info", info);
        }
        return Reply.ok(v);
    }

    private static Reply companies(Request req) {
        List<JsonObject> found = where(talent(req, "companies"), c -> match(c, "industryId", req.nonEmpty("industryId"))
                && match(c, "natureId", req.nonEmpty("natureId")) && match(c, "scale", req.nonEmpty("scale"))
                && contains(c, "name", req.nonEmpty("name")));
        return Reply.ok(paged(req, found, c -> {
            JsonObject v = pick(c, "id", "logo", "name");
            v.addProperty("jobCount", String.valueOf(where(talent(req, "jobs"), j -> open(j) && eq(j, "companyId", str(c, "id"))).size()));
            v.addProperty("collectedCount", String.valueOf(collectedCount(req, "company", str(c, "id"))));
            v.addProperty("markers", String.join(",", markerNames(req, c)));
            return v;
        }));
    }

    private static List<String> markerNames(Request req, JsonObject c) {
        List<String> out = new ArrayList<>();
        for (String id : strings(c, "markerIds")) {
            JsonObject m = byId(talent(req, "markers"), id);
            if (m != null) {
                out.add(str(m, "name"));
            }
        }
        return out;
    }

    private static Reply companySuggest(Request req) {
        String key = must(req, "name");
        List<JsonObject> found = where(talent(req, "companies"), c -> contains(c, "name", key));
        return Reply.ok(ServiceRoutes.all(found, c -> {
            JsonObject v = new JsonObject();
            v.addProperty("companyName", str(c, "name"));
            return v;
        }));
    }

    private static Reply companyPage(Request req) {
        JsonObject c = need(talent(req, "companies"), must(req, "companyId"), "企业");
        JsonObject company = pick(c, "name", "logo", "introduce", "industryName", "website", "companyAddress");
        company.addProperty("scale", ServiceRoutes.dictText(req, "companySize", str(c, "scale")));
        company.addProperty("hasCollect", collection(req, req.nonEmpty("loginId"), "company", str(c, "id")) == null ? "0" : "1");
        JsonObject data = new JsonObject();
        data.add("company", company);
        data.add("companyMarkers", texts(markerNames(req, c)));
        return Reply.ok(data);
    }

    private static Reply companyJobs(Request req) {
        String id = must(req, "companyId");
        List<JsonObject> found = newestFirst(where(talent(req, "jobs"), j -> open(j) && eq(j, "companyId", id)), "publishTime");
        return Reply.ok(paged(req, found, j -> jobView(req, j)));
    }

    /** Delivers my résumé to a job, once per job. */
    private static Reply deliver(Request req) {
        String me = must(req, "loginId");
        JsonObject j = need(talent(req, "jobs"), must(req, "jobId"), "职位");
        JsonObject r = need(talent(req, "resumes"), must(req, "resumeId"), "简历");
        if (!eq(r, "loginId", me)) {
            return Reply.fail("简历不存在");
        }
        if (!open(j)) {
            return Reply.fail("该职位已停止招聘");
        }
        for (JsonObject d : list(talent(req, "deliveries"))) {
            if (eq(d, "loginId", me) && eq(d, "jobId", str(j, "id"))) {
                return Reply.fail("您已投递过该职位");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", newId(req, "dl-"));
        d.addProperty("loginId", me);
        d.addProperty("jobId", str(j, "id"));
        d.addProperty("resumeId", str(r, "id"));
        d.addProperty("deliveryDate", ServiceRoutes.today());
        talent(req, "deliveries").add(d);
        return Reply.ok(new JsonObject());
    }

    private static Reply myDeliveries(Request req) {
        String me = must(req, "loginId");
        List<JsonObject> found = newestFirst(where(talent(req, "deliveries"), d -> eq(d, "loginId", me)
                && within(str(d, "deliveryDate"), req.nonEmpty("marker"), req.nonEmpty("ago"))), "deliveryDate");
        return Reply.ok(paged(req, found, d -> {
            JsonObject j = byId(talent(req, "jobs"), str(d, "jobId"));
            JsonObject v = pick(d, "jobId", "deliveryDate");
            if (j != null) {
                JsonObject c = company(req, str(j, "companyId"));
                v.addProperty("jobName", str(j, "name"));
                v.addProperty("jobStatus", open(j) ? "1" : "0");
                v.addProperty("companyName", c == null ? null : str(c, "name"));
            }
            return v;
        }));
    }

    private static Reply myInvitations(Request req) {
        String me = must(req, "loginId");
        List<JsonObject> found = newestFirst(where(talent(req, "invitations"), i -> {
            JsonObject r = byId(talent(req, "resumes"), str(i, "resumeId"));
            return r != null && eq(r, "loginId", me) && within(str(i, "invitationTime"), req.nonEmpty("marker"), req.nonEmpty("ago"));
        }), "invitationTime");
        return Reply.ok(paged(req, found, i -> {
            JsonObject j = byId(talent(req, "jobs"), str(i, "jobId"));
            JsonObject v = pick(i, "jobId", "invitationTime", "contactMan");
            v.addProperty("contactNum", str(i, "mobile"));
            if (j != null) {
                JsonObject c = company(req, str(j, "companyId"));
                v.addProperty("jobName", str(j, "name"));
                v.addProperty("jobStatus", open(j) ? "1" : "0");
                v.addProperty("companyName", c == null ? null : str(c, "name"));
            }
            return v;
        }));
    }

    /** type "job" or "company". */
    private static Reply collect(Request req) {
        String me = must(req, "loginId");
        String type = must(req, "type");
        String id = must(req, "collectId");
        need("job".equals(type) ? talent(req, "jobs") : talent(req, "companies"), id, "job".equals(type) ? "职位" : "企业");
        if (collection(req, me, type, id) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("id", newId(req, "col-"));
            c.addProperty("loginId", me);
            c.addProperty("type", type);
            c.addProperty("collectId", id);
            c.addProperty("time", now());
            talent(req, "collections").add(c);
        }
        return Reply.ok(null);
    }

    /** id: the collection's id, or the id of what was collected. */
    private static Reply uncollect(Request req) {
        String id = must(req, "id");
        int removed = 0;
        for (String name : new String[]{"collections", "peopleCollections"}) {
            JsonArray all = talent(req, name);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (eq(c, "id", id) || eq(c, "collectId", id) || eq(c, "resumeId", id)) {
                    all.remove(i);
                    removed++;
                }
            }
        }
        return removed == 0 ? Reply.fail("收藏不存在") : Reply.ok(null);
    }

    private static Reply myCollections(Request req) {
        String me = must(req, "loginId");
        String type = must(req, "type");
        List<JsonObject> found = newestFirst(where(talent(req, "collections"), c -> eq(c, "loginId", me) && eq(c, "type", type)), "time");
        return Reply.ok(paged(req, found, col -> {
            JsonObject v = new JsonObject();
            v.addProperty("collectId", str(col, "id"));
            JsonObject c;
            if ("job".equals(type)) {
                JsonObject j = byId(talent(req, "jobs"), str(col, "collectId"));
                if (j == null) {
                    return v;
                }
                c = company(req, str(j, "companyId"));
                v.addProperty("jobId", str(j, "id"));
                v.addProperty("jobName", str(j, "name"));
                v.addProperty("salary", text(req, "salary", str(j, "monthSalary")));
                v.addProperty("experienceRequire", text(req, "exp", str(j, "experienceRequire")));
                v.addProperty("educationRequire", text(req, "edu", str(j, "educationRequire")));
                v.addProperty("collectedNumber", String.valueOf(collectedCount(req, "job", str(j, "id"))));
                v.addProperty("cityName", cityName(req, str(j, "cityCode")));
                v.addProperty("publishTime", str(j, "publishTime"));
                v.addProperty("jobStatus", open(j) ? "1" : "0");
            } else {
                c = company(req, str(col, "collectId"));
                v.addProperty("collectedNumber", String.valueOf(collectedCount(req, "company", str(col, "collectId"))));
            }
            if (c != null) {
                v.addProperty("companyId", str(c, "id"));
                v.addProperty("companyName", str(c, "name"));
                v.addProperty("logo", str(c, "logo"));
                v.addProperty("industryName", str(c, "industryName"));
                v.addProperty("natureName", str(c, "natureName"));
                v.addProperty("scale", ServiceRoutes.dictText(req, "companySize", str(c, "scale")));
            }
            return v;
        }));
    }

    /** accountType 2 when the user manages a company, else 1. */
    private static Reply personalInfo(Request req) {
        String me = must(req, "loginId");
        JsonObject u = req.server.find("users", "parkUserId", me);
        if (u == null) {
            return Reply.fail("账户不存在");
        }
        JsonObject v = new JsonObject();
        v.addProperty("accountType", byField(talent(req, "companies"), "accId", me) == null ? 1 : 2);
        v.addProperty("name", str(u, "personName"));
        v.addProperty("loginName", str(u, "loginName"));
        JsonObject r = null;
        for (JsonObject x : where(talent(req, "resumes"), x -> eq(x, "loginId", me))) {
            r = x;
        }
        if (r != null) {
            v.addProperty("sex", str(r, "sex"));
            v.addProperty("email", str(r, "email"));
            v.addProperty("age", age(str(r, "birthDate")));
            v.addProperty("headImage", str(r, "headerImg"));
        }
        return Reply.ok(v);
    }

    // ---- résumés ----

    private static String age(String birthDate) {
        try {
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(birthDate));
            Calendar n = Calendar.getInstance();
            int years = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (n.get(Calendar.MONTH) < b.get(Calendar.MONTH)) {
                years--;
            }
            return String.valueOf(years);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    private static Reply myResumes(Request req) {
        String me = must(req, "loginId");
        return Reply.ok(ServiceRoutes.all(where(talent(req, "resumes"), r -> eq(r, "loginId", me)),
                r -> pick(r, "id", "resumeName", "updateTime")));
    }

    private static JsonArray keyValues(List<String> ids, java.util.function.Function<String, String> name) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject kv = new JsonObject();
            kv.addProperty("value", id);
            kv.addProperty("text", name.apply(id));
            a.add(kv);
        }
        return a;
    }

    private static Reply resumeDetail(Request req) {
        JsonObject r = need(talent(req, "resumes"), must(req, "resumeId"), "简历");
        JsonObject v = pick(r, "emailOpen", "mobileOpen", "headerImg", "resumeName", "name", "sex", "mobile", "email", "experience",
                "hopeMonthSalary", "selfEvaluation", "birthDate", "hopeCityCode", "jobTypeIds", "industryIds");
        v.addProperty("age", age(str(r, "birthDate")));
        JsonArray exps = new JsonArray();
        for (JsonObject e : list(r.has("experiences") ? r.getAsJsonArray("experiences") : new JsonArray())) {
            exps.add(pick(e, "beginTime", "endTime", "companyName", "jobName", "industryName", "industryId", "description"));
        }
        v.add("experienceList", exps);
        JsonArray edus = new JsonArray();
        for (JsonObject e : list(r.has("educations") ? r.getAsJsonArray("educations") : new JsonArray())) {
            edus.add(pick(e, "beginTime", "endTime", "schoolName", "professional", "education"));
        }
        v.add("educationList", edus);
        v.add("cities", keyValues(split(str(r, "hopeCityCode")), code -> cityName(req, code)));
        v.add("hopeIndustries", keyValues(split(str(r, "industryIds")), id -> industryName(req, id)));
        v.add("jobType", keyValues(split(str(r, "jobTypeIds")), id -> jobTypeName(req, id)));
        return Reply.ok(v);
    }

    /** Creates (no id) or replaces one of my résumés, with its education and experience lists. */
    private static Reply saveResume(Request req) {
        String me = must(req, "loginId");
        String id = req.nonEmpty("id");
        JsonObject r;
        if (id == null) {
            must(req, "name");
            r = new JsonObject();
            r.addProperty("id", newId(req, "cv-"));
            r.addProperty("loginId", me);
            r.addProperty("createTime", now());
            talent(req, "resumes").add(r);
        } else {
            r = need(talent(req, "resumes"), id, "简历");
            if (!eq(r, "loginId", me)) {
                return Reply.fail("简历不存在");
            }
        }
        put(r, req, "birthDate", "email", "emailOpen", "experience", "hopeCityCode", "hopeMonthSalary", "industryIds", "jobTypeIds",
                "mobile", "mobileOpen", "name", "openToAll", "resumeName", "selfEvaluation", "sex");
        if (str(r, "resumeName") == null) {
            r.addProperty("resumeName", str(r, "name") + "的简历");
        }
        if (req.body != null && req.body.isJsonObject()) {
            for (String[] f : new String[][]{{"educations", "educations"}, {"experiences", "experiences"}}) {
                JsonElement e = req.body.getAsJsonObject().get(f[0]);
                if (e != null && e.isJsonArray()) {
                    r.add(f[1], e.deepCopy());
                }
            }
        }
        r.addProperty("updateTime", now());
        return Reply.ok(null);
    }

    private static JsonObject setting(Request req, String me) {
        JsonObject s = byField(talent(req, "settings"), "loginId", me);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("loginId", me);
            s.addProperty("openAll", "0");
            s.add("hiddenFrom", new JsonArray());
            talent(req, "settings").add(s);
        }
        return s;
    }

    /** openAll "0": my résumés are open to all companies; "1": hidden from the chosen ones. */
    private static Reply openState(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("openAll", str(setting(req, must(req, "loginId")), "openAll"));
        return Reply.ok(data);
    }

    /** action "edit" sets openAll; "add" hides my résumés from more companies (comma list). */
    private static Reply saveSetting(Request req) {
        JsonObject s = setting(req, must(req, "loginId"));
        if (req.nonEmpty("openAll") != null) {
            s.addProperty("openAll", req.nonEmpty("openAll"));
        }
        if ("add".equals(req.nonEmpty("action"))) {
            List<String> hidden = strings(s, "hiddenFrom");
            for (String id : split(req.param("companyIds"))) {
                need(talent(req, "companies"), id, "企业");
                if (!hidden.contains(id)) {
                    hidden.add(id);
                }
            }
            s.add("hiddenFrom", texts(hidden));
        }
        return Reply.ok(null);
    }

    private static Reply hiddenFrom(Request req) {
        JsonObject s = setting(req, must(req, "loginId"));
        JsonArray out = new JsonArray();
        for (String id : strings(s, "hiddenFrom")) {
            JsonObject c = company(req, id);
            JsonObject v = new JsonObject();
            v.addProperty("companyAccId", id);
            v.addProperty("companyName", c == null ? id : str(c, "name"));
            out.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("data", out);
        return Reply.ok(data);
    }

    private static Reply unhide(Request req) {
        JsonObject s = setting(req, must(req, "loginId"));
        List<String> hidden = strings(s, "hiddenFrom");
        hidden.remove(must(req, "companyAccId"));
        s.add("hiddenFrom", texts(hidden));
        return Reply.ok(null);
    }

    /** Companies by name; shieldFlag "1" for those already hidden from. */
    private static Reply searchCompanyToHide(Request req) {
        JsonObject s = setting(req, must(req, "loginId"));
        List<JsonObject> found = where(talent(req, "companies"), c -> contains(c, "name", req.nonEmpty("name")));
        return Reply.ok(ServiceRoutes.all(found, c -> {
            JsonObject v = new JsonObject();
            v.addProperty("id", str(c, "id"));
            v.addProperty("companyName", str(c, "name"));
            v.addProperty("shieldFlag", strings(s, "hiddenFrom").contains(str(c, "id")) ? "1" : "0");
            return v;
        }));
    }

    // ---- the employer ----

    private static Reply myCompanyBase(Request req) {
        JsonObject c = companyOf(req, must(req, "loginId"));
        JsonObject v = pick(c, "businessAddr", "contactMan", "currency", "epresentative", "industryName", "logo", "name", "regAddr", "regCapital");
        v.addProperty("scale", ServiceRoutes.dictText(req, "companySize", str(c, "scale")));
        return Reply.ok(v);
    }

    private static Reply myCompanyIntro(Request req) {
        JsonObject c = companyOf(req, must(req, "loginId"));
        JsonObject info = pick(c, "id", "logo", "introduce");
        info.addProperty("url", str(c, "website"));
        JsonObject city = new JsonObject();
        city.addProperty("value", str(c, "cityCode"));
        city.addProperty("text", cityName(req, str(c, "cityCode")));
        info.add("city", city);
        JsonArray markers = new JsonArray();
        for (JsonObject m : list(talent(req, "markers"))) {
            JsonObject v = pick(m, "id", "name");
            v.addProperty("status", strings(c, "markerIds").contains(str(m, "id")) ? "1" : "0");
            markers.add(v);
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("markers", markers);
        return Reply.ok(data);
    }

    private static Reply saveCompanyIntro(Request req) {
        JsonObject c = companyOf(req, must(req, "loginId"));
        put(c, req, "cityCode", "introduce", "logo");
        if (req.nonEmpty("url") != null) {
            c.addProperty("website", req.nonEmpty("url"));
        }
        if (req.param("markerIds") != null) {
            c.add("markerIds", texts(split(req.param("markerIds"))));
        }
        return Reply.ok(null);
    }

    /** Posts (no id) or edits a job of my company; it goes to review, passed at once when the setting allows. */
    private static Reply saveJob(Request req) {
        String me = must(req, "loginId");
        JsonObject c = companyOf(req, me);
        String id = req.nonEmpty("id");
        JsonObject j;
        if (id == null) {
            for (String f : new String[]{"name", "jobTypeId", "cityCode", "monthSalary"}) {
                must(req, f);
            }
            j = new JsonObject();
            j.addProperty("id", newId(req, "job-"));
            j.addProperty("companyId", str(c, "id"));
            j.addProperty("loginId", me);
            j.addProperty("jobStatus", "1");
            talent(req, "jobs").add(j);
        } else {
            j = need(talent(req, "jobs"), id, "职位");
            if (!eq(j, "companyId", str(c, "id"))) {
                return Reply.fail("不能编辑其他企业的职位");
            }
        }
        put(j, req, "educationRequire", "experienceRequire", "monthSalary", "contactMan", "remark", "postDuty", "postRequire", "recruitNum",
                "workAddress", "name", "contactWay", "contactNum", "jobTypeId", "cityCode", "jobStyle");
        JsonElement auto = obj(req, "talent").get("autoApprove");
        j.addProperty("checkStatus", auto != null && auto.getAsBoolean() ? "1" : "0");
        j.addProperty("publishTime", ServiceRoutes.today());
        return Reply.ok(null);
    }

    private static Reply myJobs(Request req) {
        JsonObject c = companyOf(req, must(req, "customerUserId"));
        List<JsonObject> found = newestFirst(where(talent(req, "jobs"), j -> eq(j, "companyId", str(c, "id"))
                && !"0".equals(str(j, "dataStatus")) && match(j, "checkStatus", req.nonEmpty("checkState"))), "publishTime");
        return Reply.ok(ServiceRoutes.all(found, j -> pick(j, "id", "name", "recruitNum", "checkStatus", "publishTime")));
    }

    private static Reply myJobDetail(Request req) {
        JsonObject j = need(talent(req, "jobs"), must(req, "jobId"), "职位");
        JsonObject v = pick(j, "id", "cityCode", "contactMan", "contactNum", "contactWay", "jobTypeId", "loginId", "name", "postDuty",
                "postRequire", "recruitNum", "remark", "workAddress", "jobStyle");
        v.addProperty("cityName", cityName(req, str(j, "cityCode")));
        v.addProperty("jobTypeName", jobTypeName(req, str(j, "jobTypeId")));
        v.addProperty("educationRequireId", str(j, "educationRequire"));
        v.addProperty("educationRequire", text(req, "edu", str(j, "educationRequire")));
        v.addProperty("experienceRequireId", str(j, "experienceRequire"));
        v.addProperty("experienceRequire", text(req, "exp", str(j, "experienceRequire")));
        v.addProperty("monthSalaryId", str(j, "monthSalary"));
        v.addProperty("monthSalary", text(req, "salary", str(j, "monthSalary")));
        v.addProperty("jobStyleId", str(j, "jobStyle"));
        return Reply.ok(v);
    }

    private static Reply removeJob(Request req) {
        JsonObject c = companyOf(req, must(req, "loginId"));
        JsonObject j = need(talent(req, "jobs"), must(req, "jobId"), "职位");
        if (!eq(j, "companyId", str(c, "id"))) {
            return Reply.fail("不能删除其他企业的职位");
        }
        j.addProperty("dataStatus", "0");
        return Reply.ok(null);
    }

    /** A résumé visible to this company: open to all, or not hidden from it. */
    private static boolean visibleTo(Request req, JsonObject r, JsonObject company) {
        JsonObject s = byField(talent(req, "settings"), "loginId", str(r, "loginId"));
        return s == null || !"1".equals(str(s, "openAll")) || !strings(s, "hiddenFrom").contains(str(company, "id"));
    }

    private static JsonObject personCollection(Request req, String me, String resumeId) {
        for (JsonObject c : list(talent(req, "peopleCollections"))) {
            if (eq(c, "loginId", me) && eq(c, "resumeId", resumeId)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject personView(Request req, JsonObject r) {
        JsonObject v = pick(r, "name", "sex", "headerImg");
        v.addProperty("age", age(str(r, "birthDate")));
        v.addProperty("education", text(req, "edu", topEducation(r)));
        v.addProperty("experience", text(req, "exp", str(r, "experience")));
        return v;
    }

    private static String topEducation(JsonObject r) {
        String top = null;
        for (JsonObject e : list(r.has("educations") ? r.getAsJsonArray("educations") : new JsonArray())) {
            String code = str(e, "education");
            if (code != null && (top == null || code.compareTo(top) > 0)) {
                top = code;
            }
        }
        return top;
    }

    /** Résumés visible to my company, filtered and sorted (publishTime or collectionCount). */
    private static Reply talentPool(Request req) {
        String me = must(req, "loginId");
        JsonObject c = companyOf(req, me);
        String type = req.nonEmpty("jobTypeName");
        List<JsonObject> found = where(talent(req, "resumes"), r -> visibleTo(req, r, c)
                && match(r, "experience", req.nonEmpty("experience"))
                && (req.nonEmpty("education") == null || req.nonEmpty("education").equals(topEducation(r)))
                && (req.nonEmpty("industryIds") == null || split(str(r, "industryIds")).stream().anyMatch(split(req.param("industryIds"))::contains))
                && (type == null || split(str(r, "jobTypeIds")).stream().anyMatch(id -> String.valueOf(jobTypeName(req, id)).contains(type)))
                && within(String.valueOf(str(r, "updateTime")), "D", timeFlagDays(req.nonEmpty("timeFlag"))));
        if ("collectionCount".equals(req.nonEmpty("sort"))) {
            found.sort((a, b) -> peopleCollected(req, str(b, "id")) - peopleCollected(req, str(a, "id")));
        } else {
            newestFirst(found, "updateTime");
        }
        boolean hasOpenJob = !where(talent(req, "jobs"), j -> open(j) && eq(j, "companyId", str(c, "id"))).isEmpty();
        return Reply.ok(paged(req, found, r -> {
            JsonObject v = personView(req, r);
            v.addProperty("id", str(r, "id"));
            v.addProperty("publishTime", str(r, "updateTime"));
            v.addProperty("salary", text(req, "salary", str(r, "hopeMonthSalary")));
            v.addProperty("collectedCount", String.valueOf(peopleCollected(req, str(r, "id"))));
            v.addProperty("hasCollected", personCollection(req, me, str(r, "id")) == null ? "0" : "1");
            v.addProperty("canInvitation", hasOpenJob ? "1" : "0");
            JsonArray types = new JsonArray();
            for (String id : split(str(r, "jobTypeIds"))) {
                types.add(jobTypeName(req, id));
            }
            v.add("jobTypes", types);
            return v;
        }));
    }

    /** TimeMap codes: 0 today, 1 three days, 2 a week, 3 a month, 4 three months. */
    private static String timeFlagDays(String flag) {
        if (flag == null) {
            return null;
        }
        switch (flag) {
            case "0": return "0";
            case "1": return "3";
            case "2": return "7";
            case "3": return "30";
            case "4": return "90";
            default: return null;
        }
    }

    private static int peopleCollected(Request req, String resumeId) {
        return where(talent(req, "peopleCollections"), c -> eq(c, "resumeId", resumeId)).size();
    }

    private static Reply collectPerson(Request req) {
        String me = must(req, "loginId");
        companyOf(req, me);
        JsonObject r = need(talent(req, "resumes"), must(req, "resumeId"), "简历");
        if (personCollection(req, me, str(r, "id")) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("id", newId(req, "pcol-"));
            c.addProperty("loginId", me);
            c.addProperty("resumeId", str(r, "id"));
            c.addProperty("time", ServiceRoutes.today());
            talent(req, "peopleCollections").add(c);
        }
        return Reply.ok(null);
    }

    private static Reply collectedPeople(Request req) {
        String me = must(req, "loginId");
        List<JsonObject> found = newestFirst(where(talent(req, "peopleCollections"), c -> eq(c, "loginId", me)
                && within(str(c, "time"), req.nonEmpty("marker"), req.nonEmpty("ago"))), "time");
        return Reply.ok(paged(req, found, col -> {
            JsonObject r = byId(talent(req, "resumes"), str(col, "resumeId"));
            JsonObject v = r == null ? new JsonObject() : personView(req, r);
            v.addProperty("id", str(col, "id"));
            v.addProperty("resumeId", str(col, "resumeId"));
            if (r != null) {
                List<String> names = new ArrayList<>();
                for (String id : split(str(r, "jobTypeIds"))) {
                    names.add(jobTypeName(req, id));
                }
                v.addProperty("jobTypes", String.join(",", names));
            }
            return v;
        }));
    }

    /** Résumés delivered to my company's jobs. */
    private static Reply deliveredToMe(Request req) {
        String me = must(req, "loginId");
        JsonObject c = companyOf(req, me);
        List<JsonObject> found = newestFirst(where(talent(req, "deliveries"), d -> {
            JsonObject j = byId(talent(req, "jobs"), str(d, "jobId"));
            return j != null && eq(j, "companyId", str(c, "id")) && within(str(d, "deliveryDate"), req.nonEmpty("marker"), req.nonEmpty("ago"));
        }), "deliveryDate");
        return Reply.ok(paged(req, found, d -> {
            JsonObject r = byId(talent(req, "resumes"), str(d, "resumeId"));
            JsonObject v = r == null ? new JsonObject() : personView(req, r);
            JsonObject j = byId(talent(req, "jobs"), str(d, "jobId"));
            v.addProperty("resumeId", str(d, "resumeId"));
            v.addProperty("jobName", j == null ? null : str(j, "name"));
            v.addProperty("deliveryDate", str(d, "deliveryDate"));
            v.addProperty("hasCollect", personCollection(req, me, str(d, "resumeId")) == null ? "0" : "1");
            return v;
        }));
    }

    private static Reply preInvitation(Request req) {
        JsonObject c = companyOf(req, must(req, "loginId"));
        JsonObject v = new JsonObject();
        v.addProperty("companyName", str(c, "name"));
        v.addProperty("linkMan", str(c, "contactMan"));
        v.addProperty("mobile", str(c, "mobile"));
        JsonArray jobs = new JsonArray();
        for (JsonObject j : where(talent(req, "jobs"), j -> open(j) && eq(j, "companyId", str(c, "id")))) {
            JsonObject kv = new JsonObject();
            kv.addProperty("text", str(j, "name"));
            kv.addProperty("value", str(j, "id"));
            jobs.add(kv);
        }
        v.add("jobs", jobs);
        return Reply.ok(v);
    }

    private static Reply invite(Request req) {
        String me = must(req, "loginId");
        JsonObject c = companyOf(req, me);
        JsonObject j = need(talent(req, "jobs"), must(req, "jobId"), "职位");
        JsonObject r = need(talent(req, "resumes"), must(req, "resumeId"), "简历");
        if (!eq(j, "companyId", str(c, "id")) || !open(j)) {
            return Reply.fail("请选择本企业在招的职位");
        }
        JsonObject i = put(new JsonObject(), req, "contactMan", "mobile");
        must(req, "mobile");
        i.addProperty("id", newId(req, "inv-"));
        i.addProperty("companyLoginId", me);
        i.addProperty("jobId", str(j, "id"));
        i.addProperty("resumeId", str(r, "id"));
        i.addProperty("invitationTime", ServiceRoutes.today());
        talent(req, "invitations").add(i);
        return Reply.ok(new JsonObject());
    }
}
