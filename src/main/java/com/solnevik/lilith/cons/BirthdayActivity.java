/*
 * Shows a birthday card where the user types a short wish over an image and can share the card as
 * a picture. onCreate binds the views, wires the toolbar and listeners, then requests the card
 * image in the background. The editing flag is the shared state. While it is true, the box takes
 * up to 30 characters and shows its frame, counter and confirm button. confirmEdit switches to
 * display mode by prefixing the wish with "愿: ", and a click on the box reverses this. Sharing
 * confirms any open edit, hides the controls for two screen captures, then restores them.
 */
package com.solnevik.lilith.cons;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.cons.bean.SplashAdBean;
import com.solnevik.lilith.share.ShareBuilder;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.statistics.StatisticsAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Registered under this ARouter path so other screens can open it by route; it receives the
 * toolbar's back and share clicks through the listener interface.
 */
@Route(path = "/cons/BirthdayActivity")
public class BirthdayActivity extends BaseActivity implements BaseToolBar.ToolBarItemClickListener {

    private static final String TAG = "BirthdayActivity";

    /**
     * 图片显示
     */
    @BindView(R.id.birthday_activity_img)
    ImageView mBirthdayActivityImg;

    /**
     * 标题栏
     */
    @BindView(R.id.birthday_activity_toolbar)
    BaseToolBar mBirthdayActivityToolbar;

    /**
     * 祝福文字编辑框
     */
    @BindView(R.id.birthday_activity_edit)
    EditText mBirthdayActivityEdit;
    /**
     * 输入字数
     */
    @BindView(R.id.birthday_activity_word_number)
    TextView mBirthdayActivityWordNumber;

    /**
     * Frame around the editor; its background draws the outline while editing and is cleared once
     * a wish is confirmed or during capture.
     */
    @BindView(R.id.birthday_activity_edit_group)
    FrameLayout mBirthdayActivityEditGroup;

    /**
     * Its background is highlighted while the box holds text, and it is hidden after a wish is
     * confirmed.
     */
    @BindView(R.id.birthday_activity_confirm)
    TextView mBirthdayActivityConfirm;

    @BindView(R.id.birthday_activity_share_word)
    TextView mBirthdayActivityShareWord;

    /**
     * Shown only around the second capture in shareCard, so the shared image includes it and the
     * thumbnail does not.
     */
    @BindView(R.id.share_code_img)
    ImageView mShareCodeImg;

