/*
 * Fills the area under a WeatherGraph2 line down to the left axis minimum, so the fill reaches the
 * bottom of the axis rather than y = 0.
 */
package app.weather.chart;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class RadarFillFormatter implements IFillFormatter {
    public final WeatherGraph2 chart;

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider provider) {
        // The minimum is read on each call, so a later change to the axis range moves the fill
        // edge with it.
        return this.chart.chart.getAxisLeft().getAxisMinimum();
    }

    public RadarFillFormatter(WeatherGraph2 weatherGraph2) {
        this.chart = weatherGraph2;
    }
}
