/*
 * Stores and reads weather data for saved places in a local SQLite database with five tables:
 * saved locations, one current-conditions row per place, daily and hourly forecast rows keyed by
 * place and an index, and numbered alerts. A single shared helper is handed out by getInstance,
 * and the framework calls onCreate on a fresh database and onUpgrade when the stored version is
 * older than 5. Writers take model objects, turn most fields into text with String.valueOf, and
 * use INSERT OR REPLACE so a repeated key overwrites the old row. Readers query by placeId and
 * copy each column back into a new model object. Forecast and alert rows take their index from
 * their order in the list passed in, so reading back sorted by that index restores the list order.
 */
package app.settings2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.view.DateFormatter;
import app.view.WeatherResources;
import app.weather.model.CurrentWeather;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherAlert;

import java.util.ArrayList;
import java.util.List;

/**
 * As a SQLiteOpenHelper, the database file is opened or created lazily on the first
 * getReadableDatabase or getWritableDatabase call, which is when onCreate or onUpgrade runs.
 */
public class WeatherDbHelper extends SQLiteOpenHelper {

    /**
     * Name of the database file that every instance opens, so all helpers share the same tables.
     */
    private static final String DATABASE_NAME = "WeatherDB";
    /**
     * Set on the first getInstance call and then returned to every later caller for the rest of
     * the process.
     */
    public static WeatherDbHelper instance;
    public WeatherResources dataStore;
    /**
     * Used by insertHourlyForecasts to name the calendar day of each forecast time in the
     * forecast's zone, which decides the stored day index.
     */
    public DateFormatter timeZoneHelper;

    public WeatherDbHelper(Context context) {
        // Schema version 5; raising it makes the framework call onUpgrade with the stored older
        // number, and the null factory means default cursors are used.
        super(context, DATABASE_NAME, null, 5);
        dataStore = new WeatherResources(context);
        timeZoneHelper = new DateFormatter(context);
    }

