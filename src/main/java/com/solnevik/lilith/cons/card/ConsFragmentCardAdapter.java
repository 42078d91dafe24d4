/*
 * Feeds a RecyclerView with the fixed prediction cards followed by recommended articles.
 * setPredicts and setBgImage keep the background URL on the predictions data whichever one arrives
 * first, while addArticles merges batches by articleId and re-sorts them. Binding routes each
 * holder by its type and logs impression events: each YS card key once per adapter, and each
 * article id once per process through a static set.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.cons.bean.ArticleRecommend;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Rows: N fixed cards from CardHolderFactory.VIEW_TYPES, then the sorted articles, then one footer
 * of type TYPE_BOTTOM_EMPTY.
 */
public class ConsFragmentCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ConsPredictsBean predicts;
    private String bgImage;
    /**
     * Report keys already logged by this adapter instance; a new adapter logs them again.
     */
    private HashSet<String> reportedKeys = new HashSet<>();
    private LinkedHashMap<String,ArticleRecommend.Article> articleMap = new LinkedHashMap<>();
    private ArrayList<ArticleRecommend.Article> articles = new ArrayList<>();
    private String  cardTitle = "";
   /**
    * This set is static, so an article id logged once is not logged again by any later adapter
    * while the process lives.
    */
   private static HashSet<String> shownArticleIds = new HashSet<>();

    /**
     * Orders articles by sort ascending, then by id ascending. For example, sort 2 with id 9 comes
     * before sort 2 with id 12, and both come after any article with sort 1.
     */
    Comparator articleOrder = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {

         return compareArticles((ArticleRecommend.Article) o1,(ArticleRecommend.Article) o2);
        }
        public int  compareArticles(ArticleRecommend.Article articleRecommend1,ArticleRecommend.Article articleRecommend2) {
            int re = articleRecommend1.sort - articleRecommend2.sort;
            if(re == 0){
                re =articleRecommend1.id - articleRecommend2.id;
            }
            return re;

        }
    };
    public ConsFragmentCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * predicts and its data must be non-null here. A background URL set earlier overwrites the one
     * that came with the predictions.
     */
    public void setPredicts(ConsPredictsBean predicts) {
        this.predicts = predicts;
        if (!TextUtils.isEmpty(bgImage)) {
            predicts.data.bgImg = bgImage;
        }
        notifyDataSetChanged();
    }

    public void setBgImage(String bgUrl) {
        this.bgImage = bgUrl;
        if (this.predicts != null) {
            this.predicts.data.bgImg = bgUrl;
        }
        // Only position 1 is redrawn; the other cards keep their current binding until they
        // rebind.
        notifyItemChanged(1);
    }

    public void addArticles(ArticleRecommend.ArticleData batch) {
        if (batch == null || batch.data == null || batch.data.isEmpty())
            return;

            // A later batch's title replaces the earlier one, even when it is null.
            cardTitle = batch.cardTitle;


        for (ArticleRecommend.Article article : batch.data){
            // Keying by articleId means a repeated id replaces the earlier entry while keeping its
            // first slot; the sort below sets the final order.
            articleMap.put(String.valueOf(article.articleId),article);
        }
        articles.clear();
        articles.addAll(articleMap.values());

        Collections.sort(articles, articleOrder);

        // The refresh starts at the first article row, just after the fixed cards.
        notifyItemRangeChanged(CardHolderFactory.VIEW_TYPES.length, getItemCount());
    }


    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        return CardHolderFactory.createHolder(context, parent, viewType);
    }

    public void bindHolder(BaseHolder holder, int position) {
        if (holder == null)
            return;

        // A ConsBaseHolder keeps its previous content until predicts has been set.
        if (holder instanceof ConsBaseHolder && predicts != null) {
            ((ConsBaseHolder) holder).bind(predicts);
        } else if (holder instanceof CardHolder) {
            ((CardHolder) holder).bind(null);
        }
        if(holder instanceof ConsYSHolder){
          String reportKey = ((ConsYSHolder)holder).getReportKey();
              if (!reportedKeys.contains(reportKey)){
                  StatisticsAgent.logEvent(reportKey + ".IM");
                  reportedKeys.add(reportKey);
              }
        }
        if(holder instanceof ConsArticleHolder){
            // Article rows start after the fixed cards. For example, if VIEW_TYPES had 5 entries,
            // position 7 would map to article index 2.
            int index = position- CardHolderFactory.VIEW_TYPES.length;

            ArticleRecommend.Article article  = ListUtils.get(articles,index);
            if(article!=null) {
                // Only the first article carries the section title. The others are reset to null
                // because the same article objects are bound again after a re-sort.
                article.cardTitle = index == 0 ? cardTitle : null;
                if(!shownArticleIds.contains(String.valueOf(article.articleId))) {
                    StatisticsAgent.logEvent("homepage.news.IM");
                    shownArticleIds.add(String.valueOf(article.articleId));
                }
                ((ConsArticleHolder) holder).bind(article);
            }
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return CardHolderFactory.VIEW_TYPES.length + articles.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, even when there are no articles;
        // CardHolderFactory maps every other position.
        if (position == getItemCount() - 1)
            return CardHolderFactory.TYPE_BOTTOM_EMPTY;
        return CardHolderFactory.resolveViewType(position);
    }


}
