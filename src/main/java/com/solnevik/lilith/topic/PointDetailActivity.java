/*
 * Shows one point with its replies and lets a signed-in user post a reply. onCreate binds the
 * views, injects pointId, and wires the adapter, the pull-down sheet and the keyboard toggle.
 * Unless the point is marked deleted, it then fetches the point and the first page of replies. The
 * paging offset is loadedReplies plus postedReplies, because each posted reply is inserted locally
 * at the top of the list. A tap on a reply sets replyToId and replyName; the next send uses them
 * and then clears them.
 */
package com.solnevik.lilith.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.solnevik.lilith.topic.adapter.CommentAcitivityAdapter;
import com.solnevik.lilith.topic.bean.PointAnswerBean;
import com.solnevik.lilith.topic.bean.PointInfoBean;
import com.solnevik.lilith.topic.bean.ReplyBean;
import com.solnevik.lilith.topic.bean.ReplyEvent;
import com.solnevik.lilith.topic.widget.ScrollFrameLayout;
import com.solnevik.lilith.topic.widget.SoftInputLayout;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * A point as a sheet over the user's page (extras pid, position, fromUserInfo, pointDelete): the
 * point, its replies 10 a page, and a reply box; pulling the sheet down or the close icon closes
 * it.
 */
@Route(path = "/test/PointDetailActivity")
public class PointDetailActivity extends BaseActivity {
    /**
     * The like.db type of a point's like.
     */
    public static String likingType = "point";

    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.close_icon)
    ImageView closeIcon;
    @BindView(R.id.command_num)
    TextView commentCount;
    @BindView(R.id.root)
    SoftInputLayout root;
    @BindView(R.id.rv_comment_answer)
    ScrollFrameLayout rvCommentAnswer;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.text_confirm)
    TextView textConfirm;
    @BindView(R.id.image_pen)
    ImageView imagePen;
    @BindView(R.id.image_root)
    ImageView imageRoot;

    @Autowired(name = "pid")
    public int pointId;
    /**
     * The shown reply total: set from the point's reply field, raised by one for each reply posted
     * here, and sent in ReplyEvent.
     */
    private int replyCount;
    /**
     * Rows received from getReplyList; the scroll listener pages further only while this is a
     * positive multiple of 10.
     */
    private int loadedReplies;
    /**
     * Replies posted from this screen and added locally; added into skip so the offset also counts
     * them.
     */
    private int postedReplies;
    /**
     * Id of the reply being answered, sent as ReplyId; 0 addresses the point itself.
     */
    private int replyToId;
    private String replyName;
    private CommentAcitivityAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_detail);
        ButterKnife.bind(this);
        // Runs after setContentView and before any request, so pointId already holds the "pid"
        // extra when loadPoint and loadReplies build their requests.
        ARouter.getInstance().inject(this);
        // A tap on a reply readdresses the box: the next send carries this id as ReplyId, and the
        // new local row shows the name as pName.
        adapter = new CommentAcitivityAdapter(this, new CommentAcitivityAdapter.ReplyTarget() {
            @Override
            public void replyTo(int replyId, String name) {
                replyToId = replyId;
                replyName = name;
                commentEdit.setHint("回复 " + name);
                commentEdit.requestFocus();
            }
        });
        rvCommentAnswer.setLayoutManager(new LinearLayoutManager(this));
        rvCommentAnswer.setAdapter(adapter);
        rvCommentAnswer.setInterface(new ScrollFrameLayout.ScrollListener() {
            @Override
            public void onPositionChanged(float y) {
            }

            @Override
            public void onHidden() {
                // Dragging the sheet fully away finishes the screen; position changes and restores
                // need no handling.
                finish();
            }

            @Override
            public void onRestored() {
            }
        });
        rvCommentAnswer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Pages only when scrolling stops with the last row visible and the rows so far
                // form whole pages; e.g. 20 loaded asks for skip 20 (plus posted), 17 means a
                // short last page and stops, and 0 blocks any load before the first page arrives.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && last == adapter.getItemCount() - 1 && loadedReplies % 10 == 0 && loadedReplies > 0) {
                    loadReplies();
                }
            }
        });
        root.setOnSoftInputListener(new SoftInputLayout.OnSoftInputListener() {
            @Override
            public void onSoftInputChanged(boolean shown) {
                // The confirm button shows only while the keyboard is up; otherwise the pen icon
                // takes its place.
                textConfirm.setVisibility(shown ? View.VISIBLE : View.GONE);
                imagePen.setVisibility(shown ? View.GONE : View.VISIBLE);
            }
        });
        // A deleted point only shows the notice and requests nothing, so the list stays empty.
        if (getIntent().getBooleanExtra("pointDelete", false)) {
            commentCount.setText("该观点已删除");
            return;
        }
        loadPoint();
        loadReplies();
    }

    private void loadPoint() {
        // Runs on the io scheduler, delivers on the main thread, and is bound to this activity's
        // lifecycle through bindToLifecycle.
        TopicApi.getPointInfo(UserManager.getUserId(), String.valueOf(pointId))
                .compose(this.<PointInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PointInfoBean>() {
                    @Override
                    public void onDataSuccess(PointInfoBean point) {
                        // Null data leaves the header row and the count as they were.
                        if (point.data == null) {
                            return;
                        }
                        adapter.setPointInfo(point.data);
                        // The count starts from the server's figure; each local send adds one to
                        // it.
                        replyCount = point.data.reply;
                        commentCount.setText(replyCount + "条评论");
                    }
                });
    }

    private void loadReplies() {
        // Asks for 10 rows at skip loadedReplies + postedReplies; e.g. 10 fetched and 2 posted
        // gives skip "12". The null ReplyId is left out of the request.
        TopicApi.getReplyList(String.valueOf(pointId), UserManager.getUserId(), "10", String.valueOf(loadedReplies + postedReplies), null, false)
                .compose(this.<ReplyBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ReplyBean>() {
                    @Override
                    public void onDataSuccess(ReplyBean replies) {
                        // An empty page leaves loadedReplies unchanged, so the paging condition
                        // stays as it was.
                        if (replies.data == null || replies.data.isEmpty()) {
                            return;
                        }
                        loadedReplies += replies.data.size();
                        adapter.addReplies(replies.data);
                    }
                });
    }

    /**
     * The close icon.
     */
    @OnClick(R.id.close_icon)
    void onClick() {
        finish();
    }

    @Override
    @OnClick({R.id.comment_edit, R.id.text_confirm})
    public void onClick(View view) {
        // The edit box and the confirm button both require a user; without one only the login
        // dialog opens, so even a tap in the box prompts before any typing.
        UserBean user = UserManager.getUser();
        if (user == null) {
            new LogInOrCompleteDialog(this).setFrom(3).show();
            return;
        }
        // For a signed-in user, a tap on the edit box itself goes no further.
        if (view.getId() != R.id.text_confirm) {
            return;
        }
        final String content = commentEdit.getText().toString();
        // Empty text is refused with a toast; whitespace-only text passes, because isEmpty checks
        // only the length.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入内容！");
            return;
        }
        final UserBean.UserData.UserInfo me = user.data.userInfo;
        // content and me are final so the callback can build the local row; ReplyId is replyToId
        // as text, which is "0" when answering the point.
        TopicApi.sendReply(String.valueOf(pointId), String.valueOf(me.id), me.nickName, content, String.valueOf(replyToId))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<PointAnswerBean>() {
                    @Override
                    public void onDataSuccess(PointAnswerBean answer) {
                        // A null or 0 id counts as a failure, and the typed text stays in the box.
                        if (answer.data == null || answer.data == 0) {
                            ToastUtil.show("评论失败!");
                            return;
                        }
                        // Builds the row locally from the profile and the sent text rather than
                        // refetching; it takes the server's id so later taps can answer it.
                        ReplyBean.DataBean reply = new ReplyBean.DataBean();
                        reply.id = answer.data;
                        reply.uid = me.id;
                        reply.nickName = me.nickName;
                        reply.headImg = me.headImg;
                        reply.sex = me.sex;
                        reply.signs = me.signs;
                        reply.contents = content;
                        reply.pid = replyToId;
                        reply.pName = replyName;
                        reply.date = DateHelper.currentDateTime();
                        // The new reply goes to the top; postedReplies keeps the skip of the next
                        // page aligned.
                        adapter.addReply(reply);
                        postedReplies++;
                        // Clears the target so the next send answers the point again.
                        replyToId = 0;
                        replyName = null;
                        commentEdit.setText("");
                        commentEdit.setHint("你来说点什么吧");
                        // Pre-increment, so the label and the event both carry the new total.
                        commentCount.setText(++replyCount + "条评论");
                        // Announces the new total and the latest reply for this point to any
                        // EventBus subscribers.
                        EventBus.getDefault().post(new ReplyEvent(replyCount, me.nickName, content, pointId));
                    }
                });
    }
}