    /**
     * Synchronized so two threads calling at once cannot both build a helper; the context from the
     * first call is kept and later contexts are ignored.
     */
    public static synchronized WeatherDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WeatherDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a database with no stored version; IF NOT EXISTS keeps each statement
        // harmless if a table is already there. placeId is the key, so a place can have at most
        // one location row.
        String CREATE_LOCATION_TABLE = "CREATE TABLE IF NOT EXISTS location(" +
                "placeId TEXT PRIMARY KEY," +
                "name TEXT," +
                "alias TEXT," +
                "state TEXT," +
                "latitude TEXT," +
                "longitude TEXT," +
                "current_position INTEGER," +
                "position INTEGER," +
                "notifications_enabled INTEGER" +
                ")";
        db.execSQL(CREATE_LOCATION_TABLE);
        // One row per place; writing new current conditions replaces the whole row rather than
        // adding history.
        String CREATE_CURRENT_TABLE = "CREATE TABLE IF NOT EXISTS current_weather(" +
                "placeId TEXT PRIMARY KEY," +
                "temperature TEXT," +
                "precipitation TEXT," +
                "icon TEXT," +
                "background INTEGER," +
                "summary TEXT," +
                "minute_summary TEXT," +
                "minute_icon TEXT," +
                "hour_summary TEXT," +
                "hour_icon TEXT," +
                "daily_summary TEXT," +
                "daily_icon TEXT," +
                "humidity TEXT," +
                "dewpoint TEXT," +
                "wind TEXT," +
                "pressure TEXT," +
                "visibility TEXT," +
                "wind_bearing INTEGER," +
                "time_zone TEXT," +
                "apparent_temperature TEXT," +
                "ozone TEXT," +
                "uv_index TEXT," +
                "cloud_cover TEXT," +
                "time TEXT" +
                ")";
        db.execSQL(CREATE_CURRENT_TABLE);
        // Keyed by place and day, where day is the 0-based list index given by
        // insertDailyForecasts, so a new list for a place overwrites days 0 to n-1.
        String CREATE_DAILY_TABLE = "CREATE TABLE IF NOT EXISTS daily_weather(" +
                "placeId TEXT," +
                "day INTEGER," +
                "time_zone TEXT," +
                "temperature_high TEXT," +
                "temperature_low TEXT," +
                "precipitation TEXT," +
                "icon TEXT," +
                "background INTEGER," +
                "summary TEXT," +
                "time TEXT," +
                "sunrise TEXT," +
                "sunset TEXT," +
                "dewpoint TEXT," +
                "humidity TEXT," +
                "pressure TEXT," +
                "wind TEXT," +
                "wind_gust TEXT," +
                "wind_bearing INTEGER," +
                "cloud_cover TEXT," +
                "uv_index TEXT," +
                "visibility TEXT," +
                "ozone TEXT," +
                "precipitation_type TEXT," +
                "precipitation_accumulation TEXT," +
                "apparent_temperature_high TEXT," +
                "apparent_temperature_low TEXT," +
                "moon_phase INTEGER," +
                "PRIMARY KEY(placeId, day)" +
                ")";
        db.execSQL(CREATE_DAILY_TABLE);
        // Keyed by place and alert_number, the running index from insertAlerts.
        String CREATE_ALERT_TABLE = "CREATE TABLE IF NOT EXISTS alert_weather(" +
                "placeId TEXT," +
                "alert_number INTEGER," +
                "title TEXT," +
                "severity TEXT," +
                "time TEXT," +
                "expires TEXT," +
                "description TEXT," +
                "url TEXT," +
                "PRIMARY KEY(placeId, alert_number)" +
                ")";
        db.execSQL(CREATE_ALERT_TABLE);
        // The key is place and hour, not day: hour is a running index over the whole list, while
        // day is a plain column used for grouping by countHourlyForecasts.
        String CREATE_HOURLY_TABLE = "CREATE TABLE IF NOT EXISTS hourly_weather(" +
                "placeId TEXT," +
                "day INTEGER," +
                "hour INTEGER," +
                "time_zone TEXT," +
                "time TEXT," +
                "summary TEXT," +
                "icon TEXT," +
                "precipitation TEXT," +
                "temperature TEXT," +
                "apparent_temperature TEXT," +
                "dewpoint TEXT," +
                "humidity TEXT," +
                "pressure TEXT," +
                "wind TEXT," +
                "wind_gust TEXT," +
                "wind_bearing INTEGER," +
                "cloud_cover TEXT," +
                "uv_index TEXT," +
                "visibility TEXT," +
                "ozone TEXT," +
                "background INTEGER," +
                "update_time INTEGER," +
                "precipitation_accumulation TEXT," +
                "precipitation_type TEXT," +
                "PRIMARY KEY(placeId, hour)" +
                ")";
        db.execSQL(CREATE_HOURLY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than version 3 gain the notification column with default 1, so existing
        // places come out enabled; a fresh install gets the column from onCreate and never runs
        // this.
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE location ADD notifications_enabled INTEGER DEFAULT 1");
        }
        // The default -1 marks daily rows that existed before the upgrade. A version-2 database
        // runs both blocks in order.
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE daily_weather ADD moon_phase INTEGER DEFAULT -1");
        }
    }

    /**
     * Never returns null: a place with no stored row yields an object with noData set, so callers
     * must check that flag before using the fields.
     */
    public CurrentWeather getCurrentWeather(String placeId) {
        String CURRENT_WEATHER_SELECT_QUERY =
                "SELECT * FROM current_weather WHERE placeId = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(CURRENT_WEATHER_SELECT_QUERY, new String[]{String.valueOf(placeId)});
        CurrentWeather currentWeather = new CurrentWeather();

        // placeId is the primary key, so there is at most one row; moveToFirst returns false when
        // there is none.
        if (cursor.moveToFirst()) {
            currentWeather.placeId = cursor.getString(cursor.getColumnIndex("placeId"));
            currentWeather.temperature = cursor.getString(cursor.getColumnIndex("temperature"));
            currentWeather.precipitation = cursor.getString(cursor.getColumnIndex("precipitation"));
            currentWeather.icon = cursor.getString(cursor.getColumnIndex("icon"));
            // Only background and wind_bearing are read as numbers. Other fields come back as
            // stored text, which is "null" wherever the insert was given a null field.
            currentWeather.background = cursor.getInt(cursor.getColumnIndex("background"));
            currentWeather.summary = cursor.getString(cursor.getColumnIndex("summary"));
            currentWeather.minuteSummary = cursor.getString(cursor.getColumnIndex("minute_summary"));
            currentWeather.minuteIcon = cursor.getString(cursor.getColumnIndex("minute_icon"));
            currentWeather.hourSummary = cursor.getString(cursor.getColumnIndex("hour_summary"));
            currentWeather.hourIcon = cursor.getString(cursor.getColumnIndex("hour_icon"));
            currentWeather.dailySummary = cursor.getString(cursor.getColumnIndex("daily_summary"));
            currentWeather.dailyIcon = cursor.getString(cursor.getColumnIndex("daily_icon"));
            currentWeather.humidity = cursor.getString(cursor.getColumnIndex("humidity"));
            currentWeather.dewpoint = cursor.getString(cursor.getColumnIndex("dewpoint"));
            currentWeather.wind = cursor.getString(cursor.getColumnIndex("wind"));
            currentWeather.pressure = cursor.getString(cursor.getColumnIndex("pressure"));
            currentWeather.visibility = cursor.getString(cursor.getColumnIndex("visibility"));
            currentWeather.windBearing = cursor.getInt(cursor.getColumnIndex("wind_bearing"));
            currentWeather.timeZone = cursor.getString(cursor.getColumnIndex("time_zone"));
            currentWeather.apparentTemperature = cursor.getString(cursor.getColumnIndex("apparent_temperature"));
            currentWeather.ozone = cursor.getString(cursor.getColumnIndex("ozone"));
            currentWeather.cloudCover = cursor.getString(cursor.getColumnIndex("cloud_cover"));
            currentWeather.uvIndex = cursor.getString(cursor.getColumnIndex("uv_index"));
            currentWeather.time = cursor.getString(cursor.getColumnIndex("time"));
            currentWeather.noData = false;
        } else {
            Log.d("DatabaseHelper", "getCurrentWeather: no currently data for location");
            // Keeps the requested id so the caller still knows which place lacks data.
            currentWeather.placeId = placeId;
            currentWeather.noData = true;
        }
        // The cursor is closed before returning because only the copied values leave this method.
        cursor.close();
        return currentWeather;
    }

    /**
     * Rows are sorted by day, which restores the order of the list last given to
     * insertDailyForecasts. A place with no rows yields an empty list, not null.
     */
    public ArrayList<DailyForecast> getDailyForecasts(String placeId) {
        String DAILY_WEATHER_SELECT_QUERY =
                "SELECT * FROM daily_weather WHERE placeId = ? ORDER BY day ASC";

        ArrayList<DailyForecast> dailyWeatherList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(DAILY_WEATHER_SELECT_QUERY, new String[]{String.valueOf(placeId)});

        if (cursor.moveToFirst()) {
            do {
                // The constructor receives the place id, so placeId is the only field not assigned
                // below.
                DailyForecast forecast = new DailyForecast(cursor.getString(cursor.getColumnIndex("placeId")));
                forecast.temperatureHigh = cursor.getString(cursor.getColumnIndex("temperature_high"));
                forecast.temperatureLow = cursor.getString(cursor.getColumnIndex("temperature_low"));
                forecast.precipitation = cursor.getString(cursor.getColumnIndex("precipitation"));
                forecast.icon = cursor.getString(cursor.getColumnIndex("icon"));
                forecast.background = cursor.getInt(cursor.getColumnIndex("background"));
                forecast.summary = cursor.getString(cursor.getColumnIndex("summary"));
                forecast.time = cursor.getString(cursor.getColumnIndex("time"));
                forecast.sunrise = cursor.getString(cursor.getColumnIndex("sunrise"));
                forecast.sunset = cursor.getString(cursor.getColumnIndex("sunset"));
                forecast.timeZone = cursor.getString(cursor.getColumnIndex("time_zone"));
                forecast.dewpoint = cursor.getString(cursor.getColumnIndex("dewpoint"));
                forecast.humidity = cursor.getString(cursor.getColumnIndex("humidity"));
                forecast.pressure = cursor.getString(cursor.getColumnIndex("pressure"));
                forecast.wind = cursor.getString(cursor.getColumnIndex("wind"));
                forecast.windGust = cursor.getString(cursor.getColumnIndex("wind_gust"));
                forecast.windBearing = cursor.getInt(cursor.getColumnIndex("wind_bearing"));
                forecast.cloudCover = cursor.getString(cursor.getColumnIndex("cloud_cover"));
                forecast.uvIndex = cursor.getString(cursor.getColumnIndex("uv_index"));
                forecast.visibility = cursor.getString(cursor.getColumnIndex("visibility"));
                forecast.ozone = cursor.getString(cursor.getColumnIndex("ozone"));
                forecast.precipitationType = cursor.getString(cursor.getColumnIndex("precipitation_type"));
                forecast.precipitationAccumulation = cursor.getString(cursor.getColumnIndex("precipitation_accumulation"));
                forecast.apparentTemperatureHigh = cursor.getString(cursor.getColumnIndex("apparent_temperature_high"));
                forecast.apparentTemperatureLow = cursor.getString(cursor.getColumnIndex("apparent_temperature_low"));
                // Rows carried over by the version-5 upgrade and not rewritten since return -1
                // here.
                forecast.moonPhase = cursor.getInt(cursor.getColumnIndex("moon_phase"));
                dailyWeatherList.add(forecast);
            } while (cursor.moveToNext());
        } else {
            Log.d("DatabaseHelper", "getDailyWeather: no data for location");
        }
        cursor.close();
        return dailyWeatherList;
    }

    /**
     * Counts the hourly rows for one place whose day index matches, by running the query and
     * taking the cursor's row count. For example, a list that starts at 22:00 gives day 0 two rows
     * (22:00 and 23:00).
     */
    public int countHourlyForecasts(int day, String placeId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String DAILY_HOURS_COUNT = "SELECT * FROM hourly_weather WHERE day=? AND " +
                "placeId=?";
        Cursor cursor = db.rawQuery(DAILY_HOURS_COUNT, new String[]{String.valueOf(day), String.valueOf(placeId)});
        int hourCount = cursor.getCount();
        cursor.close();
        return hourCount;
    }

    /**
     * Returns the time_zone of the first daily row found for the place. It returns the fixed zone
     * "America/Chicago" when the place has no daily rows or the query throws. try-with-resources
     * closes the cursor on both paths.
     */
    public String getTimeZone(String placeId) {
        String DAILY_TIME_ZONE_QUERY = "SELECT time_zone FROM daily_weather WHERE "
                + "placeId=?";
        SQLiteDatabase db = this.getReadableDatabase();
        try (Cursor cursor = db.rawQuery(DAILY_TIME_ZONE_QUERY, new String[]{String.valueOf(placeId)})) {
            // The count check keeps moveToFirst and getString from running on an empty result.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex("time_zone"));
            }
        } catch (Exception ignored) {
            // Fall back to the default time zone
        }
        return "America/Chicago";
    }

    /**
     * The query has no ORDER BY, so alerts come back in whatever order SQLite returns them.
     * alert_number is not copied into the objects, and a place with no alerts yields an empty
     * list.
     */
    public ArrayList<WeatherAlert> getAlerts(String placeId) {
        String ALERT_WEATHER_SELECT_QUERY =
                "SELECT * FROM alert_weather WHERE placeId=?";

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<WeatherAlert> alertWeatherList = new ArrayList<>();
        Cursor cursor = db.rawQuery(ALERT_WEATHER_SELECT_QUERY, new String[]{String.valueOf(placeId)});
        if (cursor.moveToFirst()) {
            do {
                WeatherAlert alertWeather = new WeatherAlert(cursor.getString(cursor.getColumnIndex("placeId")));
                alertWeather.title = cursor.getString(cursor.getColumnIndex("title"));
                alertWeather.severity = cursor.getString(cursor.getColumnIndex("severity"));
                alertWeather.time = cursor.getString(cursor.getColumnIndex("time"));
                alertWeather.expires = cursor.getString(cursor.getColumnIndex("expires"));
                alertWeather.description = cursor.getString(cursor.getColumnIndex("description"));
                alertWeather.url = cursor.getString(cursor.getColumnIndex("url"));
                alertWeatherList.add(alertWeather);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return alertWeatherList;
    }

    /**
     * Lists every saved place sorted by position. The column-to-field mapping is shifted: placeId
     * goes into name, the name column into address, and state into region.
     */
    public List<SavedLocation> getLocations() {
        String LOCATIONS_SELECT_QUERY = "SELECT * FROM location ORDER BY position ASC";

        ArrayList<SavedLocation> savedLocationList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(LOCATIONS_SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                SavedLocation location = new SavedLocation();
                // saveLocation reads this same field as the place id, so the two methods stay
                // consistent.
                location.name = cursor.getString(cursor.getColumnIndex("placeId"));
                location.address = cursor.getString(cursor.getColumnIndex("name"));
                // A missing alias is stored as the text "null"
                if (!"null".equals(cursor.getString(cursor.getColumnIndex("alias")))) {
                    // Otherwise customName keeps whatever default the new SavedLocation has.
                    location.customName = cursor.getString(cursor.getColumnIndex("alias"));
                }
                location.region = cursor.getString(cursor.getColumnIndex("state"));
                location.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                location.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                location.currentPosition = cursor.getInt(cursor.getColumnIndex("current_position"));
                location.position = cursor.getInt(cursor.getColumnIndex("position"));
                // Only a stored 1 counts as enabled; 0 or any other value turns notifications off.
                location.setEnabled(cursor.getInt(cursor.getColumnIndex("notifications_enabled")) == 1);
                savedLocationList.add(location);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return savedLocationList;
    }

    /**
     * Adds a place and returns false without writing if its id already exists, except for the id
     * "0", which is rewritten in place. The new row's position is 0 for an empty table. If exactly
     * one row is marked current_position=1 and the incoming place is also marked current, it takes
     * that row's position and alias. Otherwise it takes the row count, so it is appended after the
     * others: with three rows, a new ordinary place gets position 3.
     */
    public boolean saveLocation(SavedLocation savedLocation) {
        SQLiteDatabase db = this.getWritableDatabase();
        String INSERT_LOCATION = "INSERT OR REPLACE INTO location(" +
                "placeId, name, alias, state, latitude, longitude, current_position, position, notifications_enabled" +
                ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)";

        String DATABASE_POSITION_DATA = "SELECT * FROM location";
        // Both cursors are opened before any decision because position and alias are chosen from
        // their counts and the current row.
        Cursor databasePositionCursor = db.rawQuery(DATABASE_POSITION_DATA, null);
        String DATABASE_CURRENT_POSITION_DATA = "SELECT * FROM location WHERE current_position=1";
        Cursor databaseCurrentPositionCursor = db.rawQuery(DATABASE_CURRENT_POSITION_DATA, null);
        int position;
        int notificationsEnabled = 0;
        String alias = null;

        if (databasePositionCursor.getCount() != 0) {

            // Both conditions must hold; if two rows were marked current, the count is 2 and the
            // new place is appended instead.
            if (databaseCurrentPositionCursor.getCount() == 1 && savedLocation.currentPosition == 1) {
                databaseCurrentPositionCursor.moveToFirst();
                position = databaseCurrentPositionCursor.getInt(databaseCurrentPositionCursor.getColumnIndex("position"));
                alias = databaseCurrentPositionCursor.getString(databaseCurrentPositionCursor.getColumnIndex("alias"));
            } else {
                position = databasePositionCursor.getCount();
            }
        } else {
            position = 0;
        }
        // Both cursors are closed here because only the chosen position and alias are needed after
        // this point.
        databasePositionCursor.close();
        databaseCurrentPositionCursor.close();

        Cursor cursor = getWritableDatabase()
                .rawQuery("SELECT * FROM location WHERE placeId=?", new String[]{String.valueOf(savedLocation.name)});

        // A duplicate id other than "0" is refused before anything is written, and the cursor is
        // closed on this early return.
        if (cursor.getCount() > 0 && !savedLocation.name.equals("0")) {
            cursor.close();
            return false;
        }

        // For an existing "0" row the stored notification flag is kept. A new "0" row starts
        // enabled, any other new place uses isEnabled, and otherwise the flag stays 0.
        if (cursor.getCount() > 0 && "0".equals(savedLocation.name)) {
            cursor.moveToFirst();
            notificationsEnabled = cursor.getInt(cursor.getColumnIndex("notifications_enabled"));
        } else if ((cursor.getCount() == 0 && "0".equals(savedLocation.name)) || savedLocation.isEnabled()) {
            notificationsEnabled = 1;
        }

        // alias is usually still null, and String.valueOf turns it into the text "null", which
        // getLocations skips. INSERT OR REPLACE overwrites the old "0" row instead of failing on
        // its key.
        db.execSQL(INSERT_LOCATION, new Object[]{
                String.valueOf(savedLocation.name), savedLocation.address, String.valueOf(alias), savedLocation.region,
                String.valueOf(savedLocation.latitude), String.valueOf(savedLocation.longitude),
                savedLocation.currentPosition, position, notificationsEnabled});

        cursor.close();

        // Reads back the row at the chosen position only to log it. When several rows share that
        // position, the first one returned is logged.
        cursor = getWritableDatabase()
                .rawQuery("SELECT * FROM location WHERE position=" + position, null);
        cursor.moveToFirst();
        Log.d("DatabaseHelper", "printLocation: LOCATION NAME: " +
                cursor.getString(cursor.getColumnIndex("name")) +
                "; POSITION: " +
                cursor.getInt(cursor.getColumnIndex("position")));
        cursor.close();
        return true;
    }

    /**
     * Sets the stored position of one place, found by its id. No other row is renumbered, and
     * getLocations sorts purely by these stored numbers.
     */
    public void updatePosition(SavedLocation savedLocation, int newPosition) {
        SQLiteDatabase db = this.getReadableDatabase();
        String UPDATE_POSITION_QUERY = "UPDATE location SET position=" + newPosition
                + " WHERE placeId=?";

        db.execSQL(UPDATE_POSITION_QUERY, new Object[]{String.valueOf(savedLocation.name)});
    }

    /**
     * Removes only the location row. Current, daily, hourly and alert rows stored for the same id
     * are left in their tables.
     */
    public void deleteLocation(String placeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String DELETE_LOCATION_QUERY = "DELETE FROM location WHERE placeId=?";
        db.execSQL(DELETE_LOCATION_QUERY, new Object[]{String.valueOf(placeId)});
    }

    /**
     * Writes every field of the current conditions as one row, replacing any earlier row for the
     * place. Null fields are stored as the text "null", and background and wind bearing are stored
     * as numbers.
     */
    public void insertCurrentWeather(CurrentWeather currentWeather) {
        String CURRENT_WEATHER_INSERT_QUERY = "INSERT OR REPLACE INTO current_weather("
                + "placeId, temperature, precipitation, icon, background, summary, minute_summary, minute_icon, hour_summary, "
                + "hour_icon, daily_summary, daily_icon, humidity, dewpoint, wind, pressure, visibility, wind_bearing, "
                + "time_zone, apparent_temperature, ozone, uv_index, cloud_cover, time"
                + ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        getWritableDatabase().execSQL(CURRENT_WEATHER_INSERT_QUERY, new Object[]{
                String.valueOf(currentWeather.placeId), String.valueOf(currentWeather.temperature),
                String.valueOf(currentWeather.precipitation), String.valueOf(currentWeather.icon),
                currentWeather.background, String.valueOf(currentWeather.summary),
                String.valueOf(currentWeather.minuteSummary), String.valueOf(currentWeather.minuteIcon),
                String.valueOf(currentWeather.hourSummary), String.valueOf(currentWeather.hourIcon),
                String.valueOf(currentWeather.dailySummary), String.valueOf(currentWeather.dailyIcon),
                String.valueOf(currentWeather.humidity), String.valueOf(currentWeather.dewpoint),
                String.valueOf(currentWeather.wind), String.valueOf(currentWeather.pressure),
                String.valueOf(currentWeather.visibility), currentWeather.windBearing,
                String.valueOf(currentWeather.timeZone), String.valueOf(currentWeather.apparentTemperature),
                String.valueOf(currentWeather.ozone), String.valueOf(currentWeather.uvIndex),
                String.valueOf(currentWeather.cloudCover), String.valueOf(currentWeather.time)});
    }

    /**
     * Each forecast's day index is its position in the list, starting at 0 on every call. A list
     * of 8 writes days 0 to 7. Rows with a higher day left over from a longer earlier list stay in
     * the table.
     */
    public void insertDailyForecasts(ArrayList<DailyForecast> forecastList) {
        SQLiteDatabase db = this.getWritableDatabase();
        String DAILY_WEATHER_INSERT_QUERY = "INSERT OR REPLACE INTO daily_weather("
                + "placeId, day, time_zone, temperature_high, temperature_low, precipitation, icon, "
                + "background, summary, time, sunrise, sunset,"
                + "dewpoint, humidity, pressure, wind, wind_gust, wind_bearing, cloud_cover, uv_index, "
                + "visibility, ozone, precipitation_type, precipitation_accumulation, "
                + "apparent_temperature_high, apparent_temperature_low, moon_phase"
                + ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?)";
        int day = 0;
        for (DailyForecast forecast : forecastList) {
            // The placeId comes from each forecast, so one call can write rows for several places,
            // but the day index keeps counting across the whole list.
            db.execSQL(DAILY_WEATHER_INSERT_QUERY, new Object[]{
                    String.valueOf(forecast.placeId), day, String.valueOf(forecast.timeZone),
                    String.valueOf(forecast.temperatureHigh), String.valueOf(forecast.temperatureLow),
                    String.valueOf(forecast.precipitation), String.valueOf(forecast.icon),
                    forecast.background, String.valueOf(forecast.summary), String.valueOf(forecast.time),
                    String.valueOf(forecast.sunrise), String.valueOf(forecast.sunset),
                    String.valueOf(forecast.dewpoint), String.valueOf(forecast.humidity),
                    String.valueOf(forecast.pressure), String.valueOf(forecast.wind),
                    String.valueOf(forecast.windGust), forecast.windBearing,
                    String.valueOf(forecast.cloudCover), String.valueOf(forecast.uvIndex),
                    String.valueOf(forecast.visibility), String.valueOf(forecast.ozone),
                    String.valueOf(forecast.precipitationType), String.valueOf(forecast.precipitationAccumulation),
                    String.valueOf(forecast.apparentTemperatureHigh), String.valueOf(forecast.apparentTemperatureLow),
                    forecast.moonPhase});
            day++;
        }
    }

    /**
     * The list must have at least one element, because its first entry sets the zone and starting
     * day and get(0) throws on an empty list.
     */
    public void insertHourlyForecasts(ArrayList<HourlyForecast> forecastList) {
        SQLiteDatabase db = this.getWritableDatabase();
        String HOURLY_WEATHER_INSERT_QUERY = "INSERT OR REPLACE INTO hourly_weather("
                + "placeId,day,hour,time_zone,time,summary,icon,precipitation,temperature,"
                + "apparent_temperature,dewpoint,humidity,pressure,wind,wind_gust,wind_bearing,"
                + "cloud_cover,uv_index,visibility,ozone,background,update_time,precipitation_accumulation,"
                + "precipitation_type"
                + ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        // The zone of the first forecast is used to name the day of every entry, even though each
        // row also stores its own time_zone.
        String timezone = forecastList.get(0).timeZone;
        int day = 0;
        // currentDay starts as the day name of the first entry, so the first row always gets day
        // 0.
        String currentDay = timeZoneHelper.formatDayName(timezone, forecastList.get(0).time);
        int hour = 0;
        for (HourlyForecast forecast : forecastList) {

            // Advance the day index whenever the forecast falls on another day
            if (!(timeZoneHelper.formatDayName(timezone, forecast.time)
                    .equals(currentDay))) {
                // For example, entries at 22:00, 23:00 and 00:00 get day 0, 0 and 1 and hour 0, 1
                // and 2. The comparison is by day name, so a later entry whose day name matches
                // the one before it does not advance the index.
                day++;
                currentDay = timeZoneHelper.formatDayName(timezone, forecast.time);
            }

            // Unlike the daily insert, wind bearing and background go in as text here. hour is the
            // running row index, not the clock hour, and since it forms the key with placeId, each
            // call overwrites rows 0 to n-1 for that place.
            db.execSQL(HOURLY_WEATHER_INSERT_QUERY, new Object[]{
                    String.valueOf(forecast.placeId), day, hour, String.valueOf(forecast.timeZone),
                    String.valueOf(forecast.time), String.valueOf(forecast.summary),
                    String.valueOf(forecast.icon), String.valueOf(forecast.precipitation),
                    String.valueOf(forecast.temperature), String.valueOf(forecast.apparentTemperature),
                    String.valueOf(forecast.dewpoint), String.valueOf(forecast.humidity),
                    String.valueOf(forecast.pressure), String.valueOf(forecast.wind),
                    String.valueOf(forecast.windGust), String.valueOf(forecast.windBearing),
                    String.valueOf(forecast.cloudCover), String.valueOf(forecast.uvIndex),
                    String.valueOf(forecast.visibility), String.valueOf(forecast.ozone),
                    String.valueOf(forecast.background), forecast.updateTime,
                    String.valueOf(forecast.precipitationAccumulation), String.valueOf(forecast.precipitationType)});
            // hour is never reset when day advances, so it stays unique across the whole list.
            hour++;
        }
    }

    /**
     * Numbers alerts from 0 on every call, counting across the whole list. If the list is shorter
     * than the last one, earlier higher-numbered alerts remain, so callers that want an exact set
     * run deleteAlerts first.
     */
    public void insertAlerts(List<WeatherAlert> alertList) {
        SQLiteDatabase db = this.getWritableDatabase();

        String ALERTS_INSERT_QUERY = "INSERT OR REPLACE INTO alert_weather("
                + "placeId, alert_number, title, severity, time, expires, description, url"
                + ") VALUES(?, ?, ?, ?, ?, ?, ?, ?)";
        int num = 0;
        for (WeatherAlert alert : alertList) {
            db.execSQL(ALERTS_INSERT_QUERY, new Object[]{
                    String.valueOf(alert.placeId), num, String.valueOf(alert.title),
                    String.valueOf(alert.severity), String.valueOf(alert.time), String.valueOf(alert.expires),
                    String.valueOf(alert.description), String.valueOf(alert.url)});
            num++;
        }
    }

    /**
     * Removes every alert row for the place regardless of its number.
     */
    public void deleteAlerts(String placeId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String ALERTS_DELETE_QUERY = "DELETE FROM alert_weather WHERE placeId=?";
        db.execSQL(ALERTS_DELETE_QUERY, new Object[]{String.valueOf(placeId)});
    }
}
