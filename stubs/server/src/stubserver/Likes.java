/*
 * Likes and messages of the replacement backend (stubs/server, not the real server): user-to-user
 * likes (at most 10 a day from one user to another), the day's ranking, the likes received
 * (messages with read state and deletion) and the replies received on one's viewpoints.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Like counts live in Store.likes as one row per liker, liked user and day, and /UserZan refuses a
 * new like once that row reaches DAILY_CAP. Each like also goes through message, which keeps one
 * ZanMsg per liker and day for cover likes and moves it to the end of zanMsgs so it reads as
 * newest. Today's ranking and the totals are summed from the rows by Store.zanReceived. Listing
 * messages or replies through /GetMyZan and /GetMyVotesReply marks the returned rows read as a
 * side effect, and the delete routes remove a message or hide a reply.
 */
final class Likes {

    static final int DAILY_CAP = 10;

    private Likes() {
    }

    /** Records a like received: one message per liker and day for cover likes, one per like otherwise. */
    static void message(Store st, int owner, int from, int type, int pointId, int replyId) {
        if (owner == from || !st.users.containsKey(owner)) return;
        Store.ZanMsg m = null;
        for (Store.ZanMsg old : st.zanMsgs.values()) {
            if (type == 1 && old.type == 1 && old.owner == owner && old.from == from && old.date.startsWith(Store.today())) m = old;
        }
        if (m == null) {
            m = new Store.ZanMsg();
            m.id = st.next();
            m.owner = owner;
            m.from = from;
            m.type = type;
            m.pointId = pointId;
            m.replyId = replyId;
        }
        st.zanMsgs.remove(m.id);
        st.zanMsgs.put(m.id, m);
        m.date = Store.now();
        m.read = false;
    }

    static int today(Store st, int from, int to) {
        for (Store.Like l : st.likes) {
            if (l.from == from && l.to == to && l.day.equals(Store.today())) return l.count;
        }
        return 0;
    }

    /** Users liked today, most likes received first. */
    static List<Store.User> ranking(Store st) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            if (st.zanReceived(u.id, Store.today()) > 0) list.add(u);
        }
        list.sort(Comparator.comparing((Store.User u) -> -st.zanReceived(u.id, Store.today())));
        return list;
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.routes.put("/UserZan", r -> {
            Store.User me = st.need(r, -1);
            Store.User to = st.users.get(r.num("ToUid"));
            if (to == null) throw new StubServer.Fail(403, "用户不存在", -1);
            int count = today(st, me.id, to.id);
            if (r.num("Type", 0) == 1) return count;
            if (to == me) throw new StubServer.Fail(403, "不能给自己点赞", -1);
            if (count >= DAILY_CAP) throw new StubServer.Fail(403, "每天最多给TA点10个赞", -1);
            Store.Like like = null;
            for (Store.Like l : st.likes) {
                if (l.from == me.id && l.to == to.id && l.day.equals(Store.today())) like = l;
            }
            if (like == null) {
                like = new Store.Like();
                like.from = me.id;
                like.to = to.id;
                like.day = Store.today();
                st.likes.add(like);
            }
            like.count++;
            like.last = Store.now();
            message(st, to.id, me.id, 1, 0, 0);
            return like.count;
        });
        s.routes.put("/ZanType", r -> {
            Store.User u = st.target(r, "Uid");
            boolean toMe = r.num("Type", 0) == 0;
            Map<Integer, JSONObject> rows = new LinkedHashMap<>();
            for (Store.Like l : st.likes) {
                if ((toMe ? l.to : l.from) != u.id) continue;
                int other = toMe ? l.from : l.to;
                JSONObject row = rows.get(other);
                if (row == null) {
                    row = new JSONObject(true);
                    st.author(row, other, "userID");
                    row.put("signature", st.users.get(other).signature);
                    row.put("todayzan", today(st, u.id, other));
                    row.put("lastDate", l.last);
                    rows.put(other, row);
                }
                row.put("zan", row.getIntValue("zan") + l.count);
                if (l.last.compareTo(row.getString("lastDate")) > 0) row.put("lastDate", l.last);
            }
            List<JSONObject> list = new ArrayList<>(rows.values());
            list.sort(Comparator.comparing((JSONObject o) -> o.getString("lastDate")).reversed());
            JSONObject o = new JSONObject(true);
            o.put("fromZan", st.zanReceived(u.id, Store.today()));
            o.put("index", ranking(st).indexOf(u) + 1);
            o.put("totalZan", st.zanReceived(u.id, null));
            o.put("infos", Store.page(list, r));
            return o;
        });
        s.routes.put("/TodayRankZan", r -> {
            JSONArray out = new JSONArray();
            for (Store.User u : Store.page(ranking(st), r)) {
                JSONObject o = new JSONObject(true);
                st.author(o, u.id, "userID");
                o.put("zan", st.zanReceived(u.id, Store.today()));
                o.put("bgImages", u.bgImages);
                out.add(o);
            }
            return out;
        });
        s.routes.put("/GetMyZan", r -> {
            Store.User u = st.target(r, "Uid");
            JSONArray out = new JSONArray();
            for (Store.ZanMsg m : Store.page(Store.newest(st.zanMsgs.values(), m -> m.owner == u.id), r)) {
                Store.Point p = st.points.get(m.pointId);
                Store.Reply reply = st.replies.get(m.replyId);
                JSONObject o = new JSONObject(true);
                st.author(o, m.from, "userID");
                o.put("id", m.id);
                o.put("type", m.type);
                o.put("isRead", m.read);
                o.put("buildDate", m.date);
                o.put("bgImages", u.bgImages);
                o.put("viewpoint", p == null ? "" : p.viewpoint);
                o.put("contents", reply == null ? "" : reply.content);
                o.put("topicVoteId", m.pointId);
                o.put("topicsVotesReplyId", m.replyId);
                o.put("topicId", p == null ? 0 : p.topicId);
                o.put("topicOptionId", p == null ? 0 : p.optionId);
                o.put("optionTitle", p == null ? "" : st.option(st.topics.get(p.topicId), p.optionId).getString("title"));
                m.read = true;
                out.add(o);
            }
            return out;
        });
        s.routes.put("/DeleteMyZan", r -> {
            Store.ZanMsg m = st.zanMsgs.get(r.num("id"));
            if (m == null || m.type != r.num("Type")) return false;
            st.zanMsgs.remove(m.id);
            return true;
        });
        s.routes.put("/GetMyVotesReply", r -> {
            Store.User u = st.target(r, "Uid");
            JSONArray out = new JSONArray();
            for (Store.Reply reply : Store.page(Store.newest(st.replies.values(),
                    reply -> !reply.hidden && reply.uid != u.id && st.points.get(reply.pointId).uid == u.id), r)) {
                JSONObject o = new JSONObject(true);
                st.author(o, reply.uid, "userId");
                o.put("id", reply.id);
                o.put("buildDate", reply.buildDate);
                o.put("isRead", reply.read.contains(u.id) ? 1 : 0);
                o.put("contents", reply.content);
                o.put("viewpoint", st.points.get(reply.pointId).viewpoint);
                o.put("topicVoteId", reply.pointId);
                o.put("topicsVotesReplyId", reply.id);
                reply.read.add(u.id);
                out.add(o);
            }
            return out;
        });
        s.routes.put("/DeleteTopicsVotes", r -> {
            Store.Reply reply = st.replies.get(r.num("id"));
            if (reply == null || reply.hidden) return false;
            reply.hidden = true;
            return true;
        });
    }
}
