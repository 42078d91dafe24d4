/*
 * Renders the header row of a topic detail list: the topic title as a hashtag, the participant
 * count, and then either two vote buttons or the vote result with a progress bar. The multitype
 * adapter calls onCreateViewHolder to inflate the row and onBindViewHolder to pass each DataBean
 * to VH.bindData. The single listener given to the constructor is shared by every holder. It
 * receives the item and the chosen option when the user taps a side before voting.
 */
package com.solnevik.lilith.itembinder.topic;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.HashTagSpan;
import com.solnevik.lilith.common.widgets.progress.ViewPointProgressBar;
import com.solnevik.lilith.topic.bean.TopicDetailBean;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class TopicDetailInfoItemBinder extends ItemViewBinder<TopicDetailBean.DataBean, TopicDetailInfoItemBinder.VH> {

    /**
     * May be null; the click handlers check it and then do nothing.
     */
    private OnChoiceViewPointClickListener mOnChoiceViewPointClickListener;

    public TopicDetailInfoItemBinder(OnChoiceViewPointClickListener listener) {
        mOnChoiceViewPointClickListener = listener;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // The row is not attached to viewGroup here, because the RecyclerView attaches it itself.
        return new VH(inflater.inflate(R.layout.item_topic_detail_info, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VH vh, @NonNull TopicDetailBean.DataBean item) {
        vh.bindData(item);
    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_topicTitle)
        TextView tv_topicTitle;
        @BindView(R.id.tv_personNum)
        TextView tv_personNum;
        @BindView(R.id.ll_viewPoint)
        View ll_viewPoint;
        @BindView(R.id.tv_zheng)
        TextView tv_zheng;
        @BindView(R.id.tv_fan)
        TextView tv_fan;
        @BindView(R.id.cl_viewPointResult)
        View cl_viewPointResult;
        @BindView(R.id.tv_zhengResult)
        TextView tv_zhengResult;
        @BindView(R.id.tv_fanResult)
        TextView tv_fanResult;
        @BindView(R.id.pb_result)
        ViewPointProgressBar pb_result;
        @BindView(R.id.iv_zhengResult)
        View iv_zhengResult;
        @BindView(R.id.iv_fanResult)
        View iv_fanResult;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the title and count, then picks one of two panels from isVote: the result panel
         * with percentages for a voted item, or the two tappable choices otherwise.
         */
        public void bindData(final TopicDetailBean.DataBean item) {
            // A null or empty title leaves the title view as it is.
            if (!TextUtils.isEmpty(item.title)) {
                // The span covers the whole string including the leading "#"; for example, title
                // "AI" becomes "#AI" with the span over 0 to 3.
                Spannable spannable = new SpannableString("#" + item.title);
                spannable.setSpan(new HashTagSpan(), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_topicTitle.setText(spannable);
            }
            // totalVote is formatted with %s, so 12 yields "12人已参与".
            tv_personNum.setText(String.format("%s人已参与", item.totalVote));
            final ArrayList<TopicDetailBean.DataBean.OptionBean> option = item.option;
            // With no options the method returns before either panel's visibility is set, so both
            // panels keep their current state.
            if (option == null || option.isEmpty()) {
                return;
            }
            // Index 0 is the left option and index 1 the right one; a non-empty list must hold at
            // least two entries.
            final TopicDetailBean.DataBean.OptionBean leftOpt = option.get(0);
            final TopicDetailBean.DataBean.OptionBean rightOpt = option.get(1);
            //是否已表态 0 未表态 1已表态
            if (item.isVote == TopicDetailBean.DataBean.isVoted) {
                // A voted item hides the choice buttons and shows the result panel instead.
                ll_viewPoint.setVisibility(View.GONE);
                cl_viewPointResult.setVisibility(View.VISIBLE);
                // The chosen side gets its title wrapped as 已选“title” and its marker icon shown,
                // while the other side shows the plain title with its marker hidden; for example,
                // a left vote with leftTitle "Yes" shows 已选“Yes”.
                if (item.voteTo == TopicDetailBean.DataBean.VOTE_TO_LEFT) {
                    tv_zhengResult.setText(String.format("已选“%s”", item.leftTitle));
                    tv_fanResult.setText(item.rightTitle);
                    iv_zhengResult.setVisibility(View.VISIBLE);
                    iv_fanResult.setVisibility(View.GONE);
                } else if (item.voteTo == TopicDetailBean.DataBean.VOTE_TO_RIGHT) {
                    tv_zhengResult.setText(item.leftTitle);
                    tv_fanResult.setText(String.format("已选“%s”", item.rightTitle));
                    iv_zhengResult.setVisibility(View.GONE);
                    iv_fanResult.setVisibility(View.VISIBLE);
                }
                // The bar total comes from the two side counts, not from totalVote; for example,
                // 30 left and 10 right give a total of 40, with 30 on the left.
                pb_result.setTotalVote(item.leftVote + item.rightVote);
                pb_result.setLeftVote(item.leftVote);
            } else {
                // An item with no vote shows the two tappable choices and hides the result panel.
                ll_viewPoint.setVisibility(View.VISIBLE);
                cl_viewPointResult.setVisibility(View.GONE);
                tv_zheng.setText(item.leftTitle);
                tv_fan.setText(item.rightTitle);
                // The listeners are replaced on every bind so they capture this item and its
                // options rather than those of an earlier item bound to a recycled view.
                tv_zheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnChoiceViewPointClickListener == null) return;
                        mOnChoiceViewPointClickListener.onClick(item, leftOpt);
                    }
                });
                tv_fan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnChoiceViewPointClickListener == null) return;
                        mOnChoiceViewPointClickListener.onClick(item, rightOpt);
                    }
                });
            }
        }
    }

    /**
     * Callback for a side choice; optionBean is option 0 for the left side and option 1 for the
     * right.
     */
    public interface OnChoiceViewPointClickListener {
        void onClick(TopicDetailBean.DataBean item, TopicDetailBean.DataBean.OptionBean optionBean);
    }
}
