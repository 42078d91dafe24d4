/*
 * Fills the home card list from three independent requests: predictions, background image and the
 * first ten articles. Each reply reaches its own adapter setter on the main thread, in whatever
 * order replies arrive. loadCards runs again on login and profile changes so the cards follow the
 * user. A scroll listener tells MainActivity's tab controller whether the first card has left the
 * top, and EventBus events from the cards start login or a screenshot share.
 */
package com.solnevik.lilith.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseFragment;
import com.solnevik.lilith.common.event.TabSelectEvent;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.cons.ConsRepository;
import com.solnevik.lilith.cons.bean.ArticleRecommend;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.bean.MyInfoBgBean;
import com.solnevik.lilith.cons.card.ConsFragmentCardAdapter;
import com.solnevik.lilith.cons.event.ConsShareEvent;
import com.solnevik.lilith.cons.event.FortuneEvent;
import com.solnevik.lilith.cons.util.GotoLoginTouchEvent;
import com.solnevik.lilith.cons.util.ShareBarTouchEvent;
import com.solnevik.lilith.info.model.InfoChangedEvent;
import com.solnevik.lilith.login.event.LoginStateEvent;
import com.solnevik.lilith.share.ShareBuilder;
import com.solnevik.lilith.ui.FragmentTabController;
import com.solnevik.lilith.ui.MainActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The horoscope home: the cards of cons/card (tarot, sign, fortune, hot topics, articles, footer)
 * filled from the server. Scrolled down, the first tab offers "back to top"; the cards' login and
 * share requests come here.
 */
public class ConsFragment extends BaseFragment {

    private RecyclerView list;
    private LinearLayoutManager layoutManager;
    private ConsFragmentCardAdapter adapter;
    /**
     * The last state sent to the tab controller, which lets setBackToTop skip the many repeated
     * calls made while scrolling.
     */
    private boolean backToTop;

    public ConsFragment() {
        super(R.layout.fragment_cons);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.cons_list);
        layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        adapter = new ConsFragmentCardAdapter(getActivity());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll step. Back-to-top turns on as soon as the top visible item
                // is no longer position 0.
                setBackToTop(layoutManager.findFirstVisibleItemPosition() > 0);
            }
        });
        // Paired with the unregister in onDestroyView, so the fragment gets events only while its
        // list exists.
        EventBus.getDefault().register(this);
        loadCards();
    }

    private void loadCards() {
        load(ConsRepository.getConsPredicts(), new RxObserver<ConsPredictsBean>() {
            @Override
            public void onDataSuccess(ConsPredictsBean result) {
                // Predictions without data are ignored, and the adapter keeps what it already
                // shows.
                if (result.data != null) {
                    adapter.setPredicts(result);
                }
            }
        });
        load(ConsRepository.getBgImage(), new RxObserver<MyInfoBgBean>() {
            @Override
            public void onDataSuccess(MyInfoBgBean result) {
                adapter.setBgImage(result.data);
            }
        });
        // Always asks for ten articles starting at offset 0.
        load(ConsRepository.getArticles(0, 10), new RxObserver<ArticleRecommend>() {
            @Override
            public void onDataSuccess(ArticleRecommend result) {
                adapter.addArticles(result.data);
            }
        });
    }

    private <T> void load(Flowable<T> request, RxObserver<T> observer) {
        // Shared pipeline for every card request: dropped with the fragment lifecycle, fetched on
        // an IO thread and delivered to the given observer on the main thread.
        request.compose(this.<T>bindToLifecycle()).subscribeOn(Schedulers.io()).toObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void setBackToTop(boolean show) {
        // Only a change is forwarded, and only when hosted by MainActivity. Under another host
        // backToTop stays unchanged, so the check repeats on each scroll.
        if (show != backToTop && getActivity() instanceof MainActivity) {
            backToTop = show;
            ((MainActivity) getActivity()).getTabController().setBackToTop(show);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelect(TabSelectEvent event) {
        if (event.position == FragmentTabController.TAB_CONS) {
            // A selection event for the home tab jumps to the first card and clears the
            // back-to-top state the scroll listener set.
            list.scrollToPosition(0);
            setBackToTop(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFortune(FortuneEvent event) {
        // The fortune card event and the login touch event lead to the same login screen.
        login();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoLogin(GotoLoginTouchEvent event) {
        login();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsShare(ConsShareEvent event) {
        share();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareBar(ShareBarTouchEvent event) {
        share();
    }

    /**
     * The cards follow the user: their sign, the login mask, the greeting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginState(LoginStateEvent event) {
        loadCards();
    }

    /**
     * The user's details changed (their sign with them).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChanged(InfoChangedEvent event) {
        loadCards();
    }

    private void login() {
        ARouter.getInstance().build("/test/LoginActivity").navigation();
    }

    /**
     * Shares a picture of the home as it shows.
     */
    private void share() {
        // The picture comes from the hosting BaseActivity. With no bitmap, the share sheet is not
        // opened.
        Bitmap image = getBActivity().captureScreen(true, 0);
        if (image != null) {
            new ShareBuilder(getBActivity()).setImage(image).setThumbnail(image).setShowSaveButton(true).open();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
