/*
 * Maps weather strings and numbers to Android resource IDs and resource text. Alert types and
 * condition names map to colors, temperatures to background drawables by unit setting, and
 * conditions and wind bearings to icons in a black or white variant. Bearings also map to
 * compass-point names. getBackgroundTheme turns a color ID from getBackgroundColor or
 * getAlertColor into the theme string that the icon methods test.
 */
package app.view;

import android.content.Context;
import android.content.res.Resources;

import app.settings2.AppPreferences;
import app.theme.util.ViewUtils;

import com.lorvovex.weather.R;

public class WeatherResources {
    /**
     * Used only by getWindDirectionName to build resources for direction names.
     */
    public final Context context;
    /**
     * Read only for the units setting in getBackgroundDrawable.
     */
    public final AppPreferences settings;

    public WeatherResources(Context context) {
        this.context = context;
        this.settings = AppPreferences.getInstance(context);
    }

    /**
     * Any type other than watch or advisory, null included, gets the warning color.
     */
    public int getAlertColor(String type) {
        int color;
        if ("watch".equals(type)) {
            color = R.color.alert_watch;
        } else if ("advisory".equals(type)) {
            color = R.color.alert_advisory;
        } else {
            color = R.color.alert_warning;
        }
        return color;
    }

    /**
     * Whole-degree input. Under units us the thresholds step by 20 from 0 to 100, otherwise by 11
     * from -17 to 38, e.g. 75 gives bg_hot under us but bg_hottest otherwise.
     */
    public int getBackgroundDrawable(int temperature) {
        if ("us".equals(this.settings.getUnits())) {
            // At or above the top threshold the value skips every band and gets bg_hottest; below
            // the lowest band it gets bg_coldest.
            if (temperature < 100) {
                if (temperature >= 80) {
                    return R.drawable.bg_hotter;
                }
                if (temperature >= 60) {
                    return R.drawable.bg_hot;
                }
                if (temperature >= 40) {
                    return R.drawable.bg_cool;
                }
                if (temperature >= 20) {
                    return R.drawable.bg_cooler;
                }
                if (temperature >= 0) {
                    return R.drawable.bg_cold;
                }
                return R.drawable.bg_coldest;
            }
            return R.drawable.bg_hottest;
        }
        if (temperature < 38) {
            if (temperature >= 27) {
                return R.drawable.bg_hotter;
            }
            if (temperature >= 16) {
                return R.drawable.bg_hot;
            }
            if (temperature >= 5) {
                return R.drawable.bg_cool;
            }
            if (temperature >= -6) {
                return R.drawable.bg_cooler;
            }
            if (temperature >= -17) {
                return R.drawable.bg_cold;
            }
            return R.drawable.bg_coldest;
        }
        return R.drawable.bg_hottest;
    }

    /**
     * Snow and sleet share one color, as do fog, cloudy and partly-cloudy-day; any condition not
     * listed, null included, gets bg_sun.
     */
    public int getBackgroundColor(String condition) {
        int color;
        if ("clear-night".equals(condition)) {
            color = R.color.bg_clear_night;
        } else if ("rain".equals(condition)) {
            color = R.color.bg_rain;
        } else if ("snow".equals(condition) || "sleet".equals(condition)) {
            color = R.color.bg_snow_hail;
        } else if ("wind".equals(condition)) {
            color = R.color.bg_wind;
        } else if ("fog".equals(condition) || "cloudy".equals(condition) || "partly-cloudy-day".equals(condition)) {
            color = R.color.bg_fog_cloud;
        } else if ("partly-cloudy-night".equals(condition)) {
            color = R.color.bg_cloudy_night;
        } else {
            color = R.color.bg_sun;
        }
        return color;
    }

    /**
     * Drops the final character and parses the rest, e.g. -4° gives -4. An empty string makes
     * substring throw, and non-numeric text makes parseInt throw.
     */
    public int parseTemperature(String temp) {
        String tmp = temp.substring(0, temp.length() - 1);
        return Integer.parseInt(tmp);
    }

