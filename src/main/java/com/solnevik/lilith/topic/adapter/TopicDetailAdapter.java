/*
 * Makes row 0 the topic's vote header and rows 1 to n the points, so every point row is offset by
 * one. Pages arrive through addPoints and a freshly voted point through showFortune. The more flag
 * records whether the last page was full, and while it is set only the last point row shows the
 * load-more footer. No rows show until setTopic runs, because the count is zero without a topic.
 */
package com.solnevik.lilith.topic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.topic.bean.TopicDetailBean;
import com.solnevik.lilith.topic.holder.PointHolder;
import com.solnevik.lilith.topic.holder.VoteHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The old topic detail: the topic with its two sides (VoteHolder), then its points, newest first
 * (PointHolder); the last point holds the load-more footer while full pages come in.
 */
public class TopicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_VOTE = 1;
    private static final int VIEW_TYPE_POINT = 2;

    private final PointHolder.LoadMoreListener loadMoreListener;
    private final List<PointBean.DataBean> points = new ArrayList<>();
    private TopicDetailBean.DataBean topic;
    /**
     * True while the most recent page held exactly 10 points.
     */
    private boolean more;

    public TopicDetailAdapter(PointHolder.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setTopic(TopicDetailBean.DataBean topic) {
        this.topic = topic;
        notifyDataSetChanged();
    }

    /**
     * Appends a page (after setTopic); a full page (10) may have more behind it. Only the new rows
     * and the old last one (its footer) are bound again, so the header keeps its vote state.
     */
    public void addPoints(List<PointBean.DataBean> page) {
        // The old point count is also the adapter row of the old last point, because row 0 is the
        // header.
        int last = points.size();
        points.addAll(page);
        more = page.size() == 10;
        // E.g. 10 held and 10 new: row 10 rebinds so its footer follows more, and rows 11 to 20
        // are inserted; with none held, only the insert runs.
        if (last > 0) {
            notifyItemChanged(last);
        }
        notifyItemRangeInserted(last + 1, page.size());
    }

    public int getPointCount() {
        return points.size();
    }

    /**
     * The point the user has just voted, first in the list.
     */
    public void showFortune(PointBean.DataBean point) {
        // Inserted at row 1, just below the header; this also raises the count that
        // TopicDetailActivity sends as skip.
        points.add(0, point);
        notifyItemInserted(1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_VOTE : VIEW_TYPE_POINT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_VOTE) {
            // VoteHolder receives this adapter itself along with its view.
            return new VoteHolder(inflater.inflate(R.layout.item_vote_head, parent, false), this);
        }
        return new PointHolder(inflater.inflate(R.layout.item_point, parent, false), loadMoreListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VoteHolder) {
            ((VoteHolder) holder).bindTopic(topic, null);
            return;
        }
        // Points start at row 1, so row r shows points[r-1]; the footer flag is true only on the
        // last row (position == points.size()) while more is set.
        PointBean.DataBean point = points.get(position - 1);
        ((PointHolder) holder).bind(point, optionTitle(point.topicOptionId), more && position == points.size());
    }

    private String optionTitle(int optionId) {
        // Searches the topic's options in order; an unmatched id gives an empty title.
        for (TopicDetailBean.DataBean.OptionBean option : topic.option) {
            if (option.id == optionId) {
                return option.title;
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // Zero rows until the topic arrives, even if points were added before it.
        return topic == null ? 0 : 1 + points.size();
    }
}
