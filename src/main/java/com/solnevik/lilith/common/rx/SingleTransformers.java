package com.solnevik.lilith.common.rx;

import android.app.Dialog;
import android.content.DialogInterface;

import io.reactivex.aa;
import io.reactivex.ab;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.e;
import io.reactivex.c.g;
import io.reactivex.w;

import java.util.concurrent.TimeUnit;

public class SingleTransformers {

    public static <T> ab<T, T> singleComputationToMain() {
        return new ab<T, T>() {
            @Override
            public aa<T> a(@e w<T> upstream) {
                return upstream.c(io.reactivex.f.a.b()).a(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ab<T, T> singleIoToMain() {
        return new ab<T, T>() {
            @Override
            public aa<T> a(@e w<T> upstream) {
                return upstream.c(io.reactivex.f.a.d()).a(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * dialog must not be null. Its cancel listener is replaced, it is shown in the g callback, and
     * it is dismissed in the io.reactivex.c.a callback.
     */
    public static <T> ab<T, T> withLoadingDialog(@e final Dialog dialog) {
        return new ab<T, T>() {
            @Override
            public aa<T> a(@e w<T> upstream) {
                return upstream
                        .e(1L, TimeUnit.SECONDS)
                        .c(io.reactivex.f.a.b())
                        .h(new g<io.reactivex.disposables.b>() {
                            @Override
                            public void a(@e final io.reactivex.disposables.b disposable) throws Exception {
                                // This overwrites any cancel listener already on the dialog.
                                // Cancelling calls q_() on the disposable handed to this callback.
                                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface di) {
                                        disposable.q_();
                                    }
                                });
                                // Dialog.show() needs the UI thread, and this callback comes
                                // before the AndroidSchedulers.mainThread() step in the chain.
                                dialog.show();
                            }
                        })
                        .a(AndroidSchedulers.mainThread())
                        .e(new io.reactivex.c.a() {
                            @Override
                            public void a() throws Exception {
                                dialog.dismiss();
                            }
                        });
            }
        };
    }

}
