/*
 * Lets the logged-in user edit their profile, with two separate save paths. The avatar goes from
 * PickPictureAction to CropActivity and, through onActivityResult, to an immediate upload that
 * updates the stored user. Every other field only records its new value in the changes map under
 * the server's key name. onBackPressed, also reached from the toolbar's back, sends that map in
 * one request, then fetches the user's info again and stores it. Both paths post InfoChangedEvent
 * so other screens can refresh.
 */
package com.solnevik.lilith.info.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.common.widgets.picker.DatePickerDialog;
import com.solnevik.lilith.common.widgets.picker.GenderPickerDialog;
import com.solnevik.lilith.common.widgets.picker.PickCallback;
import com.solnevik.lilith.common.widgets.view.MaskImageView;
import com.solnevik.lilith.common.widgets.webkit.bridge.PickPictureAction;
import com.solnevik.lilith.info.api.UserInfoApi;
import com.solnevik.lilith.info.bean.UpLoadHeaderBean;
import com.solnevik.lilith.info.bean.UpdateUserInfoBean;
import com.solnevik.lilith.info.model.InfoChangedEvent;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBasicInfoBean;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The signed-in user's profile. The avatar is picked, cropped in CropActivity and uploaded at
 * once; the nickname is edited in place, sex, birth date and time in the pickers, the places in a
 * one-line entry. Leaving sends the changes (/ChangeUserInfo) and keeps the user as the server
 * then holds it (signs included).
 */
@Route(path = "/test/EditInformationActivity")
public class EditInformationActivity extends BaseActivity {

