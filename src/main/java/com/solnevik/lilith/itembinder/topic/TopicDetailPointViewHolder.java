/*
 * Holds the views of an opinion row and fills the fields that the left and right layouts share:
 * avatar, star sign name, sex icon, nickname, opinion text, like and reply counts, and post time.
 * The binders call bindData, then set the like icon and the click handlers themselves.
 */
package com.solnevik.lilith.itembinder.topic;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.ConsBean;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.widgets.AvatarView;
import com.solnevik.lilith.topic.bean.PointBean;

public class TopicDetailPointViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_avatar)
    AvatarView iv_avatar;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_viewPoint)
    TextView tv_viewPoint;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_likeNum)
    TextView tv_likeNum;
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.tv_signs)
    TextView tv_signs;
    @BindView(R.id.view_like)
    View view_like;
    @BindView(R.id.view_comment)
    View view_comment;
    @BindView(R.id.tv_time)
    TextView tv_time;

    public TopicDetailPointViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The star sign name comes from ConsBean.getConsBean(signs). The counts are shown with
     * String.valueOf, so 0 is shown as "0".
     */
    void bindData(PointBean.DataBean item) {
        iv_avatar.setAvatarUrl(item.headImg).setUserIdValue(item.userId);
        tv_signs.setText(ConsBean.getConsBean(item.signs).consName);
        // Only sex 1 selects the female icon; 0 or any other value falls to the male icon.
        if (item.sex == 1) {
            iv_sex.setImageResource(R.drawable.topic_female_icon);
        } else {
            iv_sex.setImageResource(R.drawable.topic_male_icon);
        }
        tv_nickName.setText(item.nickName);
        tv_viewPoint.setText(item.viewpoint);
        tv_likeNum.setText(String.valueOf(item.zan));
        tv_commentNum.setText(String.valueOf(item.reply));
        // buildDate is parsed to milliseconds and formatted relative to the current clock. A null
        // or empty date shows the fixed text 刚刚 instead.
        if (!TextUtils.isEmpty(item.buildDate)) {
            tv_time.setText(DateHelper.formatTimeAgo(DateHelper.parseToMillis(item.buildDate), System.currentTimeMillis()));
        } else {
            tv_time.setText("刚刚");
        }
    }
}
