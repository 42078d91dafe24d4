/*
 * Renders one like notification in the interaction-message list. onBindViewHolder fills the row
 * through VH.bindData and sends taps on both the row content and the delete view to the same
 * listener, passing the tapped view so the two can be told apart. bindData colours the text by
 * read state and builds the message text from the item type. For cover likes, it loads the
 * signed-in user's background image into the thumbnail.
 */
package com.solnevik.lilith.itembinder.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.solnevik.lilith.bean.message.InteractMessageItemBean;
import com.solnevik.lilith.common.ItemClickListener;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.widgets.AvatarView;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.login.bean.UserBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Describe: 互动消息 ItemBinder
 */

public class InteractMessageItemBinder extends ItemViewBinder<InteractMessageItemBean.DataBean, InteractMessageItemBinder.VH> {

    /**
     * This context is also read by the inner VH, for colours and for image loading.
     */
    private Context mContext;
    private ItemClickListener<InteractMessageItemBean.DataBean> mListener;

    public InteractMessageItemBinder(Context context, ItemClickListener<InteractMessageItemBean.DataBean> listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_interact_message, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final VH holder, @NonNull final InteractMessageItemBean.DataBean item) {
        holder.bindData(item);

        // Handlers are replaced on each bind so that a recycled holder acts on its current item.
        holder.item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens and can be -1 if the row is leaving
                // the adapter.
                mListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });

        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same call as the content tap; only the View argument, tv_del here,
                // differs.
                mListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Not static, so each holder keeps a reference to the binder and can use mContext inside
     * bindData.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.item_content)
        View item_content;
        @BindView(R.id.iv_avatar)
        AvatarView iv_avatar;
        @BindView(R.id.tv_nickName)
        TextView tv_nickName;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_del)
        View tv_del;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(InteractMessageItemBean.DataBean data) {

            // An isRead of false gives dark text, otherwise grey. Both views are set in each
            // branch because holders are recycled.
            if (!data.isRead) {
                int color = ContextCompat.getColor(mContext, R.color.black_333);
                tv_nickName.setTextColor(color);
                tv_message.setTextColor(color);
            } else {
                int color = ContextCompat.getColor(mContext, R.color._999999);
                tv_nickName.setTextColor(color);
                tv_message.setTextColor(color);
            }

            //头像
            iv_avatar.setAvatarUrl(data.headImg).setUserIdValue(data.userID);
            //用户昵称
            tv_nickName.setText(data.nickName);

            // Starting from an empty string means any type other than 1 or 2 clears text left over
            // from a recycled row.
            String msg = "";
            switch (data.type) {
                case 1:
                    msg = "点赞了你的封面";
                    break;
                case 2:
                    //评论点赞的 是主题评论还是评论回复
                    if (data.topicsVotesReplyId == 0) {
                        msg = String.format("点赞了你的评论：%s", data.viewpoint);
                    } else {
                        msg = String.format("点赞了你的回复：%s", data.contents);
                    }

                    break;
            }
            tv_message.setText(msg);


            //用户封面图
            iv_cover.setImageDrawable(null);
            // The cover is cleared just above, so rows other than type 1, and rows where no image
            // loads, show no recycled picture.
            if (data.type == 1) {
                UserBean userBean = UserManager.getUser();
                if (userBean != null && userBean.data.userInfo != null) {
                    UserBean.UserData.UserInfo user = userBean.data.userInfo;

                    // An empty bgImages returns from bindData and leaves the cover blank; this is
                    // the last step, so nothing else is skipped.
                    if (TextUtils.isEmpty(user.bgImages)) return;
                    // The picture is the signed-in user's own background, not a value from the
                    // item.
                    AvatarLoader.loadImage(mContext, user.bgImages, iv_cover);
                }
            }

        }
    }
}
