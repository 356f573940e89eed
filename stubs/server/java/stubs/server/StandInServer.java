package stubs.server;

/*
 * Stand-in for the app's server, which can't be had here: the API host
 * https://backend.example/api/v2/... (the 87 addresses of com.galnotra.redcard.http.APIService), the
 * older addresses of util/Constant that the app sends to (bills, timed push), and the file host
 * https://api.example/schcommonweb/weedfs/... (upload and rdownload). One small HTTP server on
 * 127.0.0.1 does the real work of those calls on state kept in memory, seeded from seed.json
 * next to this file. Every host the app names is sent here by the app's address
 * setting (-Dredcard.server=<baseUrl()>), with the same path. It also stands for the part of the
 * IM service that reaches the app: messages from the server, the red card (RedCardDevice) and
 * "系统通知" wait in Store.im until the app's IM client takes them (POST /im/poll {user, password}), and so
 * do the messages that an app's IM client sends (POST /im/send {user, password, to, type, content}).
 *
 * Wire format (jobs.md section 4): every call is a POST; the caller's token comes in the
 * ?token= query parameter; the body is {"data": Base64(AES/ECB/PKCS5Padding("redcard-request!", json))}
 * or, from debug builds, the plain JSON; paths with "//" after api/v2 are the same as with "/".
 * Every reply is HTTP 200 with the envelope {code, subCode, succeed, msg, message, data,
 * additionalProperties}: code "0" and succeed true on success, data never null; on failure
 * succeed false, a numeric code ("-1" for a missing or expired token) and the msg the app shows.
 *
 * Use: StandInServer s = StandInServer.start(0); s.baseUrl(); s.lastCode(phone); s.stop();
 * (also expireSessions, pushSchedule, addNotice, cardSays, imWaiting, publishVersion, wrap), or from a shell: stubs/server/run.sh [port]
 * = java -cp <classes>:gson.jar stubs.server.StandInServer [port]   (default port 8099).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {

    /** One call's work: returns the envelope's data (never null) and may set call.extra. */
    interface Route {
        JsonElement run(Call c) throws Exception;
    }

    static final String API = "/api/v2/";
    static final String UPLOAD = "/schcommonweb/weedfs/upload";
    static final String DOWNLOAD = "/schcommonweb/weedfs/rdownload/";
    static final String MESSAGE_OPERATE = "/api/v2/wisdomschool/phone/message/operate";
    /** The IM service's part: the app's IM client fetches the messages waiting for its user here. */
    static final String IM_POLL = "/im/poll";
    /** ... and hands a message that it sends to the IM service. */
    static final String IM_SEND = "/im/send";
    private static final byte[] KEY = "redcard-request!".getBytes(StandardCharsets.US_ASCII);

    final Store store;
    /** Calls anyone may make (login, status, SMS, update check). */
    final Map<String, Route> open = new HashMap<>();
    /** Calls that need a valid ?token=. */
    final Map<String, Route> auth = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final boolean log;

    private StandInServer(int port, boolean log) throws Exception {
        this.store = new Store(Store.loadSeed());
        this.log = log;
        AccountRoutes.register(this);
        ChildRoutes.register(this);
        RadioRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // the dispatcher thread takes its daemon flag from the thread that starts it: a daemon,
        // so that a test JVM can end even when a server is left running
        Thread starter = new Thread(http::start, "stand-in-server-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** Starts a fresh server (fresh seed state) on 127.0.0.1:port; 0 picks a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port, Boolean.getBoolean("standin.log"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:<port>", the value for -Dredcard.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to phone by sendVerCode and not yet used, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            String[] c = store.smsCodes.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** Ends every session of phone: its tokens are answered with code "-1" from now on. */
    public void expireSessions(String phone) {
        synchronized (store) {
            JsonObject u = store.userByPhone(phone);
            if (u == null) return;
            store.tokens.values().removeIf(id -> id == J.l(u, "id", -1));
        }
    }

    /** The timed push kept for the child's album as "time week", or null. */
    public String pushSchedule(String cid, String albumId) {
        synchronized (store) {
            for (JsonObject t : store.pushTasks)
                if (J.s(t, "cid").equals(cid) && J.s(t, "abumId").equals(albumId)) return J.s(t, "time") + " " + J.s(t, "week");
            return null;
        }
    }

    /** A school posts a campus notice now (what the school's own system would do); returns its id. */
    public String addNotice(String schoolCode, int type, String typeName, String content) {
        synchronized (store) {
            String id = store.newId("N");
            store.notices.add(J.obj("id", id, "org", schoolCode, "type", type, "time", System.currentTimeMillis(),
                    "sender", 0, "senderName", J.s(store.school(schoolCode), "name"), "group", "", "likeBase", 0,
                    "text", J.obj("typeName", typeName, "content", content)));
            return id;
        }
    }

    /** The child speaks into the red card of child serialNumber: a chat message by IM to each of its parents. */
    public void cardSays(String serialNumber, String text) {
        synchronized (store) {
            for (JsonObject p : J.list(J.a(store.child(serialNumber), "parents"))) {
                store.im(serialNumber, J.s(store.user(J.l(p, "userId", -1)), "code"), "TXT", text, null);
            }
        }
    }

    /** The IM messages waiting for `to` (a user's code or a card's serial number), each as "from: content". */
    public List<String> imWaiting(String to) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (JsonObject m : store.im.getOrDefault(to, new ArrayList<>())) out.add(J.s(m, "from") + ": " + J.s(m, "content"));
            return out;
        }
    }

    /** The maker publishes a new APK: checkUpdate answers with this version from now on. */
    public void publishVersion(int versionCode, String versionName) {
        synchronized (store) {
            JsonObject app = J.o(store.seed, "app");
            app.addProperty("versionCode", versionCode);
            app.addProperty("versionName", versionName);
        }
    }

    /** The wrapped body the app sends: {"data": Base64(AES(json))}. */
    public static String wrap(String json) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            String data = java.util.Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
            return J.obj("data", data).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        System.setProperty("standin.log", "true");
        StandInServer s = start(port);
        System.out.println("Stand-in server for backend.example / api.example on " + s.baseUrl()
                + " (run the app with -Dredcard.server=" + s.baseUrl() + ")");
        try {
            Thread.currentThread().join(); // serve until the process is stopped
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String token = query(ex.getRequestURI().getRawQuery(), "token");
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith(DOWNLOAD)) {
                serveFile(ex, path.substring(DOWNLOAD.length()));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null || host.isEmpty() ? baseUrl() : "http://" + host;
            JsonObject reply;
            synchronized (store) {
                reply = call(path, token, raw, ex.getRequestHeaders().getFirst("Content-Type"), base);
            }
            if (log && !path.equals(IM_POLL)) System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " -> " + J.s(reply, "code")
                    + ("0".equals(J.s(reply, "code")) ? "" : " " + J.s(reply, "msg")));
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            System.err.println("[stand-in] " + t);
            send(ex, 200, "application/json; charset=utf-8", envelope("500", "服务器内部错误", null, null).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject call(String path, String token, byte[] raw, String contentType, String base) {
        String key = path.startsWith(MESSAGE_OPERATE + "/") ? MESSAGE_OPERATE : path;
        Route r = open.get(key);
        boolean needsUser = r == null;
        if (r == null) r = auth.get(key);
        if (r == null && !path.equals(UPLOAD)) return envelope("404", "接口不存在: " + path, null, null);
        try {
            Call c = new Call(store, path.equals(UPLOAD) ? new JsonObject() : body(raw), token, base, path);
            if (needsUser) {
                Long id = token == null ? null : store.tokens.get(token);
                c.user = id == null ? null : store.user(id);
                if (c.user == null) throw new Call.ApiError("-1", "登录信息过期，重新登录");
            }
            JsonElement data = path.equals(UPLOAD) ? FileHost.upload(store, raw, contentType) : r.run(c);
            return envelope("0", "操作成功", data == null ? new JsonObject() : data, c.extra);
        } catch (Call.ApiError e) {
            return envelope(e.code, e.getMessage(), null, null);
        } catch (JsonParseException | IllegalStateException | IllegalArgumentException | ClassCastException | UnsupportedOperationException e) {
            return envelope("1", "请求格式错误", null, null);
        } catch (Exception e) {
            System.err.println("[stand-in] " + path + ": " + e);
            return envelope("500", "服务器内部错误", null, null);
        }
    }

    static JsonObject envelope(String code, String msg, JsonElement data, JsonElement extra) {
        boolean ok = "0".equals(code);
        JsonObject o = J.obj("code", code, "subCode", code, "succeed", ok, "msg", msg, "message", msg);
        if (ok) o.add("data", data);
        if (extra != null) o.add("additionalProperties", extra);
        return o;
    }

    /** The request body as JSON: unwrapped from {"data": base64(AES(json))} when it is wrapped. */
    static JsonObject body(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        if (e.isJsonNull()) return new JsonObject();
        JsonObject o = e.getAsJsonObject();
        JsonElement d = o.get("data");
        if (o.size() == 1 && d != null && d.isJsonPrimitive() && d.getAsJsonPrimitive().isString()) {
            String plain;
            try {
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
                plain = new String(c.doFinal(java.util.Base64.getDecoder().decode(d.getAsString())), StandardCharsets.UTF_8).trim();
            } catch (Exception notWrapped) {
                return o;
            }
            if (plain.isEmpty()) return new JsonObject();
            JsonElement inner = JsonParser.parseString(plain);
            return inner.isJsonObject() ? inner.getAsJsonObject() : new JsonObject();
        }
        return o;
    }

    private void serveFile(HttpExchange ex, String id) throws IOException {
        Store.StoredFile f;
        synchronized (store) {
            f = FileHost.get(store, URLDecoder.decode(id, "UTF-8"));
        }
        if (f == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + id).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Type", f.type);
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, f.type, f.bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) return null;
        String found = null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (!k.equals(name)) continue;
            try {
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!v.isEmpty()) found = v;
            } catch (IOException e) {
                return null;
            }
        }
        return found;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- registration helpers for the route classes -----------------------------------------

    void open(String path, Route r) {
        open.put(API + path, r);
    }

    void auth(String path, Route r) {
        auth.put(API + path, r);
    }
}
