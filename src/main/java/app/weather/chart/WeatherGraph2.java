/*
 * Charts one hourly weather series for a place in an MPAndroidChart LineChart and writes a
 * matching one-sentence summary into a TextView. loadData reads one column of the hourly_weather
 * table, chosen by type, and turns each row into an Entry whose x is the row position. It stores
 * that list in the shared entries field, and for types 1 and 2 it also stores per-row strings in
 * accumulations. It then builds the summary from those values and finishes by calling setupChart.
 * setupChart reads the same fields to map touches, label the x axis, bound the y axis and build
 * the filled line.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.theme.util.ViewUtils;
import app.weather.model.HourlyForecast;
import app.settings2.AppPreferences;
import app.settings2.UnitsHelper;
import app.settings2.WeatherDbHelper;
import app.view.DateFormatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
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
 * One instance serves one chart view for one type and day. The public entries and accumulations
 * fields are replaced inside loadData before setupChart runs, so setupChart and the marker it
 * creates receive the newly loaded lists.
 */
public class WeatherGraph2 {
    public final Context context;
    /**
     * textColor is either "white" or "black", set once in the constructor. Every colour choice in
     * setupChart tests it against "white", so background, axis text, line and highlight colours
     * all switch together.
     */
    public final String placeId, textColor;
    /**
     * type picks the series in loadData: 1 precipitation, 2 wind, 3 humidity, 4 temperature, 5
     * dewpoint and 6 UV index. Any other value makes loadData do nothing. dayOffset 0 means the
     * first 24 rows for the place; any other value selects rows whose day column equals it.
     * dayOffset also chooses the day phrase in every summary.
     */
    public final int type, dayOffset;
    public LineChart chart;

    public TextView summary;
    /**
     * These are the points plotted by the chart. x is the zero-based row position in cursor order,
     * which formatHour turns into an hour offset from place.time, and y is the parsed reading. The
     * list starts empty and loadData replaces it rather than appending to it.
     */
    public List<Entry> entries = new ArrayList<>();
    /**
     * These per-row strings go to the marker for type 1 (precipitation_accumulation text) and type
     * 2 (wind direction names). Type 3 leaves the initial empty list in place, and types 4 to 6
     * pass null to the marker instead.
     */
    public List<String> accumulations = new ArrayList<>();
    /**
     * Supplies time and timeZone for the hour labels built in formatHour, and for the day name
     * used when dayOffset is neither 0 nor 1.
     */
    public final HourlyForecast place;

    public final UnitsHelper units;
    public final AppPreferences settings;
    public final DateFormatter timeFormatter;
    /**
     * Holds localized resources from ViewUtils. Every summary string is read from here rather than
     * from context.getResources().
     */
    public final Resources resources;

    /**
     * Stores the collaborators and derives textColor. The constructor draws nothing and reads no
     * data, so loadData must be called afterwards to fill the chart and the summary.
     */
    public WeatherGraph2(Context context, int type, LineChart view, TextView summaryView, String placeId, int dayOffset, HourlyForecast place) {
        this.context = context;
        this.type = type;
        this.chart = view;
        this.summary = summaryView;
        this.placeId = placeId;
        this.dayOffset = dayOffset;
        this.place = place;

        AppPreferences.getInstance(context);
        // && binds tighter than ||, so this reads: the theme is "dark", or the theme is not
        // "light" and the system night bits are anything but UI_MODE_NIGHT_NO. For example, "dark"
        // gives white and "light" gives black whatever the system says. Any other theme value
        // gives white in night mode or in undefined mode, and black otherwise.
        if ("dark".equals(AppPreferences.getInstance(context).getTheme())
                || !"light".equals(AppPreferences.getInstance(context).getTheme())
                && ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO
                        ? R.style.DarkTheme : R.style.LightTheme) == R.style.DarkTheme) {
            textColor = "white";
        } else {
            textColor = "black";
        }

