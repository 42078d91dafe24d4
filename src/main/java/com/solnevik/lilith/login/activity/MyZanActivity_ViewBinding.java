/*
 * Binds the like activity's views from a root view and clears those bindings again on unbind. The
 * constructor looks up each view by id, checks its type and stores it in the activity's field.
 * Four of those views also get click listeners that forward to the activity's onClick, and they
 * are kept here so unbind can detach the listeners. unbind nulls every bound field, so it may be
 * called once only.
 */
package com.solnevik.lilith.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.view.ZanAnimatorVeiw;
import com.solnevik.lilith.login.MyZanLayout;
import com.solnevik.lilith.ui.view.ToolBarLayout;

public class MyZanActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; a null value means unbind has already run.
     */
    private MyZanActivity target;

    /**
     * Kept only so unbind can remove the click listener that was set on this view.
     */
    private View zanRankView;
    private View backView;
    private View whoZanView;
    private View zanWhoView;

    @UiThread
    public MyZanActivity_ViewBinding(MyZanActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyZanActivity_ViewBinding(final MyZanActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the id is missing from the layout or the
        // view has another type.
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.shadowImg = Utils.findRequiredViewAsType(source, R.id.shadow_img, "field 'shadowImg'", ImageView.class);
        target.totalZanCount = Utils.findRequiredViewAsType(source, R.id.total_zan_count, "field 'totalZanCount'", TextView.class);
        target.totalZanText = Utils.findRequiredViewAsType(source, R.id.total_zan_text, "field 'totalZanText'", TextView.class);
        target.totalZanRoot = Utils.findRequiredViewAsType(source, R.id.total_zan_root, "field 'totalZanRoot'", LinearLayout.class);
        target.todayZanCount = Utils.findRequiredViewAsType(source, R.id.today_zan_count, "field 'todayZanCount'", TextView.class);
        target.todayZanText = Utils.findRequiredViewAsType(source, R.id.today_zan_text, "field 'todayZanText'", TextView.class);
        target.todayZanRoot = Utils.findRequiredViewAsType(source, R.id.today_zan_root, "field 'todayZanRoot'", LinearLayout.class);
        target.todayRankCount = Utils.findRequiredViewAsType(source, R.id.today_rank_count, "field 'todayRankCount'", TextView.class);
        target.todayRankText = Utils.findRequiredViewAsType(source, R.id.today_rank_text, "field 'todayRankText'", TextView.class);
        target.todayRankRoot = Utils.findRequiredViewAsType(source, R.id.today_rank_root, "field 'todayRankRoot'", LinearLayout.class);
        // Clickable views are looked up untyped first, so the same view object can both be cast
        // into the field and receive a listener.
        view = Utils.findRequiredView(source, R.id.zan_rank, "field 'zanRank' and method 'onClick'");
        target.zanRank = Utils.castView(view, R.id.zan_rank, "field 'zanRank'", TextView.class);
        zanRankView = view;
        // Repeated clicks in quick succession are filtered out before reaching onClick, which
        // picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.whoZan, "field 'whoZan' and method 'onClick'");
        target.whoZan = Utils.castView(view, R.id.whoZan, "field 'whoZan'", TextView.class);
        whoZanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zanWho, "field 'zanWho' and method 'onClick'");
        target.zanWho = Utils.castView(view, R.id.zanWho, "field 'zanWho'", TextView.class);
        zanWhoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
        // These fields are typed as plain View, so no cast or type check is needed.
        target.cursorView = Utils.findRequiredView(source, R.id.cursor_view, "field 'cursorView'");
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'scrollRoot'", LinearLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", MyZanLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBarLayout.class);
        target.zanView = Utils.findRequiredViewAsType(source, R.id.zan_view, "field 'zanView'", ZanAnimatorVeiw.class);
        target.back1 = Utils.findRequiredViewAsType(source, R.id.back1, "field 'back1'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyZanActivity target = this.target;
        // A second unbind throws rather than silently doing nothing; clearing target first makes
        // that check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the view hierarchy.
        target.backImg = null;
        target.shadowImg = null;
        target.totalZanCount = null;
        target.totalZanText = null;
        target.totalZanRoot = null;
        target.todayZanCount = null;
        target.todayZanText = null;
        target.todayZanRoot = null;
        target.todayRankCount = null;
        target.todayRankText = null;
        target.todayRankRoot = null;
        target.zanRank = null;
        target.back = null;
        target.whoZan = null;
        target.zanWho = null;
        target.titleRoot = null;
        target.cursorView = null;
        target.dividerLine = null;
        target.viewPager = null;
        target.scrollRoot = null;
        target.root = null;
        target.toolBar = null;
        target.zanView = null;
        target.back1 = null;

        // Detaching the listeners drops their reference to the activity, which each anonymous
        // listener holds through target.
        zanRankView.setOnClickListener(null);
        zanRankView = null;
        backView.setOnClickListener(null);
        backView = null;
        whoZanView.setOnClickListener(null);
        whoZanView = null;
        zanWhoView.setOnClickListener(null);
        zanWhoView = null;
    }
}
