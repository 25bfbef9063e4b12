/*
 * Stand-in for the media sub-app's own server (its "apihost"), which can't be had: the files
 * its content names on that server. cmedia/photo/* are a gallery's pictures and the top bar's logos (a
 * plain placeholder PNG made here), cmedia/page/* and cmedia/content/* the pages of web items and articles, and
 * cmedia/weather/{city}.html a city's weather page. Each is made from the "cmedia" section of the data
 * file (the content or city that names it); a path that nothing names answers 404.
 */
package com.sytavel.backend;

import static com.sytavel.backend.BackendServer.str;
import static com.sytavel.backend.CMediaRoutes.list;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class CMediaPageRoutes {

    private CMediaPageRoutes() {
    }

    static void install() {
        BackendServer.route("GET", "cmedia/photo/*", CMediaPageRoutes::photo);
        BackendServer.route("GET", "cmedia/page/*", CMediaPageRoutes::page);
        BackendServer.route("GET", "cmedia/content/*", CMediaPageRoutes::page);
        BackendServer.route("GET", "cmedia/weather/*", CMediaPageRoutes::weather);
    }

    /** The content whose field (url, image) names this path, or null. */
    private static JsonObject naming(Request req, String field) {
        for (JsonElement e : list(req, "contents")) {
            String value = str(e.getAsJsonObject(), field);
            if (value != null && value.matches("(?s).*" + java.util.regex.Pattern.quote(req.path) + "([\"?#].*)?")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A picture that a content's "image", a top bar's "logo" or the market's customer service (its QQ and WeChat
     * pictures) names: a plain grey PNG, 320 x 240.
     */
    private static Reply photo(Request req) throws IOException {
        String path = "/" + req.path.replaceFirst("^/+", "");
        boolean named = naming(req, "image") != null || names(CMediaRoutes.section(req).get("configuration"), path, "logo")
                || names(ServiceRoutes.obj(req, "market").get("customerService"), path, "qqUrl", "wechatUrl");
        return !named ? Reply.status(404, "no such picture: " + req.path) : Reply.file("image/png", png(320, 240));
    }

    /** Whether one of these fields, anywhere in this part of the state, names this path (from its first "/"). */
    private static boolean names(JsonElement part, String path, String... fields) {
        if (part.isJsonArray()) {
            for (JsonElement e : part.getAsJsonArray()) {
                if (names(e, path, fields)) {
                    return true;
                }
            }
        } else if (part.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> f : part.getAsJsonObject().entrySet()) {
                String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : null;
                if (java.util.Arrays.asList(fields).contains(f.getKey()) && v != null && ("/" + v).endsWith(path) || names(f.getValue(), path, fields)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The page a content's "url" names: its title, summary and text. */
    private static Reply page(Request req) {
        JsonObject c = naming(req, "url");
        if (c == null) {
            return Reply.status(404, "no such page: " + req.path);
        }
        String body = "<p>" + html(str(c, "summary")) + "</p>" + (str(c, "content") == null ? "" : str(c, "content"));
        return html(str(c, "title"), body);
    }

    /** cmedia/weather/{city id}.html: the city's weather as the section holds it. */
    private static Reply weather(Request req) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        for (JsonElement e : list(req, "weather")) {
            JsonObject city = e.getAsJsonObject();
            if (name.equals(str(city, "id") + ".html")) {
                return html(str(city, "city") + "天气", "<p>" + html(str(city, "weather")) + " " + html(str(city, "temperature")) + "℃</p>");
            }
        }
        return Reply.status(404, "no such city: " + req.path);
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h1>"
                + html(title) + "</h1>" + body + "</body></html>";
        return Reply.file("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A PNG of one grey, width x height, 8-bit RGB. */
    static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            rows.write(0); // filter: none
            for (int x = 0; x < width * 3; x++) {
                rows.write(0xC8);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(packed)) {
            z.write(rows.toByteArray());
        }
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
