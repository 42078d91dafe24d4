/*
 * Fills the header from the logged-in user whenever the tab becomes visible, by resume or by being
 * unhidden. It keeps that user's info for the click handlers that open editors with current
 * values. The new-message dot comes from two preference flags and is refreshed with the header and
 * on HasNewMsgEvent. Rows start their screens directly or through ARouter paths.
 */
package com.solnevik.lilith.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.base.BaseFragment;
import com.solnevik.lilith.common.event.HasNewMsgEvent;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.util.NickNameFormatter;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.common.widgets.BounceableLinearLayout;
import com.solnevik.lilith.common.widgets.view.MaskImageView;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.info.activity.EditInformationActivity;
import com.solnevik.lilith.info.activity.SettingActivity;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.message.MessageActivity;
import com.solnevik.lilith.topic.MyTopic2Activity;
import com.solnevik.lilith.user.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The mine tab: the signed-in user's header (avatar, name, signs, signature) over the rows that
 * open the user's topics, messages, likes, personal data and settings.
 */
public class MEFragment extends BaseFragment {
    @BindView(R.id.iv_constellation)
    ImageView ivConstellation;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_rise)
    ImageView ivRise;
    @BindView(R.id.iv_sun)
    CircleImageView ivSun;
    @BindView(R.id.iv_moon)
    CircleImageView ivMoon;
    @BindView(R.id.iv_blur_bg)
    MaskImageView ivBlurBg;
    @BindView(R.id.fl_item_container)
    BounceableLinearLayout itemContainer;
    @BindView(R.id.ll_rise)
    LinearLayout llRise;
    @BindView(R.id.ll_sun)
    LinearLayout llSun;
    @BindView(R.id.ll_moon)
    LinearLayout llMoon;
    @BindView(R.id.fl_header_root)
    View flHeaderRoot;
    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.sig_hint)
    TextView sigHint;
    @BindView(R.id.sig_root)
    View sigRoot;
    @BindView(R.id.sig_hit_root)
    View sigHitRoot;
    @BindView(R.id.iv_hasNewMsg)
    ImageView iv_hasNewMsg;

    /**
     * The last user info shown. It stays null until showUser finds a logged-in user, so the click
     * handlers fall back to empty text and zero likes.
     */
    private UserBean.UserData.UserInfo userInfo;

    public MEFragment() {
        super(R.layout.fragment_me);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registered for the view's lifetime and paired with onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume covers the return from the editors opened here, so edits show once the user comes
        // back.
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab fragment that is hidden and shown again does not resume, so the header is
        // refreshed here as well.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        UserBean user = UserManager.getUser();
        // When logged out nothing is cleared, and the views keep what they last showed.
        if (user == null) {
            return;
        }
        userInfo = user.data.userInfo;
        AvatarLoader.loadAvatar(getActivity(), userInfo.headImg, ivHeader);
        tvNickName.setText(NickNameFormatter.format(userInfo.nickName));
        // The background and its mask are set only for a non-empty image address; with none, the
        // view keeps any earlier image.
        if (!TextUtils.isEmpty(userInfo.bgImages)) {
            GlideUtil.with(getActivity()).asBitmap().dontAnimate().load(userInfo.bgImages).into(ivBlurBg);
            ivBlurBg.setMaskColor(getResources().getColor(R.color.black_50));
        }
        // A sex value of 1 picks a separate icon set for the sign; every other value uses the
        // default set.
        ivConstellation.setImageResource(userInfo.sex == 1
                ? ConstellationUtil.getSignIconForSexOne(userInfo.signs) : ConstellationUtil.getSignIcon(userInfo.signs));
        ivRise.setImageResource(ConstellationUtil.getRiseIcon(userInfo.asceSigns));
        ivSun.setImageResource(ConstellationUtil.getSunIcon(userInfo.sunSigns));
        ivMoon.setImageResource(ConstellationUtil.getMoonIcon(userInfo.moonSigns));
        boolean hasSignature = !TextUtils.isEmpty(userInfo.signature);
        signature.setText(userInfo.signature);
        // The signature block and the hint block never show together: an empty or null signature
        // shows the hint instead.
        sigRoot.setVisibility(hasSignature ? View.VISIBLE : View.GONE);
        sigHitRoot.setVisibility(hasSignature ? View.GONE : View.VISIBLE);
        showNewMessageDot();
    }

    private void showNewMessageDot() {
        SharedPreferences prefs = PrefsManager.getInstance().getPrefs();
        // The dot shows if either the interaction flag or the comment flag is set; both count as
        // false when absent.
        boolean hasNew = prefs.getBoolean(PrefsManager.KEY_HAS_NEW_MESSAGE_INTERACT, false)
                || prefs.getBoolean(PrefsManager.KEY_HAS_NEW_MESSAGE_COMMENT, false);
        iv_hasNewMsg.setVisibility(hasNew ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(HasNewMsgEvent event) {
        // Only the dot is updated; the rest of the header is not reloaded.
        showNewMessageDot();
    }

    @OnClick(R.id.iv_header)
    void onHeaderClicked() {
        // The avatar and the personal data row open the same editor.
        startActivity(new Intent(getActivity(), EditInformationActivity.class));
    }

    /**
     * The signature, its hint and their edit marks open the signature editor with the current
     * text.
     */
    @OnClick({R.id.signature, R.id.sig_hint, R.id.edit_signature, R.id.edit_signature_hint})
    void onClick(View view) {
        ARouter.getInstance().build("/test/EditSignatureActivity")
                .withString("currentText", userInfo == null ? "" : userInfo.signature).navigation();
    }

    /**
     * The likes row.
     */
    @OnClick(R.id.rl_like)
    void onClick() {
        ARouter.getInstance().build("/test/MyZanActivity")
                .withInt("zanCount", userInfo == null ? 0 : userInfo.zan).navigation();
    }

    @OnClick({R.id.rl_topic, R.id.rl_personal_data, R.id.rl_setting})
    void clickMyItem(View view) {
        // Each bound id maps to exactly one destination.
        switch (view.getId()) {
            case R.id.rl_topic:
                MyTopic2Activity.start(getActivity());
                break;
            case R.id.rl_personal_data:
                startActivity(new Intent(getActivity(), EditInformationActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @OnClick(R.id.rl_msg)
    void itemMsgOnClick(View view) {
        MessageActivity.start(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Unregistering mirrors the registration in onViewCreated, so a recreated view can
        // register again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
