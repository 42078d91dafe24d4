/*
 * Builds a toolbar with four tab titles, a sliding cursor under them and a message icon with a
 * reply-count badge. Title clicks only report an index, 0 to 3, to tabListener. The host then
 * calls selectTab to recolor the titles and moveCursor to slide the cursor. The cursor geometry
 * (titleRootWidth, titleRootParams, cursorParams, cursorWidth) is measured once in a post() after
 * the first layout, and moveCursor reads those fields, so it posts its own work to run after that.
 */
package com.solnevik.lilith.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.cons.view.LogInOrCompleteDialog;

public class TopicToolBar extends ToolBarLayout implements View.OnClickListener {
    public TopicToolBar(@NonNull Context context) {
        this(context, null);
    }

    public TopicToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setBackgroundColor(Color.parseColor("#30284d"));
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children directly into the toolbar, so
        // the returned view is the toolbar itself.
        View view = LayoutInflater.from(context).inflate(R.layout.topic_bar_layout, this);
        messageIcon = view.findViewById(R.id.image_message);
        replyNumber = view.findViewById(R.id.reply_number);
        tabTitle1 = view.findViewById(R.id.title1);
        tabTitle2 = view.findViewById(R.id.title2);
        tabTitle3 = view.findViewById(R.id.title3);
        tabTitle4 = view.findViewById(R.id.title4);
        tabTitle1.setOnClickListener(this);
        tabTitle2.setOnClickListener(this);
        tabTitle3.setOnClickListener(this);
        tabTitle4.setOnClickListener(this);
        cursor = view.findViewById(R.id.cursor);
        titleRoot = view.findViewById(R.id.title_root);
        // Posted so that the width is read after layout. Before layout, getMeasuredWidth would
        // still be 0.
        titleRoot.post(new Runnable() {
            @Override
            public void run() {
                // Both casts assume that the parents of title_root and cursor in the layout are
                // RelativeLayouts. Any other parent would throw ClassCastException here.
                titleRootParams = (RelativeLayout.LayoutParams) titleRoot.getLayoutParams();
                cursorParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
                screenWidth = DisplayUtils.getScreenWidth(getContext());
                titleRootWidth = titleRoot.getMeasuredWidth();
                // Centers the cursor under the first of four equal slots: the slot center is a
                // quarter of the width halved, plus the row's left margin, minus half the cursor.
                // Example: width 400, margin 20, cursor 40 gives 50 + 20 - 20 = 30.
                cursorParams.leftMargin = ((titleRootWidth / 8) + titleRootParams.leftMargin) -
                        (cursorParams.width / 2);
                cursor.setLayoutParams(cursorParams);
                // Keeps the base width, because moveCursor later overwrites cursorParams.width and
                // needs the original to grow from.
                cursorWidth = cursor.getLayoutParams().width;
                cursor.setVisibility(VISIBLE);
            }
        });

        messageIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest gets the login dialog (type 4) and no navigation.
                if (UserManager.getUser() == null) {
                    new LogInOrCompleteDialog(context).setType(4).show();
                    return;
                }
                ARouter.getInstance()
                        .build("/test/TopicMessageActivity")
                        .navigation();
            }
        });
    }

    /**
     * A null listener is ignored and the previous one is kept. Because tabListener is public, it
     * can also be assigned directly.
     */
    public void setInterface(OnTabSelectedListener listener) {
        if (listener != null) {
            this.tabListener = listener;
        }
    }

    /**
     * 0 hides the badge, 1 to 99 are shown as is, and 100 or more show as 99+. Any other value,
     * such as a negative one, is shown as its plain number.
     */
    public void setNumber(int n) {
        if (n == 0) {
            replyNumber.setVisibility(GONE);
            return;
        } else
            replyNumber.setVisibility(VISIBLE);
        if (n >= 100) {
            replyNumber.setText("99+");
        } else {
            replyNumber.setText(String.valueOf(n));
        }
    }

    /**
     * position is the tab index and offset is the 0..1 fraction of the way to the next tab.
     * Example with width 400, margin 20, cursor 40, position 1, offset 0.5: 100 + 50 + 20 - 20 +
     * 50 = 200 for the left margin. The width is 40 + 40 * 0.5 = 60, the widest point, since the
     * stretch peaks at offset 0.5. The margin uses the base width, so the cursor grows to the
     * right.
     */
    public void moveCursor(final int position, final float offset) {
        cursor.post(new Runnable() {
            @Override
            public void run() {
                int cursorLeftMargin = (int) (titleRootWidth / 4 * position +
                        titleRootWidth / 8 + titleRootParams.leftMargin -  cursorWidth / 2 + titleRootWidth / 4 * offset);
                cursorParams.leftMargin = cursorLeftMargin;
                cursorParams.width = (int) (cursorWidth + cursorWidth * (offset > 0.5 ? 1 - offset : offset));
                Log.d("width",cursorWidth+":"+ cursorParams.width);
                cursor.setLayoutParams(cursorParams);
            }
        });
    }

    /**
     * The chosen title turns white and the other three turn white_50. Any n outside 0..3 leaves
     * all colors unchanged.
     */
    public void selectTab(int n) {
        switch (n) {
            case 0:
                tabTitle1.setTextColor(getResources().getColor(R.color.white));
                tabTitle2.setTextColor(getResources().getColor(R.color.white_50));
                tabTitle3.setTextColor(getResources().getColor(R.color.white_50));
                tabTitle4.setTextColor(getResources().getColor(R.color.white_50));
                break;
            case 1:
                tabTitle2.setTextColor(getResources().getColor(R.color.white));
                tabTitle1.setTextColor(getResources().getColor(R.color.white_50));
                tabTitle3.setTextColor(getResources().getColor(R.color.white_50));
                tabTitle4.setTextColor(getResources().getColor(R.color.white_50));
                break;
            case 2:
                tabTitle3.setTextColor(getResources().getColor(R.color.white));
                tabTitle1.setTextColor(getResources().getColor(R.color.white_50));
                tabTitle2.setTextColor(getResources().getColor(R.color.white_50));
                tabTitle4.setTextColor(getResources().getColor(R.color.white_50));
                break;
            case 3:
                tabTitle4.setTextColor(getResources().getColor(R.color.white));
                tabTitle1.setTextColor(getResources().getColor(R.color.white_50));
                tabTitle2.setTextColor(getResources().getColor(R.color.white_50));
                tabTitle3.setTextColor(getResources().getColor(R.color.white_50));
                break;
        }
    }

    private ImageView messageIcon;
    private TextView replyNumber;
    private TextView tabTitle1;
    private TextView tabTitle2;
    private TextView tabTitle3;
    private TextView tabTitle4;
    private View cursor;
    private LinearLayout titleRoot;
    public OnTabSelectedListener tabListener;

    /**
     * Maps the four title ids to the indexes 0..3. With no listener set, a click does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title1:
                if (tabListener != null) {
                    tabListener.onTabSelected(0);
                }
                break;
            case R.id.title2:
                if (tabListener != null)
                    tabListener.onTabSelected(1);
                break;
            case R.id.title3:
                if (tabListener != null)
                    tabListener.onTabSelected(2);
                break;
            case R.id.title4:
                if (tabListener != null)
                    tabListener.onTabSelected(3);
                break;
        }
    }

    public interface OnTabSelectedListener {
        public void onTabSelected(int position);
    }

    private int screenWidth;
    /**
     * These four fields are zero or null until the posted setup in initView has run. moveCursor
     * depends on them.
     */
    private int titleRootWidth;
    private RelativeLayout.LayoutParams titleRootParams;
    private RelativeLayout.LayoutParams cursorParams;
    private int cursorWidth;
}
