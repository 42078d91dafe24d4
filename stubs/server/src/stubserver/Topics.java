/*
 * Topic endpoints of the replacement backend (stubs/server, not the real server): topic lists and
 * details, votes with viewpoints (one side per user per topic), replies and replies to replies,
 * likes on viewpoints and replies (once per user), and the per-user lists built from them.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Topics {

    private Topics() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.routes.put("/GetTopicsList", r -> {
            int type = r.num("Type", 0);
            int viewer = viewer(st, r);
            List<Store.Topic> list = new ArrayList<>();
            for (Store.Topic t : st.topics.values()) {
                if (type == 0 || (type == 4) == (t.isClose == 1)) list.add(t);
            }
            Comparator<Store.Topic> order = Comparator.comparing((Store.Topic t) -> t.buildDate).reversed();
            if (type == 3) order = Comparator.comparing((Store.Topic t) -> -st.voters(t, 0)).thenComparing(order);
            if (type == 0) order = Comparator.comparing((Store.Topic t) -> t.isClose).thenComparing(order);
            list.sort(order);
            JSONArray out = new JSONArray();
            for (Store.Topic t : Store.page(list, r)) {
                out.add(topic(st, t, st.side(t.id, viewer), viewer, null));
            }
            return out;
        });
        s.routes.put("/GetTopicsInfo", r -> {
            Store.Topic t = topic(st, r);
            int viewer = viewer(st, r);
            return topic(st, t, st.side(t.id, viewer), viewer, null);
        });
        s.routes.put("/GetVoteList", r -> {
            Store.Topic t = topic(st, r);
            int viewer = viewer(st, r);
            int option = r.num("OptionId", 0);
            List<Store.Point> list = Store.newest(st.points.values(),
                    p -> p.topicId == t.id && !p.viewpoint.isEmpty() && (option == 0 || p.optionId == option));
            JSONArray out = new JSONArray();
            for (Store.Point p : Store.page(list, r)) {
                JSONObject o = point(st, p, viewer);
                List<Store.Reply> replies = Store.newest(st.replies.values(), reply -> reply.pointId == p.id);
                JSONArray first = new JSONArray();
                for (Store.Reply reply : replies.subList(0, Math.min(3, replies.size()))) first.add(reply(st, reply, viewer));
                o.put("replyList", first);
                out.add(o);
            }
            return out;
        });
        s.routes.put("/GetVoteInfo", r -> point(st, point(st, r, null), viewer(st, r)));
        s.routes.put("/Votes", r -> {
            Store.User u = st.need(r, 0);
            Store.Topic t = topic(st, r);
            int option = r.num("OptionId");
            int side = st.side(t.id, u.id);
            if (t.isClose == 1) throw new StubServer.Fail(403, "话题已关闭", 0);
            if (st.option(t, option) == null) throw new StubServer.Fail(403, "选项不属于该话题", 0);
            if (side != 0 && side != option) throw new StubServer.Fail(403, "你已投给另一方", 0);
            return st.addPoint(t.id, option, u.id, r.opt("Content", "")).id;
        });
        s.routes.put("/VoteZan", r -> {
            Store.User u = st.need(r, false);
            Store.Point p = point(st, r, false);
            if (!p.likes.add(u.id)) return false;
            Likes.message(st, p.uid, u.id, 2, p.id, 0);
            return true;
        });
        s.routes.put("/ReplyZan", r -> {
            Store.User u = st.need(r, false);
            Store.Reply reply = st.replies.get(r.num("ReplyId"));
            if (reply == null) throw new StubServer.Fail(403, "回复不存在", false);
            if (!reply.likes.add(u.id)) return false;
            Likes.message(st, reply.uid, u.id, 2, reply.pointId, reply.id);
            return true;
        });
        s.routes.put("/VoteReply", r -> {
            Store.User u = st.need(r, 0);
            Store.Point p = point(st, r, 0);
            int parent = r.num("ReplyId", 0);
            Store.Reply to = st.replies.get(parent);
            if (parent != 0 && (to == null || to.pointId != p.id)) throw new StubServer.Fail(403, "回复不存在", 0);
            if (r.opt("Content", "").isEmpty()) throw new StubServer.Fail(403, "内容不能为空", 0);
            Store.Reply reply = new Store.Reply();
            reply.id = st.next();
            reply.pointId = p.id;
            reply.uid = u.id;
            reply.parentId = parent;
            reply.content = r.str("Content");
            reply.buildDate = Store.now();
            reply.read.add(u.id);
            st.replies.put(reply.id, reply);
            return reply.id;
        });
        s.routes.put("/GetReplyList", r -> {
            Store.Point p = point(st, r, null);
            int viewer = viewer(st, r);
            List<Store.Reply> list = Store.newest(st.replies.values(), reply -> reply.pointId == p.id);
            JSONArray out = new JSONArray();
            for (Store.Reply reply : Store.page(list, r)) out.add(reply(st, reply, viewer));
            return out;
        });
        s.routes.put("/GetUserVote", r -> {
            Store.User target = st.target(r, "ToUid");
            int viewer = viewer(st, r);
            Map<Integer, List<Store.Point>> byTopic = new LinkedHashMap<>();
            for (Store.Point p : Store.newest(st.points.values(), p -> p.uid == target.id)) byTopic.computeIfAbsent(p.topicId, k -> new ArrayList<>()).add(p);
            JSONArray out = new JSONArray();
            for (Integer id : Store.page(new ArrayList<>(byTopic.keySet()), r)) {
                Store.Topic t = st.topics.get(id);
                JSONObject o = topic(st, t, st.side(t.id, target.id), viewer, byTopic.get(id));
                // As UserTopicBean is read: the points at index voteTo - 1, id = the voter.
                JSONArray users = o.getJSONArray("voteUser");
                for (Object v : users) ((JSONObject) v).put("id", target.id);
                if (o.getIntValue("voteTo") == 2) users.add(0, null);
                out.add(o);
            }
            return out;
        });
        s.routes.put("/GetMyVote", r -> {
            Store.User u = st.target(r, "Uid");
            JSONArray out = new JSONArray();
            for (Store.Point p : Store.page(Store.newest(st.points.values(), p -> p.uid == u.id), r)) {
                Store.Topic t = st.topics.get(p.topicId);
                JSONObject o = new JSONObject(true);
                o.put("id", p.id);
                o.put("TopicId", String.valueOf(p.topicId));
                o.put("topicIdTitle", t.title);
                o.put("isclose", t.isClose);
                o.put("isclick", p.likes.contains(u.id) ? 1 : 0);
                o.put("state", 1);
                o.put("Viewpoint", p.viewpoint);
                o.put("topicOptionId", p.optionId);
                o.put("optionTitle", st.option(t, p.optionId).getString("title"));
                o.put("zan", p.likes.size());
                o.put("reply", st.replyCount(p.id));
                o.put("date", p.buildDate);
                out.add(o);
            }
            return out;
        });
        s.routes.put("/GetMyComment", r -> {
            Store.User u = st.target(r, "Uid");
            return mine(st, Store.page(Store.newest(st.replies.values(),
                    reply -> reply.uid == u.id && st.points.get(reply.pointId).uid != u.id), r), u.id);
        });
        s.routes.put("/GetMyReply", r -> {
            Store.User u = st.target(r, "Uid");
            return mine(st, Store.page(Store.newest(st.replies.values(),
                    reply -> reply.uid != u.id && st.addressee(reply) == u.id), r), u.id);
        });
        s.routes.put("/UnRead", r -> {
            Store.User u = st.need(r, 0);
            return st.replies.values().stream()
                    .filter(reply -> reply.uid != u.id && st.addressee(reply) == u.id && !reply.read.contains(u.id)).count();
        });
    }

    /** The user the request names (Token or Uid), 0 when none. */
    static int viewer(Store st, StubServer.Req r) {
        Store.User u = st.user(r);
        return u == null ? 0 : u.id;
    }

    static Store.Topic topic(Store st, StubServer.Req r) {
        Store.Topic t = st.topics.get(r.num("TopicId"));
        if (t == null) throw new StubServer.Fail(403, "话题不存在");
        return t;
    }

    static Store.Point point(Store st, StubServer.Req r, Object failData) {
        Store.Point p = st.points.get(r.num("VoteId"));
        if (p == null) throw new StubServer.Fail(403, "观点不存在", failData);
        return p;
    }

    /** A reply under the keys of ReplyBean. */
    static JSONObject reply(Store st, Store.Reply reply, int viewer) {
        JSONObject o = new JSONObject(true);
        o.put("id", reply.id);
        st.author(o, reply.uid, "uid");
        Store.Reply parent = st.replies.get(reply.parentId);
        o.put("pid", reply.parentId);
        o.put("pName", parent == null ? "" : author(st, parent.uid).getString("nickName"));
        o.put("contents", reply.content);
        o.put("date", reply.buildDate);
        o.put("zan", reply.likes.size());
        o.put("isclick", reply.likes.contains(viewer) ? 1 : 0);
        return o;
    }

    static JSONObject author(Store st, int uid) {
        JSONObject o = new JSONObject(true);
        st.author(o, uid, "userId");
        return o;
    }

    /** A topic with its two sides and options; voteTo/isVote tell the given option's side (1 left = option 0, 2 right). */
    static JSONObject topic(Store st, Store.Topic t, int side, int viewer, List<Store.Point> voteUser) {
        int left = t.options.get(0).getIntValue("id");
        int right = t.options.get(1).getIntValue("id");
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(t.id));
        o.put("title", t.title);
        o.put("backImg", t.backImg);
        o.put("buildDate", t.buildDate);
        o.put("isClose", t.isClose);
        o.put("totalVote", st.voters(t, 0));
        o.put("leftTitle", t.options.get(0).getString("title"));
        o.put("rightTitle", t.options.get(1).getString("title"));
        o.put("leftVote", st.voters(t, left));
        o.put("rightVote", st.voters(t, right));
        o.put("voteTo", side == 0 ? 0 : side == left ? 1 : 2);
        o.put("isVote", side == 0 ? 0 : 1);
        o.put("collection", 0);
        JSONArray options = new JSONArray();
        for (JSONObject opt : t.options) {
            JSONObject copy = new JSONObject(true);
            copy.putAll(opt);
            copy.put("vote", st.voters(t, opt.getIntValue("id")));
            copy.put("buildDate", t.buildDate);
            options.add(copy);
        }
        o.put("option", options);
        if (voteUser == null) {
            voteUser = Store.newest(st.points.values(), p -> p.topicId == t.id && !p.viewpoint.isEmpty());
            voteUser.sort(Comparator.comparing((Store.Point p) -> -p.likes.size()));
            voteUser = voteUser.subList(0, Math.min(6, voteUser.size()));
        }
        JSONArray users = new JSONArray();
        for (Store.Point p : voteUser) {
            JSONObject v = point(st, p, viewer);
            v.put("isZan", p.likes.contains(viewer));
            v.put("isCorrect", p.optionId == left);
            users.add(v);
        }
        o.put("voteUser", users);
        return o;
    }

    /** A point (vote with viewpoint) under the keys of PointBean and PointInfoBean. */
    static JSONObject point(Store st, Store.Point p, int viewer) {
        JSONObject o = author(st, p.uid);
        o.put("id", p.id);
        o.put("topicId", p.topicId);
        o.put("TopicId", p.topicId);
        o.put("viewpoint", p.viewpoint);
        o.put("topicOptionId", p.optionId);
        o.put("optionTitle", st.option(st.topics.get(p.topicId), p.optionId).getString("title"));
        o.put("zan", p.likes.size());
        o.put("reply", st.replyCount(p.id));
        o.put("isclick", p.likes.contains(viewer) ? 1 : 0);
        o.put("isClick", p.likes.contains(viewer) ? 1 : 0);
        o.put("buildDate", p.buildDate);
        return o;
    }

    /** Rows of MyCommentBean / MyReplyBean; listing marks them read for the user. */
    static JSONArray mine(Store st, List<Store.Reply> list, int uid) {
        JSONArray out = new JSONArray();
        for (Store.Reply reply : list) {
            Store.Point p = st.points.get(reply.pointId);
            Store.Topic t = st.topics.get(p.topicId);
            Store.Reply parent = st.replies.get(reply.parentId);
            JSONObject o = author(st, reply.uid);
            o.put("id", reply.id);
            o.put("pid", reply.parentId);
            o.put("vid", p.id);
            o.put("tid", t.isClose == 1 ? 0 : t.id);
            o.put("contents", reply.content);
            o.put("optionTitle", parent == null ? st.option(t, p.optionId).getString("title") : parent.content);
            o.put("isRead", reply.read.contains(uid) ? 1 : 0);
            o.put("buildDate", reply.buildDate);
            reply.read.add(uid);
            out.add(o);
        }
        return out;
    }
}
