/*
 * Supplies reusable FlowableTransformer factories for Flowable.compose that move a Flowable's work
 * and delivery onto fixed RxJava schedulers. Each factory returns a new transformer that applies
 * subscribeOn, which picks where the source is subscribed and runs, then observeOn, which moves
 * emissions to another thread for the operators after it.
 */
package com.solnevik.lilith.common.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public class RxTransformers {

    /**
     * The source runs on the computation pool, and items, errors and completion reach later
     * operators on the Android main thread.
     */
    public static <T> FlowableTransformer<T, T> computationToMain() {
        return new FlowableTransformer<T, T>() {
            @Override
            public org.reactivestreams.Publisher<T> apply(@NonNull Flowable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Suited to blocking work such as disk or network access, with results delivered on the main
     * thread.
     */
    public static <T> FlowableTransformer<T, T> ioToMain() {
        return new FlowableTransformer<T, T>() {
            @Override
            public org.reactivestreams.Publisher<T> apply(@NonNull Flowable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Results stay off the main thread, so anything downstream must not touch views.
     */
    public static <T> FlowableTransformer<T, T> ioToComputation() {
        return new FlowableTransformer<T, T>() {
            @Override
            public org.reactivestreams.Publisher<T> apply(@NonNull Flowable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.computation());
            }
        };
    }
}
