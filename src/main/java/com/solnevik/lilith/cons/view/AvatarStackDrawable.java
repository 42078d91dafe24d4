/*
 * Draws a row of round user avatars into one Drawable that an ImageView can show. setUrls copies
 * the URL list and starts one Glide bitmap load per URL. Each finished load is stored in
 * bitmapCache under its list position and calls invalidateSelf, so draw repaints with whatever has
 * arrived and uses a placeholder bitmap for the rest. The URL count sets the layout: up to four
 * avatars side by side, plus a fifth and sixth stacked at the right edge. setBounds and
 * getIntrinsicWidth compute the same width from that count.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.topic.bean.TopicBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 头像堆叠类
 */
public class AvatarStackDrawable extends Drawable {
    /**
     * Order matters: draw and the width formulas pick avatars by their position in this list.
     */
    ArrayList<String> urls = new ArrayList<>();
    /**
     * Keys are list positions as strings ("0", "1", ...), written by the Glide callbacks; a
     * missing key means that load has not finished, and draw falls back to placeholderBitmap.
     */
    HashMap<String,Bitmap> bitmapCache = new HashMap<>();
    private int maxVisible = 4;
    /**
     * Starting size only; setBounds replaces it with the bounds height when that height is
     * positive.
     */
    private int avatarSize = (int) DisplayUtils.dpToPx(20.0F);
    /**
     * Serves as the gap between the first four avatars (each step is avatarSize + avatarOverlap)
     * and as the shift between the two right-edge avatars.
     */
    private int avatarOverlap = (int) DisplayUtils.dpToPx(5.0F);
    private RectF avatarRect = new RectF();
    /**
     * Stays null until the asynchronous load in the constructor finishes; until then, avatars
     * without a bitmap are not drawn at all.
     */
    private Bitmap placeholderBitmap = null;

    private final Paint paint;
    private final Context context;

