package stubs.server;

/*
 * Part of the stand-in for the app's server (backend.example / api.example), see StandInServer.
 * The server's state, kept in memory: seeded once from seed.json, then changed only by the
 * calls. Every access happens under the StandInServer's lock.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    final JsonObject seed;
    final List<JsonObject> users, cards, children, messages, radios, anchors, albums, programs,
            comments, specials, banners, activities, notices, cities, schools, grades, orders;

    /** "userId|anchorId", "userId|albumId", "userId|commentId", "userId|noticeId". */
    final Set<String> follows = new HashSet<>(), collections = new HashSet<>(), purchases = new HashSet<>(),
            commentLikes = new HashSet<>(), noticeLikes = new HashSet<>();
    /** Programmes sent to red cards: {card, cid, programId, state "1" pushing / "2" pushed, time}. */
    final List<JsonObject> pushes = new ArrayList<>();
    /** Timed pushes of albums, one per child and album: {id, cid, abumId, time, week, status, pushCount}. */
    final List<JsonObject> pushTasks = new ArrayList<>();
    /** Programmes each user played, newest first. */
    final Map<Long, LinkedList<String>> history = new HashMap<>();
    /** phone -> {code, time} of the last SMS code sent. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** Per user: the time of the newest campus notice when the feed was first loaded (its paging anchor). */
    final Map<Long, Long> feedAnchor = new HashMap<>();
    /** IM messages not yet taken by their addressee's app (key: IM user, a user's code), oldest first. */
    final Map<String, List<JsonObject>> im = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long nextId = 5000;

    static final class StoredFile {
        final String name, type;
        final byte[] bytes;

        StoredFile(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    Store(JsonObject seed) {
        this.seed = seed;
        long now = System.currentTimeMillis();
        users = J.list(J.a(seed, "users"));
        cards = J.list(J.a(seed, "cards"));
        children = J.list(J.a(seed, "children"));
        messages = J.list(J.a(seed, "messages"));
        radios = J.list(J.a(seed, "radios"));
        anchors = J.list(J.a(seed, "anchors"));
        albums = J.list(J.a(seed, "albums"));
        programs = J.list(J.a(seed, "programs"));
        comments = J.list(J.a(seed, "comments"));
        specials = J.list(J.a(seed, "specials"));
        banners = J.list(J.a(seed, "banners"));
        activities = J.list(J.a(seed, "activities"));
        notices = J.list(J.a(seed, "notices"));
        cities = J.list(J.a(seed, "cities"));
        schools = J.list(J.a(seed, "schools"));
        grades = J.list(J.a(seed, "grades"));
        orders = J.list(J.a(seed, "orders"));
        // seed times are given relative to the start, so the data always looks recent
        for (List<JsonObject> l : java.util.Arrays.asList(cards, messages, comments, activities, notices, orders)) {
            for (JsonObject o : l) {
                o.addProperty("time", now - J.l(o, "minutesAgo", 0) * 60000L);
                o.remove("minutesAgo");
            }
        }
        for (JsonObject u : users) {
            u.addProperty("code", "u" + J.s(u, "mobile"));
            if (!u.has("createTime")) u.addProperty("createTime", now - 30L * 24 * 3600 * 1000);
        }
        for (JsonObject f : J.list(J.a(seed, "follows"))) follows.add(J.s(f, "userId") + "|" + J.s(f, "anchorId"));
        for (JsonObject c : children) {
            for (JsonObject ct : J.list(J.a(c, "contacts"))) {
                ct.addProperty("id", newId("CT"));
                ct.addProperty("time", now - 7L * 24 * 3600 * 1000);
            }
        }
        for (JsonObject p : programs) {
            int secs = J.i(p, "timeLength", 0) / 1000;
            if (!p.has("fileSize")) p.addProperty("fileSize", FileHost.wavSize(secs));
            p.addProperty("timeLengthStr", String.format("%02d:%02d", secs / 60, secs % 60));
            p.addProperty("createTime", now - 7L * 24 * 3600 * 1000);
            p.addProperty("pushTimes", 0);
        }
    }

    static JsonObject loadSeed() throws Exception {
        String prop = System.getProperty("standin.seed", "");
        if (!prop.isEmpty()) return parse(Files.readAllBytes(new File(prop).toPath()));
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in != null) {
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        // not copied onto the class path (test source roots carry no resources): look on disk
        String[] rel = {"stubs/server/java/stubs/server/seed.json", "java/stubs/server/seed.json", "stubs/server/seed.json", "seed.json"};
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            for (String r : rel) {
                File f = new File(dir, r);
                if (f.isFile()) return parse(Files.readAllBytes(f.toPath()));
            }
        }
        throw new IllegalStateException("seed.json not found (set -Dstandin.seed=<path>)");
    }

    private static JsonObject parse(byte[] bytes) {
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Sends an IM message, as the IM service carries it, to the app of the IM user `to`: type "TXT"
     * (content = the text) or "CMD" (content = the action); attributes may be null.
     */
    void im(String from, String to, String type, String content, JsonObject attributes) {
        im.computeIfAbsent(to, k -> new ArrayList<>()).add(J.obj("msgId", newId("IM"), "from", from, "to", to, "type", type,
                "content", content, "time", System.currentTimeMillis(), "attributes", attributes == null ? new JsonObject() : attributes));
    }

    /** Adds a system message; the user's app hears of it by IM from "系统通知". */
    void message(JsonObject m) {
        messages.add(m);
        JsonObject u = user(J.l(m, "to", -1));
        if (u != null) im("系统通知", J.s(u, "code"), "TXT", J.s(m, "content"), null);
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String newToken(long userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), userId);
        return sb.toString();
    }

    // ---- look-ups -------------------------------------------------------------------------

    static JsonObject find(List<JsonObject> l, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : l) if (value.equals(J.s(o, key))) return o;
        return null;
    }

    JsonObject user(long id) {
        return find(users, "id", String.valueOf(id));
    }

    JsonObject userByPhone(String phone) {
        return find(users, "mobile", phone);
    }

    JsonObject child(String sn) {
        return find(children, "serialNumber", sn);
    }

    JsonObject card(String code) {
        return find(cards, "code", code);
    }

    JsonObject childWithCard(String code) {
        return find(children, "card", code);
    }

    /** The user's entry in the child's parents, or null. */
    static JsonObject parentEntry(JsonObject child, long userId) {
        for (JsonObject p : J.list(J.a(child, "parents"))) if (J.l(p, "userId", -1) == userId) return p;
        return null;
    }

    List<JsonObject> childrenOf(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : children) if (parentEntry(c, userId) != null) out.add(c);
        return out;
    }

    JsonObject school(String code) {
        return find(schools, "code", code);
    }

    JsonObject grade(String code) {
        return find(grades, "code", code);
    }

    /** The grade holding class classCode, or null. */
    JsonObject gradeOfClass(String classCode) {
        for (JsonObject g : grades)
            if (find(J.list(J.a(g, "classes")), "code", classCode) != null) return g;
        return null;
    }

    /** {orgCode, orgName, organAllCode, organAllName, schoolCode, schoolName, gradeCode, gradeName} of a class. */
    JsonObject org(String classCode) {
        JsonObject g = gradeOfClass(classCode);
        if (g == null) return J.obj("orgCode", "", "orgName", "", "organAllCode", "", "organAllName", "",
                "schoolCode", "", "schoolName", "", "gradeCode", "", "gradeName", "");
        JsonObject cl = find(J.list(J.a(g, "classes")), "code", classCode);
        JsonObject sc = school(J.s(g, "school"));
        JsonObject city = find(cities, "code", J.s(sc, "city"));
        return J.obj("orgCode", classCode, "orgName", J.s(cl, "name"),
                "organAllCode", J.s(city, "code") + "/" + J.s(sc, "code") + "/" + J.s(g, "code") + "/" + classCode,
                "organAllName", J.s(city, "name") + "/" + J.s(sc, "name") + "/" + J.s(g, "name") + "/" + J.s(cl, "name"),
                "schoolCode", J.s(sc, "code"), "schoolName", J.s(sc, "name"), "gradeCode", J.s(g, "code"), "gradeName", J.s(g, "name"));
    }

    // ---- pushes of programmes to red cards -----------------------------------------------

    /** A card that is online takes what was sent to it at once; an offline one when it comes back. */
    void deliver(JsonObject card) {
        if (card == null || !J.b(card, "online")) return;
        for (JsonObject p : pushes) {
            if (J.s(p, "card").equals(J.s(card, "code")) && J.s(p, "state").equals("1")) {
                p.addProperty("state", "2");
                JsonObject prog = find(programs, "id", J.s(p, "programId"));
                long size = prog == null ? 0 : J.l(prog, "fileSize", 0);
                card.addProperty("radioCap", J.l(card, "radioCap", 0) + size);
                card.addProperty("restCap", Math.max(0, J.l(card, "restCap", 0) - size));
            }
        }
    }

    /** "0" not pushed, "1" pushing, "2" pushed, over the red cards of the user's children. */
    String pushState(long userId, String programId) {
        String state = "0";
        for (JsonObject c : childrenOf(userId)) {
            String card = J.s(c, "card");
            if (card.isEmpty()) continue;
            for (JsonObject p : pushes) {
                if (J.s(p, "card").equals(card) && J.s(p, "programId").equals(programId)) {
                    String s = J.s(p, "state");
                    if (s.compareTo(state) > 0) state = s;
                }
            }
        }
        return state;
    }

    // ---- views shared by several calls -----------------------------------------------------

    /** UserInfo as the logins and the IM look-ups return it (never the password). */
    JsonObject userInfo(JsonObject u) {
        JsonObject o = J.obj("id", J.l(u, "id", 0), "uid", J.l(u, "id", 0), "code", J.s(u, "code"),
                "mobile", J.s(u, "mobile"), "phone", J.s(u, "mobile"), "userName", J.s(u, "mobile"),
                "name", J.s(u, "name"), "nickName", J.s(u, "name"), "status", "1",
                "imgUrl", J.s(u, "imgUrl"), "avatar", J.s(u, "imgUrl"),
                "activatedState", J.b(u, "activated"), "type", J.s(u, "type"), "sex", J.s(u, "sex"),
                "birthdayStr", "", "createTime", J.l(u, "createTime", 0), "createTimeStr", J.time(J.l(u, "createTime", 0)),
                "position", J.a(u, "position").deepCopy());
        List<String> classes = new ArrayList<>();
        for (JsonElement e : J.a(u, "classes")) classes.add(e.getAsString());
        for (JsonObject c : childrenOf(J.l(u, "id", 0))) classes.add(J.s(c, "classCode"));
        if (!classes.isEmpty()) {
            JsonObject org = org(classes.get(0));
            for (String k : new String[]{"orgCode", "orgName", "organAllCode", "organAllName", "schoolCode", "schoolName"})
                o.add(k, org.get(k));
        }
        return o;
    }

    /** DeviceInfo of a child as seen by one of its parents (student/list). */
    JsonObject deviceInfo(JsonObject c, long userId) {
        JsonObject p = parentEntry(c, userId);
        JsonObject card = card(J.s(c, "card"));
        JsonObject org = org(J.s(c, "classCode"));
        JsonObject medal = J.o(c, "medal");
        long now = System.currentTimeMillis();
        JsonObject d = J.obj("serialNumber", J.s(c, "serialNumber"), "id", J.s(c, "serialNumber"),
                "memberCode", J.s(c, "memberCode"), "name", J.s(c, "name"), "iconId", J.s(c, "iconId"),
                "imgUrl", J.s(c, "iconId"), "sex", J.s(c, "sex"), "birthday", J.s(c, "birthday"),
                "birthdayStr", J.s(c, "birthday").replace('-', '.'),
                "role", p == null ? "0" : J.s(p, "role"), "relation", p == null ? "" : J.s(p, "relation"),
                "userId", String.valueOf(userId), "uid", userId, "devicePhone", J.s(c, "devicePhone"),
                "qunId", J.s(c, "qunId"), "level", medal == null ? "1" : J.s(medal, "level"),
                "isVirtual", card == null, "terminalId", J.s(c, "card"), "terminalid", J.s(c, "card"),
                "offlineStatus", card != null && J.b(card, "online") ? "1" : "0",
                "battery", card == null ? 0 : J.i(card, "battery", 0),
                "datetime", card == null ? "" : J.time(J.l(card, "time", now)), "curdatetime", J.time(now),
                "googlelat", card == null ? 0 : J.i(card, "googlelat", 0), "googlelng", card == null ? 0 : J.i(card, "googlelng", 0),
                "address", card == null ? "" : J.s(card, "address"),
                "positionmethod", "GPS", "positiontype", "1", "status", "1", "type", "1",
                "schoolType", "1", "orgType", "CLASS", "orgStatus", "1");
        for (String k : new String[]{"orgCode", "orgName", "organAllCode", "organAllName"}) d.add(k, org.get(k));
        d.addProperty("orgParentCode", J.s(org, "gradeCode"));
        d.addProperty("rootCode", J.s(org, "schoolCode"));
        d.addProperty("rootName", J.s(org, "schoolName"));
        return d;
    }
}
