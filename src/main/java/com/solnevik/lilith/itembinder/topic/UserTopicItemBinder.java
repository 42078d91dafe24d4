package com.solnevik.lilith.itembinder.topic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.common.widgets.progress.ViewPointProgressBar;
import com.solnevik.lilith.topic.TopicDetail2Activity;
import com.solnevik.lilith.user.UserInfoActivity;
import com.solnevik.lilith.user.UserTopicBean;
import com.solnevik.statistics.StatisticsAgent;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one topic the user voted on: the title, both sides with the chosen one marked, the vote
 * split, and the voter shown on the chosen side.
 */
public class UserTopicItemBinder extends ItemViewBinder<UserTopicBean.DataBean, UserTopicItemBinder.VH> {
    private Context mContext;

    public UserTopicItemBinder(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still applies the row's layout params.
        return new VH(inflater.inflate(R.layout.item_user_topic2, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull final UserTopicBean.DataBean item) {
        holder.bindData(item);
        // Listeners are set on every bind because a recycled holder would otherwise keep the item
        // captured by an earlier bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetail2Activity.start(mContext,String.valueOf(item.id));
                StatisticsAgent.onEvent("MytopicList.C");
            }
        });
        holder.iv_leftAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 of voteUser belongs to the left side, as in bindData; the click does
                // nothing when no voter is returned.
                UserTopicBean.DataBean.VoteUser voteUser = ListUtils.safeGet(item.voteUser,0);
                if (voteUser!=null){
                    UserInfoActivity.start(mContext,String.valueOf(voteUser.id));
                }
            }
        });
        holder.iv_rightAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 belongs to the right side, matching bindData.
                UserTopicBean.DataBean.VoteUser voteUser = ListUtils.safeGet(item.voteUser,1);
                if (voteUser!=null){
                    UserInfoActivity.start(mContext,String.valueOf(voteUser.id));
                }
            }
        });
    }


    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        //正方结果背景
        @BindView(R.id.iv_left)
        ImageView iv_left;
        //正方结果
        @BindView(R.id.tv_zhengResult)
        TextView tv_zhengResult;
        //反方结果背景
        @BindView(R.id.iv_right)
        ImageView iv_right;
        //反方结果
        @BindView(R.id.tv_fanResult)
        TextView tv_fanResult;
        //投票结果
        @BindView(R.id.pb_result)
        ViewPointProgressBar pb_result;
        //投票结果正方箭头
        @BindView(R.id.view_pointLeft)
        View view_pointLeft;
        //投票结果反方箭头
        @BindView(R.id.view_pointRight)
        View view_pointRight;
        //左边投票或评论头像
        @BindView(R.id.iv_leftAvatar)
        ImageView iv_leftAvatar;

        //左边投票或评论昵称
        @BindView(R.id.tv_leftNickName)
        TextView tv_leftNickName;

        //左边投票或评论观点
        @BindView(R.id.tv_leftViewPoint)
        TextView tv_leftViewPoint;

        //右边投票或评论头像
        @BindView(R.id.iv_rightAvatar)
        ImageView iv_rightAvatar;

        //右边投票或评论昵称
        @BindView(R.id.tv_rightNickName)
        TextView tv_rightNickName;

        //右边投票或评论观点
        @BindView(R.id.tv_rightViewPoint)
        TextView tv_rightViewPoint;

        //时间
        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.iv_comment)
        ImageView iv_comment;

        //评论条数
        @BindView(R.id.tv_commentNum)
        TextView tv_commentNum;

        @BindView(R.id.iv_like)
        ImageView iv_like;

        //点赞个数
        @BindView(R.id.tv_likeNum)
        TextView tv_likeNum;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        /**
         * voteTo 1 marks the left side as chosen; any other value, including 0, is shown as the
         * right side.
         */
        void bindData(UserTopicBean.DataBean item){
            tv_title.setText(String.format("#%s",item.title));
            //根据投票方向标记已选的一方
            if (item.voteTo == 1){
                iv_left.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.GONE);
                tv_zhengResult.setText(String.format("已选“%s”",item.leftTitle));
                tv_fanResult.setText(item.rightTitle);
            }else{
                iv_left.setVisibility(View.GONE);
                iv_right.setVisibility(View.VISIBLE);
                tv_zhengResult.setText(item.leftTitle);
                tv_fanResult.setText(String.format("已选“%s”",item.rightTitle));
            }
            // For example, 30 left and 70 right votes give a total of 100, with 30 on the left.
            pb_result.setTotalVote(item.leftVote+item.rightVote);
            pb_result.setLeftVote(item.leftVote);
            // Holds whichever side's voter was shown, so the time, like and comment counts come
            // from that same person.
            UserTopicBean.DataBean.VoteUser shownVoteUser = null;
            if (item.voteTo == 1){
                //投票给了正方，要显示正方的箭头
                view_pointLeft.setVisibility(View.VISIBLE);
                view_pointRight.setVisibility(View.GONE);
                UserTopicBean.DataBean.VoteUser voteUser = ListUtils.safeGet(item.voteUser,0);
                if (voteUser!=null){
                    AvatarLoader.loadAvatar(iv_leftAvatar.getContext(),voteUser.headImg,iv_leftAvatar);
                    tv_leftNickName.setText(voteUser.nickName);
                    tv_leftViewPoint.setText(voteUser.viewpoint);
                    shownVoteUser = voteUser;
                }
            }else{
                view_pointLeft.setVisibility(View.GONE);
                view_pointRight.setVisibility(View.VISIBLE);
                UserTopicBean.DataBean.VoteUser voteUser = ListUtils.safeGet(item.voteUser,1);
                if (voteUser!=null){
                    AvatarLoader.loadAvatar(iv_rightAvatar.getContext(),voteUser.headImg,iv_rightAvatar);
                    tv_rightNickName.setText(voteUser.nickName);
                    tv_rightViewPoint.setText(voteUser.viewpoint);
                    shownVoteUser = voteUser;
                }
            }

            // With no voter at the chosen index, the time, like and comment views are cleared, as a
            // recycled row may still show another topic's.
            if (shownVoteUser!=null) {
                tv_time.setText(DateHelper.formatTimeAgoFromString(shownVoteUser.buildDate));
                tv_likeNum.setText(String.valueOf(shownVoteUser.zan));
                if (shownVoteUser.isZan){
                    iv_like.setImageResource(R.drawable.topic_icon_like_sel_red);
                }else{
                    iv_like.setImageResource(R.drawable.topic_icon_like_nor);
                }
                tv_commentNum.setText(String.valueOf(shownVoteUser.reply));
            }else{
                tv_time.setText("");
                tv_likeNum.setText("");
                iv_like.setImageResource(R.drawable.topic_icon_like_nor);
                tv_commentNum.setText("");
            }

        }


    }
}
