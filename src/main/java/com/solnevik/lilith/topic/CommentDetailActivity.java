/*
 * Shows one viewpoint with its replies and lets the user reply to the viewpoint or to a reply, and
 * like either one. Everything is held in one shared Items list: row 0 is the viewpoint, row 1 is a
 * fixed reply-list header, and replies fill rows 2 onward, so every index used below depends on
 * that layout. onCreate reads the id and vote mode from the intent, builds the adapter, seeds the
 * two header rows and starts both fetches. Later pages, new replies and likes then edit the same
 * list in place. Each network call runs on the io scheduler and hands its result to the main
 * thread before the list is touched.
 */
package com.solnevik.lilith.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.common.ItemClickListener;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.event.RefreshViewPointCommentNumEvent;
import com.solnevik.lilith.common.event.RefreshViewPointLikeEvent;
import com.solnevik.lilith.common.net.ResponseUtils;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.common.widgets.LoadMoreRecyclerView;
import com.solnevik.lilith.common.widgets.dialog.ReplyDialog;
import com.solnevik.lilith.cons.view.LogInOrCompleteDialog;
import com.solnevik.lilith.itembinder.comment.CommentHeaderItemBinder;
import com.solnevik.lilith.itembinder.comment.CommentItemBinder;
import com.solnevik.lilith.itembinder.comment.CommentReplyHeaderItemBinder;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.topic.bean.ClickLikeBean;
import com.solnevik.lilith.topic.bean.PointAnswerBean;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.topic.bean.PointInfoBean;
import com.solnevik.lilith.topic.bean.ReplyBean;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.statistics.StatisticsAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * <p/>
 * 类描述：评论详情
 */
public class CommentDetailActivity extends BaseActivity {

    /**
     * These are the possible values of the voteTo extra. onCreate falls back to 1, the value of
     * VOTE_TO_POINT, when the extra is absent, and the value is passed on only to the header
     * binder.
     */
    public static final int VOTE_TO_POINT = 1;
    public static final int VOTE_TO_REPLY = 2;

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;
    @BindView(R.id.bottom_comment)
    View bottom_comment;

