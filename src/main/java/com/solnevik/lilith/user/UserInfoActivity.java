/*
 * Shows another user's profile: a list holding a header, a topic section title and that user's
 * topics, plus a like button with a count. onCreate reads the "uId" extra, sets up the toolbar,
 * the adapter and the list, then loadData (only when logged in) starts three independent requests.
 * The user-info answer replaces the placeholder header and wires the like button. The like-state
 * answer sets the icon, and the topic answer appends the first page. Later pages come from
 * loadMoreTopics, and a like goes through voteLike. The requests and the UI share items, basicInfo
 * and likeCount.
 */
package com.solnevik.lilith.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.divider.LinearDivider;
import com.solnevik.lilith.common.net.ResponseUtils;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.common.widgets.LoadMoreRecyclerView;
import com.solnevik.lilith.itembinder.topic.UserTopicItemBinder;
import com.solnevik.lilith.itembinder.topic.UserTopicTitleItemBinder;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBasicInfoBean;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.bean.VoteBean;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.statistics.StatisticsAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;
    @BindView(R.id.view_like)
    View view_like;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_like)
    TextView tv_like;

    /**
     * Layout of items: index 0 is always the header (placeholder, then real data), index 1 holds
     * the title string once topics arrive, and topics follow. Both loadMoreTopics and the divider
     * filter rely on this order.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    private String userId;
    /**
     * Serves both as the request size and as the end test: a page shorter than this ends paging.
     */
    private int pageSize = 10;
    /**
     * Stays null until the profile arrives. voteLike updates the shown count only through it.
     */
    private UserBasicInfoBean basicInfo;
    private Integer likeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // start() stores the id under this same "uId" key.
        userId = getIntent().getStringExtra("uId");
        // Without an id, the page keeps its bare layout: no toolbar setup, no adapter and no
        // requests.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        setupImmersiveStatusBar();
        loadData();
    }

    /**
     * 使控制栏沉浸
     */
    private void setupImmersiveStatusBar() {
        setupToolBar();

        // Rows are chosen by item class: UserInfo gives the header, String gives the section title
        // and DataBean gives a topic row.
        adapter.register(UserBean.UserData.UserInfo.class, new UserHeaderItemBinder(this));
        adapter.register(String.class, new UserTopicTitleItemBinder());
        adapter.register(UserTopicBean.DataBean.class, new UserTopicItemBinder(this));
        // The placeholder makes index 0 exist, so loadUserInfo can set(0, ...) instead of
        // inserting. Setting on an empty list would throw.
        items.add(new UserBean.UserData.UserInfo(true));
        RecyclerView.ItemDecoration divider = new LinearDivider.Builder()
                .setColor(android.support.v4.content.ContextCompat.getColor(this, R.color._f7f7f7))
                .setHeight((int) DisplayUtils.dpToPx(10))
                .setFilter(new LinearDivider.DividerFilter() {
                    @Override
                    public boolean isExcluded(int position) {
                        // Leaves out the divider at position 1, the section title row.
                        return position==1;
                    }
                })
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreTopics();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The toolbar turns solid as soon as the header is no longer fully visible. A
                // result of -1, meaning no item is fully visible, also counts as scrolled.
                int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition != 0) {
                    setToolBarScrolled();
                } else {
                    setToolBarTransparent();
                }
            }
        });
    }

    //使控制栏完全显示
    private void setToolBarScrolled() {
        toolBar.setBackgroundColor(Color.parseColor("#b3c4e2"));
    }

    //使控制栏完全透明
    private void setToolBarTransparent() {
        toolBar.setBackgroundColor(Color.TRANSPARENT);
    }

    private void setupToolBar() {
        toolBar.setTitle("好友详情");
        // The toolbar starts transparent to sit over the header. The scroll listener toggles it
        // from then on.
        toolBar.setBackgroundColor(Color.TRANSPARENT);
        toolBar.setShowShareBtn(false);
        toolBar.showBackBtn();
        toolBar.setBackBtnImage(R.drawable.back_icon);
        toolBar.getTitleView().setTextColor(Color.WHITE);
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
            public void onRightClick() {

            }
        });
    }

    private void loadData() {
        // A guest gets a toast and no requests, so the header stays a placeholder and the like
        // button stays unwired.
        if (!UserManager.isLogin()){
            ToastUtil.showToast("请先登录");
            return;
        }
        // The three requests run independently, and their answers may arrive in any order.
        loadUserInfo();
        loadLikeState();
        loadTopics();
    }

    private void loadUserInfo() {
        UserApi.getUserBasicInfo(userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleBasicInfo((UserBasicInfoBean) o);
                    }

                    public void handleBasicInfo(final UserBasicInfoBean data) {
                        // A user the server does not know keeps the placeholder header.
                        if (ResponseUtils.isResponseEmpty(data)) {
                            return;
                        }
                        // Replaces the placeholder at index 0 and redraws only that row.
                        items.set(0, data.data);
                        adapter.notifyItemChanged(0);
                        basicInfo = data;
                        // view_like gets its click listener only here, so taps before the profile
                        // arrives are not sent.
                        bindLikeView(data.data);
                    }
                });
    }

    private void bindLikeView(final UserBean.UserData.UserInfo userInfo) {
        tv_like.setText(String.valueOf(userInfo.zan));
        view_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likes the id from the loaded profile, while loadLikeState queries the id taken
                // from the intent.
                voteLike(userInfo.id);
                StatisticsAgent.onEvent("view_likeLikecover.C");
            }
        });
    }

    private void loadTopics() {
        if (!UserManager.isLogin()){
            return;
        }
        // A null skip asks for the first page.
        TopicApi.getUserTopics(UserManager.getUserId(), this.userId, null, String.valueOf(pageSize), true)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleTopics((UserTopicBean) o);
                    }

                    public void handleTopics(final UserTopicBean data) {
                        // An empty first page shows a toast and adds no title row, so the list
                        // holds only the header.
                        if (ResponseUtils.isResponseEmpty(data) || data.data.isEmpty()) {
                            ToastUtil.showToast("暂无话题动态");
                            return;
                        }
                        // The title lands at index 1, right after the header, because this runs
                        // once and nothing else appends before it.
                        items.add("话题动态");
                        items.addAll(data.data);
                        adapter.notifyDataSetChanged();
                        // A short first page, such as 7 of 10, means there is nothing more to
                        // page.
                        if (data.data.size() < pageSize) {
                            recyclerView.setCanLoadMore(false);
                        }
                    }
                });
    }

    private void loadMoreTopics() {
        if (!UserManager.isLogin()){
            ToastUtil.showToast("请先登录");
            return;
        }
        // The number of topics already shown: the list size minus the header and the title.
        // Example: header, title and 10 topics make 12, so skip is 10.
        String skip = String.valueOf(items.size() - 2);
        TopicApi.getUserTopics(UserManager.getUserId(), this.userId, skip, String.valueOf(pageSize), true)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleMoreTopics((UserTopicBean) o);
                    }

                    public void handleMoreTopics(final UserTopicBean data) {
                        if (ResponseUtils.isResponseEmpty(data) || data.data.isEmpty()) {
                            recyclerView.setCanLoadMore(false);
                            return;
                        }
                        items.addAll(data.data);
                        adapter.notifyDataSetChanged();
                        if (data.data.size() < pageSize) {
                            recyclerView.setCanLoadMore(false);
                        }
                    }
                });
    }

    /**
     * 给好友点赞
     */
    private void voteLike(int targetId) {
        showLoadingDialog();
        // Type 0 casts a like, and type 1 in loadLikeState only queries. parseInt throws
        // NumberFormatException if the stored user id is not numeric.
        UserApi.vote(targetId, Integer.parseInt(UserManager.getUserId()), 0)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(final Object o) {
                        handleVote((VoteBean) o);
                    }

                    public void handleVote(final VoteBean data) {
                        // The loading dialog is hidden on every answer, before the checks.
                        hideLoadingDialog();
                        // A refused like (-1: today's 10 are given) only says so. A like raises the
                        // shown total, and the icon follows today's count from the answer.
                        if (data.data == null || data.data < 0) {
                            ToastUtil.showToast("每天只能点10个赞哟！");
                            return;
                        }
                        if (basicInfo != null) {
                            UserBean.UserData.UserInfo userInfo = basicInfo.data;
                            // This is the same UserInfo object that sits at items[0], so the
                            // header's data sees the new count too.
                            userInfo.zan++;
                            tv_like.setText(String.valueOf(userInfo.zan));
                            likeCount = data.data;
                            updateLikeIcon(likeCount);
                        }

                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        // Any failure ends the loading dialog and shows the same daily-limit toast
                        // as a refused like.
                        hideLoadingDialog();
                        super.logFailure(e);
                        ToastUtil.showToast("每天只能点10个赞哟！");

                    }
                });
    }

    /**
     * 查看是否已经赞过
     */
    private void loadLikeState() {
        // The target id comes from the intent, so a non-numeric uId throws NumberFormatException
        // here.
        UserApi.vote(Integer.parseInt(userId), Integer.parseInt(UserManager.getUserId()), 1)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(final Object o) {
                        handleLikeState((VoteBean) o);
                    }

                    public void handleLikeState(final VoteBean data) {
                        // A null answer leaves the icon as set by the layout.
                        if (data != null && data.data != null) {
                            updateLikeIcon(data.data);
                            likeCount = data.data;
                        }
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * 更新点赞状态
     */
    private void updateLikeIcon(int likeState) {
        // 10, the daily limit named in the toast, gives the full icon and 0 gives the empty one.
        // Every other value, such as 3, gives the selected icon.
        if (likeState == 10) {
            iv_like.setImageResource(R.drawable.mine_like_full_icon);
        } else if (likeState == 0) {
            iv_like.setImageResource(R.drawable.mine_like_nor_icon);
        } else {
            iv_like.setImageResource(R.drawable.mine_like_sel_icon);
        }
    }

    /**
     * The only entry point shown here. userId must be non-empty, or onCreate stops before loading
     * anything.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("uId", userId);
        context.startActivity(intent);
    }
}
