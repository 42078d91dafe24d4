/*
 * The replacement backend's state (part of stubs/server, not the real server): the content of
 * data.json, and the users, tokens, SMS codes, uploads, topics, votes, replies, likes and messages
 * that requests create and change. Every access holds the Store's lock (StubServer takes it).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Store {

    static class User {
        int id, sex, signs, sunSigns, moonSigns, asceSigns, notifyBar = 1, loginWay, pushBookType;
        boolean np = true;
        String phone, pwd, nickName, headImg, bgImages, signature = "", birthDay, birthPlace, livePlace,
                birthLongi, birthLati, liveLongi, liveLati, createTime;
    }

    static class Topic {
        int id, isClose;
        String title, backImg, buildDate;
        List<JSONObject> options = new ArrayList<>();
    }

    /** One user's vote on a topic with its viewpoint (the app's "point"). */
    static class Point {
        int id, topicId, optionId, uid;
        String viewpoint, buildDate;
        Set<Integer> likes = new HashSet<>();
    }

    /** A reply on a point; parentId is the reply it answers, 0 for one on the point itself. */
    static class Reply {
        int id, pointId, uid, parentId;
        String content, buildDate;
        Set<Integer> likes = new HashSet<>(), read = new HashSet<>(), hidden = new HashSet<>();
    }

    /** One user's likes to another on one day. */
    static class Like {
        int from, to, count;
        String day, last;
    }

    /** A like received: type 1 on the user (a cover like), type 2 on a point or reply. */
    static class ZanMsg {
        int id, owner, from, type, pointId, replyId;
        String date;
        boolean read;
    }

    final String base;
    final JSONObject data;
    private final byte[] png;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpiry = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Point> points = new LinkedHashMap<>();
    final Map<Integer, Reply> replies = new LinkedHashMap<>();
    final List<Like> likes = new ArrayList<>();
    final Map<Integer, ZanMsg> zanMsgs = new LinkedHashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    private int seq = 100;

    Store(String base) {
        this.base = base;
        try {
            String text = new String(resource("data.json"), StandardCharsets.UTF_8);
            data = JSON.parseObject(text.replace("{base}", base));
            png = resource("img.png");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JSONObject u : data.getJSONArray("users").toJavaList(JSONObject.class)) {
            User user = newUser(u.getString("phone"));
            user.id = u.getIntValue("id");
            user.pwd = u.getString("pwd");
            user.nickName = u.getString("nickName");
            user.sex = u.getIntValue("sex");
            user.signature = u.getString("signature");
            user.birthPlace = u.getString("birthPlace");
            user.livePlace = u.getString("livePlace");
            setBirthDay(user, u.getString("birthDay"));
            users.put(user.id, user);
        }
        for (JSONObject t : data.getJSONArray("topics").toJavaList(JSONObject.class)) {
            Topic topic = new Topic();
            topic.id = t.getIntValue("id");
            topic.title = t.getString("title");
            topic.backImg = t.getString("backImg");
            topic.buildDate = t.getString("buildDate");
            topic.isClose = t.getIntValue("isClose");
            topic.options = t.getJSONArray("option").toJavaList(JSONObject.class);
            topics.put(topic.id, topic);
        }
        for (JSONObject v : data.getJSONArray("votes").toJavaList(JSONObject.class)) {
            addPoint(v.getIntValue("topicId"), v.getIntValue("optionId"), v.getIntValue("uid"),
                    v.getString("viewpoint")).buildDate = v.getString("buildDate");
        }
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = Store.class.getResourceAsStream(name);
        if (in == null) throw new IOException("stubserver/" + name + " is not on the class path");
        return StubServer.readAll(in);
    }

    int next() {
        return ++seq;
    }

    static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    static String today() {
        return format(new Date(), "yyyy-MM-dd");
    }

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** A day "yyyy-MM-dd" (a bad one is a 400 for the named parameter). */
    static Date day(String text, String param) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException e) {
            throw new StubServer.Fail(400, "bad parameter " + param);
        }
    }

    /** A stable choice in 0..n-1 for a key, so content depends on the request's parameters. */
    static int pick(String key, int n) {
        int h = key.hashCode();
        h ^= h >>> 16;
        h *= 0x45d9f3b;
        h ^= h >>> 16;
        h *= 0x45d9f3b;
        h ^= h >>> 16;
        return Math.floorMod(h, n);
    }

    // ---- files the server itself serves: images, uploads and plain web pages ----

    byte[] file(String path) {
        if (path.startsWith("/img/") && path.endsWith(".png")) return png;
        if (path.startsWith("/upload/")) return uploads.get(path.substring(8));
        if (path.endsWith(".html")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            return ("<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    String imageType(byte[] bytes) {
        if (bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P') return "image/png";
        if (bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8) return "image/jpeg";
        return "application/octet-stream";
    }

    // ---- users ----

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A new 6-digit code for the phone, valid 5 minutes; it replaces the one before. */
    String sendSms(String phone) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        smsCodes.put(phone, code);
        smsExpiry.put(phone, System.currentTimeMillis() + 5 * 60 * 1000L);
        return code;
    }

    /** null when the code is the phone's last one and still valid, else the reason. */
    String checkSms(String phone, String code) {
        if (!smsCodes.containsKey(phone)) return "请先获取验证码";
        if (System.currentTimeMillis() > smsExpiry.get(phone)) return "验证码已过期";
        if (!smsCodes.get(phone).equals(code)) return "验证码错误";
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    User newUser(String phone) {
        User u = new User();
        u.id = users.isEmpty() ? 1 : java.util.Collections.max(users.keySet()) + 1;
        u.phone = phone;
        u.nickName = phone == null ? "用户" + u.id : "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.headImg = base + "/img/head_" + u.id + ".png";
        u.bgImages = base + "/img/cover_" + u.id + ".png";
        u.createTime = now();
        return u;
    }

    /** A fresh access token for the user. */
    String login(User u) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** The user named by Token, else by Uid; null when the request names none. */
    User user(StubServer.Req r) {
        if (r.has("Token")) {
            Integer id = tokens.get(r.str("Token"));
            if (id == null) throw new StubServer.Fail(401, "登录已失效");
            return users.get(id);
        }
        if (!r.has("Uid")) return null;
        int id = r.num("Uid");
        return id == 0 ? null : users.get(id);
    }

    /** As user(r), but a user is required (403 with the given data when there is none). */
    User need(StubServer.Req r, Object failData) {
        User u = user(r);
        if (u == null) throw new StubServer.Fail(403, "请先登录", failData);
        return u;
    }

    User target(StubServer.Req r, String param) {
        User u = users.get(r.num(param));
        if (u == null) throw new StubServer.Fail(403, "用户不存在");
        return u;
    }

    private static final int[] SIGN_STARTS = {321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222, 120, 219};

    /** Sets the birth date ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm") and the signs that follow from it. */
    void setBirthDay(User u, String text) {
        Date birth;
        try {
            SimpleDateFormat f = new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            birth = f.parse(text);
        } catch (ParseException e) {
            throw new StubServer.Fail(400, "bad parameter BirthDay");
        }
        u.birthDay = text;
        int v = Integer.parseInt(text.substring(5, 7) + text.substring(8, 10));
        int sign = 10, start = -1;
        for (int i = 0; i < 12; i++) {
            if (SIGN_STARTS[i] <= v && SIGN_STARTS[i] > start) {
                sign = i + 1;
                start = SIGN_STARTS[i];
            }
        }
        u.signs = u.sunSigns = sign;
        updateSigns(u, birth);
    }

    /** Moon (mean motion) and rising sign (needs the birth place's coordinates), both approximate. */
    void updateSigns(User u, Date birth) {
        double d = birth.getTime() / 86400000.0 - 10957.5;
        u.moonSigns = (int) (Math.floorMod((long) Math.floor(218.316 + 13.176396 * d), 360L) / 30) + 1;
        u.asceSigns = 0;
        try {
            double lat = Math.toRadians(Double.parseDouble(u.birthLati));
            double ramc = Math.toRadians(280.46061837 + 360.98564736629 * d + Double.parseDouble(u.birthLongi));
            double eps = Math.toRadians(23.4393);
            double asc = Math.toDegrees(Math.atan2(Math.cos(ramc),
                    -(Math.sin(ramc) * Math.cos(eps) + Math.tan(lat) * Math.sin(eps))));
            u.asceSigns = (int) (((asc % 360) + 360) % 360 / 30) + 1;
        } catch (RuntimeException ignored) {
            // no coordinates: no rising sign
        }
    }

    int zanReceived(int uid, String day) {
        int n = 0;
        for (Like l : likes) {
            if (l.to == uid && (day == null || day.equals(l.day))) n += l.count;
        }
        return n;
    }

    /** UserInfo as the app's UserBean reads it; phone and token only for the user's own answers. */
    JSONObject info(User u, String token) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.id);
        o.put("nickName", u.nickName);
        o.put("phone", token == null ? null : u.phone);
        o.put("headImg", u.headImg);
        o.put("bgImages", u.bgImages);
        o.put("sex", u.sex);
        o.put("signature", u.signature);
        o.put("signs", u.signs);
        o.put("sunSigns", u.sunSigns);
        o.put("moonSigns", u.moonSigns);
        o.put("asceSigns", u.asceSigns);
        o.put("birthDay", u.birthDay);
        o.put("birthPlace", u.birthPlace);
        o.put("livePlace", u.livePlace);
        o.put("birthLongi", u.birthLongi);
        o.put("birthLati", u.birthLati);
        o.put("liveLongi", u.liveLongi);
        o.put("liveLati", u.liveLati);
        o.put("state", 1);
        o.put("accessToken", token);
        o.put("hasBindWx", false);
        o.put("hasBindQQ", false);
        o.put("hasBindWB", false);
        o.put("np", u.np);
        o.put("notifyBar", u.notifyBar);
        o.put("zan", zanReceived(u.id, null));
        o.put("loginWay", u.loginWay);
        o.put("pushBookType", u.pushBookType);
        o.put("createTime", u.createTime);
        return o;
    }

    /** The author fields of a row: idKey, nickName, headImg, sex, signs (a removed account shows as such). */
    void author(JSONObject o, int uid, String idKey) {
        User u = users.get(uid);
        o.put(idKey, uid);
        o.put("nickName", u == null ? "已注销" : u.nickName);
        o.put("headImg", u == null ? base + "/img/head_0.png" : u.headImg);
        o.put("sex", u == null ? 0 : u.sex);
        o.put("signs", u == null ? 0 : u.signs);
    }

    // ---- topics, points and replies ----

    Point addPoint(int topicId, int optionId, int uid, String viewpoint) {
        Point p = new Point();
        p.id = next();
        p.topicId = topicId;
        p.optionId = optionId;
        p.uid = uid;
        p.viewpoint = viewpoint == null ? "" : viewpoint;
        p.buildDate = now();
        points.put(p.id, p);
        return p;
    }

    /** The option the user voted for on the topic (the first vote counts), or 0. */
    int side(int topicId, int uid) {
        for (Point p : points.values()) {
            if (p.topicId == topicId && p.uid == uid) return p.optionId;
        }
        return 0;
    }

    /** Users whose vote went to the option (0 = any option). */
    int voters(Topic t, int optionId) {
        Set<Integer> seen = new HashSet<>();
        for (Point p : points.values()) {
            if (p.topicId == t.id && (optionId == 0 || side(t.id, p.uid) == optionId)) seen.add(p.uid);
        }
        return seen.size();
    }

    JSONObject option(Topic t, int optionId) {
        for (JSONObject o : t.options) {
            if (o.getIntValue("id") == optionId) return o;
        }
        return null;
    }

    int replyCount(int pointId) {
        int n = 0;
        for (Reply r : replies.values()) {
            if (r.pointId == pointId) n++;
        }
        return n;
    }

    /** The user a reply is addressed to: the parent reply's author, else the point's. */
    int addressee(Reply r) {
        Reply parent = replies.get(r.parentId);
        if (parent != null) return parent.uid;
        Point p = points.get(r.pointId);
        return p == null ? 0 : p.uid;
    }

    /** A page of a list: skip rows, then at most limit. */
    static <T> List<T> page(List<T> all, StubServer.Req r) {
        int skip = Math.max(0, r.num("skip", 0));
        int limit = Math.max(0, r.num("limit", 10));
        return new ArrayList<>(all.subList(Math.min(skip, all.size()), Math.min(all.size(), skip + limit)));
    }

    JSONArray array(String key) {
        return data.getJSONArray(key);
    }
}
