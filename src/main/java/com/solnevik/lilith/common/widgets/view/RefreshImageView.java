/*
 * Shows the refresh icon in one of three modes. setIconState swaps the image resource only when
 * the mode changes. In pull mode it then passes the level to the current drawable, in loading mode
 * it starts the frame animation unless it is running, and in idle mode it stops any animation and
 * shows a still image.
 */
package com.solnevik.lilith.common.widgets.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.solnevik.lilith.R;

/**
 * 加载图标ImageView
 */

public class RefreshImageView extends AppCompatImageView {

    /**
     * Starting idle makes the first pull or loading call load its image.
     */
    int mState = STATE_IDLE;
    public static final int STATE_PULL = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_IDLE = 3;

    public RefreshImageView(Context context) {
        this(context,null);
    }

    public RefreshImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RefreshImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconState(int state ,int level){
        if(state == STATE_PULL){
            if(mState!=STATE_PULL){
                setImageResource(R.drawable.grou);
                mState = STATE_PULL;
            }
            getDrawable().setLevel(level);
        }else if(state == STATE_LOADING){
            if(mState != STATE_LOADING){
                setImageResource(R.drawable.refresh);
                mState = STATE_LOADING;
            }
            // The cast requires R.drawable.refresh to produce an AnimationDrawable.
            AnimationDrawable drawable  = (AnimationDrawable) getDrawable();
            if(!drawable.isRunning()){
                drawable.start();
            }

        }else if(state == STATE_IDLE){
            // With no image set there is nothing to stop or replace, and mState keeps its value.
            if(getDrawable() == null){
                return;
            }
            if(getDrawable() instanceof AnimationDrawable){
                ((AnimationDrawable) getDrawable()).stop();
            }
            setImageResource(R.drawable.grow_00044);
            mState = STATE_IDLE;
        }
    }
}
