/*
 * Inflates the bar's layout into itself, finds the back, title and share views, and sends each tap
 * to the one listener set through setOnToolBarItemClickListener. The listener is read when a tap
 * happens, so it can be set or swapped after construction, and taps made while it is null are
 * dropped. The setters change the visibility, text and icons of those views directly, and
 * applyStyle moves the content down by the status bar height.
 */
package com.solnevik.lilith.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DisplayUtils;

/**
 * Title bar of the app's screens: a back button on the left, the title in the middle and a share
 * button on the right, reported to a ToolBarItemClickListener. Screens may also set their own
 * click listeners on backButton (also named backBtn) and shareButton.
 */
public class BaseToolBar extends ToolBarLayout {

    public ImageView backButton;
    /**
     * The same view object as backButton, so a listener or visibility set through either name
     * applies to both.
     */
    public ImageView backBtn;
    public ImageView shareButton;
    private TextView titleView;
    private ToolBarItemClickListener listener;

    public BaseToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root adds the layout's views as children here, which is why
        // the findViewById calls below find them; it must run before those lookups.
        LayoutInflater.from(context).inflate(R.layout.base_tool_bar, this);
        backButton = findViewById(R.id.base_tool_bar_back);
        backBtn = backButton;
        titleView = findViewById(R.id.base_tool_bar_title);
        shareButton = findViewById(R.id.base_tool_bar_share);
        // A screen that calls setOnClickListener on backButton, backBtn or shareButton replaces
        // this handler, and the bar's listener then no longer hears that tap.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                    // One tap fires both callbacks, onBackClick first, so a listener that
                    // implements both acts twice.
                    listener.onNavigateBack();
                }
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClick();
                }
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick();
                }
            }
        });
    }

    public void setOnToolBarItemClickListener(ToolBarItemClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setShowTitleBtn(boolean show) {
        // GONE, unlike INVISIBLE, also frees the space the title took in the layout.
        titleView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowBackBtn(boolean show) {
        backButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void showBackBtn() {
        setShowBackBtn(true);
    }

    public void setShowShareBtn(boolean show) {
        shareButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBackBtnImage(int resId) {
        backButton.setImageResource(resId);
    }

    public void setShareImage(int resId) {
        shareButton.setImageResource(resId);
    }

    /**
     * For a bar drawn under a transparent status bar: moves the contents below the status bar.
     */
    public void applyStyle() {
        // Sets the top padding rather than adding to it, so calling this again leaves the same
        // padding; left, right and bottom padding are kept.
        setPadding(getPaddingLeft(), DisplayUtils.getStatusBarHeight(), getPaddingRight(), getPaddingBottom());
    }

    /**
     * Screens implement the taps they handle; the rest stay no-ops. The bar reports its back
     * button as onBackClick and also as onNavigateBack, the name BirthdayActivity uses
     * for it; the other names are kept for the screens that implement them.
     */
    public interface ToolBarItemClickListener {
        default void onBackClick() {
        }

        default void onNavigateBack() {
        }

        default void onTitleClick() {
        }

        default void onShareClick() {
        }

        default void onMenuClick() {
        }

        default void onRightClick() {
        }

        default void onCloseClick() {
        }

        default void onLeftClick() {
        }

        default void onRightClickFirst() {
        }

        default void onRightClickSecond() {
        }

        default void onRightClickThird() {
        }
    }
}
