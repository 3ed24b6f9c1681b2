/*
 * Reads one daily weather quantity for a place from the daily_weather table, turns it into chart
 * entries and a one-paragraph text summary, and draws it on an MPAndroidChart LineChart. The
 * integer chartType selects the quantity everywhere: 1 precipitation, 2 wind, 3 humidity, 4 high
 * and low temperature, 5 dew point, 6 UV index. The constructor fixes the text color from the
 * theme. loadData then replaces the shared entries, secondEntries and labels fields, writes the
 * summary and calls setupChart, which reads those same fields for the marker, the axis range and
 * the data sets. maxValue and minValue supply the padded y-axis bounds.
 */
package app.weather.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import app.settings.ChartData;
import app.settings2.AppPreferences;
import app.settings2.UnitsHelper;
import app.settings2.WeatherDbHelper;
import app.theme.util.ViewUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lorvovex.weather.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One instance serves one chart view and one place; chartType, startDay and placeId are fixed for
 * its life, while the data lists are swapped on each load.
 */
public class WeatherGraph {
    public final Context context;
    public final Resources resources;
    public LineChart chart;
    public TextView summaryView;
    public final AppPreferences settings;
    public final UnitsHelper unitHelper;
    /**
     * Holds only "white" or "black"; every later color choice compares against "white", so the
     * chart is drawn white-on-black or black-on-white.
     */
    public final String textColor;
    /**
     * Index into dayLabels.shortDayNames of the first plotted day; the axis labels and the summary
     * day names both count forward from it and wrap past the end of that list.
     */
    public final int startDay;
    public final String placeId;
    /**
     * One point per database row, with x set to the row position 0, 1, 2 and so on; loadData
     * assigns a new list rather than refilling this one.
     */
    public List<Entry> entries = new ArrayList<>();
    /**
     * Set only by the chartType 4 branch of loadData (low temperatures), so it stays null for
     * every other type; setupChart skips the second data set when it is null or empty.
     */
    public List<Entry> secondEntries;
    /**
     * Per-row text that the marker shows for types 1 and 2 (accumulation strings, wind direction
     * names); the x axis uses a separate local array instead.
     */
    public List<String> labels = new ArrayList<>();
    public final int chartType;
    /**
     * Supplies shortDayNames for axis labels and for the size used when wrapping day indexes, and
     * dayNames for the full day names in summaries.
     */
    public final ChartData dayLabels;

    public WeatherGraph(final Context context, final int chartType, final LineChart chart, TextView summaryView, final int startDay, final String placeId) {
        this.context = context;
        this.chartType = chartType;
        this.chart = chart;
        this.summaryView = summaryView;
        this.startDay = startDay;
        this.placeId = placeId;
        AppPreferences.getInstance(context);
        // A stored "dark" or "light" theme decides the text color directly; any other stored value
        // falls through to the system night mode.
        if ("dark".equals(AppPreferences.getInstance(context).getTheme())) {
            textColor = "white";
        } else if ("light".equals(AppPreferences.getInstance(context).getTheme())) {
            textColor = "black";
        } else {
            // no theme chosen: follow the system night mode
            int theme = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO
                    ? R.style.DarkTheme : R.style.LightTheme;
            // Any night-mode bits other than UI_MODE_NIGHT_NO, including the undefined state, lead
            // to the dark branch and white text.
            if (theme == R.style.DarkTheme) {
                textColor = "white";
            } else {
                textColor = "black";
            }
        }
        unitHelper = new UnitsHelper(context);
        settings = AppPreferences.getInstance(context);
        // Summary sentences in loadData are read from these localized resources rather than from
        // the context's own resources.
        resources = ViewUtils.createLocalizedResources(context);
        dayLabels = new ChartData(context);
    }

