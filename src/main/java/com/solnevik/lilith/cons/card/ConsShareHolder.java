/*
 * Share card holder. The constructor inflates its layout through the base holder, finds the share
 * root, and turns taps on it into events on the default EventBus. With no user info it posts a
 * FortuneEvent; otherwise it records a statistics event and then posts a share event. The card
 * draws a fixed background drawable and adds nothing to the base binding.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.solnevik.lilith.R;
import com.solnevik.lilith.cons.event.ConsShareEvent;
import com.solnevik.lilith.cons.event.FortuneEvent;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.statistics.StatisticsAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

/**
 * 分享的holder
 */

public class ConsShareHolder extends ConsBaseHolder {
    private final View shareRoot;

    public ConsShareHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.cons_share_holder);
        shareRoot = itemView.findViewById(R.id.cons_share_root);
        // throttleFirst passes the first click in each 800 ms window and drops the rest; clicks at
        // 0, 500 and 900 ms yield two events, at 0 and 900.
        RxView.clicks(shareRoot).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // Login is checked on each tap, not once at construction, so a user who logs in
                // later gets the share path on the next click.
                if(UserManager.getUserInfo() == null) {
                    /**
                     * 未登录
                     */
                    EventBus.getDefault().post(new FortuneEvent());
                } else {
                    //分享首页
                    StatisticsAgent.onEvent("Homeshare.C","1");
                    EventBus.getDefault().post(new ConsShareEvent("2"));
                }
            }
        });
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.card_shadow_down_pic;
    }

    @Override
    public void bind(ConsPredictsBean data) {
        super.bind(data);
    }
}
