/*
 * Content endpoints of the replacement backend (stubs/server, not the real server): opening ads,
 * predicts, tarot, fortune, articles, backgrounds, the master page and measure banners.
 * Everything comes from data.json, chosen by the request's sign, user and date.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Registers content routes that answer from data.json and give the same answer for the same sign,
 * user and date, since each choice goes through Store.pick on a key built from those values, while
 * /BGRand draws at random on every call. The sign comes from SignName, then Sign, then the
 * requesting user's stored sign, falling back to 1, and every Date is checked as a strict
 * yyyy-MM-dd before use. Predicts and fortune build their day lists by shifting that date with
 * Calendar, so a bad Date fails with 400 before any content is chosen.
 */
final class Content {

    private Content() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.routes.put("/GetAd4Opening", r -> {
            String day = date(r);
            JSONArray out = new JSONArray();
            List<JSONObject> ads = st.array("ads").toJavaList(JSONObject.class);
            List<JSONObject> daily = new java.util.ArrayList<>();
            for (JSONObject ad : ads) {
                ad.put("isClickInThisDay", false);
                if (ad.getIntValue("types") == 3) daily.add(ad);
                else out.add(ad);
            }
            if (!daily.isEmpty()) out.add(daily.get(Store.pick(day, daily.size())));
            return out;
        });
        s.routes.put("/GetPredicts", r -> predicts(st, sign(st, r), date(r)));
        s.routes.put("/GetTarots", r -> {
            String key = r.opt("Uid", "0") + "|" + date(r);
            JSONObject card = st.array("tarots").getJSONObject(Store.pick(key, st.array("tarots").size()));
            boolean up = Store.pick(key + "|up", 2) == 0;
            JSONObject o = new JSONObject(true);
            o.put("id", card.getIntValue("id"));
            o.put("name", card.getString("name"));
            o.put("keys", card.getString("keys"));
            o.put("isUp", up ? "正" : "反");
            o.put("explain", (up ? "正位解释：" : "逆位解释：") + card.getString(up ? "up" : "down"));
            o.put("image", st.base + "/img/tarot_" + card.getIntValue("id") + ".png");
            o.put("state", 1);
            o.put("describe", card.getString("describe"));
            o.put("signs", card.getString("signs"));
            o.put("element", card.getString("element"));
            return o;
        });
        s.routes.put("/api/getallconfig.ashx", r -> fortune(st, sign(st, r), date(r)));
        s.routes.put("/GetIndexArticle", r -> {
            JSONObject articles = st.data.getJSONObject("articles");
            JSONObject o = new JSONObject(true);
            o.put("cardTitle", articles.getString("cardTitle"));
            o.put("data", Store.page(articles.getJSONArray("data"), r));
            return o;
        });
        s.routes.put("/BGRand", r -> {
            JSONArray bgs = st.array("backgrounds");
            return bgs.getString(new Random().nextInt(bgs.size()));
        });
        s.routes.put("/GetMasterDataResult", r -> st.data.getString("master"));
        s.routes.put("/GetCeceAd", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject section : st.array("cece").toJavaList(JSONObject.class)) {
                if (!r.has("Loction") || section.getIntValue("loction") == r.num("Loction")) out.add(section);
            }
            return out;
        });
    }

    /** Date, "yyyy-MM-dd", default today. */
    private static String date(StubServer.Req r) {
        String day = r.opt("Date", Store.today());
        Store.day(day, "Date");
        return day;
    }

    /** Sign 1..12, else SignName, else the sign of the user Uid names, else 1 (白羊座). */
    private static int sign(Store st, StubServer.Req r) {
        if (r.has("SignName")) {
            int i = st.array("signs").indexOf(r.str("SignName"));
            if (i < 0) throw new StubServer.Fail(400, "bad parameter SignName");
            return i + 1;
        }
        if (r.has("Sign")) {
            int sign = r.num("Sign");
            if (sign < 1 || sign > 12) throw new StubServer.Fail(400, "bad parameter Sign");
            return sign;
        }
        Store.User u = st.user(r);
        return u == null || u.signs == 0 ? 1 : u.signs;
    }

    private static String shift(String day, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(Store.day(day, "Date"));
        c.add(Calendar.DATE, days);
        return Store.format(c.getTime(), "yyyy-MM-dd");
    }

    /** 30 days from the day before Date: index 1 is Date itself, scores 0..9. */
    private static JSONObject predicts(Store st, int sign, String day) {
        JSONObject pools = st.data.getJSONObject("fortune");
        JSONArray list = new JSONArray();
        for (int i = -1; i < 29; i++) {
            String d = shift(day, i);
            JSONObject p = new JSONObject(true);
            p.put("date", d);
            for (String k : new String[]{"avg", "ptlove", "ptwealth", "ptcareer"}) {
                p.put(k, Store.pick(sign + "|" + d + "|" + k, 10));
            }
            list.add(p);
        }
        JSONObject o = new JSONObject(true);
        o.put("signs", sign);
        o.put("msgAvg", from(pools, "avgMsg", sign + "|" + day));
        o.put("bgImg", st.array("backgrounds").getString(Store.pick("bg" + sign, st.array("backgrounds").size())));
        o.put("predicts", list);
        return o;
    }

    private static String from(JSONObject pools, String key, String pickKey) {
        JSONArray pool = pools.getJSONArray(key);
        return pool.getString(Store.pick(key + "|" + pickKey, pool.size()));
    }

    /** The day's fortune of a sign: texts from the pools, scores 1..5 for 7 days from Date. */
    private static JSONObject fortune(Store st, int sign, String day) {
        JSONObject pools = st.data.getJSONObject("fortune");
        String key = sign + "|" + day;
        JSONObject o = new JSONObject(true);
        o.put("id", sign);
        o.put("signName", st.array("signs").getString(sign - 1));
        o.put("data", day);
        for (String k : new String[]{"pros", "evade", "dayMsg", "compositeMsg", "feelingMsg", "wealthMsg", "workMsg"}) {
            o.put(k, from(pools, k, key));
        }
        JSONArray scores = new JSONArray();
        for (int i = 0; i < 7; i++) {
            String d = shift(day, i);
            JSONObject sc = new JSONObject(true);
            sc.put("date", d);
            for (String k : new String[]{"compositeScore", "feelingScore", "wealthScore", "workScore"}) {
                sc.put(k, 1 + Store.pick(sign + "|" + d + "|" + k, 5));
            }
            scores.add(sc);
        }
        o.put("scoreResults", scores);
        o.putAll(pools.getJSONObject("configs"));
        return o;
    }
}
