/*
 * Hosts TopicFragment full screen. On each resume it fetches the current user's unread reply count
 * and broadcasts it as a Counter event for whatever shows the badge.
 */
package com.solnevik.lilith.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.bean.Counter;
import com.solnevik.lilith.topic.bean.VoteBean;
import com.solnevik.lilith.ui.fragment.TopicFragment;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows TopicFragment, the topic lists, which no tab hosts: the home hot-topic card's "more"
 * opens it. Shown, it asks for the count of unread replies, the tool bar's badge (Counter).
 */
public class TopicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TopicFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the count is fetched again after returning from another screen.
        // The request is bound to the lifecycle and delivered on the main thread.
        TopicApi.getUnRead(UserManager.getUserId())
                .compose(this.<VoteBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<VoteBean>() {
                    @Override
                    public void onDataSuccess(VoteBean unread) {
                        // No data means no event, so the badge keeps its last value.
                        if (unread.data != null) {
                            EventBus.getDefault().post(new Counter(unread.data));
                        }
                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TopicActivity.class));
    }
}
