/*
 * RecyclerView that, while needScrollDown is on, lets a downward drag at the top of its list move
 * its parent view down. On release it either animates the parent back to topOffset or slides it
 * away by the list's height. handleTouch is shared by onInterceptTouchEvent and onTouchEvent. It
 * tracks the finger in raw screen coordinates, keeps the parent's target y in currentY, and
 * reports moves, restores and hides through ScrollListener. atTop, set during drags by comparing
 * currentY with pullThreshold, decides which outcome a release takes.
 */
package com.solnevik.lilith.topic.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.solnevik.lilith.common.util.DisplayUtils;

public class ScrollFrameLayout extends RecyclerView {

    /**
     * Limit in pixels on currentY: a release at or below it restores, and one beyond it hides. It
     * is static, so every instance shares one value.
     */
    protected static float pullThreshold = 300;
    protected boolean atTop = true;
    protected boolean needScrollDown = true; //是否在触摸事件中处理上滑/下滑的操作
    protected boolean scrollEnabled = true;

    protected float currentY;
    /**
     * The parent's resting y, which is the status bar height.
     */
    protected float topOffset;
    private AccelerateInterpolator interpolator = new AccelerateInterpolator(0.15f);

    // 记录全动时两个点位的偏移量
    private float lastRawY;
    private float downRawY;
    private boolean pointerDown = false;
    private boolean dragging = false;
    private float touchSlop;
    private ScrollListener scrollListener;

    public ScrollFrameLayout(Context context) {
        this(context, null);
    }

    public ScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        setClickable(true);
        // Movement of more than 7dp from the down point counts as a drag; smaller moves are left
        // to the list.
        touchSlop = DisplayUtils.dpToPx(7.0f);
        topOffset = DisplayUtils.getStatusBarHeight();
        currentY = topOffset;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (needScrollDown && handleTouch(e)) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (needScrollDown) {
            // The gesture is taken from child views only when handleTouch returns true, which
            // happens in the dragging branches of ACTION_MOVE.
            return handleTouch(e);
        }
        return super.onInterceptTouchEvent(e);
    }


    public void setNeedScrollDown(boolean needScrollDown) {
        this.needScrollDown = needScrollDown;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }


    /**
     * Moves the parent, not this list. When animate is true the y argument is ignored and the
     * parent animates to currentY over 200ms; otherwise it jumps to y through a zero-length
     * animation.
     */
    public void moveTo(float y, boolean animate) {
        View p = (View) getParent();
        if (p == null) {
            return;
        }
        if (animate) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(p, "y", currentY);
            objectAnimator.setInterpolator(interpolator);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(p, "y", y);
            objectAnimator.setDuration(0);
            objectAnimator.start();
        }
    }

    private boolean handleTouch(MotionEvent e) {
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastRawY = e.getRawY();
            downRawY = e.getRawY();
            // Down is never consumed, so the list keeps receiving the gesture.
            return false;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            // animate anyway
            if (atTop){
                currentY = topOffset;
                if (scrollListener != null) {
                    scrollListener.onRestored();
                }
            }

            else{
                // Hiding uses the list's own height as the parent's target y. onHidden fires after
                // 200ms, matching the animation, and only when that height exceeds 10px.
                currentY = getHeight(); //move it out of screen - 直接执行移除操作
                if (currentY > 10) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollListener != null) {
                                scrollListener.onHidden();
                            }
                        }
                    }, 200);
                }
            }
            moveTo(currentY, true);
            return false;
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_POINTER_DOWN:
            pointerDown = true;
            // Pointer changes go to RecyclerView's own handling. The flag makes the next drag move
            // rebase lastRawY so that switching fingers does not make the parent jump.
            return super.onTouchEvent(e);
        case MotionEvent.ACTION_MOVE: {
            // Until the finger leaves the slop around downRawY, moves are left to the list.
            if (!dragging && Math.abs(e.getRawY() - downRawY) <= touchSlop) {
                return false;
            }
            dragging = true;
            if (pointerDown) {
                pointerDown = false;
                lastRawY = e.getRawY();
            }

            // diff is the step since the previous move event, positive when the finger moves down.
            float diff = e.getRawY() - lastRawY;
            lastRawY = e.getRawY();
            if (Math.abs(diff) <= 0) {
                return false; // not moved
            }
            // A pull-down starts only while the list has no rows or the first child's top is 0,
            // and the finger moves downward.
            if (currentY <= getTop() && (getChildCount() == 0 || getChildAt(0).getTop() == 0) && diff > 0) {
                currentY += diff;
                moveTo(currentY, false);
                if (scrollListener != null) {
                    scrollListener.onPositionChanged(currentY);
                }
                return true;
            }
            // Once the parent sits below topOffset, any move, up or down, drags it, and currentY
            // is clamped so it never goes above topOffset. With topOffset 60 and currentY 70, a
            // diff of -25 gives 45, which is clamped to 60.
            if (currentY > topOffset) {
                currentY += diff;
                if (currentY < topOffset) {
                    currentY = topOffset;
                }

                // With pullThreshold at 300, a release at 300 restores and a release at 301 hides.
                if (currentY <= pullThreshold){
                    atTop = true;
                }

                else{
                    atTop = false;
                }

                moveTo(currentY, false);
                if (scrollListener != null) {
                    scrollListener.onPositionChanged(currentY);
                }
                return true;
            }
            // Other moves return false, leaving normal list scrolling to RecyclerView.
            break;
        }
        default:
            break;
        }
        return false;
    }

    public void setInterface(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        // 位置变化的监听
        void onPositionChanged(float y);
        //移出屏幕的监听
        void onHidden();
        //恢复原位的监听
        void onRestored();
    }
}
