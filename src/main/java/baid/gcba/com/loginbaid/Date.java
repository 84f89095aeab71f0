/*
 * Holds a calendar date as separate numeric day, month and year fields, each marked for Gson
 * exposure.
 */
package baid.gcba.com.loginbaid;

import com.google.gson.annotations.Expose;

public class Date {
    @Expose public final int day;
    @Expose public final int month;
    @Expose public final int year;

    public Date(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * Expects year-month-day split on hyphens, so "1990-07-15" gives Date(15, 7, 1990). Fewer than
     * three parts, or a part that is not a number, throws.
     */
    public static Date parse(String anchorDate) {
        String[] dateSplit = anchorDate.split("-");
        int year = Integer.parseInt(dateSplit[0]);
        int month = Integer.parseInt(dateSplit[1]);
        int day = Integer.parseInt(dateSplit[2]);
        return new Date(day, month, year);
    }
}
