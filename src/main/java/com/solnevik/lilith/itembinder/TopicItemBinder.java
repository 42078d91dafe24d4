/*
 * Renders one topic card in a multi-type list. The card shows the hashtag-styled title, a
 * participant count, two choice buttons or a vote result bar depending on the item's vote state,
 * and a nested list of user viewpoints. onCreateViewHolder inflates the row and builds a VH, whose
 * constructor wires a nested MultiTypeAdapter that sends each VoteUserBean to the left or right
 * viewpoint binder by its isCorrect flag. onBindViewHolder fills the row through setVoteStatus and
 * setViewPoint, sets click handlers that open the topic detail screen, and logs statistics events.
 * Choice clicks go to the listener passed to the constructor, which may be null.
 */
package com.solnevik.lilith.itembinder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.HashTagSpan;
import com.solnevik.lilith.common.widgets.progress.ViewPointProgressBar;
import com.solnevik.lilith.topic.TopicDetail2Activity;
import com.solnevik.lilith.topic.bean.TopicBean;
import com.solnevik.statistics.StatisticsAgent;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * <p>Topic ItemBinder
 */
@Keep
public class TopicItemBinder extends ItemViewBinder<TopicBean.DataBean, TopicItemBinder.VH> {

    /**
     * Used only by the click handlers, to start the topic detail screen.
     */
    private Context mContext;
    /**
     * May be null; in that case the choice buttons do nothing when tapped.
     */
    private OnChoiceViewPointClickListener mOnChoiceViewPointClickListener;

    public TopicItemBinder(Context context, OnChoiceViewPointClickListener onChoiceViewPointClickListener) {
        mContext = context;
        mOnChoiceViewPointClickListener = onChoiceViewPointClickListener;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new VH(inflater.inflate(R.layout.item_cons_hot_topic, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull TopicBean.DataBean item) {
        //绑定话题数据
        final SpannableString spanTitle = new SpannableString("#" + item.title);
        // The span covers the "#" as well as the title; for example, title "abc" becomes "#abc"
        // with the span over indices 0 to 4.
        spanTitle.setSpan(new HashTagSpan(), 0, spanTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tv_topicTitle.setText(spanTitle);
        // totalVote is formatted with %s, so it is printed as-is in front of the fixed suffix.
        holder.tv_personNum.setText(String.format("%s人已参与", item.totalVote));
        holder.setVoteStatus(item);
        holder.setViewPoint(item);
        // Listeners are set again on every bind because holders are recycled, so each handler must
        // capture the item currently bound.
        holder.tv_moreViewPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "more" link and the whole row open the same detail screen with option 0;
                // they differ only in the event they log.
                TopicDetail2Activity.startWithOption(mContext, item.id, 0);
                StatisticsAgent.onEvent("moretopic.C");
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopicDetail2Activity.startWithOption(mContext, item.id, 0);
                StatisticsAgent.onEvent("Topictexplicate.IM", item.title);
            }
        });
        // Forwards touches on the nested list to the row. The row is clickable after its
        // setOnClickListener above, so its onTouchEvent returns true, the nested list's own touch
        // handling is skipped, and a tap there acts as a row click.
        holder.rv_viewPoint.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });
        // Logged on every bind, so it fires again whenever a row is rebound while scrolling.
        StatisticsAgent.onEvent("Hometopic.IM");
    }

    /**
     * Non-static so its click handlers can read the enclosing binder's listener field.
     */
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
        @BindView(R.id.iv_left)
        ImageView iv_left;
        @BindView(R.id.iv_right)
        ImageView iv_right;
        @BindView(R.id.rv_viewPoint)
        RecyclerView rv_viewPoint;
        @BindView(R.id.tv_moreViewPoint)
        TextView tv_moreViewPoint;
        /**
         * Each holder owns its own item list and adapter; setViewPoint refills this list on every
         * bind.
         */
        Items mItems = new Items();
        MultiTypeAdapter mAdapter = new MultiTypeAdapter(mItems);

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The class linker picks one of the two registered binders per item: isCorrect true
            // goes to ViewPointLeftItemBinder, false to ViewPointRightItemBinder.
            mAdapter.register(TopicBean.DataBean.VoteUserBean.class)
                    .to(new ViewPointLeftItemBinder(), new ViewPointRightItemBinder())
                    .withClassLinker(new ClassLinker<TopicBean.DataBean.VoteUserBean>() {
                        @NonNull
                        @Override
                        public Class<? extends ItemViewBinder<TopicBean.DataBean.VoteUserBean, ?>> index(int position, @NonNull TopicBean.DataBean.VoteUserBean voteUserBean) {
                            return voteUserBean.isCorrect ? ViewPointLeftItemBinder.class : ViewPointRightItemBinder.class;
                        }
                    });
            rv_viewPoint.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rv_viewPoint.setAdapter(mAdapter);
        }

        /**
         * voteTo 0 shows the two choice buttons and hides the result. Any other value shows the
         * result: 1 marks the left side as chosen, and every other non-zero value marks the right
         * side.
         */
        void setVoteStatus(final TopicBean.DataBean item) {
            if (item.voteTo == 0) {
                ll_viewPoint.setVisibility(View.VISIBLE);
                cl_viewPointResult.setVisibility(View.GONE);
                tv_zheng.setText(item.leftTitle);
                tv_fan.setText(item.rightTitle);
                tv_zheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mOnChoiceViewPointClickListener == null){
                            return;
                        }
                        // Point 1 stands for the left button and 2 for the right, the same values
                        // that voteTo is tested against below.
                        mOnChoiceViewPointClickListener.onClick(item, 1);
                        StatisticsAgent.onEvent("jointopic.C", item.title);
                    }
                });
                tv_fan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mOnChoiceViewPointClickListener == null){
                            return;
                        }
                        mOnChoiceViewPointClickListener.onClick(item, 2);
                        StatisticsAgent.onEvent("jointopic.C", item.title);
                    }
                });
            } else {
                ll_viewPoint.setVisibility(View.GONE);
                cl_viewPointResult.setVisibility(View.VISIBLE);
                // The chosen side gets the marker icon and the quoted "selected" wording; the
                // other side shows its bare title.
                if (item.voteTo == 1) {
                    iv_left.setVisibility(View.VISIBLE);
                    iv_right.setVisibility(View.GONE);
                    tv_zhengResult.setText(String.format("已选“%s”", item.leftTitle));
                    tv_fanResult.setText(item.rightTitle);
                } else {
                    iv_left.setVisibility(View.GONE);
                    iv_right.setVisibility(View.VISIBLE);
                    tv_zhengResult.setText(item.leftTitle);
                    tv_fanResult.setText(String.format("已选“%s”", item.rightTitle));
                }
                // The bar receives the sum of both sides and the left count; for example, leftVote
                // 30 and rightVote 10 give a total of 40 with 30 on the left.
                pb_result.setTotalVote(item.leftVote + item.rightVote);
                pb_result.setLeftVote(item.leftVote);
            }
        }

        void setViewPoint(TopicBean.DataBean dataBean) {
            // Clearing first keeps a recycled holder from showing the previous topic's viewpoints;
            // the full notify then redraws the whole nested list.
            mItems.clear();
            mItems.addAll(dataBean.voteUser);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * point is 1 when tv_zheng is tapped and 2 when tv_fan is tapped.
     */
    public interface OnChoiceViewPointClickListener {
        void onClick(TopicBean.DataBean dataBean, int point);
    }
}
