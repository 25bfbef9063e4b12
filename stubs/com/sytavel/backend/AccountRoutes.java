/*
 * Stand-in for the app's backend server, which can't be had: the account paths (public key,
 * password and SMS login, register, password reset, logout, session, roles). Passwords arrive as
 * Base64(RSA(public key, upper-case MD5 of the password)), as login/RegisterActivity and
 * pagemine/activity/PwdSettingActivity send them.
 */
package com.sytavel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.TreeSet;

import javax.crypto.Cipher;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.BackendServer.strings;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "ovu-ums/whiteList/app/common/getPublicKey", AccountRoutes::publicKey);
        BackendServer.route("POST", "ovu-ums/whiteList/app/common/login", AccountRoutes::login);
        BackendServer.route("GET", "ovu-ums/whiteList/app/common/sendAuthCode", req -> sendCode(req, "auth", req.nonEmpty("mobile"), false));
        BackendServer.route("POST", "ovu-ums/whiteList/app/common/smslogin", AccountRoutes::smsLogin);
        BackendServer.route("POST", "ovu-ums/whiteList/app/common/register", AccountRoutes::register);
        BackendServer.route("POST", "ovu-ums/whiteList/user/pwd/sendCode", req -> sendCode(req, "pwd", req.nonEmpty("username"), true));
        BackendServer.route("POST", "ovu-ums/whiteList/user/pwd/forgetPassword", AccountRoutes::forgetPassword);
        BackendServer.route("GET", "ovu-ums/whiteList/app/logout", AccountRoutes::logout);
        BackendServer.route("GET", "ovu-ums/app/common/getSessionInfo", req -> Reply.ok(sessionView(req.server, req.requireUser())));
        BackendServer.route("POST", "ovu-ums/api/v1/umsusert/getRoleListForAPP", AccountRoutes::roleList);
    }

    // ---- handlers ----

    private static Reply publicKey(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("publicKey", Base64.getEncoder().encodeToString(req.server.keyPair.getPublic().getEncoded()));
        return Reply.ok(data);
    }

    private static Reply login(Request req) {
        JsonObject user = req.server.find("users", "loginName", req.nonEmpty("loginName"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String sent = decrypt(req.server, req.nonEmpty("password"));
        if (sent == null || !sent.equalsIgnoreCase(passwordMd5(user))) {
            return Reply.fail("用户名或密码错误");
        }
        return loggedIn(req, user);
    }

    private static Reply smsLogin(Request req) {
        String mobile = req.nonEmpty("loginName");
        JsonObject user = req.server.find("users", "loginName", mobile);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!takeCode(req.server, "auth", mobile, req.nonEmpty("authCode"))) {
            return Reply.fail("验证码错误或已过期");
        }
        return loggedIn(req, user);
    }

    private static Reply loggedIn(Request req, JsonObject user) {
        for (String f : new String[]{"umengToken", "deviceToken", "appCode"}) {
            if (req.nonEmpty(f) != null) {
                user.addProperty(f, req.nonEmpty(f));
            }
        }
        String token = req.server.openSession(user);
        JsonObject data = sessionView(req.server, user);
        data.addProperty("token", token);
        return Reply.ok("登录成功", data);
    }

    /** Issues a six-digit code for the mobile; the message carries it, as no SMS can be sent here. */
    private static Reply sendCode(Request req, String purpose, String mobile, boolean mustExist) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail("请输入11位有效手机号");
        }
        if (mustExist && req.server.find("users", "loginName", mobile) == null) {
            return Reply.fail("该手机号未注册");
        }
        String code = String.format("%06d", req.server.random.nextInt(1_000_000));
        long ttl = req.server.setting("codeTtlSeconds", 300) * 1000L;
        req.server.codes.put(purpose + ":" + mobile, new BackendServer.IssuedCode(code, System.currentTimeMillis() + ttl));
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("expireSeconds", ttl / 1000);
        return Reply.ok("验证码已发送至" + mobile + "（短信：" + code + "）", data);
    }

    private static Reply register(Request req) {
        String mobile = req.nonEmpty("loginName");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail("请输入11位有效手机号");
        }
        if (req.server.find("users", "loginName", mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        String md5 = decrypt(req.server, req.nonEmpty("password"));
        if (md5 == null) {
            return Reply.fail("密码解密失败");
        }
        if (!takeCode(req.server, "auth", mobile, req.nonEmpty("authCode"))) {
            return Reply.fail("验证码错误或已过期");
        }
        JsonArray users = req.server.array("users");
        String n = String.valueOf(2001 + users.size());
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u-" + n);
        user.addProperty("loginName", mobile);
        user.addProperty("passwordMd5", md5.toUpperCase());
        String name = req.nonEmpty("nickName") != null ? req.nonEmpty("nickName") : mobile;
        user.addProperty("nickName", name);
        user.addProperty("personName", name);
        user.addProperty("phone", mobile);
        user.addProperty("parkUserId", "pu-" + n);
        user.addProperty("yqtUserId", "yqt-" + n);
        user.addProperty("personId", "person-" + n);
        user.addProperty("emsUserId", "ems-" + n);
        user.addProperty("mid", "mch-" + n);
        user.addProperty("enabled", "1");
        user.add("enterprises", new JsonArray());
        user.add("parkRoles", new JsonObject());
        user.add("managedParks", new JsonArray());
        users.add(user);
        JsonObject data = new JsonObject();
        data.addProperty("userId", str(user, "userId"));
        data.addProperty("loginName", mobile);
        data.addProperty("nickName", name);
        return Reply.ok("注册成功", data);
    }

    private static Reply forgetPassword(Request req) {
        String mobile = req.nonEmpty("username");
        JsonObject user = req.server.find("users", "loginName", mobile);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        String pwd = decrypt(req.server, req.nonEmpty("password"));
        String again = decrypt(req.server, req.nonEmpty("passwordTwo"));
        if (pwd == null || again == null) {
            return Reply.fail("密码解密失败");
        }
        if (!pwd.equalsIgnoreCase(again)) {
            return Reply.fail("两次密码输入不一致");
        }
        if (!takeCode(req.server, "pwd", mobile, req.nonEmpty("verifyCode"))) {
            return Reply.fail("验证码错误或已过期");
        }
        user.remove("password");
        user.addProperty("passwordMd5", pwd.toUpperCase());
        // A new password ends every open session of the user.
        req.server.sessions.values().removeIf(s -> s.userId.equals(str(user, "userId")));
        return Reply.ok("密码修改成功", null);
    }

    private static Reply logout(Request req) {
        if (req.token != null) {
            req.server.sessions.remove(req.token);
        }
        return Reply.ok("退出成功", null);
    }

    private static Reply roleList(Request req) {
        JsonObject user = req.requireUser();
        JsonObject named = req.server.find("users", "userId", req.nonEmpty("userId"));
        if (named != null) {
            user = named;
        }
        String projectId = req.nonEmpty("projectId");
        String enterpriseId = req.nonEmpty("enterpriseId");
        // The project and enterprise the roles were asked for become the user's last ones.
        if (projectId != null && req.server.find("parks", "id", projectId) != null) {
            user.addProperty("lastProjectId", projectId);
        }
        if (enterpriseId != null && strings(user, "enterprises").contains(enterpriseId)) {
            user.addProperty("lastEnterpriseId", enterpriseId);
        }
        JsonArray roleList = new JsonArray();
        TreeSet<String> types = new TreeSet<>();
        for (String roleId : rolesOf(req.server, user, projectId)) {
            JsonObject role = req.server.find("roles", "roleId", roleId);
            if (role != null) {
                roleList.add(role.deepCopy());
                if (str(role, "userType") != null) {
                    types.add(str(role, "userType"));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("roleList", roleList);
        data.addProperty("userType", String.join(",", types));
        return Reply.ok(data);
    }

    // ---- views and helpers ----

    /** The user's role ids in a project: its own there, else the default roles. */
    static List<String> rolesOf(BackendServer s, JsonObject user, String projectId) {
        JsonElement parkRoles = user.get("parkRoles");
        if (projectId != null && parkRoles != null && parkRoles.isJsonObject() && parkRoles.getAsJsonObject().has(projectId)) {
            return strings(parkRoles.getAsJsonObject(), projectId);
        }
        return strings(s.state(), "defaultRoles");
    }

    /** The user as LoginResp and SessionInfoResp read it. */
    static JsonObject sessionView(BackendServer s, JsonObject user) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"userId", "loginName", "nickName", "personName", "phone", "avatarUrl",
                "parkUserId", "yqtUserId", "domainId", "mid", "enabled"}) {
            if (str(user, f) != null) {
                d.addProperty(f, str(user, f));
            }
        }
        if (str(user, "avatarUrl") != null) {
            d.addProperty("userIcon", str(user, "avatarUrl"));
        }
        JsonObject park = s.find("parks", "id", str(user, "lastProjectId"));
        JsonObject enterprise = strings(user, "enterprises").contains(str(user, "lastEnterpriseId"))
                ? s.find("enterprises", "enterpriseId", str(user, "lastEnterpriseId")) : null;
        if (park != null) {
            d.addProperty("parkId", str(park, "id"));
        }

        JsonObject baseUser = new JsonObject();
        JsonObject yqtInfo = new JsonObject();
        yqtInfo.addProperty("personId", str(user, "personId"));
        baseUser.add("yqtInfo", yqtInfo);
        JsonObject emsInfo = new JsonObject();
        emsInfo.addProperty("id", str(user, "emsUserId"));
        emsInfo.addProperty("personId", str(user, "personId"));
        baseUser.add("emsInfo", emsInfo);
        JsonObject webInfo = new JsonObject();
        if (park != null) {
            webInfo.addProperty("parkId", str(park, "id"));
        }
        baseUser.add("webInfo", webInfo);
        d.add("baseUser", baseUser);

        JsonArray enterprises = new JsonArray();
        for (String id : strings(user, "enterprises")) {
            JsonObject e = s.find("enterprises", "enterpriseId", id);
            if (e != null) {
                JsonObject o = new JsonObject();
                o.addProperty("enterpriseId", id);
                o.addProperty("enterpriseName", str(e, "enterpriseName"));
                o.add("syncStatus", e.get("syncStatus"));
                enterprises.add(o);
            }
        }
        d.add("enterpriseList", enterprises);

        JsonArray projects = new JsonArray();
        JsonElement parkRoles = user.get("parkRoles");
        if (parkRoles != null && parkRoles.isJsonObject()) {
            for (String id : parkRoles.getAsJsonObject().keySet()) {
                JsonObject p = s.find("parks", "id", id);
                if (p != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("projectId", id);
                    o.addProperty("projectName", str(p, "name"));
                    projects.add(o);
                }
            }
        }
        d.add("projectList", projects);

        if (park != null || enterprise != null) {
            JsonObject last = new JsonObject();
            if (enterprise != null) {
                last.addProperty("lastEnterpriseId", str(enterprise, "enterpriseId"));
                last.addProperty("lastEnterpriseName", str(enterprise, "enterpriseName"));
            }
            if (park != null) {
                last.addProperty("lastProjectId", str(park, "id"));
                last.addProperty("lastProjectName", str(park, "name"));
            }
            d.add("lastLoginInfo", last);
        }
        return d;
    }

    /** Uses up the code issued for purpose:mobile when it matches and has not run out. */
    private static boolean takeCode(BackendServer s, String purpose, String mobile, String code) {
        BackendServer.IssuedCode c = s.codes.get(purpose + ":" + mobile);
        if (c == null || code == null || !c.code.equals(code) || c.expiresAt < System.currentTimeMillis()) {
            return false;
        }
        s.codes.remove(purpose + ":" + mobile);
        return true;
    }

    /** The stored password as the app sends it before encryption: upper-case MD5 hex. */
    static String passwordMd5(JsonObject user) {
        if (str(user, "passwordMd5") != null) {
            return str(user, "passwordMd5");
        }
        String plain = str(user, "password");
        return plain == null ? null : md5(plain);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Base64(RSA ciphertext) to text with the server's private key, or null. PKCS#1 padding first;
     * a ciphertext made with no padding (Android's plain "RSA") gives the text after leading zeros.
     */
    static String decrypt(BackendServer s, String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] enc;
        try {
            enc = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, s.keyPair.getPrivate());
            return new String(c.doFinal(enc), StandardCharsets.UTF_8);
        } catch (Exception padded) {
            try {
                Cipher c = Cipher.getInstance("RSA/ECB/NoPadding");
                c.init(Cipher.DECRYPT_MODE, s.keyPair.getPrivate());
                byte[] raw = c.doFinal(enc);
                int i = 0;
                while (i < raw.length && raw[i] == 0) {
                    i++;
                }
                return new String(Arrays.copyOfRange(raw, i, raw.length), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
