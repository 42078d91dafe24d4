/*
 * Loads the measure sections into MeasureAdapter with one request. It starts when the view is
 * created, on pull to refresh and on a tap on the no-network view. Success hides that view and
 * hands the items to the adapter; any failure shows it and leaves the adapter untouched. Both
 * paths end the pull animation, so the refresh header never stays stuck.
 */
package com.solnevik.lilith.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerViewCanPullAble;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseFragment;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.widgets.view.PullToRefreshLayout;
import com.solnevik.lilith.measure.MeasureApi;
import com.solnevik.lilith.measure.adapter.MeasureAdapter;
import com.solnevik.lilith.measure.bean.MeasureBean;
import com.solnevik.lilith.ui.view.BaseToolBar;

import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The measure tab (测测): the sections of /GetCeceAd through MeasureAdapter, refreshed by a pull;
 * the no-network view, tapped to retry, when the request fails.
 */
public class CCFragment extends BaseFragment {
    @BindView(R.id.btl_CC)
    BaseToolBar btlCC;
    @BindView(R.id.rv_CC)
    RecyclerViewCanPullAble rvCC;
    @BindView(R.id.ptr_CC)
    PullToRefreshLayout ptrCC;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;

    private MeasureAdapter adapter;

    public CCFragment() {
        super(R.layout.fragment_cc);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any bound field below is used.
        ButterKnife.bind(this, view);
        btlCC.setTitle("测测");
        // As a tab screen, this toolbar has no back or share action.
        btlCC.setShowBackBtn(false);
        btlCC.setShowShareBtn(false);
        adapter = new MeasureAdapter(getActivity());
        rvCC.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCC.setAdapter(adapter);
        ptrCC.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }
        });
        llNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        // Each call starts a new request, bound to the fragment lifecycle, run on an IO thread and
        // delivered on the main thread. Overlapping calls are not merged.
        MeasureApi.fetchMeasureData().compose(this.<MeasureBean>bindToLifecycle()).subscribeOn(Schedulers.io())
                .toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<MeasureBean>() {
                    @Override
                    public void onDataSuccess(MeasureBean result) {
                        if (!result.isSuccess()) {
                            // A reply the server marks as failed is routed through onDataError
                            // with its message, so it shows the same no-network state as a
                            // transport error.
                            onDataError(new IOException(result.msg));
                            return;
                        }
                        // The no-network view is hidden first, so a retry that succeeds clears it.
                        llNoNet.setVisibility(View.GONE);
                        adapter.setItems(result.data);
                        ptrCC.finishRefreshDelayed(PullToRefreshLayout.STATE_DONE);
                    }

                    @Override
                    protected void onDataError(Throwable e) {
                        // Items already shown stay in the adapter; only the retry view is made
                        // visible.
                        llNoNet.setVisibility(View.VISIBLE);
                        ptrCC.finishRefreshDelayed(PullToRefreshLayout.STATE_DONE);
                    }
                });
    }
}
