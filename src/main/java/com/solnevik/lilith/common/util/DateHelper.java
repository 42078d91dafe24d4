/*
 * Formats, parses and compares dates for display, using SimpleDateFormat and Calendar in the
 * device's default time zone. Day differences come from daysBetween, which brings each calendar to
 * local midnight through getStartOfDayMillis and getTotalOffset; isToday and
 * isSameDayInCurrentYear build on it. formatTimeAgo turns a timestamp into a Chinese relative
 * label, and formatTimeAgoFromString feeds it text parsed by parseToMillis. A parse failure is
 * printed and replaced by the current time or by null, depending on the method.
 */
package com.solnevik.lilith.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与计算的工具类
 */
public class DateHelper {

    /**
     * Fixed unit lengths, used by integer division in daysBetween and formatTimeAgo.
     */
    public static long DAY_MILLIS = 86400000;

    public static long HOUR_MILLIS = 3600000;

    public static long MINUTE_MILLIS = 60000;

    /**
     * These format instances are shared and use the default locale, except the Chinese month-day
     * one. dateTimeFormat backs parseToMillis, currentDateTime and the empty-pattern case of
     * formatWithPattern.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);

    /**
     * Both arrays start on Sunday. Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so
     * subtracting one indexes them.
     */
    public static String[] weekNamesEn = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    public static String[] weekNamesZh = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static Date parseDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string the pattern can't parse yields the current moment instead of an exception.
        return new Date();
    }

    public static String getWeekdayName(Calendar instance) {
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        return weekNamesEn[dayOfWeek - 1];
    }

    public static String getChineseWeekdayName(Calendar instance) {
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        return weekNamesZh[dayOfWeek - 1];
    }

    public static long daysBetween(Calendar startCalendar, Calendar endCalendar) {
        long daysBetween = 0;
        if (null != startCalendar && null != endCalendar) {
            // 取当天零点并加上时区与夏令时偏移后再按天数相减
            long startTransform = getStartOfDayMillis(startCalendar.getTimeInMillis()) + getTotalOffset(startCalendar);
            long endTransform = getStartOfDayMillis(endCalendar.getTimeInMillis()) + getTotalOffset(endCalendar);

            // Adding the offset to local midnight gives that wall-clock time as an exact multiple
            // of DAY_MILLIS, so division yields a day number. In UTC+8, local midnight is 16:00
            // UTC of the previous day, and adding 8 hours lands on the local date. A null on
            // either side gives 0.
            daysBetween = endTransform / DAY_MILLIS - startTransform / DAY_MILLIS;
        }

        return daysBetween;
    }

    /**
     * 按月份
     */
    public static long monthsBetween(Calendar startCalendar, Calendar endCalendar) {
        long monthsBetween = 0;

        if (null != startCalendar && null != endCalendar) {
            // Counts month boundaries only, so the last day of a December to the first day of the
            // next January gives 1. MONTH is zero-based, which cancels out in the subtraction.
            monthsBetween = (endCalendar.get(Calendar.YEAR) * 12 + endCalendar.get(Calendar.MONTH)) - (startCalendar.get(Calendar.YEAR) * 12 + startCalendar.get(Calendar.MONTH));
        }
        return monthsBetween;
    }

    public static boolean isToday(Calendar someDate) {
        Calendar today = Calendar.getInstance();
        return DateHelper.daysBetween(someDate, today) == 0;
    }

    public static boolean isSameDayInCurrentYear(Calendar someDate){
        Calendar today = Calendar.getInstance();
        // Sets the caller's calendar to the current year before comparing, so the year is ignored
        // and the argument stays changed afterwards.
        someDate.set(Calendar.YEAR,today.get(Calendar.YEAR));
        return DateHelper.daysBetween(someDate, today) == 0;
    }

    public static long getStartOfDayMillis(long date) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(date);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return now.getTimeInMillis();
    }

    public static int getTotalOffset(Calendar aCalendar) {
        return aCalendar.get(Calendar.ZONE_OFFSET) + aCalendar.get(Calendar.DST_OFFSET);
    }

    /**
     * The gap is the absolute difference between startMillis and the current clock, so future
     * times read the same way. The checks run in order: 1 to 5 whole days gives "N天前", over 5 days
     * gives a date (with the year only outside the current year), then whole hours, then "刚刚"
     * under a minute, else minutes. A gap of 2.5 hours gives "2小时前".
     */
    public static String formatTimeAgo(long startMillis, long endMillis) {
        long now = System.currentTimeMillis();

        Calendar currentDayBeginHour = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startMillis);

        boolean isCurrentYear = startCal.get(Calendar.YEAR) == currentDayBeginHour.get(Calendar.YEAR);

        if (Math.abs(now - startMillis) / DAY_MILLIS >= 1 && Math.abs(now - startMillis) / DAY_MILLIS <= 5) {
            return (int) (Math.abs(now - startMillis) / DAY_MILLIS) + "天前";
        } else if (Math.abs(now - startMillis) / DAY_MILLIS > 5) {
            if (isCurrentYear) return formatWithPattern("MM月dd日", startCal.getTime());
            else return formatWithPattern("yyyy年MM月dd日", startCal.getTime());
        } else if (Math.abs(now - startMillis) / HOUR_MILLIS >= 1) {
            return (int) (Math.abs(now - startMillis) / HOUR_MILLIS) + "小时前";
        } else if ((Math.abs(now - startMillis) / MINUTE_MILLIS) == 0L) {
            return "刚刚";
        }
        return (int) (Math.abs(now - startMillis) / MINUTE_MILLIS) + "分钟前";
    }

    public static String formatTimeAgoFromString(String sourceDateTime) {
        // Empty or null input is shown as just now.
        if (TextUtils.isEmpty(sourceDateTime)) return "刚刚";
        long startMillis = parseToMillis(sourceDateTime);
        long now = System.currentTimeMillis();
        return formatTimeAgo(startMillis, now);
    }

    public static long parseToMillis(String dateTimeStr) {
        try {
            Date date = dateTimeFormat.parse(dateTimeStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable text falls back to the current time, which formatTimeAgo then reports as
        // "刚刚".
        return Calendar.getInstance().getTimeInMillis();
    }

    public static Calendar parseToCalendar(String pattern, String date) {
        try {
            Date parsedDate = new SimpleDateFormat(pattern).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unlike parseDate, a failure here returns null, so callers must check the result.
        return null;
    }


    public static String currentDateTime() {
        Calendar calendar = Calendar.getInstance();
        return dateTimeFormat.format(calendar.getTime());
    }

    public static String formatWithPattern(String pattern, Date source) {
        if (source == null) return "";
        if (TextUtils.isEmpty(pattern)) {
            return dateTimeFormat.format(source);
        } else {
            return new SimpleDateFormat(pattern).format(source);
        }
    }
}
