package stubs.server;

/*
 * Part of the stand-in for the app's server (backend.example), see StandInServer.
 * The radio side: discover tabs, plates and banners, radios and areas, albums and programmes
 * (plays, history, collections, purchases: paid albums stay unpaid, so only their first
 * programme is playable), anchors and follows, topics, activities, comments and their likes,
 * pushes of programmes to children's red cards (and timed pushes of albums, kept as schedules),
 * and programmes recorded by the user.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

final class RadioRoutes {
    private RadioRoutes() {
    }

    static void register(StandInServer s) {
        // ---- discover page ----
        s.auth("wisdomradio/phone/discovery/tabs", c -> J.a(c.st.seed, "tabs").deepCopy());
        s.auth("wisdomradio/phone/plate/getPlateByTab", c -> {
            JsonElement e = J.o(c.st.seed, "plates").get(c.anyText("code", "tab", "type"));
            return e == null ? new JsonArray() : e.deepCopy();
        });
        s.auth("wisdomradio/phone/banner/list", c -> {
            String code = c.anyText("code", "bannerType", "type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : c.st.banners) if (code.isEmpty() || code.equals(J.s(b, "bannerType"))) l.add(b.deepCopy());
            l.sort(Comparator.comparingInt((JsonObject b) -> J.i(b, "sort", 0)));
            return J.arr(l);
        });
        s.auth("wisdomradio/phone/tp/type/getTypes", c -> J.a(c.st.seed, "categories").deepCopy());
        s.auth("wisdomredzine/phone/activity/list", c -> activities(c, a -> true));
        s.auth("wisdomredzine/phone/activity/recommendList", c -> activities(c, a -> J.b(a, "recommend")));
        s.auth("wisdomradio/youzan/auth", c -> J.obj("access_token", "standin-" + c.uid(),
                "cookie_key", "open_cookie_standin", "cookie_value", "standin-" + c.uid()));

        // ---- radios ----
        s.auth("wisdomradio/phone/radio/list", c -> radios(c, r -> true));
        s.auth("wisdomradio/phone/radio/getRadiosByUser", c -> {
            List<String> schools = new ArrayList<>();
            for (String cl : AccountRoutes.classesOf(c.st, c.user)) schools.add(J.s(c.st.org(cl), "schoolCode"));
            return radios(c, r -> schools.contains(J.s(r, "organCode")));
        });
        s.auth("wisdomradio/phone/radio/view", c -> {
            JsonObject r = Store.find(c.st.radios, "id", c.need("id"));
            if (r == null) throw Call.fail("广播站不存在");
            JsonObject o = radio(r);
            List<JsonObject> albums = albumsWhere(c, a -> J.s(a, "radioId").equals(J.s(r, "id")));
            long plays = 0, progs = 0;
            for (JsonObject a : albums) {
                plays += J.l(a, "times", 0);
                progs += programsOf(c.st, J.s(a, "id")).size();
            }
            int anchors = 0;
            for (JsonObject a : c.st.anchors) if (J.s(a, "radioId").equals(J.s(r, "id"))) anchors++;
            o.addProperty("radioId", J.l(r, "id", 0));
            o.addProperty("name", J.s(r, "title"));
            o.addProperty("imgUrl", J.s(r, "icon"));
            o.addProperty("cover", J.s(r, "icon"));
            o.addProperty("description", J.s(r, "content"));
            o.addProperty("schoolName", J.s(r, "organName"));
            o.addProperty("abumNum", String.valueOf(albums.size()));
            o.addProperty("abumShelveNum", String.valueOf(albums.size()));
            o.addProperty("programNum", String.valueOf(progs));
            o.addProperty("playTimes", String.valueOf(plays));
            o.addProperty("playNum", String.valueOf(plays));
            o.addProperty("followCount", String.valueOf(anchors));
            o.addProperty("follow", false);
            return o;
        });
        s.auth("wisdomradio/phone/radio/getAreas", c -> {
            String code = c.anyText("code", "type");
            JsonElement e = J.o(c.st.seed, "areas").get(code.isEmpty() ? "PROVINCES" : code);
            if (e == null) throw Call.fail("地区类型不存在");
            return e.deepCopy();
        });
        s.auth("wisdomradio/phone/radio/getRadiosByArea", c -> {
            JsonObject area = null;
            for (java.util.Map.Entry<String, JsonElement> e : J.o(c.st.seed, "areas").entrySet())
                for (JsonObject a : J.list(e.getValue().getAsJsonArray())) if (area == null) area = findArea(a, c.anyText("areaId", "id", "code"));
            if (area == null) throw Call.fail("请选择地区");
            List<JsonObject> nodes = new ArrayList<>();
            flatten(area, nodes);
            JsonArray out = new JsonArray();
            for (JsonObject n : nodes) {
                JsonArray rs = new JsonArray();
                for (JsonObject r : c.st.radios) if (J.s(r, "areaId").equals(J.s(n, "id"))) rs.add(radio(r));
                if (rs.size() > 0) out.add(J.obj("title", J.s(n, "name"), "radios", rs));
            }
            return out;
        });

        // ---- albums ----
        s.auth("wisdomradio/phone/tp/abum/getAlbumsByPlate", c -> {
            String plate = c.need("plate");
            return albums(c, a -> ("," + J.s(a, "plate") + ",").contains("," + plate + ","));
        });
        s.auth("wisdomradio/phone/tp/abum/getAlbumsByRadio", c -> {
            String radio = c.need("radioId");
            return albums(c, a -> radio.equals(J.s(a, "radioId")));
        });
        s.auth("wisdomradio/phone/tp/abum/getAlbumsByAnthor", c -> {
            String anchor = c.need("anchorId");
            return albums(c, a -> anchor.equals(J.s(a, "anchorId")));
        });
        s.auth("wisdomradio/phone/tp/abum/getTPAbumResponseListByAnthor", c -> {
            String anchor = c.need("anchorId");
            JsonArray out = albums(c, a -> anchor.equals(J.s(a, "anchorId")));
            for (JsonElement a : out) { // with their programmes: the anchor page shows each album as a section
                JsonArray progs = new JsonArray();
                for (JsonObject p : programsOf(c.st, J.s(a.getAsJsonObject(), "id"))) progs.add(program(c, p));
                a.getAsJsonObject().add("programs", progs);
            }
            return out;
        });
        s.auth("wisdomradio/phone/tp/abum/getListByType", c -> {
            String type = c.need("typeId");
            return albums(c, a -> type.equals(J.s(a, "typeId")) || type.equals(J.s(category(c.st, J.s(a, "typeId")), "parentId")));
        });
        s.auth("wisdomschool/phone/album/serchAlbum", c -> {
            String q = c.anyText("keyword", "keyWord", "key", "content", "title");
            if (q.isEmpty()) throw Call.fail("请输入搜索关键字");
            return albums(c, a -> (J.s(a, "title") + J.s(a, "albumContent")
                    + J.s(Store.find(c.st.anchors, "id", J.s(a, "anchorId")), "name")).contains(q));
        });
        s.auth("wisdomradio/phone/tp/abum/view", c -> album(c, albumOf(c, "id")));
        s.auth("wisdomradio/phone/tp/abum/operation", c -> {
            JsonObject a = albumOf(c, "abumId");
            if (!"1".equals(c.need("type"))) throw Call.fail("不支持的操作类型");
            c.st.collections.add(c.uid() + "|" + J.s(a, "id"));
            return new JsonObject();
        });
        s.auth("wisdomradio/phone/tp/abum/operation/cancelCollection", c -> {
            c.st.collections.remove(c.uid() + "|" + J.s(albumOf(c, "abumId"), "id"));
            return new JsonObject();
        });
        s.auth("wisdomradio/phone/tp/abum/operation/getCollections", c -> albums(c, a -> c.st.collections.contains(c.uid() + "|" + J.s(a, "id"))));
        s.auth("wisdomradio/phone/tp/abum/getPurchasedAlbums", c -> albums(c, a -> c.st.purchases.contains(c.uid() + "|" + J.s(a, "id"))));

        // ---- programmes ----
        s.auth("wisdomradio/phone/tp/program/getProgramsByAlbumId", c -> {
            JsonObject a = albumOf(c, "albumId");
            JsonArray out = new JsonArray();
            for (JsonObject p : J.page(programsOf(c.st, J.s(a, "id")), c.pageNo(), c.pageSize(10))) out.add(program(c, p));
            return out;
        });
        s.auth("wisdomradio/phone/tp/program/view", c -> program(c, programOf(c, "id")));
        s.auth("wisdomradio/phone/tp/program/opertion", c -> {
            JsonObject p = programOf(c, "programId");
            if (!"1".equals(c.need("type"))) throw Call.fail("不支持的操作类型");
            p.addProperty("clickTimes", String.valueOf(J.l(p, "clickTimes", 0) + 1));
            JsonObject a = Store.find(c.st.albums, "id", J.s(p, "abumId"));
            if (a != null) a.addProperty("times", J.l(a, "times", 0) + 1);
            LinkedList<String> h = c.st.history.computeIfAbsent(c.uid(), k -> new LinkedList<>());
            h.remove(J.s(p, "id"));
            h.addFirst(J.s(p, "id"));
            return new JsonObject();
        });
        s.auth("wisdomradio/phone/tp/program/getHistoryProgram", c -> {
            JsonArray out = new JsonArray();
            List<String> ids = new ArrayList<>(c.st.history.getOrDefault(c.uid(), new LinkedList<>()));
            for (String id : J.page(ids, c.pageNo(), c.pageSize(0))) {
                JsonObject p = Store.find(c.st.programs, "id", id);
                if (p != null) out.add(program(c, p));
            }
            return out;
        });
        s.auth("wisdomradio/phone/water/downNewFile", c -> {
            List<JsonObject> cards = new ArrayList<>();
            List<String> cids = new ArrayList<>();
            for (String sn : c.need("cid").split(",")) {
                if (sn.trim().isEmpty()) continue;
                cards.add(c.cardOf(c.bound(sn.trim())));
                cids.add(sn.trim());
            }
            List<JsonObject> files = J.list(J.a(c.body, "reqFiles"));
            if (cards.isEmpty() || files.isEmpty()) throw Call.fail("缺少参数reqFiles");
            List<JsonObject> progs = new ArrayList<>();
            for (JsonObject f : files) {
                String id = J.s(f, "programId").isEmpty() ? J.s(f, "id") : J.s(f, "programId");
                JsonObject p = Store.find(c.st.programs, "id", id);
                if (p == null) throw Call.fail("节目不存在");
                if (locked(c, p, true)) throw Call.fail("您还没有购买该专辑");
                progs.add(p);
            }
            for (int i = 0; i < cards.size(); i++) {
                JsonObject card = cards.get(i);
                for (JsonObject p : progs) {
                    boolean sent = false;
                    for (JsonObject x : c.st.pushes)
                        sent |= J.s(x, "card").equals(J.s(card, "code")) && J.s(x, "programId").equals(J.s(p, "id"));
                    if (sent) continue;
                    c.st.pushes.add(J.obj("card", J.s(card, "code"), "cid", cids.get(i), "programId", J.s(p, "id"),
                            "state", "1", "time", System.currentTimeMillis()));
                    p.addProperty("pushTimes", J.l(p, "pushTimes", 0) + 1);
                }
                c.st.deliver(card);
            }
            return new JsonObject();
        });
        // timed push of an album to the child's red card (util/Constant addresses): one schedule per child and album, set or cancelled
        StandInServer.Route setTime = c -> {
            String cid = J.s(c.myChild("cid"), "serialNumber"), abumId = c.need("abumId");
            if (Store.find(c.st.albums, "id", abumId) == null) throw Call.fail("专辑不存在");
            JsonObject task = null;
            for (JsonObject t : c.st.pushTasks) if (J.s(t, "cid").equals(cid) && J.s(t, "abumId").equals(abumId)) task = t;
            if (task == null) c.st.pushTasks.add(task = J.obj("id", c.st.newId("PT"), "cid", cid, "abumId", abumId));
            for (String k : new String[] {"time", "week"}) task.addProperty(k, c.need(k));
            task.addProperty("status", c.str("status"));
            task.addProperty("pushCount", c.str("pushCount"));
            return task.deepCopy();
        };
        s.auth.put("/wisdomschool/phone/push/task/setTime", setTime);
        s.auth.put("/wisdomradio/phone/tp/push/task/setTime", setTime);
        StandInServer.Route cancel = c -> {
            String cid = J.s(c.myChild("cid"), "serialNumber"), abumId = c.need("abumId");
            if (!c.st.pushTasks.removeIf(t -> J.s(t, "cid").equals(cid) && J.s(t, "abumId").equals(abumId)))
                throw Call.fail("该专辑暂无推送任务");
            return new JsonObject();
        };
        s.auth.put("/wisdomschool/phone/push/task/cancl", cancel);
        s.auth.put("/wisdomradio/phone/tp/push/task/cancl", cancel);
        s.auth("wisdomschool/phone/program/add", c -> {
            String name = c.need("name"), file = c.need("filePath");
            if (!c.st.files.containsKey(file)) throw Call.fail("文件不存在，请先上传");
            String albumId = "AL-U" + c.uid(); // the user's own recordings
            if (Store.find(c.st.albums, "id", albumId) == null)
                c.st.albums.add(J.obj("id", albumId, "title", J.s(c.user, "name") + "的录音", "icon", J.s(c.user, "imgUrl"),
                        "content", "", "albumContent", "", "anchorId", "", "radioId", "", "typeId", "", "plate", "",
                        "price", 0, "payStatus", 0, "payUrl", "", "sourceType", "2", "status", "1", "times", 0, "tips", new JsonArray()));
            long ms = J.l(c.body, "timeLength", 0);
            int secs = (int) (ms / 1000);
            String id = c.st.newId("P");
            c.st.programs.add(J.obj("id", id, "abumId", albumId, "name", name, "filePath", file,
                    "fileExt", c.str("fileExt").isEmpty() ? "mp3" : c.str("fileExt"), "timeLength", ms,
                    "timeLengthStr", String.format("%02d:%02d", secs / 60, secs % 60),
                    "fileSize", J.l(c.body, "fileSize", c.st.files.get(file).bytes.length), "icon", J.s(c.user, "imgUrl"),
                    "content", "", "clickTimes", "0", "pushTimes", 0, "createTime", System.currentTimeMillis()));
            return J.obj("id", id);
        });

        // ---- anchors and follows ----
        s.auth("wisdomradio/phone/anchor/getAnchorsByType", c -> anchors(c, a -> J.s(a, "anchorType").equals(c.need("type"))));
        s.auth("wisdomradio/phone/anchor/getAnchorsByRadio", c -> anchors(c, a -> J.s(a, "radioId").equals(c.need("radioId"))));
        s.auth("wisdomradio/phone/anchor/getFollowAnchors", c -> anchors(c, a -> follows(c, a)));
        s.auth("wisdomradio/phone/anchor/view", c -> anchor(c, anchorOf(c)));
        s.auth("wisdomradio/phone/anchor/operation", c -> {
            JsonObject a = anchorOf(c);
            if (!"1".equals(c.need("operationType"))) throw Call.fail("不支持的操作类型");
            c.st.follows.add(c.uid() + "|" + J.s(a, "id"));
            return new JsonObject();
        });
        s.auth("wisdomradio/phone/anchor/cancelFollow", c -> {
            c.st.follows.remove(c.uid() + "|" + J.s(anchorOf(c), "id"));
            return new JsonObject();
        });
        s.auth("wisdomradio/phone/anchor/getFollowListByUid", c -> {
            String uid = c.need("uid");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : c.st.anchors) if (c.st.follows.contains(uid + "|" + J.s(a, "id"))) out.add(follower(c, a));
            return J.arr(J.page(out, c.pageNo(), c.pageSize(10)));
        });
        s.auth("wisdomradio/phone/anchor/getfansListByUid", c -> {
            String anchorId = c.need("uid");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject u : fans(c.st, anchorId))
                out.add(J.obj("uid", J.s(u, "id"), "name", J.s(u, "name"), "imgUrl", J.s(u, "imgUrl"), "memberCode", J.s(u, "code"),
                        "isFollowing", false, "anchor", false, "des", "", "fansCount", 0));
            return J.arr(J.page(out, c.pageNo(), c.pageSize(10)));
        });

        // ---- topics ----
        s.auth("wisdomradio/phone/special/list", c -> {
            String plate = c.str("plate");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject sp : c.st.specials)
                if (plate.isEmpty() || ("," + J.s(sp, "plate") + ",").contains("," + plate + ",")) out.add(special(c, sp));
            return J.arr(J.page(out, c.pageNo(), c.pageSize(10)));
        });
        s.auth("wisdomradio/phone/special/view", c -> {
            JsonObject sp = Store.find(c.st.specials, "id", c.need("id"));
            if (sp == null) throw Call.fail("没有查找到指定数据");
            return special(c, sp);
        });

        // ---- comments ----
        s.auth("wisdomradio/phone/tp/comment/list", c -> {
            JsonObject p = programOf(c, "programId");
            List<JsonElement> mine = new ArrayList<>(), others = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject cm : c.st.comments) if (J.s(cm, "programId").equals(J.s(p, "id"))) all.add(cm);
            all.sort(Comparator.comparingLong((JsonObject cm) -> J.l(cm, "time", 0)).reversed());
            List<JsonObject> kids = c.st.childrenOf(c.uid());
            for (JsonObject cm : all) (kids.contains(c.st.child(J.s(cm, "cid"))) ? mine : others).add(comment(c, cm));
            return J.obj("childrenCommentList", c.pageNo() <= 1 ? J.arr(mine) : new JsonArray(),
                    "otherCommentList", J.arr(J.page(others, c.pageNo(), c.pageSize(10))));
        });
        s.auth("wisdomradio/phone/tp/comment/addLikeNum", c -> {
            JsonObject cm = Store.find(c.st.comments, "id", c.need("commentId"));
            if (cm == null) throw Call.fail("评论不存在");
            String key = c.uid() + "|" + J.s(cm, "id");
            switch (c.need("actionType")) {
                case "1":
                    c.st.commentLikes.add(key);
                    break;
                case "0":
                    c.st.commentLikes.remove(key);
                    break;
                default:
                    throw Call.fail("不支持的操作类型");
            }
            return new JsonObject();
        });
    }

    // ---- look-ups that fail with the app's message ----

    private static JsonObject albumOf(Call c, String key) {
        JsonObject a = Store.find(c.st.albums, "id", c.need(key));
        if (a == null) throw Call.fail("专辑不存在");
        return a;
    }

    private static JsonObject programOf(Call c, String key) {
        JsonObject p = Store.find(c.st.programs, "id", c.need(key));
        if (p == null) throw Call.fail("节目不存在");
        return p;
    }

    private static JsonObject anchorOf(Call c) {
        JsonObject a = Store.find(c.st.anchors, "id", c.need("anchorId"));
        if (a == null) throw Call.fail("主播不存在");
        return a;
    }

    static List<JsonObject> programsOf(Store st, String albumId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.programs) if (albumId.equals(J.s(p, "abumId"))) out.add(p);
        return out;
    }

    private static JsonObject category(Store st, String id) {
        for (JsonObject t : J.list(J.a(st.seed, "categories"))) {
            if (id.equals(J.s(t, "id"))) return t;
            for (JsonObject sub : J.list(J.a(t, "subTypes"))) if (id.equals(J.s(sub, "id"))) return sub;
        }
        return null;
    }

    /** Whether p belongs to a paid album the user hasn't bought (its first programme stays free to play unless evenTheFirst). */
    private static boolean locked(Call c, JsonObject p, boolean evenTheFirst) {
        JsonObject a = Store.find(c.st.albums, "id", J.s(p, "abumId"));
        if (a == null || J.i(a, "payStatus", 0) != 1 || c.st.purchases.contains(c.uid() + "|" + J.s(a, "id"))) return false;
        return evenTheFirst || programsOf(c.st, J.s(a, "id")).indexOf(p) > 0;
    }

    private static boolean follows(Call c, JsonObject anchor) {
        return c.st.follows.contains(c.uid() + "|" + J.s(anchor, "id"));
    }

    private static List<JsonObject> fans(Store st, String anchorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.users) if (st.follows.contains(J.s(u, "id") + "|" + anchorId)) out.add(u);
        return out;
    }

    private static JsonObject findArea(JsonObject node, String id) {
        if (J.s(node, "id").equals(id)) return node;
        for (JsonObject ch : J.list(J.a(node, "children"))) {
            JsonObject f = findArea(ch, id);
            if (f != null) return f;
        }
        return null;
    }

    private static void flatten(JsonObject node, List<JsonObject> out) {
        out.add(node);
        for (JsonObject ch : J.list(J.a(node, "children"))) flatten(ch, out);
    }

    // ---- views ----

    private static JsonArray activities(Call c, Predicate<JsonObject> which) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : c.st.activities) if (which.test(a)) l.add(a);
        l.sort(Comparator.comparingLong((JsonObject a) -> J.l(a, "time", 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject a : J.page(l, c.pageNo(), c.pageSize(10))) {
            JsonObject o = J.copy(a, "time", "recommend");
            o.addProperty("createTime", J.l(a, "time", 0));
            o.addProperty("createTimeStr", J.time(J.l(a, "time", 0)));
            o.addProperty("type", "1");
            out.add(o);
        }
        return out;
    }

    private static JsonObject radio(JsonObject r) {
        JsonObject o = J.copy(r, "areaId");
        o.addProperty("createTime", System.currentTimeMillis() - 90L * 24 * 3600 * 1000);
        o.addProperty("organAllCode", J.s(r, "organCode"));
        o.addProperty("organAllName", J.s(r, "organName"));
        return o;
    }

    private static JsonArray radios(Call c, Predicate<JsonObject> which) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject r : c.st.radios) if (which.test(r)) l.add(radio(r));
        return J.arr(J.page(l, c.pageNo(), c.pageSize(10)));
    }

    private static List<JsonObject> albumsWhere(Call c, Predicate<JsonObject> which) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : c.st.albums) if (which.test(a)) l.add(a);
        return l;
    }

    private static JsonArray albums(Call c, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject a : J.page(albumsWhere(c, which), c.pageNo(), c.pageSize(10))) out.add(album(c, a));
        return out;
    }

    static JsonObject album(Call c, JsonObject a) {
        JsonObject o = J.copy(a);
        JsonObject an = Store.find(c.st.anchors, "id", J.s(a, "anchorId"));
        long t = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        int n = programsOf(c.st, J.s(a, "id")).size();
        o.addProperty("anthorName", J.s(an, "name"));
        o.addProperty("anthorPhoto", J.s(an, "imgUrl"));
        o.addProperty("author", J.s(an, "name"));
        o.addProperty("radioTitle", J.s(Store.find(c.st.radios, "id", J.s(a, "radioId")), "title"));
        o.addProperty("typeName", J.s(category(c.st, J.s(a, "typeId")), "typeName"));
        o.addProperty("programCount", n);
        o.addProperty("totalProgramCount", n);
        o.addProperty("collection", c.st.collections.contains(c.uid() + "|" + J.s(a, "id")));
        o.addProperty("hasPay", c.st.purchases.contains(c.uid() + "|" + J.s(a, "id")));
        o.addProperty("hasRss", false);
        o.addProperty("createTime", t);
        o.addProperty("updateTime", t);
        o.addProperty("createTimeStr", J.time(t));
        o.addProperty("updateTimeStr", J.time(t));
        return o;
    }

    static JsonObject program(Call c, JsonObject p) {
        JsonObject o = J.copy(p);
        JsonObject a = Store.find(c.st.albums, "id", J.s(p, "abumId"));
        JsonObject an = Store.find(c.st.anchors, "id", J.s(a, "anchorId"));
        String push = c.st.pushState(c.uid(), J.s(p, "id"));
        int comments = 0;
        for (JsonObject cm : c.st.comments) if (J.s(cm, "programId").equals(J.s(p, "id"))) comments++;
        if (locked(c, p, false)) o.addProperty("filePath", ""); // bought albums only: the first programme is the trial
        o.addProperty("albumTitle", J.s(a, "title"));
        o.addProperty("author", J.s(an, "name"));
        o.addProperty("anchorId", J.s(an, "id"));
        o.addProperty("anchorDes", J.s(an, "description"));
        o.addProperty("payStatus", J.s(a, "payStatus"));
        o.addProperty("price", J.s(a, "price"));
        o.addProperty("sourceType", J.s(a, "sourceType"));
        o.add("tips", a == null ? new JsonArray() : J.a(a, "tips").deepCopy());
        o.addProperty("push", push);
        o.addProperty("pushed", push.equals("2"));
        o.addProperty("collection", c.st.collections.contains(c.uid() + "|" + J.s(a, "id")));
        o.addProperty("commentCount", comments);
        o.addProperty("imgUrl", J.s(p, "icon"));
        o.addProperty("status", "1");
        o.addProperty("createTimeStr", J.time(J.l(p, "createTime", 0)));
        return o;
    }

    private static JsonArray anchors(Call c, Predicate<JsonObject> which) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject a : c.st.anchors) if (which.test(a)) l.add(anchor(c, a));
        return J.arr(J.page(l, c.pageNo(), c.pageSize(10)));
    }

    private static JsonObject anchor(Call c, JsonObject a) {
        JsonObject o = J.copy(a, "followBase");
        List<JsonObject> albums = albumsWhere(c, x -> J.s(x, "anchorId").equals(J.s(a, "id")));
        long plays = 0, progs = 0;
        for (JsonObject x : albums) {
            plays += J.l(x, "times", 0);
            progs += programsOf(c.st, J.s(x, "id")).size();
        }
        List<JsonObject> fans = fans(c.st, J.s(a, "id"));
        JsonArray list = new JsonArray();
        for (JsonObject u : J.page(fans, 1, 10))
            list.add(J.obj("uid", J.s(u, "id"), "name", J.s(u, "name"), "imgUrl", J.s(u, "imgUrl"), "memberCode", J.s(u, "code"),
                    "isFollowing", false, "anchor", false, "des", "", "fansCount", 0));
        long t = System.currentTimeMillis() - 60L * 24 * 3600 * 1000;
        JsonArray schools = new JsonArray(); // the app's Anchor reads {radioId, schoolName} here
        for (JsonObject sc : J.list(J.a(a, "schoolNames"))) schools.add(J.obj("radioId", J.s(sc, "id"), "schoolName", J.s(sc, "name")));
        o.add("schoolNames", schools);
        o.addProperty("code", J.s(a, "id")); // Anchor.memberCode and .description are named "code" and "des"
        o.addProperty("des", J.s(a, "description"));
        o.addProperty("type", J.s(a, "anchorType"));
        o.addProperty("status", "1");
        o.addProperty("anchor", true);
        o.addProperty("follow", follows(c, a));
        String fanCount = String.valueOf(J.l(a, "followBase", 0) + fans.size());
        o.addProperty("followCount", fanCount); // Anchor.followCount is its fans count too (粉丝数量)
        o.addProperty("fansCount", fanCount);
        o.add("followList", list);
        o.addProperty("abumNum", String.valueOf(albums.size()));
        o.addProperty("abumShelveNum", String.valueOf(albums.size()));
        o.addProperty("programNum", String.valueOf(progs));
        o.addProperty("playTimes", String.valueOf(plays));
        o.addProperty("playNum", String.valueOf(plays));
        o.addProperty("schoolName", schools.size() > 0 ? J.s(schools.get(0).getAsJsonObject(), "schoolName") : "");
        o.addProperty("createTime", t);
        o.addProperty("updateTime", t);
        return o;
    }

    private static JsonObject follower(Call c, JsonObject a) {
        return J.obj("uid", J.s(a, "id"), "name", J.s(a, "name"), "imgUrl", J.s(a, "imgUrl"), "memberCode", J.s(a, "id"),
                "isFollowing", follows(c, a), "anchor", true, "des", J.s(a, "description"),
                "fansCount", J.l(a, "followBase", 0) + fans(c.st, J.s(a, "id")).size());
    }

    private static JsonObject special(Call c, JsonObject sp) {
        JsonObject o = J.copy(sp, "albumIds", "plate");
        JsonArray albums = new JsonArray();
        for (JsonElement id : J.a(sp, "albumIds")) {
            JsonObject a = Store.find(c.st.albums, "id", id.getAsString());
            if (a == null) continue;
            JsonObject av = album(c, a);
            JsonArray progs = new JsonArray();
            for (JsonObject p : programsOf(c.st, J.s(a, "id"))) progs.add(program(c, p));
            av.add("programs", progs);
            albums.add(av);
        }
        o.add("albums", albums);
        o.addProperty("albumCount", albums.size());
        return o;
    }

    private static JsonObject comment(Call c, JsonObject cm) {
        JsonObject ch = c.st.child(J.s(cm, "cid"));
        long t = J.l(cm, "time", 0);
        int likes = J.i(cm, "likeBase", 0);
        for (String k : c.st.commentLikes) if (k.endsWith("|" + J.s(cm, "id"))) likes++;
        return J.obj("id", J.s(cm, "id"), "commentId", J.s(cm, "id"), "content", J.s(cm, "content"),
                "studentIcon", J.s(ch, "iconId"), "studentName", J.s(ch, "name"), "cid", J.s(cm, "cid"),
                "memberCode", J.s(ch, "memberCode"), "programId", J.s(cm, "programId"), "createTime", t, "createTimeStr", J.time(t),
                "likeStatus", c.st.commentLikes.contains(c.uid() + "|" + J.s(cm, "id")), "likeNum", likes,
                "voiceId", J.s(cm, "voiceId"), "timeLength", J.s(cm, "timeLength"), "fileExt", J.s(cm, "fileExt"),
                "type", J.s(cm, "voiceId").isEmpty() ? 1 : 2, "auditStatus", "1", "deleteStatus", "0", "isPutaway", "1",
                "isTop", "0", "putawayStr", "已上架", "processInsId", "");
    }
}
