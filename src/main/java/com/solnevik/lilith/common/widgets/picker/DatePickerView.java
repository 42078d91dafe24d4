/*
 * Shows year, month and day wheels and keeps selectedDate in step with them. Each year or month
 * change adjusts selectedDate, then updatePickers recomputes the wheel ranges in a cascade. The
 * month range narrows only in the boundary year, and the day range narrows only in the boundary
 * year and month; otherwise they span the calendar's actual range. Field initializers run before
 * the constructor body, so minDate, maxDate and selectedDate already exist when the constructor
 * finds the wheels, sets them up and fills them, in that order. Listeners always get a copy of the
 * date.
 */
package com.solnevik.lilith.common.widgets.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.picker.wheel.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerView extends FrameLayout {
    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.picker_date, this);
        // Today's date is captured once here and is read only by the day formatter.
        GregorianCalendar date = new GregorianCalendar();
        this.todayYear = date.get(Calendar.YEAR);
        this.todayMonth = date.get(Calendar.MONTH);
        this.todayDay = date.get(Calendar.DATE);
        findPickers();
        setupListeners();
        updatePickers();
    }

    public void setDate(GregorianCalendar date) {
        if (date != null) {
            this.selectedDate.setTimeInMillis(date.getTimeInMillis());
        }
        updatePickers();
    }

    /**
     * 获取当前选择日期
     */
    public GregorianCalendar getDate() {
        // Returns a copy so callers cannot change the view's internal date.
        GregorianCalendar copy = new GregorianCalendar();
        copy.setTimeInMillis(selectedDate.getTimeInMillis());
        return copy;
    }

    public void setMaxDate(GregorianCalendar date) {
        // Refreshes the ranges so the wheels respect the new upper bound at once.
        this.maxDate.setTimeInMillis(date.getTimeInMillis());
        updatePickers();
    }

    /**
     * The flags are stored as well as applied, so setupListeners and later reads see the same wrap
     * settings.
     */
    public void setWrapSelectorWheels(boolean yearWrap, boolean monthWrap, boolean dayWrap) {
        this.wrapYear = yearWrap;
        this.wrapMonth = monthWrap;
        this.wrapDay = dayWrap;
        this.yearPicker.setWrapSelectorWheel(wrapYear);
        this.monthPicker.setWrapSelectorWheel(wrapMonth);
        this.dayPicker.setWrapSelectorWheel(wrapDay);
    }

    private void findPickers() {
        this.yearPicker = findViewById(R.id.year);
        this.monthPicker = findViewById(R.id.month);
        this.dayPicker = findViewById(R.id.day);
    }

    private void setupListeners() {
        this.yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        this.yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        this.yearPicker.setValue(selectedDate.get(Calendar.YEAR));
        this.yearPicker.setWrapSelectorWheel(wrapYear);
        this.yearPicker.setFormatter(new NumberPicker.NumberPickerFormatter() {
            @Override
            public String format(int value) {
                return value + "年";
            }
        });

        this.monthPicker.setMinValue(minDate.get(Calendar.MONTH));
        this.monthPicker.setMaxValue(12);
        this.monthPicker.setValue(selectedDate.get(Calendar.MONTH) + 1);
        this.monthPicker.setFormatter(new NumberPicker.NumberPickerFormatter() {
            @Override
            public String format(int value) {
                return value + "月";
            }
        });
        this.monthPicker.setWrapSelectorWheel(wrapMonth);

        this.dayPicker.setMinValue(1);
        this.dayPicker.setMaxValue(31);
        this.dayPicker.setValue(selectedDate.get(Calendar.DATE));
        this.dayPicker.setWrapSelectorWheel(wrapDay);
        this.dayPicker.setFormatter(new NumberPicker.NumberPickerFormatter() {
            @Override
            public String format(int value) {
                // the month picker shows 1 based months, todayMonth is 0 based
                if (yearPicker.getValue() == todayYear && monthPicker.getValue() == todayMonth + 1 && value == todayDay) {
                    return "今天";
                } else {
                    return value + "日";
                }
            }
        });

        this.yearPicker.setOnValueChangedListener(new NumberPicker.NumberPickerValueListener() {
            @Override
            public void onValueChanged(NumberPicker picker, int oldVal, int newVal) {
                // Moves by the difference rather than setting the year, and GregorianCalendar.add
                // clamps the day: 2020-02-29 with the wheel set to 2021 gives add(YEAR, 1), which
                // yields 2021-02-28.
                selectedDate.add(Calendar.YEAR, newVal - selectedDate.get(Calendar.YEAR));
                updatePickers();
                notifyDateChanged();
            }
        });
        this.monthPicker.setOnValueChangedListener(new NumberPicker.NumberPickerValueListener() {
            @Override
            public void onValueChanged(NumberPicker picker, int oldVal, int newVal) {
                // Note the month is zero based in Java, but 1 based in UI
                selectedDate.add(Calendar.MONTH, newVal - 1 - selectedDate.get(Calendar.MONTH));
                // A month or year change can alter the valid month and day ranges, so all the
                // wheels are refreshed before listeners hear of it.
                updatePickers();
                notifyDateChanged();
            }
        });
        this.dayPicker.setOnValueChangedListener(new NumberPicker.NumberPickerValueListener() {
            @Override
            public void onValueChanged(NumberPicker picker, int oldVal, int newVal) {
                // A day change never changes the year or month ranges, so updatePickers is not
                // needed here.
                selectedDate.set(Calendar.DAY_OF_MONTH, newVal);
                notifyDateChanged();
            }
        });
    }

    private void updatePickers() {
        this.yearPicker.setValue(selectedDate.get(Calendar.YEAR));
        this.yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        this.yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));

        // Example with maxDate 2024-06-15 and 2024 selected: atMaxYear is true, so the months run
        // 1 to 6 (Java month 5 plus 1); if June is also selected, the days run 1 to 15.
        boolean atMinYear = yearPicker.getValue() == yearPicker.getMinValue();
        boolean atMaxYear = yearPicker.getValue() == yearPicker.getMaxValue();
        this.monthPicker.setMinValue((atMinYear ? minDate.get(Calendar.MONTH) : selectedDate
                .getActualMinimum(Calendar.MONTH)) + 1);
        this.monthPicker.setMaxValue((atMaxYear ? maxDate.get(Calendar.MONTH) : selectedDate
                .getActualMaximum(Calendar.MONTH)) + 1);
        this.monthPicker.setValue(selectedDate.get(Calendar.MONTH) + 1);

        boolean atMinMonth = monthPicker.getValue() == monthPicker.getMinValue();
        boolean atMaxMonth = monthPicker.getValue() == monthPicker.getMaxValue();
        this.dayPicker.setMinValue(atMinYear && atMinMonth ? minDate.get(Calendar.DATE) : selectedDate
                .getActualMinimum(Calendar.DATE));
        this.dayPicker.setMaxValue(atMaxYear && atMaxMonth ? maxDate.get(Calendar.DATE) : selectedDate
                .getActualMaximum(Calendar.DATE));
        // Clamps the shown day into the new range: a selected day of 31 with a range of 1 to 30
        // shows 30.
        this.dayPicker.setValue(Math.max(Math.min(this.dayPicker.getMaxValue(), selectedDate.get(Calendar.DATE)),
                this.dayPicker.getMinValue()));
    }

    private GregorianCalendar createCalendar(int year, int month, int day) {
        return new GregorianCalendar(year, month, day);
    }

    //边界值,默认为1900 - 2099 (月份从0开始)
    private GregorianCalendar minDate = createCalendar(1900, 0, 1);
    private GregorianCalendar maxDate = createCalendar(2099, 11, 31);
    //选择日期
    private GregorianCalendar selectedDate = new GregorianCalendar();
    private boolean wrapYear = false;
    private boolean wrapMonth = true;
    private boolean wrapDay = true;
    /**
     * todayMonth is 0 based, as Calendar.MONTH returns it.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    /**
     * When null, notifyDateChanged sends nothing.
     */
    private DateChangedListener listener = null;

    public void setDateChangedListener(DateChangedListener listener) {
        this.listener = listener;
    }

    protected void notifyDateChanged() {
        if (null != this.listener) {
            // A fresh copy per notification, so a listener may keep or change it without affecting
            // the view.
            GregorianCalendar copy = new GregorianCalendar();
            copy.setTimeInMillis(selectedDate.getTimeInMillis());
            listener.onDateChanged(copy);
        }
    }

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public interface DateChangedListener {

        void onDateChanged(GregorianCalendar date);
    }
}
