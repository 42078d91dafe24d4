/*
 * Gives every account screen the same dialog and error handling. send subscribes on the io
 * scheduler and delivers on the main thread, and the observer takes the dialog down on both a
 * result and a failure before doing anything else.
 */
package com.solnevik.lilith.login.activity;

import android.text.TextUtils;

import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.net.AbsResponse;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Observer of the account screens' requests: hides the screen's loading dialog, tells a refusal
 * without data (the server's msg) or a failure with a toast, and hands answers with data to onData.
 */
public abstract class AccountObserver<T extends AbsResponse<?>> extends RxObserver<T> {

    private final BaseActivity activity;

    public AccountObserver(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the request for the screen, with its loading dialog up until the answer.
     */
    public static <T extends AbsResponse<?>> void send(BaseActivity activity, Flowable<T> request, AccountObserver<T> observer) {
        activity.showLoadingDialog();
        // Lifecycle binding comes first so the request is tied to the screen. toObservable
        // converts the Flowable to the type the observer subscribes to.
        request.compose(activity.<T>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onResult(T result) {
        activity.hideLoadingDialog();
        // Empty msg falls back to a generic network error text. Subclasses that override onResult
        // must call super to keep the dialog handling and this check.
        if (result.data == null) {
            ToastUtil.show(TextUtils.isEmpty(result.msg) ? "网络异常" : result.msg);
        } else {
            onData(result);
        }
    }

    @Override
    protected void logFailure(Throwable e) {
        super.logFailure(e);
        activity.hideLoadingDialog();
        ToastUtil.show("网络异常");
    }

    protected abstract void onData(T result);
}
