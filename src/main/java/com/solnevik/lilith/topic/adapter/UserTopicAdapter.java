/*
 * Feeds a RecyclerView with a user info header at position 0, then one row per topic, or a single
 * no-data row when there are no topics. addTopics appends topics and setUserInfo replaces the
 * header data, and both redraw the whole list. getItemViewType picks the row kind by position,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches on the holder's
 * class, shifting topic positions back by one to skip the header.
 */
package com.solnevik.lilith.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.info.view.UserInfoView;
import com.solnevik.lilith.login.bean.UserBasicInfoBean;
import com.solnevik.lilith.topic.bean.MyTopicBean;
import com.solnevik.lilith.topic.holder.NoDataHolder;
import com.solnevik.lilith.topic.holder.OtherUserTopicHolder;
import com.solnevik.lilith.topic.holder.UserInfoHolder;

import java.util.ArrayList;

public class UserTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These codes only need to differ from each other, since onCreateViewHolder compares viewType
     * against them to choose a holder.
     */
    private static int VIEW_TYPE_USER_INFO = 1357;
    private static int VIEW_TYPE_TOPIC = 2468;
    private static int VIEW_TYPE_NO_DATA = 666;

    private Context context;

    public boolean hasMore = false;
    public ArrayList<MyTopicBean.Topic> topics = new ArrayList<>();

    private UserBasicInfoBean userInfo;

    public UserTopicAdapter(Context context) {
        this.context = context;
    }

    public void addTopics(ArrayList<MyTopicBean.Topic> newTopics) {
        // A null page is ignored without a redraw, while an empty page still triggers one.
        if (newTopics != null) {
            topics.addAll(newTopics);
            notifyDataSetChanged();
        }
    }

    public void setUserInfo(UserBasicInfoBean basicInfo) {
        userInfo = basicInfo;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_USER_INFO) {
            // The header holder wraps a view built in code rather than one inflated from a layout.
            return new UserInfoHolder(new UserInfoView(context));
        }

        if (viewType == VIEW_TYPE_NO_DATA) {
            return new NoDataHolder(LayoutInflater.from(context).inflate(R.layout.layout_no_topic, parent, false));
        }
        return new OtherUserTopicHolder(LayoutInflater.from(context).inflate(R.layout.item_user_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserInfoHolder) {
            ((UserInfoHolder) holder).bindUserInfo(userInfo);
        } else if (holder instanceof OtherUserTopicHolder) {
            // Guards the topic lookup against indexing an empty list.
            if (topics.size() == 0) {
                return;
            }
            // position 0 is the user info header
            ((OtherUserTopicHolder) holder).bind(topics.get(position - 1), userInfo, position - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_USER_INFO;
        }

        // With no topics, the row after the header becomes the empty state: 0 topics gives the
        // header at 0 and no-data at 1.
        if (position == 1 && topics.size() == 0) {
            return VIEW_TYPE_NO_DATA;
        }

        return VIEW_TYPE_TOPIC;
    }

    @Override
    public int getItemCount() {
        // One header row plus either the topics or the single no-data row: 0 topics gives 2 and 3
        // topics gives 4.
        return topics.size() == 0 ? 2 : topics.size() + 1;
    }
}
