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

import c.c.a.a.c.h;
import c.c.a.a.c.j;
import c.c.a.a.d.f_2;
import c.c.a.a.d.g;

import com.github.mikephil.charting.charts.LineChart;
import com.lorvovex.weather.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds one hourly line chart and its summary sentence for a place. From loadData, type 1 is
 * precipitation, 2 wind, 3 humidity, 4 temperature, 5 dewpoint and 6 UV index. dayOffset 0 means
 * the next 24 rows; other values select that stored day.
 */
public class WeatherGraph2 {
    public final Context context;
    public final String placeId, textColor;
    public final int type, dayOffset;
    public LineChart chart;

    public TextView summary;
    public List<f_2> entries = new ArrayList<>();
    public List<String> accumulations = new ArrayList<>();
    public final HourlyForecast place;

    public final UnitsHelper units;
    public final AppPreferences settings;
    public final DateFormatter timeFormatter;
    public final Resources resources;

    public WeatherGraph2(Context context, int type, LineChart view, TextView summaryView, String placeId, int dayOffset, HourlyForecast place) {
        this.context = context;
        this.type = type;
        this.chart = view;
        this.summary = summaryView;
        this.placeId = placeId;
        this.dayOffset = dayOffset;
        this.place = place;

        AppPreferences.getInstance(context);
        // && binds tighter than ||. An explicit "dark" theme gives white text and an explicit
        // "light" theme gives black. Any other value follows the system night mode.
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
        // Summary strings come from these localized resources rather than from context directly.
        this.resources = ViewUtils.createLocalizedResources(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupChart() {
        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ViewParent parent = chart.getParent();
                if (parent != null) {
                    // Stops a scrolling parent from taking the gesture, so a horizontal drag keeps
                    // moving the highlight instead of scrolling the page.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    chart.g(null, false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    float value = 0;
                    // Integer division, so leftover pixels past the last full segment still map to
                    // the last index. Worked example: a chart 480 wide with 24 entries gives
                    // segmentWidth 20. A touch at x = 45 passes the boundaries 20 and 40, so value
                    // is 2. An empty entries list throws ArithmeticException here.
                    int segmentWidth = (chart.getRight() - chart.getLeft()) / entries.size();
                    for (int ii = (int) motionEvent.getX(), i = segmentWidth; ii > i; i += segmentWidth)
                        value += 1f;
                    chart.f(value, 0);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    Log.d("Constraints", "onTouch: event " + motionEvent.getAction());
                    float value = 0;
                    int segmentWidth = (chart.getRight() - chart.getLeft()) / entries.size();
                    for (int ii = (int) motionEvent.getX(), i = segmentWidth; ii > i; i += segmentWidth)
                        value += 1f;
                    chart.f(value, 0);
                } else {
                    Log.d("Constraints", "onTouch: event " + motionEvent.getAction());
                }
                // Returning false lets the chart's own touch handling still see every event after
                // the highlight has been set here.
                return false;
            }
        });

