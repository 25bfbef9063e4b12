/*
 * Stand-in for the app's backend server, which can't be had: one request as a handler of
 * BackendServer sees it. Query, form and top-level JSON fields are merged into params; the token
 * comes from the cookie "token=…", the "token" header or the "token" parameter.
 */
package com.sytavel.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {

    public final BackendServer server;
    public final String method;
    public final String path;
    /** Query, form and top-level JSON fields, by name. */
    public final Map<String, String> params;
    /** The JSON body, or null when the body is not JSON. */
    public final JsonElement body;
    /** The first token sent whose session is still open, else the first token sent, else null. */
    public final String token;
    /** The token's user while its session lasts, else null. */
    JsonObject user;

    private Request(BackendServer server, String method, String path, Map<String, String> params, JsonElement body, String token) {
        this.server = server;
        this.params = params;
        this.method = method;
        this.path = path;
        this.body = body;
        this.token = token;
    }

    static Request read(BackendServer server, HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        BackendServer.parseForm(ex.getRequestURI().getRawQuery(), params);
        String text = new String(BackendServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonElement json = null;
        String t = text.trim();
        if (type.contains("json") || t.startsWith("{") || t.startsWith("[")) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (json == null) {
            BackendServer.parseForm(text, params);
        }

        List<String> tokens = new ArrayList<>();
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("token=") && p.length() > "token=".length()) {
                        tokens.add(p.substring("token=".length()));
                    }
                }
            }
        }
        String h = ex.getRequestHeaders().getFirst("token");
        if (h != null && !h.isEmpty()) {
            tokens.add(h);
        }
        if (params.get("token") != null && !params.get("token").isEmpty()) {
            tokens.add(params.get("token"));
        }
        String token = tokens.isEmpty() ? null : tokens.get(0);
        synchronized (server) {
            for (String c : tokens) {
                if (server.userOf(c) != null) {
                    token = c;
                    break;
                }
            }
        }
        return new Request(server, ex.getRequestMethod(), ex.getRequestURI().getPath(), params, json, token);
    }

    /** The named parameter, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The named parameter, or null when absent or empty. */
    public String nonEmpty(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    /** The token's user, or null when no open session came with the request. */
    public JsonObject user() {
        return user;
    }

    /** The token's user; without an open session the request ends with the token-expired reply. */
    public JsonObject requireUser() {
        if (user == null) {
            throw new Reply.Thrown(Reply.tokenExpired());
        }
        return user;
    }
}
