/*
 * Shows the replies to one point, with a comment box below them. onCreate reads the route ids and
 * the current user, then starts three separate server loads (topic detail, point info and the
 * first reply page), whose results go into the shared adapter. The replies list is rebuilt by the
 * first load from the server page plus replies saved locally, and later pages extend it when the
 * list is scrolled to its end. A global layout listener works out whether the soft keyboard is
 * open and swaps the pen icon for the send button; when the keyboard hides, it clears the draft.
 * replyTo and submitComment share replyToId, replyName and replyCleared, and a successful post is
 * added to the adapter, saved to the local table and broadcast in a ReplyEvent.
 */
package com.solnevik.lilith.topic;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.cons.view.LogInOrCompleteDialog;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.login.event.LoginStateEvent;
import com.solnevik.lilith.topic.adapter.CommentAcitivityAdapter;
import com.solnevik.lilith.topic.bean.PointAnswerBean;
import com.solnevik.lilith.topic.bean.PointInfoBean;
import com.solnevik.lilith.topic.bean.ReplyBean;
import com.solnevik.lilith.topic.bean.ReplyEvent;
import com.solnevik.lilith.topic.bean.TopicDetailBean;
import com.solnevik.lilith.topic.db.PointAnswerDao;
import com.solnevik.lilith.topic.db.PointAnswerTable;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers the activity with ARouter under this path, so navigating to the path with the pid, rid
 * and tid extras opens it.
 */
