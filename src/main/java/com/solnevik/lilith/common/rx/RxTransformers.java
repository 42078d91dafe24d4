package com.solnevik.lilith.common.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.e;
import io.reactivex.i;
import io.reactivex.n;

public class RxTransformers {

    /**
     * Each call builds a new transformer that holds no state, so one instance can be shared
     * between streams.
     */
    public static <T> n<T, T> computationToMain() {
        return new n<T, T>() {
            @Override
            public org.a.b<T> a(@e i<T> upstream) {
                return upstream.c(io.reactivex.f.a.b()).a(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> n<T, T> ioToMain() {
        return new n<T, T>() {
            @Override
            public org.a.b<T> a(@e i<T> upstream) {
                return upstream.c(io.reactivex.f.a.d()).a(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unlike the other two, no Android main-thread scheduler appears here.
     */
    public static <T> n<T, T> ioToComputation() {
        return new n<T, T>() {
            @Override
            public org.a.b<T> a(@e i<T> upstream) {
                return upstream.c(io.reactivex.f.a.d()).a(io.reactivex.f.a.b());
            }
        };
    }
}
