/*
 * Scrolls a tagged header out of view as the user drags, up to maxScrollY, and hands the drag to
 * the current page's list when that list should take it. dispatchTouchEvent feeds every event to a
 * GestureDetector, and its onScroll moves the layout unless the list can still scroll up on a
 * downward drag. When the finger lifts after a layout drag, a 500 ms animator snaps the header
 * fully open or fully collapsed. Both the drag and the snap report progress through
 * LayoutScrollListener: 0 through the first half of maxScrollY, then rising to 1. The touch
 * dispatch, the gesture listener and the animator share scrollLocked, canScroll and the pager's
 * enabled state.
 */
package com.solnevik.lilith.login;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.login.adapter.ZanViewPagerAdapter;

import java.util.List;

public class MyZanLayout extends FrameLayout {
    /**
     * Measured in onLayout and used to place the pager. The header must come before the pager in
     * child order, or the first layout places the pager at 0.
     */
    private int headerHeight;
    private LayoutScrollListener listener;
    private int scrollState = 0;
    /**
     * Equals 270dp minus the status bar minus 44dp. For example, at density 3 with a 72px status
     * bar this is 810 - 72 - 132 = 606px, so the half-way point is 303.
     */
    private int maxScrollY;
    private View pagerView = null;
    private GestureDetector gestureDetector;
    private RecyclerView currentRecycler = null;
    /**
     * Set to false when the list takes a drag, so ACTION_UP does not snap. Set to true when the
     * layout itself moves.
     */
    private boolean canScroll = true;
    private int screenHeight;
    /**
     * The direction of the last real drag. A positive value means the finger moved up, which
     * collapses the header.
     */
    private float lastDistanceY = 0.0F;
    private int downX;
    private int downY;
    private ValueAnimator scrollAnimator;
    /**
     * True while the snap runs, and while a drag is mid-range. MOVE events are then refused before
     * any child sees them.
     */
    private boolean scrollLocked = false;

