/*
 * Widget views over the widget_cons2 layout that fill the good and bad text from a fortune entry.
 * They add today's date and weekday, taken from the device clock at bind time rather than from the
 * entry.
 */
package com.solnevik.lilith.widget;

import android.widget.RemoteViews;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.itembinder.FortuneItemBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 卡片2
 *
 */
public class ConsWidgetRemoteView2 extends RemoteViews {
    public ConsWidgetRemoteView2(String packageName) {
        super(packageName, R.layout.widget_cons2);


    }

    public void bindData(FortuneItemBean.DataBean bean) {
        String week = DateHelper.getChineseWeekdayName(Calendar.getInstance());
        // For the fifth of March this gives 03月05日.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINESE);
        String today = simpleDateFormat.format(new Date());
        setTextViewText(R.id.tv_good, bean.pros);
        setTextViewText(R.id.tv_bad, bean.evade);
        setTextViewText(R.id.tv_date, today);
        setTextViewText(R.id.tv_week, week);
    }
}
