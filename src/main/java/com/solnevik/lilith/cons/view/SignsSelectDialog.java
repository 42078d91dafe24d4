/*
 * Shows a modal picker of twelve tagged items over one of three backgrounds: a supplied bitmap, a
 * blurred capture of the host screen, or a dark color. Clicking an item reports the item's integer
 * tag to the listener unless it equals the selected index, and any click, on an item or to close,
 * dismisses the picker. A static flag lets only one picker be visible at a time: show sets it, and
 * it is cleared by dismissing the showing instance or by detaching from the window. The background
 * bitmap is static too and is recycled when the showing instance is dismissed. The setters return
 * this for chaining and take effect at show, where updateViews applies them.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.widgets.SingsLineView;
import com.solnevik.lilith.common.widgets.dialog.BaseDialog;

public class SignsSelectDialog extends BaseDialog {
    @BindView(R.id.signs_select_bg)
    ImageView signsSelectBg;
    @BindView(R.id.close_icon)
    ImageView closeIcon;
    @BindView(R.id.signs_item1)
    LinearLayout signsItem1;
    @BindView(R.id.signs_item2)
    LinearLayout signsItem2;
    @BindView(R.id.signs_item3)
    LinearLayout signsItem3;
    @BindView(R.id.signs_item4)
    LinearLayout signsItem4;
    @BindView(R.id.signs_item5)
    LinearLayout signsItem5;
    @BindView(R.id.signs_item6)
    LinearLayout signsItem6;
    @BindView(R.id.signs_item7)
    LinearLayout signsItem7;
    @BindView(R.id.signs_item8)
    LinearLayout signsItem8;
    @BindView(R.id.signs_item9)
    LinearLayout signsItem9;
    @BindView(R.id.signs_item10)
    LinearLayout signsItem10;
    @BindView(R.id.signs_item11)
    LinearLayout signsItem11;
    @BindView(R.id.signs_item12)
    LinearLayout signsItem12;
    @BindView(R.id.root)
    View root;
    private boolean hasBackground = false;
    /**
     * Tag of the item marked as current; choosing that item again closes without calling the
     * listener.
     */
    private int selectedIndex = 3;
    private SelectListener listener;
    /**
     * Static, so a bitmap set through one instance is seen by all and recycled by whichever
     * showing instance is dismissed.
     */
    private static Bitmap backgroundBitmap;
    // shared by all instances; set while a dialog is showing
    private static boolean showing;
    private Context context;

    public SignsSelectDialog(@NonNull Context context) {
        super(context);
        // Assigned before setContentView because the override below inflates with it.
        this.context = context;
        setContentView(R.layout.signs_select_dialog);
        // Binds after the layout is set so the annotated views exist.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflates with the stored context and no parent, so layout params on the layout's root
        // are not applied.
        super.setContentView(LayoutInflater.from(context).inflate(layoutResID, null));
    }

    public SignsSelectDialog setListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.signs_select_bg, R.id.close_icon})
    public void close() {
        dismiss();
    }

    @OnClick({R.id.signs_item1, R.id.signs_item2, R.id.signs_item3, R.id.signs_item4, R.id.signs_item5,
            R.id.signs_item6, R.id.signs_item7, R.id.signs_item8, R.id.signs_item9, R.id.signs_item10,
            R.id.signs_item11, R.id.signs_item12})
    public void select(View view) {
        // Each item's tag must be a String holding an integer, or the cast or parseInt throws.
        // With selectedIndex 3, tag "5" calls onSignSelected(5), while tag "3" only dismisses.
        String tag = (String) view.getTag();
        if (!tag.equals(String.valueOf(selectedIndex)) && listener != null) {
            listener.onSignSelected(Integer.parseInt(tag));
        }
        dismiss();
    }

    public SignsSelectDialog setBackground(Bitmap bitmap) {
        // Replaces the static bitmap for every instance, not just this one.
        backgroundBitmap = bitmap;
        hasBackground = true;
        return this;
    }

    public SignsSelectDialog clearBackground() {
        // Passing null still leaves hasBackground true, so updateViews captures and blurs the
        // screen when the context is a BaseActivity.
        return setBackground(null);
    }

    public interface SelectListener {
        void onSignSelected(int index);
    }

    public SignsSelectDialog setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    @Override
    public void show() {
        // While any instance is showing, a further show call dismisses this one instead, which
        // leaves the showing one's flag and bitmap alone.
        if (showing) {
            dismiss();
            return;
        }
        showing = true;
        // Views are refreshed on each show, so setters called before it take effect.
        updateViews();
        super.show();
    }

    @Override
    public void dismiss() {
        // Only the instance that is showing owns the shared flag and bitmap.
        if (isShowing()) {
            // The recycled bitmap stays in the static field, so the next updateViews sees it as
            // recycled and falls back to a fresh capture.
            if (backgroundBitmap != null) {
                backgroundBitmap.recycle();
            }
            showing = false;
        }
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A window closed with its screen, without dismiss, frees the flag for the next picker.
        showing = false;
    }

    private void updateViews() {
        if (hasBackground) {
            // Fallback order: a usable supplied bitmap, then a blurred capture of a BaseActivity's
            // screen, then the plain dark color.
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                signsSelectBg.setImageBitmap(backgroundBitmap);
            } else {
                if (context instanceof BaseActivity) {
                    Bitmap bitmap = ((BaseActivity) context).captureScreen(false, 0, context.getResources().getColor(R.color.black_30));
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The capture is blurred with sampling and radius both 10 before it is
                        // shown.
                        jp.wasabeef.blurry.internal.BlurFactor blurFactor = new jp.wasabeef.blurry.internal.BlurFactor();
                        blurFactor.width = bitmap.getWidth();
                        blurFactor.height = bitmap.getHeight();
                        blurFactor.sampling = 10;
                        blurFactor.radius = 10;
                        Bitmap result = jp.wasabeef.blurry.internal.Blur.of(context, bitmap, blurFactor);
                        signsSelectBg.setImageBitmap(result);
                    } else {
                        signsSelectBg.setBackgroundColor(context.getResources().getColor(R.color.black_70));
                    }
                } else {
                    signsSelectBg.setBackgroundColor(context.getResources().getColor(R.color.black_70));
                }
            }
        } else {
            signsSelectBg.setBackgroundColor(context.getResources().getColor(R.color.black_70));
        }
        // Shows the SingsLineView children of the item whose tag matches selectedIndex; its other
        // children and the other items are left as they are.
        ViewGroup selectedView = (ViewGroup) root.findViewWithTag(String.valueOf(selectedIndex));
        if (selectedView != null) {
            for (int i = 0; i < selectedView.getChildCount(); i++) {
                View v = selectedView.getChildAt(i);
                if (v instanceof SingsLineView) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
