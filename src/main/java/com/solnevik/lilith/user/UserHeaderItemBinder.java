/*
 * Renders the profile header row of a MultiType list from a UserInfo: background, avatar, name,
 * signature, three sign icons and a sex-dependent sign icon. onCreateViewHolder inflates
 * item_user_header into a VH, whose constructor binds its view fields with ButterKnife.
 * onBindViewHolder passes real items to VH.bind and leaves items flagged empty unbound. The
 * context given to the constructor is used only to load the background image.
 */
package com.solnevik.lilith.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.widgets.AvatarView;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.login.bean.UserBean;

import me.drakeet.multitype.ItemViewBinder;

public class UserHeaderItemBinder extends ItemViewBinder<UserBean.UserData.UserInfo, RecyclerView.ViewHolder> {
    private Context context;

    public UserHeaderItemBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected UserHeaderItemBinder.VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_user_header, parent, false);
        return new UserHeaderItemBinder.VH(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull UserBean.UserData.UserInfo item) {
        // The cast holds because onCreateViewHolder in this binder always returns a VH.
        UserHeaderItemBinder.VH vh = (UserHeaderItemBinder.VH) holder;
        // An item flagged empty binds nothing, so the row keeps whatever it already shows.
        if (item.empty)
            return;
        vh.bind(item, vh.getAdapterPosition());
    }

    /**
     * Not static, so bind can use the outer binder's context for image loading.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView iv_bg;
        @BindView(R.id.iv_avatar)
        AvatarView iv_avatar;
        @BindView(R.id.tv_nickName)
        TextView tv_nickName;
        @BindView(R.id.tv_sign)
        TextView tv_sign;
        @BindView(R.id.iv_rise)
        ImageView iv_rise;
        @BindView(R.id.iv_moon)
        ImageView iv_moon;
        @BindView(R.id.iv_sun)
        ImageView iv_sun;
        @BindView(R.id.iv_myCons)
        ImageView iv_myCons;

        public VH(View itemView) {
            super(itemView);
            // Must run before bind, because it fills every @BindView field that bind writes to.
            ButterKnife.bind(this, itemView);
        }

        public void bind(UserBean.UserData.UserInfo item, int position) {
            // An empty or null bgImages leaves iv_bg untouched, so a reused row keeps its previous
            // background.
            if (!TextUtils.isEmpty(item.bgImages)){
                AvatarLoader.loadImage(context, item.bgImages, iv_bg);
            }
            iv_avatar.setAvatarUrl(item.headImg);
            tv_nickName.setText(item.nickName);
            tv_sign.setText(item.signature);
            // ConstellationUtil maps each sign value from the item to a drawable id for the three
            // sign icons.
            iv_rise.setImageResource(ConstellationUtil.getRiseIcon(item.asceSigns));
            iv_sun.setImageResource(ConstellationUtil.getSunIcon(item.sunSigns));
            iv_moon.setImageResource(ConstellationUtil.getMoonIcon(item.moonSigns));
            // A sex of 1 selects the female sign icon. Every other value selects the male one.
            if (item.sex != 1) {
                iv_myCons.setImageResource(ConstellationUtil.getMaleConsIcon(item.signs));
            } else {
                iv_myCons.setImageResource(ConstellationUtil.getFemaleConsIcon(item.signs));
            }
        }
    }
}
