package stubs.server;

/*
 * Part of the stand-in for the app's server (backend.example / api.example), see StandInServer.
 * Small JSON helpers: lenient reads (the app sends numbers as strings and the other way round)
 * and short builders for replies.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

final class J {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private J() {
    }

    /** The value under k as text; "" when missing or null. */
    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static long l(JsonObject o, String k, long def) {
        String v = s(o, k);
        try {
            return v.isEmpty() ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JsonObject o, String k, int def) {
        return (int) l(o, k, def);
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray arr = new JsonArray();
        if (o != null) o.add(k, arr);
        return arr;
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> list(JsonArray arr) {
        List<JsonObject> out = new ArrayList<>();
        if (arr != null) for (JsonElement e : arr) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray arr = new JsonArray();
            for (Object x : (Collection<?>) v) arr.add(el(x));
            return arr;
        }
        return GSON.toJsonTree(v);
    }

    /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) o.add((String) kv[n], el(kv[n + 1]));
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray arr = new JsonArray();
        for (JsonElement e : items) arr.add(e);
        return arr;
    }

    /** Copies every key of from into to (deep copies, so later edits don't leak back). */
    static JsonObject copy(JsonObject from, String... except) {
        JsonObject to = from.deepCopy();
        for (String k : except) to.remove(k);
        return to;
    }

    /** Page pageNo (from 1) of size pageSize; pageSize <= 0 means everything. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize <= 0) return all;
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("^(1[0-9])\\d{9}$");
    }

    static String maskPhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