    /**
     * A switch on a null String throws NullPointerException, and unlisted names get the sun icon.
     * Only a theme of exactly black picks the dark drawable; any other value picks white.
     */
    public int getConditionIcon(String icon, String theme) {
        boolean black = "black".equals(theme);
        switch(icon) {
            case "clear-night":
                return black ? R.drawable.ic_dripicons_clear_night
                      : R.drawable.ic_dripicons_clear_night_white;
            case "rain":
                return black ? R.drawable.ic_dripicons_cloud_rain
                      : R.drawable.ic_dripicons_cloud_rain_white;
            case "snow":
                return black ? R.drawable.ic_dripicons_snow
                      : R.drawable.ic_dripicons_snow_white;
            case "wind":
                return black ? R.drawable.ic_dripicons_wind
                      : R.drawable.ic_dripicons_wind_white;
            case "fog":
                return black ? R.drawable.ic_dripicons_fog
                      : R.drawable.ic_dripicons_fog_white;
            case "cloudy":
                return black ? R.drawable.ic_dripicons_clouds
                      : R.drawable.ic_dripicons_clouds_white;
            case "partly-cloudy-day":
                return black ? R.drawable.ic_dripicons_cloud_sun
                      : R.drawable.ic_dripicons_cloud_sun_white;
            case "partly-cloudy-night":
                return black ? R.drawable.ic_dripicons_cloud_moon
                      : R.drawable.ic_dripicons_cloud_moon_white;
            case "sleet":
                return black ? R.drawable.ic_dripicons_cloud_hail
                      : R.drawable.ic_dripicons_cloud_hail_white;
            default:
                return black ? R.drawable.ic_dripicons_sun
                      : R.drawable.ic_dripicons_sun_white;
        }
    }

    /**
     * Eight 45-degree sectors centred on the compass points. Against the x.5 bounds, 22 is north
     * and 23 northeast. 338 and above wrap back to north, and so do negative bearings.
     */
    public String getWindDirectionName(int windBearing) {
        // Resources are created anew on every call.
        final Resources resources = ViewUtils.createLocalizedResources(this.context);

        if (windBearing < 22.5) {
            return resources.getString(R.string.north);
        }
        if (windBearing < 67.5) {
            return resources.getString(R.string.northeast);
        }
        if (windBearing < 112.5) {
            return resources.getString(R.string.east);
        }
        if (windBearing < 157.5) {
            return resources.getString(R.string.southeast);
        }
        if (windBearing < 202.5) {
            return resources.getString(R.string.south);
        }
        if (windBearing < 247.5) {
            return resources.getString(R.string.southwest);
        }
        if (windBearing < 292.5) {
            return resources.getString(R.string.west);
        }
        if (windBearing < 337.5) {
            return resources.getString(R.string.northwest);
        }
        return resources.getString(R.string.north);
    }

    /**
     * Uses the same sector bounds as getWindDirectionName, so for any bearing the icon and the
     * name point the same way.
     */
    public int getCompassIcon(int windBearing, String theme) {
        boolean black = "black".equals(theme);

        if (windBearing < 22.5) {
            return black ? R.drawable.ic_dripicons_compass_north
                  : R.drawable.ic_dripicons_compass_north_white;
        }
        if (windBearing < 67.5) {
            return black ? R.drawable.ic_dripicons_compass_northeast
                  : R.drawable.ic_dripicons_compass_northeast_white;
        }
        if (windBearing < 112.5) {
            return black ? R.drawable.ic_dripicons_compass_east
                  : R.drawable.ic_dripicons_compass_east_white;
        }
        if (windBearing < 157.5) {
            return black ? R.drawable.ic_dripicons_compass_southeast
                  : R.drawable.ic_dripicons_compass_southeast_white;
        }
        if (windBearing < 202.5) {
            return black ? R.drawable.ic_dripicons_compass_south
                  : R.drawable.ic_dripicons_compass_south_white;
        }
        if (windBearing < 247.5) {
            return black ? R.drawable.ic_dripicons_compass_southwest
                  : R.drawable.ic_dripicons_compass_southwest_white;
        }
        if (windBearing < 292.5) {
            return black ? R.drawable.ic_dripicons_compass_west
                  : R.drawable.ic_dripicons_compass_west_white;
        }
        if (windBearing < 337.5) {
            return black ? R.drawable.ic_dripicons_compass_northwest
                  : R.drawable.ic_dripicons_compass_northwest_white;
        }
        return black ? R.drawable.ic_dripicons_compass_north
              : R.drawable.ic_dripicons_compass_north_white;
    }

    /**
     * Seven listed color IDs give white and every other ID gives black, so bg_sun, bg_snow_hail
     * and alert_advisory pair with black. These are the values getConditionIcon and getCompassIcon
     * test for.
     */
    public String getBackgroundTheme(int color) {
        return (color == R.color.bg_clear_night
              || color == R.color.bg_fog_cloud
              || color == R.color.bg_cloudy_night
              || color == R.color.bg_rain
              || color == R.color.bg_wind
              || color == R.color.alert_watch
              || color == R.color.alert_warning) ? "white" : "black";
    }
}
