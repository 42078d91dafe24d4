/*
 * Attaches a ConsMyInfoHolder to its card layout. The constructor finds each required view by id,
 * casts it to the type of the matching holder field, and stores it there. Five of these views also
 * get debounced click listeners that call back into the holder, and they are kept in this object's
 * own fields for later. unbind runs once after the constructor: it nulls every holder field it
 * set, then removes the five listeners so neither side still points at the other.
 */
package com.solnevik.lilith.cons.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.cons.view.ConsIndexSeekBar;

/**
 * Holds the bound holder plus one reference per clickable view; the target field also serves as
 * the bound/unbound flag checked in unbind.
 */
public class ConsMyInfoHolder_ViewBinding implements Unbinder {
    private ConsMyInfoHolder target;
    private View rootView;
    private View xzView;
    private View shareIcon;
    private View shareIcon1;
    private View birthdayHintView;

    /**
     * Runs on the UI thread with source as the holder's inflated root. Every lookup is required,
     * so a layout missing any of these ids makes construction throw. Fields assigned before the
     * failing lookup stay set on the holder.
     */
    @UiThread
    public ConsMyInfoHolder_ViewBinding(final ConsMyInfoHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType both checks that the view exists and casts it to the given class.
        // A view of another class at this id makes the lookup fail rather than return null.
        target.mConsMyInfoBg =                                          Utils.findRequiredViewAsType(source,
                R.id.cons_my_info_bg                                    , "field 'mConsMyInfoBg'", ImageView.class);
        // Clickable views are fetched first as plain View so the same reference can be kept for
        // unbind, then cast to the field's declared type. The description names both the field and
        // the method, so a failure shows which binding needed the id.
        View rootClickView =                                            Utils.findRequiredView(source,
                R.id.cons_my_info_root                                  , "field 'mRoot' and method 'checkLogStatus'");
        target.mRoot =                                                  Utils.castView(rootClickView,
                R.id.cons_my_info_root                                  , "field 'mRoot'", FrameLayout.class);
        // Stored so unbind can remove the listener from this exact view.
        rootView = rootClickView;
        // A tap on the root calls checkLogStatus; the ButterKnife debouncing listener drops rapid
        // repeat taps, so a double tap does not run it twice.
        rootClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View dev0) {
                target.checkLogStatus();
            }
        });
        target.mConsMyInfoDate =                                        Utils.findRequiredViewAsType(source,
                R.id.cons_my_info_date                                  , "field 'mConsMyInfoDate'", TextView.class);
        target.mConsMyInfoWeek =                                        Utils.findRequiredViewAsType(source,
                R.id.cons_my_info_week                                  , "field 'mConsMyInfoWeek'", TextView.class);
        // Same lookup-then-cast pattern as the root: the view is held as a TextView field, and its
        // clicks call changeSign.
        View xzClickView =                                              Utils.findRequiredView(source,
                R.id.cons_my_info_xz                                    , "field 'mConsMyInfoXz' and method 'changeSign'");
        target.mConsMyInfoXz =                                          Utils.castView(xzClickView,
                R.id.cons_my_info_xz                                    , "field 'mConsMyInfoXz'", TextView.class);
        xzView = xzClickView;
        xzClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View dev0) {
                target.changeSign();
            }
        });
        target.mConsMyInfoDateRange =                                   Utils.findRequiredViewAsType(source,
                R.id.cons_my_info_date_range                            , "field 'mConsMyInfoDateRange'", TextView.class);
        target.mConsMyInfoCnWord =                                      Utils.findRequiredViewAsType(source,
                R.id.cons_my_info_cn_word                               , "field 'mConsMyInfoCnWord'", TextView.class);
        target.mConsMyInfoContentRoot =                                 Utils.findRequiredViewAsType(source,
                R.id.cons_my_info_content_root                          , "field 'mConsMyInfoContentRoot'", LinearLayout.class);
        // Bound as an ImageView, so the layout must declare an ImageView-compatible class at this
        // id or the typed lookup throws.
        target.mConsBlurEnWord =                                        Utils.findRequiredViewAsType(source,
                R.id.cons_my_info_en_blur_word                          , "field 'mConsBlurEnWord'", ImageView.class);
        // There are two separate share icons and both call share, so tapping either one triggers
        // the same action. Each still needs its own listener and its own stored reference for
        // unbind.
        View shareIconClickView =                                       Utils.findRequiredView(source,
                R.id.cons_my_info_share_icon                            , "field 'mConsMyInfoShareIcon' and method 'share'");
        target.mConsMyInfoShareIcon =                                   Utils.castView(shareIconClickView,
                R.id.cons_my_info_share_icon                            , "field 'mConsMyInfoShareIcon'", ImageView.class);
        shareIcon = shareIconClickView;
        shareIconClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View dev0) {
                target.share();
            }
        });
        // Second share icon; its description also names share, matching the listener below.
        View shareIcon1ClickView =                                      Utils.findRequiredView(source,
                R.id.cons_my_info_share_icon1                           , "field 'mConsMyInfoShareIcon1' and method 'share'");
        target.mConsMyInfoShareIcon1 =                                  Utils.castView(shareIcon1ClickView,
                R.id.cons_my_info_share_icon1                           , "field 'mConsMyInfoShareIcon1'", ImageView.class);
        shareIcon1 = shareIcon1ClickView;
        // A separate listener object from the first icon's, so each icon is debounced and detached
        // on its own.
        shareIcon1ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View dev0) {
                target.share();
            }
        });
        target.mConsTitleText1 =                                        Utils.findRequiredViewAsType(source,
                R.id.cons_title_text1                                   , "field 'mConsTitleText1'", TextView.class);
        // This field is bound to the nickname id, not to an id that follows the field's name; keep
        // this pairing in mind when renaming either side.
        target.mConsTitleText =                                         Utils.findRequiredViewAsType(source,
                R.id.cons_title_text_nickname                           , "field 'mConsTitleText'", TextView.class);
        target.mConsTitleText2 =                                        Utils.findRequiredViewAsType(source,
                R.id.cons_title_text2                                   , "field 'mConsTitleText2'", TextView.class);
        // The three ratings use the app's ConsIndexSeekBar type, so the layout must declare that
        // class, or a subclass, at these ids.
        target.mConsRatingLove =                                        Utils.findRequiredViewAsType(source,
                R.id.cons_rating_love                                   , "field 'mConsRatingLove'", ConsIndexSeekBar.class);
        target.mConsRatingMoney =                                       Utils.findRequiredViewAsType(source,
                R.id.cons_rating_money                                  , "field 'mConsRatingMoney'", ConsIndexSeekBar.class);
        target.mConsRatingWork =                                        Utils.findRequiredViewAsType(source,
                R.id.cons_rating_work                                   , "field 'mConsRatingWork'", ConsIndexSeekBar.class);
        target.mConsMyInfoBirthday =                                    Utils.findRequiredViewAsType(source,
                R.id.cons_my_info_birthday                              , "field 'mConsMyInfoBirthday'", TextView.class);
        // The birthday hint is a FrameLayout that is itself clickable and calls birthday; it
        // follows the same lookup-then-cast pattern.
        View birthdayHintClickView =                                    Utils.findRequiredView(source,
                R.id.cons_my_info_birthday_hint                         , "field 'mConsMyInfoBirthdayHint' and method 'birthday'");
        target.mConsMyInfoBirthdayHint =                                Utils.castView(birthdayHintClickView,
                R.id.cons_my_info_birthday_hint                         , "field 'mConsMyInfoBirthdayHint'", FrameLayout.class);
        birthdayHintView = birthdayHintClickView;
        birthdayHintClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View dev0) {
                target.birthday();
            }
        });
        // The suit and attention groups each bind love, money and work texts plus an ImageView for
        // their no-data state. All eight must exist in the layout for binding to succeed.
        target.mSuitLove =                                              Utils.findRequiredViewAsType(source,
                R.id.suit_love                                          , "field 'mSuitLove'", TextView.class);
        target.mSuitMoney =                                             Utils.findRequiredViewAsType(source,
                R.id.suit_money                                         , "field 'mSuitMoney'", TextView.class);
        target.mSuitWork =                                              Utils.findRequiredViewAsType(source,
                R.id.suit_work                                          , "field 'mSuitWork'", TextView.class);
        target.mSuitNoData =                                            Utils.findRequiredViewAsType(source,
                R.id.suit_no_data                                       , "field 'mSuitNoData'", ImageView.class);
        target.mAttentionLove =                                         Utils.findRequiredViewAsType(source,
                R.id.attention_love                                     , "field 'mAttentionLove'", TextView.class);
        target.mAttentionMoney =                                        Utils.findRequiredViewAsType(source,
                R.id.attention_money                                    , "field 'mAttentionMoney'", TextView.class);
        target.mAttentionWork =                                         Utils.findRequiredViewAsType(source,
                R.id.attention_work                                     , "field 'mAttentionWork'", TextView.class);
        target.mAttentionNoData =                                       Utils.findRequiredViewAsType(source,
                R.id.attention_no_data                                  , "field 'mAttentionNoData'", ImageView.class);
        // The rating group container is bound last. Lookup order matters only for which fields are
        // already set if a later lookup throws.
        target.mConsRatingGroup =                                       Utils.findRequiredViewAsType(source,
                R.id.cons_rating_group                                  , "field 'mConsRatingGroup'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConsMyInfoHolder target = this.target;
        // A second unbind throws here, before reaching the view references below that were already
        // nulled.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step threw, a repeat call would still
        // be rejected.
        this.target = null;

        // Every field set in the constructor is nulled here. A new binding added above needs a
        // matching line in this block, or the holder keeps pointing at the old view.
        target.mConsMyInfoBg =                                          null;
        target.mRoot =                                                  null;
        target.mConsMyInfoDate =                                        null;
        target.mConsMyInfoWeek =                                        null;
        target.mConsMyInfoXz =                                          null;
        target.mConsMyInfoDateRange =                                   null;
        target.mConsMyInfoCnWord =                                      null;
        target.mConsMyInfoContentRoot =                                 null;
        target.mConsBlurEnWord =                                        null;
        target.mConsMyInfoShareIcon =                                   null;
        target.mConsMyInfoShareIcon1 =                                  null;
        target.mConsTitleText1 =                                        null;
        target.mConsTitleText =                                         null;
        target.mConsTitleText2 =                                        null;
        target.mConsRatingLove =                                        null;
        target.mConsRatingMoney =                                       null;
        target.mConsRatingWork =                                        null;
        target.mConsMyInfoBirthday =                                    null;
        target.mConsMyInfoBirthdayHint =                                null;
        target.mSuitLove =                                              null;
        target.mSuitMoney =                                             null;
        target.mSuitWork =                                              null;
        target.mSuitNoData =                                            null;
        target.mAttentionLove =                                         null;
        target.mAttentionMoney =                                        null;
        target.mAttentionWork =                                         null;
        target.mAttentionNoData =                                       null;
        target.mConsRatingGroup =                                       null;

        // Removing each listener breaks the path from the view back to the holder through the
        // anonymous class; the stored view reference is then dropped.
        rootView.setOnClickListener(null);
        this.rootView = null;
        xzView.setOnClickListener(null);
        this.xzView = null;
        shareIcon.setOnClickListener(null);
        this.shareIcon = null;
        // The two share icons are detached separately because each was given its own listener.
        shareIcon1.setOnClickListener(null);
        this.shareIcon1 = null;
        birthdayHintView.setOnClickListener(null);
        this.birthdayHintView = null;
    }
}
