/*
 * A home card that loads its topic list once when constructed and again on every
 * RefreshTopicVotedEvent, delivered on the main thread. Each successful load replaces the shared
 * Items and redraws the adapter. bind ignores its data and only registers the holder with
 * CardRegistry.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.event.RefreshTopicVotedEvent;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.CardRegistry;
import com.solnevik.lilith.itembinder.TopicItemBinder;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.bean.TopicBean;
import com.solnevik.lilith.ui.TopicActivity;
import com.solnevik.lilith.ui.fragment.HTFragment;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The hot-topic card: its list holds the hottest topics as TopicItemBinder rows (layout
 * item_cons_hot_topic); "more" opens the topic lists (TopicActivity), whose first page is these hot
 * topics in full. A vote in the topic detail loads the card again.
 */
public class ConsHotTopicHolder extends CardHolder {
    @BindView(R.id.cons_hot_topic_card_title)
    TextView mConsHotTopicCardTitle;
    @BindView(R.id.cons_hot_topic_card_more)
    TextView mConsHotTopicCardMore;
    @BindView(R.id.cons_hot_topic_list)
    RecyclerView mConsHotTopicList;

    /**
     * The adapter wraps this same list instance, so loads change it in place and must call
     * notifyDataSetChanged.
     */
    private final Items topics = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(topics);

    public ConsHotTopicHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.cons_hot_topic_holder);
        ButterKnife.bind(this, itemView);
        adapter.register(TopicBean.DataBean.class, new TopicItemBinder(context, HTFragment.voteInDetail(context)));
        mConsHotTopicList.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off, so the short list scrolls with the home list instead of on its
        // own.
        mConsHotTopicList.setNestedScrollingEnabled(false);
        mConsHotTopicList.setAdapter(adapter);
        // Loading happens once per holder, not on each bind.
        loadTopics();
    }

    @Override
    public void bind(Object data) {
        CardRegistry.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoted(RefreshTopicVotedEvent event) {
        loadTopics();
    }

    private void loadTopics() {
        // The request runs on the io scheduler and results arrive on the main thread, so Items and
        // the adapter are only touched on the UI thread.
        TopicApi.getTopicList("3", UserManager.getUserId(), "0", "3").subscribeOn(Schedulers.io()).toObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<TopicBean>() {
            @Override
            public void onDataSuccess(TopicBean result) {
                // A null data field keeps the previous rows; an empty list clears them.
                if (result.data != null) {
                    topics.clear();
                    topics.addAll(result.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.cons_hot_topic_card_more)
    void showMore() {
        TopicActivity.start(context);
    }
}
