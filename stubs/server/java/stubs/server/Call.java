package stubs.server;

/*
 * Part of the stand-in for the app's server (backend.example / api.example), see StandInServer.
 * One API call: its unwrapped JSON body, the caller (from ?token=), and the checks every call
 * makes on its input. A failed check throws ApiError, which the server answers with the
 * envelope's error (succeed false, numeric code, msg).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Call {
    final Store st;
    final JsonObject body;
    final String token;
    /** "http://host:port" as the client addressed this server; used for links it must call back. */
    final String base;
    final String path;
    /** The caller; set for every call except the login ones. */
    JsonObject user;
    /** The envelope's additionalProperties, when the call has any. */
    JsonElement extra;

    Call(Store st, JsonObject body, String token, String base, String path) {
        this.st = st;
        this.body = body;
        this.token = token;
        this.base = base;
        this.path = path;
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError("1", msg);
    }

    long uid() {
        return J.l(user, "id", 0);
    }

    String str(String k) {
        return J.s(body, k);
    }

    String need(String k) {
        String v = str(k);
        if (v.isEmpty()) throw fail("缺少参数" + k);
        return v;
    }

    int num(String k, int def) {
        return J.i(body, k, def);
    }

    int pageNo() {
        return num("pageNo", 1);
    }

    int pageSize(int def) {
        return num("pageSize", def);
    }

    String phone(String k) {
        String v = need(k);
        if (!J.isPhone(v)) throw fail("请输入正确的手机号码");
        return v;
    }

    /** For requests whose bean's field name is not known (BannerRequest, AreaRequest...): the first text value that isn't paging. */
    String anyText(String... preferred) {
        for (String k : preferred) if (!str(k).isEmpty()) return str(k);
        for (String k : body.keySet()) {
            if (k.equals("pageNo") || k.equals("pageSize") || k.equals("cid")) continue;
            JsonElement e = body.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) return e.getAsString().trim();
        }
        return "";
    }

    /** The child named by body[k] (its serialNumber), which the caller must be bound to. */
    JsonObject myChild(String k) {
        return bound(need(k));
    }

    /** The child with this serialNumber, which the caller must be bound to. */
    JsonObject bound(String sn) {
        JsonObject c = st.child(sn);
        if (c == null) throw fail("孩子不存在");
        if (Store.parentEntry(c, uid()) == null) throw fail("你还没有绑定该孩子");
        return c;
    }

    void requireAdmin(JsonObject child) {
        JsonObject p = Store.parentEntry(child, uid());
        if (p == null || !"1".equals(J.s(p, "role"))) throw fail("只有管理员可以操作");
    }

    /** The red card of the caller's child body[k]. */
    JsonObject myCard(String k) {
        return cardOf(myChild(k));
    }

    JsonObject cardOf(JsonObject c) {
        JsonObject card = st.card(J.s(c, "card"));
        if (card == null) throw fail(J.s(c, "name") + "还没有绑定红卡");
        return card;
    }
}