@Route(path = "/test/CommentActivity")
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.text_confirm)
    TextView textConfirm;
    @BindView(R.id.image_pen)
    ImageView imagePen;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.rv_comment_answer)
    RecyclerView rvCommentAnswer;
    private CommentAcitivityAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PointInfoBean.DataBean pointInfo;
    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.root)
    FrameLayout root;
    /**
     * Filled from the "pid" extra by the ARouter injector, or 0 when absent; it is the point whose
     * replies are listed and to which posts are sent.
     */
    @Autowired(name = "pid")
    public int pointId;
    /**
     * Filled from "rid"; when non-zero it is passed with the first reply-page request, otherwise
     * that parameter is null.
     */
    @Autowired(name = "rid")
    public int replyId;
    /**
     * Filled from "tid"; used only by loadTopicDetail.
     */
    @Autowired(name = "tid")
    public int topicId;
    /**
     * Local table of replies this user has posted; addLocalReplies reads it and saveAnswer writes
     * to it.
     */
    private PointAnswerDao answerDb;
    private InputMethodManager inputMethodManager;
    /**
     * Holds server replies plus merged local ones; its size is both the load-more threshold and
     * the offset of the next page.
     */
    private List<ReplyBean.DataBean> replies = new ArrayList<>();
    /**
     * Stays null while no user is logged in; the loads then send a null or 0 user id.
     */
    private UserBean.UserData.UserInfo userInfo = null;
    /**
     * True once the keyboard has been seen hidden; the next time it shows, the reply target is
     * reset to a plain comment. replyTo sets it to false so a chosen target survives.
     */
    private boolean replyCleared = true;
    /**
     * Id of the reply being answered, sent as a string to sendReply; 0 is sent when no reply is
     * targeted.
     */
    public int replyToId = 0;
    /**
     * The server count from loadPointInfo is added to this, whether it comes before or after the
     * replies. It is also raised once per merged local reply and once per successful post, and the
     * total is broadcast in ReplyEvent.
     */
    private int replyCount = 0;
    /**
     * Name of the reply being answered; used in the hint and stored as pName on the new reply.
     */
    public String replyName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Views must be bound before setupViews touches them. The ARouter injection must run
        // before the loads, which read pointId, replyId and topicId; otherwise those fields keep
        // their default 0.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Lets onLoginStateChanged refresh userInfo; the registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        answerDb = PointAnswerDao.getInstance(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // userInfo is read before the loads start because each of them sends its id.
        UserBean userBean = UserManager.getUser();
        if (userBean != null) {
            userInfo = userBean.data.userInfo;
        }
        setupViews();
        // The three requests are independent and may finish in any order; each fills a different
        // part of the adapter.
        loadTopicDetail(true);
        loadPointInfo();
        loadReplies();
    }

    private void setupViews() {
        // Keeps the keyboard closed when the screen opens; the cursor is also hidden until the
        // keyboard is seen open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        replyName = "";
        toolBar.setTitle(getString(R.string.topicComment));
        toolBar.setShowShareBtn(false);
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
            public void onCloseClick() {

            }
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CommentAcitivityAdapter(this);
        rvCommentAnswer.setLayoutManager(layoutManager);
        rvCommentAnswer.setAdapter(adapter);
        commentEdit.setCursorVisible(false);
        // Runs on every layout pass, so the keyboard state is derived again each time instead of
        // being tracked.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                //获取当前界面可视部分
                root.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = root.getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个整数
                int heightDifference = screenHeight - r.bottom;
                // More than 200 px between the root view height and the visible bottom counts as
                // the keyboard being open. Example: height 1920 with visible bottom 1920 gives 0,
                // which is hidden; a visible bottom of 1100 gives 820, which is shown.
                if (heightDifference <= 200) {
                    // 软键盘已被隐藏
                    imagePen.setVisibility(View.VISIBLE);
                    textConfirm.setVisibility(View.GONE);
                    // Closing the keyboard discards the draft, restores the default hint and marks
                    // the reply target to be reset on the next opening.
                    commentEdit.setText("");
                    commentEdit.setCursorVisible(false);
                    commentEdit.setHint("你来说点什么吧");
                    replyCleared = true;
                } else {
                    // 软键盘已弹出
                    commentEdit.setCursorVisible(true);
                    // Only a target set through replyTo, which leaves this flag false, survives;
                    // any other opening turns the post into a plain comment on the point.
                    if (replyCleared) {
                        replyToId = 0;
                        replyName = "";
                    }
                    textConfirm.setVisibility(View.VISIBLE);
                    imagePen.setVisibility(View.GONE);
                }
            }
        });
        rvCommentAnswer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastVisiblePosition = manager.findLastVisibleItemPosition();
                // More replies are requested only when scrolling has stopped, the last adapter
                // item is visible and at least 10 replies (the page size) are held; with fewer
                // than 10, no further page is requested.
                int visibleItemCount = recyclerView.getChildCount();
                // 停止滚动且已到最后一项时
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == itemCount - 1 && visibleItemCount > 0 && replies != null && replies.size() >= 10) {
                    // 加载更多功能的代码
                    loadMoreReplies();
                }
            }
        });
        // On release or cancel, a logged-out user gets the login dialog and the event is consumed
        // by returning true, so the edit text skips its own handling; returning false otherwise
        // lets normal handling go on.
        commentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (UserManager.getUser() == null) {
                            new LogInOrCompleteDialog(CommentActivity.this).setFrom(3).show();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void loadPointInfo() {
        // Sends the user id only when logged in, otherwise null. On success the point info is
        // stored, which loadMoreReplies needs before it does anything, and is passed to the
        // adapter.
        TopicApi.getPointInfo(userInfo == null ? null : String.valueOf(userInfo.id), String.valueOf(pointId))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PointInfoBean>() {
                    @Override
                    public void onDataSuccess(PointInfoBean pointInfoBean) {
                        if (pointInfoBean != null && pointInfoBean.data != null) {
                            pointInfo = pointInfoBean.data;
                            adapter.setPointInfo(pointInfo);
                            replyCount += pointInfo.reply;
                        }
                    }
                });
    }

    public void loadReplies() {

        // A logged-out user is sent as uid 0.
        int uid = userInfo == null ? 0 : userInfo.id;

        // Asks for the first page of 10 with no offset; replyId is passed only when it is
        // non-zero.
        TopicApi.getReplyList(String.valueOf(pointId), String.valueOf(uid), "10", null, replyId == 0 ? null : String.valueOf(replyId), false)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ReplyBean>() {
                    @Override
                    protected void onDataError(Throwable e) {
                        super.onDataError(e);
                    }

                    @Override
                    public void onDataSuccess(ReplyBean data) {
                        // The list is rebuilt rather than appended, so calling this again does not
                        // repeat server entries.
                        replies.clear();
                        replies.addAll(data.data);
                        // Local replies are merged before the list is handed to the adapter, so
                        // they appear in the same update.
                        CommentActivity.this.addLocalReplies(data);
                        adapter.addReplies(replies);
                    }

                });
    }

    /**
     * 加载本地回复
     */

    private void addLocalReplies(ReplyBean data) {
        // Reads every locally saved reply for this point; only entries whose saved time is at or
        // after the page's time t are shown.
        ArrayList<PointAnswerTable> localReply = answerDb.findByPid(pointId);
        // Nothing is merged while logged out, because each merged entry takes its name, avatar,
        // sex and signs from userInfo.
        if (userInfo == null) {
            return;
        }
        if (localReply == null || localReply.size() == 0) {
            return;
        }
        for (int i = 0; i < localReply.size(); i++) {
            PointAnswerTable pointAnswerTable = localReply.get(i);
            // Example: with page time t = 1000, entries saved with time 1000 or 1200 are merged
            // and one saved with 900 is skipped.
            if (pointAnswerTable.time >= data.t) {
                ReplyBean.DataBean replyBean = new ReplyBean.DataBean();
                replyBean.headImg = userInfo.headImg;
                replyBean.pName = pointAnswerTable.replyName;
                replyBean.contents = pointAnswerTable.viewPoint;
                replyBean.isclick = 0;
                replyBean.zan = 0;
                replyBean.sex = userInfo.sex;
                replyBean.date = pointAnswerTable.buildDate;
                // The table's rid becomes the reply id, and its tid, which saveAnswer fills with
                // replyToId, becomes pid.
                replyBean.id = pointAnswerTable.rid;
                replyBean.pid = pointAnswerTable.tid;
                replyBean.uid = userInfo.id;
                replyBean.nickName = userInfo.nickName;
                replyBean.signs = userInfo.signs;
                // Each match goes in at index 0, so matches end up above the server replies in
                // reverse table order: table [a, b] gives [b, a, server...].
                replies.add(0, replyBean);
                replyCount++;
            }
        }
    }

    private void loadMoreReplies() {
        // Does nothing until loadPointInfo has succeeded.
        if (pointInfo == null) {
            return;
        }
        int uid = userInfo == null ? 0 : userInfo.id;

        // The offset is the current list size, merged local replies included; with 10 held, the
        // request is for 10 more starting at offset 10.
        TopicApi.getReplyList(String.valueOf(pointId), String.valueOf(uid), "10", replies.size() + "", null, false)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ReplyBean>() {
                    @Override
                    protected void onDataError(Throwable e) {
                        super.onDataError(e);
                        // A failed request gets the same message as an empty page.
                        ToastUtil.show("暂无更多评论");
                    }

                    @Override
                    public void onDataSuccess(ReplyBean o) {
                        if (o.data == null || o.data.size() == 0) {
                            ToastUtil.show("暂无更多评论");
                        } else {
                            // New entries go both into replies, which moves the next offset
                            // forward, and into the adapter.
                            replies.addAll(o.data);
                            adapter.addReplies(o.data);
                        }
                    }
                });
    }

    /**
     * Called with the id and name of the reply to answer; a logged-out user gets the login dialog
     * instead.
     */
    public void replyTo(final int replyToId, final String replyname) {
        if (UserManager.getUser() == null) {
            new LogInOrCompleteDialog(CommentActivity.this).setFrom(3).show();
            return;
        }
        this.replyToId = replyToId;
        this.replyName = replyname;
        // Setting the flag to false before the keyboard opens stops the layout listener from
        // resetting this target when it sees the keyboard shown.
        replyCleared = false;
        if (inputMethodManager != null) {
            commentEdit.requestFocus();
            inputMethodManager.showSoftInput(commentEdit, 0);
        }
        // After 500 ms the target, name and flag are set again and the hint becomes "回复 " plus the
        // name, so a layout pass in between that saw the keyboard hidden and set replyCleared does
        // not leave the target reset.
        commentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                replyCleared = false;
                CommentActivity.this.replyToId = replyToId;
                CommentActivity.this.replyName = replyname;
                commentEdit.setHint("回复 " + replyname);
            }
        }, 500);
    }

    /**
     * The view binding routes both the send button and the edit text here; only the send button
     * has an action, and taps on the edit text fall through to default.
     */
    @Override
    @OnClick({R.id.text_confirm, R.id.comment_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_confirm:
                if (UserManager.getUser() == null) {
                    new LogInOrCompleteDialog(CommentActivity.this).setFrom(3).show();
                    return;
                }
                if (TextUtils.isEmpty(commentEdit.getText().toString())) {
                    Toast.makeText(this, "请输入内容！", Toast.LENGTH_SHORT).show();
                } else {
                    // The post starts before the keyboard is hidden; hiding it makes the layout
                    // listener clear the edit text, and by then submitComment has already copied
                    // the text.
                    submitComment();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread and refreshes userInfo after a login, so later requests and posts
     * carry the user; a null user leaves the earlier value in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChanged(LoginStateEvent event) {
        UserBean userBean = UserManager.getUser();
        if (userBean != null) {
            userInfo = userBean.data.userInfo;
        }
    }

    private void loadTopicDetail(boolean showProgress) {
        UserBean userBean = UserManager.getUser();
        // -1 marks that no user is logged in and is sent as a null uid.
        int uid = -1;
        if (userBean != null) {
            uid = userBean.data.userInfo.id;
        }
        TopicApi.getTopicDetail(String.valueOf(topicId), uid == -1 ? null : String.valueOf(uid), showProgress)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<TopicDetailBean>() {
                    @Override
                    protected void onDataError(Throwable e) {
                        super.onDataError(e);
                    }

                    @Override
                    public void onDataSuccess(TopicDetailBean data) {
                        TopicDetailBean.DataBean dataBean = data.data;
                        // The topic detail is applied only when it has a non-empty option list.
                        if (dataBean != null && dataBean.option != null && dataBean.option.size() != 0) {
                            adapter.setTopicDetail(dataBean);
                        }
                    }
                });
    }

    private void submitComment() {
        // Nothing is sent while userInfo is unset, because the request and the new item both need
        // its id and nickname.
        if (userInfo == null) {
            return;
        }
        // Copied into a final local so the text sent, stored and broadcast stays the same after
        // the edit text is cleared.
        final String content = commentEdit.getText().toString();
        // The current replyToId is sent as the parent, "0" for a plain comment on the point.
        TopicApi.sendReply(String.valueOf(pointId), String.valueOf(userInfo.id), this.userInfo.nickName, content, String.valueOf(replyToId))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PointAnswerBean>() {
                    @Override
                    protected void onDataError(Throwable e) {
                        super.onDataError(e);
                        ToastUtil.show("评论失败!");
                    }

                    @Override
                    public void onDataSuccess(PointAnswerBean data) {
                        // The response data is the new reply's id, and 0 is handled as a failed
                        // post.
                        int replyId = data.data;
                        if (replyId == 0) {
                            ToastUtil.show("评论失败!");
                            return;
                        }
                        // The new item is built from local values rather than fetched again; its
                        // pName and pid come from the reply target current when the response
                        // arrives.
                        ReplyBean.DataBean replyBean = new ReplyBean.DataBean();
                        replyBean.date = DateHelper.currentDateTime();
                        replyBean.zan = 0;
                        replyBean.isclick = 0;
                        replyBean.pName = replyName;
                        replyBean.pid = replyToId;
                        replyBean.sex = CommentActivity.this.userInfo.sex;
                        replyBean.nickName = CommentActivity.this.userInfo.nickName;
                        replyBean.contents = content;
                        replyBean.headImg = CommentActivity.this.userInfo.headImg;
                        replyBean.id = replyId;
                        replyBean.signs = CommentActivity.this.userInfo.signs;
                        replyBean.uid = CommentActivity.this.userInfo.id;
                        adapter.addReply(replyBean);
                        // Saved with the server time t, so a later loadReplies merges it back as
                        // long as that page's t is not later than this one.
                        CommentActivity.this.saveAnswer(data.t, replyBean, replyId);
                        replyCount++;
                        // The event carries the running replyCount, the poster's nickname, the
                        // text and the point id.
                        EventBus.getDefault().post(new ReplyEvent(replyCount, CommentActivity.this.userInfo.nickName, content, pointId));
                        ToastUtil.show("评论成功！");
                    }
                });

    }

    /**
     * Writes one row per successful post; tid holds the reply target id, which addLocalReplies
     * reads back as pid, and time holds the server time used to filter on reload.
     */
    private void saveAnswer(long t, ReplyBean.DataBean replyBean, int replyId) {
        PointAnswerTable pointAnswerTable = new PointAnswerTable();
        pointAnswerTable.tid = replyToId;
        pointAnswerTable.replyName = replyName;
        pointAnswerTable.buildDate = replyBean.date;
        pointAnswerTable.pid = pointId;
        pointAnswerTable.viewPoint = replyBean.contents;
        pointAnswerTable.rid = replyId;
        pointAnswerTable.time = t;
        PointAnswerDao.getInstance(this).save(pointAnswerTable);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so events stop reaching the destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
