/*
 * Renders the header row of a comment view from a PointInfoBean.DataBean: the poster's avatar,
 * name, sex icon, sign name, viewpoint text, like and reply counts, and post time. The vote side
 * given at construction picks blue or red backgrounds and like icons for every row. The
 * constructor's listener receives taps on the like area, with the item and its position at tap
 * time. VH is an inner class so bindData can read mVoteTo.
 */
package com.solnevik.lilith.itembinder.comment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.ConsBean;
import com.solnevik.lilith.common.ItemClickListener;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.widgets.AvatarView;
import com.solnevik.lilith.topic.bean.PointInfoBean;

import me.drakeet.multitype.ItemViewBinder;

public class CommentHeaderItemBinder extends ItemViewBinder<PointInfoBean.DataBean, CommentHeaderItemBinder.VH> {

    /**
     * 1 selects the blue style; any other value selects red.
     */
    private int mVoteTo;
    /**
     * May be null; then like taps do nothing.
     */
    private ItemClickListener<PointInfoBean.DataBean> mOnRvItemViewClickListener;

    public CommentHeaderItemBinder(int voteTo, ItemClickListener<PointInfoBean.DataBean> listener) {
        this.mVoteTo = voteTo;
        this.mOnRvItemViewClickListener = listener;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_comment_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final VH holder, @NonNull final PointInfoBean.DataBean item) {
        holder.bindData(item, holder.getAdapterPosition());

        // Set on every bind so a recycled row reports the item it now shows, not an earlier one;
        // the position is read at click time.
        holder.view_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvItemViewClickListener == null)
                    return;
                mOnRvItemViewClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        AvatarView iv_avatar; //头像
        @BindView(R.id.tv_nickName)
        TextView tv_nickName; //昵称
        @BindView(R.id.iv_sex)
        ImageView iv_sex; //性别
        @BindView(R.id.tv_viewPoint)
        TextView tv_viewPoint; //观点
        @BindView(R.id.iv_like)
        ImageView iv_like;
        @BindView(R.id.tv_likeNum)
        TextView tv_likeNum;
        @BindView(R.id.tv_commentNum)
        TextView tv_commentNum;
        @BindView(R.id.tv_signs)
        TextView tv_signs;
        @BindView(R.id.view_like)
        View view_like;
        @BindView(R.id.view_comment)
        View view_comment;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public VH(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching
            // CommentHeaderItemBinder$VH_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(PointInfoBean.DataBean data, int position) {
            iv_avatar.setAvatarUrl(data.headImg)
                    .setUserIdValue(data.userId);
            // The sign code is mapped through ConsBean to a display name.
            tv_signs.setText(ConsBean.getConsBean(data.signs).consName);

            // Only 1 gives the female icon; 0, 2 or any other value shows the male icon.
            if (data.sex == 1) {
                iv_sex.setImageResource(R.drawable.topic_female_icon);
            } else {
                iv_sex.setImageResource(R.drawable.topic_male_icon);
            }
            tv_nickName.setText(data.nickName);
            if (mVoteTo == 1) {
                tv_viewPoint.setBackgroundResource(R.drawable.topic_talk_blue);
            } else {
                tv_viewPoint.setBackgroundResource(R.drawable.topic_talk_red_xqy);
            }
            tv_viewPoint.setText(data.viewpoint);
            // Example: isClick 1 with voteTo 1 shows topic_icon_like_sel_blue, and isClick 1 with
            // voteTo 2 shows the red one. isClick 0 shows topic_icon_like_nor whatever the vote
            // side.
            if (data.isClick == 1) {
                if (mVoteTo == 1) {
                    iv_like.setImageResource(R.drawable.topic_icon_like_sel_blue);
                } else {
                    iv_like.setImageResource(R.drawable.topic_icon_like_sel_red);
                }
            } else {  //未点过赞
                iv_like.setImageResource(R.drawable.topic_icon_like_nor);
            }

            tv_likeNum.setText(String.valueOf(data.zan));
            tv_commentNum.setText(String.valueOf(data.reply));

            // TextUtils.isEmpty covers both null and empty. Otherwise the date is parsed to
            // milliseconds and shown relative to the current clock.
            if (!TextUtils.isEmpty(data.buildDate)) {
                tv_time.setText(DateHelper.formatTimeAgo(DateHelper.parseToMillis(data.buildDate), System.currentTimeMillis()));
            } else {
                tv_time.setText("刚刚");
            }
        }
    }
}
