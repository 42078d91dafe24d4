/*
 * Binds the top entry of the like ranking: a circle-cropped avatar, a blurred background picture
 * and the nickname. ButterKnife fills the view fields through ZanRankTopHolder_ViewBinding in the
 * constructor, and bindData then loads both images through GlideUtil. Nothing is stored between
 * binds, and there is no click handling.
 */
package com.solnevik.lilith.login.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.util.NickNameFormatter;
import com.solnevik.lilith.glide.BlurTransformation;
import com.solnevik.lilith.glide.CircleCropTransformation;
import com.solnevik.lilith.login.bean.ZanRankBean;

public class ZanRankTopHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.shadow_img)
    ImageView shadowImg;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.nick_name)
    TextView nickName;

    public ZanRankTopHolder(View itemView) {
        super(itemView);
        // Must run before bindData, since the view fields stay null until the generated binding
        // fills them.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ZanRankBean.ZanRank item) {
        // A null item leaves every view showing the previous bind's content.
        if(item == null) {
            return;
        }

        // Unlike the normal row, no placeholder or error image is set for the avatar here.
        GlideUtil.with(itemView)
                .asBitmap()
                .load(item.headImg)
                .dontAnimate()
                .transform(CircleCropTransformation.create(LLApplication.getInstance()))
                .into(headImg);

        String shadowUrl = item.bgImages;

        // When bgImages is empty no load is started, and the shadow view is cleared of the
        // previous entry's image.
        if(!TextUtils.isEmpty(shadowUrl)) {
            GlideUtil.with(itemView)
                    .asBitmap()
                    .load(shadowUrl)
                    .dontAnimate()
                    .transform(BlurTransformation.create(LLApplication.getInstance()))
                    .into(shadowImg);
        } else {
            GlideUtil.with(itemView).clear(shadowImg);
        }

        // The nickname passes through NickNameFormatter, as in the normal rows.
        nickName.setText(NickNameFormatter.format(item.nickName));
    }
}
