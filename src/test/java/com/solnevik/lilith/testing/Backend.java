/*
 * Static helpers shared by the tests: one StubServer per JVM with the system property that points
 * the app at it, and ways to drive the main looper until Rx requests, screens or scrolling settle.
 * await and items subscribe as the screens do and pump the looper through waitUntil. newUser
 * builds on items and reads the SMS code back from the server, so start() must have run first. The
 * remaining helpers tap, read started screens and reach list rows.
 */
package com.solnevik.lilith.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnevik.lilith.AppConfig;
import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.AbsResponse;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.user.UserManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/**
 * Test helper: the replacement backend (stubs/server) and waiting for the app's Rx requests.
 */
public final class Backend {

    private static StubServer server;
    /**
     * Incremented before each use, so every newUser registers a number not used before; it is
     * static and keeps counting across tests in the same JVM.
     */
    private static long phones = 13900000000L;

    private Backend() {
    }

    /**
     * Starts the replacement server on a free port the first time and points the app's hosts at
     * it (AppConfig.SERVER_PROPERTY).
     */
    public static synchronized StubServer start() {
        if (server == null) {
            // Port 0 lets the server take any free port, which port() then reports.
            server = StubServer.start(0);
        }
        // The property is set on every call, not just the first, so the app is pointed at the
        // server each time a test starts it.
        System.setProperty(AppConfig.SERVER_PROPERTY, "127.0.0.1:" + server.port());
        return server;
    }

    /**
     * Subscribes the observer the way the app's screens do (request on an io thread, results on
     * the main thread) and runs the main looper until the stream has ended, 10 s at most.
     */
    public static <T> void await(Flowable<T> flowable, Observer<T> observer) {
        final AtomicBoolean done = new AtomicBoolean();
        flowable.subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        done.set(true);
                    }
                })
                .subscribe(observer);
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return done.get();
            }
        });
    }

    /**
     * Runs the main looper (and its due delayed messages) until the condition holds, 10 s at
     * most: for screens whose own requests answer on the main thread.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time: 10_000 ms after the first check.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            // Idling runs tasks posted to the main looper, and the 5 ms sleep gives the io threads
            // time to answer between passes.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass runs work that was posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The items the flowable emits; an error fails the test.
     */
    public static <T> List<T> items(Flowable<T> flowable) {
        final List<T> items = new ArrayList<>();
        // A one-element array because the anonymous observer can only capture effectively final
        // locals.
        final Throwable[] error = new Throwable[1];
        await(flowable, new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                items.add(t);
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }

            @Override
            public void onComplete() {
            }
        });
        // An error is rethrown only after the stream has ended, and any items emitted before it
        // are dropped with the failure.
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        return items;
    }

    /**
     * Registers a new user on the started server (SMS code, /PhoneRegist) and logs them in through
     * UserManager; a new user each call, so tests share no votes, likes or replies.
     */
    public static UserBean newUser() {
        Map<String, String> params = new HashMap<>();
        params.put("Phone", String.valueOf(++phones));
        // Asks the server to send a code; the response matters only in that an error fails the
        // test.
        items(ApiService.request(ApiEndpoints.sendSmsUrl, null, params, true, AbsResponse.class, null, 0L));
        // The code is read back from the server by phone number; server is null until start() has
        // run.
        params.put("Code", server.lastSmsCode(params.get("Phone")));
        // get(0) takes the single UserBean the register call emits, and this user is then saved as
        // the logged-in one.
        UserBean user = items(ApiService.request(ApiEndpoints.phoneRegistUrl, null, params, true, UserBean.class, null, 0L)).get(0);
        UserManager.saveUser(user);
        return user;
    }

    /**
     * Taps the view and runs the main looper (ButterKnife's click debounce re-arms there).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The screen that the app started last (a route or an intent), created and shown.
     */
    public static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Consumes the latest started intent; a different screen fails with its class name in the
        // message.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Scrolls the list to its last row as a finger would, until it settles (its listeners see it).
     */
    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        do {
            // Advances 16 ms frames until the list stops scrolling; the do-while runs at least one
            // frame, because the state is still idle before the smooth scroll starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        } while (list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * The row at the position, laid out in view.
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // One frame lets the list lay out the row; without it findViewHolderForAdapterPosition can
        // return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The text of the row's TextView with that id.
     */
    public static String text(View row, int id) {
        // The view with that id is cast to TextView, and its text is returned as a String.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
