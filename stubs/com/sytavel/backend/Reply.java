/*
 * Stand-in for the app's backend server, which can't be had: what a handler of BackendServer
 * answers. ok/fail give the envelope that http/Result and MyCallback read
 * ({"code":0,"msg":…,"message":…,"success":true,"data":…}); json gives any other body as is.
 */
package com.sytavel.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Reply {

    /** MyCallback: 0 is success, 5 an expired login; any other code is a failure shown to the user. */
    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = 1;
    public static final int CODE_TOKEN_EXPIRED = 5;

    final int status;
    final JsonElement body;
    /** A file's bytes and their content type, sent in place of a JSON body (see file). */
    byte[] bytes;
    String contentType;

    private Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    /** A file's bytes as they are, with HTTP 200 (a download, an uploaded picture). */
    public static Reply file(String contentType, byte[] bytes) {
        Reply r = new Reply(200, null);
        r.contentType = contentType;
        r.bytes = bytes;
        return r;
    }

    /** Success; data may be null (left out), a JsonElement, or any object Gson can write. */
    public static Reply ok(Object data) {
        return ok("操作成功", data);
    }

    public static Reply ok(String msg, Object data) {
        JsonObject o = envelope(CODE_OK, msg, true);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : BackendServer.GSON.toJsonTree(data));
        }
        return new Reply(200, o);
    }

    public static Reply fail(String msg) {
        return fail(CODE_FAIL, msg);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(200, envelope(code, msg, false));
    }

    public static Reply tokenExpired() {
        return fail(CODE_TOKEN_EXPIRED, "登录已过期，请重新登录");
    }

    /** Any body as is, with HTTP 200. */
    public static Reply json(JsonElement body) {
        return new Reply(200, body);
    }

    /** An HTTP error status (401/403 end the login in MyCallback). */
    public static Reply status(int status, String msg) {
        return new Reply(status, envelope(status, msg, false));
    }

    /** An HTTP status with this body as is. */
    public static Reply status(int status, JsonElement body) {
        return new Reply(status, body);
    }

    private static JsonObject envelope(int code, String msg, boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("success", success);
        return o;
    }

    /** Thrown by a handler (e.g. Request.requireUser) to end the request with this reply. */
    public static class Thrown extends RuntimeException {
        final Reply reply;

        public Thrown(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }
}
