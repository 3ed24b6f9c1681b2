package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.settings.ChartData;
import app.settings2.WeatherDbHelper;
import app.tasks.FullSyncTask;
import app.viewmodel.ForecastViewModel;
import app.weather.callback.ForecastListener;
import app.weather.chart.RadarMarkerView;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherRequest;
import app.weather.network.ForecastRequester;

import c.c.a.a.d.f_2;
import c.c.a.a.d.h;

import com.github.mikephil.charting.charts.LineChart;
import com.lorvovex.weather.activities.GraphActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The graph screen as DayActivity opens it, on the forecast the stand-in server gives for Chicago.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SavedLocation chicago = new SavedLocation("chi", "Chicago", null, "IL", TestSupport.CHICAGO_LAT, TestSupport.CHICAGO_LNG, 0, 1);

    @Before
    public void setUp() {
        TestSupport.setUp();
        // Fetch and store the place's forecast as a refresh does
        boolean[] stored = {false};
        new ForecastRequester(app, b.v.f_2.l(app), null).fetchForecast(new ForecastListener() {
            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onSuccess(c.d.e.r response) {
                new FullSyncTask(data -> stored[0] = true).execute(new WeatherRequest(app, response, chicago));
            }
        }, chicago.latitude, chicago.longitude);
        TestSupport.waitFor(() -> stored[0]);
    }

    private static List<Integer> values(GraphActivity activity, int chart, int set) {
        List<Integer> values = new ArrayList<>();
        for (f_2 entry : ((h) ((LineChart) activity.findViewById(chart)).getData().b(set)).o) {
            values.add(Math.round(entry.a()));
        }
        return values;
    }

    private static String text(GraphActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chartsHoldTheStoredForecastAndSurviveRecreate() {
        Intent intent = new Intent(app, GraphActivity.class).putExtra("location", chicago);
        ActivityController<GraphActivity> controller = Robolectric.buildActivity(GraphActivity.class, intent).setup();
        GraphActivity activity = controller.get();
        assertEquals("Chicago", activity.getSupportActionBar().getTitle());

        // The week's highs and lows, and the next 24 hours' temperatures
        List<Integer> highs = Arrays.asList(33, 31, 24, 21, 29, 36, 38, 34);
        List<Integer> lows = Arrays.asList(24, 22, 12, 9, 17, 27, 30, 25);
        assertEquals(highs, values(activity, R.id.weekTemperatureChart, 0));
        assertEquals(lows, values(activity, R.id.weekTemperatureChart, 1));
        String weekSummary = text(activity, R.id.weekTemperatureSummary);
        assertTrue(weekSummary, weekSummary.contains("38°"));
        List<Integer> hours = values(activity, R.id.hourTemperatureChart, 0);
        assertEquals(24, hours.size());
        assertEquals(Arrays.asList(28, 27, 25), hours.subList(0, 3));

        // The week starts today in the place's time zone: x = 1 is tomorrow
        int today = Calendar.getInstance(TimeZone.getTimeZone("America/Chicago")).get(Calendar.DAY_OF_WEEK) - 1;
        LineChart week = activity.findViewById(R.id.weekTemperatureChart);
        assertEquals(new ChartData(app).shortDayNames.get((today + 1) % 7), week.getXAxis().f.values[1]);

        // The hourly wind marker names the direction of the stored bearing
        LineChart wind = activity.findViewById(R.id.hourWindChart);
        wind.f(0, 0);
        String marker = ((RadarMarkerView) wind.getMarker()).contentView.getText().toString();
        assertTrue(marker, marker.startsWith("12 MPH\nWest\n"));

        // A configuration change keeps the graphs: the new screen draws them without the database
        ForecastViewModel model = new ViewModelProvider(activity).get(ForecastViewModel.class);
        WeatherDbHelper.getInstance(app).getWritableDatabase().delete("daily_weather", null, null);
        WeatherDbHelper.getInstance(app).getWritableDatabase().delete("hourly_weather", null, null);
        controller.recreate();
        GraphActivity recreated = controller.get();
        assertSame(model.alertWeather, new ViewModelProvider(recreated).get(ForecastViewModel.class).alertWeather);
        assertEquals(highs, values(recreated, R.id.weekTemperatureChart, 0));
        assertEquals(hours, values(recreated, R.id.hourTemperatureChart, 0));
        assertEquals(weekSummary, text(recreated, R.id.weekTemperatureSummary));
        controller.pause().stop().destroy();
    }
}
