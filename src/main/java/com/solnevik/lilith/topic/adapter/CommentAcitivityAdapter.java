/*
 * Puts up to two optional header rows (topic, then point) ahead of a reply list, and maps each
 * position to one of three view types by counting which headers are set. Every change calls
 * notifyDataSetChanged, so all rows rebind. A tap on a reply row passes its id and name to the
 * ReplyTarget the screen supplied.
 */
package com.solnevik.lilith.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.topic.CommentActivity;
import com.solnevik.lilith.topic.bean.PointInfoBean;
import com.solnevik.lilith.topic.bean.ReplyBean;
import com.solnevik.lilith.topic.bean.TopicDetailBean;
import com.solnevik.lilith.topic.holder.AuthorPointHolder;
import com.solnevik.lilith.topic.holder.CommentHeadHolder;
import com.solnevik.lilith.topic.holder.PointAnswerNormalHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment thread: the topic header (once set), the point (once set), then the replies, newest
 * first. A tap on a reply answers it.
 */
public class CommentAcitivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_TOPIC = 1;
    private static final int VIEW_TYPE_POINT = 2;
    private static final int VIEW_TYPE_REPLY = 3;

    private final Context context;
    private final ReplyTarget replyTarget;
    private TopicDetailBean.DataBean topic;
    private PointInfoBean.DataBean point;
    /**
     * Replies in display order: server pages are appended, and locally posted replies are inserted
     * at index 0.
     */
    private final List<ReplyBean.DataBean> replies = new ArrayList<>();

    /**
     * For CommentActivity, routes reply taps to its replyTo method.
     */
    public CommentAcitivityAdapter(final CommentActivity activity) {
        this(activity, new ReplyTarget() {
            @Override
            public void replyTo(int replyId, String name) {
                activity.replyTo(replyId, name);
            }
        });
    }

    public CommentAcitivityAdapter(Context context, ReplyTarget replyTarget) {
        this.context = context;
        this.replyTarget = replyTarget;
    }

    public void setTopicDetail(TopicDetailBean.DataBean topic) {
        this.topic = topic;
        notifyDataSetChanged();
    }

    public void setPointInfo(PointInfoBean.DataBean point) {
        this.point = point;
        notifyDataSetChanged();
    }

    public void addReplies(List<ReplyBean.DataBean> page) {
        replies.addAll(page);
        notifyDataSetChanged();
    }

    public void addReply(ReplyBean.DataBean reply) {
        replies.add(0, reply);
        notifyDataSetChanged();
    }

    /**
     * Returns 0, 1 or 2; e.g. with only the point set it gives 1, so row 0 is the point and
     * replies start at row 1.
     */
    private int headerCount() {
        return (topic == null ? 0 : 1) + (point == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // When the topic is set, it always takes row 0.
        if (position == 0 && topic != null) {
            return VIEW_TYPE_TOPIC;
        }
        // Any other header row is the point; e.g. with both headers set, row 1 is the point and
        // row 2 is the first reply.
        return position < headerCount() ? VIEW_TYPE_POINT : VIEW_TYPE_REPLY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_TOPIC) {
            return new CommentHeadHolder(inflater.inflate(R.layout.item_comment_head, parent, false));
        }
        if (viewType == VIEW_TYPE_POINT) {
            return new AuthorPointHolder(inflater.inflate(R.layout.item_author_point, parent, false));
        }
        return new PointAnswerNormalHolder(inflater.inflate(R.layout.item_point_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentHeadHolder) {
            ((CommentHeadHolder) holder).bindTopic(topic);
        } else if (holder instanceof AuthorPointHolder) {
            ((AuthorPointHolder) holder).bindPoint(point);
        } else {
            // The reply index is the position minus the header count; the flag passed to bindReply
            // is true only for the first reply row.
            final ReplyBean.DataBean reply = replies.get(position - headerCount());
            ((PointAnswerNormalHolder) holder).bindReply(reply, position == headerCount());
            // The listener is set again on every bind, so a recycled row answers the reply it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyTarget.replyTo(reply.id, reply.nickName);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null header adds no row, so an empty adapter counts 0.
        return headerCount() + replies.size();
    }

    /**
     * Where a tap on a reply goes: the screen opens its reply box addressed to that reply.
     */
    public interface ReplyTarget {
        void replyTo(int replyId, String name);
    }
}
