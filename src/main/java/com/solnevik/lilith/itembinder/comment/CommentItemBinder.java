/*
 * Renders one reply row of a comment thread from a ReplyBean.DataBean: avatar, sign name, sex
 * icon, like state and count, name, reply text and time. Two listeners passed to the constructor
 * receive taps, one for the whole row and one for the like area, each with the item and its
 * position at tap time. The two listener interfaces add nothing to ItemClickListener and only give
 * the two roles distinct types.
 */
package com.solnevik.lilith.itembinder.comment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.span.builder.SpanBuilder;
import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.ConsBean;
import com.solnevik.lilith.common.ItemClickListener;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.topic.bean.ReplyBean;

import me.drakeet.multitype.ItemViewBinder;

public class CommentItemBinder extends ItemViewBinder<ReplyBean.DataBean, CommentItemBinder.VH> {

    /**
     * Invoked without a null check, so both listeners must be non-null by the time a row is
     * tapped.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnLikeViewClickListener mOnLikeViewClickListener;

    public CommentItemBinder(OnItemClickListener itemClickListener, OnLikeViewClickListener likeListener) {
        this.mOnItemClickListener = itemClickListener;
        this.mOnLikeViewClickListener = likeListener;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final VH holder, @NonNull final ReplyBean.DataBean item) {
        holder.bindData(item);

        // Both listeners are reset on each bind so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });

        holder.view_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnLikeViewClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView iv_avatar; //头像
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
        @BindView(R.id.tv_signs)
        TextView tv_signs;
        @BindView(R.id.view_like)
        View view_like;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(ReplyBean.DataBean data) {
            // AvatarLoader loads the avatar image into the plain ImageView, using the view's own
            // context.
            AvatarLoader.loadAvatar(iv_avatar.getContext(), data.headImg, iv_avatar);
            tv_signs.setText(ConsBean.getConsBean(data.signs).consName);

            if (data.sex == 1) {
                iv_sex.setImageResource(R.drawable.topic_female_icon);
            } else {
                iv_sex.setImageResource(R.drawable.topic_male_icon);
            }
            // Only 1 marks the reply as liked; liked rows always use the blue icon, with no red
            // variant as in the header row.
            if (data.isclick == 1) {
                iv_like.setImageResource(R.drawable.topic_icon_like_sel_blue);
            } else {  //未点过赞
                iv_like.setImageResource(R.drawable.topic_icon_like_nor);
            }
            tv_nickName.setText(data.nickName);
            // Without a parent name the text is the contents alone. Otherwise it becomes the fixed
            // reply prefix, then pName in a coloured span, a full-width colon and the contents.
            // Example: pName "x" and contents "ok" give the prefix, x in colour, the colon, then
            // ok.
            CharSequence reply = data.contents;
            if(!TextUtils.isEmpty(data.pName)){
                reply = new SpanBuilder()
                        .append("回复")
                        .appendWithSpan(data.pName, new ForegroundColorSpan(Color.parseColor("#73A7FF")))
                        .append("：")
                        .append(data.contents);
            }
            tv_viewPoint.setText(reply);
            tv_likeNum.setText(String.valueOf(data.zan));
            // A null or empty date shows the fixed text instead; otherwise DateHelper turns the
            // string into a relative time.
            if (!TextUtils.isEmpty(data.date)) {
                tv_time.setText(DateHelper.formatTimeAgoFromString(data.date));
            } else {
                tv_time.setText("刚刚");
            }
        }
    }

    public interface OnLikeViewClickListener extends ItemClickListener<ReplyBean.DataBean> {
    }

    public interface OnItemClickListener extends ItemClickListener<ReplyBean.DataBean> {
    }
}
