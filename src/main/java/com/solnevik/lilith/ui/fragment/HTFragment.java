/*
 * Lists the topics of one type, passed as an argument, and pages through the server by offset. A
 * refresh asks from 0 and replaces the items; a load-more asks from the current item count and
 * appends. The first page reloads on creation, when the page is selected and when a vote event
 * arrives. A tap on a row's side goes through voteInDetail.
 */
package com.solnevik.lilith.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseFragment;
import com.solnevik.lilith.common.event.RefreshTopicVotedEvent;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.widgets.LoadMoreRecyclerView;
import com.solnevik.lilith.cons.view.LogInOrCompleteDialog;
import com.solnevik.lilith.itembinder.TopicItemBinder;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.TopicDetail2Activity;
import com.solnevik.lilith.topic.bean.TopicBean;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of TopicFragment: the topics of one type (/GetTopicsList), 10 a page, as TopicItemBinder
 * rows; a row opens the topic, a side button opens it voting for that side.
 */
public class HTFragment extends BaseFragment {

    private static final int PAGE_SIZE = 10;

    private String type;
    private LoadMoreRecyclerView recyclerView;
    /**
     * The adapter is built over this same list, so what is cleared or added here is what it shows
     * after notifyDataSetChanged.
     */
    private final Items items = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    public HTFragment() {
        super(R.layout.fragment_ht);
    }

    public static HTFragment newInstance(String type) {
        HTFragment fragment = new HTFragment();
        Bundle args = new Bundle();
        // The type travels in the arguments so it survives fragment recreation; onViewCreated
        // reads it back.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getString("type");
        adapter.register(TopicBean.DataBean.class, new TopicItemBinder(mContext, voteInDetail(mContext)));
        // The layout's root view is the list itself, hence the cast.
        recyclerView = (LoadMoreRecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadTopics(false);
            }
        });
        loadTopics(true);
        // Events arrive only while the view exists; onDestroyView unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A vote in the topic detail: the first page is loaded again, so the topic shows the side taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoted(RefreshTopicVotedEvent event) {
        loadTopics(true);
    }

    /**
     * A side picked on a topic row opens the topic with that option (logged out: the login dialog).
     */
    public static TopicItemBinder.OnChoiceViewPointClickListener voteInDetail(final Context context) {
        return new TopicItemBinder.OnChoiceViewPointClickListener() {
            @Override
            public void onClick(TopicBean.DataBean topic, int point) {
                if (!UserManager.isLogin()) {
                    // A guest gets the dialog with type 3 and the topic is not opened.
                    new LogInOrCompleteDialog(context).setType(3).show();
                    return;
                }
                // point is the side chosen on the row, passed on to the detail screen.
                TopicDetail2Activity.startWithOption(context, topic.id, point);
            }
        };
    }

    /**
     * The page was chosen in the tab bar: its first page is loaded again, so votes cast meanwhile
     * show.
     */
    public void onSelected() {
        // The list is null before onViewCreated, so selecting a page whose view is not built yet
        // loads nothing here; its own onViewCreated loads the first page.
        if (recyclerView != null) {
            loadTopics(true);
        }
    }

    private void loadTopics(final boolean refresh) {
        // For example, with 10 items shown a load-more asks for offset "10" and count "10", while
        // a refresh always asks for offset "0".
        TopicApi.getTopicList(type, UserManager.getUserId(), refresh ? "0" : String.valueOf(items.size()), String.valueOf(PAGE_SIZE))
                .compose(this.<TopicBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<TopicBean>() {
                    @Override
                    public void onDataSuccess(TopicBean topics) {
                        // A reply without data changes nothing, including the load-more state.
                        if (topics.data == null) {
                            return;
                        }
                        if (refresh) {
                            // The list is cleared only after a successful reply, so a failed
                            // refresh keeps the old list.
                            items.clear();
                        }
                        items.addAll(topics.data);
                        adapter.notifyDataSetChanged();
                        // A page shorter than PAGE_SIZE marks the end: 7 rows turns load-more off,
                        // a full 10 keeps it on.
                        recyclerView.setCanLoadMore(topics.data.size() >= PAGE_SIZE);
                    }
                });
    }
}
