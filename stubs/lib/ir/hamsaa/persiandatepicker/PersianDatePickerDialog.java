/*
 * Stand-in for the Persian date picker's ir.hamsaa.persiandatepicker.PersianDatePickerDialog
 * (ir.hamsaa:persiandatepicker, not served by the registry): a dialog with year, month and day
 * wheels of the Persian (Jalali) calendar that reports the picked date to its Listener.
 */
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import saman.zamani.persiandate.PersianDate;

public class PersianDatePickerDialog {

    /** As a max year: the current Persian year. */
    public static final int THIS_YEAR = -1;

    private final Context context;
    private String positiveString;
    private String negativeString;
    private String todayButtonString;
    private boolean todayButtonVisible;
    private PersianCalendar initDate = new PersianCalendar();
    private int maxYear = THIS_YEAR;
    private int minYear = 1300;
    private Integer actionTextColor;
    private Integer titleColor;
    private Listener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
        positiveString = context.getString(android.R.string.ok);
        negativeString = context.getString(android.R.string.cancel);
    }

    public PersianDatePickerDialog setPositiveString(String positiveString) {
        this.positiveString = positiveString;
        return this;
    }

    public PersianDatePickerDialog setNegativeString(String negativeString) {
        this.negativeString = negativeString;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String todayButtonString) {
        this.todayButtonString = todayButtonString;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean todayButtonVisible) {
        this.todayButtonVisible = todayButtonVisible;
        return this;
    }

    public PersianDatePickerDialog setInitDate(PersianCalendar initDate) {
        this.initDate = initDate;
        return this;
    }

    /** THIS_YEAR stands for the current Persian year. */
    public PersianDatePickerDialog setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    /** Colour of the buttons' text. */
    public PersianDatePickerDialog setActionTextColor(int actionTextColor) {
        this.actionTextColor = actionTextColor;
        return this;
    }

    /** Colour of the title, which shows the date on the wheels. */
    public PersianDatePickerDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        PersianCalendar today = new PersianCalendar();
        int lastYear = maxYear == THIS_YEAR ? today.getPersianYear() : maxYear;

        NumberPicker year = wheel(minYear, lastYear, initDate.getPersianYear());
        NumberPicker month = wheel(1, 12, initDate.getPersianMonth());
        NumberPicker day = wheel(1, 31, initDate.getPersianDay());
        TextView title = new TextView(context);
        title.setPadding(32, 32, 32, 16);
        title.setTextSize(18);
        if (titleColor != null) {
            title.setTextColor(titleColor);
        }
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
            day.setMaxValue(daysInMonth(year.getValue(), month.getValue()));
            title.setText(year.getValue() + "/" + month.getValue() + "/" + day.getValue());
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        day.setOnValueChangedListener(onChange);
        onChange.onValueChange(day, day.getValue(), day.getValue());

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(year, weight);
        wheels.addView(month, weight);
        wheels.addView(day, weight);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(wheels)
                .setPositiveButton(positiveString, (dialog, which) -> {
                    PersianCalendar picked = new PersianCalendar();
                    picked.setPersianDate(year.getValue(), month.getValue(), day.getValue());
                    if (listener != null) {
                        listener.onDateSelected(picked);
                    }
                })
                .setNegativeButton(negativeString, (dialog, which) -> dismissed())
                .setOnCancelListener(dialog -> dismissed());
        if (todayButtonVisible) {
            builder.setNeutralButton(todayButtonString, null);
        }
        AlertDialog dialog = builder.show();
        if (todayButtonVisible) {
            // Set after show, so that the button moves the wheels to today and leaves the dialog open.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
                year.setValue(today.getPersianYear());
                month.setValue(today.getPersianMonth());
                day.setValue(today.getPersianDay());
                onChange.onValueChange(day, day.getValue(), day.getValue());
            });
        }
        if (actionTextColor != null) {
            for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                if (dialog.getButton(button) != null) {
                    dialog.getButton(button).setTextColor(actionTextColor);
                }
            }
        }
    }

    private void dismissed() {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(false);
        picker.setValue(value);
        return picker;
    }

    private static int daysInMonth(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return new PersianDate().isLeap(year) ? 30 : 29;
    }
}
