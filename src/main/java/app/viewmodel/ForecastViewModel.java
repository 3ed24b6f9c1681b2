package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.weather.chart.WeatherGraph;
import app.weather.chart.WeatherGraph2;

/**
 * Plain holder: every graph field starts null and is assigned only by callers.
 */
public class ForecastViewModel extends ViewModel {

    public WeatherGraph2 selectedLocation;
    public WeatherGraph2 nearbyLocation;
    public WeatherGraph2 previousLocation;
    public WeatherGraph2 currentLocation;
    public WeatherGraph2 pendingLocation;
    public WeatherGraph2 savedLocation;
    public WeatherGraph historyWeather;
    public WeatherGraph hourlyWeather;
    public WeatherGraph dailyWeather;
    public WeatherGraph alertWeather;
    public WeatherGraph currentWeather;
    public WeatherGraph radarWeather;
}
