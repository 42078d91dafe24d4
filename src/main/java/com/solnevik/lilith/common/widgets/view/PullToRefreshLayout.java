/*
 * Places a header above a content view and shifts both by mPullDistance, which is positive while
 * the header is pulled into view, plus mOffsetY, which is negative while the content is pushed up.
 * dispatchTouchEvent turns finger movement into these values with friction that grows along a
 * tangent, and moves mState from INIT to READY. A release while READY moves it to REFRESHING and
 * calls the listener. On release a 5 ms timer posts to mHandler, which shrinks the values step by
 * step until they reach 0, or, during a refresh, until the header rests at mRefreshDistance.
 * finishRefreshDelayed ends a refresh and starts the final spring-back, and startRefresh pulls the
 * header out from code.
 */
package com.solnevik.lilith.common.widgets.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solnevik.lilith.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Child 0 is the header and child 1 the content, and the content must implement Pullable:
 * canPullDown() allows pulling down and isEnabled() allows pulling up.
 */
public class PullToRefreshLayout extends RelativeLayout{


    public static final String TAG = "PullToRefreshLayout";

    /**
     * States held in mState; STATE_DONE marks a finished refresh whose header is springing back.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 5;

    /**
     * STATE_HIDDEN has the same value 0 as STATE_INIT, so setRefreshState handles both in the
     * STATE_INIT case.
     */
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_PULLING = 1;

    private int mState = STATE_INIT;

    /**
     * Clamped to 0..measured height while dragging; mOffsetY is clamped to -measured height..0.
     */
    public float mPullDistance = 0;
    public float mOffsetY = 0;
    /**
     * Replaced on the first layout by the height of the header's first child; the header rests
     * here while refreshing.
     */
    private float mRefreshDistance = 200f;
    private float mPullThreshold = 100f;
    private int mTouchSlop;
    private OnRefreshListener mListener;

    public float mDamping = 8f;// 回弹步长，随拉动距离按正切形式增加
    private View mHeaderView, mContentView;
    private float mDownY, mLastY;
    private float mDownX, mLastX;
    private boolean mInitialized = false;
    /**
     * Set when the user drags during a refresh; the spring-back then returns all the way to 0
     * instead of stopping at mRefreshDistance.
     */
    private boolean mHoldRefresh = false;
    private float mFriction = 2;

    private Context mContext;
    private RefreshImageView mRefreshIcon;
    private long mLastRefreshTime = 0;

    private int mPointerState;//为-1时表示发生了多指操作

    /**
     * 是否允许下拉
     */
    private boolean mCanPullDown = true;
    /**
     * 是否允许上拉
     */
    private boolean mCanPullUp = true;

    private RefreshTimer mTimer;
    /**
     * Created on the thread that constructs the view, so every timer tick runs this step on that
     * thread rather than on the timer thread.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            /**
             * 回弹步长随拉动距离按正切曲线增大
             */
            mDamping = (float) (8f + 5f * Math.tan(Math.PI / 2 / getMeasuredHeight() * (mPullDistance + Math.abs(mOffsetY))));

            if (!mHoldRefresh) {
                // While refreshing and not held, the header snaps to the refresh distance and
                // stays there; the timer stays stopped until completeRefresh starts it again.
                if (mState == STATE_REFRESHING && mPullDistance <= mRefreshDistance) {
                    mPullDistance = mRefreshDistance;
                    mTimer.cancel();
                    requestLayout();
                    return;
                } else if (-mOffsetY < 0) {
                    mTimer.cancel();
                }
            }
            // Only one displacement moves per tick, and the header goes first.
            if (mPullDistance > 0) {
                mPullDistance -= mDamping;
            } else if (mOffsetY < 0) {
                mOffsetY += mDamping;
            }
            // Overshoot below 0 is clamped, and the icon is reset unless a refresh is running.
            if (mPullDistance < 0) {
                mPullDistance = 0;
                if (mState != STATE_REFRESHING) {
                    setRefreshState(STATE_HIDDEN, 0);
                }
                mTimer.cancel();
            }

