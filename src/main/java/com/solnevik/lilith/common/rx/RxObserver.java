package com.solnevik.lilith.common.rx;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

/**
 * Subclasses supply onResult. Failures are only logged unless logFailure is overridden.
 */
public abstract class RxObserver<T> implements Observer<T> {

    private io.reactivex.disposables.Disposable disposable;

    @Override
    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onNext(@NonNull T t) {
        onResult(t);
    }


    @Override
    public void onError(@NonNull Throwable e) {
        logFailure(e);
    }

    protected void logFailure(Throwable e) {
        Log.e("RxObserver", "onFailed", e);
        onDataError(e);
    }

    protected void onDataError(Throwable e) {
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 实现这个方法接收返回结果
     */
    public void onResult(T result) {
        handleResult(result);
    }

    public void handleResult(T result) {
        onDataSuccess(result);
    }

    public void onDataSuccess(T result) {
    }
}
