/*
 * Builds SingleTransformer factories for Single.compose that pick scheduler threads, plus one that
 * wraps a Single with a loading dialog. The thread factories subscribe upstream on an RxJava pool
 * and observe on the Android main thread. The dialog variant delays the result by one second,
 * shows the dialog when subscribed, lets cancelling the dialog dispose the upstream work, and
 * dismisses the dialog once the Single ends.
 */
package com.solnevik.lilith.common.rx;

import android.app.Dialog;
import android.content.DialogInterface;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class SingleTransformers {

    /**
     * Same pattern as the io variant but on the computation pool, meant for CPU-bound work.
     */
    public static <T> SingleTransformer<T, T> singleComputationToMain() {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(@NonNull Single<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> SingleTransformer<T, T> singleIoToMain() {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(@NonNull Single<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * dialog must not be null. Its cancel listener is replaced, it is shown in the Consumer callback, and
     * it is dismissed in the io.reactivex.functions.Action callback.
     */
    public static <T> SingleTransformer<T, T> withLoadingDialog(@NonNull final Dialog dialog) {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(@NonNull Single<T> upstream) {
                // The delay applies on every call, so even an instant source keeps the dialog up
                // for about one second before its value arrives.
                return upstream
                        .delay(1L, TimeUnit.SECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                            @Override
                            public void accept(@NonNull final io.reactivex.disposables.Disposable disposable) throws Exception {
                                // This overwrites any cancel listener already on the dialog.
                                // Cancelling calls dispose() on the disposable handed to this callback.
                                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface di) {
                                        // Disposes the upstream subscription, which stops the
                                        // delayed source before it can deliver its value.
                                        disposable.dispose();
                                    }
                                });
                                dialog.show();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new io.reactivex.functions.Action() {
                            @Override
                            public void run() throws Exception {
                                dialog.dismiss();
                            }
                        });
            }
        };
    }

}
