/*
 * Lets the user drag content upward past the end of its RecyclerView child, then springs it back
 * on release. Every touch event first goes through a GestureDetector. onScroll moves the layout's
 * scroll offset by half of each scroll step, clamped to 0..300 dp, but only while the RecyclerView
 * cannot scroll further down, and sets mScrolling while the offset lies strictly inside that
 * range. While mScrolling is set, dispatchTouchEvent consumes events so children stop receiving
 * them. On ACTION_UP an animator returns the offset to 0 over 500 ms.
 */
package com.solnevik.lilith.common.widgets.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.solnevik.lilith.common.util.DisplayUtils;

/**
 * 实现弹簧回弹效果
 */

public class SpringLayout extends FrameLayout implements SpringRecyclerView.OnBottomStateListener {

    private GestureDetector mGestureDetector;
    private ValueAnimator mResetAnimator;

    private View mHeaderView;
    private boolean mEnabled = true;
    private boolean mScrolling = false;
    /**
     * Assigned from the first RecyclerView child in onLayout; onScroll needs it.
     */
    private RecyclerView mRecyclerView = null;
    private int mMaxScrollY = 0;
    private final GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public void onLongPress(MotionEvent e) {
            Log.d("GestureDemoView", "onLongPress() ");
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.d("GestureDemoView1", "onScroll() distanceY = " + distanceY);


            // distanceY is positive when the finger moves up. Example: offset 100 and a 40 px
            // upward step give 100+20=120.
            int scrollY = (int) (getScrollY() + distanceY/2);
            if(scrollY<=0){
                scrollY = 0;
            }else if(scrollY>=mMaxScrollY){
                scrollY=mMaxScrollY;
            }
            // While the list can still scroll down, the offset is held at 0 and the list scrolls
            // instead.
            if(!mRecyclerView.canScrollVertically(1)){
                scrollTo(0,scrollY);
            }else{
                scrollTo(0,0);
            }

            // At either clamp limit mScrolling is false, so events pass through to the children
            // again.
            if(getScrollY()>0 && getScrollY() < mMaxScrollY){
                mScrolling = true;
            }else{
                mScrolling = false;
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

    public SpringLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, mGestureListener);
        // 300 dp converted to pixels; for example, 600 px at density 2.
        mMaxScrollY = (int) DisplayUtils.dpToPx(300);


        mResetAnimator = new ValueAnimator();
        mResetAnimator.setDuration(500);

        mResetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame moves the scroll offset, counting down from the value at
                // release to 0.
                int value = (int) animation.getAnimatedValue();
                scrollTo(0,value);
            }
        });
        mResetAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);

        // mScrolling is cleared before the check below, so ACTION_UP always reaches the children.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if(getScrollY()>0){
                mResetAnimator.setIntValues(getScrollY(),0);
                mResetAnimator.start();
            }
            mScrolling = false;
        }

        // Consuming the event here keeps children from scrolling or clicking while the layout
        // itself is dragged.
        if(mScrolling){
            return true;
        }


        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View view = getChildAt(index);
            // Only the first RecyclerView child is kept, and later layouts leave it unchanged.
            if (view instanceof RecyclerView && mRecyclerView == null) {
                mRecyclerView = (RecyclerView) view;
            }


        }

    }


    @Override
    public void onBottomStateChanged(boolean enabled) {
        // Stores the enabled flag reported through SpringRecyclerView.OnBottomStateListener.
        mEnabled = enabled;
    }
}
