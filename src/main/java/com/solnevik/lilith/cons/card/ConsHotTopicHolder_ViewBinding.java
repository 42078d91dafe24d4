/*
 * Binds a ConsHotTopicHolder to the views in its layout. The constructor looks up the title text,
 * the "more" text and the list by id, stores them in the holder's fields, and sends taps on the
 * "more" view to the holder's showMore. unbind must follow the constructor and can succeed only
 * once; it clears those fields and the listener.
 */
package com.solnevik.lilith.cons.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ConsHotTopicHolder_ViewBinding implements Unbinder {
    private ConsHotTopicHolder target;
    /**
     * Kept only so unbind can detach the listener from the same view it was set on.
     */
    private View moreView;

    @UiThread
    public ConsHotTopicHolder_ViewBinding(final ConsHotTopicHolder target, View source) {
        this.target = target;

        target.mConsHotTopicCardTitle =                                 Utils.findRequiredViewAsType(source,
                R.id.cons_hot_topic_card_title                          , "field 'mConsHotTopicCardTitle'", TextView.class);
        // One lookup serves both the field and the click handler; ButterKnife puts the description
        // in its error when the id is missing.
        View moreClickView =                                            Utils.findRequiredView(source,
                R.id.cons_hot_topic_card_more                           , "field 'mConsHotTopicCardMore' and method 'showMore'");
        target.mConsHotTopicCardMore =                                  Utils.castView(moreClickView,
                R.id.cons_hot_topic_card_more                           , "field 'mConsHotTopicCardMore'", TextView.class);
        moreView = moreClickView;
        moreClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View dev0) {
                target.showMore();
            }
        });
        target.mConsHotTopicList =                                      Utils.findRequiredViewAsType(source,
                R.id.cons_hot_topic_list                                , "field 'mConsHotTopicList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConsHotTopicHolder target = this.target;
        // target is the bound flag, so a second unbind throws here.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConsHotTopicCardTitle =                                 null;
        target.mConsHotTopicCardMore =                                  null;
        target.mConsHotTopicList =                                      null;

        // The anonymous listener holds the holder, so removing it stops showMore from being
        // reached after unbinding.
        moreView.setOnClickListener(null);
        this.moreView = null;
    }
}
