/*
 * Keeps the hourly (WeatherGraph2) and weekly (WeatherGraph) chart objects for six weather metrics
 * in a ViewModel, so they outlive configuration changes of the owning screen. Every field stays
 * null until assigned.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.weather.chart.WeatherGraph;
import app.weather.chart.WeatherGraph2;

public class ForecastViewModel extends ViewModel {

    public WeatherGraph2 hourPrecipitation;
    public WeatherGraph2 hourWind;
    public WeatherGraph2 hourHumidity;
    public WeatherGraph2 hourTemperature;
    public WeatherGraph2 hourDewpoint;
    public WeatherGraph2 hourUv;
    public WeatherGraph weekPrecipitation;
    public WeatherGraph weekWind;
    public WeatherGraph weekHumidity;
    public WeatherGraph weekTemperature;
    public WeatherGraph weekDewpoint;
    public WeatherGraph weekUv;
}
