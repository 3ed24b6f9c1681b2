package app.settings2;

/**
 * The stored value of each setting's choices, index for index with the label arrays of
 * SettingsLabels.
 */
public final class LanguageList {
    // Languages the app has strings for; "auto" falls back to "en" for any other device language
    public static final String[] supported = {"en", "fr", "de", "es"};

    public static final String[] languageValues = {"auto", "en", "fr", "de", "es"};
    public static final String[] unitValues = {"us", "ca", "si", "uk2"};
    public static final String[] themeValues = {"auto", "dark", "light"};
    public static final String[] timeFormatValues = {"twelve_hour", "twenty_four_hour"};
    public static final String[] dateFormatValues = {"month_day", "day_month"};
    public static final String[] colorsValues = {"conditions", "temperature"};
    public static final String[] mainTemperatureValues = {"real", "feels_like"};
    public static final String[] dayLanguageValues = {"today_tomorrow", "day_of_the_week"};
    // 1 allows background updates over cellular data
    public static final Integer[] cellularValues = {0, 1};
    // In time-code units (yyMMddHHmm), as UpdateTask compares them: 130 is an hour and a half.
    // The disabled entry is never reached, so no update is fetched.
    public static final int[] intervalValues = {100, 130, 200, 300, 400, 500, Integer.MAX_VALUE};
}
