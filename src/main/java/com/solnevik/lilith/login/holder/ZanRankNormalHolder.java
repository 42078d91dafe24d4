/*
 * Binds one ranked user row in a RecyclerView list, showing the avatar, nickname, rank, a sex icon
 * beside the sign name, and a capped like count. ButterKnife fills the view fields through the
 * ZanRankNormalHolder_ViewBinding class and routes avatar taps to onClick. bindData stores the
 * row's entry in currentBean, and onClick reads it to open that user's profile, so a tap before
 * the first successful bind does nothing.
 */
package com.solnevik.lilith.login.holder;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.NickNameFormatter;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.glide.CircleCropTransformation;
import com.solnevik.lilith.login.bean.ZanRankBean;
import com.solnevik.lilith.user.UserInfoActivity;
import com.solnevik.statistics.StatisticsAgent;

public class ZanRankNormalHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rank_img)
    ImageView rankImg;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.signs)
    TextView signs;
    @BindView(R.id.zan_count)
    TextView zanCount;

    // 使用中的bean
    private ZanRankBean.ZanRank currentBean = null;

    public ZanRankNormalHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the generated ZanRankNormalHolder_ViewBinding, which sets the
        // @BindView fields and the avatar click listener; until this runs every view field is
        // null.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final ZanRankBean.ZanRank item, int index) {
        // A null item returns early, so the row keeps whatever the previous bind drew and
        // currentBean keeps its old entry.
        if(item == null) {
            return;
        }

        currentBean = item;

        // Indices up to 3 show the medal image and hide the number; INVISIBLE rather than GONE
        // keeps the hidden view's space, so the row layout does not shift between the two cases.
        if(index <= 3){
            rank.setVisibility(View.INVISIBLE);
            rankImg.setVisibility(View.VISIBLE);
        } else {
            rank.setVisibility(View.VISIBLE);
            rankImg.setVisibility(View.INVISIBLE);
        }


        GlideUtil.with(itemView)
                .asBitmap()
                .load(item.headImg)
                .dontAnimate()
                .placeholder(R.drawable.default_user_head_img)
                .error(R.drawable.default_user_head_img)
                .transform(CircleCropTransformation.create(LLApplication.getInstance()))
                .into(headImg);

        nickName.setText(NickNameFormatter.format(item.nickName));

        // The number is set even when it is hidden, so it is already correct if this holder is
        // later rebound to a rank above 3.
        rank.setText(String.valueOf(index));

        // For indices above 3 the medal image is left unchanged because it is hidden anyway.
        if(index == 1){
            rankImg.setImageResource(R.drawable.mine_first_icon);
        } else if (index == 2) {
            rankImg.setImageResource(R.drawable.mine_second_icon);
        } else if (index == 3) {
            rankImg.setImageResource(R.drawable.mine_third_icon);
        }


        // Only sex value 1 gets the female icon; every other value, including 0 or unknown values,
        // gets the male icon.
        if (item.sex == 1) {
            signs.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_female_icon, 0, 0, 0);
        } else {
            signs.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_male_icon, 0, 0, 0);
        }

        signs.setText(ConstellationUtil.getConsName(item.signs));


        // Clamps the count to 0..999 and writes it back into the bean, so the caller's entry is
        // changed too; for example 1500 is shown as "+999 个赞".
        if (item.zan > 999) {
            item.zan = 999;
        } else if (item.zan < 0) {
            item.zan = 0;
        }

        String originStr = "+" + item.zan + " 个赞";

        SpannableString spannableString = new SpannableString(originStr);

        // Draws from "个" to the end at 13sp; for "+42 个赞" that is indices 4 to 6, covering "个赞".
        spannableString.setSpan(new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setTextSize(DisplayUtils.spToPx(13.0F));
            }
        }, originStr.indexOf("个"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Only the leading "+" is drawn at 17sp; the digits and the space keep the TextView's own
        // size.
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(17.0F)), 0 , 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        zanCount.setText(spannableString);
    }

    @OnClick(R.id.head_img)
    public void onClick() {
        if(currentBean == null) {
            return;
        }
        UserInfoActivity.start(itemView.getContext(), String.valueOf(currentBean.userId));

        // The statistics event is sent after the profile screen is started, once per accepted tap.
        StatisticsAgent.onEvent("Avatar.C", "3");
    }
}
