/*
 * Stand-in for the app's backend server (the gateway RequestService talks to), which can't be had.
 * A small HTTP server on 127.0.0.1, JDK only (com.sun.net.httpserver). Its state lives in memory,
 * seeded from the plain data file stubs/backend-data.json; every answer is computed from that state
 * and from what the request sent.
 *
 * Start it in-process with BackendServer.start() (idempotent; stop() ends it), or alone with main.
 * Add a path with route("POST", "ovu-ums/whiteList/app/common/login", req -> Reply.ok(...)).
 */
package com.sytavel.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** HttpUrl.LOCAL_PORT: the port of HttpUrl's default server address http://127.0.0.1:18080/. */
    public static final int DEFAULT_PORT = 18080;
    /** The seed data file, found from the working folder upward; -Dbackend.data overrides it. */
    public static final String DATA_FILE = "stubs/backend-data.json";

    /** What a path answers: a Reply made from the request and the server's state. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static BackendServer running;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final int port;
    /** The whole state, as read from the data file and changed by requests. Guarded by this. */
    private final JsonObject state;
    /** token -> session (userId, expiresAt). Guarded by this. */
    final Map<String, Session> sessions = new LinkedHashMap<>();
    /** purpose:mobile -> code issued by sendAuthCode / sendCode. Guarded by this. */
    final Map<String, IssuedCode> codes = new LinkedHashMap<>();
    final KeyPair keyPair;
    final SecureRandom random = new SecureRandom();
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    static final class Session {
        final String userId;
        long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    static final class IssuedCode {
        final String code;
        final long expiresAt;

        IssuedCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** Adds (or replaces) the handler of one path. method is GET, POST, ... or "*" for any. */
    public static void route(String method, String path, Handler handler) {
        ROUTES.put(key(method, path), handler);
    }

    /** Starts the server once per class loader and returns it; later calls return the same one. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                installRoutes();
                running = new BackendServer(configuredPort(), loadData());
            } catch (IOException | NoSuchAlgorithmException e) {
                throw new IllegalStateException("backend stand-in could not start: " + e, e);
            }
        }
        return running;
    }

    /** Puts the state back to the seed data, as at start: sessions, issued codes and changes are gone. */
    public synchronized void reseed() {
        try {
            JsonObject seed = loadData();
            for (String name : new ArrayList<>(state.keySet())) {
                state.remove(name);
            }
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                state.add(e.getKey(), e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not reseed: " + e, e);
        }
        sessions.clear();
        codes.clear();
    }

    /** The running server, or null. */
    public static synchronized BackendServer get() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start();
        System.out.println("backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** Each route set adds its paths here; later parts add one line for theirs. */
    private static void installRoutes() {
        StartRoutes.install();
        AccountRoutes.install();
        ServiceRoutes.install();
        MineRoutes.install();
        ChatRoutes.install();
        HomeRoutes.install();
        UmsRoutes.install();
        CMediaRoutes.install();
    }

    private BackendServer(int port, JsonObject data) throws IOException, NoSuchAlgorithmException {
        this.state = data;
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024, random);
        this.keyPair = gen.generateKeyPair();
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        // The dispatcher thread takes the daemon flag of the thread that starts it, so a run that
        // never calls stop() still ends.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        return port;
    }

    /** The port of HttpUrl's setting: that of -Dsytavel.server when given, else DEFAULT_PORT. */
    private static int configuredPort() {
        String server = System.getProperty("sytavel.server");
        int p = server == null ? -1 : URI.create(server).getPort();
        return p > 0 ? p : DEFAULT_PORT;
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The live state (the data file's tree). Lock on the server while reading or changing it. */
    public JsonObject state() {
        return state;
    }

    /** The last code sent to this mobile for purpose "auth" (sendAuthCode) or "pwd" (sendCode). */
    public synchronized String issuedCode(String purpose, String mobile) {
        IssuedCode c = codes.get(purpose + ":" + mobile);
        return c == null ? null : c.code;
    }

    /** Ends the session of this token now, as if its time had run out. */
    public synchronized void expire(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expiresAt = 0;
        }
    }

    // ---- state helpers shared by the route sets ----

    JsonArray array(String name) {
        JsonElement e = state.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            state.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    JsonObject object(String name) {
        JsonElement e = state.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            state.add(name, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** The first object in the named array whose field equals value, or null. */
    JsonObject find(String arrayName, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : array(arrayName)) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    long setting(String name, long def) {
        JsonElement e = object("settings").get(name);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    /** The user the request's token names while its session lasts, else null. */
    JsonObject userOf(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return find("users", "userId", s.userId);
    }

    /** Opens a session for the user and returns its token. */
    String openSession(JsonObject user) {
        String token = newToken();
        long ttl = setting("tokenTtlMinutes", 1440) * 60_000L;
        sessions.put(token, new Session(str(user, "userId"), System.currentTimeMillis() + ttl));
        return token;
    }

    /** 96 random hex digits. */
    String newToken() {
        byte[] b = new byte[48];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- HTTP ----

    private static String key(String method, String path) {
        return method.toUpperCase() + " " + trim(path);
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private Handler lookup(String method, String path) {
        Handler h = ROUTES.get(key(method, path));
        h = h != null ? h : ROUTES.get(key("*", path));
        // a route ending in "/*" answers the paths below it (api/content/list/* for api/content/list/{id})
        for (String p = trim(path); h == null && p.lastIndexOf('/') > 0; p = p.substring(0, p.lastIndexOf('/'))) {
            h = ROUTES.get(key(method, p.substring(0, p.lastIndexOf('/')) + "/*"));
        }
        return h;
    }

    /** How many requests are being answered now. */
    public int inFlight() {
        return inFlight.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            Reply reply;
            Handler h = lookup(ex.getRequestMethod(), ex.getRequestURI().getPath());
            if (h == null) {
                System.err.println("backend stand-in: no route for " + ex.getRequestMethod() + " " + ex.getRequestURI());
                reply = Reply.status(404, "no route: " + ex.getRequestURI().getPath());
            } else {
                Request req = Request.read(this, ex);
                synchronized (this) {
                    req.user = userOf(req.token);
                    try {
                        reply = h.handle(req);
                    } catch (Reply.Thrown t) {
                        reply = t.reply;
                    }
                }
            }
            send(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, Reply.status(500, String.valueOf(e)));
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] body = reply.bytes != null ? reply.bytes : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.bytes != null ? reply.contentType : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static JsonObject loadData() throws IOException {
        File f = null;
        String prop = System.getProperty("backend.data");
        if (prop != null) {
            f = new File(prop);
        } else {
            for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
                File c = new File(d, DATA_FILE);
                if (c.isFile()) {
                    f = c;
                    break;
                }
            }
        }
        if (f == null || !f.isFile()) {
            throw new IOException("data file " + DATA_FILE + " not found from " + System.getProperty("user.dir"));
        }
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
