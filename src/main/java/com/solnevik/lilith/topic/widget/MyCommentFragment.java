/*
 * Lists the signed-in user's own comments in a vertical RecyclerView, loading pages of ten from
 * TopicApi. onViewCreated reads the user id and then sets up the list and the adapter. The list's
 * scroll listener asks for the next page when scrolling stops on the last item. Setting up the
 * adapter fires the first request. Each non-empty page is appended to comments, whose size becomes
 * the offset of the next request. An empty first page swaps the list for a no-content layout,
 * while an empty later page only shows a toast.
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
import com.solnevik.lilith.topic.bean.MyCommentBean;
import com.solnevik.lilith.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MyCommentFragment extends BaseFragment {

    @BindView(R.id.fragment_recycleView)
    RecyclerView fragmentRecycleView;
    @BindView(R.id.nothing_pic)
    ImageView nothingPic;
    @BindView(R.id.text_no_reply)
    TextView textNoReply;
    @BindView(R.id.no_content_layout)
    LinearLayout noContentLayout;

    private MyCommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays -1 when no user was signed in at onViewCreated.
     */
    private int userId = -1;
    /**
     * Holds every comment received so far. Only its size is read, both as the paging offset and
     * for the 9-item threshold.
     */
    private List<MyCommentBean.Comment> comments = new ArrayList<>();


    public MyCommentFragment() {
        super(R.layout.fragment_topic_message);
    }

    public static MyCommentFragment newInstance() {
        return new MyCommentFragment();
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
                // Despite its name this is the adapter's total item count, so the check below
                // compares the last visible position with the last index.
                int visibleItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();//屏幕上的子数
                if (newState == RecyclerView.SCROLL_STATE_IDLE//停止滚动
                        && lastVisibleItem == visibleItemCount - 1 && childCount > 0) {
                    //最后一个可见的Item是否为总数的最后一个
                    if (comments != null) {
                        // More pages are fetched only once at least 9 comments are held, so a
                        // first page shorter than that never leads to more loading.
                        if (fragmentRecycleView.getBottom() >= getView().getBottom()//是否已经滚动到底部
                                && comments.size() >= 9) {
                            loadMoreComments();
                        }
                    }
                }
            }
        });
    }

    private void loadMoreComments() {
        // The offset is the number of comments held: after two full pages it is 20, so the request
        // asks for 10 starting at 20. The message appears only if that page comes back empty.
        requestComments(String.valueOf(comments.size()), "10", "没有更多评论！");
    }

    private void setupAdapter() {
        if (adapter == null) {
            adapter = new MyCommentAdapter(getContext());
        }
        fragmentRecycleView.setAdapter(adapter);
        // The first request passes no message, so an empty result shows the no-content layout
        // instead of a toast.
        requestComments("0", "10", null);
    }

    private void requestComments(String id, String size, String message) {
        if (UserManager.getUser() == null) {
            return;
        }
        // The request is composed with the fragment's lifecycle, runs on the io scheduler, and
        // delivers results on the main thread, where the views are touched.
        TopicApi.getMyComments(String.valueOf(userId), id, size)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object obj) {
                        MyCommentBean commentBean = (MyCommentBean) obj;
                        if (commentBean.data == null || commentBean.data.size() == 0) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(message);
                            } else {
                                fragmentRecycleView.setVisibility(View.GONE);
                                noContentLayout.setVisibility(View.VISIBLE);
                                textNoReply.setText(mContext.getResources().getString(R.string.no_comment));
                            }
                        } else {
                            // comments keeps the running total used for paging, while only the new
                            // page is handed to the adapter.
                            comments.addAll(commentBean.data);
                            adapter.setData(commentBean.data);
                        }
                    }

                    @Override
                    protected void logFailure(Throwable throwable) {
                        super.logFailure(throwable);
                        ToastUtil.showToast("请求失败！");
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound right after the base class inflates the layout, so the fields are set
        // before onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }
}
