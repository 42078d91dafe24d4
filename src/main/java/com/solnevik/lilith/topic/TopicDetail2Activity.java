/*
 * Shows one debate topic with its options as a header row, a list of viewpoints below it and a
 * trailing load-more row, all in one RecyclerView. onCreate binds views, registers for bus events,
 * reads the topic id and optional option number from the intent, then fetches the topic detail.
 * Only once that detail arrives with options is the topic stored, the header filled and the first
 * page of viewpoints requested; later pages come from the load-more row. Voting, commenting and
 * liking post to the server and then patch the shared items list in place, while bus events keep
 * like and reply counts in step with other screens.
 */
package com.solnevik.lilith.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.LoadMoreItemBean;
import com.solnevik.lilith.common.LoadMoreAdapter;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.common.event.RefreshTopicVotedEvent;
import com.solnevik.lilith.common.event.RefreshViewPointCommentNumEvent;
import com.solnevik.lilith.common.event.RefreshViewPointLikeEvent;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.common.net.HttpClient;
import com.solnevik.lilith.common.net.ResponseUtils;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.widgets.dialog.TopicCommentDialog;
import com.solnevik.lilith.cons.view.LogInOrCompleteDialog;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.itembinder.LoadMoreItemBinder;
import com.solnevik.lilith.itembinder.topic.TopicDetailInfoItemBinder;
import com.solnevik.lilith.itembinder.topic.TopicDetailPointBaseItemBinder;
import com.solnevik.lilith.itembinder.topic.TopicDetailPointLeftItemBinder;
import com.solnevik.lilith.itembinder.topic.TopicDetailPointRightItemBinder;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.share.ShareBuilder;
import com.solnevik.lilith.topic.bean.ClickLikeBean;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.topic.bean.TopicDetailBean;
import com.solnevik.lilith.topic.bean.VoteBean;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetail2Activity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_comment)
    View bottom_comment;

    /**
     * Stays null until a detail response with at least one option arrives, so every method that
     * reads it first checks for null.
     */
    private TopicDetailBean.DataBean topic;
    /**
     * Backs the adapter in a fixed layout: index 0 is the topic header, then viewpoints, and once
     * the first page has loaded the last entry is the load-more row.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter = new LoadMoreAdapter(items);
    /**
     * A single instance whose state (loading, can load more, no more data) is switched in place
     * and redrawn at the last position.
     */
    private LoadMoreItemBean loadMoreItem = new LoadMoreItemBean();
    /**
     * Holds the id of the topic's first option; the class linker compares each viewpoint's option
     * id with it to pick the left or right layout.
     */
    private int selectedOptionId;
    /**
     * Option number from the intent, counted from 1; 0 means no automatic vote.
     */
    private int initialOption;

    private LoadMoreItemBinder loadMoreBinder = new LoadMoreItemBinder(new LoadMoreItemBinder.OnLoadMoreClickListener() {
        @Override
        public void onClick(View view) {
            loadMorePoints();
        }
    });
    /**
     * A viewpoint already marked liked (isclick == 1) is ignored, so a second tap sends no
     * request.
     */
    private TopicDetailPointBaseItemBinder.OnLikeClickListener likeClickListener = new TopicDetailPointBaseItemBinder.OnLikeClickListener() {
        @Override
        public void onClick(PointBean.DataBean dataBean, int position) {
            if (dataBean.isclick == 1)
                return;

            likePoint(dataBean.id, position);
        }
    };
    /**
     * Opens the comment screen for the viewpoint with its id as a string and the current comment
     * count.
     */
    private TopicDetailPointBaseItemBinder.OnCommentClickListener commentClickListener = new TopicDetailPointBaseItemBinder.OnCommentClickListener() {
        @Override
        public void onClick(PointBean.DataBean item, int position, int commentNum) {
            CommentDetailActivity.start(context, String.valueOf(item.id), commentNum);
        }
    };
    private String topicId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail2);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so the two onEvent handlers only run while
        // this screen exists.
        EventBus.getDefault().register(this);
        topicId = getIntent().getStringExtra("id");
        initialOption = getIntent().getIntExtra("opt", 0);
        initViews();
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initViews() {
        toolbar.setTitle("话题PK");
        toolbar.setShareImage(R.drawable.nav_icon_share);
        // Tapping an option in the header opens the comment dialog for that option, which votes
        // for it when the comment is sent.
        adapter.register(TopicDetailBean.DataBean.class, new TopicDetailInfoItemBinder(new TopicDetailInfoItemBinder.OnChoiceViewPointClickListener() {
            @Override
            public void onClick(TopicDetailBean.DataBean topicBean, final TopicDetailBean.DataBean.OptionBean optionBean) {
                StatisticsAgent.trackEvent("Detiailtopicpage.Join.C", topicBean.title);
                showCommentDialog(optionBean);
            }
        }));
        // One viewpoint class maps to two binders: points of the first option use the left layout,
        // all others the right one.
        adapter.register(PointBean.DataBean.class).to(new TopicDetailPointLeftItemBinder(likeClickListener, commentClickListener),new TopicDetailPointRightItemBinder(likeClickListener,commentClickListener)).withClassLinker(new ClassLinker<PointBean.DataBean>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<PointBean.DataBean, ?>> index(int position, @NonNull PointBean.DataBean pointBean) {
                if (selectedOptionId == pointBean.topicOptionId)
                    return TopicDetailPointLeftItemBinder.class;
                return TopicDetailPointRightItemBinder.class;
            }
        });
        adapter.register(LoadMoreItemBean.class, loadMoreBinder);
        // An empty header placeholder keeps index 0 taken, so the detail response can replace it
        // with items.set(0, ...) rather than inserting.
        items.add(new TopicDetailBean.DataBean());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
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
                shareTopic();

            }

            @Override
            public void onMenuClick() {
            }
        });

        bottom_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the topic has loaded.
                if (topic == null) {
                    return;
                }
                StatisticsAgent.trackEvent("Detiailtopicpage.comment.C", topic.title);
                ArrayList<TopicDetailBean.DataBean.OptionBean> option = topic.option;
                TopicDetailBean.DataBean.OptionBean optionBean;
                // The comment goes to the side already voted for: left maps to the first option,
                // right to the second; with no vote a toast asks the user to vote first.
                if (topic.voteTo == TopicDetailBean.DataBean.VOTE_TO_LEFT) {
                    optionBean = option.get(0);
                } else if (topic.voteTo == TopicDetailBean.DataBean.VOTE_TO_RIGHT)
                    optionBean = option.get(1);
                else {
                    ToastUtil.show("请先投票");
                    return;
                }
                showCommentDialog(optionBean);


            }

        });
    }

    private void loadData() {
        fetchTopicDetail(false);
    }

    private void shareTopic() {
        if (topic == null) {
            return;
        }
        // The topic id is the only query parameter used to build the shared link.
        HashMap<String, String> map = new HashMap<>();
        map.put("tid", topic.id);
        // The shared text lists the title followed by the short and full titles of the first two
        // options, one per line.
        new ShareBuilder(context)
                .setTitle("邀请参与话题讨论")
                .setContent(topic.title + "\n" +
                        topic.option.get(0).shortTitle + ":" + topic.option.get(0).title + "\n" +
                        topic.option.get(1).shortTitle + ":" + topic.option.get(1).title)
                .useDefaultImage()
                .setUrl(HttpClient.getInstance().getString(ApiEndpoints.topicIndexUrl, map))
                .open();
        StatisticsAgent.trackSimpleEvent("Topicshare.C");
    }


    /**
     * Fetches the topic for the current user, or with a null user id when logged out; update is
     * passed through to the API unchanged.
     */
    private void fetchTopicDetail(boolean update) {
        UserBean userBean = UserManager.getUser();
        int userId = -1;
        if (userBean != null) {
            userId = userBean.data.userInfo.id;
        }
        // The request is bound to the activity lifecycle, runs on the IO scheduler and delivers on
        // the main thread.
        TopicApi.getTopicDetail(String.valueOf(topicId), userId == -1 ? null : String.valueOf(userId), update)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<TopicDetailBean>() {
                    @Override
                    public void onDataSuccess(TopicDetailBean topicDetailBean) {
                        // An empty response leaves the screen as it was and shows a failure toast.
                        if (ResponseUtils.isResponseEmpty(topicDetailBean)) {
                            ToastUtil.show("获取数据失败");
                            return;
                        }
                        ArrayList<TopicDetailBean.DataBean.OptionBean> option = topicDetailBean.data.option;
                        // The topic is assigned only after this check, so without options the
                        // guards on topic == null elsewhere keep share and comment from reading
                        // them.
                        if (option == null || option.isEmpty()) {
                            ToastUtil.show("获取数据失败");
                            return;
                        }
                        topic = topicDetailBean.data;
                        // Ties the left layout to the first option's viewpoints before any
                        // viewpoint is added.
                        selectedOptionId = topicDetailBean.data.option.get(0).id;
                        items.set(0, topicDetailBean.data);
                        adapter.notifyItemChanged(0);
                        // Auto-vote only when an option was requested and the user has not voted
                        // yet: opt 2 gives index 1, so the second option is voted with an empty
                        // viewpoint and its comment dialog opens.
                        if (initialOption != 0 && topic.voteTo == TopicDetailBean.DataBean.VOTE_NOTHING) {
                            vote(initialOption - 1, String.valueOf(option.get(initialOption - 1).id), "");
                            showCommentDialog(option.get(initialOption - 1));
                        }
                        // Viewpoints are requested only after the header is in place, so they land
                        // after index 0.
                        loadPoints();
                        StatisticsAgent.trackEvent("Detiailtopicpage.IM", topic.title);
                    }
                });
    }

    private void loadPoints() {
        UserBean userBean = UserManager.getUser();
        // Unlike fetchTopicDetail, a logged-out user is sent as id "0" here.
        int userId = 0;
        if (userBean != null) {
            userId = userBean.data.userInfo.id;
        }
        // First page of 10 with no marker.
        TopicApi.getPointList(topicId, String.valueOf(userId), "10", null, true)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PointBean>() {
                    @Override
                    public void onDataSuccess(PointBean pointBean) {

                        // A topic without viewpoints may come with no list; it is read as an
                        // empty page.
                        if (pointBean.data == null) pointBean.data = new ArrayList<>();
                        // Viewpoints with empty text are dropped before they reach the list.
                        Iterator<PointBean.DataBean> iterator = pointBean.data.iterator();
                        while (iterator.hasNext()) {
                            PointBean.DataBean next = iterator.next();
                            if (TextUtils.isEmpty(next.viewpoint))
                                iterator.remove();
                        }
                        items.addAll(pointBean.data);

                        // The new rows sit at the end, so the range starts at size minus their
                        // count: with the header plus 10 points, the range is 1 to 10.
                        adapter.notifyItemRangeInserted(items.size() - pointBean.data.size(), pointBean.data.size());
                        // The load-more row is appended only after the first page, so it always
                        // sits last.
                        items.add(loadMoreItem);
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                });
    }

    /**
     * 加载更多
     */
    public void loadMorePoints() {
        // Shows the loading state on the last row before the request.
        loadMoreItem.loading();
        adapter.notifyItemChanged(items.size() - 1);
        // The marker is the number of rows other than the header and the load-more row: header, 10
        // points and load-more give 12 items and marker "10".
        String marker = String.valueOf(items.size() - 2);
        TopicApi.getPointList(topicId, UserManager.getUserId(), "10", marker, false)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PointBean>() {
                    @Override
                    public void onDataSuccess(PointBean data) {
                        // An empty or missing page switches the last row to its no-more-data
                        // state.
                        if (data.data == null || data.data.isEmpty()) {
                            loadMoreItem.noMoreData();
                            adapter.notifyItemChanged(items.size() - 1);
                        } else {
                            // New viewpoints go just before the load-more row so it stays last.
                            items.addAll(items.size() - 1, data.data);
                            adapter.notifyDataSetChanged();
                            loadMoreItem.canLoadMore();
                            adapter.notifyItemChanged(items.size() - 1);
                        }
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);

                    }
                });
    }


    /**
     * Posts a vote with an optional viewpoint text; index 0 means the first (left) option and any
     * other index the second (right).
     */
    private void vote(final int index, final String viewpointId, final String viewpoint) {
        if (topic == null) {
            ToastUtil.show("话题id不存在");
            return;
        }
        TopicApi.postViewPoint(topic.id, viewpointId, UserManager.getToken(), viewpoint)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<VoteBean>() {
                    @Override
                    public void onDataSuccess(VoteBean voteBean) {
                        // A failed or empty response shows a toast and changes nothing.
                        if (ResponseUtils.isResponseEmpty(voteBean) || !voteBean.isSuccess()) {
                            ToastUtil.show("发表观点失败");
                            return;
                        }
                        RefreshTopicVotedEvent refreshTopicVotedEvent = new RefreshTopicVotedEvent();
                        // Counts change only on the first vote; later posts still add a viewpoint
                        // row but leave totals and the header alone.
                        if (topic.isVote != TopicDetailBean.DataBean.isVoted) {
                            topic.totalVote++;
                            topic.isVote = TopicDetailBean.DataBean.isVoted;
                            if (index == 0) {
                                topic.leftVote++;
                                topic.voteTo = TopicDetailBean.DataBean.VOTE_TO_LEFT;
                                refreshTopicVotedEvent.voteTo = TopicDetailBean.DataBean.VOTE_TO_LEFT;

                            } else {
                                topic.rightVote++;
                                topic.voteTo = TopicDetailBean.DataBean.VOTE_TO_RIGHT;
                                refreshTopicVotedEvent.voteTo = TopicDetailBean.DataBean.VOTE_TO_RIGHT;
                            }
                            adapter.notifyItemChanged(0);
                            refreshTopicVotedEvent.topicId = topic.id;
                            // Tells other screens which side this topic was voted to.
                            EventBus.getDefault().post(refreshTopicVotedEvent);

                        }
                        // Builds the new viewpoint locally from the server's returned id and the
                        // logged-in user's profile instead of reloading the list.
                        UserBean.UserData.UserInfo userInfo = UserManager.getUser().data.userInfo;
                        PointBean.DataBean pointBean = new PointBean.DataBean();
                        pointBean.id = voteBean.data;
                        pointBean.viewpoint = viewpoint;
                        pointBean.nickName = userInfo.nickName;
                        pointBean.userId = userInfo.id;
                        pointBean.sex = userInfo.sex;
                        pointBean.signs = userInfo.signs;
                        pointBean.headImg = userInfo.headImg;
                        if (index == 0) {
                            pointBean.topicOptionId = topic.option.get(0).id;
                        } else
                            pointBean.topicOptionId = topic.option.get(1).id;
                        // Inserted right under the header so the user's own point shows first.
                        items.add(1, pointBean);
                        adapter.notifyItemInserted(1);
                    }
                });
    }

    private void showCommentDialog(final TopicDetailBean.DataBean.OptionBean option) {
        if (topic == null) {
            return;
        }
        // Logged-out users get the login dialog instead of the comment dialog.
        if (UserManager.getUser() == null) {
            showLoginDialog();
            return;
        }
        new TopicCommentDialog(context, topic).setCommentListener(new TopicCommentDialog.CommentListener() {
            @Override
            public void onComment(String s) {
                // Finds the option's position in the topic, 0 or 1, to tell vote which side is
                // chosen.
                int i = topic.option.indexOf(option);
                vote(i, String.valueOf(option.id), s);
            }
        }).show();
    }

    private void showLoginDialog() {
        new LogInOrCompleteDialog(context).setType(3).show();
    }

    /**
     * Sends a like and, on a non-empty response, marks the row at position as liked and adds one
     * to its count.
     */
    private void likePoint(int viewpointId, final int position) {
        TopicApi.clickLike(String.valueOf(viewpointId), UserManager.getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ClickLikeBean>() {
                    @Override
                    public void onDataSuccess(ClickLikeBean clickLikeBean) {
                        if (ResponseUtils.isResponseEmpty(clickLikeBean)) {
                            ToastUtil.show("请求失败");
                            return;
                        }
                        // The position is the one passed in at tap time and is read once the
                        // response arrives.
                        PointBean.DataBean pointBean = (PointBean.DataBean) items.get(position);
                        pointBean.isclick = 1;
                        pointBean.zan++;
                        adapter.notifyItemChanged(position);
                    }
                });
        // The like event is tracked as soon as the request is sent, whatever its result.
        if (topic != null)
            StatisticsAgent.trackEvent("Like.C", topic.title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshViewPointLikeEvent event) {
        // A like made on another screen is mirrored on each matching viewpoint here and that row
        // is redrawn.
        for (Object object : items) {
            if (object instanceof PointBean.DataBean) {
                PointBean.DataBean pointBean = (PointBean.DataBean) object;
                if (pointBean.id == event.pointId) {
                    pointBean.isclick = 1;
                    pointBean.zan++;
                    int i = items.indexOf(object);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshViewPointCommentNumEvent event) {
        // Adds one to the reply count of each viewpoint whose id matches the event and redraws
        // that row.
        for (Object object : items) {
            if (object instanceof PointBean.DataBean) {
                PointBean.DataBean pointBean = (PointBean.DataBean) object;
                if (pointBean.id == event.pointId) {
                    pointBean.reply++;
                    int i = items.indexOf(object);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 启动指定的话题，自动投票到第opt个选项上
     *
     * @param opt 选项序号，从1开始，0表示不自动投票
     */
    public static void startWithOption(Context context, String topicId, int opt) {
        // Passing opt makes the loaded screen vote for that option and open its comment dialog if
        // the user has not voted.
        Intent intent = new Intent(context, TopicDetail2Activity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("opt", opt);
        context.startActivity(intent);
    }


    public static void start(Context context, String topicId) {
        Intent intent = new Intent(context, TopicDetail2Activity.class);
        intent.putExtra("id", topicId);
        // A push opens it from outside any screen.
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }
}
