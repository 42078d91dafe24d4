/*
 * Flattens the server's list of MeasureBean.DataBean into RecyclerView rows, using each row's
 * location value as its view type. setItems rebuilds the list by expanding every essay bean into
 * an optional title row plus one row per ad, and keeps other beans only when they have ads. It
 * then records the first positions and refreshes the list. getItemCount adds one trailing row past
 * the list, which getItemViewType reports as TYPE_EMPTY, and createHolder gives it an EmptyHolder
 * that bindHolder leaves unbound. Essay holders are given the adapter and an index counted among
 * essay rows only.
 */
package com.solnevik.lilith.measure.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.measure.bean.MeasureBean;
import com.solnevik.lilith.measure.holder.BaseMeasureHolder;
import com.solnevik.lilith.measure.holder.DefaultHolder;
import com.solnevik.lilith.measure.holder.EmptyHolder;
import com.solnevik.lilith.measure.holder.EssayHolder;
import com.solnevik.lilith.measure.holder.MasterMeasureHolder;
import com.solnevik.lilith.measure.holder.MeasureBannerHolder;
import com.solnevik.lilith.measure.holder.MeasureCarouselHolder;
import com.solnevik.lilith.measure.holder.TitleHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 测测adapter
 */

public class MeasureAdapter extends RecyclerView.Adapter {

    /**
     * These values are matched against bean locations; TYPE_TITLE rows come only from setItems and
     * TYPE_EMPTY only from getItemViewType, while TYPE_DEFAULT, TYPE_RESERVED and any unknown
     * location all fall to DefaultHolder in createHolder.
     */
    public static final int TYPE_CAROUSEL = 1;
    public static final int TYPE_MASTER = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_DEFAULT = 4;
    public static final int TYPE_ESSAY = 5;
    public static final int TYPE_EMPTY = 100;
    public static final int TYPE_TITLE = 999;
    public static final int TYPE_RESERVED = 888;

    /**
     * Set by findSpecialPositions to the first row whose location is 4 and to the first essay row;
     * when no such row exists they keep their previous values.
     */
    private int carouselIndex = 0;
    private int essayIndex = 0;

    private List<MeasureBean.DataBean> items = new ArrayList<MeasureBean.DataBean>();
    private List<MeasureBean.DataBean> extraItems = new ArrayList();

    public HashSet<String> loggedPositions = new HashSet<>();

    private int reserved = 0;
    private Activity activity;


    public MeasureAdapter(Activity activity){
        this.activity = activity;
    }

    public void setItems(List<MeasureBean.DataBean> items) {
        // A null list leaves the current rows untouched, while an empty list clears them, leaving
        // only the trailing empty row.
        if(items == null) {
            return;
        }

        this.items.clear();

        this.extraItems.clear();

        for(int i = 0;i < items.size();i ++){
            MeasureBean.DataBean bean = ListUtils.getSafely(items , i);
            if(bean == null){
                continue;
            }
            // One essay bean becomes a title row plus one row per ad. For example, a titled bean
            // with 3 ads adds 4 rows.
            if (bean.location == TYPE_ESSAY) {
                // A title row is added only when the essay bean has a non-empty title and at least
                // one ad, so an essay bean without ads adds nothing at all.
                if (!TextUtils.isEmpty(bean.title) && bean.ads != null && bean.ads.size() != 0) {
                    MeasureBean.DataBean title = new MeasureBean.DataBean();
                    title.location = TYPE_TITLE;
                    title.title = bean.title;
                    this.items.add(title);
                }
                List ads = bean.ads;
                for (int j = 0; ads != null && j < ads.size(); j++) {
                    // Each essay row gets only the location and a single-ad list; the bean's title
                    // is not copied, since it lives in the title row.
                    MeasureBean.DataBean essay = new MeasureBean.DataBean();
                    essay.location = bean.location;
                    ArrayList list = new ArrayList<>();
                    list.add(ads.get(j));
                    essay.ads = list;
                    this.items.add(essay);
                }
            } else {
                // Non-essay beans are added as they are, skipped when their ad list is null or
                // empty.
                if (bean.ads == null || bean.ads.size() == 0) {
                    continue;
                } else {
                    this.items.add(bean);
                }
            }
        }
        // Runs after the list is rebuilt so the recorded indices refer to the new rows, and before
        // notifyDataSetChanged so binds see them.
        findSpecialPositions();
        notifyDataSetChanged();
    }

    private void findSpecialPositions(){
        boolean firstCarousel = true;
        boolean firstEssay = true;
        for(int i = 0;i < items.size() ;i ++ ){
            if(items.get(i).location == 4 && firstCarousel){
                carouselIndex = i;
                firstCarousel = false;
            }
            if(items.get(i).location == TYPE_ESSAY && firstEssay){
                essayIndex = i;
                firstEssay = false;
            }
        }
    }

    public BaseMeasureHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CAROUSEL:
                return new MeasureCarouselHolder(activity, parent);
            case TYPE_MASTER:
                return new MasterMeasureHolder(activity, parent);
            case TYPE_BANNER:
                return new MeasureBannerHolder(activity, parent);
            case TYPE_ESSAY:
                return new EssayHolder(activity, parent, this);
            case TYPE_EMPTY:
                return new EmptyHolder(activity, parent);
            case TYPE_TITLE:
                return new TitleHolder(activity, parent);
            default:
                return new DefaultHolder(activity, parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position items.size(), the extra row counted by getItemCount, reaches this branch.
        if(position > items.size() - 1){
            return TYPE_EMPTY;
        }
        return items.get(position).location;
    }

    public void bindHolder(BaseMeasureHolder holder, int position) {
        MeasureBean.DataBean item = ListUtils.getSafely(items , position);
        if (item != null) {
            if (holder instanceof EssayHolder) {
                // Essay holders get their position among essays: the first essay row gets 0, the
                // next gets 1, whatever title or other rows lie between them.
                int essays = 0;
                // For rows [title, essay, essay, title, essay], position 4 counts the two essays
                // before it and binds with index 2; the loop rescans from the top on every bind.
                for (int i = 0; i < position; i++) if (items.get(i).location == TYPE_ESSAY) essays++;
                holder.bind(item, essays);
            } else {
                // All other holders get the adapter position, which also counts title rows.
                holder.bind(item, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is always present, so an empty data list still shows one TYPE_EMPTY row.
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder returns only BaseMeasureHolder subclasses.
        bindHolder((BaseMeasureHolder) holder, position);
    }
}
