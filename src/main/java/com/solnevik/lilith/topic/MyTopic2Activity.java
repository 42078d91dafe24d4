/*
 * Shows the logged-in user's own topics as a paged list. The first load puts a String title row at
 * index 0, followed either by topic rows or by a single empty-state row when there are none. Later
 * pages are appended after those rows. Paging stays on while pages come back with pageSize items
 * and turns off at the first short or empty page. Both loaders show a toast and stop early when no
 * user is logged in.
 */
package com.solnevik.lilith.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.divider.UserTopicDivider;
import com.solnevik.lilith.common.net.ResponseUtils;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.common.widgets.LoadMoreRecyclerView;
import com.solnevik.lilith.itembinder.topic.UserTopicEmptyItemBinder;
import com.solnevik.lilith.itembinder.topic.UserTopicItemBinder;
import com.solnevik.lilith.itembinder.topic.UserTopicTitleItemBinder;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.user.UserTopicBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * <p/>
 * 类描述：我的话题(2)
 */
public class MyTopic2Activity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;

    private Items items = new Items();
    private MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    /**
     * The number of topics requested per page, which is also the cutoff for paging. For example, a
     * page of 10 keeps paging on, while a page of 7 turns it off.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_topic2);
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
        loadData();
    }

    private void initToolbar() {
        toolbar.setTitle("我的话题");
        toolbar.setShowShareBtn(false);
        toolbar.setOnToolBarItemClickListener(new BaseToolBar.ToolBarItemClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onShareClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initRecyclerView() {
        // The row type is chosen by item class, and the title row is a plain String, so any String
        // added to items renders as a title.
        adapter.register(String.class, new UserTopicTitleItemBinder());
        adapter.register(UserTopicBean.DataBean.class, new UserTopicItemBinder(this));
        adapter.register(UserTopicEmptyItemBinder.ItemBean.class, new UserTopicEmptyItemBinder(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UserTopicDivider());
        recyclerView.setAdapter(adapter);
        //分页
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreTopics();
            }
        });
    }

    private void loadData() {
        loadTopics();
    }

    private void loadTopics() {
        if (!UserManager.isLogin()) {
            //未登录
            ToastUtil.show("请先登录");
            return;
        }
        // The current user's id is sent for both id parameters, with no cursor for the first page.
        String userId = String.valueOf(UserManager.getUserId());
        TopicApi.getUserTopics(userId, userId, null, String.valueOf(pageSize), true)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((UserTopicBean) o);
                    }

                    public void handleResult(UserTopicBean response) {
                        // The title row is added before the empty check, so it appears whether or
                        // not any topics came back.
                        items.add("话题动态");
                        // With no topics, a single empty-state row is shown and paging is turned
                        // off.
                        if (ResponseUtils.isResponseEmpty(response) || response.data.isEmpty()) {
                            recyclerView.setCanLoadMore(false);
                            items.add(new UserTopicEmptyItemBinder.ItemBean());
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        items.addAll(response.data);
                        adapter.notifyDataSetChanged();
                        if (response.data.size() < pageSize) {
                            recyclerView.setCanLoadMore(false);
                        }

                    }
                });
    }

    private void loadMoreTopics() {
        if (!UserManager.isLogin()) {
            //未登录
            ToastUtil.show("请先登录");
            return;
        }
        String userId = String.valueOf(UserManager.getUserId());
        // Before the first page arrives the list has no title row, and size minus one would give
        // -1, so the request is skipped.
        if (items.isEmpty()) {
            return;
        }
        // The cursor is the number of topic rows, with the title row left out. For example, a
        // title plus 10 topics gives size 11 and cursor "10".
        TopicApi.getUserTopics(userId, userId, String.valueOf(items.size() - 1), String.valueOf(pageSize), true)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((UserTopicBean) o);
                    }

                    public void handleResult(UserTopicBean response) {
                        if (ResponseUtils.isResponseEmpty(response) || response.data.isEmpty()) {
                            recyclerView.setCanLoadMore(false);
                            return;
                        }
                        items.addAll(response.data);
                        adapter.notifyDataSetChanged();
                        if (response.data.size() < pageSize) {
                            recyclerView.setCanLoadMore(false);
                        }
                    }
                });

    }

    /**
     * Launches with no extras and, unlike CommentDetailActivity.start, adds no new-task flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyTopic2Activity.class);
        context.startActivity(intent);
    }
}