        this.units = new UnitsHelper(context);
        this.timeFormatter = new DateFormatter(context);
        this.settings = AppPreferences.getInstance(context);
        this.resources = ViewUtils.createLocalizedResources(context);
    }

    /**
     * Configures the chart from the current entries and accumulations, so it must run after those
     * are filled; each loadData case calls it last. It installs the touch mapping, marker, axis
     * labels and bounds, and then replaces the chart data with a fresh LineData. For types 2, 4, 5
     * and 6 the axis bounds read entries.get(0), so an empty list throws IndexOutOfBoundsException
     * there.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupChart() {
        // The listener only steers highlighting. Returning false leaves each event to the chart's
        // own handling, where tap highlighting is off and drag highlighting is on.
        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This runs on every event. It asks the ancestors not to intercept the gesture, so
                // an enclosing scrolling container does not take over a drag across the chart.
                ViewParent parent = chart.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // Lifting the finger clears the highlight, which hides the marker until the next
                // touch.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    chart.highlightValue(null, false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    float value = 0;
                    // Integer division, so leftover pixels past the last full segment still map to
                    // the last index. Worked example: a chart 480 wide with 24 entries gives
                    // segmentWidth 20. A touch at x = 45 passes the boundaries 20 and 40, so value
                    // is 2. An empty entries list throws ArithmeticException here.
                    int segmentWidth = (chart.getRight() - chart.getLeft()) / entries.size();
                    for (int ii = (int) motionEvent.getX(), i = segmentWidth; ii > i; i += segmentWidth)
                        value += 1f;
                    // The computed index is used as the x value to highlight in data set 0.
                    // Because entries use the row position as x, index 2 highlights the third row.
                    chart.highlightValue(value, 0);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // MOVE repeats the DOWN mapping with the same integer segment width, so the
                    // highlighted row follows the finger as it slides.
                    Log.d("Constraints", "onTouch: event " + motionEvent.getAction());
                    float value = 0;
                    int segmentWidth = (chart.getRight() - chart.getLeft()) / entries.size();
                    for (int ii = (int) motionEvent.getX(), i = segmentWidth; ii > i; i += segmentWidth)
                        value += 1f;
                    chart.highlightValue(value, 0);
                } else {
                    // Other actions only log, so the highlight set by the last DOWN or MOVE stays
                    // in place.
                    Log.d("Constraints", "onTouch: event " + motionEvent.getAction());
                }
                return false;
            }
        });

        // The background is the opposite of the text colour: white text on black, or black text on
        // white.
        if ("white".equals(textColor)) {
            chart.setBackgroundColor(Color.BLACK);
        } else {
            chart.setBackgroundColor(Color.WHITE);
        }
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        // Marker arguments depend on type. Wind gets the direction list and the speed unit in
        // upper case. Temperature and dewpoint get a degree sign and no list, and UV gets an empty
        // suffix and no list. Types 1 and 3, and any other value, get "%" with accumulations,
        // which for type 3 is still the empty list from field initialisation.
        MarkerView mv;
        if (type == 2) {
            mv = new RadarMarkerView(context, R.layout.graph_marker, entries, accumulations, units.getSpeedUnit().toUpperCase(), place);
        } else if (type == 4 || type == 5) {
            mv = new RadarMarkerView(context, R.layout.graph_marker, entries, null, "°", place);
        } else if (type == 6) {
            mv = new RadarMarkerView(context, R.layout.graph_marker, entries, null, "", place);
        } else {
            mv = new RadarMarkerView(context, R.layout.graph_marker, entries, accumulations, "%", place);
        }
        // setChartView hands the marker this chart so it can take the chart's bounds into account
        // when it is drawn.
        mv.setChartView(chart);
        chart.setMarker(mv);

        chart.setDragEnabled(true);
        // Scaling and pinch zoom are off, so the points keep spanning the whole chart. The touch
        // listener's width-based index mapping relies on that.
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        chart.getLegend().setEnabled(false);
        // Tap highlighting is off, so a tap alone does not change the highlight through the chart;
        // the touch listener sets it on DOWN instead.
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // force true asks the axis for exactly one label per entry, so each label position lines
        // up with an index into formattedData.
        xAxis.setLabelCount(entries.size(), true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        if ("white".equals(textColor)) {
            xAxis.setTextColor(Color.WHITE);
        } else {
            xAxis.setTextColor(Color.BLACK);
        }
        // Builds sparse hour labels. With more than two entries the first and last slots are
        // blank. Up to six entries label every other slot, and more than six label only indexes
        // divisible by 4. For example, 24 entries label 4, 8, 12, 16 and 20, while 5 entries label
        // 1, 2 and 3. Two entries label both, because the end rule needs more than two.
        String[] formattedData = new String[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            if ((i == 0 || i == (entries.size() - 1)) && entries.size() > 2) {
                formattedData[i] = "";
            } else {
                if (entries.size() <= 6) {
                    formattedData[i] = formatHour(i);
                } else if (i % 4 == 0) {
                    formattedData[i] = formatHour(i);
                } else {
                    formattedData[i] = "";
                }
            }
        }
        // IndexAxisValueFormatter looks up formattedData at the axis value's index and returns an
        // empty string for values outside the array.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(formattedData));

        YAxis left = chart.getAxisLeft();
        YAxis right = chart.getAxisRight();
        right.setEnabled(false);
        left.setDrawGridLines(true);
        // Sets the y bounds by type, using the padding helpers below. Wind uses max + 5 and min -
        // 5 held at 0 or above, so speeds 3 to 18 give 0 to 23. Temperature and dewpoint let min -
        // 5 go negative, so -2 to 9 gives -7 to 14. UV uses 0 to max + 5, and any other type is
        // fixed at 0 to 100.
        if (type == 2) {
            left.setAxisMaximum(maxValue(entries, true));
            left.setAxisMinimum(minValue(entries, false, true));
        } else if (type == 4 || type == 5) {
            left.setAxisMaximum(maxValue(entries, true));
            left.setAxisMinimum(minValue(entries, true, true));
        } else if (type == 6) {
            left.setAxisMaximum(maxValue(entries, true));
            left.setAxisMinimum(0f);
        } else {
            left.setAxisMaximum(100f);
            left.setAxisMinimum(0f);
        }
        // Forces five evenly spaced labels from minimum to maximum, so a 0 to 100 axis shows 0,
        // 25, 50, 75 and 100.
        left.setLabelCount(5, true);
        left.setTextSize(12f);
        if ("white".equals(textColor)) {
            left.setTextColor(Color.WHITE);
        } else {
            left.setTextColor(Color.BLACK);
        }
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        left.setDrawAxisLine(false);

        // Customize the modes of your choice
        LineDataSet.Mode mode = LineDataSet.Mode.CUBIC_BEZIER;
        // Collects the sets that go into the new LineData built at the end of the method.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // These labels are attached to the data sets, but the legend is disabled above, so they
        // are not shown there.
        final String[] values =  new String[]{"DataSet 1", "DataSet 2"};
        // Only the pass with z equal to 0 does any work, so dataSets ends up holding exactly one
        // set, the line for entries.
        for (int z = 0; z < 2; z++) {
            if (z == 0) {
                // When the chart already holds data, the new entries are swapped into its first
                // data set, which is carried into dataSets, instead of a new set being built.
                if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                    // The reused set keeps the styling it got when it was first built; only its
                    // mode and values change here.
                    LineDataSet dataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
                    dataSet.setMode(mode);
                    if (z == 0) {
                        dataSet.setValues(entries);
                        dataSet.notifyDataSetChanged();
                    } else {
                        dataSet.setValues(null);
                        dataSet.notifyDataSetChanged();
                    }

                    dataSet.notifyDataSetChanged();

                    // Tells the existing LineData and the chart to recompute their cached ranges
                    // for the new values. The chart data is still replaced by a new LineData at
                    // the end of the method.
                    chart.getData().notifyDataChanged();
                    chart.notifyDataSetChanged();
                    dataSets.add(dataSet);
                } else {
                    // On the first run for this chart the set is built and fully styled from
                    // scratch.
                    LineDataSet dataSet;
                    if (z == 0) {
                        dataSet = new LineDataSet(entries, values[z]);
                    } else {
                        dataSet = new LineDataSet(null, values[z]);
                    }

                    // Values, icons, circles and the horizontal highlight line are hidden. What
                    // remains is a cubic line of width 3 with a vertical highlight bar of width 3,
                    // both in the text colour.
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
                    // The area under the line is filled. The fill formatter receives this
                    // WeatherGraph2 instance.
                    dataSet.setDrawFilled(true);
                    dataSet.setFillFormatter(new RadarFillFormatter(this));

                    // Above API level M the fill comes from a drawable resource per type; lower
                    // levels use a plain fill colour. In both branches, type 1 and any unknown
                    // type share the precipitation fill. Since only z 0 reaches this code, type 4
                    // always gets its first fill.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        Drawable drawable;
                        if (type == 1) {
                            drawable = ContextCompat.getDrawable(context, R.drawable.graph_precipitation);
                        } else if (type == 2) {
                            drawable = ContextCompat.getDrawable(context, R.drawable.graph_wind);
                        } else if (type == 3) {
                            drawable = ContextCompat.getDrawable(context, R.drawable.graph_humidity);
                        } else if(type == 4 && z == 0){
                            drawable = ContextCompat.getDrawable(context, R.drawable.graph_temp);
                        } else if(type == 4 && z == 1){
                            drawable = ContextCompat.getDrawable(context, R.drawable.graph_precipitation);
                        } else if(type == 5){
                            drawable = ContextCompat.getDrawable(context, R.drawable.graph_dewpoint);
                        } else if (type == 6) {
                            drawable = ContextCompat.getDrawable(context, R.drawable.graph_uv);
                        } else {
                            drawable = ContextCompat.getDrawable(context, R.drawable.graph_precipitation);
                        }
                        dataSet.setFillDrawable(drawable);
                    } else {
                        if (type == 1) {
                            dataSet.setFillColor(Color.BLUE);
                        } else if (type == 2) {
                            dataSet.setFillColor(Color.GREEN);
                        } else if (type == 3) {
                            dataSet.setFillColor(Color.YELLOW);
                        } else if (type == 4 && z == 0) {
                            dataSet.setFillColor(Color.RED);
                        } else if (type == 4 && z == 1) {
                            dataSet.setFillColor(Color.BLUE);
                        } else if (type == 5) {
                            dataSet.setFillColor(Color.rgb(0, 255, 255));
                        } else if (type == 6) {
                            dataSet.setFillColor(Color.rgb(255, 207, 64));
                        } else {
                            dataSet.setFillColor(Color.BLUE);
                        }
                    }

                    dataSets.add(dataSet);
                }
            }
        }

        // A new LineData is set on every call, replacing any data the chart held before.
        LineData data = new LineData(dataSets);
        chart.setData(data);
    }

    /**
     * Each case reads one or two columns for the place, replaces entries (and accumulations where
     * used), writes the summary and then calls setupChart. The steps run in that order because
     * setupChart reads the new lists. The queries have no ORDER BY, so x positions follow whatever
     * row order the cursor returns.
     */
    public void loadData() {
        switch (type) {
			case 1:
				{
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);
					SQLiteDatabase db = helper.getReadableDatabase();
					// dayOffset 0 takes the first 24 rows for the place through LIMIT. Any other
					// offset takes every row whose day equals it. The int offset is written
					// straight into the SQL text, while placeId is bound as a parameter.
					String sql = dayOffset == 0
							? "SELECT precipitation FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT precipitation FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<Entry> entries = new ArrayList<Entry>();
					Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					// With no rows, entries stays empty. The type 1 summary then reports a total
					// of 0.00, and the fixed 0 to 100 axis in setupChart needs no values.
					int size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						int index = 0;
						do {
                            String rawPrecipitation = cursor.getString(cursor.getColumnIndex("precipitation"));
                            // Drops the final character and parses the rest as an int, so a stored
                            // 40% plots as 40. A remainder with a decimal part throws
                            // NumberFormatException.
                            int p = Integer.parseInt(rawPrecipitation.substring(0, rawPrecipitation.length() - 1));
                            entries.add(new Entry(index, p));
							index++;
						} while (cursor.moveToNext());
					}
					cursor.close();
					// The points are published to the field before the second query runs, so
					// setupChart and the marker use them.
					this.entries = entries;
					db = helper.getReadableDatabase();
					// The same row selection is repeated for the accumulation column.
					// accumulations therefore pairs with entries row for row when both queries
					// return rows in the same order.
					sql = dayOffset == 0
							? "SELECT precipitation_accumulation FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT precipitation_accumulation FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<String> windEntries = new ArrayList<String>();
					cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						do {
							windEntries.add(cursor.getString(cursor.getColumnIndex("precipitation_accumulation")));
						} while (cursor.moveToNext());
					}
					cursor.close();
					this.accumulations = windEntries;

					float total = 0;
					String unit = units.getPrecipitationUnit();
					StringBuilder sb = new StringBuilder();
					sb.append(resources.getString(R.string.expect_total_accumulation));
					sb.append(" ");
					for (int i = 0; i < windEntries.size(); i++) {
						// Only the text before the first space is parsed, so 1.5 followed by a
						// space and a unit adds 1.5. A value with no space is parsed whole.
						float p = Float.parseFloat(windEntries.get(i).split(" ")[0]);
						total += p;
					}
					// Rounds to two places before formatting. A total of 1.2345 becomes 123.45,
					// rounds to 123 and divides back to 1.23. Locale.US keeps a dot as the decimal
					// separator whatever the device locale.
					double roundedTotal = Math.round(total * 100.0) / 100.0;
					sb.append(String.format(Locale.US, "%.2f", roundedTotal));
					sb.append(unit);
					// The tail of the sentence depends on dayOffset. 0 uses the next-24-hours
					// phrase and 1 the lowercased tomorrow string. Anything else uses "on" plus
					// the day name that formatDayName derives from place.time in place.timeZone.
					if (dayOffset == 0) {
						sb.append(" ");
						sb.append(resources.getString(R.string.over_next_24_hours));
						sb.append(".");
					} else if (dayOffset == 1) {
						sb.append(" ");
						sb.append(resources.getString(R.string.tomorrow).toLowerCase());
						sb.append(".");
					} else {
						sb.append(" ");
						sb.append(resources.getString(R.string.on));
						sb.append(" ");
						sb.append(timeFormatter.formatDayName(place.timeZone, place.time));
						sb.append(".");
					}
					summary.setText(sb.toString());

					// Called last so the chart is built from the lists assigned above.
					setupChart();
				}
				break;
			case 2:
				{
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);

					// Data
					SQLiteDatabase db = helper.getReadableDatabase();
					String sql = dayOffset == 0
							? "SELECT wind FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT wind FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<Entry> entries = new ArrayList<Entry>();
					Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					int size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						int index = 0;
						do {
                            String rawdata = cursor.getString(cursor.getColumnIndex("wind"));
                            // Wind text is split on spaces and the first token is parsed as an
                            // int, so 12 followed by a unit gives 12. A decimal speed throws
                            // NumberFormatException.
                            int p = Integer.parseInt(rawdata.split(" ")[0]);
							entries.add(new Entry(index, p));
							index++;
						} while (cursor.moveToNext());
					}
					cursor.close();
					this.entries = entries;
					db = helper.getReadableDatabase();
					sql = dayOffset == 0
							? "SELECT wind_bearing FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT wind_bearing FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<String> windEntries = new ArrayList<String>();
					cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						do {
							// Bearings are read as ints and turned into direction names by the
							// helper's dataStore. These names become accumulations for the marker.
							int deg = cursor.getInt(cursor.getColumnIndex("wind_bearing"));
							windEntries.add(helper.dataStore.getWindDirectionName(deg));
						} while (cursor.moveToNext());
					}
					cursor.close();
					this.accumulations = windEntries;

					StringBuilder sb = new StringBuilder();
					sb.append(resources.getString(R.string.expect_avg_wind_speed));
					sb.append(" ");
					String unit = units.getSpeedUnit();
					// max starts at 0 and only a strictly larger speed replaces it. Ties therefore
					// keep the earliest row, and an all-zero day reports 0 at index 0.
					int max = 0;
					int maxIndex = 0;
					int avg = 0;
					for (int i = 0; i < entries.size(); i++) {
						int speed = Math.round(entries.get(i).getY());
						avg += speed;
						if (speed > max) {
							max = speed;
							maxIndex = i;
						}
					}
					if (dayOffset == 0) {
						// Integer division truncates the average. Speeds 10, 15 and 20 give 45 / 3
						// = 15, while 10 and 11 give 21 / 2 = 10. With no rows this divides by
						// zero and throws ArithmeticException before setupChart runs; the same
						// holds in the two branches below.
						sb.append(avg / entries.size());
						sb.append(unit);
						sb.append(" ");
						sb.append(resources.getString(R.string.over_next_24_hours));
						sb.append(". ");
						sb.append(resources.getString(R.string.highest_speed_will_be));
						sb.append(" ");
						sb.append(max);
						sb.append(unit);
						sb.append(" ");
						sb.append(resources.getString(R.string.occurring_at));
						sb.append(" ");
						sb.append(formatHour(maxIndex));
						sb.append(".");
					} else if (dayOffset == 1) {
						sb.append(avg / entries.size());
						sb.append(unit);
						sb.append(" ");
						sb.append(resources.getString(R.string.tomorrow).toLowerCase());
						sb.append(". ");
						sb.append(resources.getString(R.string.highest_speed_will_be));
						sb.append(" ");
						sb.append(max);
						sb.append(unit);
						sb.append(" ");
						sb.append(resources.getString(R.string.occurring_at));
						sb.append(" ");
						sb.append(formatHour(maxIndex));
						sb.append(".");
					} else {
						sb.append(avg / entries.size());
						sb.append(unit);
						sb.append(" ");
						sb.append(resources.getString(R.string.on));
						sb.append(" ");
						sb.append(timeFormatter.formatDayName(place.timeZone, place.time));
						sb.append(". ");
						sb.append(resources.getString(R.string.highest_speed_will_be));
						sb.append(" ");
						sb.append(max);
						sb.append(unit);
						sb.append(" ");
						sb.append(resources.getString(R.string.occurring_at));
						sb.append(" ");
						sb.append(formatHour(maxIndex));
						sb.append(".");
					}
					summary.setText(sb.toString());
					setupChart();
				}
				break;
			case 3:
				{
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);
					SQLiteDatabase db = helper.getReadableDatabase();
					String sql = dayOffset == 0
							? "SELECT humidity FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT humidity FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<Entry> entries = new ArrayList<Entry>();
					Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					int size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						int index = 0;
						do {
							String rawdata = cursor.getString(cursor.getColumnIndex("humidity"));
							// Humidity drops its last character before parsing, the same rule as
							// precipitation.
							int p = Integer.parseInt(rawdata.substring(0, rawdata.length() - 1));
							entries.add(new Entry(index, p));
							index++;
						} while (cursor.moveToNext());
					}
					cursor.close();
					this.entries = entries;

					StringBuilder sb = new StringBuilder();
					sb.append(resources.getString(R.string.expect_avg_humidity));
					sb.append(" ");
					float total = 0;
					for (int i = 0; i < entries.size(); i++) {
						total += entries.get(i).getY();
					}

					if (dayOffset == 0) {
						// Math.round(float) yields an int, so this is integer division: 65, 70 and
						// 72 sum to 207 and give 69. An empty result divides by zero and throws
						// ArithmeticException.
						sb.append(Math.round(total) / entries.size());
						sb.append("% ");
						sb.append(resources.getString(R.string.over_next_24_hours));
						sb.append(".");
					} else if (dayOffset == 1) {
						sb.append(Math.round(total) / entries.size());
						sb.append("% ");
						sb.append(resources.getString(R.string.tomorrow).toLowerCase());
						sb.append(".");
					} else {
						sb.append(Math.round(total) / entries.size());
						sb.append("% ");
						sb.append(resources.getString(R.string.on));
						sb.append(" ");
						sb.append(timeFormatter.formatDayName(place.timeZone, place.time));
						sb.append(".");
					}
					summary.setText(sb.toString());
					setupChart();
				}
				break;
			case 4:
				{
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);
					// The main-temperature setting picks the column. Exactly "real" reads
					// temperature; any other value, null included, reads apparent_temperature.
					// Both branches parse the same way and assign entries.
					if ("real".equals(settings.getMainTemperature())) {
						SQLiteDatabase db = helper.getReadableDatabase();
						String sql = dayOffset == 0
								? "SELECT temperature FROM hourly_weather WHERE placeId=? limit 24"
								: "SELECT temperature FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
						ArrayList<Entry> entries = new ArrayList<Entry>();
						Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
						int size = cursor.getCount();
						if (size > 0) {
							cursor.moveToFirst();
							int index = 0;
							do {
								String rawdata = cursor.getString(cursor.getColumnIndex("temperature"));
								int p = Integer.parseInt(rawdata.substring(0, rawdata.length() - 1));
								entries.add(new Entry(index, p));
								index++;
							} while (cursor.moveToNext());
						}
						cursor.close();
						this.entries = entries;
					} else {
						SQLiteDatabase db = helper.getReadableDatabase();
						String sql = dayOffset == 0
								? "SELECT apparent_temperature FROM hourly_weather WHERE placeId=? limit 24"
								: "SELECT apparent_temperature FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
						ArrayList<Entry> entries = new ArrayList<Entry>();
						Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
						int size = cursor.getCount();
						if (size > 0) {
							cursor.moveToFirst();
							int index = 0;
							do {
								String rawdata = cursor.getString(cursor.getColumnIndex("apparent_temperature"));
								int p = Integer.parseInt(rawdata.substring(0, rawdata.length() - 1));
								entries.add(new Entry(index, p));
								index++;
							} while (cursor.moveToNext());
						}
						cursor.close();
						this.entries = entries;
					}
					// For days other than 0 and 1, the opening phrase already includes the day
					// name and the will-be string, so the average can follow directly.
					StringBuilder sb = new StringBuilder();
					if (dayOffset == 0) {
						sb.append(resources.getString(R.string.avg_temp_24_hours));
						sb.append(" ");
					} else if (dayOffset == 1) {
						sb.append(resources.getString(R.string.avg_temp_tomorrow));
						sb.append(" ");
					} else {
						sb.append(resources.getString(R.string.avg_temp_on));
						sb.append(" ");
						sb.append(timeFormatter.formatDayName(place.timeZone, place.time));
						sb.append(" ");
						sb.append(resources.getString(R.string.will_be));
						sb.append(" ");
					}
					// Both extremes are seeded from the first reading, so the else-if is enough: a
					// later value can beat only one of them. Strict comparisons keep the earliest
					// row on ties. An empty list throws IndexOutOfBoundsException here.
					float maxCoord = entries.get(0).getY();
					float minCoord = entries.get(0).getY();
					float total = 0.f;
					int maxIndex = 0, minIndex = 0;
					for (int i = 0; i < entries.size(); i++) {
						float e = entries.get(i).getY();
						total += e;
						if (e > maxCoord) {
							maxCoord = e;
							maxIndex = i;
						} else if (e < minCoord) {
							minCoord = e;
							minIndex = i;
						}
					}
					// The cast applies to total first, then integer division truncates toward
					// zero. A total of 64 over 3 rows gives 21, and -7 over 2 rows gives -3.
					sb.append((int) total / entries.size());
					sb.append("°. ");
					sb.append(resources.getString(R.string.high_temp_will_be));
					sb.append(" ");
					sb.append((int) maxCoord);
					sb.append("° ");
					sb.append(resources.getString(R.string.occurring_at));
					sb.append(" ");
					// formatHour turns the row index of the high into a clock label that many
					// hours after place.time.
					sb.append(formatHour(maxIndex));
					sb.append(" ");
					sb.append(resources.getString(R.string.with_a_low_of));
					sb.append(" ");
					sb.append((int) minCoord);
					sb.append("° ");
					sb.append(resources.getString(R.string.at));
					sb.append(" ");
					sb.append(formatHour(minIndex));
					sb.append(".");
					summary.setText(sb.toString());
					setupChart();
				}
				break;
			case 5:
				{
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);
					SQLiteDatabase db = helper.getReadableDatabase();
					String sql = dayOffset == 0
							? "SELECT dewpoint FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT dewpoint FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<Entry> entries = new ArrayList<Entry>();
					Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					int size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						int index = 0;
						do {
							String rawdata = cursor.getString(cursor.getColumnIndex("dewpoint"));
							// Dewpoint uses the same last-character strip as temperature. The min,
							// max and average steps below mirror the temperature case; only the
							// strings differ.
							int p = Integer.parseInt(rawdata.substring(0, rawdata.length() - 1));
							entries.add(new Entry(index, p));
							index++;
						} while (cursor.moveToNext());
					}
					cursor.close();
					this.entries = entries;

					StringBuilder sb = new StringBuilder();
					if (dayOffset == 0) {
						sb.append(resources.getString(R.string.avg_dewpoint_24_hours));
						sb.append(" ");
					} else if (dayOffset == 1) {
						sb.append(resources.getString(R.string.avg_dewpoint_tomorrow));
						sb.append(" ");
					} else {
						sb.append(resources.getString(R.string.avg_dewpoint_on));
						sb.append(" ");
						sb.append(timeFormatter.formatDayName(place.timeZone, place.time));
						sb.append(" ");
						sb.append(resources.getString(R.string.will_be));
						sb.append(" ");
					}
					float maxCoord = entries.get(0).getY();
					float minCoord = entries.get(0).getY();
					float total = 0.f;
					int maxIndex = 0, minIndex = 0;
					for (int i = 0; i < entries.size(); i++) {
						float e = entries.get(i).getY();
						total += e;
						if (e > maxCoord) {
							maxCoord = e;
							maxIndex = i;
						} else if (e < minCoord) {
							minCoord = e;
							minIndex = i;
						}
					}
					sb.append((int) total / entries.size());
					sb.append("°. ");
					sb.append(resources.getString(R.string.highest_dewpoint));
					sb.append(" ");
					sb.append((int) maxCoord);
					sb.append("° ");
					sb.append(resources.getString(R.string.occurring_at));
					sb.append(" ");
					sb.append(formatHour(maxIndex));
					sb.append(" ");
					sb.append(resources.getString(R.string.low_dewpoint_of));
					sb.append(" ");
					sb.append((int) minCoord);
					sb.append("° ");
					sb.append(resources.getString(R.string.at));
					sb.append(" ");
					sb.append(formatHour(minIndex));
					sb.append(".");
					summary.setText(sb.toString());
					setupChart();
				}
				break;
			case 6:
				{
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);
					SQLiteDatabase db = helper.getReadableDatabase();
					String sql = dayOffset == 0
							? "SELECT uv_index FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT uv_index FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<Entry> entries = new ArrayList<Entry>();
					Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					int size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						int index = 0;
						do {
							// The UV index is read directly as an integer column, with no suffix
							// to strip.
							int rawdata = cursor.getInt(cursor.getColumnIndex("uv_index"));
							entries.add(new Entry(index, rawdata));
							index++;
						} while (cursor.moveToNext());
					}
					cursor.close();
					this.entries = entries;

					StringBuilder sb = new StringBuilder();
					sb.append(resources.getString(R.string.expect_max_uv));
					sb.append(" ");
					// Only the maximum is reported. Seeding it from entries.get(0) means an empty
					// result throws IndexOutOfBoundsException before the summary is set.
					float maxCoord = entries.get(0).getY();
					for (int i = 0; i < entries.size(); i++) {
						if (entries.get(i).getY() > maxCoord) {
							maxCoord = entries.get(i).getY();
						}
					}
					if (dayOffset == 0) {
						sb.append((int) maxCoord);
						sb.append(" ");
						sb.append(resources.getString(R.string.over_next_24_hours));
						sb.append(".");
					} else if (dayOffset == 1) {
						sb.append((int) maxCoord);
						sb.append(" ");
						sb.append(resources.getString(R.string.tomorrow).toLowerCase());
						sb.append(".");
					} else {
						sb.append((int) maxCoord);
						sb.append(" ");
						sb.append(resources.getString(R.string.on));
						sb.append(" ");
						sb.append(timeFormatter.formatDayName(place.timeZone, place.time));
						sb.append(".");
					}
					summary.setText(sb.toString());
					setupChart();
				}
				break;
		}
	}

    /**
     * Scans for the largest y. When pad is set it adds 5 of headroom above the line, so 18 becomes
     * 23. values must not be empty, because get(0) seeds the scan.
     */
    public final float maxValue(List<Entry> values, boolean pad) {
        float maxCoord = values.get(0).getY();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getY() > maxCoord)
                maxCoord = values.get(i).getY();
        }

        return pad ? maxCoord + 5 : maxCoord;
    }

    /**
     * Scans for the smallest y. Unpadded, it returns that minimum. Padded, it subtracts 5 and
     * returns the result when positive or when allowZero is true, and otherwise 0. A minimum of 12
     * gives 7 either way; a minimum of 3 gives -2 with allowZero true and 0 with it false.
     */
    public final float minValue(List<Entry> values, boolean allowZero, boolean pad) {
        float minCoord = values.get(0).getY();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getY() < minCoord)
                minCoord = values.get(i).getY();
        }

        if (!pad) {
            return minCoord;
        } else {
            float padded = minCoord - 5f;
            if (padded > 0f || allowZero)
                return padded;
            else
                return 0f;
        }
    }

    /**
     * Returns the clock label for the row x positions after place.time. place.time must be decimal
     * digits whose value, without its last two digits, fits in an int. Those two digits are
     * discarded, so 7250 is treated as 7200.
     */
    public final String formatHour(int x) {
        // Drops the last two digits of the start time, adds x * 36 and appends "00" again (x * 3600 in total)
        String hour = place.time.substring(0, place.time.length() - 2);
        // For example, time 7200 and x 3 give 72 + 108 = 180, then the string 18000, which is 7200
        // + 3 × 3600.
        return timeFormatter.formatHourLabel(place.timeZone, Integer.parseInt(hour) + x * 36 + "00");
    }

}