    //观点id
    private String pointId;
    /**
     * The vote mode must be read before initViews, because the header binder is built with it.
     */
    private int voteTo;
    /**
     * This is the adapter's backing list. Every change made to it here is followed by an adapter
     * notify call on the main thread.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        StatisticsAgent.onEvent("DetiailCommetpage.IM");
        pointId = getIntent().getStringExtra("id");
        voteTo = getIntent().getIntExtra("voteTo", 1);
        // Without a point id nothing else is set up: no binders, no adapter on the list and no
        // listener on the bottom bar, so the screen stays empty after the toast.
        if (TextUtils.isEmpty(pointId)) {
            ToastUtil.show("观点id不存在");
            return;
        }
        initViews();
        setupItems();
        bindBottomComment();
    }

    private void initViews() {
        initToolbar();

        // A like on the viewpoint row is ignored once isClick is 1, so the viewpoint can be liked
        // only once from this screen. Clicks on other header views do nothing here.
        adapter.register(PointInfoBean.DataBean.class, new CommentHeaderItemBinder(voteTo, new ItemClickListener<PointInfoBean.DataBean>() {
            @Override
            public void onItemClick(View view, PointInfoBean.DataBean bean, int position) {
                if (view.getId() == R.id.view_like) {
                    if (bean.isClick == 1) {
                        return;
                    }
                    likePoint(bean.id, position);
                }
            }
        }));
        adapter.register(CommentReplyHeaderItemBinder.ItemBean.class, new CommentReplyHeaderItemBinder());
        // Tapping a reply opens the reply dialog addressed to that reply's author and id. The like
        // view has its own listener, which skips replies whose isclick is already 1.
        adapter.register(ReplyBean.DataBean.class, new CommentItemBinder(new CommentItemBinder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ReplyBean.DataBean bean, int position) {
                showCommentDialog(pointId, bean.nickName, String.valueOf(bean.id));
            }
        }, new CommentItemBinder.OnLikeViewClickListener() {
            @Override
            public void onItemClick(View view, ReplyBean.DataBean bean, int position) {
                if (bean.isclick == 1) {
                    return;
                }
                likeReply(bean.id, position);
            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Reaching the end of the list asks for the next page of replies. setCanLoadMore, called
        // by the two reply loaders, decides whether paging is allowed.
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreReplies();
            }
        });
    }

    private void initToolbar() {
        toolbar.setTitle("评论详情");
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

    private void setupItems() {
        // An empty viewpoint bean holds row 0 until loadPointInfo replaces it, so the reply header
        // and the replies keep fixed indices from the start.
        items.add(0, new PointInfoBean.DataBean());
        items.add(1, new CommentReplyHeaderItemBinder.ItemBean());
        adapter.notifyDataSetChanged();
        // Both fetches start together and may finish in either order. Point info only overwrites
        // row 0 and replies only append, so neither disturbs the other.
        loadPointInfo();
        loadReplies();
    }

    private void bindBottomComment() {
        bottom_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name and a null id make this a reply to the viewpoint itself, shown in a
                // dialog with no title.
                showCommentDialog(pointId, null, null);
            }
        });
    }

    private void loadPointInfo() {
        TopicApi.getPointInfo(UserManager.getUserId(), pointId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((PointInfoBean) o);
                    }

                    public void handleResult(PointInfoBean response) {
                        // On an empty response the placeholder in row 0 stays and a toast is
                        // shown. Otherwise row 0 is swapped for the server bean and only that row
                        // is redrawn.
                        if (ResponseUtils.isResponseEmpty(response)) {
                            ToastUtil.show("获取观点详情失败");
                            return;
                        }
                        items.set(0, response.data);
                        adapter.notifyItemChanged(0);
                    }
                });
    }

    private void loadReplies() {
        // Requests the first page of up to 10 replies, with no cursor.
        TopicApi.getReplyList(pointId, UserManager.getUserId(), "10", null, null, false)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((ReplyBean) o);
                    }

                    public void handleResult(ReplyBean response) {
                        if (ResponseUtils.isResponseEmpty(response)) {
                            return;
                        }
                        if (response.data.isEmpty()) {
                            return;
                        }
                        List<ReplyBean.DataBean> data = response.data;
                        // Paging stays on only after a full page. For example, 10 replies gives 10
                        // > 9 and keeps it on, while 9 or fewer turns it off. An empty response
                        // returns earlier and leaves both the list and the paging flag unchanged.
                        recyclerView.setCanLoadMore(data.size() > 9);
                        items.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadMoreReplies() {
        // The cursor is the number of replies held, the two header rows left out. For example, 2
        // headers plus 10 replies gives size 12, so the cursor is "10".
        String lastPosition = String.valueOf(items.size() - 2);
        TopicApi.getReplyList(pointId, UserManager.getUserId(), "10", lastPosition, null, false)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((ReplyBean) o);
                    }

                    public void handleResult(ReplyBean response) {
                        // An empty result ends paging and shows the no-more toast. A failed
                        // request (logFailure) shows the same toast but leaves paging on.
                        if (ResponseUtils.isResponseEmpty(response) || response.data.isEmpty()) {
                            ToastUtil.show("暂无更多评论");
                            recyclerView.setCanLoadMore(false);
                            return;
                        }
                        items.addAll(response.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        ToastUtil.show("暂无更多评论");
                    }
                });
    }

    /**
     * A logged-in user is required; without one, the login dialog is shown instead. A non-empty
     * replyName is put into the dialog title. replyName and replyId pass through to submitReply
     * once the user sends text.
     */
    private void showCommentDialog(final String pointId, final String replyName, final String replyId) {
        if (UserManager.getUser() == null) {
            //未登录，弹出登录对话框
            showLoginDialog();
            return;
        }
        String replyTitle = null;
        if (!TextUtils.isEmpty(replyName)) {
            replyTitle = String.format("回复：%s", replyName);
        }
        new ReplyDialog(this, replyTitle).setReplyListener(new ReplyDialog.ReplyListener() {
            @Override
            public void onReply(String content) {
                submitReply(pointId, content, replyId, replyName);
            }
        }).show();
        StatisticsAgent.onEvent("DetiailCommetpage.commet.C");
    }

