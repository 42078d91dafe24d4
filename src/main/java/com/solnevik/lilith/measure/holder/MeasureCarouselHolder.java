/*
 * Shows a section's ads as swipeable pages with a row of dots under them, one dot per page. Each
 * bind gives the pager a new adapter over the capped list. The page listener added once in the
 * constructor moves the dot highlight, and it reads the ads field, so it always follows the latest
 * bind.
 */
package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.measure.bean.MeasureBean;

import java.util.List;

/**
 * The carousel section (location 1): one page per ad, at most as many as there are dots; a tap
 * opens the ad's page.
 */
public class MeasureCarouselHolder extends BaseMeasureHolder {
    @BindView(R.id.vp_carousel)
    ViewPager vpCarousel;
    /**
     * Five dots, which also caps the number of pages.
     */
    @BindViews({R.id.iv_dot01, R.id.iv_dot02, R.id.iv_dot03, R.id.iv_dot04, R.id.iv_dot05})
    ImageView[] ivDots;

    /**
     * Holds at most ivDots.length ads; getCount and showDots both read it.
     */
    private List<MeasureBean.DataBean.Ad> ads;

    public MeasureCarouselHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.measure_carousel, parent, false));
        ButterKnife.bind(this, itemView);
        vpCarousel.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the selected dot's alpha changes with the page; the visible dots stay the
                // same.
                showDots(position);
            }
        });
    }

    @Override
    public void bind(MeasureBean.DataBean bean, int position) {
        // Keeps at most one ad per dot: 7 ads give 5 pages, while 3 ads give 3 pages and 3 dots.
        // subList is a view of bean.ads, not a copy.
        ads = bean.ads.subList(0, Math.min(bean.ads.size(), ivDots.length));
        vpCarousel.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Correct because instantiateItem returns the page's ImageView itself as its key
                // object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                final MeasureBean.DataBean.Ad ad = ads.get(page);
                // A new ImageView is made for each page instantiated and removed again in
                // destroyItem, so page views are not reused.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.with(container.getContext()).load(ad.adImage).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this page's ad, so a tap opens the link of the
                        // page shown.
                        ARouter.getInstance().build("/ui/web").withString("url", ad.adUrl).navigation();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        // Sets the dots for the new list right away, with page 0 highlighted.
        showDots(0);
    }

    private void showDots(int selected) {
        for (int i = 0; i < ivDots.length; i++) {
            // Dots past the number of pages are GONE, so the remaining dots close up; the selected
            // dot is fully opaque and the others are drawn at 0.4.
            ivDots[i].setVisibility(i < ads.size() ? View.VISIBLE : View.GONE);
            ivDots[i].setAlpha(i == selected ? 1f : 0.4f);
        }
    }
}
