/*
 * Connects a SignsSelectDialog to its layout. Each annotated field is found by id under a source
 * view, cast to its declared type and stored on the dialog. The background image, the close icon
 * and the twelve items get click listeners that call close or select on the dialog. The
 * one-argument constructor uses the dialog window's decor view as the source, so the content view
 * must already be set. unbind nulls the dialog's fields, removes the listeners and drops the
 * dialog reference, and a second unbind throws.
 */
package com.solnevik.lilith.cons.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class SignsSelectDialog_ViewBinding implements Unbinder {
    /**
     * The bound dialog; null after unbind, which is how a repeated unbind is detected.
     */
    private SignsSelectDialog target;
    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View closeIconView;
    private View signsSelectBgView;
    private View signsItem1View;
    private View signsItem2View;
    private View signsItem3View;
    private View signsItem4View;
    private View signsItem5View;
    private View signsItem6View;
    private View signsItem7View;
    private View signsItem8View;
    private View signsItem9View;
    private View signsItem10View;
    private View signsItem11View;
    private View signsItem12View;

    @UiThread
    public SignsSelectDialog_ViewBinding(SignsSelectDialog target) {
        // The decor view holds the inflated content, so lookups under it find the layout's ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignsSelectDialog_ViewBinding(final SignsSelectDialog target, View source) {
        // Stored so unbind can clear this same dialog's fields.
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the quoted text names the field and method
        // for that error.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        // The background image is both a field and a close target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.signs_select_bg, "field 'signsSelectBg' and method 'close'");
        // castView checks that the found view is an ImageView before the assignment.
        target.signsSelectBg = Utils.castView(view, R.id.signs_select_bg, "field 'signsSelectBg'", ImageView.class);
        signsSelectBgView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
        // close or select twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The background and the close icon both route here, so tapping outside the items
                // dismisses.
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_icon, "field 'closeIcon' and method 'close'");
        target.closeIcon = Utils.castView(view, R.id.close_icon, "field 'closeIcon'", ImageView.class);
        closeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // Each of the twelve items follows the same pattern: found, cast to LinearLayout,
        // remembered for unbind and given a listener that calls select.
        view = Utils.findRequiredView(source, R.id.signs_item1, "field 'signsItem1' and method 'select'");
        target.signsItem1 = Utils.castView(view, R.id.signs_item1, "field 'signsItem1'", LinearLayout.class);
        signsItem1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked item itself, whose tag select parses as the chosen index.
                target.select(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signs_item2, "field 'signsItem2' and method 'select'");
        target.signsItem2 = Utils.castView(view, R.id.signs_item2, "field 'signsItem2'", LinearLayout.class);
        signsItem2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signs_item3, "field 'signsItem3' and method 'select'");
        target.signsItem3 = Utils.castView(view, R.id.signs_item3, "field 'signsItem3'", LinearLayout.class);
        signsItem3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signs_item4, "field 'signsItem4' and method 'select'");
        target.signsItem4 = Utils.castView(view, R.id.signs_item4, "field 'signsItem4'", LinearLayout.class);
        signsItem4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signs_item5, "field 'signsItem5' and method 'select'");
        target.signsItem5 = Utils.castView(view, R.id.signs_item5, "field 'signsItem5'", LinearLayout.class);
        signsItem5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        // Items are told apart only by their tags, not by which listener fires; every item calls
        // the same select.
        view = Utils.findRequiredView(source, R.id.signs_item6, "field 'signsItem6' and method 'select'");
        target.signsItem6 = Utils.castView(view, R.id.signs_item6, "field 'signsItem6'", LinearLayout.class);
        signsItem6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signs_item7, "field 'signsItem7' and method 'select'");
        target.signsItem7 = Utils.castView(view, R.id.signs_item7, "field 'signsItem7'", LinearLayout.class);
        signsItem7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signs_item8, "field 'signsItem8' and method 'select'");
        target.signsItem8 = Utils.castView(view, R.id.signs_item8, "field 'signsItem8'", LinearLayout.class);
        signsItem8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signs_item9, "field 'signsItem9' and method 'select'");
        target.signsItem9 = Utils.castView(view, R.id.signs_item9, "field 'signsItem9'", LinearLayout.class);
        signsItem9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signs_item10, "field 'signsItem10' and method 'select'");
        target.signsItem10 = Utils.castView(view, R.id.signs_item10, "field 'signsItem10'", LinearLayout.class);
        signsItem10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signs_item11, "field 'signsItem11' and method 'select'");
        target.signsItem11 = Utils.castView(view, R.id.signs_item11, "field 'signsItem11'", LinearLayout.class);
        signsItem11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        // The last item; after this all fourteen clickable views are bound.
        view = Utils.findRequiredView(source, R.id.signs_item12, "field 'signsItem12' and method 'select'");
        target.signsItem12 = Utils.castView(view, R.id.signs_item12, "field 'signsItem12'", LinearLayout.class);
        signsItem12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignsSelectDialog target = this.target;
        // Guards against a second unbind, which would otherwise hit the view fields already nulled
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above stops any later call.
        this.target = null;

        // Nulls the dialog's view references so it no longer holds the layout after unbind.
        target.root = null;
        target.signsSelectBg = null;
        target.closeIcon = null;
        target.signsItem1 = null;
        target.signsItem2 = null;
        target.signsItem3 = null;
        target.signsItem4 = null;
        target.signsItem5 = null;
        target.signsItem6 = null;
        target.signsItem7 = null;
        target.signsItem8 = null;
        target.signsItem9 = null;
        target.signsItem10 = null;
        target.signsItem11 = null;
        target.signsItem12 = null;

        // Removing each listener drops the anonymous class that holds the dialog as its target.
        signsSelectBgView.setOnClickListener(null);
        signsSelectBgView = null;
        closeIconView.setOnClickListener(null);
        closeIconView = null;
        signsItem1View.setOnClickListener(null);
        signsItem1View = null;
        signsItem2View.setOnClickListener(null);
        signsItem2View = null;
        signsItem3View.setOnClickListener(null);
        signsItem3View = null;
        signsItem4View.setOnClickListener(null);
        signsItem4View = null;
        signsItem5View.setOnClickListener(null);
        signsItem5View = null;
        signsItem6View.setOnClickListener(null);
        signsItem6View = null;
        signsItem7View.setOnClickListener(null);
        signsItem7View = null;
        signsItem8View.setOnClickListener(null);
        signsItem8View = null;
        signsItem9View.setOnClickListener(null);
        signsItem9View = null;
        signsItem10View.setOnClickListener(null);
        signsItem10View = null;
        signsItem11View.setOnClickListener(null);
        signsItem11View = null;
        // The final pair; after this the binding holds no views and no dialog.
        signsItem12View.setOnClickListener(null);
        signsItem12View = null;
    }
}