    /**
     * Configures the chart's look and loads the current entries, secondEntries and labels into it;
     * call it after those fields hold the data to show. On a repeat call it rebuilds the marker
     * and axes, reuses any existing data sets so their styling is kept, and wraps them in a new
     * LineData.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupChart() {
        chart.setOnTouchListener(new ChartTouchListener(this));

        // The background is always the opposite of the text color so labels stay readable.
        if ("white".equals(textColor)) {
            chart.setBackgroundColor(Color.BLACK);
        } else {
            chart.setBackgroundColor(Color.WHITE);
        }

        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        ChartMarkerView mv;
        // The marker receives the list objects current at this moment, and loadData replaces those
        // objects, so the marker has to be rebuilt after each load, which this call does. Type 2
        // shows the upper-cased speed unit with wind labels, types 4 and 5 show a degree sign with
        // the second list, type 6 shows no unit, and all other types show "%" with labels.
        if (chartType == 2) {
            mv = new ChartMarkerView(context, R.layout.graph_marker, startDay, entries, null, labels, unitHelper.getSpeedUnit().toUpperCase(), dayLabels);
        } else if (chartType == 4 || chartType == 5) {
            mv = new ChartMarkerView(context, R.layout.graph_marker, startDay, entries, secondEntries, null, "°", dayLabels);
        } else if (chartType == 6) {
            mv = new ChartMarkerView(context, R.layout.graph_marker, startDay, entries, secondEntries, null, "", dayLabels);
        } else {
            mv = new ChartMarkerView(context, R.layout.graph_marker, startDay, entries, null, labels, "%", dayLabels);
        }
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        // Dragging moves the highlight and the marker along the line, while taps highlight nothing
        // and both pinch and axis scaling stay off.
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);

        chart.setPinchZoom(false);

        chart.getLegend().setEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The second argument forces exactly eight evenly spaced labels, matching the eight-slot
        // array filled below.
        xAxis.setLabelCount(8, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        if ("white".equals(textColor)) {
            xAxis.setTextColor(Color.WHITE);
        } else {
            xAxis.setTextColor(Color.BLACK);
        }

        // day names for the x axis, the first and last slots stay empty
        String[] labels = new String[8];
        int dayCount = startDay;
        // Slot c shows the day at startDay + c, wrapped to the start of the list. With seven names
        // and startDay 5: slot 0 is blank, slot 1 takes index 6, slot 2 wraps to index 0, and slot
        // 7 is blank again.
        for (int c = 0; c < 8; c++) {
            if (dayCount >= dayLabels.shortDayNames.size())
                dayCount = 0;
            if (c != 0 && c != 7)
                labels[c] = dayLabels.shortDayNames.get(dayCount);
            else
                labels[c] = "";
            dayCount++;
        }
        // Here the local eight-slot array shadows the labels field; the formatter maps each x
        // index to its slot.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightYAxis = chart.getAxisRight();
        // Only the left axis is drawn; the right one would repeat the same scale.
        rightYAxis.setEnabled(false);
        leftAxis.setDrawGridLines(true);

        // Types 2 and 5 get max + 5 over min − 5 clamped at zero, e.g. values 3..18 give an axis
        // of 0..23. Type 4 uses the highs for the top and the lows for the bottom with negatives
        // allowed, e.g. highs up to 30 and lows down to −2 give −7..35. Type 6 runs from 0 to max
        // + 5, and types 1, 3 and any other value are fixed at 0..100.
        if (chartType == 2 || chartType == 5) {
            leftAxis.setAxisMaximum(maxValue(entries, true));
            leftAxis.setAxisMinimum(minValue(entries, false, true));
        } else if (chartType == 4) {
            leftAxis.setAxisMaximum(maxValue(entries, true));
            leftAxis.setAxisMinimum(minValue(secondEntries, true, true));
        } else if (chartType == 6) {
            leftAxis.setAxisMaximum(maxValue(entries, true));
            leftAxis.setAxisMinimum(0);
        } else {
            leftAxis.setAxisMaximum(100f);
            leftAxis.setAxisMinimum(0f);
        }

        // Five labels forced to fall evenly between the axis minimum and maximum.
        leftAxis.setLabelCount(5, true);

        leftAxis.setTextSize(12f);
        if ("white".equals(textColor)) {
            leftAxis.setTextColor(Color.WHITE);
        } else {
            leftAxis.setTextColor(Color.BLACK);
        }
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawAxisLine(false);

        final LineDataSet.Mode mode = LineDataSet.Mode.CUBIC_BEZIER;
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        String[] labelNames = {"DataSet 1", "DataSet 2"};
        // Pass 0 builds the main series and pass 1 the second series; pass 1 runs only when
        // secondEntries holds at least one point, which only happens for chartType 4.
        for (int i = 0; i < 2; i++) {
            if (i != 0) {
                if (secondEntries == null || secondEntries.size() <= 0)
                    continue;
            }
            LineDataSet dataSet;
            // If the chart already holds data, the pass's own set is updated in place and carried
            // into dataSets.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                // Only the mode and the values are touched here, so color, fill and line width set
                // when the set was first built carry over. The notify calls make the library
                // recompute its bounds from the new values before the next draw.
                dataSet = (LineDataSet) chart.getData().getDataSetByIndex(i);
                dataSet.setMode(mode);
                if (i == 0) {
                    dataSet.setValues(entries);
                    dataSet.notifyDataSetChanged();
                } else {
                    dataSet.setValues(secondEntries);
                    dataSet.notifyDataSetChanged();
                }
                dataSet.notifyDataSetChanged();
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
                dataSets.add(dataSet);
            } else {
                if (i == 0) {
                    // First build: the pass index picks the list and one of the two fixed set
                    // names.
                    dataSet = new LineDataSet(entries, labelNames[i]);
                } else {
                    dataSet = new LineDataSet(secondEntries, labelNames[i]);
                }
                // The line is drawn with no value text and no point circles; highlighting shows
                // only a 3-pixel vertical line.
                dataSet.setDrawIcons(false);
                dataSet.setDrawHorizontalHighlightIndicator(false);
                dataSet.setDrawVerticalHighlightIndicator(true);
                dataSet.setDrawValues(false);
                dataSet.setMode(mode);
                dataSet.setHighlightLineWidth(3f);

                dataSet.setLineWidth(3f);

                if ("white".equals(textColor)) {
                    dataSet.setHighLightColor(Color.WHITE);
                    dataSet.setColor(Color.WHITE);
                } else {
                    dataSet.setHighLightColor(Color.BLACK);
                    dataSet.setColor(Color.BLACK);
                }

                dataSet.setDrawCircleHole(false);
                dataSet.setDrawCircles(false);
                // The area under each line is filled, and the fill formatter is given this object.
                dataSet.setDrawFilled(true);
                dataSet.setFillFormatter(new ForecastFillFormatter(this));
                // Above API 23 the fill uses a drawable resource per type; older devices get a
                // plain color instead. In type 4 the low-temperature pass (i == 1) takes the
                // precipitation drawable or blue.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    Drawable drawable;
                    if (chartType == 1) {
                        drawable = context.getDrawable(R.drawable.graph_precipitation);
                    } else if (chartType == 2) {
                        drawable = context.getDrawable(R.drawable.graph_wind);
                    } else if (chartType == 3) {
                        drawable = context.getDrawable(R.drawable.graph_humidity);
                    } else if (chartType == 4 && i == 0) {
                        drawable = context.getDrawable(R.drawable.graph_temp);
                    } else if (chartType == 4 && i == 1) {
                        drawable = context.getDrawable(R.drawable.graph_precipitation);
                    } else if (chartType == 5) {
                        drawable = context.getDrawable(R.drawable.graph_dewpoint);
                    } else if (chartType == 6) {
                        drawable = context.getDrawable(R.drawable.graph_uv);
                    } else {
                        drawable = context.getDrawable(R.drawable.graph_precipitation);
                    }
                    dataSet.setFillDrawable(drawable);
                } else{
                    if (chartType == 1) {
                        dataSet.setFillColor(Color.BLUE);
                    } else if (chartType == 2) {
                        dataSet.setFillColor(Color.GREEN);
                    } else if (chartType == 3) {
                        dataSet.setFillColor(Color.YELLOW);
                    } else if (chartType == 4 && i == 0) {
                        dataSet.setFillColor(Color.RED);
                    } else if (chartType == 4 && i == 1) {
                        dataSet.setFillColor(Color.BLUE);
                    } else if (chartType == 5) {
                        dataSet.setFillColor(Color.rgb(0, 255, 255));
                    } else if (chartType == 6) {
                        dataSet.setFillColor(Color.rgb(255, 207, 64));
                    } else {
                        dataSet.setFillColor(Color.BLUE);
                    }
                }

                dataSets.add(dataSet);
            }
        }
// create a data object with the datasets
        LineData data = new LineData(dataSets);

// set data
        chart.setData(data);
    }

    /**
     * Dispatches on chartType; each case queries one or two columns of daily_weather for placeId,
     * builds new lists, sets them on the fields, writes the summary text to summaryView and calls
     * setupChart as its last step. A chartType outside 1..6 matches no case and changes nothing.
     * With no rows the lists stay empty, so types 2, 4, 5 and 6 need at least one row to reach
     * maxValue and the summary code, which both read index 0.
     */
    public void loadData() {

        switch (chartType) {
            case 1:
                // The helper comes from a shared instance, and each query opens the database for
                // reading.
                WeatherDbHelper weatherDbHelper = WeatherDbHelper.getInstance(context);
                SQLiteDatabase db = weatherDbHelper.getReadableDatabase();


                // placeId is passed as a bound argument instead of being joined into the SQL text.
                String query = "SELECT precipitation FROM daily_weather WHERE placeId=?";
                ArrayList<Entry> newEntries = new ArrayList<Entry>();
                Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(placeId)});
                String val;
                // The count check is needed because the do-while reads the first row before
                // testing anything.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    // c becomes the x value, so row order in the cursor is the order of points on
                    // the chart. Each value must be a whole number followed by exactly one
                    // trailing character, e.g. "45%" becomes 45; anything else makes parseInt
                    // throw.
                    int c = 0;
                    do {
                        val = cursor.getString(cursor.getColumnIndex("precipitation"));
                        // drop the trailing unit sign
                        newEntries.add(new Entry(c++, Integer.parseInt(val.substring(0, val.length() - 1))));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // The old list is replaced rather than cleared, so any earlier marker keeps its
                // previous data.
                entries = newEntries;

                db = weatherDbHelper.getReadableDatabase();

                // Read as raw text and kept whole as labels, so the marker can show each day's
                // accumulation string unchanged.
                query = "SELECT precipitation_accumulation FROM daily_weather WHERE placeId=?";
                ArrayList<String> newLabels = new ArrayList<String>();
                cursor = db.rawQuery(query, new String[]{String.valueOf(placeId)});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        newLabels.add(cursor.getString(cursor.getColumnIndex("precipitation_accumulation")));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                labels = newLabels;

                final String saacc = unitHelper.getPrecipitationUnit();

                final StringBuilder acc = new StringBuilder(resources.getString(R.string.expect_total_accumulation) + " ");

                float maxAccumulation = 0;
                float totalaccumulation = 0;
                // Only the text before the first space is parsed, e.g. a label "1.25 <unit>" adds
                // 1.25 to the total; a label without a leading number makes parseFloat throw.
                for (int i = 0; i < labels.size(); i++) {
                    String[] parts = labels.get(i).split(" ");
                    float number = Float.parseFloat(parts[0]);
                    totalaccumulation += number;
                    if (number > maxAccumulation) {
                        maxAccumulation = number;
                    }
                }

                // Rounded to two decimals, e.g. a total of 3.456 becomes 345.6, rounds to 346, and
                // prints as "3.46". Locale.US keeps a dot as the decimal separator on every
                // device.
                acc.append(String.format(Locale.US, "%.2f", Math.round(totalaccumulation * 100.0) / 100.0)).append(saacc).append(" ");
                acc.append(resources.getString(R.string.over_next_seven_days));
                summaryView.setText(acc.toString());
                // Runs after entries and labels are replaced so the marker and data sets pick up
                // the new lists.
                setupChart();
                break;
            case 2:
                WeatherDbHelper Wweatherdbhelper = WeatherDbHelper.getInstance(context);
                SQLiteDatabase Wdb = Wweatherdbhelper.getReadableDatabase();


                String Wquery = "SELECT wind FROM daily_weather WHERE placeId=?";
                ArrayList<Entry> Wnewentries = new ArrayList<Entry>();
                Cursor Wcursor = Wdb.rawQuery(Wquery, new String[]{String.valueOf(placeId)});
                String Wval;
                if (Wcursor.getCount() > 0) {
                    Wcursor.moveToFirst();

                    int Wc = 0;
                    do {
                        // Only the text before the first space is used and must be a whole number,
                        // e.g. "12 <unit>" plots 12.
                        Wval = Wcursor.getString(Wcursor.getColumnIndex("wind")).split(" ")[0];
                        Wnewentries.add(new Entry(Wc++, Integer.parseInt(Wval)));
                    } while (Wcursor.moveToNext());
                }
                Wcursor.close();
                entries = Wnewentries;

                Wdb = Wweatherdbhelper.getReadableDatabase();

                Wquery = "SELECT wind_bearing FROM daily_weather WHERE placeId=?";
                ArrayList<String> Wnewlabels = new ArrayList<String>();
                Wcursor = Wdb.rawQuery(Wquery, new String[]{String.valueOf(placeId)});
                if (Wcursor.getCount() > 0) {
                    Wcursor.moveToFirst();

                    do {
                        // The stored bearing is read as an integer and turned into a direction
                        // name by dataStore.getWindDirectionName, which supplies the marker
                        // labels.
                        int index = Wcursor.getInt(Wcursor.getColumnIndex("wind_bearing"));
                        String winddir = Wweatherdbhelper.dataStore.getWindDirectionName(index);

                        Wnewlabels.add(winddir);
                    } while (Wcursor.moveToNext());
                }
                Wcursor.close();
                labels = Wnewlabels;

                final String unit = unitHelper.getSpeedUnit();

                final StringBuilder wind = new StringBuilder(resources.getString(R.string.expect_avg_wind_speed) + " ");

                int wMaxSpeed = 0;
                int avgWindSpeed = 0;
                int maxWindSpeedIndex = 0;

                // Sums the rounded speeds and remembers where the highest speed is first found;
                // the strict comparison keeps the earlier day on ties, and if every speed is zero
                // the index stays 0.
                for (int i = 0; i < entries.size(); i++) {
                    int number = Math.round(entries.get(i).getY());
                    avgWindSpeed += number;
                    if (number > wMaxSpeed) {
                        wMaxSpeed = number;
                        maxWindSpeedIndex = i;
                    }
                }
                // Index 0 is reported as today and index 1 as tomorrow; the average is the sum
                // over 8 with integer division, e.g. a sum of 83 gives 10.
                if (maxWindSpeedIndex == 0) {
                    wind.append(avgWindSpeed / 8).append(unit).append(" ");
                    wind.append(resources.getString(R.string.throughout_the_week) + " ");
                    wind.append(resources.getString(R.string.highest_speed_will_be) + " ").append(wMaxSpeed).append(unit).append(" ");
                    wind.append(resources.getString(R.string.occurring_today) + ".");
                } else if (maxWindSpeedIndex == 1) {
                    wind.append(avgWindSpeed / 8).append(unit).append(" ");
                    wind.append(resources.getString(R.string.throughout_the_week) + " ");
                    wind.append(resources.getString(R.string.highest_speed_will_be) + " ").append(wMaxSpeed).append(unit).append(" ");
                    wind.append(resources.getString(R.string.occurring_tomorrow));
                } else {
                    // Wrapped once by subtracting the list size, e.g. startDay 5 plus index 4 is
                    // 9, which becomes 2 with seven names. The result is used to index the full
                    // dayNames list.
                    int maxWindSpeedDayIndex = maxWindSpeedIndex + startDay;
                    if (maxWindSpeedDayIndex >= dayLabels.shortDayNames.size())
                        maxWindSpeedDayIndex = maxWindSpeedDayIndex - dayLabels.shortDayNames.size();
                    wind.append(avgWindSpeed / 8).append(unit).append(" ");
                    wind.append(resources.getString(R.string.throughout_the_week) + " ");
                    wind.append(resources.getString(R.string.highest_speed_will_be) + " ").append(wMaxSpeed).append(unit).append(" ");
                    wind.append(resources.getString(R.string.on) + " ").append(dayLabels.dayNames.get(maxWindSpeedDayIndex)).append(".");
                }
                summaryView.setText(wind.toString());
                setupChart();
                break;
            case 3:
                weatherDbHelper = WeatherDbHelper.getInstance(context);
                db = weatherDbHelper.getReadableDatabase();


                query = "SELECT humidity FROM daily_weather WHERE placeId=?";
                ArrayList<Entry> humidityentries = new ArrayList<Entry>();
                cursor = db.rawQuery(query, new String[]{String.valueOf(placeId)});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    int c = 0;
                    do {
                        val = cursor.getString(cursor.getColumnIndex("humidity"));
                        // Same trailing-character rule as precipitation; labels is not reloaded
                        // for this type.
                        humidityentries.add(new Entry(c++, Integer.parseInt(val.substring(0, val.length() - 1))));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                entries = humidityentries;

                final StringBuilder avghumidity = new StringBuilder(resources.getString(R.string.expect_avg_humidity) + " ");
                float totalhumidity = 0;
                for (int i = 0; i < entries.size(); i++) {
                    totalhumidity += entries.get(i).getY();
                }
                // The total is rounded first and then divided by 8 with integer division, e.g. 455
                // gives 56.
                avghumidity.append(Math.round(totalhumidity) / 8).append("% ");
                avghumidity.append(resources.getString(R.string.over_next_seven_days));

                summaryView.setText(avghumidity.toString());
                setupChart();
                break;
            case 4:
                weatherDbHelper = WeatherDbHelper.getInstance(context);
                // A stored main temperature of "real" plots measured highs and lows; any other
                // value plots the apparent highs and lows. Both paths fill entries with highs and
                // secondEntries with lows.
                if ("real".equals(settings.getMainTemperature())) {
                    db = weatherDbHelper.getReadableDatabase();

                    query = "SELECT temperature_high FROM daily_weather WHERE placeId=?";
                    ArrayList<Entry> highentries = new ArrayList<Entry>();
                    cursor = db.rawQuery(query, new String[]{String.valueOf(placeId)});
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        int c = 0;
                        do {
                            val = cursor.getString(cursor.getColumnIndex("temperature_high"));
                            highentries.add(new Entry(c++, Integer.parseInt(val.substring(0, val.length() - 1))));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    entries = highentries;

                    db = weatherDbHelper.getReadableDatabase();

                    query = "SELECT temperature_low FROM daily_weather WHERE placeId=?";
                    ArrayList<Entry> lowentries = new ArrayList<Entry>();
                    cursor = db.rawQuery(query, new String[]{String.valueOf(placeId)});
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        int c = 0;
                        do {
                            val = cursor.getString(cursor.getColumnIndex("temperature_low"));
                            lowentries.add(new Entry(c++, Integer.parseInt(val.substring(0, val.length() - 1))));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    secondEntries = lowentries;
                } else {
                    db = weatherDbHelper.getReadableDatabase();
                    query = "SELECT apparent_temperature_high FROM daily_weather WHERE placeId=?";
                    ArrayList<Entry> highentries = new ArrayList<Entry>();
                    cursor = db.rawQuery(query, new String[]{String.valueOf(placeId)});
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        int c = 0;
                        do {
                            val = cursor.getString(cursor.getColumnIndex("apparent_temperature_high"));
                            highentries.add(new Entry(c++, Integer.parseInt(val.substring(0, val.length() - 1))));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    entries = highentries;

                    db = weatherDbHelper.getReadableDatabase();
                    query = "SELECT apparent_temperature_low FROM daily_weather WHERE placeId=?";
                    ArrayList<Entry> lowentries = new ArrayList<Entry>();
                    cursor = db.rawQuery(query, new String[]{String.valueOf(placeId)});
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        int c = 0;
                        do {
                            val = cursor.getString(cursor.getColumnIndex("apparent_temperature_low"));
                            lowentries.add(new Entry(c++, Integer.parseInt(val.substring(0, val.length() - 1))));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    secondEntries = lowentries;
                }

                final StringBuilder avghightemp = new StringBuilder(resources.getString(R.string.avg_high_temp_this_week) + " ");

                // The unpadded maximum of the highs and minimum of the lows; the minus flag has no
                // effect when padding is off.
                int highmaxtemp = Math.round(maxValue(entries, false));
                int lowmaxtemp = Math.round(minValue(secondEntries, true, false));
                // Both lists need a first row; the loop reads secondEntries at every position of
                // entries, so the lows must have at least as many rows as the highs.
                float maxHightemp = entries.get(0).getY();
                float minLowtemp = secondEntries.get(0).getY();
                float totalhightemp = 0;
                float totallowtemp = 0;
                int maxhighIndex = 0;
                int maxlowIndex = 0;
                for (int i = 0; i < entries.size(); i++) {
                    totalhightemp += entries.get(i).getY();
                    totallowtemp += secondEntries.get(i).getY();
                    // Strict comparisons keep the first day of a tie for both the warmest high and
                    // the coldest low.
                    if (entries.get(i).getY() > maxHightemp) {
                        maxHightemp = entries.get(i).getY();
                        maxhighIndex = i;
                    }
                    if (secondEntries.get(i).getY() < minLowtemp) {
                        minLowtemp = secondEntries.get(i).getY();
                        maxlowIndex = i;
                    }
                }
                // Turns the offsets into day-name indexes, wrapped once past the end of
                // shortDayNames the same way as the wind summary.
                int nowIndex1 = startDay + maxhighIndex;
                int nowIndex2 = startDay + maxlowIndex;
                if (nowIndex1 >= dayLabels.shortDayNames.size())
                    nowIndex1 = nowIndex1 - dayLabels.shortDayNames.size();
                if (nowIndex2 >= dayLabels.shortDayNames.size())
                    nowIndex2 = nowIndex2 - dayLabels.shortDayNames.size();
                // Unlike the other summaries, these averages divide by the actual list sizes and
                // then round, e.g. highs summing to 141 over 7 days give 20.
                int avghightempthisweek = Math.round(totalhightemp / entries.size());
                int avglowtempthisweek = Math.round(totallowtemp / secondEntries.size());

                avghightemp.append(avghightempthisweek).append("° ");
                avghightemp.append(resources.getString(R.string.with_max_being) + " ").append(highmaxtemp).append("° ");
                avghightemp.append(resources.getString(R.string.on) + " ").append(dayLabels.dayNames.get(nowIndex1)).append(". ");
                avghightemp.append(resources.getString(R.string.avg_low_will_be) + " ").append(avglowtempthisweek).append("° ");
                avghightemp.append(resources.getString(R.string.bottoming_out_at) + " ").append(lowmaxtemp).append("° ");
                avghightemp.append(resources.getString(R.string.on) + " ").append(dayLabels.dayNames.get(nowIndex2)).append(".");


                summaryView.setText(avghightemp.toString());
                setupChart();
                break;
            case 5:
                weatherDbHelper = WeatherDbHelper.getInstance(context);
                db = weatherDbHelper.getReadableDatabase();

                query = "SELECT dewpoint FROM daily_weather WHERE placeId=?";
                ArrayList<Entry> dewpointentries = new ArrayList<Entry>();
                cursor = db.rawQuery(query, new String[]{String.valueOf(placeId)});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    int c = 0;
                    do {
                        val = cursor.getString(cursor.getColumnIndex("dewpoint"));
                        dewpointentries.add(new Entry(c++, Integer.parseInt(val.substring(0, val.length() - 1))));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                entries = dewpointentries;

                final StringBuilder dewpointavg = new StringBuilder(resources.getString(R.string.avg_dewpoint_this_week) + " ");

                // Both extremes start from the first row, so this case needs at least one row.
                float maxDewpoint = entries.get(0).getY();
                float minDewpoint = entries.get(0).getY();

                float totalwdewpoint = 0;
                int maxdewpointIndex = 0;
                int mindewpointIndex = 0;
                for (int i = 0; i < entries.size(); i++) {
                    totalwdewpoint += entries.get(i).getY();
                    // A value is tested against the minimum only when it does not set a new
                    // maximum; both indexes start at 0.
                    if (entries.get(i).getY() > maxDewpoint) {
                        maxDewpoint = entries.get(i).getY();
                        maxdewpointIndex = i;
                    } else if (entries.get(i).getY() < minDewpoint) {
                        minDewpoint = entries.get(i).getY();
                        mindewpointIndex = i;
                    }
                }

                // Offsets become day-name indexes, wrapped once past the end of shortDayNames.
                int nowIndex3 = startDay + maxdewpointIndex;
                int nowIndex4 = startDay + mindewpointIndex;
                if (nowIndex3 >= dayLabels.shortDayNames.size())
                    nowIndex3 = nowIndex3 - dayLabels.shortDayNames.size();
                if (nowIndex4 >= dayLabels.shortDayNames.size())
                    nowIndex4 = nowIndex4 - dayLabels.shortDayNames.size();

                // The rounded total divided by 8 with integer division, e.g. 100 gives 12.
                dewpointavg.append(Math.round(totalwdewpoint) / 8).append("°. ");
                // The cast drops any fraction, but values parsed as whole numbers print as they
                // were stored.
                dewpointavg.append(resources.getString(R.string.maximum_will_be) + " ").append((int) maxDewpoint).append("° ");
                dewpointavg.append(resources.getString(R.string.on) + " ").append(dayLabels.dayNames.get(nowIndex3)).append(" ");
                dewpointavg.append(resources.getString(R.string.and_min_will_be) + " ").append((int) minDewpoint).append("° ");
                dewpointavg.append(resources.getString(R.string.on) + " ").append(dayLabels.dayNames.get(nowIndex4)).append(".");


                summaryView.setText(dewpointavg.toString());
                setupChart();
                break;
            case 6:
                weatherDbHelper = WeatherDbHelper.getInstance(context);
                db = weatherDbHelper.getReadableDatabase();

                query = "SELECT uv_index FROM daily_weather WHERE placeId=?";
                ArrayList<Entry> uventries = new ArrayList<Entry>();
                cursor = db.rawQuery(query, new String[]{String.valueOf(placeId)});
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    int c = 0;
                    do {
                        // The UV column is read directly as an integer, so no suffix is trimmed.
                        uventries.add(new Entry(c++, cursor.getInt(cursor.getColumnIndex("uv_index"))));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                entries = uventries;

                final StringBuilder avguv = new StringBuilder(resources.getString(R.string.avg_uv_this_week) + " ");
                float uvTotal = 0;
                for (int i = 0; i < entries.size(); i++) {
                    uvTotal += entries.get(i).getY();
                }
                // The rounded total divided by 8 with integer division, e.g. 30 gives 3.
                avguv.append(Math.round(uvTotal) / 8).append(".");
                summaryView.setText(avguv.toString());
                setupChart();
                break;
        }
    }

    /**
     * Returns the largest y value, plus 5 when padding is set, e.g. 18 becomes 23. The list must
     * be non-empty because the search starts from index 0.
     */
    public final float maxValue(final List<Entry> entries, final boolean padding) {

        float maxRange = entries.get(0).getY();

        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getY() > maxRange) {
                maxRange = entries.get(i).getY();
            }
        }
        if (padding)
            maxRange = maxRange + 5;
        return maxRange;
    }

    /**
     * Returns the smallest y value; with padding it subtracts 5 and, unless minus is set, clamps
     * results of zero or below to 0. The list must be non-empty.
     */
    public final float minValue(final List<Entry> entries, final boolean minus, final boolean padding) {
        float minRange = entries.get(0).getY();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getY() < minRange) {
                minRange = entries.get(i).getY();
            }
        }
        if (padding) {
            minRange = minRange - 5;
            // Examples: a minimum of 12 padded gives 7; a minimum of 3 padded gives −2, which
            // becomes 0 unless minus allows the negative bound.
            if (minRange > 0 || minus)
                return minRange;
            else
                return 0;
        } else {
            return minRange;
        }
    }
}
