/*
 * Feeds forecast JSON to CurrentParser, DailyParser, HourlyParser and AlertParser, stores the
 * results through WeatherDbHelper and reads them back to check the formatted strings. The first
 * test runs the chicago data file end to end. The second builds sparse JSON inline to pin the
 * default each parser falls back on. The third checks how saveLocation, updatePosition and
 * deleteLocation treat repeated placeIds, the current-location row and ordering.
 */
package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import app.settings2.WeatherDbHelper;
import app.view.AlertParser;
import app.view.CurrentParser;
import app.view.DailyParser;
import app.view.HourlyParser;
import app.weather.model.CurrentWeather;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherAlert;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The forecast JSON goes through the four parsers into WeatherDbHelper and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsersAndDatabaseTest {
    private Context context;
    private WeatherDbHelper db;

    @Before
    public void setUp() {
        TestSupport.setUp();
        context = RuntimeEnvironment.getApplication();
        db = WeatherDbHelper.getInstance(context);
    }

    private static JsonObject json(String text) {
        // Parses text into a Gson tree. Malformed input makes Gson throw, which fails the test.
        return new Gson().fromJson(text, JsonObject.class);
    }

    @Test
    public void forecastParsesStoresAndReadsBack() throws Exception {
        JsonObject forecast = json(new String(Files.readAllBytes(Paths.get("stubs/standin/data/chicago.json")), StandardCharsets.UTF_8));

        // Each value is inserted and then read back, so the assertions cover both the parsing and
        // the storage round trip.
        db.insertCurrentWeather(new CurrentParser(forecast, "chi").parseCurrent());
        CurrentWeather current = db.getCurrentWeather("chi");
        assertFalse(current.noData);
        assertEquals("28°", current.temperature);
        assertEquals("18°", current.apparentTemperature);
        assertEquals("72%", current.humidity);
        assertEquals("50%", current.cloudCover);
        // 0.57 * 100 is 56.99999999999999 in doubles; the percent is still 57
        assertEquals("57%", new CurrentParser(json("{\"currently\":{\"precipProbability\":0.57}}"), "x").parseCurrent().precipitation);
        assertEquals("20°", current.dewpoint);
        assertEquals("12", current.wind);
        assertEquals(254, current.windBearing);
        // Pressure keeps one decimal place, and ozone carries the DU unit in the string.
        assertEquals("1023.0", current.pressure);
        assertEquals("300.0 DU", current.ozone);
        assertEquals("partly-cloudy-night", current.icon);
        assertEquals("Partly cloudy for the hour.", current.minuteSummary);
        assertEquals("Light snow tomorrow morning.", current.hourSummary);
        assertEquals("America/Chicago", current.timeZone);
        // The current weather uses the default background, while the first hour below gets
        // bg_cooler.
        assertEquals(R.drawable.bg_default, current.background);

        db.insertDailyForecasts(new DailyParser(forecast, "chi").parseDays());
        ArrayList<DailyForecast> days = db.getDailyForecasts("chi");
        // Eight daily entries are stored and read back for this place.
        assertEquals(8, days.size());
        assertEquals("33°", days.get(0).temperatureHigh);
        assertEquals("24°", days.get(0).temperatureLow);
        assertEquals("25°", days.get(0).apparentTemperatureHigh);
        assertEquals("5%", days.get(0).precipitation);
        // Sunrise and sunset are kept as strings of the raw values, not formatted times.
        assertEquals("1797426690", days.get(0).sunrise);
        assertEquals("1797459634", days.get(0).sunset);
        assertEquals(25, days.get(0).moonPhase);
        assertEquals("21", days.get(0).windGust);
        // A missing precipitation type is stored as the string "null", not as a Java null.
        assertEquals("null", days.get(0).precipitationType);
        // Accumulation is formatted with two decimal places.
        assertEquals("0.00", days.get(0).precipitationAccumulation);
        assertEquals("snow", days.get(1).precipitationType);
        assertEquals("2.60", days.get(1).precipitationAccumulation);
        assertEquals("1797487200", days.get(1).time);
        assertEquals("America/Chicago", db.getTimeZone("chi"));

        ArrayList<HourlyForecast> hours = new HourlyParser(context, forecast, "chi").parseHours();
        // The parser returns 48 hours, which are stored and then counted per local day.
        assertEquals(48, hours.size());
        db.insertHourlyForecasts(hours);
        // The first local day holds the first 24 hours, the next day the rest
        assertEquals(24, db.countHourlyForecasts(0, "chi"));
        assertEquals(24, db.countHourlyForecasts(1, "chi"));
        assertEquals("28°", hours.get(0).temperature);
        assertEquals(R.drawable.bg_cooler, hours.get(0).background);

        db.insertAlerts(new AlertParser(forecast, "chi").parseAlerts());
        ArrayList<WeatherAlert> alerts = db.getAlerts("chi");
        assertEquals(2, alerts.size());
        assertEquals("Winter Storm Warning", alerts.get(0).title);
        assertEquals("warning", alerts.get(0).severity);
        // The expiry is kept as a string of the raw value.
        assertEquals("1799107200", alerts.get(0).expires);
        assertEquals("https://example.org/alerts/chicago-winter-storm-warning", alerts.get(0).url);
        // Deleting by placeId removes both alerts.
        db.deleteAlerts("chi");
        assertEquals(0, db.getAlerts("chi").size());
    }

    @Test
    public void missingValuesFallBack() {
        // currently is empty, and the only daily entry has just an intensity, so nearly every
        // field takes its default.
        JsonObject sparse = json("{\"currently\":{},\"daily\":{\"data\":[{\"precipIntensity\":0.05}]}}");
        CurrentWeather current = new CurrentParser(sparse, "x").parseCurrent();
        assertEquals("0°", current.temperature);
        assertEquals("clear-day", current.icon);
        assertEquals("Not Available.", current.summary);
        assertEquals("Not Available.", current.minuteSummary);
        assertEquals("Not available.", current.dailySummary);
        // A missing UV index becomes "1", not "0".
        assertEquals("1", current.uvIndex);
        // Without a timezone key, the zone falls back to America/Chicago.
        assertEquals("America/Chicago", current.timeZone);

        JsonObject withZone = json("{\"timezone\":\"America/Denver\",\"daily\":{\"data\":[{\"precipIntensity\":0.05}]}}");
        DailyForecast day = new DailyParser(withZone, "x").parseDays().get(0);
        // Without an accumulation the intensity is spread over 24 hours
        assertEquals("1.20", day.precipitationAccumulation);
        // A missing moon phase becomes -1.
        assertEquals(-1, day.moonPhase);
        assertEquals("0°", day.temperatureHigh);
        assertEquals("America/Denver", day.timeZone);
        assertTrue(new AlertParser(withZone, "x").parseAlerts().isEmpty());

        JsonObject hourWithoutGust = json("{\"timezone\":\"America/Chicago\",\"hourly\":{\"data\":[{\"cloudCover\":0.5,\"uvIndex\":1,\"visibility\":10,\"ozone\":300}]}}");
        // An hour without a wind gust gets "0".
        assertEquals("0", new HourlyParser(context, hourWithoutGust, "x").parseHours().get(0).windGust);

        // An unknown placeId returns an object with noData set and the placeId filled in, not
        // null.
        CurrentWeather none = db.getCurrentWeather("unknown");
        assertTrue(none.noData);
        assertEquals("unknown", none.placeId);
        // getTimeZone falls back to America/Chicago for an unknown place.
        assertEquals("America/Chicago", db.getTimeZone("unknown"));
    }

    private static SavedLocation place(String placeId, String name, int currentPosition) {
        // Every test place shares the same region and coordinates; only placeId, name and the
        // current flag differ.
        return new SavedLocation(placeId, name, null, "IL", "41.8", "-87.6", currentPosition, 0);
    }

    @Test
    public void locationsKeepTheirRowsAndOrder() {
        // saveLocation returns true when it inserts a new row.
        assertTrue(db.saveLocation(place("a", "Alpha", 0)));
        assertTrue(db.saveLocation(place("0", "Here", 1)));
        // A saved placeId is refused
        assertFalse(db.saveLocation(place("a", "Again", 0)));
        // Sets the alias and turns notifications off directly on the current-location row, so the
        // later save must keep them.
        db.getWritableDatabase().execSQL("UPDATE location SET alias=?, notifications_enabled=? WHERE placeId=?", new Object[]{"Home", 0, "0"});
        // The current location is saved again in place: same position, alias and notifications
        assertTrue(db.saveLocation(place("0", "Moved", 1)));

        List<SavedLocation> locations = db.getLocations();
        assertEquals(2, locations.size());
        assertEquals("a", locations.get(0).name);
        assertEquals("Alpha", locations.get(0).address);
        assertNull(locations.get(0).customName);
        // A place saved without notifications reports isEnabled false.
        assertFalse(locations.get(0).isEnabled());
        assertEquals("0", locations.get(1).name);
        assertEquals("Moved", locations.get(1).address);
        // getLabel returns the alias once one is set.
        assertEquals("Home", locations.get(1).getLabel());
        assertEquals(1, locations.get(1).currentPosition);
        // The current row keeps position 1 from its first save.
        assertEquals(1, locations.get(1).position);
        assertFalse(locations.get(1).isEnabled());

        // Giving "a" position 5 puts it behind "0" at position 1, so getLocations returns rows
        // ordered by position.
        db.updatePosition(locations.get(0), 5);
        assertEquals("0", db.getLocations().get(0).name);
        // The current-location row is deleted by its placeId "0", leaving only "a".
        db.deleteLocation("0");
        assertEquals(1, db.getLocations().size());
        assertEquals("a", db.getLocations().get(0).name);
    }
}
