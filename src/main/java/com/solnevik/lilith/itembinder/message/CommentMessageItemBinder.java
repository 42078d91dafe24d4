/*
 * Renders one comment-message entry in a multitype RecyclerView list. onCreateViewHolder inflates
 * the row. onBindViewHolder fills it through VH.bindData and wires two click handlers. The "more"
 * icon forwards the item and its current adapter position to the listener given at construction. A
 * tap on the whole row opens the comment detail screen when the item has a topic vote id, and
 * always logs a statistics event. bindData dims read items, shows the sender's avatar, name and
 * comment, and labels the reply with the signed-in user's nickname.
 */
package com.solnevik.lilith.itembinder.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.message.CommentMessageItemBean;
import com.solnevik.lilith.common.ItemClickListener;
import com.solnevik.lilith.common.widgets.AvatarView;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.topic.CommentDetailActivity;
import com.solnevik.statistics.StatisticsAgent;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Describe: 评论消息 ItemBinder
 */

public class CommentMessageItemBinder extends ItemViewBinder<CommentMessageItemBean.DataBean, CommentMessageItemBinder.VH> {

    /**
     * Used by the row click handler to launch CommentDetailActivity; it is held for as long as the
     * binder lives.
     */
    private Context mContext;
    /**
     * Must be non-null, because the icon click calls it without a check.
     */
    private ItemClickListener<CommentMessageItemBean.DataBean> mListener;

    public CommentMessageItemBinder(Context context, ItemClickListener<CommentMessageItemBean.DataBean> listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot false, RecyclerView attaches the row itself; parent only supplies
        // layout params for the row's root.
        return new VH(inflater.inflate(R.layout.item_comment_message, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final VH holder, @NonNull final CommentMessageItemBean.DataBean item) {
        // Listeners are set again on every bind, so a recycled holder never keeps a handler that
        // captured a previous item.
        holder.bindData(item);

        holder.iv_commentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind, so it reflects later inserts
                // and removals; it is RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                mListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A topicVoteId of 0 is treated as having no detail page, so the tap only logs the
                // event.
                if (item.topicVoteId != 0) {
                    // The id is passed as a string, for example 42 becomes "42".
                    CommentDetailActivity.start(mContext, String.valueOf(item.topicVoteId), 1);
                }
                // Logged on every row tap, including taps that open nothing.
                StatisticsAgent.onEvent("Jump.Comment.C");
            }
        });
    }

    /**
     * Its fields are filled by CommentMessageItemBinder$VH_ViewBinding when ButterKnife.bind runs
     * in the constructor. Being static, it holds no reference to the binder.
     */
    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        AvatarView iv_avatar;
        @BindView(R.id.tv_nickName)
        TextView tv_nickName;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.tv_replyName)
        TextView tv_replyName;
        @BindView(R.id.tv_replyText)
        TextView tv_replyText;
        @BindView(R.id.iv_commentMore)
        ImageView iv_commentMore;

        public VH(View itemView) {
            super(itemView);
            // Runs after super so that itemView is set; once it returns, every @BindView field is
            // assigned, or the bind has thrown.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(CommentMessageItemBean.DataBean data) {

            // Unread items (innerIsRead false) get dark text and read items get grey. Both
            // branches set both views because a recycled holder keeps whatever colour it last had.
            if (!data.innerIsRead) {
                int color = ContextCompat.getColor(itemView.getContext(), R.color.black_333);
                tv_nickName.setTextColor(color);
                tv_comment.setTextColor(color);
            } else {
                int color = ContextCompat.getColor(itemView.getContext(), R.color._999999);
                tv_nickName.setTextColor(color);
                tv_comment.setTextColor(color);
            }

            //头像
            iv_avatar.setAvatarUrl(data.headImg).setUserIdValue(data.userId);
            //用户昵称
            tv_nickName.setText(data.nickName);
            //评论内容
            tv_comment.setText(data.contents);

            //回复
            UserBean userbean = UserManager.getUser();
            // With no signed-in user the label is not written and keeps whatever text the view
            // already holds.
            if (userbean != null) {
                // The name comes from the current user, not from the item, so every row shows the
                // same name. The code assumes data and userInfo are non-null whenever a user
                // exists.
                tv_replyName.setText(String.format("回复：%s",
                        userbean.data.userInfo.nickName));
            }

            //用户评论内容
            tv_replyText.setText(data.viewpoint);

        }
    }
}
