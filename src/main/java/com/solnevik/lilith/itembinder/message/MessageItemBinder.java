/*
 * Renders an entry of the message hub list, one per message category, and handles opening it. A
 * tap launches the interaction or comment message screen chosen by item.type, clears that
 * category's stored new-message flag, hides the row's badge, and posts HasNewMsgEvent. bindData
 * shows the icon, title, preview text and badge.
 */
package com.solnevik.lilith.itembinder.message;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.solnevik.lilith.bean.message.MessageItemBean;
import com.solnevik.lilith.common.event.HasNewMsgEvent;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.message.CommentMessageActivity;
import com.solnevik.lilith.message.InteractMessageActivity;
import com.solnevik.statistics.StatisticsAgent;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

public class MessageItemBinder extends ItemViewBinder<MessageItemBean.DataBean, MessageItemBinder.VH> {

    /**
     * This context is the one the category screens are started from.
     */
    private Context mContext;

    public MessageItemBinder(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final VH holder, @NonNull final MessageItemBean.DataBean item) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new editor is taken on each tap, and apply writes the change asynchronously.
                SharedPreferences.Editor editor = PrefsManager.getInstance().edit();
                // Types matching neither constant open nothing and write no flag, but they still
                // clear hasNew and post the event.
                switch (item.type) {
                    case MessageItemBean.TYPE_INTERACT:
                        InteractMessageActivity.start(mContext);
                        editor.putBoolean(PrefsManager.KEY_HAS_NEW_MESSAGE_INTERACT, false).apply();
                        StatisticsAgent.onEvent("Interactive.Message.C");
                        break;
                    case MessageItemBean.TYPE_COMMENT:
                        CommentMessageActivity.start(mContext);
                        editor.putBoolean(PrefsManager.KEY_HAS_NEW_MESSAGE_COMMENT, false).apply();
                        StatisticsAgent.onEvent("Comment.Message.C");
                        break;
                }
                // The flag is cleared before notifyItemChanged because the resulting rebind reads
                // hasNew to hide iv_news.
                item.hasNew = false;
                // The position is read at tap time; it is -1 if the row is being removed.
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
                //发送新消息状态变化事件
                EventBus.getDefault().post(new HasNewMsgEvent());
            }
        });
        holder.bindData(item);
    }


    /**
     * Its fields are filled by MessageItemBinder$VH_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.iv_news)
        ImageView iv_news;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(MessageItemBean.DataBean data) {
            iv_icon.setImageResource(data.iconRes);
            tv_title.setText(data.title);
            tv_message.setText(data.message);
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // as the flag toggles.
            iv_news.setVisibility(data.hasNew ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
