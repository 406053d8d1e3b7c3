/*
 * Stand-in for the Persian date picker's ir.hamsaa.persiandatepicker.Listener
 * (ir.hamsaa:persiandatepicker, not served by the registry): what a PersianDatePickerDialog reports.
 */
package ir.hamsaa.persiandatepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public interface Listener {

    /** The positive button was pressed on this date. */
    void onDateSelected(PersianCalendar persianCalendar);

    /** The dialog was closed without a date: its negative button, or back. */
    void onDismissed();
}
