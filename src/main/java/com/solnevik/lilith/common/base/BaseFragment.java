/*
 * Fragment base that holds its layout id, remembers the context given on attach and offers typed
 * access to the host activity.
 */
package com.solnevik.lilith.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments: inflates the layout given to the constructor (none for 0), and
 * bindToLifecycle() ends Rx streams with the fragment.
 */
public class BaseFragment extends RxFragment {

    private final int layoutRes;

    protected Context mContext;

    public BaseFragment(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Not cleared on detach, so it keeps the last attached context.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutRes == 0 ? null : inflater.inflate(layoutRes, container, false);
    }

    /**
     * The host activity, which is a BaseActivity.
     */
    public BaseActivity getBActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null while
        // detached, as getActivity does.
        return (BaseActivity) getActivity();
    }

    public Context getActivityContext() {
        return getActivity();
    }
}
