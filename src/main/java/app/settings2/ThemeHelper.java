/*
 * Chooses the app theme, and the black or white variant of menu icons, from the "theme"
 * preference. "dark" and "light" force a theme, and any other value follows the system night mode.
 * getIconColor and applyTheme make the same three-way choice, and the icon setters go through
 * getIconColor so icons match the applied theme.
 */
package app.settings2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MenuItem;

import app.weather.model.SavedLocation;

import com.lorvovex.weather.R;

public class ThemeHelper {

    public final Context context;
    public final AppPreferences settings;

    public ThemeHelper(Context context) {
        this.context = context;
        this.settings = AppPreferences.getInstance(context);
    }

    public final int getThemeResource() {
        // Only UI_MODE_NIGHT_NO gives the light theme; an undefined night mode falls to DarkTheme,
        // just like an explicit night setting.
        return ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO)
                ? R.style.DarkTheme
                : R.style.LightTheme;
    }

    public String getIconColor() {
        if ("dark".equals(AppPreferences.getInstance(context).getTheme())) {
            return "white";
        } else if ("light".equals(AppPreferences.getInstance(context).getTheme())) {
            return "black";
        } else if (getThemeResource() == R.style.DarkTheme) {
            return "white";
        } else {
            return "black";
        }

    }

    /**
     * Context.setTheme affects only views inflated afterwards, so this must run before the layout
     * is created. "auto" or any unknown value takes the system-based resource.
     */
    public void applyTheme() {
        if ("dark".equals(AppPreferences.getInstance(context).getTheme())) {
            context.setTheme(R.style.DarkTheme);
        } else if ("light".equals(settings.getTheme())) {
            context.setTheme(R.style.LightTheme);
        } else {
            context.setTheme(getThemeResource());
        }
    }

    public void setGraphIcon(MenuItem item) {
        if ("white".equals(getIconColor())) {
            item.setIcon(R.drawable.ic_graph_white);
        } else {
            item.setIcon(R.drawable.ic_graph_black);
        }
    }

    public void setRadarIcon(MenuItem item) {
        if ("white".equals(getIconColor())) {
            item.setIcon(R.drawable.ic_radar_white);
        } else {
            item.setIcon(R.drawable.ic_radar_black);
        }
    }

    /**
     * Picks among four icons: the colour comes from getIconColor, then active or inactive from
     * location.isEnabled().
     */
    public void setNotificationIcon(MenuItem item, SavedLocation location) {
        if ("white".equals(getIconColor())) {
            if (location.isEnabled()) {
                item.setIcon(R.drawable.ic_notification_active_white);
            } else {
                item.setIcon(R.drawable.ic_notification_inactive_white);
            }
        } else {
            if (location.isEnabled()) {
                item.setIcon(R.drawable.ic_notification_active_black);
            } else {
                item.setIcon(R.drawable.ic_notification_inactive_black);
            }
        }
    }
}
