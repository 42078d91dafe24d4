/*
 * Shows replies fetched from TopicApi for the signed-in user, in pages of ten, with the user's own
 * replies filtered out. Setup follows the same path as the comment list: the scroll listener loads
 * the next page when scrolling stops on the last item, and setupAdapter starts the first request.
 * Each response first advances fetched by the raw page size and then has the user's replies
 * removed. Paging offsets therefore follow the server's count while the list shows only the
 * remainder.
 */
package com.solnevik.lilith.topic.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseFragment;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.adapter.MyCommentAdapter;
import com.solnevik.lilith.topic.adapter.MyReplyAdapter;
import com.solnevik.lilith.topic.bean.MyReplyBean;
import com.solnevik.lilith.user.UserManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyReplyFragment extends BaseFragment {
    @BindView(R.id.fragment_recycleView)
    RecyclerView fragmentRecycleView;
    @BindView(R.id.nothing_pic)
    ImageView nothingPic;
    @BindView(R.id.text_no_reply)
    TextView textNoReply;
    @BindView(R.id.no_content_layout)
    LinearLayout noContentLayout;
    private MyReplyAdapter replyAdapter;
    private MyCommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    private int userId = -1;
    /**
     * Replies kept after filtering. Paging reads fetched instead of this list's size.
     */
    private List<MyReplyBean.Reply> replies = new ArrayList<>();
    /**
     * The number of replies the server has sent, the user's own too; the offset of the next page.
     */
    private int fetched = 0;


    public MyReplyFragment() {
        super(R.layout.fragment_topic_message);
    }

    public static MyReplyFragment newInstance() {
        return new MyReplyFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (UserManager.getUser() != null) {
            userId = UserManager.getUser().data.userInfo.id;
        }
        setupRecyclerView();
        setupAdapter();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentRecycleView.setLayoutManager(layoutManager);
        fragmentRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (getView() == null) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int visibleItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();//屏幕上的子数
                // More is requested only when scrolling has stopped at the last item and at least
                // 9 replies were fetched.
                if (newState == RecyclerView.SCROLL_STATE_IDLE//停止滚动
                        && lastVisibleItem == visibleItemCount - 1 && childCount > 0) {
                    //最后一个可见的Item是否为总数的最后一个
                    if (replies != null) {
                        if (fragmentRecycleView.getBottom() >= getView().getBottom()//是否已经滚动到底部
                                && fetched >= 9) {
                            loadMoreReplies();
                        }
                    }
                }
            }
        });
    }


    private void loadMoreReplies() {
        // The offset is the number of replies fetched, before filtering. With 20 fetched, this asks
        // for 10 starting at 20.
        requestReplies(String.valueOf(fetched), "10", "没有更多回复！");
    }

    private void setupAdapter() {
        if (replyAdapter == null) {
            replyAdapter = new MyReplyAdapter(getContext());
        }
        fragmentRecycleView.setAdapter(replyAdapter);
        // The first request passes no message, so an empty result shows the no-content layout;
        // unlike the comment list, textNoReply's text is left as the layout set it.
        requestReplies("0", "10", null);
    }

    private void requestReplies(String id, String size, String message) {
        if (UserManager.getUser() == null) {
            return;
        }
        TopicApi.getMyReplies(String.valueOf(userId), id, size)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object obj) {
                        // This local shadows the replies field, which is why the field is reached
                        // below as MyReplyFragment.this.replies.
                        MyReplyBean replies = (MyReplyBean) obj;
                        // A null list returns without touching fetched or any view.
                        if (replies.data == null) {
                            return;
                        }
                        // Counted before filtering: a page of 10 that holds 3 of the user's own
                        // replies adds 10 to fetched but shows only 7.
                        fetched += replies.data.size();
                        removeOwnReplies(replies.data);
                        // A page made up entirely of the user's own replies also lands here, so it
                        // shows the empty state or the toast even though the server returned
                        // items.
                        if (replies.data.size() == 0) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(message);
                            } else {
                                fragmentRecycleView.setVisibility(View.GONE);
                                noContentLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            MyReplyFragment.this.replies.addAll(replies.data);
                            replyAdapter.setData(replies.data);
                        }
                    }

                    @Override
                    protected void logFailure(Throwable throwable) {
                        super.logFailure(throwable);
                        ToastUtil.showToast("请求失败！");
                    }
                });
    }

    /**
     * Removes matching replies in place through the iterator, which avoids the
     * ConcurrentModificationException that removing inside a for-each loop would raise. The
     * caller's list is changed.
     */
    private void removeOwnReplies(ArrayList<MyReplyBean.Reply> replies) {
        if (replies.size() == 0) {
            return;
        }
        Iterator<MyReplyBean.Reply> iterator = replies.iterator();
        while (iterator.hasNext()) {
            MyReplyBean.Reply reply = iterator.next();
            // Compares against the userId read in onViewCreated.
            if (reply.userId == userId) {
                iterator.remove();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
