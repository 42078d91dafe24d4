/*
 * Views for the 4x2 constellation widget. The constructor makes a tap anywhere on the root open
 * MainActivity with an event extra. bindPredicts then writes the sign name and average message,
 * fills seven calendar cells with a date label and a rendered icon per day, and draws four star
 * rows for the current prediction. Each early return in bindPredicts leaves the views after it
 * unset.
 */
package com.solnevik.lilith.widget.widgetview;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.view.PredictIconDrawable;
import com.solnevik.lilith.notify.StarRenderer;
import com.solnevik.lilith.ui.MainActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ConsWidgetRemoteView extends RemoteViews {

    public static final String EXTRA_EVENT = "event";
    /**
     * Seven cells, matching the seven list items bindPredicts passes as slots 0 to 6.
     */
    public static int[] CAL_IMAGE_IDS = {R.id.cal_img1, R.id.cal_img2, R.id.cal_img3, R.id.cal_img4,
            R.id.cal_img5, R.id.cal_img6, R.id.cal_img7};
    public static int[] CAL_TEXT_IDS = {R.id.cal_text1, R.id.cal_text2, R.id.cal_text3, R.id.cal_text4,
            R.id.cal_text5, R.id.cal_text6, R.id.cal_text7};
    /**
     * Star rows in the order average, wealth, love, career, as bindPredicts fills them.
     */
    public static int[] CONS_YS_IMAGE_IDS = {R.id.cons_ys_img1, R.id.cons_ys_img2, R.id.cons_ys_img3, R.id.cons_ys_img4};

    private final Context context;

    /**
     * Shared by bindCalendarDay and reset from each day's date on every call.
     */
    GregorianCalendar calendar = new GregorianCalendar();
    int iconSize = (int) DisplayUtils.dpToPx(15f);
    int bitmapSize = (int) DisplayUtils.dpToPx(32f);

    public ConsWidgetRemoteView(Context context) {
        super(context.getPackageName(), R.layout.cons_widget_4x2);
        this.context = context;

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_EVENT, "fortuneswidget.C");
        // With FLAG_UPDATE_CURRENT, a PendingIntent matching this request code and intent is
        // reused and its extras replaced.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 110, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.widget_root, pendingIntent);
    }

    public void bindPredicts(ConsPredictsBean response) {
        if (response == null || response.data == null)
            return;
        ConsPredictsBean.DataBean data = response.data;
        setTextViewText(R.id.cons_widget_sign, ConstellationUtil.getSignName(data.signs));
        setTextViewText(R.id.cons_widget_zhys, String.format("%s: %s", context.getString(R.string.notification_week_zhys), data.msgAvg));

        if (data.predicts == null || data.predicts.isEmpty())
            return;

        // Only lists of ten or more entries fill the calendar: items 2 to 8 go to slots 0 to 6, so
        // with ten entries items 0, 1 and 9 are not shown there.
        if (data.predicts.size() > 9) {
            for (int i = 2; i < 9; i++) {
                bindCalendarDay(ListUtils.getItem(data.predicts, i), i - 2);
            }
        }

        //绑定运势
        ConsPredictsBean.DataBean.PredictsBean predict = data.getCurrentPredict();
        if (predict == null)
            return;

        // One renderer serves all four rows, so they share size, range and star count; each row
        // differs only in value and color.
        StarRenderer renderer = new StarRenderer(LLApplication.getInstance())
                .setSize(12f, 12f)
                .setRange(0, 9)
                .setStarCount(5)
                .setRoundSteps(true);

        setImageViewBitmap(CONS_YS_IMAGE_IDS[0], renderer.renderBitmap(predict.avg, 0xffde5deb, 5f));

        setImageViewBitmap(CONS_YS_IMAGE_IDS[1], renderer.renderBitmap(predict.ptwealth, 0xffffb74a, 5f));

        setImageViewBitmap(CONS_YS_IMAGE_IDS[2], renderer.renderBitmap(predict.ptlove, 0xffff4949, 5f));

        setImageViewBitmap(CONS_YS_IMAGE_IDS[3], renderer.renderBitmap(predict.ptcareer, 0xff49b5ff, 5f));
    }

    private void bindCalendarDay(ConsPredictsBean.DataBean.PredictsBean predict, int slot) {
        Date date = DateHelper.parseDate(predict.date, "yyyy-MM-dd");
        calendar.setTimeInMillis(date.getTime());
        String dateStr;
        // Both differences are measured from now to the item's date; any past date, however far
        // back, gets the first label.
        long diff = DateHelper.daysBetween(new GregorianCalendar(), calendar);
        long monthdiff = DateHelper.monthsBetween(new GregorianCalendar(), calendar);
        int day = calendar.get(Calendar.DATE);
        if (diff < 0) {
            dateStr = "昨天";
        } else if (diff == 0) {
            dateStr = "今天";
        } else if (diff == 1) {
            dateStr = "明天";
        } else if (diff == 2) {
            dateStr = "后天";
        } else if (monthdiff != 0 && day == 1) {
            // The month is zero-based, so the first of May gives 4 + 1, then "-" and 1, showing
            // 5-1; the int sum is done before the string join.
            dateStr = calendar.get(Calendar.MONTH) + 1 + "-" + calendar.get(Calendar.DATE);
        } else {
            dateStr = String.valueOf(calendar.get(Calendar.DATE)) + "日";
        }

        // The bitmap is drawn at bitmapSize with an inner icon of iconSize, both converted from dp
        // when the instance is created.
        Bitmap bitmap = renderPredictBitmap(predict);
        setImageViewBitmap(CAL_IMAGE_IDS[slot], bitmap);
        setTextViewText(CAL_TEXT_IDS[slot], dateStr);
    }

    public Bitmap renderPredictBitmap(ConsPredictsBean.DataBean.PredictsBean predict) {
        return PredictIconDrawable.createIconBitmap(context, bitmapSize, iconSize, predict);
    }
}
