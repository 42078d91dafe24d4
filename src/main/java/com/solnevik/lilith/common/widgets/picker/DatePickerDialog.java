/*
 * Shows a date picker in a dialog and hands the chosen date to a PickCallback. The dialog keeps
 * its own selectedDate in step with the embedded DatePickerView: setDate copies a date in and
 * pushes it to the view, and the view's change notifications copy the wheel date back. Confirm
 * passes selectedDate to the callback and cancel calls onCancel, and both then close the dialog.
 * With no callback set, either button only closes it.
 */
package com.solnevik.lilith.common.widgets.picker;

import android.content.Context;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.dialog.PickerBaseDialog;

import java.util.GregorianCalendar;

public class DatePickerDialog extends PickerBaseDialog implements DatePickerView.DateChangedListener, PickerPopup {

    private final View confirmButton;
    private final View cancelButton;
    private final DatePickerView datePicker;
    /**
     * Starts at the current time and is only ever changed in place through setTime.
     */
    private GregorianCalendar selectedDate = new GregorianCalendar();
    private PickCallback<GregorianCalendar> callback;
    Context context;

    public DatePickerDialog(Context context) {
        super(context);
        setContentView(R.layout.pop_datepicker);
        this.context = context;

        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        datePicker = findViewById(R.id.date_picker);
        // Wheel changes flow back into selectedDate through onDateChanged.
        datePicker.setDateChangedListener(this);
        // Pushes the initial current-time selection so the view and the dialog start on the same
        // date.
        syncDatePicker();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    // Passes the dialog's own selectedDate, not a copy; later wheel changes or
                    // setDate alter this same object.
                    callback.onPicked(selectedDate);
                }
                hide();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onCancel();
                }
                hide();
            }
        });

    }

    /**
     * Returns this for chaining.
     */
    public DatePickerDialog setCallback(PickCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Copies only the instant, so later changes to the caller's calendar do not reach the dialog;
     * a null date throws on getTime.
     */
    public DatePickerDialog setDate(GregorianCalendar date) {
        this.selectedDate.setTime(date.getTime());
        syncDatePicker();
        return this;
    }

    public static DatePickerDialog create(Context context) {
        return new DatePickerDialog(context);
    }

    private void syncDatePicker() {
        datePicker.setDate(this.selectedDate);
    }

    @Override
    public void hide() {
        // Dismisses only while showing, so calling hide on a closed dialog does nothing.
        if (checkShowing()) {
            dismiss();
        }
    }

    @Override
    public boolean checkShowing() {
        return isShowing();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void onDateChanged(GregorianCalendar date) {
        // The view always sends a fresh copy, and setTime copies its instant into the dialog's own
        // calendar.
        this.selectedDate.setTime(date.getTime());
    }
}
