/*
 * Pairs calendar days with integer scores and turns each day into a short display label relative
 * to today.
 */
package com.solnevik.lilith.cons.bean;

import com.solnevik.lilith.common.util.DateHelper;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class DateLabels {
    public ArrayList<DateItem> dates;
    public int type;


    public static class DateItem {

        public GregorianCalendar date;

        public int score;

        public DateItem(){

        }

        public DateItem(GregorianCalendar date, int score){
            this.date = date;
            this.score = score;
        }

        public String getLabel(){
            return getDayLabel(date);
        }
    }

    /**
     * Counts days from now to the date with DateHelper.daysBetween. A negative result, at any
     * distance into the past, gets one fixed label, and 0, 1 and 2 each get their own fixed label.
     * Anything later falls through to the plain day-of-month number.
     */
    public static String getDayLabel(GregorianCalendar date){
        long days = DateHelper.daysBetween(new GregorianCalendar(), date);
        if (days < 0L){
            return "\u6628\u5929";
        }
        if(days == 0L){
            return "\u4eca\u5929";
        }
        if (days == 1L){
            return "\u660e\u5929";
        }
        if (days == 2L){
            return "\u540e\u5929";
        }
        // A date five days out on the 14th yields "14".
        return String.valueOf(date.get(GregorianCalendar.DAY_OF_MONTH));
    }
}
