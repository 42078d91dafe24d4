/*
 * Shows the user's interaction messages, such as likes on their cover or their comments, as a
 * paged list with pull-to-refresh and load-more. loadMessages requests the first page and replaces
 * every row; loadMoreMessages uses the current row count as the offset and appends. Before rows
 * are shown, each one's isRead is set from a SharedPreferences string set of message ids seen
 * before; the new ids are then added to that set, so a message looks unread only on its first
 * load. Deleting a row waits for the server's confirmation before the row is removed. When no rows
 * remain, the screen shows the empty state and posts MsgEmptyEvent.
 */
package com.solnevik.lilith.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.message.DelInteractMessageBean;
import com.solnevik.lilith.bean.message.InteractMessageItemBean;
import com.solnevik.lilith.common.ItemClickListener;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.divider.LinearDivider;
import com.solnevik.lilith.common.event.MsgEmptyEvent;
import com.solnevik.lilith.common.net.ResponseUtils;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.Logger;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.common.widgets.LoadMoreRecyclerView;
import com.solnevik.lilith.common.widgets.view.PullToRefreshLayout;
import com.solnevik.lilith.itembinder.message.InteractMessageItemBinder;
import com.solnevik.lilith.topic.CommentDetailActivity;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.statistics.StatisticsAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.simple.iron.IronLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 互动消息，包括点赞等消息
 */

public class InteractMessageActivity extends BaseActivity {

    /**
     * These four view fields are filled by ButterKnife.bind in onCreate, so they are null until
     * then and are cleared again when the binding is unbound.
     */
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;

    @BindView(R.id.ironLayout)
    IronLayout ironLayout;

    /**
     * This one list backs the adapter and is changed in place by the load, append and delete
     * handlers, so every change must be followed by an adapter notify call.
     */
    private Items items = new Items();

