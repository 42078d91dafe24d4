/*
 * Shows the user's comment messages as a paged list that can be refreshed, extended and pruned.
 * onCreate binds the views and loads the first page. Pull-to-refresh reloads from the start, and
 * the load-more listener fetches the next page using the current item count as the offset. Both
 * paths mark an item as read when its id is already in a stored id set, then add that page's ids
 * to the set, so an item shows as unread only on its first load. Clicking an item opens a popup,
 * and tapping the popup deletes the item on the server and removes it from the items list behind
 * the adapter.
 */
package com.solnevik.lilith.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.message.CommentMessageItemBean;
import com.solnevik.lilith.bean.message.DelCommentMessageBean;
import com.solnevik.lilith.common.ItemClickListener;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.divider.LinearDivider;
import com.solnevik.lilith.common.event.MsgEmptyEvent;
import com.solnevik.lilith.common.net.ResponseUtils;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.common.widgets.LoadMoreRecyclerView;
import com.solnevik.lilith.common.widgets.view.PullToRefreshLayout;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.itembinder.message.CommentMessageItemBinder;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.statistics.StatisticsAgent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.simple.iron.IronLayout;
import org.greenrobot.eventbus.EventBus;

public class CommentMessageActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;
    @BindView(R.id.ironLayout)
    IronLayout ironLayout;
    /**
     * This is the adapter's backing list. Each change to it is followed by the matching notify
     * call, so the RecyclerView stays in step with it.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter = new MultiTypeAdapter(items);
    /**
     * Rows requested per page. A page shorter than this is taken as the last one, so if 9 are
     * requested and 5 come back, load-more is turned off.
     */
    private int pageSize = 9;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_message);
        // Views must be bound before initView, because it uses toolbar, recyclerView,
        // refreshLayout and ironLayout.
        ButterKnife.bind(this);
        initView();
        loadComments();
        StatisticsAgent.onEvent("Comment.Message.IM");
    }

    private void initView() {
        setupToolbar();
        // Each row's click passes its own view and bean to showDeleteMenu, so the popup anchors on
        // the row that was clicked.
        adapter.register(CommentMessageItemBean.DataBean.class, new CommentMessageItemBinder(this, new ItemClickListener<CommentMessageItemBean.DataBean>() {
            @Override
            public void onItemClick(View view, CommentMessageItemBean.DataBean item, int position) {
                showDeleteMenu(view, item);
            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Divider of height 1 in #EAEAEA, inset on both sides by 16dp converted to pixels, and
        // also drawn after the last row.
        RecyclerView.ItemDecoration divider = new LinearDivider.Builder().setColor(Color.parseColor("#EAEAEA")).setHeight(1).setLeftMargin((int) DisplayUtils.dpToPx(16.0F)).setRightMargin((int) DisplayUtils.dpToPx(16.0F)).showLastDivider().build();
        recyclerView.addItemDecoration(divider);
        // A pull always reloads from offset 0 and replaces the list rather than appending to it.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadComments();
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreComments();
            }
        });
    }

    private void setupToolbar() {
        toolbar.setTitle("评论消息");
        toolbar.setShowShareBtn(false);
        toolbar.setBackBtnImage(R.drawable.nav_icon_back);
        // Only the back action does anything: it closes the activity.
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

    private void loadComments() {
        // ids of messages shown before, used to mark items as read
        final Set<String> readIds = PrefsManager.getInstance().getPrefs().getStringSet("comment_message_ids", new HashSet<String>());
        // Re-enabled on each reload, because an earlier short or empty page may have switched it
        // off.
        recyclerView.setCanLoadMore(true);
        ironLayout.showLoading();
        // The request runs on the io scheduler and its result is handled on the main thread,
        // because the handlers change views and the adapter.
        MessageApi.fetchCommentMessages(UserManager.getUserId(), 0, pageSize)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        // The observer is raw, so the result is cast to the expected bean here.
                        handleComments((CommentMessageItemBean) o);
                    }

                    public void handleComments(CommentMessageItemBean commentMessageItemBean) {
                        // The refresh indicator is stopped first, so it stops on every outcome,
                        // including the empty ones below.
                        refreshLayout.finishRefreshDelayed(0);
                        if (ResponseUtils.isEmpty(commentMessageItemBean)) {
                            ironLayout.showEmpty();
                            return;
                        }
                        List<CommentMessageItemBean.DataBean> commentList = commentMessageItemBean.data;
                        if (ResponseUtils.isEmpty(commentList)) {
                            recyclerView.setCanLoadMore(false);
                            ironLayout.showEmpty();
                            return;
                        }
                        if (commentList.size() < pageSize) {
                            recyclerView.setCanLoadMore(false);
                        }
                        // Marking uses the readIds captured before the request and runs before
                        // saveReadIds, so ids first seen in this page stay unread for this
                        // display.
                        for (CommentMessageItemBean.DataBean item : commentList) {
                            item.innerIsRead = readIds.contains(String.valueOf(item.id));
                        }
                        ironLayout.showContent();
                        // The list is cleared and refilled, then notifyDataSetChanged is called,
                        // because a reload replaces every row.
                        items.clear();
                        items.addAll(commentList);
                        adapter.notifyDataSetChanged();
                        saveReadIds(commentList);
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        refreshLayout.finishRefreshDelayed(0);
                        // On a failed request the indicator is stopped here too, and the error
                        // state is shown.
                        ironLayout.showError();
                    }
                });
    }

    private void loadMoreComments() {
        // The offset is the current row count. For example, with 9 rows loaded the next request
        // starts at 9.
        MessageApi.fetchCommentMessages(UserManager.getUserId(), items.size(), pageSize)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleMoreComments((CommentMessageItemBean) o);
                    }

                    public void handleMoreComments(CommentMessageItemBean commentMessageItemBean) {
                        // An empty response is dropped without changing load-more, whereas an
                        // empty data list below ends paging.
                        if (ResponseUtils.isEmpty(commentMessageItemBean)) {
                            return;
                        }
                        List<CommentMessageItemBean.DataBean> commentList = commentMessageItemBean.data;
                        if (ResponseUtils.isEmpty(commentList)) {
                            recyclerView.setCanLoadMore(false);
                            return;
                        }
                        if (commentList.size() < pageSize) {
                            recyclerView.setCanLoadMore(false);
                        }
                        // The stored ids are read again rather than reused from loadComments,
                        // since saveReadIds has added the earlier pages' ids since then.
                        Set<String> readIds = PrefsManager.getInstance().getPrefs().getStringSet("comment_message_ids", new HashSet<String>());
                        for (CommentMessageItemBean.DataBean item : commentList) {
                            item.innerIsRead = readIds.contains(String.valueOf(item.id));
                        }
                        items.addAll(commentList);
                        // The inserted range starts at the old size. With 9 items plus 4 new ones
                        // the size is 13, so the range starts at 13 - 4 = 9 with a count of 4.
                        adapter.notifyItemRangeInserted(items.size() - commentList.size(), commentList.size());
                        saveReadIds(commentList);
                    }
                });
    }

    private void showDeleteMenu(View view, final CommentMessageItemBean.DataBean data) {
        try {
            final PopupWindow popupWindow = new PopupWindow(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_del_message, null);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // With focus, outside touches and a background drawable all set, a tap outside the
            // popup dismisses it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // shift the popup left by the anchor's right margin plus half its content width
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Example: a rightMargin of 16, a width of 100 and paddings of 10 each give 16 + 80 /
            // 2 = 56, so the popup shows 56 px left of the anchor's left edge.
            int xoff = marginLayoutParams.rightMargin + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 2;
            popupWindow.showAsDropDown(view, -xoff, 0);
            // The whole popup content acts as the delete button, and the popup is dismissed before
            // the request starts.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    deleteComment(data);
                    StatisticsAgent.onEvent("delete.Comment.C");
                }
            });
        } catch (Exception e) {
            // Any exception while building or showing the popup, such as a failed cast when the
            // anchor's params are not margin params, is only printed, and no menu appears.
            e.printStackTrace();
        }
    }

    /**
     * Removes the item from where it stands when the server returns true.
     */
    private void deleteComment(final CommentMessageItemBean.DataBean data) {
        // The loading dialog is hidden on both the result path and the failure path.
        showLoadingDialog();
        MessageApi.deleteCommentMessage(data.id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleDeleteResult((DelCommentMessageBean) o);
                    }

                    public void handleDeleteResult(DelCommentMessageBean delCommentMessageBean) {
                        hideLoadingDialog();
                        // Only a non-empty response whose data flag is true counts as a deletion;
                        // anything else shows the failure toast.
                        if (!ResponseUtils.isEmpty(delCommentMessageBean) && delCommentMessageBean.data) {
                            // The position is looked up when the response arrives, because earlier
                            // deletions or loads may have moved the row since the click. An item
                            // no longer in the list is skipped.
                            int position = items.indexOf(data);
                            if (position >= 0) {
                                items.remove(position);
                                adapter.notifyItemRemoved(position);
                            }
                            // When the last row is removed, the empty state is shown and a
                            // MsgEmptyEvent is posted on the default EventBus.
                            if (items.size() == 0) {
                                ironLayout.showEmpty();
                                EventBus.getDefault().post(new MsgEmptyEvent());
                            }
                        } else {
                            ToastUtil.show("删除失败,请重试");
                        }
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        hideLoadingDialog();
                        ToastUtil.show("删除失败,请重试");
                    }
                });

    }

    private void saveReadIds(List<CommentMessageItemBean.DataBean> commentList) {
        // The stored set is copied before ids are added, so the set returned by getStringSet is
        // not changed in place and the put receives a new instance.
        Set<String> readIds = new HashSet<String>(PrefsManager.getInstance().getPrefs().getStringSet("comment_message_ids", new HashSet<String>()));
        for (CommentMessageItemBean.DataBean item : commentList) {
            readIds.add(String.valueOf(item.id));
        }
        // Ids are only ever added here; deleting a message does not remove its id.
        PrefsManager.getInstance().edit().putStringSet("comment_message_ids", readIds).apply();
    }

    /**
     * Launches the activity with no extras, since it loads its own data in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommentMessageActivity.class);
        context.startActivity(intent);
    }


}