    /**
     * True while the box is open for typing; it starts true so the screen opens in editing mode.
     */
    private boolean editing = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_detail_activity);
        // Zero animation resources turn off the enter transition; finish does the same for the
        // exit.
        overridePendingTransition(0, 0);
        // Must follow setContentView so the bound views exist before listeners are attached to
        // them.
        ButterKnife.bind(this);
        mBirthdayActivityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "onFocusChange() called with: v = [" + v + "], hasFocus = [" + hasFocus + "]");

            }
        });
        mBirthdayActivityToolbar.setOnToolBarItemClickListener(this);
        setupListeners();
        loadBirthdayImage();
    }

    /**
     * 请求图片
     */
    private void loadBirthdayImage() {
        // Loading runs on the IO scheduler and results arrive on the main thread where the
        // ImageView is updated. An emitted item loads its images URL with the bundled birthday
        // drawable as placeholder, and an error loads the bundled drawable alone.
        AdRepository.loadBirthdayAd().subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SplashAdBean.DataBean>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(@NonNull SplashAdBean.DataBean dataBean) {
                showBirthdayImage(dataBean);
            }

            public void showBirthdayImage(@NonNull SplashAdBean.DataBean dataBean) {
                if (dataBean != null) {
                    GlideUtil.with(BirthdayActivity.this).load(dataBean.images).placeholder(R.drawable.birthday)
                            .into(mBirthdayActivityImg);
                } else {
                    GlideUtil.with(BirthdayActivity.this).load(R.drawable.birthday)
                            .into(mBirthdayActivityImg);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                GlideUtil.with(BirthdayActivity.this).load(R.drawable.birthday).into(mBirthdayActivityImg);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
        });
    }


    private void setupListeners() {
        // 监听编辑框
        mBirthdayActivityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is plain string length, so each Chinese character counts as one. The
                // watcher also fires when confirmEdit or the edit click sets text, so the counter
                // and button background follow those changes too.
                String content = s.toString();
                int number = content.length();
                if (number > 0) {
                    mBirthdayActivityConfirm.setBackgroundResource(R.drawable.birthday_confirm_btn_hight_light);
                } else {
                    mBirthdayActivityConfirm.setBackgroundResource(R.drawable.birthday_confirm_btn);
                }
                mBirthdayActivityWordNumber.setText(number + "/30");
            }
        });
        // throttleFirst passes only the first click in each 800 ms window, so a quick double tap
        // confirms once; clicks outside editing mode are dropped.
        RxView.clicks(mBirthdayActivityConfirm).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                if (!editing) return;
                confirmEdit();
            }
        });
        // A click on a displayed wish reopens it for editing; clicks while already editing do
        // nothing here.
        RxView.clicks(mBirthdayActivityEdit).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // 点击
                if (!editing) {
                    StatisticsAgent.onEvent("blessingwords.C");
                    editing = true;
                    mBirthdayActivityEditGroup.setBackgroundResource(R.drawable.line_frame_birthday);
                    mBirthdayActivityWordNumber.setVisibility(View.VISIBLE);
                    mBirthdayActivityConfirm.setVisibility(View.VISIBLE);
                    mBirthdayActivityEdit.requestFocus();
                    mBirthdayActivityEdit.setCursorVisible(true);
                    // The limit returns to 30 before setText, so the stripped wish, at most 30
                    // characters once the prefix is gone, is not cut.
                    mBirthdayActivityEdit.setFilters(new InputFilter[]
                            {new InputFilter.LengthFilter(30)});
                    // Strips the three-character "愿: " prefix that confirmEdit added, so "愿: 快乐"
                    // becomes "快乐"; text of three characters or fewer is kept unchanged.
                    String content = mBirthdayActivityEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(content) && content.length() > 3) {
                        content = content.substring(3, content.length());
                    }
                    mBirthdayActivityEdit.setText(content);
                    mBirthdayActivityEdit.setSelection(content.length());
                }
            }
        });

    }

    /**
     * 确认编辑
     */
    private void confirmEdit() {
        editing = false;
        mBirthdayActivityEdit.setCursorVisible(false);
        //表示该输入框最大可以输入的字符数,中文也算一个字符
        mBirthdayActivityEdit.setFilters(new InputFilter[]
                {new InputFilter.LengthFilter(33)});
        // The 33 limit must be in place before setText, because TextView filters also apply to
        // setText: a full 30-character wish plus the 3-character prefix makes 33 and is kept
        // whole.
        String content = mBirthdayActivityEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            mBirthdayActivityEdit.setText("愿: " + content);
            // The counter keeps its space (INVISIBLE) while the confirm button leaves the layout
            // (GONE).
            mBirthdayActivityWordNumber.setVisibility(View.INVISIBLE);
            mBirthdayActivityConfirm.setVisibility(View.GONE);
            mBirthdayActivityEditGroup.setBackground(null);
        } else {
            // Whitespace-only input counts as empty after trim and is cleared.
            mBirthdayActivityEdit.setText("");
            ToastUtil.show("可以编辑愿望内容");
            // Nothing to confirm: the box stays in editing, with its cursor and the 30 limit.
            editing = true;
            mBirthdayActivityEdit.setCursorVisible(true);
            mBirthdayActivityEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
    }

    private void shareCard() {
        // Confirming first means the capture shows the prefixed wish, or an empty box if nothing
        // was typed.
        if (editing) {
            confirmEdit();
        }
        mBirthdayActivityToolbar.setVisibility(View.INVISIBLE);
        mBirthdayActivityShareWord.setVisibility(View.INVISIBLE);
        mBirthdayActivityConfirm.setVisibility(View.INVISIBLE);
        mBirthdayActivityWordNumber.setVisibility(View.INVISIBLE);
        mBirthdayActivityEditGroup.setBackground(null);
        // Records that the empty box was hidden, so its frame and controls can be put back after
        // capture.
        boolean noWish = false;
        String content = mBirthdayActivityEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            noWish = true;
            mBirthdayActivityEdit.setVisibility(View.INVISIBLE);
        }
        // The first capture, taken before the share code image appears, becomes the thumbnail. The
        // second capture, with that image visible, is what gets shared.
        Bitmap thumbnail = captureScreen(true, 0);
        mShareCodeImg.setVisibility(View.VISIBLE);
        Bitmap captureBitmap = captureScreen(true, 0);
        // With no wish, the box is still in editing mode after confirmEdit, so its frame and
        // controls return; with a wish they stay hidden as confirmEdit left them.
        if (noWish) {
            mBirthdayActivityEditGroup.setBackgroundResource(R.drawable.line_frame_birthday);
            mBirthdayActivityConfirm.setVisibility(View.VISIBLE);
            mBirthdayActivityWordNumber.setVisibility(View.VISIBLE);
        }
        mShareCodeImg.setVisibility(View.INVISIBLE);
        mBirthdayActivityEdit.setVisibility(View.VISIBLE);
        mBirthdayActivityToolbar.setVisibility(View.VISIBLE);
        mBirthdayActivityShareWord.setVisibility(View.VISIBLE);
        // The share sheet opens only if the second capture gave a usable bitmap.
        if (captureBitmap != null && !captureBitmap.isRecycled()) {
            ShareBuilder shareBuilder = new ShareBuilder(this);
            shareBuilder.setImage(captureBitmap).setThumbnail(thumbnail).setShowSaveButton(true).open();
        }
    }

    @Override
    public void onNavigateBack() {
        finish();
    }

    @Override
    public void onShareClick() {
        shareCard();
        StatisticsAgent.onEvent("blessingshare.C");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a touch outside the focused EditText hides the keyboard
        // once per gesture. The event is always passed on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds. The bounds are strict: with left 100 and width 200, x 100 or x 300 counts as
     * outside. A null or non-EditText focus gives false.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Required by the listener interface; these clicks have no action here.
     */
    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }
}
