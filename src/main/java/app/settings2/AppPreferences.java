/*
 * Wraps one private SharedPreferences file as a process-wide object with typed getters and setters
 * for display, unit, language, theme, update and subscription settings. Every getter re-reads the
 * file through prefs() and falls back to a fixed default when the key is absent. Every setter
 * takes a fresh editor from edit2() and commits a single key synchronously. getInstance creates
 * the shared object lazily from whichever context calls it first.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Locale;

public class AppPreferences {

    public final Context appContext;

    public static AppPreferences instance;

    public AppPreferences(Context context) {
        // Keeps the application context, so the static instance does not hold on to the activity
        // or service that first asked for it.
        appContext = context.getApplicationContext();
    }

    public String getTimeFormat() {
        String format = prefs().getString("time_format", "twelve_hour");

        return format;
    }

    public long getUpdateTime() {
        long updateTime = prefs().getLong("update_time", 0);

        return updateTime;
    }

    public String getDateFormat() {
        String format = prefs().getString("date_format", "month_day");

        return format;
    }

    public String getMainTemperature() {
        String temperature = prefs().getString("main_temperature", "real");

        return temperature;
    }

    public String getColorMode() {
        String color = prefs().getString("colors_represent", "conditions");

        return color;
    }

    public String getLanguage() {
        return resolveLanguage(false);
    }

    /**
     * With raw true, a stored "auto" comes back unchanged, so a caller can show the choice itself.
     * Otherwise "auto" becomes the device locale's language if LanguageList.supported contains it,
     * and "en" if not; for example, a device language missing from that list yields "en". Any
     * explicit stored value is returned without checking the list.
     */
    public final String resolveLanguage(boolean raw) {
        String lang = prefs().getString("language", "auto");

        if ("auto".equals(lang)) {
            if (raw) {
                return lang;
            } else {
                lang = Locale.getDefault().getLanguage();
                return Arrays.asList(LanguageList.supported).contains(lang) ? lang : "en";
            }
        }

        return lang;
    }

    public boolean isSubscriptionPurchased() {
        return prefs().getBoolean("subscription_purchased", false);
    }

    public String getTheme() {
        String theme = prefs().getString("theme", "auto");

        return theme;
    }

    public String getUnits() {
        String units = prefs().getString("units", "us");

        return units;
    }

    public boolean isBackgroundUpdateOnCellular() {
        return prefs().getBoolean("background_update_cellular", false);
    }

    public int getAutoUpdateInterval() {
        int interval = prefs().getInt("auto_update_interval", 130);

        return interval;
    }

    public boolean isDataUpdated() {
        return prefs().getBoolean("data_updated", false);
    }

    public void setDataUpdated(boolean isUpdated) {
        // commit() writes synchronously on the calling thread, so the value is stored before this
        // method returns.
        edit2()
                .putBoolean("data_updated", isUpdated)
                .commit();
    }

    public void setUpdateTime(long time) {
        edit2()
                .putLong("update_time", time)
                .commit();
    }

    public void setSubscriptionPurchased(boolean isPurchased) {
        edit2()
                .putBoolean("subscription_purchased", isPurchased)
                .commit();
    }

    /**
     * Hands out a new editor on each call, so each setter's single put and commit stands on its
     * own.
     */
    public final SharedPreferences.Editor edit2() {
        return appContext.getSharedPreferences("com.example.weather.preferences", Context.MODE_PRIVATE)
                .edit();
    }

    public final SharedPreferences prefs() {
        return appContext.getSharedPreferences("com.example.weather.preferences", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot both see null and build separate objects; contexts
     * passed after the first call are ignored.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }

        return instance;
    }
}
