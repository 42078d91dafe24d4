/*
 * Shows the message hub: an optional tip to turn notifications on, then an interaction row and a
 * comment row. refreshItems rebuilds these rows from the notification setting and stored flags,
 * then starts two one-item requests. Each reply rewrites the subtitle of its own row. Where that
 * row sits depends on whether the tip row is present. The activity listens on EventBus from
 * onCreate to onDestroy and rebuilds the rows when MsgEmptyEvent arrives.
 */
package com.solnevik.lilith.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.message.CommentMessageItemBean;
import com.solnevik.lilith.bean.message.InteractMessageItemBean;
import com.solnevik.lilith.bean.message.MessageItemBean;
import com.solnevik.lilith.bean.message.MessageTipItemBean;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.divider.LinearDivider;
import com.solnevik.lilith.common.event.HasNewMsgEvent;
import com.solnevik.lilith.common.event.MsgEmptyEvent;
import com.solnevik.lilith.common.net.ResponseUtils;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.itembinder.message.MessageItemBinder;
import com.solnevik.lilith.itembinder.message.MessageTipsItemBinder;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds either two message rows, or the tip row followed by those two. The summary handlers
     * work out their positions from this order.
     */
    private Items items = new Items();

    private MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Registering here, paired with the unregister in onDestroy, means events are delivered
        // only while this activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setupToolbar();

        // Two item types share the adapter: the tip bean and the message row bean each get their
        // own binder.
        adapter.register(MessageTipItemBean.class, new MessageTipsItemBinder(this));
        adapter.register(MessageItemBean.DataBean.class, new MessageItemBinder(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The divider is a 1-pixel line inset 15dp on the left only, and none is drawn after the
        // last row.
        recyclerView.addItemDecoration(new LinearDivider.Builder()
                .height(1)
                .marginLeft((int) DisplayUtils.dpToPx(15.0f))
                .color(Color.parseColor("#EAEAEA"))
                .hideLastDivider()
                .build());

        refreshItems();
    }

    /**
     * Rebuilds all rows from scratch and then requests fresh summaries. It runs when the screen
     * opens and on each MsgEmptyEvent.
     */
    private void refreshItems() {
        items.clear();

        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Both values are day-of-year numbers, and a stored value of 0 is used if none was saved.
        int daysSinceClosed = today - PrefsManager.getInstance().getPrefs().getInt("close_notify_time", 0);
        // A day stored last year counts on from the end of that year.
        if (daysSinceClosed < 0) {
            Calendar lastYear = Calendar.getInstance();
            lastYear.add(Calendar.YEAR, -1);
            // For example, a stored day of 364 and a current day of 2 give -362. Adding a 365-day
            // previous year makes 3, which is enough to show the tip.
            daysSinceClosed += lastYear.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        // The tip appears only when notifications are off and at least three days have passed
        // since the stored day.
        if (!enabled && daysSinceClosed >= 3) {
            items.add(new MessageTipItemBean());
        }

        SharedPreferences prefs = PrefsManager.getInstance().getPrefs();
        // These two rows have ids 0 and 1 and start with an empty subtitle. Each one's new-message
        // flag is read from preferences.
        items.add(new MessageItemBean.DataBean(0, R.drawable.mine_news_icon_hd, "互动消息", "", prefs.getBoolean("has_new_message_interact", false)));
        items.add(new MessageItemBean.DataBean(1, R.drawable.mine_news_icon_comment, "评论", "", prefs.getBoolean("has_new_message_comment", false)));

        // The rows are shown at once, before the requests below fill in their subtitles.
        adapter.notifyDataSetChanged();

        loadLatestMessages();
    }

    private void setupToolbar() {
        toolbar.setTitle("消息");
        toolbar.setShowShareBtn(false);
        toolbar.setBackBtnImage(R.drawable.nav_icon_back);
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
            public void onMenuClick() {

            }
        });
    }

    private void loadLatestMessages() {
        // 加载最新的互动和评论消息
        loadInteractSummary();
        loadCommentSummary();
    }

    /**
     * 加载最近的一条互动消息并显示
     */
    private void loadInteractSummary() {
        // A limit of 1 fetches only the newest interaction message for the summary.
        MessageApi
                .fetchInteractMessages(UserManager.getUserId(), 0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new RxObserver<InteractMessageItemBean>() {

                    @Override
                    public void onResult(InteractMessageItemBean result) {
                        handleInteractSummary(result);
                    }

                    public void handleInteractSummary(InteractMessageItemBean result) {
                        if (ResponseUtils.isResponseEmpty(result)) {
                            return;
                        }
                        List<InteractMessageItemBean.DataBean> data = result.data;
                        if (ResponseUtils.isListEmpty(data)) {
                            return;
                        }
                        InteractMessageItemBean.DataBean dataBean = data.get(0);

                        final MessageItemBean.DataBean interactItem;
                        // More than two rows means the tip row is at index 0, so the interaction
                        // row moves from index 0 to index 1.
                        if (items.size() > 2) {
                            interactItem = (MessageItemBean.DataBean) items.get(1);
                        } else {
                            interactItem = (MessageItemBean.DataBean) items.get(0);
                        }

                        // Type 1 reads as "liked your cover" and type 2 as "liked your comment".
                        // Any other type leaves the subtitle as it was, but the row is still
                        // refreshed.
                        switch (dataBean.type) {
                            case 1:
                                interactItem.message = String.format("%s点赞了你的封面", dataBean.nickName);
                                break;
                            case 2:
                                interactItem.message = String.format("%s点赞了你的评论", dataBean.nickName);
                                break;
                        }

                        int index = items.indexOf(interactItem);
                        adapter.notifyItemChanged(index);
                    }
                });
    }

    /**
     * 加载最近的一条评论消息并显示
     */
    private void loadCommentSummary() {
        // A limit of 1 fetches only the newest comment message for the summary.
        MessageApi
                .fetchCommentMessages(UserManager.getUserId(), 0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new RxObserver<CommentMessageItemBean>() {

                    @Override
                    public void onResult(CommentMessageItemBean result) {
                        handleCommentSummary(result);
                    }

                    public void handleCommentSummary(CommentMessageItemBean result) {
                        if (ResponseUtils.isResponseEmpty(result)) {
                            return;
                        }
                        List<CommentMessageItemBean.DataBean> data = result.data;
                        if (ResponseUtils.isListEmpty(data)) {
                            return;
                        }
                        CommentMessageItemBean.DataBean dataBean = data.get(0);

                        final MessageItemBean.DataBean commentItem;
                        // The comment row is last: index 2 when the tip row is present, index 1
                        // otherwise.
                        if (items.size() > 2) {
                            commentItem = (MessageItemBean.DataBean) items.get(2);
                        } else {
                            commentItem = (MessageItemBean.DataBean) items.get(1);
                        }
                        // The subtitle joins the commenter's nickname and the comment text into
                        // one line.
                        commentItem.message = String.format("%s评论了你：%s", dataBean.nickName, dataBean.contents);

                        int index = items.indexOf(commentItem);
                        adapter.notifyItemChanged(index);
                    }
                });
    }

    /**
     * Posted when the interaction list becomes empty. Rebuilding also re-reads the stored flags
     * and the notification setting, and fetches the summaries again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEmptyEvent e) {
        refreshItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HasNewMsgEvent e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }
}
