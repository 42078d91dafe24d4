/*
 * Fills a PointHolder's view fields from one item view, looking up each child by resource id, and
 * clears those fields again on unbind. The constructor has to run first, since it stores the
 * holder and every lookup result. unbind releases both the holder reference and the views so they
 * can be dropped with the layout. After that the binding is spent, and a second unbind throws.
 */
package com.solnevik.lilith.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class PointHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding writes; null marks that unbind has already run.
     */
    private PointHolder target;

    @UiThread
    public PointHolder_ViewBinding(PointHolder target, View source) {
        // The target is stored before any lookup so that unbind can later reach the same holder.
        this.target = target;

        // Each lookup passes a field description that ButterKnife uses in its error message when
        // the id is absent from the source view or the view has the wrong class. A layout missing
        // any one of these ids therefore fails the whole binding rather than leaving a null field.
        target.imageCommentUser = Utils.findRequiredViewAsType(source, R.id.image_comment_user, "field 'imageCommentUser'", ImageView.class);
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
        target.imageUserSex = Utils.findRequiredViewAsType(source, R.id.image_user_sex, "field 'imageUserSex'", ImageView.class);
        target.textUserConstellation = Utils.findRequiredViewAsType(source, R.id.text_user_constellation, "field 'textUserConstellation'", TextView.class);
        target.imageZan = Utils.findRequiredViewAsType(source, R.id.image_zan, "field 'imageZan'", ImageView.class);
        target.textZanCount = Utils.findRequiredViewAsType(source, R.id.text_zan_count, "field 'textZanCount'", TextView.class);
        target.textVoteResult = Utils.findRequiredViewAsType(source, R.id.text_vote_result, "field 'textVoteResult'", TextView.class);
        target.textCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'textCommentContent'", TextView.class);
        target.textCommentTime = Utils.findRequiredViewAsType(source, R.id.text_comment_time, "field 'textCommentTime'", TextView.class);
        target.textCommentAnswerCount = Utils.findRequiredViewAsType(source, R.id.text_comment_answer_count, "field 'textCommentAnswerCount'", TextView.class);
        target.textAnswer1 = Utils.findRequiredViewAsType(source, R.id.text_answer1, "field 'textAnswer1'", TextView.class);
        target.textAnswer2 = Utils.findRequiredViewAsType(source, R.id.text_answer2, "field 'textAnswer2'", TextView.class);
        target.textAnswer3 = Utils.findRequiredViewAsType(source, R.id.text_answer3, "field 'textAnswer3'", TextView.class);
        target.textCommentAnswerRemain = Utils.findRequiredViewAsType(source, R.id.text_comment_answer_remain, "field 'textCommentAnswerRemain'", TextView.class);
        target.llCommentAnswerRoot = Utils.findRequiredViewAsType(source, R.id.ll_comment_answer_root, "field 'llCommentAnswerRoot'", LinearLayout.class);
        // This divider is stored as a plain View, so only its presence is checked, not its class.
        target.commentDividerBottom = Utils.findRequiredView(source, R.id.comment_divider_bottom, "field 'commentDividerBottom'");
        target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadMore'", FrameLayout.class);
        target.textLoadMore = Utils.findRequiredViewAsType(source, R.id.text_load_more, "field 'textLoadMore'", TextView.class);
        target.imageLoading = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'imageLoading'", ImageView.class);
        target.rlZan = Utils.findRequiredViewAsType(source, R.id.rl_Zan, "field 'rlZan'", RelativeLayout.class);
        target.commentRoot = Utils.findRequiredViewAsType(source, R.id.comment_root, "field 'commentRoot'", LinearLayout.class);
    }

    /**
     * Callers may override this method but must call it, because it is the step that drops the
     * references to the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local first, because the field is nulled before the view
        // fields are cleared.
        PointHolder target = this.target;
        // Calling unbind twice, or without a target, fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the holder keeps no reference to
        // the item view's children.
        target.imageCommentUser = null;
        target.textUserName = null;
        target.imageUserSex = null;
        target.textUserConstellation = null;
        target.imageZan = null;
        target.textZanCount = null;
        target.textVoteResult = null;
        target.textCommentContent = null;
        target.textCommentTime = null;
        target.textCommentAnswerCount = null;
        target.textAnswer1 = null;
        target.textAnswer2 = null;
        target.textAnswer3 = null;
        target.textCommentAnswerRemain = null;
        target.llCommentAnswerRoot = null;
        target.commentDividerBottom = null;
        target.llLoadMore = null;
        target.textLoadMore = null;
        target.imageLoading = null;
        target.rlZan = null;
        target.commentRoot = null;
    }
}
