/*
 * Binds EditInformationActivity's toolbar, header and background images, profile text views, tip
 * icons and scroll view to views under a given root. It also attaches debouncing click listeners
 * to ten views. The header, background, nickname field, delete icon and nickname row call
 * no-argument handlers. The five fl_ rows all call onViewClicked(View), which therefore has to
 * tell them apart by id. Each clickable view is kept in a field of this class so unbind can detach
 * its listener after nulling the activity's fields. A second unbind throws.
 */
package com.solnevik.lilith.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.view.MaskImageView;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class EditInformationActivity_ViewBinding implements Unbinder {
    private EditInformationActivity target;


    /**
     * These hold every clickable view for unbind. The five fl_ rows and ll_nick_name have no field
     * on the activity, so this class holds their only reference.
     */
    private View viewIvHeader;
    private View viewIvBlurBg;
    private View viewEtNickName;
    private View viewIvDeleteNickName;
    private View viewFlSex;
    private View viewFlDateBirth;
    private View viewFlTimeBirth;
    private View viewFlPlaceBirth;
    private View viewFlPlaceNow;
    private View viewLlNickName;

    @UiThread
    public EditInformationActivity_ViewBinding(EditInformationActivity target) {
        // Looks views up from the window's decor view, so the activity's content view must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInformationActivity_ViewBinding(final EditInformationActivity target, View source) {
        this.target = target;

        View view;
        target.btlEditInformation = Utils.findRequiredViewAsType(source, R.id.btl_edit_information, "field 'btlEditInformation'", BaseToolBar.class);
        // Clickable fields use findRequiredView and then castView, so one lookup fills both the
        // field and the listener; castView fails with the description text if the type is wrong.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onHeaderClicked'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        viewIvHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHeaderClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_blur_bg, "field 'ivBlurBg' and method 'onHeadBgClicked'");
        // The layout's iv_blur_bg must be a MaskImageView, not a plain ImageView, or castView
        // fails.
        target.ivBlurBg = Utils.castView(view, R.id.iv_blur_bg, "field 'ivBlurBg'", MaskImageView.class);
        viewIvBlurBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHeadBgClicked();
            }
        });
        // These views and the tip icons below are only assigned to fields and get no listener.
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvDateBirth = Utils.findRequiredViewAsType(source, R.id.tv_date_birth, "field 'tvDateBirth'", TextView.class);
        target.tvTimeBirth = Utils.findRequiredViewAsType(source, R.id.tv_time_birth, "field 'tvTimeBirth'", TextView.class);
        target.tvPlaceBirth = Utils.findRequiredViewAsType(source, R.id.tv_place_birth, "field 'tvPlaceBirth'", TextView.class);
        target.tvPlaceNow = Utils.findRequiredViewAsType(source, R.id.tv_place_now, "field 'tvPlaceNow'", TextView.class);
        // The nickname field's click calls the no-argument onViewClicked, a different overload
        // from the onViewClicked(View) used by the fl_ rows below.
        view = Utils.findRequiredView(source, R.id.et_nick_name, "field 'etNickName' and method 'onViewClicked'");
        target.etNickName = Utils.castView(view, R.id.et_nick_name, "field 'etNickName'", EditText.class);
        viewEtNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ivTipsSex = Utils.findRequiredViewAsType(source, R.id.iv_tips_sex, "field 'ivTipsSex'", ImageView.class);
        target.ivTipsDate = Utils.findRequiredViewAsType(source, R.id.iv_tips_date, "field 'ivTipsDate'", ImageView.class);
        target.ivTipsTime = Utils.findRequiredViewAsType(source, R.id.iv_tips_time, "field 'ivTipsTime'", ImageView.class);
        target.ivTipsBirthPlace = Utils.findRequiredViewAsType(source, R.id.iv_tips_birth_place, "field 'ivTipsBirthPlace'", ImageView.class);
        target.ivTipsNow = Utils.findRequiredViewAsType(source, R.id.iv_tips_now, "field 'ivTipsNow'", ImageView.class);
        // The delete icon calls onDeleteNickClicked with no argument, so that handler does not
        // receive the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_delete_nick_name, "field 'ivDeleteNickName' and method 'onDeleteNickClicked'");
        target.ivDeleteNickName = Utils.castView(view, R.id.iv_delete_nick_name, "field 'ivDeleteNickName'", ImageView.class);
        viewIvDeleteNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteNickClicked();
            }
        });
        target.svScroller = Utils.findRequiredViewAsType(source, R.id.sv_scroller, "field 'svScroller'", ScrollView.class);
        // The rows from here on are bound only for clicks, so the description names just the
        // method and nothing is stored on the activity.
        view = Utils.findRequiredView(source, R.id.fl_sex, "method 'onViewClicked'");
        viewFlSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_date_birth, "method 'onViewClicked'");
        viewFlDateBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_time_birth, "method 'onViewClicked'");
        viewFlTimeBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_place_birth, "method 'onViewClicked'");
        viewFlPlaceBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_place_now, "method 'onViewClicked'");
        viewFlPlaceNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The nickname row calls its own handler, onNickNameRowClicked, separate from the nickname
        // field's onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onNickNameRowClicked'");
        viewLlNickName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNickNameRowClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInformationActivity target = this.target;
        // A null target means the bindings were already cleared, and a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields lets the activity release the views; they cannot be used after
        // unbind.
        target.btlEditInformation = null;
        target.ivHeader = null;
        target.ivBlurBg = null;
        target.tvNickName = null;
        target.tvSex = null;
        target.tvDateBirth = null;
        target.tvTimeBirth = null;
        target.tvPlaceBirth = null;
        target.tvPlaceNow = null;
        target.etNickName = null;
        target.ivTipsSex = null;
        target.ivTipsDate = null;
        target.ivTipsTime = null;
        target.ivTipsBirthPlace = null;
        target.ivTipsNow = null;
        target.ivDeleteNickName = null;
        target.svScroller = null;

        // Each listener is removed before its field is cleared, because the field is the only
        // handle left for the rows the activity does not store.
        viewIvHeader.setOnClickListener(null);
        viewIvHeader = null;
        viewIvBlurBg.setOnClickListener(null);
        viewIvBlurBg = null;
        viewEtNickName.setOnClickListener(null);
        viewEtNickName = null;
        viewIvDeleteNickName.setOnClickListener(null);
        viewIvDeleteNickName = null;
        viewFlSex.setOnClickListener(null);
        viewFlSex = null;
        viewFlDateBirth.setOnClickListener(null);
        viewFlDateBirth = null;
        viewFlTimeBirth.setOnClickListener(null);
        viewFlTimeBirth = null;
        viewFlPlaceBirth.setOnClickListener(null);
        viewFlPlaceBirth = null;
        viewFlPlaceNow.setOnClickListener(null);
        viewFlPlaceNow = null;
        viewLlNickName.setOnClickListener(null);
        viewLlNickName = null;

    }
}
