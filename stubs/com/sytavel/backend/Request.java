/*
 * Stand-in for the app's backend server, which can't be had: one request as a handler of
 * BackendServer sees it. Query, form and top-level JSON fields are merged into params; the token
 * comes from the cookie "token=…", the "token" header or the "token" parameter. A multipart body
 * gives its text parts to params and keeps every part in parts.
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
    /** The parts of a multipart body (files and text fields), in order; empty for other bodies. */
    public final List<Part> parts;
    /** The first token sent whose session is still open, else the first token sent, else null. */
    public final String token;
    /** The token's user while its session lasts, else null. */
    JsonObject user;

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        /** The file name the part was sent with, or null for a text field. */
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private Request(BackendServer server, String method, String path, Map<String, String> params, JsonElement body,
                    String token, List<Part> parts) {
        this.server = server;
        this.parts = parts;
        this.params = params;
        this.method = method;
        this.path = path;
        this.body = body;
        this.token = token;
    }

    static Request read(BackendServer server, HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        BackendServer.parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] raw = BackendServer.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        List<Part> parts = new ArrayList<>();
        boolean multipart = type.toLowerCase().startsWith("multipart/");
        if (multipart) {
            readParts(raw, type, parts);
            for (Part p : parts) {
                if (p.filename == null && p.name != null) {
                    params.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                }
            }
        }
        String text = multipart ? "" : new String(raw, StandardCharsets.UTF_8);
        JsonElement json = null;
        String t = text.trim();
        if (!multipart && (type.contains("json") || t.startsWith("{") || t.startsWith("["))) {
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
        } else if (json == null && !multipart) {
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
        return new Request(server, ex.getRequestMethod(), ex.getRequestURI().getPath(), params, json, token, parts);
    }

    /** Splits a multipart body at its boundary; each part's headers give its name and file name. */
    private static void readParts(byte[] raw, String type, List<Part> into) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int next = indexOf(raw, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                int bodyEnd = next - 2; // the CRLF before the next delimiter
                byte[] body = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, bodyEnd));
                into.add(new Part(headerParam(head, "name"), headerParam(head, "filename"), body));
            }
            pos = next;
        }
    }

    /** The value of name="…" in a part's Content-Disposition header, or null. */
    private static String headerParam(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] x, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) {
                if (a[i + j] != x[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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
