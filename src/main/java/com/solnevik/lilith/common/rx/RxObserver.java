package com.solnevik.lilith.common.rx;

import android.util.Log;

import io.reactivex.ac;
import io.reactivex.annotations.e;

/**
 * Subclasses supply onResult. Failures are only logged unless logFailure is overridden.
 */
public abstract class RxObserver<T> implements ac<T> {

    private io.reactivex.disposables.b disposable;

    @Override
    public void a(@e io.reactivex.disposables.b disposable) {
        this.disposable = disposable;
    }

    @Override
    public void a_(@e T t) {
        onResult(t);
    }


    @Override
    public void a(@e Throwable e) {
        logFailure(e);
    }

    protected void logFailure(Throwable e) {
        Log.e("RxObserver", "onFailed", e);
    }

    @Override
    public void g_() {
        if (disposable != null && !disposable.l_()) {
            disposable.q_();
        }
    }

    /**
     * 实现这个方法接收返回结果
     */
    public abstract void onResult(T result);
}
