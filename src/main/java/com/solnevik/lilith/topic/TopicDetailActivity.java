/*
 * Loads a topic and pages its points into a single TopicDetailAdapter list. The topic request goes
 * first, and loadPoints runs only after it succeeds. Later pages are triggered by the load-more
 * footer in PointHolder, and each one uses the adapter's point count as skip. The activity stays
 * registered on EventBus from onCreate to onDestroy, so it can scroll to a Position posted after a
 * vote.
 */
package com.solnevik.lilith.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.topic.adapter.TopicDetailAdapter;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.topic.bean.Position;
import com.solnevik.lilith.topic.bean.TopicDetailBean;
import com.solnevik.lilith.topic.holder.PointHolder;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The old topic detail (extra tid), opened from the user-page and my-topic rows: the topic with its
 * two sides to vote on (VoteHolder), then its points 10 a page (PointHolder). After a vote the list
 * goes to the new point (Position).
 */
@Route(path = "/test/TopicDetailActivity")
public class TopicDetailActivity extends BaseActivity {
    RecyclerView recyclerView;
    @Autowired(name = "tid")
    public String topicId;
    private TopicDetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        recyclerView = findViewById(R.id.rv_topic_detail);
        // Injection comes before getTopicDetail so that topicId holds the "tid" extra.
        ARouter.getInstance().inject(this);
        // The footer of the last PointHolder calls back here to fetch the next page.
        adapter = new TopicDetailAdapter(new PointHolder.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPoints();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registered before any request so that a later Position is not missed; paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        TopicApi.getTopicDetail(topicId, UserManager.getUserId(), true)
                .compose(this.<TopicDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<TopicDetailBean>() {
                    @Override
                    public void onDataSuccess(TopicDetailBean topic) {
                        // Points are fetched only after setTopic: the adapter shows no rows while
                        // topic is null, and optionTitle reads topic.option.
                        if (topic.data != null) {
                            adapter.setTopic(topic.data);
                            loadPoints();
                        }
                    }
                });
    }

    private void loadPoints() {
        // skip is the adapter's point count, e.g. "20" after two full pages; the trailing true
        // does not change the request.
        TopicApi.getPointList(topicId, UserManager.getUserId(), "10", String.valueOf(adapter.getPointCount()), true)
                .compose(this.<PointBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PointBean>() {
                    @Override
                    public void onDataSuccess(PointBean page) {
                        // Null data adds nothing, so the footer keeps the state the last page
                        // left.
                        if (page.data != null) {
                            adapter.addPoints(page.data);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoted(Position position) {
        // position is an adapter row, where row 0 is the vote header.
        recyclerView.scrollToPosition(position.position);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so that no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
