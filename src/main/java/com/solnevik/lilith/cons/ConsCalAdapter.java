/*
 * Fills a RecyclerView grid of day cells, each with a date label and an icon from
 * PredictIconDrawable. setData stores the prediction list minus its first two entries, and
 * setViewMode picks the cell count; both refresh the whole grid. bindDay maps a position to the
 * same index in the stored list and binds that prediction. When no prediction exists at that
 * index, it binds a date counted from today instead.
 */
package com.solnevik.lilith.cons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.view.ConsCalendar;
import com.solnevik.lilith.cons.view.PredictIconDrawable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Calendar grid of daily predictions: 7 cells in CAL_TYPE_PRIMARY and 28 otherwise. Cells without
 * data still get a date label and an icon built with no prediction.
 */
public class ConsCalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Pattern used to parse each prediction's date string.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Starts as CAL_TYPE_SECONDARY, so the grid shows 28 cells until setViewMode changes it.
     */
    private int viewMode = ConsCalendar.CAL_TYPE_SECONDARY;
    List<ConsPredictsBean.DataBean.PredictsBean> predicts = new ArrayList<>();
    /**
     * One calendar reused by every bind; each bind sets its time first, so nothing carries over
     * between cells.
     */
    GregorianCalendar calendar = new GregorianCalendar();
    private Context context;
    private int textSize;
    private int cellHeight;
    private int stackGap;
    private int stackSize;
    private int color;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDayHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDay((DayViewHolder) holder, position);
    }

    public ConsCalAdapter(Context context) {
        this.context = context;
        // Sizes are converted from dp to pixels once; stackSize and color go into each icon
        // drawable.
        this.textSize = (int) DisplayUtils.dpToPx(20);
        this.cellHeight = (int) DisplayUtils.dpToPx(43);
        this.stackGap = (int) DisplayUtils.dpToPx(3);
        this.stackSize = (int) DisplayUtils.dpToPx(2);
        this.color = context.getResources().getColor(R.color.white_50);
    }

    //设置展示模式
    public void setViewMode(int mode) {
        // Passing the current mode skips the full refresh.
        if (viewMode == mode) return;
        viewMode = mode;
        notifyDataSetChanged();
    }

    public void setData(ConsPredictsBean.DataBean data) {
        // Null or empty data returns without clearing, so earlier predictions stay shown.
        if (data == null || data.predicts == null || data.predicts.isEmpty()) {
            return;
        }
        predicts.clear();
        // The first two predictions are dropped. With 10 predictions, positions 0 to 7 show
        // entries 2 to 9 and positions 8 to 27 are empty cells; with one prediction, the stored
        // list is empty.
        predicts.addAll(data.predicts.subList(Math.min(2, data.predicts.size()), data.predicts.size()));
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored, since every cell uses this one holder type, which the cast in
     * onBindViewHolder relies on.
     */
    public DayViewHolder createDayHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cons_cal_item, parent, false);
        return new DayViewHolder(itemView);
    }

    public void bindDay(DayViewHolder itemHolder, int position) {
        // safeGet yields null past the end of the stored list, which selects the empty-cell path.
        ConsPredictsBean.DataBean.PredictsBean predict = ListUtils.safeGet(predicts, position);
        if (predict == null)
            bindEmptyDay(itemHolder, position);
        else
            bindPredict(itemHolder, predict);
    }

    private void bindEmptyDay(DayViewHolder itemHolder, int position) {
        // An empty cell's date is today plus position + 1, so position 0 is one day ahead.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, position + 1);
        long days = DateHelper.daysBetween(new GregorianCalendar(), calendar);
        long month = DateHelper.monthsBetween(new GregorianCalendar(), calendar);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // A DateHelper.daysBetween result below 0, or of 0, 1 or 2, labels yesterday, today,
        // tomorrow or the day after. Otherwise the first day of a different month shows month-day,
        // with 1 added because Calendar.MONTH is zero-based, so 1 March gives "3-1". Other days
        // show the day number alone.
        String dayText = days < 0 ?
                "昨天" :
                (days == 0 ? "今天" :
                        (days == 1 ? "明天" :
                                (days == 2 ? "后天" :
                                        (((month != 0 && dayOfMonth == 1) ? (String.valueOf(calendar.get(Calendar.MONTH) + 1 + "-" + calendar
                                                .get(Calendar.DAY_OF_MONTH))) : String.valueOf(calendar
                                                .get(Calendar.DAY_OF_MONTH)))))));

        itemHolder.dayText.setText(dayText);

        // A null prediction gives the icon without prediction data.
        Drawable iconDrawable = PredictIconDrawable.createDrawable(context, stackSize, color, null);
        itemHolder.stackIcon.setImageDrawable(iconDrawable);

    }

    private void bindPredict(DayViewHolder itemHolder, ConsPredictsBean.DataBean.PredictsBean predict) {
        Date date = DateHelper.parseDate(predict.date, DATE_FORMAT);
        calendar.setTimeInMillis(date.getTime());
        long days = DateHelper.daysBetween(new GregorianCalendar(), calendar);
        long month = DateHelper.monthsBetween(new GregorianCalendar(), calendar);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Same labels as bindEmptyDay, except the plain day number gets the suffix "日", so the
        // 15th shows "15日"; the month-day form has no suffix.
        String dayText = days < 0 ?
                "昨天" :
                (days == 0 ? "今天" :
                        (days == 1 ? "明天" :
                                (days == 2 ? "后天" :
                                        (((month != 0 && dayOfMonth == 1) ? (String.valueOf(calendar.get(Calendar.MONTH) + 1 + "-" + calendar
                                                .get(Calendar.DAY_OF_MONTH))) : String.valueOf(calendar
                                                .get(Calendar.DAY_OF_MONTH)) + "日")))));
        itemHolder.dayText.setText(dayText);
        Drawable iconDrawable = PredictIconDrawable.createDrawable(context, stackSize, color, predict);
        itemHolder.stackIcon.setImageDrawable(iconDrawable);
    }

    @Override
    public int getItemCount() {
        // CAL_TYPE_PRIMARY is one week. Any other mode, including the default CAL_TYPE_SECONDARY,
        // is four weeks.
        return viewMode == ConsCalendar.CAL_TYPE_PRIMARY ? 7 : 28;
    }

    class DayViewHolder extends RecyclerView.ViewHolder {

        private ImageView stackIcon;
        private TextView dayText;

        public DayViewHolder(View itemView) {
            super(itemView);
            stackIcon = (ImageView) itemView.findViewById(R.id.cons_cal_day_stack);
            dayText = (TextView) itemView.findViewById(R.id.cons_cal_day_text);
        }
    }
}
