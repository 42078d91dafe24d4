/*
 * Shows one user's profile header and their topics in a list, loaded in pages of 10 and extended
 * when the user scrolls to the end. onCreate binds views and injects userId before initViews and
 * the two loads, which depend on both. Each server page passes through filterInvalidTopics and is
 * then appended to both the topics list and the adapter. Meanwhile fetched counts the raw page
 * sizes and serves as the next offset. A scroll listener fades the toolBarBg background in over
 * the first toolBarHeight pixels. EventBus events refresh vote state and reply counts in the
 * adapter.
 */
package com.solnevik.lilith.topic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBasicInfoBean;
import com.solnevik.lilith.topic.adapter.UserTopicAdapter;
import com.solnevik.lilith.topic.bean.MyTopicBean;
import com.solnevik.lilith.topic.bean.ReplyEvent;
import com.solnevik.lilith.topic.bean.VoteType;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/test/UserTopicActivity")
public class UserTopicActivity extends BaseActivity {

    private static final String TAG = "UserTopicActivity";

    @Autowired(name = "userID")
    public int userId;

    private UserTopicAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Cleared once a bottom-of-list check finds fewer than 9 topics fetched in total; after that,
     * reaching the end neither requests nor toasts again.
     */
    private boolean hasMore = true;
    /**
     * Holds every topic handed to the adapter, after filtering.
     */
    private List<MyTopicBean.Topic> topics = new ArrayList<>();
    /**
     * The number of topics the server has sent, state 0 ones too; the offset of the next page.
     */
    private int fetched = 0;
    /**
     * Running sum of vertical scroll deltas; it starts at 1 rather than 0, so the background
     * toolbar begins with a tiny nonzero alpha.
     */
    private float scrollY = 1;
    /**
     * Scroll distance in pixels over which toolBarBg goes from transparent to opaque; set in
     * initViews.
     */
    private float toolBarHeight;

