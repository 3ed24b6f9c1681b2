package app.settings;

import android.content.Context;

import app.settings2.AppPreferences;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The week's day names in the stored language, indexed from Sunday (0) to Saturday (6), so that a
 * chart's start day is Calendar.DAY_OF_WEEK - 1. shortDayNames label the week chart's x axis,
 * dayNames the summaries, and timeLabels the marker's last line for the highlighted day.
 */
public class ChartData {
    public final List<String> shortDayNames = new ArrayList<>();
    public final List<String> dayNames = new ArrayList<>();
    public final List<String> timeLabels = new ArrayList<>();

    public ChartData(Context context) {
        DateFormatSymbols symbols = new DateFormatSymbols(new Locale(AppPreferences.getInstance(context).getLanguage()));
        String[] shortWeekdays = symbols.getShortWeekdays();
        String[] weekdays = symbols.getWeekdays();
        // The symbol arrays are indexed by Calendar's day constants, SUNDAY (1) to SATURDAY (7).
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            shortDayNames.add(shortWeekdays[day]);
            dayNames.add(weekdays[day]);
            timeLabels.add(weekdays[day]);
        }
    }
}
