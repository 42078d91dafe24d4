/*
 * Binds the notification tip row. The open link starts the system's app-details settings page, and
 * the close link saves today's day number and takes the row out of the adapter. The bound item
 * itself is never read.
 */
package com.solnevik.lilith.itembinder.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.message.MessageTipItemBean;
import com.solnevik.lilith.common.util.PrefsManager;

import java.util.Calendar;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The tip shown while notifications are off: "去开启" opens the app's system settings; "关闭"
 * removes the row and keeps it away for three days (close_notify_time, the day of the year).
 */
public class MessageTipsItemBinder extends ItemViewBinder<MessageTipItemBean, MessageTipsItemBinder.VH> {

    private Context mContext;

    public MessageTipsItemBinder(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_message_tip, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final VH holder, @NonNull MessageTipItemBean item) {
        holder.itemView.findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package URI makes the settings page open on this app's own details rather
                // than on a general list.
                mContext.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", mContext.getPackageName(), null)));
            }
        });
        holder.itemView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the day of the year is stored, with no year; for example, 32 on the first
                // of February. apply writes the preference in the background.
                PrefsManager.getInstance().edit().putInt(PrefsManager.KEY_CLOSE_NOTIFY_TIME,
                        Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).apply();
                // The position is taken when the tap happens, not at bind time, because rows above
                // may have been added or removed since binding.
                int position = holder.getAdapterPosition();
                getAdapter().getItems().remove(position);
                // Removing from the item list first and then notifying keeps the adapter's count
                // and the RecyclerView in step for the removal animation.
                getAdapter().notifyItemRemoved(position);
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        VH(View itemView) {
            super(itemView);
        }
    }
}