    private MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    /**
     * This value is the page limit sent to the server and also the end-of-list test: a reply with
     * fewer rows than this turns load-more off.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_message);
        // The views must be bound before initView touches the toolbar and recycler view fields.
        ButterKnife.bind(this);

        initView();
        // The first page is requested at once, so the loading state shows while the screen opens.
        loadMessages();
        StatisticsAgent.onEvent("Interactive.Message.IM");
    }

    /**
     * Wires the toolbar, the item binder with its click routing, the divider, and the load-more
     * and pull-to-refresh listeners.
     */
    private void initView() {
        setupToolbar();

        // Clicks arrive with the tapped child view, so the outer switch picks the action by view
        // id and the inner switch picks the target by message type.
        adapter.register(InteractMessageItemBean.DataBean.class, new InteractMessageItemBinder(this, new ItemClickListener<InteractMessageItemBean.DataBean>() {
            @Override
            public void onItemClick(View v, final InteractMessageItemBean.DataBean data, final int position) {
                switch (v.getId()) {
                    case R.id.item_content:
                        // Type 1 (cover like) opens the like screen and passes the user's like
                        // count. Type 2 (comment like) opens the comment detail. Any other type
                        // only falls through to the outer break.
                        switch (data.type) {
                            case 1:
                                // A signed-in user must be present when this row is tapped.
                                ARouter
                                        .getInstance()
                                        .build("/test/MyZanActivity")
                                        .withInt("zanCount", UserManager.getUser().data.userInfo.zan)
                                        .navigation();
                                StatisticsAgent.onEventWithLabel("Jump.message.C", "封面点赞");
                                break;
                            case 2:
                                // A zero topicVoteId gives no comment to open, but the statistics
                                // event below is still sent.
                                if (data.topicVoteId != 0) {
                                    CommentDetailActivity.start(activityContext, String.valueOf(data.topicVoteId), 1);
                                }
                                StatisticsAgent.onEventWithLabel("Jump.message.C", "评论点赞");
                                break;
                        }
                        break;
                    case R.id.tv_del:
                        Logger.log("position ----> " + position);
                        // The row is looked up again when the server replies, since earlier
                        // deletes or a refresh may have moved it.
                        deleteMessage(data);
                        StatisticsAgent.onEvent("delete.message.C");
                        break;
                }
            }
        }));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The divider is a 1-pixel line inset 16dp on each side, and none is drawn after the last
        // row.
        RecyclerView.ItemDecoration divider =
                new LinearDivider.Builder()
                        .color(Color.parseColor("#EAEAEA"))
                        .height(1)
                        .marginLeft((int) DisplayUtils.dpToPx(16.0f))
                        .marginRight((int) DisplayUtils.dpToPx(16.0f))
                        .hideLastDivider()
                        .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreMessages();
            }
        });

        // A pull-to-refresh reloads from offset 0 and replaces the list rather than adding to it.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                loadMessages();
            }
        });
    }

    private void setupToolbar() {
        toolbar.setTitle("互动消息");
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

    private void loadMessages() {
        // The seen-id set is read once before the request. This response is checked against ids
        // saved by earlier loads, so its own ids still show as unread.
        final Set<String> readIds = PrefsManager.getInstance().getPrefs().getStringSet("interact_message_ids", new HashSet<String>());
        // A refresh starts paging again, so load-more is turned back on even if an earlier short
        // page had turned it off.
        recyclerView.setCanLoadMore(true);
        ironLayout.showLoading();
        MessageApi
                .fetchInteractMessages(UserManager.getUserId(), 0, pageSize)
                .compose(this.<InteractMessageItemBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new RxObserver<InteractMessageItemBean>() {
                    @Override
                    public void onResult(InteractMessageItemBean result) {
                        // The refresh indicator is stopped on both the empty and the content
                        // paths, and also in logFailure below.
                        refreshLayout.finishRefreshDelayed(0);
                        if (ResponseUtils.isResponseEmpty(result)) {
                            ironLayout.showEmpty();
                            return;
                        }
                        List<InteractMessageItemBean.DataBean> data = result.data;
                        if (data != null && !data.isEmpty()) {
                            // For example, with a pageSize of 10 a reply of 7 rows means there is
                            // no next page.
                            if (data.size() < pageSize) {
                                recyclerView.setCanLoadMore(false);
                            }
                            for (InteractMessageItemBean.DataBean dataBean : data) {
                                dataBean.isRead = readIds.contains(String.valueOf(dataBean.id));
                            }
                            ironLayout.showContent();
                            // The list is cleared and filled in place rather than replaced,
                            // because the adapter keeps a reference to this same Items object.
                            items.clear();
                            items.addAll(data);
                            adapter.notifyDataSetChanged();

                            // The ids are saved after isRead has been set, so these rows show as
                            // new now and as read on the next load.
                            saveReadIds(data);
                        } else {
                            ironLayout.showEmpty();
                        }
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        refreshLayout.finishRefreshDelayed(0);
                        // A failed first load shows the error state, while the rows from before
                        // stay in the list behind it.
                        ironLayout.showError();
                    }
                });
    }

    private void loadMoreMessages() {
        // The offset is the number of rows already shown. For example, after one full page of 10,
        // skip is 10 and the server returns rows from the eleventh on.
        int skip = items.size();
        MessageApi
                .fetchInteractMessages(UserManager.getUserId(), skip, pageSize)
                .compose(this.<InteractMessageItemBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new RxObserver<InteractMessageItemBean>() {
                    @Override
                    public void onResult(InteractMessageItemBean result) {
                        // An empty response changes nothing and leaves load-more on, so the next
                        // scroll to the end asks for the same offset again.
                        if (ResponseUtils.isResponseEmpty(result)) {
                            return;
                        }
                        List<InteractMessageItemBean.DataBean> data = result.data;
                        if (data != null && !data.isEmpty()) {
                            if (data.size() < pageSize) {
                                recyclerView.setCanLoadMore(false);
                            }
                            // The seen-id set is read again here, at reply time, so it includes
                            // the ids saved by the earlier page.
                            Set<String> readIds = PrefsManager.getInstance().getPrefs().getStringSet("interact_message_ids", new HashSet<String>());
                            for (InteractMessageItemBean.DataBean dataBean : data) {
                                dataBean.isRead = readIds.contains(String.valueOf(dataBean.id));
                            }
                            items.addAll(data);
                            // The new rows sit at the end. For example, with 10 rows before and 10
                            // added, items has 20 and rows 10 to 19 are reported as inserted.
                            adapter.notifyItemRangeInserted(items.size() - data.size(), data.size());

                            saveReadIds(data);
                        } else {
                            // An empty page marks the end of the list.
                            recyclerView.setCanLoadMore(false);
                        }
                    }
                });
    }

    private void deleteMessage(final InteractMessageItemBean.DataBean dataBean) {
        // The server needs the message id, its type and both related ids to find the record to
        // delete.
        MessageApi.deleteInteractMessage(dataBean.id, dataBean.type, dataBean.topicVoteId, dataBean.topicsVotesReplyId)
                .compose(this.<DelInteractMessageBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new RxObserver<DelInteractMessageBean>() {
                    @Override
                    public void onResult(DelInteractMessageBean result) {
                        handleDeleteResult(result);

                    }

                    public void handleDeleteResult(DelInteractMessageBean result) {
                        if (ResponseUtils.isResponseEmpty(result)) {
                            return;
                        }
                        // data is the server's yes or no for the delete. A no keeps the row and
                        // shows a "delete failed, please retry" toast.
                        if (result.data) {
                            //成功，移除该item
                            int position = items.indexOf(dataBean);
                            // indexOf gives -1 if the row left the list before the reply came, for
                            // example after a refresh, and then nothing is removed.
                            if (position >= 0) {
                                items.remove(position);
                                adapter.notifyItemRemoved(position);
                            }
                        } else {
                            ToastUtil.show("删除失败，请重试");
                        }

                        // This check runs after a refused delete as well. The event lets
                        // MessageActivity rebuild its summary rows.
                        if (items.size() == 0) {
                            ironLayout.showEmpty();
                            EventBus.getDefault().post(new MsgEmptyEvent());
                        }
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        // A failed request shows the same toast as a refused delete and leaves the
                        // list unchanged.
                        ToastUtil.show("删除失败，请重试");
                    }
                });
    }


    /**
     * Adds the ids of the given rows to the stored seen-id set. The set drops duplicates, so rows
     * loaded again leave it the same size.
     */
    private void saveReadIds(List<InteractMessageItemBean.DataBean> data) {
        // copy: the set returned by SharedPreferences must not be modified in place
        Set<String> interactMessageIds = new HashSet<>(PrefsManager.getInstance().getPrefs().getStringSet("interact_message_ids", new HashSet<String>()));
        for (InteractMessageItemBean.DataBean dataBean : data) {
            interactMessageIds.add(String.valueOf(dataBean.id));
        }
        // apply stores the enlarged set without blocking the main thread.
        PrefsManager.getInstance().edit().putStringSet("interact_message_ids", interactMessageIds).apply();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, InteractMessageActivity.class));
    }
}