    public MyZanLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenHeight = DisplayUtils.getScreenHeight(context);
        maxScrollY = (int) (DisplayUtils.dpToPx(270.0F) - DisplayUtils.getStatusBarHeight() - DisplayUtils.dpToPx(44.0F));
        gestureDetector = new GestureDetector(context, gestureListener);
        scrollAnimator = new ValueAnimator();
        scrollAnimator.setDuration(500);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int scrollY = (int) animation.getAnimatedValue();
                scrollTo(0, scrollY);
                // Progress stays 0 until half of maxScrollY and then rises linearly. With
                // maxScrollY 606, a scrollY of 454 gives (454 - 303) / 303 ≈ 0.5, and 606 gives 1.
                if (scrollY > maxScrollY / 2) {
                    if (listener != null) {
                        listener.onProgress((float) (scrollY - maxScrollY / 2) / (maxScrollY / 2));
                    }
                } else {
                    if (listener != null) {
                        listener.onProgress(0F);
                    }
                }
            }
        });
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Locking for the whole animation keeps drags from fighting the snap. Both the end
                // and the cancel paths unlock.
                scrollLocked = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scrollLocked = false;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                scrollLocked = false;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * A null listener is ignored, and the previous listener stays.
     */
    public void setListener(LayoutScrollListener listener) {
        if (null != listener) {
            this.listener = listener;

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, even MOVE events that are then refused below.
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollLocked) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d("GestureDemoView", "up() ");
                // The snap depends on the last drag direction. After an upward drag past a quarter
                // of maxScrollY the header collapses, otherwise it reopens. With 606, a quarter is
                // 151: a scrollY of 200 animates to 606, and 100 animates to 0. A last drag
                // downward always reopens.
                if (canScroll) {
                    // snap the header fully open or fully closed
                    if (lastDistanceY > 0.0f) {
                        if (getScrollY() > maxScrollY / 4) {
                            scrollAnimator.setIntValues(getScrollY(), maxScrollY);
                        } else {
                            scrollAnimator.setIntValues(getScrollY(), 0);
                        }
                    } else {
                        scrollAnimator.setIntValues(getScrollY(), 0);
                    }
                    scrollAnimator.start();
                }
                // The pager is re-enabled on every lift. This relies on onLayout having found a
                // "pager" child.
                pagerView.setEnabled(true);
                scrollLocked = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            Log.d("GestureDemoView", "onLongPress() ");
            super.onLongPress(e);
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.d("GestureDemoView1", "onScroll() distanceY = " + distanceY);
            // Once a direction is known, moves of 5px or less are ignored, so a small jitter at
            // lift does not flip the snap.
            if (lastDistanceY == 0.0f) {
                lastDistanceY = distanceY;
            } else if (Math.abs(distanceY) > 5.0f) {
                lastDistanceY = distanceY;
            }
            // Finds the RecyclerView of the visible page. Each fragment in the adapter's list is
            // cast to ZanFragment, and an empty list means no list can take the drag.
            if (pagerView instanceof ViewPager) {
                if (((ViewPager) pagerView).getAdapter() instanceof ZanViewPagerAdapter) {
                    List<Fragment> fragmentList = ((ZanViewPagerAdapter) ((ViewPager) pagerView).getAdapter()).fragments;
                    if (fragmentList.size() == 0) {
                        currentRecycler = null;
                    } else {
                        currentRecycler = ((ZanFragment) fragmentList.get(((ViewPager) pagerView).getCurrentItem())).fragmentRecycleView;
                    }
                }
            }
            // The new offset is clamped to 0..maxScrollY. distanceY is the previous position minus
            // the current one.
            int scrollY = (int) (getScrollY() + distanceY);
            if (scrollY < 0) {
                scrollY = 0;
            } else if (scrollY > maxScrollY) {
                scrollY = maxScrollY;
            }
            // while the current list can still scroll up, let it take the gesture
            if (currentRecycler != null && currentRecycler.canScrollVertically(-1) && !(distanceY > 0)) {
                // Only reached on a downward or still drag while the list is not at its top. The
                // layout stays put, and the lift does not snap.
                canScroll = false;
                pagerView.setEnabled(true);
                scrollLocked = false;
            } else {
                scrollTo(0, scrollY);
                if (scrollY - maxScrollY / 2 > 0) {
                    if (listener != null) {
                        listener.onProgress((float) (scrollY - maxScrollY / 2) / (maxScrollY / 2));
                    }
                } else {
                    if (listener != null) {
                        listener.onProgress(0F);
                    }
                }
                canScroll = true;
            }

            // The band between 10px and maxScrollY - 10 disables paging and locks moves. A fully
            // collapsed header unlocks them again, so the list receives the following moves.
            if (getScrollY() > 10 && getScrollY() < maxScrollY - 10) {
                pagerView.setEnabled(false);
                scrollLocked = true;
            }
            if (getScrollY() == maxScrollY) {
                scrollLocked = false;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d("GestureDemoView", "onFling() velocityX = " + velocityX);
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d("GestureDemoView", "onDown() ");
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d("GestureDemoView", "onSingleTapUp() ");
            return super.onSingleTapUp(e);
        }
    };

    /**
     * Children are placed by their tag. "back" goes at the top left at its own size, "header" goes
     * full width at the top, and "pager" goes directly below the header. The loop stops at the
     * first child with no tag, so that child and every later child are not laid out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int mWidth = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView.getTag() == null) {
                return;
            }

            if ("back".equals(childView.getTag())) {
                childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            } else if (childView.getTag().equals("header")) {
                headerHeight = childView.getMeasuredHeight();
                childView.layout(0, 0, mWidth, childView.getMeasuredHeight());
            } else if (childView.getTag().equals("pager")) {
                // The first "pager" child is kept for the touch code and is never replaced.
                if (pagerView == null) {
                    pagerView = childView;
                }
                childView.layout(0, headerHeight, mWidth, headerHeight + childView.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Receives the collapse progress from 0 to 1 on both the drag and the snap paths.
     */
    public interface LayoutScrollListener {
        void onProgress(float percent);
    }

}
