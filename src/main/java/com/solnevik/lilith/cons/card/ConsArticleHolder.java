/*
 * Shows one recommended article as a card row. ButterKnife fills the four annotated views once the
 * layout is inflated, and bind then fills them from an Article and sets the row's click action.
 * The adapter sets cardTitle only on the first article, so only that row shows the section title.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.widgets.view.RoundImageView;
import com.solnevik.lilith.cons.bean.ArticleRecommend;
import com.solnevik.statistics.StatisticsAgent;

/***
 *小文章 holder
 */
public class ConsArticleHolder extends BaseHolder<ArticleRecommend.Article> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    RoundImageView img;
    @BindView(R.id.article_title)
    TextView articleTitle;
    @BindView(R.id.article_read_nu)
    TextView articleReadNu;

    public ConsArticleHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.cons_article_holder, parent, false), context);
        // This must follow the super call, because itemView exists only after it. The generated
        // binding looks up each view by id and throws if one is missing.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final ArticleRecommend.Article article) {
        if (article == null) {
            return;
        }
        // An impression event is logged on every bind, so a row scrolled back into view logs it
        // again.
        StatisticsAgent.logEvent("article.im", article.cardTitle);
        title.setVisibility(!TextUtils.isEmpty(article.cardTitle) ? View.VISIBLE : View.GONE);
        title.setText(article.cardTitle);
        GlideUtil.with(context).load(article.image).into(img);
        articleTitle.setText(article.title);
        // For example, a readNo of 120 produces the text 120人看过.
        articleReadNu.setText(String.format("%d人看过", article.readNo));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap opens the web route with the article url and sharing enabled, then logs
                // the click event.
                ARouter.getInstance().build("/ui/web").withString("url", article.url).withBoolean("needShare", true).navigation();
                StatisticsAgent.logEvent("article.C");
            }
        });
    }

    public void onRelease() {
    }


}
