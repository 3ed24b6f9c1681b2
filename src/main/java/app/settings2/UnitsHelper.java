/*
 * Maps the stored unit-system code to display suffixes for distance, speed, precipitation and
 * pressure. The code is read once in the constructor, so a helper built before the preference
 * changes keeps returning the old units.
 */
package app.settings2;

import android.content.Context;

public class UnitsHelper {

    public String unitSystem;

    public UnitsHelper(Context context) {
        unitSystem = AppPreferences.getInstance(context).getUnits();
    }

    /**
     * Each suffix starts with a space so it can follow a number directly; an unrecognised code
     * gives an empty suffix.
     */
    public String getDistanceUnit() {
        String unit = "";

        switch (unitSystem) {
            case "us":
            case "uk2":
                unit = " mi";
                break;
            case "si":
            case "ca":
                unit = " km";
                break;
        }

        return unit;
    }

    public String getSpeedUnit() {
        String unit = "";

        switch (unitSystem) {
            case "us":
            case "uk2":
                unit = " mph";
                break;
            case "si":
                unit = " m/s";
                break;
            case "ca":
                unit = " kph";
                break;
        }

        return unit;
    }

    public String getPrecipitationUnit() {
        String unit = "";

        // Here "uk2" joins the metric codes with " cm", although it shares miles and mph with "us"
        // in the getters above.
        switch (unitSystem) {
            case "us":
                unit = " in";
                break;
            case "si":
            case "ca":
            case "uk2":
                unit = " cm";
                break;
        }

        return unit;
    }

    public String getPressureUnit() {
        String unit = "";

        switch (unitSystem) {
            case "us":
                unit = " mb";
                break;
            case "si":
            case "ca":
            case "uk2":
                unit = " hPa";
                break;
        }

        return unit;
    }
}