            if (mOffsetY > 0) {
                mOffsetY = 0;
                mTimer.cancel();
            }
            Log.d("handle", "handle");
            requestLayout();
            // Ticking stops once both displacements are back at 0.
            if ((mPullDistance + Math.abs(mOffsetY)) == 0) {
                mTimer.cancel();
            }
        };
    };

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }



    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }



    private void init(Context context) {
        mContext = context;
        mTimer = new RefreshTimer(mHandler);
        // Inflating in the constructor adds the refresh_group views before any children declared
        // in XML, which puts the header at index 0.
        LayoutInflater.from(context).inflate(R.layout.refresh_group, this);
        // The paging slop both filters horizontal drags and sets the minimum displacement before
        // relayout and state changes.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    private void startTimer() {
        mTimer.schedule(5);
    }

    public interface OnRefreshListener {


        public void onRefresh(PullToRefreshLayout pullToRefreshLayout);


    }


    /**
     * Wraps one java.util.Timer with at most one repeating task; scheduling again cancels and
     * replaces the current task.
     */
    class RefreshTimer {

        private TimerRefreshTask mTask;
        private Handler mHandler;
        private Timer mTimer;

        public RefreshTimer(Handler handler) {
            mHandler = handler;
            mTimer = new Timer();
        }

        public void schedule(long delay) {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            mTask = new TimerRefreshTask(mHandler);
            mTimer.schedule(mTask, 0, delay);
        }

        public void cancel() {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
        }

        class TimerRefreshTask extends TimerTask {
            private Handler mHandler;

            public TimerRefreshTask(Handler handler) {
                mHandler = handler;
            }

            @Override
            public void run() {
                // Runs on the timer thread and only posts an empty message, so the view fields are
                // changed on the handler's thread.
                mHandler.obtainMessage().sendToTarget();
            }
        }
    }


    /**
     * Example: a refresh started 300 ms ago waits another 700 ms before completing. When
     * mLastRefreshTime is 0, delta is large and completion happens at once.
     */
    public void finishRefreshDelayed(final int state) {
        long delta = System.currentTimeMillis() - mLastRefreshTime;
        if (delta < 1000) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    completeRefresh();
                };
            };
            handler.sendEmptyMessageDelayed(0, 1000 - delta);// 确保至少1秒
        } else {
            completeRefresh();
        }
    }

    /**
     * Without an icon, the header springs back at once. With an icon, the icon goes idle first,
     * and a visible header waits 500 ms before springing back.
     */
    private void completeRefresh() {
        if (mRefreshIcon == null) {
            setRefreshState(STATE_DONE, 0);
            startTimer();
        } else {
            mRefreshIcon.setIconState(RefreshImageView.STATE_IDLE, 0);
            if (mPullDistance > 0) {
                Handler handler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        setRefreshState(STATE_DONE, 0);
                        startTimer();
                    };
                };
                handler.sendEmptyMessageDelayed(0, 500);// 延迟0.5秒后回弹
            } else {
                setRefreshState(STATE_DONE, 0);
                startTimer();
            }
        }
    }

    private void setRefreshState(int state, float y) {

        mState = state;

        switch (mState) {
            case STATE_INIT:
                if (mRefreshIcon != null) {
                    mRefreshIcon.setIconState(RefreshImageView.STATE_PULL, 0);
                }
                break;
            case STATE_READY:
                float value = 0;
                // Maps the pull beyond the threshold to a drawable level. With threshold 100 and
                // refresh distance 200, y=200 gives 44*100/200=22, and any y of 300 or more gives
                // 45.
                if ((y - mPullThreshold) < mRefreshDistance) {
                    value = 44f * ((y - mPullThreshold) / mRefreshDistance);
                } else {
                    value = 45f;
                }
                if (mRefreshIcon != null) {
                    mRefreshIcon.setIconState(RefreshImageView.STATE_PULL, Math.round(value));
                }

                break;

            case STATE_REFRESHING:
                if (mRefreshIcon != null) {
                    mRefreshIcon.setIconState(RefreshImageView.STATE_LOADING, 1);
                }
                break;

            case STATE_DONE:
                // Clearing the start time lets a later finishRefreshDelayed complete without
                // waiting.
                mLastRefreshTime = 0;
                if (mRefreshIcon != null) {
                    mRefreshIcon.setIconState(RefreshImageView.STATE_PULL, 0);
                }
                break;

            default:
        }
    }


    /**
     * 重置状态
     */
    private void resetFlags() {
        mCanPullDown = true;
        mCanPullUp = true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {


        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownX = event.getX();
                mLastY = mDownY;
                mLastX = mDownX;
                // Stops any running spring-back so the finger takes the header from where it is.
                mTimer.cancel();
                mPointerState = 0;
                resetFlags();
                break;


            case MotionEvent.ACTION_UP:
                // A pull past the refresh distance clears the hold, so the header will stop at the
                // refresh position again.
                if (mPullDistance > mRefreshDistance) {
                    mHoldRefresh = false;
                }
                // Only a release while READY starts a refresh; the timer then brings the header to
                // the refresh distance or to 0.
                if (mState == STATE_READY) {
                    setRefreshState(STATE_REFRESHING, 1);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                        mLastRefreshTime = System.currentTimeMillis();
                    }
                }
                startTimer();

                break;

            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture: the header springs back without refreshing.
                startTimer();
                break;

            case MotionEvent.ACTION_MOVE:

                float deltaX = Math.abs(event.getX() - mDownX);
                float deltaY = Math.abs(event.getY() - mDownY);
                
                // Horizontal drags past the slop leave both displacements unchanged.
                if (deltaX > mTouchSlop && deltaX > deltaY) {
                    break;
                }
                
                // After a second finger goes down or up, one move is skipped while mLastY still
                // updates, so the jump in pointer 0's position is not added.
                if (mPointerState == 0) {
                    if (mPullDistance > 0 || ((Pullable)mContentView).canPullDown() && mCanPullDown) {
                        mPullDistance += (event.getY() - mLastY) / mFriction;
                        if (mPullDistance < 0) {
                            mPullDistance = 0;
                            // Dragging back past 0 closes the pull-down branch until the flags
                            // reset, so the rest of the gesture can act as a pull-up.
                            mCanPullDown = false;
                            mCanPullUp = true;
                        }
                        if (mPullDistance > getMeasuredHeight()) {
                            mPullDistance = getMeasuredHeight();
                        }
                        if (mState == STATE_REFRESHING) {
                            //正在刷新时滑动，松手后头部不停留在刷新位置
                            mHoldRefresh = true;
                        }
                    } else if (mOffsetY < 0 || ((Pullable)mContentView).isEnabled() && mCanPullUp) {
                        mOffsetY += (event.getY() - mLastY) / mFriction;
                        if (mOffsetY > 0) {
                            mOffsetY = 0;
                            mCanPullUp = false;
                        }
                        if (mOffsetY < -getMeasuredHeight()) {
                            mOffsetY = -getMeasuredHeight();
                        }
                    } else {
                        // Neither direction applies, so both are allowed again on the next move.
                        resetFlags();
                    }
                } else {
                    mPointerState = 0;
                }
                mLastY = event.getY();
                /**
                 * 根据下拉距离改变比例，形式为tan形式
                 */
                mFriction = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight()* (mPullDistance + Math.abs(mOffsetY))));
                
                if ((mPullDistance > 0 || mOffsetY < 0) && (mPullDistance > mTouchSlop || Math.abs(mOffsetY) > mTouchSlop)) {
                    requestLayout();
                }
                if (mPullDistance > 0) {
                    if(mPullDistance > mTouchSlop){
                        // Between the slop and the threshold the icon shows level 0; at or past
                        // the threshold the state becomes READY, and at exactly the threshold both
                        // calls run and READY wins. This block never overwrites a running refresh.
                        if (mPullDistance <= mPullThreshold
                                && (mState == STATE_READY || mState == STATE_DONE || mState == STATE_INIT)) {
                            setRefreshState(STATE_INIT, mPullDistance);
                        }
                        if (mPullDistance >= mPullThreshold
                                && (mState == STATE_READY || mState == STATE_DONE || mState == STATE_INIT)) {
                            setRefreshState(STATE_READY, mPullDistance);
                        }
                    }
                }

                /**
                 * 重置！！！～否则会有子View的长按，点击事件被执行
                 */
                if(mPullDistance + Math.abs(mOffsetY) > 8){
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mPointerState = -1;
                break;
        }
        // Always claims the gesture, so moves keep arriving here even when no child consumes them.
        super.dispatchTouchEvent(event);
        return true;
    }

    public void startRefresh() {
        new RefreshAsyncTask().execute(20);
    }

    /**
     * The background loop grows mPullDistance by 14 every 20 ms. Progress updates set READY past
     * the threshold and relayout on the UI thread, and completion starts the refresh. With a
     * refresh distance of 200, 15 steps reach 210.
     */
    private class RefreshAsyncTask extends AsyncTask<Integer, Float, String> {
        @Override
        protected String doInBackground(Integer... params) {
            return simulateLoading(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onRefreshFinished(result);
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            onProgressUpdated(values);
        }

        protected String simulateLoading(Integer... params) {
            while (mPullDistance < 1.0f * mRefreshDistance) {
                mPullDistance += 14;
                publishProgress(mPullDistance);
                try {
                    Thread.sleep(params[0]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        protected void onRefreshFinished(String result) {

            setRefreshState(STATE_REFRESHING, 1);

            if (mListener != null) {
                mListener.onRefresh(PullToRefreshLayout.this);
                mLastRefreshTime = System.currentTimeMillis();
            }
        }

        protected void onProgressUpdated(Float... values) {
            if (mPullDistance > mPullThreshold) {
                setRefreshState(STATE_READY, mPullDistance);
            }
            requestLayout();
        }
    }



    private void findRefreshIcon() {
        // Looked up once; onFinishInflate and the first layout both call this.
        if (mRefreshIcon == null) {
            mRefreshIcon = findViewById(R.id.refresh_icon);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findRefreshIcon();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Children and the refresh distance are read once. The header must be a ViewGroup whose
        // first child's measured height becomes the refresh distance.
        if (!mInitialized) {
            mHeaderView = getChildAt(0);
            mContentView = getChildAt(1);
            mInitialized = true;
            findRefreshIcon();
            ViewGroup header = (ViewGroup) mHeaderView;

            View v = header.getChildAt(0);
            mRefreshDistance = v.getMeasuredHeight();

        };
        // The header's bottom and the content's top both sit at pull plus offset. With pull 120
        // and header height 300, the header spans -180..120 and the content starts at 120.
        mHeaderView.layout(0, (int) (mPullDistance + mOffsetY)
                        - mHeaderView.getMeasuredHeight(),
                mHeaderView.getMeasuredWidth(), (int) (mPullDistance + mOffsetY));
        mContentView.layout(0, (int) (mPullDistance + mOffsetY),
                mContentView.getMeasuredWidth(),
                (int) (mPullDistance + mOffsetY) + mContentView.getMeasuredHeight());


    }
}
