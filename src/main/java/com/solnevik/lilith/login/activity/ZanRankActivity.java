/*
 * Shows a ranking of users by like count in a vertical list, loaded in pages. onCreate binds the
 * views, registers on the EventBus, builds the toolbar and list, and then requests the first page.
 * The scroll listener calls loadMore near the list's end, using the count already held as the next
 * offset, until an empty page clears hasMore. zanRankList mirrors the adapter's rows; EventBus
 * IntPair events raise like counts in it, re-sort it and hand it back to the adapter.
 */
package com.solnevik.lilith.login.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.info.model.IntPair;
import com.solnevik.lilith.login.adapter.ZanRankAdapter;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.ZanRankBean;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.ui.view.ToolBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter registers the activity under this path so it can be opened by path string.
 */
@Route(path = "/test/ZanRankActivity")
public class ZanRankActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.shadow_layout)
    ToolBarLayout                shadowLayout;
    @BindView(R.id.recycler_view)
    RecyclerView                 recyclerView;

    /**
     * Running sum of vertical scroll deltas since creation, 0 at the top; it drives the shadow
     * alpha.
     */
    private int scrollDistance = 0;

    private ZanRankAdapter           adapter;
    private LinearLayoutManager      layoutManager;
    /**
     * Holds every entry passed to the adapter, in the same order; its size is the next request
     * offset, and it is the list onZanChanged re-sorts.
     */
    private List<ZanRankBean.ZanRank> zanRankList = new ArrayList<>();

    /**
     * Only an empty page returned to loadMore sets this false; nothing sets it back.
     */
    private boolean hasMore = true;
    /**
     * Set while a next page is being requested, so each offset is asked for once.
     */
    private boolean loadingMore = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_rank);
        // Views must be bound before setupImmersiveStatusBar uses toolBar, and the adapter must
        // exist before loadFirstPage's result arrives.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupImmersiveStatusBar();
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering to, and holding, a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void setupImmersiveStatusBar() {
        toolBar.setTitle("\u83b7\u8d5e\u6392\u884c\u699c");
        toolBar.setBackgroundColor(Color.TRANSPARENT);
        toolBar.applyStyle();
        toolBar.setBackBtnImage(R.drawable.back_icon);
        toolBar.getTitleView().setTextColor(Color.WHITE);
        toolBar.setShowShareBtn(false);
        toolBar.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZanRankActivity.this.finish();
            }
        });

        adapter = new ZanRankAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // loads the next page when the list is scrolled near its end
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // onScrollStateChanged runs only when the scroll state changes, such as a drag
                // starting or a fling settling, so the end check happens then rather than on every
                // scrolled pixel.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisiblePosition = lm.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();

                // With fewer than 10 rows nothing is requested, so a first page shorter than 10
                // never leads to a second request.
                if (totalItemCount < 10) return;
                // Fires when lastVisiblePosition is within 2 of the end. For example, with 10
                // items it fires at 8 or more, and only if at least 8 entries are held and paging
                // has not ended.
                if (lastVisiblePosition >= (totalItemCount - 2) && childCount > 0 && zanRankList != null && zanRankList.size() >= 8 && hasMore) {
                    loadMore();
                }
            }

            // fades the shadow in over the first 30dp of scrolling
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                // Example at density 3, where 30dp is 90px: after 45px of scroll tempAlpha is 45
                // and alpha is 1 - 45/90 = 0.5; from 90px on, tempAlpha clamps to 0 and alpha
                // stays 1.
                float tempAlpha = DisplayUtils.dpToPx(30.0F) - scrollDistance;
                float alpha = 1 - (tempAlpha < 0 ? 0 : tempAlpha) / DisplayUtils.dpToPx(30.0F);
                shadowLayout.setAlpha(alpha);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadFirstPage() {
        // Requested at offset 0; the request runs on the io scheduler and onResult is delivered on
        // the main thread, where the adapter and list can be changed.
        UserApi.getZanRank(10, 0).compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ZanRankBean>() {
                    @Override
                    public void onResult(ZanRankBean zanRankBean) {
                        if (zanRankBean == null || zanRankBean.data == null) {
                            return;
                        }
                        // Appends the same data to the adapter and to zanRankList so the two stay
                        // in step; a null reply leaves both unchanged.
                        adapter.addRanks(zanRankBean.data);
                        zanRankList.addAll(zanRankBean.data);
                    }
                });
    }

    private void loadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // The offset is the number of entries held, so after a first page of 10 this asks from 10,
        // and after two full pages from 20.
        UserApi.getZanRank(10, zanRankList.size()).compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        loadingMore = false;
                    }
                })
                .subscribe(new RxObserver<ZanRankBean>() {
                    @Override
                    public void onResult(ZanRankBean zanRankBean) {
                        if (zanRankBean == null || zanRankBean.data == null) {
                            return;
                        }
                        // An empty page ends paging; hasMore then stops further calls from the
                        // scroll listener.
                        if (zanRankBean.data.size() == 0) {
                            hasMore = false;
                        } else {
                            adapter.addRanks(zanRankBean.data);
                            zanRankList.addAll(zanRankBean.data);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanChanged(IntPair pair) {
        // Adds one like to every entry whose userId matches pair.userId, then re-sorts the
        // whole list.
        for (int i = 0; i < zanRankList.size(); i++) {
            if (pair.userId == zanRankList.get(i).userId) {
                zanRankList.get(i).zan++;
            }
        }
        // Collections.sort is stable, so entries with equal likes keep their previous relative
        // order after the bump.
        sortRankList(zanRankList);
        if (adapter != null) {
            adapter.setRanks(zanRankList);
        }
    }

    private void sortRankList(List<ZanRankBean.ZanRank> rankList) {
        Collections.sort(rankList, new Comparator<ZanRankBean.ZanRank>() {
            @Override
            public int compare(ZanRankBean.ZanRank zanRank, ZanRankBean.ZanRank zanRank2) {
                return compareByZan(zanRank, zanRank2);
            }

            private int compareByZan(ZanRankBean.ZanRank lft, ZanRankBean.ZanRank rgt) {
                // Orders by descending likes: 5 against 3 returns -1, putting the 5 first, and
                // equal counts return 0.
                if (lft.zan > rgt.zan) {
                    return -1;
                } else if (lft.zan < rgt.zan) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }
}
