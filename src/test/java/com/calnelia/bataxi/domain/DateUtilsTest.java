/*
 * Checks the day helpers of DateUtils: relative names for now and for one day earlier, day
 * comparisons that ignore the time of day even across a year boundary, a time-of-day comparison
 * that ignores the date, and rejection of a null date.
 */
package com.calnelia.bataxi.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnelia.bataxi.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

/** Trip history headers rest on these day rules. */
public class DateUtilsTest {

    /**
     * Builds a date in the default time zone; the month is zero-based as in Calendar, so at(2023,
     * 11, 31, ...) is 31 December and at(2024, 0, 1, ...) is 1 January.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute).getTime();
    }

    @Test
    public void relativeDayNamesTodayAndYesterday() {
        Calendar now = Calendar.getInstance();
        assertEquals("Hoy", DateUtils.formatRelativeDay(now.getTime()));
        // Stepping DAY_OF_YEAR back one gives yesterday; Calendar rolls the year back too when
        // today is 1 January.
        now.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("Ayer", DateUtils.formatRelativeDay(now.getTime()));
    }

    @Test
    public void dayComparisonsIgnoreTimeAndCrossYears() {
        // 00:01 and 23:59 of one date count as the same day.
        assertTrue(DateUtils.isSameDay(at(2024, 0, 5, 0, 1), at(2024, 0, 5, 23, 59)));
        // Only an hour apart yet a day before, so the year must count as well as the day.
        assertTrue(DateUtils.isBeforeDay(at(2023, 11, 31, 23, 0), at(2024, 0, 1, 0, 0)));
        // An earlier hour of the same date is not an earlier day.
        assertFalse(DateUtils.isBeforeDay(at(2024, 0, 1, 8, 0), at(2024, 0, 1, 9, 0)));
        // Only hours and minutes are compared: 9:30 is earlier than 9:45 though its date is four
        // years later.
        assertTrue(DateUtils.isEarlierTime(at(2024, 5, 1, 9, 30), at(2020, 0, 1, 9, 45)));
        assertFalse(DateUtils.isEarlierTime(at(2024, 5, 1, 10, 0), at(2024, 5, 1, 9, 59)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void sameDayRejectsNull() {
        // A null first argument must throw IllegalArgumentException, not return false.
        DateUtils.isSameDay(null, new Date());
    }
}
