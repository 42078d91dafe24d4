/*
 * Shows a placeholder row with one button for a user who has no topic entries. A tap posts a
 * SeeTopicsEvent on the default EventBus and then finishes the Activity given to the constructor.
 * ItemBean carries no data and is the item type the adapter maps to this binder.
 */
package com.solnevik.lilith.itembinder.topic;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.event.SeeTopicsEvent;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class UserTopicEmptyItemBinder extends ItemViewBinder<UserTopicEmptyItemBinder.ItemBean, UserTopicEmptyItemBinder.VH> {

    /**
     * Finished on every button tap, so it must be the screen that hosts this list.
     */
    private Activity mActivity;

    public UserTopicEmptyItemBinder(Activity activity) {
        mActivity = activity;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.item_user_topic_empty, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VH vh, @NonNull ItemBean item) {
        // The listener is set on each bind; it does not depend on the item, because ItemBean has
        // no fields.
        vh.btn_toTopics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the activity finishes, so subscribers are notified
                // first.
                EventBus.getDefault().post(new SeeTopicsEvent());
                mActivity.finish();
            }
        });
    }

    @Keep
    public static class ItemBean {

    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_toTopics)
        Button btn_toTopics;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
