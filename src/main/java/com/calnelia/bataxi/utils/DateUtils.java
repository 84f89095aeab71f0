package com.calnelia.bataxi.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class DateUtils {
  public DateUtils() {
    // The constructor is public, so this throw is what prevents instances.
    throw new IllegalStateException("Utility class");
  }

  /**
   * Formats a date to be show on UI in a relative way.
   * If the date is today it'll return "Hoy",
   * if it's yesterday it'll return "Ayer",
   * otherwise it'll return the same date as the day number, month name and year
   *
   * @param dateToFormat Date to format
   * @return The formatted date according to the rules nentioned above
   */
  public static String formatRelativeDay(@NotNull Date dateToFormat) {
    // Compares against the current time in the default time zone.
    if (isSameDay(dateToFormat, Calendar.getInstance().getTime())) {
      return "Hoy";
    }

    final Calendar yesterday = Calendar.getInstance();
    // add() carries into the year, so on the first day of a year this gives the last day of the
    // previous year.
    yesterday.add(Calendar.DAY_OF_YEAR, -1);
    final Calendar dateToFormatCalendar = Calendar.getInstance();
    dateToFormatCalendar.setTime(dateToFormat);
    if (isSameCalendarDay(yesterday, dateToFormatCalendar)) {
      return "Ayer";
    }

    // %td pads the day to two digits, and %tB gives the full month name in the device locale, so
    // the month may not be in Spanish.
    return String.format(Locale.getDefault(), "%1$td de %1$tB de %1$tY", dateToFormat);
  }

  /**
   * Time of day is ignored. Two instants on the same day give false. Compares era first, then
   * year, then day of year.
   */
  public static boolean isBeforeDay(final Date date1, final Date date2) {
    if (date1 == null || date2 == null) {
      throw new IllegalArgumentException("The dates must not be null");
    }
    final Calendar cal1 = Calendar.getInstance();
    cal1.setTime(date1);
    final Calendar cal2 = Calendar.getInstance();
    cal2.setTime(date2);
    return (cal1.get(Calendar.ERA) < cal2.get(Calendar.ERA)) || (
        cal1.get(Calendar.ERA) <= cal2.get(Calendar.ERA)
            && (
                (cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)) || (
                    cal1.get(Calendar.YEAR) <= cal2.get(Calendar.YEAR)
                        && cal1.get(Calendar.DAY_OF_YEAR) < cal2.get(Calendar.DAY_OF_YEAR)
                )
            )
    );
  }

  /**
   * Compares only hour and minute and ignores the date and the seconds. Equal hour and minute give
   * false.
   */
  public static boolean isEarlierTime(final Date date1, final Date date2) {
    Calendar dateStartHoursAndMinutes = Calendar.getInstance();
    dateStartHoursAndMinutes.setTime(date1);
    Calendar dateEndHoursAndMinutes = Calendar.getInstance();
    dateEndHoursAndMinutes.setTime(date2);

    return (dateStartHoursAndMinutes.get(Calendar.HOUR_OF_DAY) == dateEndHoursAndMinutes.get(Calendar.HOUR_OF_DAY)) ?
        (dateStartHoursAndMinutes.get(Calendar.MINUTE) < dateEndHoursAndMinutes.get(Calendar.MINUTE))
        : (dateStartHoursAndMinutes.get(Calendar.HOUR_OF_DAY) < dateEndHoursAndMinutes.get(Calendar.HOUR_OF_DAY));
  }

  /**
   * ERA, YEAR and DAY_OF_YEAR together identify one day. Both calendars must use the same time
   * zone for the result to mean the same day.
   */
  public static boolean isSameCalendarDay(Calendar cal1, Calendar cal2) {
    return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
  }

  /**
   * <p>Checks if two dates are on the same day ignoring time.</p>
   *
   * @param date1 the first date, not altered, not null
   * @param date2 the second date, not altered, not null
   * @return true if they represent the same day
   * @throws IllegalArgumentException if either date is <code>null</code>
   */
  public static boolean isSameDay(final Date date1, final Date date2) {
    if (date1 == null || date2 == null) {
      throw new IllegalArgumentException("The dates must not be null");
    }
    final Calendar cal1 = Calendar.getInstance();
    cal1.setTime(date1);
    final Calendar cal2 = Calendar.getInstance();
    cal2.setTime(date2);
    return isSameCalendarDay(cal1, cal2);
  }

  public static String formatDate(@NotNull Date date) {
    // Each field is zero-padded, so day 5 of month 3 prints as 05/03/ followed by the four-digit
    // year.
    return String.format(Locale.getDefault(), "%1$td/%1$tm/%1$tY", date);
  }
}
