package app.weather.chart;

import c.c.a.a.e.d_2;
import c.c.a.a.g.a.c_2;
import c.c.a.a.g.b.e_2;

/**
 * Every data set fills down to the same value, read from the left axis on each call.
 */
public class RadarFillFormatter implements d_2 {
    public final WeatherGraph2 chart;

    @Override
    public float a(e_2 dataSet, c_2 provider) {
        return this.chart.chart.getAxisLeft().B;
    }

    public RadarFillFormatter(WeatherGraph2 weatherGraph2) {
        this.chart = weatherGraph2;
    }
}
