/*
 * Turns Unix timestamps in seconds, passed as decimal strings, into display text for a time zone
 * ID, following the time format, date format and language in AppPreferences. Each method builds a
 * fresh SimpleDateFormat per call with a Locale from the language setting. formatTimeRemaining
 * adds a countdown for future times using unit strings from the resources. currentTimeCode instead
 * yields the device-local yyMMddHHmm number that UpdateTask compares with the stored update time.
 */
package app.view;

import android.content.Context;
import android.content.res.Resources;

import app.settings2.AppPreferences;
import app.theme.util.ViewUtils;

import com.lorvovex.weather.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {
    public final AppPreferences settings;
    public final Resources resources;

    public DateFormatter(Context context) {
        this.settings = AppPreferences.getInstance(context);
        this.resources = ViewUtils.createLocalizedResources(context);
    }

    public String formatDate(String timezone, String date) {
        // Long.parseLong throws NumberFormatException on empty or non-numeric text; seconds are
        // then multiplied by 1000 because Date takes milliseconds.
        long timestamp = Long.parseLong(date);
        Date parsedDate = new Date(timestamp * 1000L);
        String format = "twelve_hour".equals(this.settings.getTimeFormat()) ? "MMMM d, h:mm a" : "MMMM d, H:mm";
        SimpleDateFormat adf = new SimpleDateFormat(format, new Locale(this.settings.getLanguage()));
        // TimeZone.getTimeZone returns GMT for an unknown ID, so a bad zone yields GMT times
        // rather than an error.
        adf.setTimeZone(TimeZone.getTimeZone(timezone));
        return adf.format(parsedDate);
    }

    /**
     * Past or current timestamps return just the time and date; future ones add a newline and the
     * time left, e.g. 90061 seconds ahead is 1501 minutes, split into 1 day, 1 hour, 1 minute.
     */
    public String formatTimeRemaining(String timezone, String date) {
        String fullTimeText;
        long timestamp = Long.parseLong(date);
        Date parsedDate = new Date(timestamp * 1000L);
        String timeFormat = "twelve_hour".equals(this.settings.getTimeFormat()) ? "h:mm a - " : "H:mm - ";
        String dateFormat = "month_day".equals(this.settings.getDateFormat())
              ? timeFormat + "MM/dd/yy" : timeFormat + "dd/MM/yy";
        SimpleDateFormat adf = new SimpleDateFormat(dateFormat, new Locale(this.settings.getLanguage()));
        adf.setTimeZone(TimeZone.getTimeZone(timezone));

        String formattedDate = adf.format(parsedDate);
        long currentUnixTime = System.currentTimeMillis() / 1000L;
        if (currentUnixTime < timestamp) {
            // The cast applies before the division, so the difference becomes an int first and
            // then leftover seconds are dropped when whole minutes are taken.
            int timeRemaining = (int) (timestamp - currentUnixTime) / 60;
            StringBuilder sb = new StringBuilder().append(formattedDate).append("\n");
            int days = 0;
            int hours = 0;
            int minutes = 0;
            // split the remaining minutes into days, hours and minutes
            while (timeRemaining > 0) {
                if (timeRemaining >= 1440) {
                    days++;
                    timeRemaining -= 1440;
                }
                else if (timeRemaining >= 60) {
                    hours++;
                    timeRemaining -= 60;
                }
                else {
                    // Takes all remaining minutes at once, bringing timeRemaining to zero and
                    // ending the loop.
                    minutes = timeRemaining;
                    timeRemaining -= minutes;
                }
            }
            // Parts are joined with trailing spaces. With under a minute left, the loop never runs
            // and the result is the date line plus a bare newline.
            String daysText = "";
            if (days > 0) {
                // Exactly 1 picks the singular string; any larger count picks the plural, and
                // hours and minutes follow the same rule.
                if (days == 1) {
                    daysText = new StringBuilder().append(daysText).append(days).append(" ")
                          .append(this.resources.getString(R.string.day)).append(" ").toString();
                } else {
                    daysText = new StringBuilder().append(daysText).append(days).append(" ")
                          .append(this.resources.getString(R.string.days)).append(" ").toString();
                }
            }
            if (hours > 0) {
                if (hours == 1) {
                    daysText = new StringBuilder().append(daysText).append(hours).append(" ")
                          .append(this.resources.getString(R.string.hour)).append(" ").toString();
                } else {
                    daysText = new StringBuilder().append(daysText).append(hours).append(" ")
                          .append(this.resources.getString(R.string.hours)).append(" ").toString();
                }
            }
            if (minutes > 0) {
                if (minutes == 1) {
                    daysText = new StringBuilder().append(daysText).append(minutes).append(" ")
                          .append(this.resources.getString(R.string.minute)).toString();
                } else {
                    daysText = new StringBuilder().append(daysText).append(minutes).append(" ")
                          .append(this.resources.getString(R.string.minutes)).toString();
                }
            }
            fullTimeText = sb.append(daysText).toString();
        }
        else {
            fullTimeText = formattedDate;
        }
        return fullTimeText;
    }

    public long currentTimeCode() {
        // Uses the device's default time zone, unlike the other methods. E.g. 14:05 gives a number
        // ending in 1405, and codes increase over time until the two-digit year wraps.
        SimpleDateFormat adf = new SimpleDateFormat("yyMMddHHmm", new Locale(this.settings.getLanguage()));
        return Long.parseLong(adf.format(new Date()));
    }

    /**
     * EEEE yields the full weekday name in the settings language.
     */
    public String formatDayName(String timezone, String date) {
        long timestamp = Long.parseLong(date);
        long dt = timestamp * 1000L;
        Date parsedDate = new Date(dt);
        String format = "EEEE";
        SimpleDateFormat adf = new SimpleDateFormat(format, new Locale(this.settings.getLanguage()));
        adf.setTimeZone(TimeZone.getTimeZone(timezone));
        return adf.format(parsedDate);
    }

    /**
     * Hour-only label: h a gives 3 PM, while H:00 gives 15:00 with the minutes always written as
     * 00, even at 15:40.
     */
    public String formatHourLabel(String timezone, String date) {
        long timestamp = Long.parseLong(date);
        long dt = timestamp * 1000L;
        Date parsedDate = new Date(dt);
        SimpleDateFormat adf;
        if ("twelve_hour".equals(this.settings.getTimeFormat())) {
            adf = new SimpleDateFormat("h a", new Locale(this.settings.getLanguage()));
        } else {
            adf = new SimpleDateFormat("H:00", new Locale(this.settings.getLanguage()));
        }
        adf.setTimeZone(TimeZone.getTimeZone(timezone));
        return adf.format(parsedDate);
    }

    public String formatTime(String timezone, String date) {
        long timestamp = Long.parseLong(date);
        long dt = timestamp * 1000L;
        Date parsedDate = new Date(dt);
        SimpleDateFormat adf;
        if ("twelve_hour".equals(this.settings.getTimeFormat())) {
            // Same time pattern as formatDate but without the month and day.
            adf = new SimpleDateFormat("h:mm a", new Locale(this.settings.getLanguage()));
        } else {
            adf = new SimpleDateFormat("H:mm", new Locale(this.settings.getLanguage()));
        }
        adf.setTimeZone(TimeZone.getTimeZone(timezone));
        return adf.format(parsedDate);
    }
}
