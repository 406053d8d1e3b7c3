/*
 * Stand-in for the Persian date picker's ir.hamsaa.persiandatepicker.util.PersianCalendar
 * (ir.hamsaa:persiandatepicker, not served by the registry): a Persian (Jalali) calendar date,
 * today's when made.
 */
package ir.hamsaa.persiandatepicker.util;

import saman.zamani.persiandate.PersianDate;

/**
 * Keeps only a Persian year, month and day, stored unchecked; no Gregorian time sits behind them.
 */
public class PersianCalendar {

    private int persianYear;
    private int persianMonth;
    private int persianDay;

    public PersianCalendar() {
        PersianDate today = new PersianDate();
        setPersianDate(today.getShYear(), today.getShMonth(), today.getShDay());
    }

    /** month is 1 (Farvardin) to 12 (Esfand). */
    public void setPersianDate(int year, int month, int day) {
        persianYear = year;
        persianMonth = month;
        persianDay = day;
    }

    public int getPersianYear() {
        return persianYear;
    }

    public int getPersianMonth() {
        return persianMonth;
    }

    public int getPersianDay() {
        return persianDay;
    }
}
