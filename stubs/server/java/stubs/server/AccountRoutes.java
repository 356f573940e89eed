package stubs.server;

/*
 * Part of the stand-in for the app's server (backend.example), see StandInServer.
 * Accounts and logins (status by phone, SMS codes, code and password logins, setPassword,
 * tokens), the parent's profile, the update check, schools and classes, the IM look-ups
 * (users, groups, class address book, search), the system messages with their operations, and
 * the user's bills (recharge and album orders as held; nothing here makes one paid).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        // ---- login ----
        s.open("wisdomschool/phone/login/getStatus", c -> {
            JsonObject u = c.st.userByPhone(c.phone("phoneNumber"));
            return J.obj("hasAccount", u != null, "hasActivate", u != null && J.b(u, "activated"),
                    "hasOrgan", u != null && J.s(c.st.userInfo(u), "orgCode").length() > 0,
                    "hasPwd", u != null && !J.s(u, "password").isEmpty());
        });
        s.open("wisdomschool/phone/login/sendVerCode", c -> {
            String phone = c.phone("phoneNumber");
            if ("1".equals(c.str("smsChannel")) && c.st.userByPhone(phone) == null) throw Call.fail("该手机号还没有注册");
            String code = c.st.randomDigits(6);
            c.st.smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            // no SMS can be sent from here: the code goes to the log (and StandInServer.lastCode)
            System.out.println("[stand-in] SMS to " + phone + " (channel " + c.str("smsChannel") + "): 验证码 " + code);
            return new JsonObject();
        });
        s.open("wisdomschool/phone/login/doLoginByVerifyCode", c -> {
            String phone = c.phone("phoneNumber");
            useCode(c, phone, c.need("verifyCode"));
            JsonObject u = c.st.userByPhone(phone);
            if (u == null) { // a new number registers by logging in with its code
                long id = 1;
                for (JsonObject o : c.st.users) id = Math.max(id, J.l(o, "id", 0) + 1);
                u = J.obj("id", id, "mobile", phone, "code", "u" + phone, "name", "", "activated", true, "type", "1",
                        "sex", "", "imgUrl", "", "createTime", System.currentTimeMillis());
                c.st.users.add(u);
            }
            u.addProperty("activated", true);
            return login(c, u);
        });
        s.open("wisdomschool/phone/login/doLoginByPwd", c -> {
            JsonObject u = c.st.userByPhone(c.phone("phoneNumber"));
            String pwd = c.need("password");
            if (u == null) throw Call.fail("该手机号还没有注册");
            if (!J.b(u, "activated")) throw Call.fail("账号还没有激活，请使用短信验证码登录");
            if (J.s(u, "password").isEmpty()) throw Call.fail("还没有设置密码，请使用短信验证码登录");
            if (!J.s(u, "password").equals(pwd)) throw Call.fail("密码错误");
            return login(c, u);
        });
        s.open("wisdomschool/phone/login/setPassword", c -> {
            String phone = c.phone("phoneNumber");
            JsonObject u = c.st.userByPhone(phone);
            if (u == null) throw Call.fail("该手机号还没有注册");
            String pwd = c.need("password");
            if (pwd.length() < 4 || pwd.length() > 12) throw Call.fail("密码长度为4-12位");
            useCode(c, phone, c.need("verifyCode"));
            u.addProperty("password", pwd);
            return new JsonObject();
        });
        s.open("wisdomschool/apk/currentApkFile", c -> J.o(c.st.seed, "app").deepCopy());

        // ---- profile ----
        s.auth("wisdomschool/phone/parent/updateParentInfo", c -> {
            if (!c.body.has("imgUrl") && !c.body.has("name")) throw Call.fail("缺少参数name");
            if (c.body.has("imgUrl")) c.user.addProperty("imgUrl", c.str("imgUrl"));
            if (c.body.has("name")) c.user.addProperty("name", c.need("name"));
            return new JsonObject();
        });

        // ---- schools and classes ----
        s.auth("wisdomschool/phone/organ/getCities", c -> byInitial(c.st.cities));
        s.auth("wisdomschool/phone/organ/getSchoolByCity", c -> {
            String city = c.need("cityId");
            if (Store.find(c.st.cities, "code", city) == null) throw Call.fail("城市不存在");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sc : c.st.schools) if (city.equals(J.s(sc, "city"))) l.add(sc);
            return byInitial(l);
        });
        s.auth("wisdomschool/phone/organ/getOrgInfoBySchool", c -> {
            String school = c.need("orgCode");
            if (c.st.school(school) == null) throw Call.fail("学校不存在");
            JsonArray out = new JsonArray();
            for (JsonObject g : c.st.grades) {
                if (!school.equals(J.s(g, "school"))) continue;
                JsonArray classes = new JsonArray();
                for (JsonObject cl : J.list(J.a(g, "classes")))
                    classes.add(J.obj("className", J.s(cl, "name"), "classCode", J.s(cl, "code")));
                out.add(J.obj("gradeName", J.s(g, "name"), "gradeCode", J.s(g, "code"), "classes", classes));
            }
            return out;
        });
        s.auth("wisdomschool/phone/organ/getChildrenClass", c -> {
            JsonArray out = new JsonArray();
            for (String cl : classesOf(c.st, c.user)) {
                JsonObject org = c.st.org(cl);
                out.add(J.obj("orgCode", cl, "orgName", J.s(org, "gradeName") + J.s(org, "orgName"),
                        "organAllCode", J.s(org, "organAllCode"), "organAllName", J.s(org, "organAllName"),
                        "schoolName", J.s(org, "schoolName"), "schoolCode", J.s(org, "schoolCode")));
            }
            return out;
        });

        // ---- IM look-ups and the class address book ----
        s.auth("wisdomschool/phone/contacts/getContactsByOrgan", c -> {
            String cl = c.need("code");
            if (c.st.gradeOfClass(cl) == null) throw Call.fail("班级不存在");
            JsonArray teachers = new JsonArray(), parents = new JsonArray();
            for (JsonObject u : c.st.users)
                for (JsonElement e : J.a(u, "classes")) if (cl.equals(e.getAsString())) {
                    JsonObject t = c.st.userInfo(u); // a teacher's row lists the class groups it belongs to
                    t.add("memberGroups", J.arr(java.util.Collections.singletonList(J.obj("groupCode", cl, "groupName", J.s(c.st.org(cl), "orgName")))));
                    teachers.add(t);
                }
            for (JsonObject ch : c.st.children) {
                if (!cl.equals(J.s(ch, "classCode"))) continue;
                for (JsonObject p : J.list(J.a(ch, "parents"))) parents.add(parentInfo(c.st, ch, p));
            }
            return J.arr(java.util.Arrays.asList(J.obj("type", "老师", "list", teachers), J.obj("type", "家长", "list", parents)));
        });
        s.auth("wisdomschool/phone/contacts/search", c -> {
            String q = c.str("content");
            JsonArray out = new JsonArray();
            if (q.isEmpty()) return out;
            for (JsonObject u : c.st.users)
                if (J.b(u, "activated") && (J.s(u, "name").contains(q) || J.s(u, "mobile").contains(q))) out.add(c.st.userInfo(u));
            return out;
        });
        s.auth("wisdomschool/phone/contacts/user/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : J.a(c.body, "userNames")) {
                String code = e.isJsonPrimitive() ? e.getAsString() : "";
                JsonObject u = Store.find(c.st.users, "code", code);
                JsonObject ch = c.st.child(code);
                if (u != null) out.add(c.st.userInfo(u));
                else if (ch != null) { // a red card's IM user is its child's serialNumber
                    JsonArray parents = new JsonArray();
                    for (JsonObject p : J.list(J.a(ch, "parents"))) parents.add(parentInfo(c.st, ch, p));
                    JsonObject org = c.st.org(J.s(ch, "classCode"));
                    out.add(J.obj("id", (long) Math.abs(code.hashCode()), "code", code, "name", J.s(ch, "name"), "nickName", J.s(ch, "name"), "imgUrl", J.s(ch, "iconId"),
                            "avatar", J.s(ch, "iconId"), "serialNumber", code, "studentName", J.s(ch, "name"), "sex", J.s(ch, "sex"),
                            "type", "3", "status", "1", "phone", J.s(ch, "devicePhone"), "mobile", J.s(ch, "devicePhone"),
                            "orgCode", J.s(org, "orgCode"), "orgName", J.s(org, "orgName"), "organAllCode", J.s(org, "organAllCode"),
                            "organAllName", J.s(org, "organAllName"), "schoolName", J.s(org, "schoolName"),
                            "schoolCode", J.s(org, "schoolCode"), "parentList", parents));
                }
            }
            return out;
        });
        s.auth("wisdomschool/phone/contacts/group/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : J.a(c.body, "groupIds")) {
                String q = e.isJsonPrimitive() ? e.getAsString() : "";
                JsonObject ch = Store.find(c.st.children, "qunId", q);
                String cl = q.startsWith("GC-") ? q.substring(3) : "";
                if (ch != null) out.add(group(q, 4, "家庭群", 0));
                else if (c.st.gradeOfClass(cl) != null) out.add(group(q, 1, "班级群", 0));
            }
            return out;
        });

        // ---- the IM service: an app takes the IM messages waiting for its user (password: the user's id) ----
        s.open.put(StandInServer.IM_POLL, c -> {
            List<JsonObject> waiting = c.st.im.remove(J.s(imUser(c), "code"));
            return waiting == null ? new JsonArray() : J.arr(waiting);
        });
        // ... and keeps a message that an app sends for its recipient: a user's code or a red card's serial number
        s.open.put(StandInServer.IM_SEND, c -> {
            String from = J.s(imUser(c), "code"), to = c.need("to");
            if (Store.find(c.st.users, "code", to) == null && c.st.child(to) == null) throw Call.fail("聊天对象不存在");
            c.st.im(from, to, c.need("type"), c.str("content"), null);
            return new JsonObject();
        });

        // ---- system messages ----
        s.auth("wisdomschool/phone/message/list", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : c.st.messages) if (J.l(m, "to", -1) == c.uid()) mine.add(m);
            mine.sort(Comparator.comparingLong((JsonObject m) -> J.l(m, "time", 0)).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject m : J.page(mine, c.pageNo(), c.pageSize(10))) {
                JsonArray ops = new JsonArray();
                if (m.has("apply") && !J.b(m, "done")) {
                    String url = c.base + StandInServer.MESSAGE_OPERATE + "/" + J.s(m, "id");
                    ops.add(J.obj("action", url + "/agree", "name", "同意"));
                    ops.add(J.obj("action", url + "/refuse", "name", "拒绝"));
                }
                out.add(J.obj("id", J.s(m, "id"), "name", J.s(m, "name"), "title", J.s(m, "title"),
                        "content", J.s(m, "content"), "status", J.s(m, "title"), "createTime", J.l(m, "time", 0),
                        "type", J.s(m, "type"), "opertions", ops));
            }
            return out;
        });
        s.auth("wisdomschool/phone/message/delete", c -> {
            c.st.messages.removeIf(m -> J.l(m, "to", -1) == c.uid());
            return new JsonObject();
        });
        // messageOperation: the app POSTs to a message's opertions[i].action (.../operate/<id>/<agree|refuse>)
        s.auth.put(StandInServer.MESSAGE_OPERATE, c -> {
            String[] parts = c.path.substring(StandInServer.MESSAGE_OPERATE.length() + 1).split("/");
            JsonObject m = Store.find(c.st.messages, "id", parts[0]);
            if (m == null || J.l(m, "to", -1) != c.uid() || !m.has("apply") || J.b(m, "done"))
                throw Call.fail("消息不存在或已处理");
            boolean agree = parts.length > 1 && parts[1].equals("agree");
            if (!agree && !(parts.length > 1 && parts[1].equals("refuse"))) throw Call.fail("不支持的操作");
            JsonObject apply = J.o(m, "apply");
            JsonObject child = c.st.child(J.s(apply, "child"));
            JsonObject applicant = c.st.user(J.l(apply, "userId", -1));
            if (child == null || applicant == null) throw Call.fail("孩子或申请人不存在");
            c.requireAdmin(child);
            if (agree && Store.parentEntry(child, J.l(applicant, "id", 0)) == null)
                J.a(child, "parents").add(J.obj("userId", J.l(applicant, "id", 0), "relation", J.s(apply, "relation"), "role", "0"));
            m.addProperty("done", true);
            m.addProperty("title", agree ? "已同意" : "已拒绝");
            if (agree) c.st.im("系统通知", J.s(applicant, "code"), "CMD", "ACTION_CHILDREN_HAS_BIND",
                    J.obj("name", J.s(child, "name"), "cid", J.s(child, "serialNumber")));
            c.st.message(J.obj("id", c.st.newId("MSG"), "to", J.l(applicant, "id", 0), "name", "绑定结果", "title", "",
                    "content", agree ? "你已成功绑定" + J.s(child, "name") + "的数字红卡" : "管理员拒绝了你绑定" + J.s(child, "name") + "的申请",
                    "type", "1", "time", System.currentTimeMillis()));
            return new JsonObject();
        });
        // ---- bills, at the app's older addresses (util/Constant) ----
        s.auth.put("/wisdompay/phone/nwjf/query-orders", c -> orders(c, "recharge"));
        s.auth.put("/wisdomradio/phone/tp/trade/list", c -> orders(c, "album"));
    }

    /** The caller's orders of one kind, newest first, as OrderDetailEntity; cid narrows them to one child. */
    private static JsonArray orders(Call c, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.st.orders) {
            if (J.l(o, "userId", -1) != c.uid() || !kind.equals(J.s(o, "kind"))) continue;
            if (!c.str("cid").isEmpty() && !c.str("cid").equals(J.s(o, "cid"))) continue;
            out.add(J.obj("orderNo", J.s(o, "orderNo"), "productName", J.s(o, "productName"), "money", J.i(o, "money", 0),
                    "status", J.s(o, "status"), "createDate", J.l(o, "time", 0), "channel", J.s(o, "channel")));
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> -J.l(o, "createDate", 0)));
        return J.arr(J.page(out, c.pageNo(), c.pageSize(10)));
    }

    /** The SMS code last sent to phone must match; it can be used once, within 10 minutes. */
    private static void useCode(Call c, String phone, String code) {
        String[] sent = c.st.smsCodes.get(phone);
        if (sent == null || System.currentTimeMillis() - Long.parseLong(sent[1]) > Store.CODE_LIFETIME_MS)
            throw Call.fail("验证码已失效，请重新获取");
        if (!sent[0].equals(code)) throw Call.fail("验证码错误");
        c.st.smsCodes.remove(phone);
    }

    private static JsonElement login(Call c, JsonObject u) {
        c.extra = J.obj("token", c.st.newToken(J.l(u, "id", 0)));
        return c.st.userInfo(u);
    }

    /** [{initial, list:[{code, name}]}] sorted by initial. */
    private static JsonArray byInitial(List<JsonObject> items) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject o : items) {
            groups.computeIfAbsent(J.s(o, "initial"), k -> new JsonArray()).add(J.obj("code", J.s(o, "code"), "name", J.s(o, "name")));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) out.add(J.obj("initial", e.getKey(), "list", e.getValue()));
        return out;
    }

    static Set<String> classesOf(Store st, JsonObject user) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : J.a(user, "classes")) out.add(e.getAsString());
        for (JsonObject ch : st.childrenOf(J.l(user, "id", 0))) out.add(J.s(ch, "classCode"));
        return out;
    }

    /** A parent of a child as a UserInfo (class address book, a card's IM user). */
    private static JsonObject parentInfo(Store st, JsonObject child, JsonObject p) {
        JsonObject u = st.user(J.l(p, "userId", -1));
        JsonObject o = u == null ? new JsonObject() : st.userInfo(u);
        o.addProperty("studentName", J.s(child, "name"));
        o.addProperty("serialNumber", J.s(child, "serialNumber"));
        o.addProperty("relation", J.s(p, "relation"));
        o.addProperty("role", J.s(p, "role"));
        return o;
    }

    /** The IM user of an IM call: its user (a user's code) and password (the user's id). */
    private static JsonObject imUser(Call c) {
        JsonObject u = Store.find(c.st.users, "code", c.need("user"));
        if (u == null || !J.s(u, "id").equals(c.need("password"))) throw new Call.ApiError("-1", "聊天账号登录失败");
        return u;
    }

    private static JsonObject group(String qunId, int category, String name, long orgId) {
        long t = System.currentTimeMillis();
        return J.obj("id", (long) Math.abs(qunId.hashCode()), "qunId", qunId, "type", 1, "categoryCode", category,
                "categoryName", name, "createTime", t, "updateTime", t, "orgId", orgId, "photo", "");
    }
}