    /**
     * Checks both the user bean and its userInfo, and shows the login dialog if either is null.
     */
    private void submitReply(final String pointId, final String content, String replyId, final String replyName) {
        UserBean bean = UserManager.getUser();
        if (bean == null) {
            //未登录，弹出登录对话框
            showLoginDialog();
            return;
        }
        final UserBean.UserData.UserInfo user = bean.data.userInfo;
        if (user == null) {
            //未登录，弹出登录对话框
            showLoginDialog();
            return;
        }
        // replyId is null when replying to the viewpoint itself, and the id of the reply being
        // answered otherwise.
        TopicApi.replyPoint(pointId, String.valueOf(user.id), user.nickName, content, replyId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((PointAnswerBean) o);
                    }

                    public void handleResult(PointAnswerBean answer) {
                        // The reply counts as sent only if the response is non-empty and isSuccess
                        // is true. Anything else shows a failure toast and changes nothing.
                        if (ResponseUtils.isResponseEmpty(answer) || answer.isSuccess() != true) {
                            ToastUtil.show("回复失败");
                            return;
                        }
                        // The new reply is built locally from the server-returned id and the
                        // current user's profile instead of reloading the list. pointId must be
                        // numeric text, because parseInt is applied to it here and again below.
                        // pName records who is being answered and is null for a reply to the
                        // viewpoint.
                        ReplyBean.DataBean reply = new ReplyBean.DataBean();
                        reply.id = answer.data.intValue();
                        reply.uid = user.id;
                        reply.headImg = user.headImg;
                        reply.nickName = user.nickName;
                        reply.contents = content;
                        reply.pid = Integer.parseInt(pointId);
                        reply.sex = user.sex;
                        reply.signs = user.signs;
                        reply.pName = replyName;
                        // Inserting at row 2 puts the newest reply directly under the two header
                        // rows. The viewpoint's reply count is raised afterwards.
                        items.add(2, reply);
                        adapter.notifyItemInserted(2);
                        notifyCommentCountChanged(Integer.parseInt(pointId));
                    }
                });
    }

    /**
     * Position 0 is treated as the viewpoint and any other position as a reply. On success the
     * bean at that position gets its click flag set to 1 and zan raised by one, for example 4 to
     * 5. A like event with the point id is posted after either branch, and then that row is
     * redrawn.
     */
    private void likePoint(int pointId, final int position) {
        TopicApi.likePoint(String.valueOf(pointId), UserManager.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((ClickLikeBean) o);
                    }

                    public void handleResult(ClickLikeBean response) {
                        if (ResponseUtils.isResponseEmpty(response)) {
                            ToastUtil.show("请求失败");
                            return;
                        }
                        if (position == 0) {
                            PointInfoBean.DataBean pointBean = (PointInfoBean.DataBean) items.get(position);
                            pointBean.isClick = 1;
                            pointBean.zan = pointBean.zan + 1;
                        } else {
                            ReplyBean.DataBean replyBean = (ReplyBean.DataBean) items.get(position);
                            replyBean.isclick = 1;
                            replyBean.zan = replyBean.zan + 1;
                        }
                        notifyLikeChanged(pointId, true);
                        adapter.notifyItemChanged(position);
                    }

                });
    }

    /**
     * Makes the same local update as likePoint for a reply row, but posts no event. An empty
     * response shows a generic failure toast, while a failed request shows a retry toast.
     */
    private void likeReply(final int replyId, final int position) {
        TopicApi.likeReply(String.valueOf(replyId), UserManager.getUserId())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleResult((ClickLikeBean) o);
                    }

                    public void handleResult(ClickLikeBean response) {
                        if (ResponseUtils.isResponseEmpty(response)) {
                            ToastUtil.show("请求失败");
                            return;
                        }
                        ReplyBean.DataBean replyBean = (ReplyBean.DataBean) items.get(position);
                        replyBean.isclick = 1;
                        replyBean.zan = replyBean.zan + 1;
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        ToastUtil.show("点赞失败，请重试");
                    }
                });
    }


    /**
     * Posts the point id on the default EventBus for any subscriber, then raises the reply count
     * in row 0, for example 3 to 4. The instanceof check makes sure row 0 holds a viewpoint bean
     * before casting it.
     */
    private void notifyCommentCountChanged(int pointId) {
        RefreshViewPointCommentNumEvent event = new RefreshViewPointCommentNumEvent();
        event.pointId = pointId;
        EventBus.getDefault().post(event);
        if (!items.isEmpty() && items.get(0) instanceof PointInfoBean.DataBean) {
            ((PointInfoBean.DataBean) items.get(0)).reply++;
            adapter.notifyItemChanged(0);
        }

    }

    /**
     * Posts a like event for the point id on the default EventBus. likePoint is its only caller,
     * and it always passes true.
     */
    private void notifyLikeChanged(int pointId, boolean isLike) {
        RefreshViewPointLikeEvent event = new RefreshViewPointLikeEvent();
        event.pointId = pointId;
        event.isLike = isLike;
        EventBus.getDefault().post(event);
    }

    /**
     * Opens the login-or-complete dialog on activityContext, a field inherited from BaseActivity.
     */
    private void showLoginDialog() {
        new LogInOrCompleteDialog(activityContext)
                .setType(3)
                .show();
    }

    /**
     * Puts the id and vote mode under the same keys that onCreate reads.
     */
    public static void start(Context context, String id, int voteTo) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("voteTo", voteTo);
        // A push opens it from outside any screen.
        if (!(context instanceof android.app.Activity)) {
            // On Android, starting an activity from a context that is not an Activity requires the
            // new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
