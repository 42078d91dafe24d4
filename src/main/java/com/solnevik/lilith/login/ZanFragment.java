/*
 * Shows one paged list of likes, with zanType choosing which list the server returns and how
 * events change the counts. onViewCreated reads the arguments and the user id, builds the list,
 * registers on EventBus and requests the first page of 10. Later pages are appended when the list
 * comes to rest near its end, and zanList always takes the same items as the adapter, in the same
 * order. The IntPair and ViewInfoPair handlers update the counts on matching rows, and for type 1
 * a sent like can add a new top row. The cumulative scroll goes to ZanScrollListener, and
 * MyZanLayout reads fragmentRecycleView to decide who takes a drag.
 */
package com.solnevik.lilith.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.common.base.BaseFragment;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.info.model.IntPair;
import com.solnevik.lilith.info.model.ViewInfoPair;
import com.solnevik.lilith.login.adapter.MyZanAdapter;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.MyZanBean;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.login.event.ZanCountEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZanFragment extends BaseFragment {
    public ZanScrollListener scrollListener;
    @BindView(R.id.fragment_recycleView)
    public RecyclerView fragmentRecycleView;
    @BindView(R.id.nothing_pic)
    ImageView nothingPic;
    @BindView(R.id.text_no_reply)
    TextView textNoReply;
    @BindView(R.id.no_content_layout)
    LinearLayout noContentLayout;
    private MyZanAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int zanType = 0;
    /**
     * Receives the same items as the adapter. Its size is the offset sent for the next page.
     */
    private List<MyZanBean.DataBean.InfosBean> zanList = new ArrayList<>();
    /**
     * Stays 0 when no user is logged in, and loadData then returns without a request.
     */
    private int userId = 0;
    /**
     * The net sum of every dy since the listener was added. A downward scroll of the content adds
     * to it.
     */
    private int scrollDistance = 0;
    private int pageHeight = 0;
    /**
     * Set while a next page is being requested, so the list's end asks for each offset once.
     */
    private boolean loadingMore = false;

    /**
     * A null listener is ignored, and the previous one is kept.
     */
    public void setScrollListener(ZanScrollListener listener) {
        if (null != listener) {
            this.scrollListener = listener;
        }
    }

    public ZanFragment() {
        super(R.layout.fragment_zan);
    }

    /**
     * The values are stored under "Type" and "pt" and read back in onViewCreated. A fragment made
     * without them keeps 0 for both.
     */
    public static ZanFragment newInstance(int zanType, int pageHeight) {
        ZanFragment zanFragment = new ZanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", zanType);
        bundle.putInt("pt", pageHeight);
        zanFragment.setArguments(bundle);
        return zanFragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Bundle arg = getArguments();
        if (null != arg) {
            zanType = arg.getInt("Type");
            pageHeight = arg.getInt("pt");
        }
        UserBean userBean = UserManager.getUser();
        if (userBean != null) {
            // The logged-in user's id goes into every list request.
            userId = userBean.data.userInfo.id;
        }
        setupRecycler();
        // Registration here is paired with the unregister in onDestroyView. It must follow
        // setupRecycler so the handlers find an adapter.
        EventBus.getDefault().register(this);
        loadData();
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyZanAdapter(getContext(), zanType);
        // A rebuilt view starts with an empty adapter, and loadData fills both again.
        zanList.clear();
        fragmentRecycleView.setAdapter(adapter);
        fragmentRecycleView.setLayoutManager(layoutManager);
        fragmentRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleCount = recyclerView.getChildCount();
                // load the next page once the list stops near its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE && totalCount >= 10 && lastVisibleItem >= totalCount - 2 && visibleCount > 0) {
                    // Loading more also needs at least 8 entries already in zanList.
                    if (zanList == null || zanList.size() < 8) {
                        return;
                    }
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The running total is reported after each scroll step, not only when the list
                // comes to rest.
                scrollDistance = scrollDistance + dy;
                if (null != scrollListener) {
                    scrollListener.onScrolled(scrollDistance);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadMore() {
        // The flag lets only one page request run at a time. Repeated idle events near the end do
        // nothing until it clears.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // Requests 10 items starting after those already held. For example, with 20 held it asks
        // for 10 from offset 20. bindToLifecycle ends the request with the fragment's lifecycle.
        UserApi.getZanList(10, zanList.size(), userId, zanType)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        // doFinally clears the flag after success, error or disposal, so a failed
                        // page can be asked for again.
                        loadingMore = false;
                    }
                })
                .subscribe(new RxObserver<MyZanBean>() {

                    @Override
                    public void handleResult(MyZanBean result) {
                        if (result == null || result.data == null) {
                            return;
                        }
                        if (result.data.infos == null || result.data.infos.size() == 0) {
                            // An empty page leaves both lists unchanged. The next stop at the end
                            // asks for the same offset again.
                            ToastUtil.show("没有更多的赞了噢");
                        } else {
                            zanList.addAll(result.data.infos);
                            adapter.addItems(result.data.infos);
                        }
                    }
                });
    }

    private void loadData() {
        if (UserManager.getUser() == null) {
            return;
        }
        // The first page always starts at offset 0 with a size of 10.
        UserApi.getZanList(10, 0, userId, zanType)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<MyZanBean>() {

                    @Override
                    public void handleResult(MyZanBean result) {
                        if (result == null || result.data == null) {
                            return;
                        }
                        if (zanType == 0) {
                            // Only type 0 posts the totals, once per first-page load.
                            EventBus.getDefault().post(new ZanCountEvent(result.data.fromZan, result.data.index, result.data.totalZan));
                        }
                        if (result.data.infos == null || result.data.infos.size() == 0) {
                            // An empty first page swaps the list for the empty layout.
                            fragmentRecycleView.setVisibility(View.GONE);
                            noContentLayout.setVisibility(View.VISIBLE);
                        } else {
                            zanList.addAll(result.data.infos);
                            adapter.addItems(result.data.infos);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanChanged(IntPair intPair) {
        for (int i = 0; i < zanList.size(); i++) {
            if (intPair.userId == zanList.get(i).userID) {
                if (zanType == 1) {
                    zanList.get(i).zan++;
                }
                zanList.get(i).todayzan = intPair.todayZan;
            }
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanSent(ViewInfoPair viewInfoPair) {
        boolean listed = false;
        for (int i = 0; i < zanList.size(); i++) {
            if (viewInfoPair.infosBean.userID == zanList.get(i).userID) {
                if (zanType == 1) {
                    zanList.get(i).zan++;
                }
                zanList.get(i).todayzan++;
                listed = true;
            }
        }
        // For type 1 only, an unlisted user becomes a new top row with zan set to 1, and the empty
        // layout is hidden again. For type 0, an unlisted user is ignored.
        if (!listed && zanType == 1) {
            MyZanBean.DataBean.InfosBean zanBean = new MyZanBean.DataBean.InfosBean();
            zanBean.copyFrom(viewInfoPair.infosBean);
            zanBean.zan = 1;
            fragmentRecycleView.setVisibility(View.VISIBLE);
            noContentLayout.setVisibility(View.GONE);
            zanList.add(0, zanBean);
            adapter.addItemFirst(zanBean);
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This binds the views once here, and onViewCreated binds them again on the same view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so a rebuilt view registers once again.
        EventBus.getDefault().unregister(this);
    }

    public interface ZanScrollListener {
        void onScrolled(int scrollDistance);
    }
}