    @BindView(R.id.rv_user_topic)
    RecyclerView rvUserTopic;
    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.tool_bar_bg)
    BaseToolBar toolBarBg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_topic);
        // Must run before initViews, which uses the bound list and toolbars.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; from here on the activity receives VoteType and
        // ReplyEvent on the main thread.
        EventBus.getDefault().register(this);
        // Fills userId from the "userID" extra, so it has to come before loadUserInfo and
        // loadTopics, which send it to the server.
        ARouter.getInstance().inject(this);
        StatisticsAgent.onEvent("Topicuserhead.C");
        initViews();
        loadUserInfo();
        loadTopics();
    }

    /**
     * 初始化列表与标题栏
     */
    private void initViews() {
        //这个是相对于BaseToolBar卷起的高度
        toolBarHeight = DisplayUtils.dpToPx(44.0F);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new UserTopicAdapter(this);
        rvUserTopic.setLayoutManager(layoutManager);
        rvUserTopic.setAdapter(adapter);
        rvUserTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //根据滑动距离改变标题栏背景的透明度
                scrollY += dy;
                // Caps the distance at toolBarHeight so alpha never exceeds 1; for example, with
                // toolBarHeight 132 px, a scrollY of 66 gives alpha 0.5, and any value from 132 up
                // gives 1.
                float scrolled = scrollY > toolBarHeight ? toolBarHeight : scrollY;
                float alpha = scrolled / toolBarHeight;
                toolBarBg.setAlpha(alpha);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Index of the last adapter item, which lastVisibleItem must equal for the list to
                // count as scrolled to the end.
                final int itemCount = recyclerView.getAdapter().getItemCount() - 1;
                final int lastVisibleItem = layoutManager.findLastVisibleItemPosition(); // lastVisibleItem
                final int rvChildCount = recyclerView.getChildCount();
                //停止滑动，且最后一个可见item是最后一项，证明滑到底端了
                if ((newState == RecyclerView.SCROLL_STATE_IDLE)
                        && (lastVisibleItem == itemCount) && (rvChildCount > 0)) {
                    // Compares the RecyclerView's own bottom coordinate with the display height in
                    // pixels, rather than measuring its content.
                    if (topics == null || rvUserTopic.getBottom() < getWindowManager().getDefaultDisplay().getHeight()) {
                        //列表未填满屏幕，不需要执行加载任务
                        return;
                    }
                    if (!hasMore) {
                        return;
                    }
                    //每页10条数据，如果小于9，说明没有下一页了
                    if (fetched < 9) {
                        ToastUtil.show("没有更多观点了。");
                        hasMore = false;
                    } else {
                        loadMoreTopics();
                    }
                }
            }
        });
        toolBar.setTitle(getString(R.string.friend_info));
        toolBar.setShowShareBtn(false);
        // The front toolbar stays fully transparent; the fading background comes from toolBarBg,
        // which hides its own back and share buttons so only the front toolbar's controls show.
        toolBar.setBackgroundColor(Color.argb(0, 0, 0, 0));
        toolBarBg.setShowShareBtn(false);
        toolBarBg.setShowBackBtn(false);
        toolBar.setOnToolBarItemClickListener(new BaseToolBar.ToolBarItemClickListener() {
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
            public void onMenuClick() {

            }
        });
    }

    /**
     * 加载更多用户观点
     */
    private void loadMoreTopics() {
        // userId is 0 when the intent had no "userID" extra; for 0 or -1 no further page is
        // requested.
        if (userId == -1 || userId == 0) {
            return;
        }
        //获取该用户的观点
        TopicApi.getUserTopics(String.valueOf(userId), String.valueOf(fetched), "10", true)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleTopics((MyTopicBean) o);
                    }

                    public void handleTopics(MyTopicBean o) {
                        // An empty page only shows a toast; hasMore stays true and fetched is
                        // unchanged, so the next scroll to the end sends the same request again.
                        if (o.data == null || o.data.size() == 0) {
                            ToastUtil.show("没有更多观点了。");
                            return;
                        }
                        // Counted before filtering, so the next offset also skips past topics
                        // removed below.
                        fetched += o.data.size();
                        //移除 state 为 0 的观点
                        filterInvalidTopics(o.data);
                        // The same filtered list is appended to both the local topics list and the
                        // adapter.
                        topics.addAll(o.data);
                        adapter.addTopics(o.data);
                    }

                    @Override
                    protected void logFailure(Throwable t) {
                        // Keeps the superclass failure handling, then tells the user the request
                        // failed.
                        super.logFailure(t);
                        ToastUtil.show("请求失败！");
                    }
                });
    }


    /**
     * 加载用户观点
     */
    private void loadTopics() {
        //获取该用户的观点
        TopicApi.getUserTopics(String.valueOf(userId), "0", "10", true)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleTopics((MyTopicBean) o);
                    }

                    public void handleTopics(MyTopicBean o) {
                        // A null response or null data leaves fetched at 0, so a later bottom
                        // check would treat the list as having no more pages.
                        if (o == null || o.data == null) {
                            return;
                        }
                        fetched += o.data.size();
                        //移除 state 为 0 的观点
                        filterInvalidTopics(o.data);
                        topics.addAll(o.data);
                        adapter.addTopics(o.data);
                    }
                });
    }

    /**
     * 过滤 state 为 0 的观点
     */
    private void filterInvalidTopics(ArrayList<MyTopicBean.Topic> data) {
        // Removes state 0 topics in place through the iterator, avoiding the
        // ConcurrentModificationException that removing inside a for-each loop would throw; null
        // or empty input is left as is.
        if (data == null || data.size() == 0) {
            return;
        }
        Iterator<MyTopicBean.Topic> iterator = data.iterator();
        while (iterator.hasNext()) {
            MyTopicBean.Topic topic = iterator.next();
            if (topic.state == 0) {
                iterator.remove();
            }
        }
    }

    /**
     * Fetches the profile header for userId and passes it to the adapter only when both the
     * response and its data are present.
     */
    private void loadUserInfo() {
        //获取用户信息
        UserApi.getUserBasicInfo(String.valueOf(userId))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleUserInfo((UserBasicInfoBean) o);
                    }

                    public void handleUserInfo(UserBasicInfoBean userInfo) {
                        if (userInfo != null && userInfo.data != null) {
                            adapter.setUserInfo(userInfo);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteTypeChanged(VoteType bean) {
        // Only TYPE_RIGHT events redraw the whole list; other vote types are ignored.
        if (bean.type == VoteType.TYPE_RIGHT && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 当观点评论数改变时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyChanged(ReplyEvent replyEvent) {
        // Works on the adapter's own topics list, not the activity's topics field, and returns
        // early when that list is null or empty.
        if (adapter.topics == null || adapter.topics.size() == 0) {
            return;
        }
        for (int i = 0; i < adapter.topics.size(); i++) {
            // Updates the reply count of the first topic whose id matches and redraws the whole
            // list; if no id matches, nothing changes.
            if (adapter.topics.get(i).id == replyEvent.topicId) {
                adapter.topics.get(i).reply = replyEvent.reply;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so EventBus stops delivering events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
