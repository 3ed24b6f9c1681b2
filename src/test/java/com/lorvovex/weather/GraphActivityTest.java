package com.lorvovex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import app.settings.ChartData;
import app.settings2.WeatherDbHelper;
import app.viewmodel.ForecastViewModel;
import app.weather.chart.RadarMarkerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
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
 * The graph screen opened from the day screen's menu, on the forecast the stand-in server gives for
 * Chicago.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private static List<Integer> values(GraphActivity activity, int chart, int set) {
        List<Integer> values = new ArrayList<>();
        for (Entry entry : ((LineDataSet) ((LineChart) activity.findViewById(chart)).getData().getDataSetByIndex(set)).getValues()) {
            values.add(Math.round(entry.getY()));
        }
        return values;
    }

    @Test
    public void chartsHoldTheStoredForecastAndSurviveRecreate() {
        // Opened from Chicago's day screen, with the forecast stored as a refresh stores it
        Intent intent = DayActivityTest.openFromMenu(app, R.id.action_graph);
        assertEquals(GraphActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<GraphActivity> controller = Robolectric.buildActivity(GraphActivity.class, intent).setup();
        GraphActivity activity = controller.get();
        assertEquals("Chicago", activity.getSupportActionBar().getTitle());

        // The week's highs and lows, and the next 24 hours' temperatures
        List<Integer> highs = Arrays.asList(33, 31, 24, 21, 29, 36, 38, 34);
        List<Integer> lows = Arrays.asList(24, 22, 12, 9, 17, 27, 30, 25);
        assertEquals(highs, values(activity, R.id.weekTemperatureChart, 0));
        assertEquals(lows, values(activity, R.id.weekTemperatureChart, 1));
        String weekSummary = TestSupport.text(activity.getWindow().getDecorView(), R.id.weekTemperatureSummary);
        assertTrue(weekSummary, weekSummary.contains("38°"));
        List<Integer> hours = values(activity, R.id.hourTemperatureChart, 0);
        assertEquals(24, hours.size());
        assertEquals(Arrays.asList(28, 27, 25), hours.subList(0, 3));

        // Loading a kept graph again keeps each of its lines
        ForecastViewModel model = new ViewModelProvider(activity).get(ForecastViewModel.class);
        model.weekTemperature.loadData();
        model.hourTemperature.loadData();
        assertEquals(highs, values(activity, R.id.weekTemperatureChart, 0));
        assertEquals(lows, values(activity, R.id.weekTemperatureChart, 1));
        assertEquals(hours, values(activity, R.id.hourTemperatureChart, 0));

        // The week starts today in the place's time zone: x = 1 is tomorrow
        int today = Calendar.getInstance(TimeZone.getTimeZone("America/Chicago")).get(Calendar.DAY_OF_WEEK) - 1;
        LineChart week = activity.findViewById(R.id.weekTemperatureChart);
        assertEquals(new ChartData(app).shortDayNames.get((today + 1) % 7), week.getXAxis().getValueFormatter().getValues()[1]);

        // The hourly wind marker names the direction of the stored bearing
        LineChart wind = activity.findViewById(R.id.hourWindChart);
        wind.highlightValue(0, 0);
        String marker = ((RadarMarkerView) wind.getMarker()).contentView.getText().toString();
        assertTrue(marker, marker.startsWith("12 MPH\nWest\n"));

        // A touch highlights the hour or day under it, also on a chart away from its parent's edge
        wind.layout(100, 0, 580, 200);
        wind.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 45, 10, 0));
        assertEquals(2f, wind.highlighted[0].getX(), 0f);
        LineChart weekWind = activity.findViewById(R.id.weekWindChart);
        weekWind.layout(100, 0, 900, 200);
        weekWind.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 10, 0));
        assertEquals(2f, weekWind.highlighted[0].getX(), 0f);

        // A configuration change keeps the graphs: the new screen draws them without the database
        WeatherDbHelper.getInstance(app).getWritableDatabase().delete("daily_weather", null, null);
        WeatherDbHelper.getInstance(app).getWritableDatabase().delete("hourly_weather", null, null);
        controller.recreate();
        GraphActivity recreated = controller.get();
        assertSame(model.weekTemperature, new ViewModelProvider(recreated).get(ForecastViewModel.class).weekTemperature);
        assertEquals(highs, values(recreated, R.id.weekTemperatureChart, 0));
        assertEquals(hours, values(recreated, R.id.hourTemperatureChart, 0));
        assertEquals(weekSummary, TestSupport.text(recreated.getWindow().getDecorView(), R.id.weekTemperatureSummary));
        controller.pause().stop().destroy();
    }
}