    public AvatarStackDrawable(Context context) {
        this.context = context;
        // The callback stores the bitmap but does not call invalidateSelf, so the placeholder only
        // shows on a later redraw.
        GlideUtil.with(this.context).asBitmap().load(R.drawable.default_user_head_img).diskCacheStrategy(DiskCacheStrategy.ALL).override(avatarSize, avatarSize).centerCrop().skipMemoryCache(false).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    placeholderBitmap = bitmap;
                }
            }
        });
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置头像URL并加载
     */
    public void setUrls(ArrayList<String> urls) {
        // A null list keeps the previous URLs, and loading still restarts for them.
        if(urls != null){
            this.urls.clear();
            this.urls.addAll(urls);
        }
        loadAvatars();

    }




    /**
     * 加载投票用户头像
     */
    public static void setVoteAvatars(ImageView ima, TopicBean.DataBean bean) {
        if(bean == null || bean.voteUser == null || bean.voteUser.isEmpty()){
            return;
        }

        ArrayList<String> urls = new ArrayList<>();

        // Null entries are skipped, so positions in urls can differ from positions in voteUser; a
        // null headImg is still added.
        for(int i=0;i<bean.voteUser.size();i++){
           TopicBean.DataBean.VoteUserBean userBean = ListUtils.get(bean.voteUser,i);
           if(userBean != null){
               urls.add(userBean.headImg);
           }
        }

        // setUrls runs before setImageDrawable, so the URL count is already known when the
        // ImageView reads the intrinsic size and sets the bounds.
        AvatarStackDrawable dr = new AvatarStackDrawable(ima.getContext());
        dr.setUrls(urls);
        ima.setImageDrawable(dr);
    }


    /**
     * 加载头像
     */
    private void loadAvatars() {
        for (int i = 0; i < urls.size(); i++) {
            // Copy of the loop index, used as the cache key whenever this load completes, possibly
            // after loads started later.
            int finalI = i;
            GlideUtil.with(context)
                    .asBitmap()
                    .load(urls.get(i))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(avatarSize, avatarSize)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmapCache.put(String.valueOf(finalI),bitmap);
                                invalidateSelf();
                            }
                        }
                    });
        }
    }



    @Override
    public int getIntrinsicHeight() {
        return avatarSize;
    }


    @Override
    public int getIntrinsicWidth() {
        // Same rules as setBounds. With sizes of 20 and 5: six or more URLs give 80+30=110, five
        // give 80+25=105, three give 25*3-5=70; URLs past the sixth add no width.
        if(urls.size()>=6){
            return avatarSize * maxVisible + avatarOverlap * (maxVisible + 2);
        }else if(urls.size()==5){
            return avatarSize * maxVisible + avatarOverlap * (maxVisible + 1);
        }
        return (avatarSize + avatarOverlap) * urls.size() - avatarOverlap;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // 绘制堆叠头像

        avatarRect.set(getBounds().left, getBounds().top, getBounds().left + avatarSize, getBounds().bottom);
        // 超出显示数时在最右侧叠加绘制两个头像
        if (urls.size() >= maxVisible + 2) {
            // Index 5 sits flush with the right edge (90..110 in the six-URL example). Index 4 is
            // drawn after it and 5 further left (85..105), so index 4 covers part of index 5.
            Bitmap bitmap = bitmapCache.get(String.valueOf(maxVisible + 1));
            if(bitmap == null || bitmap.isRecycled()){
                bitmap = placeholderBitmap;
            }
            canvas.save();
            // The translate moves drawing to the right edge; save/restore removes it before the
            // regular row.
            canvas.translate(getBounds().width() - avatarSize, 0);
            if(bitmap != null && !bitmap.isRecycled()){
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                canvas.drawCircle(avatarRect.centerX(), avatarRect.centerY(), avatarSize / 2, paint);
            }
            avatarRect.offset(-avatarOverlap, 0);
            bitmap = bitmapCache.get(String.valueOf(maxVisible));
            if(bitmap == null || bitmap.isRecycled()){
                bitmap = placeholderBitmap;
            }
            if(bitmap != null && !bitmap.isRecycled()){
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                canvas.drawCircle(avatarRect.centerX(), avatarRect.centerY(), avatarSize / 2, paint);
            }
            canvas.restore();
        } else if (urls.size() == maxVisible + 1) {
            canvas.save();
            // 在最右侧绘制一个头像
            canvas.translate(getBounds().width() - avatarSize, 0);
            // With exactly five URLs, index 4 alone sits at the right edge (85..105 of 105).
            Bitmap bitmap = bitmapCache.get(String.valueOf(maxVisible));
            if(bitmap == null || bitmap.isRecycled()){
                bitmap = placeholderBitmap;
            }
            if(bitmap != null && !bitmap.isRecycled()){
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                canvas.drawCircle(avatarRect.centerX(), avatarRect.centerY(), avatarSize / 2, paint);
            }
            canvas.restore();
        }

        // 常规绘制
        avatarRect.set(getBounds().left, getBounds().top, getBounds().left + avatarSize, getBounds().bottom);
        canvas.save();
        for (int i = 0; i < Math.min(maxVisible, urls.size()); i++) {
            Bitmap bitmap = bitmapCache.get(String.valueOf(i));
            if(bitmap == null || bitmap.isRecycled()){
                bitmap = placeholderBitmap;
            }
            if(bitmap != null && !bitmap.isRecycled()){
                // The shader maps the bitmap from the canvas origin, so the canvas translate moves
                // the circle and its bitmap together.
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                canvas.drawCircle(avatarRect.centerX(), avatarRect.centerY(), avatarSize / 2, paint);
            }
            canvas.translate(avatarSize + avatarOverlap, 0);
        }
        canvas.restore();
    }

    /**
     * Alpha and color filters have no effect on this drawable.
     */
    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The bounds height becomes the avatar size. The given right edge is discarded and the
        // width is recomputed from the URL count, and the bottom is forced to top + avatarSize.
        int size = bottom-top;
        if(size >0){
            avatarSize = size;
        }
        // 宽度由头像数决定，高度为头像大小
        int width;
        if(urls.size()>=6){
            width = avatarSize * maxVisible + avatarOverlap * (maxVisible + 2);
        }else if(urls.size()==5){
            width = avatarSize * maxVisible + avatarOverlap * (maxVisible + 1);
        }else{
            width = (avatarSize + avatarOverlap) * urls.size() - avatarOverlap;
        }
        super.setBounds(left, top, width+left, top+avatarSize);
    }

}
