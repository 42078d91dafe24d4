package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.bean.TopicBean;
import com.solnevik.lilith.ui.TopicActivity;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The hot-topic card: its list holds the hottest topics as TopicItemBinder rows (layout
 * item_cons_hot_topic); "more" opens the topic lists (TopicActivity), whose first page is these hot
 * topics in full.
 */
public class ConsHotTopicHolder extends CardHolder {
    private static final String TOPIC_ROWS = "com.solnevik.lilith.itembinder.TopicItemBinder";

    TextView mConsHotTopicCardTitle;
    TextView mConsHotTopicCardMore;
    RecyclerView mConsHotTopicList;

    private final Items topics = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(topics);

    public ConsHotTopicHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.cons_hot_topic_holder);
        ButterKnife.bind(this, itemView);
        registerTopicRows();
        mConsHotTopicList.setLayoutManager(new LinearLayoutManager(context));
        mConsHotTopicList.setNestedScrollingEnabled(false);
        mConsHotTopicList.setAdapter(adapter);
        loadTopics();
    }

    /**
     * TopicItemBinder opens the topic screens and is built with them; it is found by name so that
     * the card builds without them (a null listener leaves its vote buttons to the topic screen).
     */
    private void registerTopicRows() {
        try {
            Class<?> binder = Class.forName(TOPIC_ROWS);
            adapter.register(TopicBean.DataBean.class, (ItemViewBinder) binder
                    .getConstructor(Context.class, Class.forName(TOPIC_ROWS + "$OnChoiceViewPointClickListener"))
                    .newInstance(context, null));
        } catch (ReflectiveOperationException e) {
            Log.w("ConsHotTopicHolder", "no topic rows: " + e);
        }
    }

    private void loadTopics() {
        TopicApi.getTopicList("3", UserManager.getUserId(), "0", "3").subscribeOn(Schedulers.io()).toObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<TopicBean>() {
            @Override
            public void onDataSuccess(TopicBean result) {
                if (result.data != null && adapter.getTypePool().firstIndexOf(TopicBean.DataBean.class) >= 0) {
                    topics.clear();
                    topics.addAll(result.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    void showMore() {
        TopicActivity.start(context);
    }
}
