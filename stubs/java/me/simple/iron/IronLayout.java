/*
 * Small working replacement for the status layout library me.simple.iron (not served): a frame
 * around the content that shows either the content (showContent) or one status line in its place:
 * empty (showEmpty), error (showError) or loading (showLoading).
 */
package me.simple.iron;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IronLayout extends FrameLayout {

    private final TextView status;

    public IronLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        status.setVisibility(GONE);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showEmpty() {
        show("暂无消息");
    }

    public void showContent() {
        show(null);
    }

    public void showError() {
        show("加载失败");
    }

    public void showLoading() {
        show("加载中…");
    }

    private void show(CharSequence text) {
        status.setText(text);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == status) == (text != null) ? VISIBLE : GONE);
        }
    }
}
