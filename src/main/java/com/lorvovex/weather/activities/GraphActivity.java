/*
 * Builds six weekly charts and six hourly charts for the location passed as the "location" extra,
 * each chart paired with a summary view. On a first creation the view model is empty, so onCreate
 * works out the start day in the location's time zone and reads the first stored hour; week and
 * hours then create each graph and load its data. After a configuration change the view model
 * still holds the graphs, so week and hours only attach the new views and set the charts up again.
 * Types 1 to 6 go with the precipitation, wind, humidity, temperature, dewpoint and UV views.
 */
package com.lorvovex.weather.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.GraphCallback;
import app.settings2.AdLoadListener;
import app.settings2.AppPreferences;
import app.settings2.ThemeHelper;
import app.settings2.WeatherDbHelper;
import app.viewmodel.ForecastViewModel;
import app.weather.chart.WeatherGraph;
import app.weather.chart.WeatherGraph2;
import app.weather.model.HourlyForecast;
import app.weather.model.SavedLocation;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lorvovex.weather.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The week's charts and the next 24 hours' charts for one location. The graphs are kept in the
 * ForecastViewModel, so a configuration change puts their data on the new views.
 */
public class GraphActivity extends AppCompatActivity {

    // read by the ads initialization callback
    public static int adLoader;

    public SavedLocation location;
    public ForecastViewModel viewModel;
    /**
     * Computed only when the graphs are new; Calendar's Wednesday, which is 4, gives 3.
     */
    public int startDay;
    /**
     * Stays null when the location has no stored hours; otherwise only its time and time zone are
     * filled.
     */
    public HourlyForecast firstHour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the layout inflates with it.
        new ThemeHelper(this).applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);

        location = getIntent().getParcelableExtra("location");
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(location.getLabel());

        AdView adView = findViewById(R.id.adView);
        // Ads load only without a subscription
        if (!AppPreferences.getInstance(this).isSubscriptionPurchased()) {
            MobileAds.initialize(this, GraphCallback.INSTANCE);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdLoadListener(adView));
        } else {
            adView.setVisibility(View.GONE);
        }

        viewModel = new ViewModelProvider(this).get(ForecastViewModel.class);
        // All twelve graphs are assigned together below, so a null here means none exists yet and
        // the database must be read.
        if (viewModel.weekPrecipitation == null) {
            WeatherDbHelper db = WeatherDbHelper.getInstance(this);
            // The week starts today in the location's time zone (ChartData counts from Sunday = 0)
            startDay = Calendar.getInstance(TimeZone.getTimeZone(db.getTimeZone(location.name))).get(Calendar.DAY_OF_WEEK) - 1;
            // The hourly charts count their hours from the first stored hour
            try (Cursor cursor = db.getReadableDatabase().rawQuery(
                    "SELECT time, time_zone FROM hourly_weather WHERE placeId=? ORDER BY hour ASC LIMIT 1",
                    new String[]{location.name})) {
                if (cursor.moveToFirst()) {
                    firstHour = new HourlyForecast(location.name);
                    firstHour.time = cursor.getString(0);
                    firstHour.timeZone = cursor.getString(1);
                }
            }
        }
        // Each graph is stored back so the next configuration change reuses it.
        viewModel.weekPrecipitation = week(viewModel.weekPrecipitation, 1, R.id.weekPrecipitationChart, R.id.weekPrecipitationSummary);
        viewModel.weekWind = week(viewModel.weekWind, 2, R.id.weekWindChart, R.id.weekWindSummary);
        viewModel.weekHumidity = week(viewModel.weekHumidity, 3, R.id.weekHumidityChart, R.id.weekHumiditySummary);
        viewModel.weekTemperature = week(viewModel.weekTemperature, 4, R.id.weekTemperatureChart, R.id.weekTemperatureSummary);
        viewModel.weekDewpoint = week(viewModel.weekDewpoint, 5, R.id.weekDewpointChart, R.id.weekDewpointSummary);
        viewModel.weekUv = week(viewModel.weekUv, 6, R.id.weekUvChart, R.id.weekUvSummary);
        viewModel.hourPrecipitation = hours(viewModel.hourPrecipitation, 1, R.id.hourPrecipitationChart, R.id.hourPrecipitationSummary);
        viewModel.hourWind = hours(viewModel.hourWind, 2, R.id.hourWindChart, R.id.hourWindSummary);
        viewModel.hourHumidity = hours(viewModel.hourHumidity, 3, R.id.hourHumidityChart, R.id.hourHumiditySummary);
        viewModel.hourTemperature = hours(viewModel.hourTemperature, 4, R.id.hourTemperatureChart, R.id.hourTemperatureSummary);
        viewModel.hourDewpoint = hours(viewModel.hourDewpoint, 5, R.id.hourDewpointChart, R.id.hourDewpointSummary);
        viewModel.hourUv = hours(viewModel.hourUv, 6, R.id.hourUvChart, R.id.hourUvSummary);
    }

    // A new graph reads the database; a kept one draws its data on the new views (the summary
    // view keeps its own text)
    public WeatherGraph week(WeatherGraph graph, int type, int chart, int summary) {
        // A new graph reads its data from the database.
        if (graph == null) {
            graph = new WeatherGraph(this, type, findViewById(chart), findViewById(summary), startDay, location.name);
            graph.loadData();
        } else {
            graph.chart = findViewById(chart);
            graph.summaryView = findViewById(summary);
            // setupChart draws the kept data again without reading the database.
            graph.setupChart();
        }
        return graph;
    }

    public WeatherGraph2 hours(WeatherGraph2 graph, int type, int chart, int summary) {
        if (graph == null) {
            // firstHour is passed as it stands and may be null when nothing is stored.
            graph = new WeatherGraph2(this, type, findViewById(chart), findViewById(summary), location.name, 0, firstHour);
            graph.loadData();
        } else {
            graph.chart = findViewById(chart);
            graph.summary = findViewById(summary);
            graph.setupChart();
        }
        return graph;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen and goes back to the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
