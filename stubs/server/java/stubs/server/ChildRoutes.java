package stubs.server;

/*
 * Part of the stand-in for the app's server (backend.example), see StandInServer.
 * Children and their red cards: the list and details, creating and editing a child, binding and
 * unbinding cards, joining and leaving a child (the first parent is its admin; later ones apply
 * to the admin through a message), family members, the card's phone book, Wi-Fi and storage,
 * medals and attendance; and the campus notices (of the parent's schools, or of one child's class;
 * latestTime / timeFlag paging) and their likes.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class ChildRoutes {
    private ChildRoutes() {
    }

    private static String kb(JsonObject card, String key) {
        return String.valueOf(J.l(card, key, 0) / 1024);
    }

    static void register(StandInServer s) {
        // ---- children ----
        s.auth("wisdomschool/phone/student/list", c -> {
            if (J.b(c.body, "fresh") && !c.str("cid").isEmpty()) {
                JsonObject card = c.myCard("cid");
                if (J.b(card, "online")) card.addProperty("time", System.currentTimeMillis()); // the card reports in
            }
            JsonArray out = new JsonArray();
            for (JsonObject ch : c.st.childrenOf(c.uid())) out.add(c.st.deviceInfo(ch, c.uid()));
            return out;
        });
        s.auth("wisdomschool/phone/student/detail", c -> {
            JsonObject ch = c.myChild("cid");
            JsonObject d = c.st.deviceInfo(ch, c.uid());
            d.addProperty("schoolName", J.s(c.st.org(J.s(ch, "classCode")), "schoolName"));
            d.addProperty("gradeName", J.s(c.st.org(J.s(ch, "classCode")), "gradeName"));
            return d;
        });
        s.auth("wisdomschool/phone/student/createStudent", c -> {
            String name = c.need("name"), sex = c.str("sex"), birthday = c.str("birthday"), cl = c.str("orgCode");
            if (!sex.equals("男") && !sex.equals("女")) throw Call.fail("请选择孩子性别");
            if (cl.isEmpty() || c.st.gradeOfClass(cl) == null) throw Call.fail("请选择孩子班级");
            if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw Call.fail("生日格式应为yyyy-MM-dd");
            String sn = c.st.newId("S");
            JsonArray parents = new JsonArray();
            parents.add(J.obj("userId", c.uid(), "relation", "", "role", "1"));
            c.st.children.add(J.obj("serialNumber", sn, "memberCode", "M" + sn.substring(1), "name", name, "sex", sex,
                    "birthday", birthday, "iconId", c.str("iconId"), "classCode", cl, "card", "", "devicePhone", "",
                    "qunId", "G-" + sn, "parents", parents, "contacts", new JsonArray(),
                    "medal", J.obj("level", "1", "medalName", "新星", "totalScore", 0, "restScore", "0"), "attends", new JsonArray()));
            return J.obj("serialNumber", sn);
        });
        s.auth("wisdomschool/phone/student/modify", c -> {
            JsonObject ch = c.myChild("cid");
            boolean any = false;
            if (c.body.has("name")) {
                ch.addProperty("name", c.need("name"));
                any = true;
            }
            if (c.body.has("sex")) {
                if (!c.str("sex").equals("男") && !c.str("sex").equals("女")) throw Call.fail("请选择孩子性别");
                ch.addProperty("sex", c.str("sex"));
                any = true;
            }
            if (c.body.has("birthday")) {
                if (!c.str("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) throw Call.fail("生日格式应为yyyy-MM-dd");
                ch.addProperty("birthday", c.str("birthday"));
                any = true;
            }
            if (c.body.has("iconId")) {
                ch.addProperty("iconId", c.need("iconId"));
                any = true;
            }
            if (c.body.has("devicePhone")) {
                if (!c.str("devicePhone").isEmpty() && !J.isPhone(c.str("devicePhone"))) throw Call.fail("请输入正确的电话号码");
                ch.addProperty("devicePhone", c.str("devicePhone"));
                any = true;
            }
            if (c.body.has("relation")) {
                Store.parentEntry(ch, c.uid()).addProperty("relation", c.need("relation"));
                any = true;
            }
            if (!any) throw Call.fail("没有要修改的内容");
            return new JsonObject();
        });

        // ---- red cards ----
        s.auth("wisdomschool/phone/student/addDevice", c -> {
            String code = c.need("cid");
            JsonObject ch = c.myChild("serialNumber");
            c.requireAdmin(ch);
            JsonObject card = c.st.card(code);
            if (card == null) throw Call.fail("红卡编号无效");
            JsonObject holder = c.st.childWithCard(code);
            if (holder == ch) return new JsonObject();
            if (holder != null) throw Call.fail("该红卡已被绑定");
            if (!J.s(ch, "card").isEmpty()) throw Call.fail(J.s(ch, "name") + "已绑定红卡，请先解绑");
            ch.addProperty("card", code);
            c.st.deliver(card);
            return new JsonObject();
        });
        s.auth("wisdomschool/phone/student/delDevice", c -> {
            if (c.body.has("phoneNumber")) { // remove a family member from the child
                JsonObject ch = c.myChild("serialNumber");
                JsonObject u = c.st.userByPhone(c.need("phoneNumber"));
                JsonObject p = u == null ? null : Store.parentEntry(ch, J.l(u, "id", 0));
                if (p == null) throw Call.fail("该家庭成员不存在");
                if (J.l(u, "id", 0) != c.uid()) c.requireAdmin(ch);
                leave(ch, p);
                return new JsonObject();
            }
            JsonObject ch = c.myChild("cid"); // unbind the red card from the child
            c.requireAdmin(ch);
            if (J.s(ch, "card").isEmpty()) throw Call.fail(J.s(ch, "name") + "还没有绑定红卡");
            ch.addProperty("card", "");
            return new JsonObject();
        });
        s.auth("wisdomschool/phone/login/unBind", c -> {
            JsonObject ch = c.myChild("serialNumber");
            leave(ch, Store.parentEntry(ch, c.uid()));
            return new JsonObject();
        });
        s.auth("wisdomschool/phone/login/doBind", c -> {
            String code = c.need("serialNumber");
            JsonObject ch = c.st.child(code);
            if (ch == null) ch = c.st.childWithCard(code);
            if (ch == null) throw Call.fail("二维码无效");
            if (Store.parentEntry(ch, c.uid()) != null) throw Call.fail("你已经绑定了" + J.s(ch, "name"));
            JsonObject admin = null;
            for (JsonObject p : J.list(J.a(ch, "parents"))) if ("1".equals(J.s(p, "role"))) admin = p;
            if (admin == null) { // nobody looks after this child yet: the first parent becomes its admin
                J.a(ch, "parents").add(J.obj("userId", c.uid(), "relation", "", "role", "1"));
                c.extra = J.obj("isAdmin", true);
                return new JsonObject();
            }
            // otherwise the admin is asked, through a message with agree / refuse operations
            long adminId = J.l(admin, "userId", 0);
            boolean asked = false;
            for (JsonObject m : c.st.messages) {
                JsonObject a = J.o(m, "apply");
                asked |= a != null && !J.b(m, "done") && J.l(a, "userId", 0) == c.uid() && J.s(a, "child").equals(J.s(ch, "serialNumber"));
            }
            if (!asked) {
                String who = J.s(c.user, "name").isEmpty() ? J.maskPhone(J.s(c.user, "mobile"))
                        : J.s(c.user, "name") + "(" + J.maskPhone(J.s(c.user, "mobile")) + ")";
                c.st.message(J.obj("id", c.st.newId("MSG"), "to", adminId, "name", "绑定申请", "title", "待处理",
                        "content", who + "申请绑定" + J.s(ch, "name"), "type", "1", "time", System.currentTimeMillis(),
                        "apply", J.obj("userId", c.uid(), "child", J.s(ch, "serialNumber"), "relation", "")));
            }
            JsonObject adminUser = c.st.user(adminId);
            String adminName = J.s(admin, "relation").isEmpty() ? J.s(adminUser, "name") : J.s(admin, "relation");
            c.extra = J.obj("isAdmin", false);
            return J.obj("admin", adminName.isEmpty() ? J.maskPhone(J.s(adminUser, "mobile")) : adminName);
        });

        // ---- family members and the card's phone book ----
        s.auth("wisdomschool/phone/parent/plist", c -> {
            JsonObject ch = c.myChild("cid");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : members(ch)) out.add(member(c.st, ch, p));
            return J.arr(J.page(out, c.pageNo(), c.pageSize(10)));
        });
        s.auth("wisdomschool/phone/parent/listContacter", c -> {
            JsonObject ch = c.myChild("cid");
            List<JsonElement> contacts = new ArrayList<>();
            for (JsonObject o : J.list(J.a(ch, "contacts")))
                contacts.add(J.obj("id", J.s(o, "id"), "serialNumber", J.s(ch, "serialNumber"), "studentName", J.s(ch, "name"),
                        "phone", J.s(o, "phone"), "relation", J.s(o, "name"), "name", J.s(o, "name"), "role", "0", "avatar", "",
                        "pstatus", "1", "status", "1", "createTime", J.l(o, "time", 0), "createTimeStr", J.time(J.l(o, "time", 0))));
            JsonArray parents = new JsonArray();
            for (JsonObject p : members(ch)) parents.add(member(c.st, ch, p));
            c.extra = J.obj("parentList", parents);
            return J.arr(J.page(contacts, c.pageNo(), c.pageSize(20)));
        });
        s.auth("wisdomschool/phone/parent/addContacter", c -> {
            JsonObject ch = c.myChild("cid");
            c.requireAdmin(ch);
            String name = c.need("relation"), phone = c.need("phone");
            if (!J.isPhone(phone)) throw Call.fail("请输入正确的电话号码");
            if (Store.find(J.list(J.a(ch, "contacts")), "phone", phone) != null) throw Call.fail("该号码已在通讯录中");
            for (JsonObject p : members(ch))
                if (phone.equals(J.s(c.st.user(J.l(p, "userId", 0)), "mobile"))) throw Call.fail("该号码是家庭成员，已在通讯录中");
            J.a(ch, "contacts").add(J.obj("id", c.st.newId("CT"), "name", name, "phone", phone, "time", System.currentTimeMillis()));
            return new JsonObject();
        });
        s.auth("wisdomschool/phone/parent/delContacter", c -> {
            JsonObject ch = c.myChild("cid");
            c.requireAdmin(ch);
            JsonObject o = Store.find(J.list(J.a(ch, "contacts")), "phone", c.need("phone"));
            if (o == null) throw Call.fail("联系人不存在");
            J.a(ch, "contacts").remove(o);
            return new JsonObject();
        });

        // ---- the card itself (it answers Wi-Fi commands by IM) ----
        s.auth("wisdomschool/phone/water/getdevice", c -> {
            JsonObject card = c.myCard("cid");
            // sizes in KB, as getStorage gives them (the app formats these figures as KB)
            return J.obj("toatlCap", kb(card, "totalCap"), "restCap", kb(card, "restCap"), "noticeCap", kb(card, "noticeCap"),
                    "radioCap", kb(card, "radioCap"), "wifiOpenStatus", J.s(card, "wifiOpenStatus"),
                    "connectedWifiName", J.s(card, "connectedWifiName"), "powerCap", J.s(card, "battery"));
        });
        s.auth("wisdomschool/phone/tonben/getStorage", c -> {
            JsonObject card = c.myCard("cid");
            long total = J.l(card, "totalCap", 0), rest = J.l(card, "restCap", 0);
            return J.obj("totalCap", String.valueOf(total / 1024), "restCap", String.valueOf(rest / 1024),
                    "cap_per", String.valueOf(total == 0 ? 0 : (total - rest) * 100 / total));
        });
        s.auth("wisdomschool/phone/water/setwifi", c -> {
            JsonObject card = c.myCard("cid");
            List<JsonObject> wifis = J.list(J.a(c.body, "wifis"));
            if (wifis.isEmpty() || J.s(wifis.get(0), "ssid").isEmpty()) throw Call.fail("缺少参数wifis");
            for (JsonObject w : wifis) { // the card keeps the networks and tries the first one
                JsonArray saved = J.a(card, "wifis");
                JsonObject old = Store.find(J.list(saved), "ssid", J.s(w, "ssid"));
                if (old != null) saved.remove(old);
                saved.add(J.obj("ssid", J.s(w, "ssid"), "psd", J.s(w, "psd")));
            }
            JsonObject answer = toCard(c, card, J.obj("cmdCode", 1101, "ssid", J.s(wifis.get(0), "ssid"), "psd", J.s(wifis.get(0), "psd")));
            if (J.i(answer, "code", 0) == 200) card.addProperty("connectedWifiName", J.s(wifis.get(0), "ssid"));
            return new JsonObject();
        });
        s.auth("wisdomschool/phone/water/openorclosewifi", c -> {
            JsonObject card = c.myCard("cid");
            String st = c.need("wifiOpenStatus");
            if (!st.equals("1") && !st.equals("0")) throw Call.fail("wifiOpenStatus应为1或0");
            JsonObject answer = toCard(c, card, J.obj("cmdCode", 1111, "wifiStatus", st));
            card.addProperty("wifiOpenStatus", J.s(answer, "wifiStatus"));
            if (J.s(answer, "wifiStatus").equals("0")) card.addProperty("connectedWifiName", "");
            return new JsonObject();
        });
        s.auth("wisdomschool/phone/water/GetWifiInfo", c -> {
            toCard(c, c.myCard("cid"), J.obj("cmdCode", 1121)); // the card answers the scan by IM
            return new JsonObject();
        });
        s.auth("wisdomschool/phone/water/clearRadio", c -> {
            JsonObject card = c.myCard("cid");
            card.addProperty("restCap", J.l(card, "restCap", 0) + J.l(card, "radioCap", 0));
            card.addProperty("radioCap", 0);
            c.st.pushes.removeIf(p -> J.s(p, "card").equals(J.s(card, "code")));
            return new JsonObject();
        });
        s.auth("wisdomschool/phone/water/clearNotification", c -> {
            JsonObject card = c.myCard("cid");
            card.addProperty("restCap", J.l(card, "restCap", 0) + J.l(card, "noticeCap", 0));
            card.addProperty("noticeCap", 0);
            return new JsonObject();
        });

        // ---- school records of the child ----
        s.auth("wisdomschool/phone/medal/list", c -> {
            JsonObject ch = c.myChild("cid");
            JsonObject m = J.o(ch, "medal") == null ? J.obj("level", "1") : J.o(ch, "medal").deepCopy();
            m.addProperty("id", "MD" + J.s(ch, "serialNumber"));
            m.addProperty("sericalNumber", J.s(ch, "serialNumber"));
            m.add("medalCount", new JsonObject());
            return m;
        });
        s.auth("wisdomschool/phone/attend/getAttends", c -> {
            JsonObject ch = c.myChild("cid");
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject d : J.list(J.a(ch, "attends"))) { // a seeded day given as "daysAgo" is dated back from today
                if (d.has("daysAgo")) {
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, -J.i(d, "daysAgo", 0));
                    d = J.obj("date", new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(day.getTime()), "attendList", J.a(d, "attendList"));
                }
                days.add(d);
            }
            return J.arr(J.page(days, c.pageNo(), c.pageSize(10)));
        });
        s.auth("wisdomschool/phone/organ/schoolInfo", c -> {
            JsonObject org = c.st.org(J.s(c.myChild("cid"), "classCode"));
            return J.obj("name", J.s(org, "schoolName"), "code", J.s(org, "schoolCode"));
        });
        s.auth("wisdomschool/phone/organ/getOrgList", c -> {
            JsonObject ch = c.myChild("cid");
            JsonObject org = c.st.org(J.s(ch, "classCode"));
            JsonArray out = new JsonArray();
            for (JsonObject g : c.st.grades) {
                if (!J.s(g, "school").equals(J.s(org, "schoolCode"))) continue;
                JsonArray kids = new JsonArray();
                for (JsonObject cl : J.list(J.a(g, "classes"))) {
                    JsonObject o = c.st.org(J.s(cl, "code"));
                    kids.add(J.obj("id", J.s(cl, "code"), "name", J.s(cl, "name"), "text", J.s(cl, "name"), "pId", J.s(g, "code"),
                            "parentCode", J.s(g, "code"), "isParent", "false", "hasChild", 0, "open", false, "count", 0,
                            "attr", attr(o, J.s(cl, "code"), "CLASS"), "children", new JsonArray()));
                }
                out.add(J.obj("id", J.s(g, "code"), "name", J.s(g, "name"), "text", J.s(g, "name"), "pId", J.s(org, "schoolCode"),
                        "parentCode", J.s(org, "schoolCode"), "isParent", "true", "hasChild", 1, "open", "false", "count", kids.size(),
                        "attr", attr(org, J.s(g, "code"), "GRADE"), "children", kids));
            }
            return out;
        });
        s.auth("wisdomschool/phone/organ/saveStuOrgInfo", c -> {
            JsonObject ch = c.myChild("cid");
            JsonObject g = c.st.gradeOfClass(c.need("classOrgCode"));
            if (g == null || !J.s(g, "code").equals(c.need("gradeOrgCode"))) throw Call.fail("班级不存在");
            ch.addProperty("classCode", c.str("classOrgCode"));
            if (!c.str("stuName").isEmpty()) ch.addProperty("name", c.str("stuName"));
            return new JsonObject();
        });

        // ---- campus notices ----
        s.auth("wisdomredzine/phone/notice/mergeList", c -> {
            List<JsonObject> mine = visibleNotices(c);
            if (!c.str("dataType").isEmpty()) mine.removeIf(n -> !J.s(n, "type").equals(c.str("dataType")));
            if ("native".equals(c.str("senderCode"))) mine.removeIf(n -> J.l(n, "sender", -1) != c.uid());
            String receiver = c.str("receiverOrgCode"); // a child's campus page: the notices of the child's class
            if (!receiver.isEmpty()) {
                JsonObject cl = c.st.org(receiver.substring(receiver.lastIndexOf('/') + 1));
                mine.removeIf(n -> !J.s(n, "group").equals(J.s(cl, "gradeName") + J.s(cl, "orgName")));
            }
            long newest = mine.isEmpty() ? 0 : J.l(mine.get(0), "time", 0);
            List<JsonObject> out;
            String latest = c.str("latestTime"), flag = c.str("timeFlag");
            if (!latest.isEmpty()) { // pull down: everything newer than what the app holds
                long since = Long.parseLong(latest);
                out = new ArrayList<>();
                for (JsonObject n : mine) if (J.l(n, "time", 0) > since) out.add(n);
                Long anchor = c.st.feedAnchor.get(c.uid());
                c.extra = J.obj("latestTime", out.isEmpty() ? latest : String.valueOf(newest),
                        "timeFlag", String.valueOf(anchor == null ? since : anchor));
            } else if (!flag.isEmpty()) { // pull up: page n of what existed when the feed was first loaded
                long until = Long.parseLong(flag);
                mine.removeIf(n -> J.l(n, "time", 0) > until);
                out = J.page(mine, c.pageNo(), c.pageSize(10));
                c.extra = J.obj("latestTime", "", "timeFlag", flag);
            } else { // first load
                out = J.page(mine, c.pageNo(), c.pageSize(10));
                if (!mine.isEmpty()) c.st.feedAnchor.put(c.uid(), newest);
                c.extra = J.obj("latestTime", mine.isEmpty() ? "" : String.valueOf(newest), "timeFlag", mine.isEmpty() ? "" : String.valueOf(newest));
            }
            JsonArray arr = new JsonArray();
            for (JsonObject n : out) arr.add(notice(c, n));
            return arr;
        });
        s.auth("wisdomredzine/phone/operation/operate", c -> {
            JsonObject n = Store.find(visibleNotices(c), "id", c.need("redzineId"));
            if (n == null) throw Call.fail("内容不存在");
            String key = c.uid() + "|" + J.s(n, "id");
            switch (c.need("type")) {
                case "1":
                    if (!c.st.noticeLikes.add(key)) throw Call.fail("你已经点过赞了");
                    break;
                case "0":
                    c.st.noticeLikes.remove(key);
                    break;
                default:
                    throw Call.fail("不支持的操作类型");
            }
            return J.obj("likeNum", likes(c.st, n), "likeStatus", c.st.noticeLikes.contains(key));
        });
    }

    /** Drops parent p from the child; an admin who leaves hands the role to the next parent. */
    private static void leave(JsonObject child, JsonObject p) {
        JsonArray parents = J.a(child, "parents");
        parents.remove(p);
        if ("1".equals(J.s(p, "role")) && parents.size() > 0) parents.get(0).getAsJsonObject().addProperty("role", "1");
    }

    /** The parents of a child, admin first. */
    private static List<JsonObject> members(JsonObject child) {
        List<JsonObject> l = J.list(J.a(child, "parents"));
        l.sort(Comparator.comparing((JsonObject p) -> !"1".equals(J.s(p, "role"))));
        return l;
    }

    private static JsonObject member(Store st, JsonObject child, JsonObject p) {
        JsonObject u = st.user(J.l(p, "userId", 0));
        return J.obj("id", J.s(u, "id"), "userId", J.s(u, "id"), "uid", J.l(u, "id", 0), "name", J.s(u, "name"),
                "phone", J.s(u, "mobile"), "avatar", J.s(u, "imgUrl"), "relation", J.s(p, "relation"), "role", J.s(p, "role"),
                "serialNumber", J.s(child, "serialNumber"), "studentName", J.s(child, "name"), "pstatus", "1", "status", "1");
    }

    /** Passes a command to the card of the caller's child cid; the card's answer goes by IM to the caller. */
    private static JsonObject toCard(Call c, JsonObject card, JsonObject command) {
        String sn = J.s(c.myChild("cid"), "serialNumber");
        JsonObject answer = RedCardDevice.answer(card, sn, command);
        c.st.im(sn, J.s(c.user, "code"), "CMD", J.obj("cmdCode", J.s(command, "cmdCode"), "params", answer.toString()).toString(), null);
        return answer;
    }

    private static JsonObject attr(JsonObject org, String code, String type) {
        return J.obj("organCode", code, "organAllCode", J.s(org, "organAllCode"), "organAllName", J.s(org, "organAllName"),
                "organType", type, "rootOrganCode", J.s(org, "schoolCode"), "type", type);
    }

    /** The notices of the schools of the caller's children (or of a teacher's classes), newest first. */
    private static List<JsonObject> visibleNotices(Call c) {
        List<String> schools = new ArrayList<>();
        for (String cl : AccountRoutes.classesOf(c.st, c.user)) schools.add(J.s(c.st.org(cl), "schoolCode"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : c.st.notices) if (schools.contains(J.s(n, "org"))) out.add(n);
        out.sort(Comparator.comparingLong((JsonObject n) -> J.l(n, "time", 0)).reversed());
        return out;
    }

    private static int likes(Store st, JsonObject n) {
        int count = J.i(n, "likeBase", 0);
        for (Iterator<String> it = st.noticeLikes.iterator(); it.hasNext(); ) if (it.next().endsWith("|" + J.s(n, "id"))) count++;
        return count;
    }

    private static JsonObject notice(Call c, JsonObject n) {
        JsonObject sender = c.st.user(J.l(n, "sender", 0));
        long t = J.l(n, "time", 0);
        JsonObject o = J.obj("id", J.s(n, "id"), "type", J.i(n, "type", 0), "time", t, "createTime", J.time(t),
                "userName", sender == null ? J.s(n, "senderName") : J.s(sender, "name"), "userIcon", J.s(sender, "imgUrl"),
                "praiseInfo", J.obj("likeNum", likes(c.st, n), "likeStatus", c.st.noticeLikes.contains(c.uid() + "|" + J.s(n, "id"))),
                "praiseList", new JsonArray(),
                "senderGroups", J.arr(java.util.Collections.singletonList(J.obj("groupName", J.s(n, "group"),
                        "organName", J.s(c.st.school(J.s(n, "org")), "name")))));
        for (String k : new String[]{"text", "voice", "imgList", "link", "nativeLink", "giveJob", "medalIcon"})
            if (n.has(k)) o.add(k, n.get(k).deepCopy());
        return o;
    }
}
