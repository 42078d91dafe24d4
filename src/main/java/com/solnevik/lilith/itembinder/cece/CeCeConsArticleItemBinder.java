/*
 * Binds ArticleRecommend.Article items to ConsArticleHolder rows in a MultiType list; the holder
 * builds its own view and is bound with the item alone.
 */
package com.solnevik.lilith.itembinder.cece;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.cons.bean.ArticleRecommend;
import com.solnevik.lilith.cons.card.ConsArticleHolder;

import me.drakeet.multitype.ItemViewBinder;

public class CeCeConsArticleItemBinder extends ItemViewBinder<ArticleRecommend.Article, ConsArticleHolder> {

    @NonNull
    @Override
    protected ConsArticleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ConsArticleHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ConsArticleHolder holder, @NonNull ArticleRecommend.Article item) {
        // Unlike the measure binders, no adapter position is passed to the holder.
        holder.bind(item);
    }
}