        // textColor "white" means a dark theme, so the background is the opposite colour of the
        // text.
        if ("white".equals(textColor)) {
            chart.setBackgroundColor(Color.BLACK);
        } else {
            chart.setBackgroundColor(Color.WHITE);
        }
        chart.getDescription().a = false;
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);

        // The marker receives the same list references as this object, so entries and
        // accumulations must already hold the final data. Temperature, dewpoint and UV pass no
        // extra labels.
        h mv;
        if (type == 2) {
            mv = new RadarMarkerView(context, R.layout.graph_marker, entries, accumulations, units.getSpeedUnit().toUpperCase(), place);
        } else if (type == 4 || type == 5) {
            mv = new RadarMarkerView(context, R.layout.graph_marker, entries, null, "°", place);
        } else if (type == 6) {
            mv = new RadarMarkerView(context, R.layout.graph_marker, entries, null, "", place);
        } else {
            mv = new RadarMarkerView(context, R.layout.graph_marker, entries, accumulations, "%", place);
        }
        mv.setChartView(chart);
        chart.setMarker(mv);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        chart.getLegend().a = false;
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(true);

        c.c.a.a.c.i xAxis = chart.getXAxis();
        xAxis.r = false;
        xAxis.s = false;
        xAxis.h(entries.size(), true);
        xAxis.F = c.c.a.a.c.i.a_2.BOTTOM;
        xAxis.a(12f);
        if ("white".equals(textColor)) {
            xAxis.e = Color.WHITE;
        } else {
            xAxis.e = Color.BLACK;
        }
        // With more than 2 entries, the first and last labels stay blank so edge text is not
        // clipped. Up to 6 entries, every hour is labelled; above that, only every fourth. Worked
        // example: 24 entries label indices 4, 8, 12, 16 and 20.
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
        xAxis.f = new c.c.a.a.e.e_2(formattedData);

        j left = chart.getAxisLeft();
        j right = chart.getAxisRight();
        right.a = false;
        left.r = true;
        // Wind is floored at 0. Temperature and dewpoint may go negative. UV runs from 0 to max +
        // 5. Every other type is a percentage fixed to 0–100.
        if (type == 2) {
            left.f(maxValue(entries, true));
            left.g(minValue(entries, false, true));
        } else if (type == 4 || type == 5) {
            left.f(maxValue(entries, true));
            left.g(minValue(entries, true, true));
        } else if (type == 6) {
            left.f(maxValue(entries, true));
            left.g(0f);
        } else {
            left.f(100f);
            left.g(0f);
        }
        left.h(5, true);
        left.a(12f);
        if ("white".equals(textColor)) {
            left.e = Color.WHITE;
        } else {
            left.e = Color.BLACK;
        }
        left.J = j.b_2.OUTSIDE_CHART;
        left.s = false;

        // Customize the modes of your choice
        c.c.a.a.d.h.a_2 mode = c.c.a.a.d.h.a_2.CUBIC_BEZIER;
        ArrayList<c.c.a.a.g.b.e_2> dataSets = new ArrayList<>();

        final String[] values =  new String[]{"DataSet 1", "DataSet 2"};
        for (int z = 0; z < 2; z++) {
            if (z == 0) {
                // When the chart already holds data, the new entries are swapped into its first
                // data set, which is carried into dataSets, instead of a new set being built.
                if (chart.getData() != null && ((g) chart.getData()).c() > 0) {
                    c.c.a.a.d.h dataSet = (c.c.a.a.d.h) ((g) chart.getData()).b(0);
                    dataSet.C = mode;
                    if (z == 0) {
                        dataSet.o = entries;
                        dataSet.f0();
                    } else {
                        dataSet.o = null;
                        dataSet.f0();
                    }

                    dataSet.f0();

                    ((g) chart.getData()).a();
                    chart.i();
                    dataSets.add(dataSet);
                } else {
                    c.c.a.a.d.h dataSet;
                    if (z == 0) {
                        dataSet = new c.c.a.a.d.h(entries, values[z]);
                    } else {
                        dataSet = new c.c.a.a.d.h(null, values[z]);
                    }

                    dataSet.k = false;
                    dataSet.v = false;
                    dataSet.u = true;
                    dataSet.j_2 = false;
                    dataSet.C = mode;
                    dataSet.w = c.c.a.a.j.f_2.d(3f);
                    dataSet.l0(3f);
                    if ("white".equals(textColor)) {
                        dataSet.t = Color.WHITE;
                        dataSet.g0(Color.WHITE);
                    } else {
                        dataSet.t = Color.BLACK;
                        dataSet.g0(Color.BLACK);
                    }
                    dataSet.K = false;
                    dataSet.J = false;
                    dataSet.B = true;
                    dataSet.I = new RadarFillFormatter(this);

                    // API levels above 23 use a drawable resource per type. Older levels fall back
                    // to a plain colour, with the same type-to-colour grouping.
                    if (Build.VERSION.SDK_INT > 23) {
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
                        dataSet.y = drawable;
                    } else {
                        if (type == 1) {
                            dataSet.k0(Color.BLUE);
                        } else if (type == 2) {
                            dataSet.k0(Color.GREEN);
                        } else if (type == 3) {
                            dataSet.k0(Color.YELLOW);
                        } else if (type == 4 && z == 0) {
                            dataSet.k0(Color.RED);
                        } else if (type == 4 && z == 1) {
                            dataSet.k0(Color.BLUE);
                        } else if (type == 5) {
                            dataSet.k0(Color.rgb(0, 255, 255));
                        } else if (type == 6) {
                            dataSet.k0(Color.rgb(255, 207, 64));
                        } else {
                            dataSet.k0(Color.BLUE);
                        }
                    }

                    dataSets.add(dataSet);
                }
            }
        }

        g data = new g(dataSets);
        chart.setData(data);
    }

    /**
     * Each case replaces this.entries (and, for precipitation and wind, accumulations), writes the
     * summary, then builds the chart. An unknown type does nothing.
     */
    public void loadData() {
        switch (type) {
			case 1:
				DB_PRECIPITATION: {
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);
					SQLiteDatabase db = helper.getReadableDatabase();
					// Offset 0 takes the first 24 stored rows for the place. Any other offset
					// takes every row tagged with that day.
					String sql = dayOffset == 0
							? "SELECT precipitation FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT precipitation FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<f_2> entries = new ArrayList<f_2>();
					Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					int size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						int index = 0;
						do {
                            String rawPrecipitation = cursor.getString(cursor.getColumnIndex("precipitation"));
                            // The stored text carries one trailing non-digit character, which is
                            // dropped before parsing as an integer. Worked example: "40%" becomes
                            // 40.
                            int p = Integer.parseInt(rawPrecipitation.substring(0, rawPrecipitation.length() - 1));
                            entries.add(new f_2(index, p));
							index++;
						} while (cursor.moveToNext());
					}
					cursor.close();
					this.entries = entries;
					db = helper.getReadableDatabase();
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
						// Only the first space-separated token is summed, so the unit text after
						// it is ignored.
						float p = Float.parseFloat(windEntries.get(i).split(" ")[0]);
						total += p;
					}
					// Rounds to two decimals before formatting. Worked example: 0.1 + 0.25 + 0.004
					// = 0.354, giving 35.4, rounded to 35, shown as 0.35. Locale.US keeps the dot
					// as the decimal separator whatever the device locale.
					double roundedTotal = Math.round(total * 100.0) / 100.0;
					sb.append(String.format(Locale.US, "%.2f", roundedTotal));
					sb.append(unit);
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

					// Runs only after entries and accumulations have been replaced, because
					// setupChart sizes the axis from entries and hands both lists to the marker.
					setupChart();
				}
				break;
			case 2:
				DB_WIND: {
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);

					// Data
					SQLiteDatabase db = helper.getReadableDatabase();
					String sql = dayOffset == 0
							? "SELECT wind FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT wind FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<f_2> entries = new ArrayList<f_2>();
					Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					int size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						int index = 0;
						do {
                            String rawdata = cursor.getString(cursor.getColumnIndex("wind"));
                            // Wind text is parsed from its first token as an integer, so a
                            // fractional speed there would throw NumberFormatException.
                            int p = Integer.parseInt(rawdata.split(" ")[0]);
							entries.add(new f_2(index, p));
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
							int deg = cursor.getInt(cursor.getColumnIndex("wind_bearing"));
							// For wind, accumulations holds bearing labels rather than amounts;
							// the marker shows them next to each speed.
							windEntries.add(helper.dataStore.getWindDirectionName(deg));
						} while (cursor.moveToNext());
					}
					cursor.close();
					this.accumulations = windEntries;

					StringBuilder sb = new StringBuilder();
					sb.append(resources.getString(R.string.expect_avg_wind_speed));
					sb.append(" ");
					String unit = units.getSpeedUnit();
					// max starts at 0, so when every speed is 0, maxIndex stays at the first hour.
					// The strict > keeps the earliest hour on ties.
					int max = 0;
					int maxIndex = 0;
					int avg = 0;
					for (int i = 0; i < entries.size(); i++) {
						int speed = Math.round(entries.get(i).a());
						avg += speed;
						if (speed > max) {
							max = speed;
							maxIndex = i;
						}
					}
					if (dayOffset == 0) {
						// Integer division truncates. Worked example: speeds 10, 11, 12 and 12 sum
						// to 45, and 45 / 4 prints 11. An empty result divides by zero.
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
				DB_HUMIDITY: {
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);
					SQLiteDatabase db = helper.getReadableDatabase();
					String sql = dayOffset == 0
							? "SELECT humidity FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT humidity FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<f_2> entries = new ArrayList<f_2>();
					Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					int size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						int index = 0;
						do {
							String rawdata = cursor.getString(cursor.getColumnIndex("humidity"));
							int p = Integer.parseInt(rawdata.substring(0, rawdata.length() - 1));
							entries.add(new f_2(index, p));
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
						total += entries.get(i).a();
					}

					if (dayOffset == 0) {
						// Math.round yields an int, so the average is integer division of the
						// rounded total. Worked example: 255.0 over 4 hours prints 63.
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
				DB_TEMPERATURE: {
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);
					// "real" charts the measured temperature; every other setting charts the
					// apparent temperature.
					if ("real".equals(settings.getMainTemperature())) {
						SQLiteDatabase db = helper.getReadableDatabase();
						String sql = dayOffset == 0
								? "SELECT temperature FROM hourly_weather WHERE placeId=? limit 24"
								: "SELECT temperature FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
						ArrayList<f_2> entries = new ArrayList<f_2>();
						Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
						int size = cursor.getCount();
						if (size > 0) {
							cursor.moveToFirst();
							int index = 0;
							do {
								String rawdata = cursor.getString(cursor.getColumnIndex("temperature"));
								int p = Integer.parseInt(rawdata.substring(0, rawdata.length() - 1));
								entries.add(new f_2(index, p));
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
						ArrayList<f_2> entries = new ArrayList<f_2>();
						Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
						int size = cursor.getCount();
						if (size > 0) {
							cursor.moveToFirst();
							int index = 0;
							do {
								String rawdata = cursor.getString(cursor.getColumnIndex("apparent_temperature"));
								int p = Integer.parseInt(rawdata.substring(0, rawdata.length() - 1));
								entries.add(new f_2(index, p));
								index++;
							} while (cursor.moveToNext());
						}
						cursor.close();
						this.entries = entries;
					}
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
					// Assumes the query returned at least one row; with none, get(0) throws.
					float maxCoord = entries.get(0).a();
					float minCoord = entries.get(0).a();
					float total = 0.f;
					int maxIndex = 0, minIndex = 0;
					// Strict comparisons keep the earliest hour on ties. The else-if cannot skip a
					// new minimum: both bounds start at entry 0, so a value above the maximum is
					// never below the minimum.
					for (int i = 0; i < entries.size(); i++) {
						float e = entries.get(i).a();
						total += e;
						if (e > maxCoord) {
							maxCoord = e;
							maxIndex = i;
						} else if (e < minCoord) {
							minCoord = e;
							minIndex = i;
						}
					}
					// The cast applies before the division, so the average truncates toward zero.
					// Worked example: a total of -7.0 over 4 hours prints -1. An empty result
					// throws earlier, at entries.get(0).
					sb.append((int) total / entries.size());
					sb.append("°. ");
					sb.append(resources.getString(R.string.high_temp_will_be));
					sb.append(" ");
					sb.append((int) maxCoord);
					sb.append("° ");
					sb.append(resources.getString(R.string.occurring_at));
					sb.append(" ");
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
					String str = sb.toString();
					summary.setText(str);
					setupChart();
				}
				break;
			case 5:
				DB_DEWPOINT: {
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);
					SQLiteDatabase db = helper.getReadableDatabase();
					String sql = dayOffset == 0
							? "SELECT dewpoint FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT dewpoint FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<f_2> entries = new ArrayList<f_2>();
					Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					int size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						int index = 0;
						do {
							String rawdata = cursor.getString(cursor.getColumnIndex("dewpoint"));
							int p = Integer.parseInt(rawdata.substring(0, rawdata.length() - 1));
							entries.add(new f_2(index, p));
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
					// Same rules as the temperature summary: at least one row is needed, ties keep
					// the earliest hour, and the average truncates toward zero.
					float maxCoord = entries.get(0).a();
					float minCoord = entries.get(0).a();
					float total = 0.f;
					int maxIndex = 0, minIndex = 0;
					for (int i = 0; i < entries.size(); i++) {
						float e = entries.get(i).a();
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
					String str = sb.toString();
					summary.setText(str);
					setupChart();
				}
				break;
			case 6:
				DB_UV_INDEX: {
					WeatherDbHelper helper = WeatherDbHelper.getInstance(context);
					SQLiteDatabase db = helper.getReadableDatabase();
					String sql = dayOffset == 0
							? "SELECT uv_index FROM hourly_weather WHERE placeId=? limit 24"
							: "SELECT uv_index FROM hourly_weather WHERE placeId=? AND day=" + dayOffset;
					ArrayList<f_2> entries = new ArrayList<f_2>();
					Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(placeId)});
					int size = cursor.getCount();
					if (size > 0) {
						cursor.moveToFirst();
						int index = 0;
						do {
							// The UV index is read as an integer column directly, with no suffix
							// stripping.
							int rawdata = cursor.getInt(cursor.getColumnIndex("uv_index"));
							entries.add(new f_2(index, rawdata));
							index++;
						} while (cursor.moveToNext());
					}
					cursor.close();
					this.entries = entries;

					StringBuilder sb = new StringBuilder();
					sb.append(resources.getString(R.string.expect_max_uv));
					sb.append(" ");
					// At least one row is needed; the summary reports only the maximum, truncated
					// to an int.
					float maxCoord = entries.get(0).a();
					for (int i = 0; i < entries.size(); i++) {
						if (entries.get(i).a() > maxCoord) {
							maxCoord = entries.get(i).a();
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
     * Padding adds a flat 5 units so the curve's peak does not touch the top edge. values must not
     * be empty.
     */
    public final float maxValue(List<f_2> values, boolean pad) {
        float maxCoord = values.get(0).a();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).a() > maxCoord)
                maxCoord = values.get(i).a();
        }

        return pad ? maxCoord + 5 : maxCoord;
    }

    /**
     * allowZero lets the padded bound go below zero; without it the bound is floored at 0. Worked
     * example: a minimum of 3 pads to -2, which is returned as-is when allowZero is true and as 0
     * otherwise. When pad is false, allowZero has no effect. values must not be empty.
     */
    public final float minValue(List<f_2> values, boolean allowZero, boolean pad) {
        float minCoord = values.get(0).a();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).a() < minCoord)
                minCoord = values.get(i).a();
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
     * Shifts place.time by x hours. Worked example: time "1700000000" with x = 2 becomes
     * "17000000" + 72, then "00" is appended, giving "1700007200", which is 7200 seconds later.
     * Any nonzero last two digits of place.time are replaced by "00", and the truncated part must
     * fit in an int.
     */
    public final String formatHour(int x) {
        // Drops the last two digits of the start time, adds x * 36 and appends "00" again (x * 3600 in total)
        String hour = place.time.substring(0, place.time.length() - 2);
        return timeFormatter.formatHourLabel(place.timeZone, Integer.parseInt(hour) + x * 36 + "00");
    }

}
