/*
 * Lists the user's own topics from TopicApi.getUserTopics in pages of ten, loading the next page
 * when the list is scrolled to its end. topics is the only store the adapter reads. Each response
 * is appended to it, and its size is the offset of the next request. When the list is still empty
 * after a response, a notice is shown whose link posts SeeTopicsEvent and closes the screen.
 */
package com.solnevik.lilith.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.event.SeeTopicsEvent;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.topic.bean.MyTopicBean;
import com.solnevik.lilith.topic.holder.MyTopicHolder;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's own points (/GetMyVote) as MyTopicHolder rows, 10 a page; with none, the "see
 * topics" notice.
 */
public class MyTopicActivity extends BaseActivity {
    @BindView(R.id.rv_my_topic)
    RecyclerView rvMyTopic;
    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.text_see_topic)
    TextView textSeeTopic;
    @BindView(R.id.ll_no_topic)
    LinearLayout llNoTopic;

    /**
     * Only grows, through loadTopics; its size is both the adapter's count and the paging offset.
     */
    private final List<MyTopicBean.Topic> topics = new ArrayList<>();
    private final RecyclerView.Adapter<MyTopicHolder> adapter = new RecyclerView.Adapter<MyTopicHolder>() {
        @Override
        public MyTopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyTopicHolder(getLayoutInflater().inflate(R.layout.item_my_topic, parent, false));
        }

        @Override
        public void onBindViewHolder(MyTopicHolder holder, int position) {
            holder.bind(topics.get(position));
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_topic);
        ButterKnife.bind(this);
        toolBar.setTitle("我的话题");
        toolBar.setOnToolBarItemClickListener(new BaseToolBar.ToolBarItemClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        rvMyTopic.setLayoutManager(new LinearLayoutManager(this));
        rvMyTopic.setAdapter(adapter);
        rvMyTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast relies on the LinearLayoutManager set in onCreate.
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // More is loaded only when scrolling has stopped on the last item and every page
                // so far came back full. With 20 topics and item 19 shown, skip 20 is requested;
                // with 23 topics the last page was short, so nothing more is asked for.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && last == topics.size() - 1 && topics.size() % 10 == 0) {
                    loadTopics();
                }
            }
        });
        loadTopics();
    }

    private void loadTopics() {
        // Asks for 10 topics, skipping the ones already held, so each call fetches the next page.
        TopicApi.getUserTopics(UserManager.getUserId(), String.valueOf(topics.size()), "10", true)
                .compose(this.<MyTopicBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<MyTopicBean>() {
                    @Override
                    public void onDataSuccess(MyTopicBean page) {
                        // A page with null data adds nothing, and the existing rows stay.
                        if (page.data != null) {
                            topics.addAll(page.data);
                            adapter.notifyDataSetChanged();
                        }
                        // Checked after every answer, so the notice shows only while nothing at
                        // all has loaded.
                        llNoTopic.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * "See topics": back to where the topics are.
     */
    @OnClick(R.id.text_see_topic)
    void onClick() {
        // Posts SeeTopicsEvent before closing.
        EventBus.getDefault().post(new SeeTopicsEvent());
        finish();
    }
}