    @BindView(R.id.btl_edit_information)
    BaseToolBar btlEditInformation;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_blur_bg)
    MaskImageView ivBlurBg;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_date_birth)
    TextView tvDateBirth;
    @BindView(R.id.tv_time_birth)
    TextView tvTimeBirth;
    @BindView(R.id.tv_place_birth)
    TextView tvPlaceBirth;
    @BindView(R.id.tv_place_now)
    TextView tvPlaceNow;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_tips_sex)
    ImageView ivTipsSex;
    @BindView(R.id.iv_tips_date)
    ImageView ivTipsDate;
    @BindView(R.id.iv_tips_time)
    ImageView ivTipsTime;
    @BindView(R.id.iv_tips_birth_place)
    ImageView ivTipsBirthPlace;
    @BindView(R.id.iv_tips_now)
    ImageView ivTipsNow;
    @BindView(R.id.iv_delete_nick_name)
    ImageView ivDeleteNickName;
    @BindView(R.id.sv_scroller)
    ScrollView svScroller;

    /**
     * The stored user's info as read in onCreate; it supplies the starting values and the nickname
     * that onBackPressed compares against.
     */
    private UserBean.UserData.UserInfo info;
    /**
     * Date part of the birthday as yyyy-MM-dd, or null when unknown.
     */
    private String birthDate;
    /**
     * Time part as HH:mm, or null. It is kept apart from birthDate so either picker can rebuild
     * the full BirthDay value.
     */
    private String birthTime;
    /**
     * Maps each field name to its new value, all sent as one request on leaving. Keys used here
     * are Sex, BirthDay, BirthPlace, LivePlace and NickName; a later pick of the same field
     * overwrites the earlier one.
     */
    private final Map<String, String> changes = new HashMap<>();

    /**
     * Overrides startCrop so the picked path goes to CropActivity, using RESULT_CROPPED (20) as
     * request code. onActivityResult tells the crop apart by its result code of the same value.
     */
    private final PickPictureAction headPicker = new PickPictureAction() {
        @Override
        protected void startCrop(String picturePath) {
            Intent intent = new Intent(EditInformationActivity.this, CropActivity.class);
            startActivityForResult(intent.putExtra("picturePath", picturePath), CropActivity.RESULT_CROPPED);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_information);
        ButterKnife.bind(this);
        btlEditInformation.setTitle("编辑资料");
        btlEditInformation.setShowShareBtn(false);
        btlEditInformation.setOnToolBarItemClickListener(new BaseToolBar.ToolBarItemClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // Needs a stored user, since getUser().data is dereferenced directly;
        // LogInOrCompleteDialog only routes here when one exists.
        info = UserManager.getUser().data.userInfo;
        AvatarLoader.loadAvatar(this, info.headImg, ivHeader);
        AvatarLoader.loadImage(this, info.bgImages, ivBlurBg);
        tvNickName.setText(info.nickName);
        etNickName.setText(info.nickName);
        // Sex 1 shows 女, any other value 男; the sex picker writes back the same mapping.
        tvSex.setText(info.sex == 1 ? "女" : "男");
        // Splits birthDay by position. "1990-05-12 08:30" gives date "1990-05-12" and time
        // "08:30", since substring(11) skips the separator at index 10. Exactly ten characters
        // gives a date with no time, and anything shorter leaves both null, so the rows stay
        // empty.
        if (info.birthDay != null && info.birthDay.length() >= 10) {
            birthDate = info.birthDay.substring(0, 10);
            birthTime = info.birthDay.length() > 10 ? info.birthDay.substring(11) : null;
        }
        tvDateBirth.setText(birthDate);
        tvTimeBirth.setText(birthTime);
        tvPlaceBirth.setText(info.birthPlace);
        tvPlaceNow.setText(info.livePlace);
    }

    @OnClick(R.id.iv_header)
    public void onHeaderClicked() {
        headPicker.handle(this, null, null, null, null);
    }

    @OnClick(R.id.iv_blur_bg)
    public void onHeadBgClicked() {
    }

    /**
     * Tapping the field itself behaves like tapping its row.
     */
    @OnClick(R.id.et_nick_name)
    public void onViewClicked() {
        onNickNameRowClicked();
    }

    @OnClick(R.id.ll_nick_name)
    public void onNickNameRowClicked() {
        // Focus, cursor at the end, the delete icon and the soft keyboard together start nickname
        // editing. The text is only compared and queued in onBackPressed.
        etNickName.requestFocus();
        etNickName.setSelection(etNickName.length());
        ivDeleteNickName.setVisibility(View.VISIBLE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etNickName, 0);
    }

    @OnClick(R.id.iv_delete_nick_name)
    public void onDeleteNickClicked() {
        // Clears the field only; the empty nickname is then queued on leaving like any other
        // change.
        etNickName.setText("");
    }

    @OnClick({R.id.fl_sex, R.id.fl_date_birth, R.id.fl_time_birth, R.id.fl_place_birth, R.id.fl_place_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_sex:
                GenderPickerDialog.create(this).setGender(tvSex.getText().toString()).setCallback(new PickCallback<String>() {
                    @Override
                    public void onPicked(String sex) {
                        tvSex.setText(sex);
                        // Stored as the server's code: 女 becomes 1, anything else 0, matching the
                        // display rule in onCreate.
                        changes.put("Sex", "女".equals(sex) ? "1" : "0");
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
                break;
            case R.id.fl_time_birth:
                // The picker opens at the stored time, or at 12:00 when none is known, in 24-hour
                // mode.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        // Locale.US keeps ASCII digits, and zero padding gives fixed positions:
                        // hour 8, minute 5 becomes "08:05". The substring(0, 2) and substring(3,
                        // 5) reads that preset the picker rely on this.
                        birthTime = String.format(Locale.US, "%02d:%02d", hour, minute);
                        tvTimeBirth.setText(birthTime);
                        // A time alone is not queued, since BirthDay needs a date; if a date is
                        // picked later, its callback adds the stored time.
                        if (birthDate != null) {
                            changes.put("BirthDay", birthDate + " " + birthTime);
                        }
                    }
                }, birthTime == null ? 12 : Integer.parseInt(birthTime.substring(0, 2)),
                        birthTime == null ? 0 : Integer.parseInt(birthTime.substring(3, 5)), true).show();
                break;
            case R.id.fl_place_birth:
                editPlace("出生地点", tvPlaceBirth, "BirthPlace");
                break;
            case R.id.fl_place_now:
                editPlace("现居地", tvPlaceNow, "LivePlace");
                break;
            case R.id.fl_date_birth:
                // The picker is preset from birthDate when one is known; otherwise it starts at
                // DatePickerDialog's own default.
                DatePickerDialog dialog = DatePickerDialog.create(this);
                if (birthDate != null) {
                    GregorianCalendar date = new GregorianCalendar();
                    date.setTime(DateHelper.parseDate(birthDate, "yyyy-MM-dd"));
                    dialog.setDate(date);
                }
                dialog.setCallback(new PickCallback<GregorianCalendar>() {
                    @Override
                    public void onPicked(GregorianCalendar date) {
                        birthDate = DateHelper.formatDate(date.getTime(), "yyyy-MM-dd");
                        tvDateBirth.setText(birthDate);
                        // Example: picking 1990-05-12 with a stored time 08:30 queues "1990-05-12
                        // 08:30", the same shape onCreate splits; with no time only the date is
                        // sent.
                        changes.put("BirthDay", birthTime == null ? birthDate : birthDate + " " + birthTime);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
                break;
        }
    }

    /**
     * A one-line entry for a place; the text goes to the row and, on leaving, to the server under key.
     */
    private void editPlace(String title, final TextView row, final String key) {
        final EditText input = new EditText(this);
        input.setSingleLine();
        input.setText(row.getText());
        new AlertDialog.Builder(this).setTitle(title).setView(input).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed text is written even if unchanged, so confirming always
                        // queues the key; 取消 leaves both row and map untouched.
                        String place = input.getText().toString().trim();
                        row.setText(place);
                        changes.put(key, place);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop is recognised by its result code alone. Every other result, including a canceled
        // crop and the picker's own requests, goes to headPicker.
        if (resultCode == CropActivity.RESULT_CROPPED && data != null) {
            uploadHead(data.getByteArrayExtra("picBytes"));
        } else {
            headPicker.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void uploadHead(byte[] jpeg) {
        // Always the same cache file, overwritten by each upload; a write failure ends here,
        // before the loading dialog is shown.
        File file = new File(getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            ToastUtil.show("头像上传失败");
            return;
        }
        showLoadingDialog();
        // The upload runs on an io thread and the callbacks on the main thread, where the views
        // are touched.
        UserInfoApi.uploadHead(String.valueOf(info.id), file)
                .compose(this.<UpLoadHeaderBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UpLoadHeaderBean>() {
                    @Override
                    public void onResult(UpLoadHeaderBean bean) {
                        hideLoadingDialog();
                        // A missing body counts as failure. The loading dialog is hidden first on
                        // both the result and the failure path.
                        if (bean == null || bean.data == null) {
                            ToastUtil.show("头像上传失败");
                            return;
                        }
                        UserBean user = UserManager.getUser();
                        // bean.data is the new head image value. It goes straight into the stored
                        // user, independent of the changes map sent on leaving.
                        user.data.userInfo.headImg = bean.data;
                        UserManager.saveUser(user);
                        AvatarLoader.loadAvatar(EditInformationActivity.this, bean.data, ivHeader);
                        EventBus.getDefault().post(new InfoChangedEvent());
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        hideLoadingDialog();
                        ToastUtil.show("头像上传失败");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The trimmed nickname is compared with the value read in onCreate, so adding only spaces
        // does not count as a change.
        String nickName = etNickName.getText().toString().trim();
        if (!nickName.equals(info.nickName)) {
            changes.put("NickName", nickName);
        }
        // With nothing to send, the screen closes at once without a request.
        if (changes.isEmpty()) {
            finish();
            return;
        }
        showLoadingDialog();
        final String userId = String.valueOf(info.id);
        UserInfoApi.changeUserInfo(userId, changes)
                .flatMap(new Function<UpdateUserInfoBean, Publisher<UserBasicInfoBean>>() {
                    @Override
                    public Publisher<UserBasicInfoBean> apply(UpdateUserInfoBean bean) {
                        // A missing or nonzero result becomes an error carrying the server's msg.
                        // That skips the info fetch and lands in logFailure.
                        if (bean.data == null || bean.data.result != 0) {
                            return Flowable.error(new IOException(bean.msg));
                        }
                        // After a successful change the user's info is fetched again, so the
                        // stored copy takes whatever the server now holds, such as the signs.
                        return UserApi.getUserBasicInfo(userId);
                    }
                })
                .compose(this.<UserBasicInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UserBasicInfoBean>() {
                    @Override
                    public void onResult(UserBasicInfoBean bean) {
                        hideLoadingDialog();
                        if (bean == null || bean.data == null) {
                            ToastUtil.show("保存失败");
                            return;
                        }
                        UserBean user = UserManager.getUser();
                        // The fetched info replaces the stored one wholesale, so phone and
                        // accessToken are first copied over from the stored user to keep their
                        // local values.
                        bean.data.phone = user.data.userInfo.phone;
                        bean.data.accessToken = user.data.userInfo.accessToken;
                        user.data.userInfo = bean.data;
                        UserManager.saveUser(user);
                        EventBus.getDefault().post(new InfoChangedEvent());
                        ToastUtil.show("保存成功");
                        finish();
                    }

                    // On failure the screen stays open and changes keeps its entries, so pressing
                    // back again resends the same request.
                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        hideLoadingDialog();
                        ToastUtil.show("保存失败");
                    }
                });
    }
}
