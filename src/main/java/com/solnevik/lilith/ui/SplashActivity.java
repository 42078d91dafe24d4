/*
 * Shows a splash screen that closes itself after two seconds unless an ad image loads, in which
 * case a per-second skip countdown takes over. onCreate schedules the fallback close on a
 * main-thread handler, then either sends logged-in users on through UserManager or wires the click
 * listeners and requests ads. showAd receives the ads on the main thread, picks one into
 * currentAd, loads its image and starts the countdown. currentAd is shared by showAd, the Glide
 * listener and both click listeners.
 */
package com.solnevik.lilith.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.cons.AdRepository;
import com.solnevik.lilith.cons.bean.SplashAdBean;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.statistics.StatisticsAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
	/**
	 * Message code that closes the screen; the countdown also reaches it, because each tick posts
	 * a code one lower than its own.
	 */
	private static final int FINISH_WHAT = -1;
	@BindView(R.id.splash_activity_img)
	ImageView mSplashActivityImg;
	@BindView(R.id.splash_activity_time)
	TextView mSplashActivityTime;
	/**
	 * Start of the countdown; showAd replaces it with the ad's displaySecond, or with 3 when that
	 * is 0.
	 */
	private int countdownSeconds = 3;
	/**
	 * Takes one integer, the seconds left; onCreate replaces it with the localized string
	 * resource.
	 */
	public String skipTextFormat = "%ds跳过";
	private SplashAdBean.DataBean currentAd;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Runs before super.onCreate so the splash appears without an enter animation.
		overridePendingTransition(0, 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		ButterKnife.bind(this);
		// Fallback close after 2000 ms, cancelled in onResourceReady once an ad image is ready. It
		// is posted before the login check, so it also closes the splash for logged-in users.
		handler.sendEmptyMessageDelayed(FINISH_WHAT, 2000);
		skipTextFormat = getString(R.string.splash_activity_timer_text);
		if (UserManager.isLoggedIn()) {
			UserManager.goToMain();
			return;
		}
		setupSkipListeners();
		loadSplashAds();
	}

	private void setupSkipListeners() {
		// throttleFirst keeps only the first tap in each 800 ms window, so a double tap tracks and
		// finishes once; the event name follows the type of currentAd.
		RxView.clicks(mSplashActivityTime).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(@NonNull Object o) throws Exception {
				if (currentAd.types == SplashAdBean.TYPE_AD) {
					StatisticsAgent.track("skipadpage.C");
				} else if (currentAd.types == SplashAdBean.TYPE_BIRTHDAY) {
					StatisticsAgent.track("skipBirthdaypage.C");
				} else if (currentAd.types == SplashAdBean.TYPE_DAILY) {
					StatisticsAgent.track("skipdailypage.C");
				}
				finish();
			}
		});


		RxView.clicks(mSplashActivityImg).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
			@Override
			public void accept(@NonNull Object o) throws Exception {
				// The image acts only for an ad with a non-empty url: it opens the /ui/web route
				// with that url and closes the splash.
				if (currentAd != null && !TextUtils.isEmpty(currentAd.url)) {
					if (currentAd.types == SplashAdBean.TYPE_AD) {
						StatisticsAgent.track("Adpage.C");
					} else if (currentAd.types == SplashAdBean.TYPE_BIRTHDAY) {
						StatisticsAgent.track("Birthdaypage.C");
					} else if (currentAd.types == SplashAdBean.TYPE_DAILY) {
						StatisticsAgent.track("dailypage.C");
					}

					ARouter.getInstance().build("/ui/web")
						.withString("url", currentAd.url)
						.navigation();
					finish();
				}
			}
		});
	}


	Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Any other code is the seconds left: a start of 3 shows 3, 2, 1 and 0, one second
			// apart, and the next code, -1, equals FINISH_WHAT and closes the screen.
			if (msg.what == FINISH_WHAT) {
				finish();
			} else {
				mSplashActivityTime.setVisibility(View.VISIBLE);
				mSplashActivityImg.setVisibility(View.VISIBLE);
				mSplashActivityTime.setText(String.format(skipTextFormat,msg.what));
				handler.sendEmptyMessageDelayed(--msg.what, 1000);
			}
			return true;
		}
	});

	/**
	 * Subscribes on the IO scheduler and delivers on the main thread, with bindToLifecycle tying
	 * the subscription to the activity. Errors are ignored, so the two-second fallback closes the
	 * screen.
	 */
	public void loadSplashAds() {
		AdRepository.getSplashAds().compose(bindToLifecycle()).subscribeOn(Schedulers.io())
			.toObservable().observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<SplashAdBean>() {
				@Override
				public void onNext(@NonNull SplashAdBean splashAdBean) {
					onAdLoaded(splashAdBean);
				}

				@Override
				public void onSubscribe(@NonNull Disposable d) {

				}

				public void onAdLoaded(@NonNull SplashAdBean splashAdBean) {
					// An empty or missing ad list shows nothing and leaves the fallback close
					// pending.
					if (splashAdBean == null || splashAdBean.data == null || splashAdBean.data.isEmpty()) {
						return;
					}
					showAd(splashAdBean);
				}

				@Override
				public void onError(@NonNull Throwable e) {

				}

				@Override
				public void onComplete() {

				}
			});
	}

	private void showAd(SplashAdBean splashAdBean) {

		ArrayList<SplashAdBean.DataBean> ads = splashAdBean.data;
		// Sorts the list in place, highest types first, then shows the first ad that passes the
		// checks. A birthday ad needs a user whose createTime DateHelper reports as the same day
		// in the current year.
		Collections.sort(ads, adComparator);
		for (int i = 0; i < ads.size(); i++) {
			currentAd = ListUtils.get(ads, i);
			if (currentAd == null || currentAd.isShow || TextUtils.isEmpty(currentAd.images)) {
				continue;
			}
			if (currentAd.types == SplashAdBean.TYPE_BIRTHDAY) {
				UserBean user = UserManager.getUser();
				if (user == null) {
					continue;
				}
				Calendar calendar = DateHelper.parseToCalendar("yyyy-MM-dd HH:mm:ss",
					user.data.userInfo.createTime);
				if (calendar == null || !DateHelper.isSameDayInCurrentYear(calendar)) {
					continue;
				}
			}

			GlideUtil.with(SplashActivity.this)
				.load(currentAd.images)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// A failed image load closes the splash at once; returning false leaves
						// Glide's own failure handling in place.
						finish();
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						handler.removeMessages(FINISH_WHAT);
						if (currentAd.types == SplashAdBean.TYPE_AD) {
							StatisticsAgent.track("Adpage.IM");
						} else if (currentAd.types == SplashAdBean.TYPE_BIRTHDAY) {
							StatisticsAgent.track("Birthdaypage.IM");
						} else if (currentAd.types == SplashAdBean.TYPE_DAILY) {
							StatisticsAgent.track("dailypage.IM");
						}

						return false;
					}
				})
				.into(mSplashActivityImg);
			// For example, displaySecond 5 sends message 5 at once, which counts 5 down to 0
			// before the close message.
			countdownSeconds = (currentAd.displaySecond == 0) ? 3 : currentAd.displaySecond;
			handler.sendEmptyMessage(countdownSeconds);
			// Marks the chosen ad shown and passes the whole list, with that flag, to
			// AdRepository.cacheSplashAds; break limits each call to one ad.
			currentAd.isShow = true;
			AdRepository.cacheSplashAds(splashAdBean);
			break;
		}
	}

	/**
	 * Sorts by types, descending (o2 minus o1); a null on either side counts as equal.
	 */
	Comparator<SplashAdBean.DataBean> adComparator = new Comparator<SplashAdBean.DataBean>() {
		@Override
		public int compare(SplashAdBean.DataBean o1, SplashAdBean.DataBean o2) {
			if (o1 != null && o2 != null) {
				return o2.types - o1.types;
			}
			return 0;
		}
	};

	public static void start(Activity activity, Bundle savedInstanceState) {
		// A non-null saved state means the caller is being recreated, so the splash is not
		// launched again.
		if (savedInstanceState != null)
			return;
		activity.startActivity(new Intent(activity, SplashActivity.class));
	}

	@Override
	public void finish() {
		// Removes the fallback close and any pending countdown tick, so the handler does not touch
		// the views after finishing.
		handler.removeCallbacksAndMessages(null);
		super.finish();
		overridePendingTransition(0, R.anim.slide_out_alpha);
	}
}
