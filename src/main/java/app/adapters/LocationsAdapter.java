/*
 * Lists saved locations as weather cards, followed by one footer row built from the data source
 * layout. Weather arrives later through updateWeather, which appends to weatherData, inserts or
 * replaces the entry in currentWeather by placeId, and refreshes the matching row. Every list is
 * joined to a location by comparing its name with a placeId. A card shows a spinner until data
 * exists, then its temperature, colors and alert icon. Tapping a card collects the host
 * MainActivity's weather, forecasts and alerts for that place and starts DayActivity.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.AppPreferences;
import app.util.StringUtils;
import app.view.DateFormatter;
import app.view.WeatherResources;
import app.weather.model.CurrentWeather;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherAlert;
import app.weather.model.WeatherData;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.DayActivity;
import com.lorvovex.weather.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class LocationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Implemented by MainActivity, which receives the location clicks
    public interface LocationClickListener {
    }

	/**
	 * Each inner list holds one location's alerts, and its first element's placeId names the
	 * group, so no inner list may be empty.
	 */
	public final List<ArrayList<WeatherAlert>> alertGroups;
	public final LocationClickListener listener;
	/**
	 * Holds at most one entry per placeId, because updateWeather replaces an existing entry in
	 * place.
	 */
	public final List<CurrentWeather> currentWeather = new ArrayList<>();
	/**
	 * Every update is appended here, so one place can have several entries; binding only checks
	 * whether any entry exists.
	 */
	public final List<CurrentWeather> weatherData = new ArrayList<>();
	public final DateFormatter conditionFormatter;
	public final WeatherResources temperatureFormatter;
	public final AppPreferences settings;

	public List<SavedLocation> locations;

	public LocationsAdapter(Context context, List<SavedLocation> locations, List<ArrayList<WeatherAlert>> alertGroups, LocationClickListener listener) {
		this.locations = locations;
		this.alertGroups = alertGroups;
		this.listener = listener;
		settings = AppPreferences.getInstance(context);
		temperatureFormatter = new WeatherResources(context);
		conditionFormatter = new DateFormatter(context);
	}

	/**
	 * Used when the card background's theme is not "white": text and spinner become opaque black
	 * (-16777216 is 0xFF000000) and the caution icon is the black one.
	 */
	public final void applyDarkStyle(LocationViewHolder holder) {
		holder.subheadingView.setTextColor(-16777216);
		holder.nameView.setTextColor(-16777216);
		holder.timeView.setTextColor(-16777216);
		holder.temperatureView.setTextColor(-16777216);
		holder.precipitationView.setTextColor(-16777216);
		holder.alertIconView.setImageResource(R.drawable.ic_caution_black);
		holder.progressView.getIndeterminateDrawable().setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Counterpart for backgrounds whose theme is "white": -1 is opaque white (0xFFFFFFFF).
	 */
	public final void applyLightStyle(LocationViewHolder holder) {
		holder.subheadingView.setTextColor(-1);
		holder.nameView.setTextColor(-1);
		holder.timeView.setTextColor(-1);
		holder.temperatureView.setTextColor(-1);
		holder.precipitationView.setTextColor(-1);
		holder.alertIconView.setImageResource(R.drawable.ic_caution_white);
		holder.progressView.getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Only the first match in each list is removed. For example, if weatherData holds two entries
	 * for "Paris", one of them stays.
	 */
	public void removeLocation(String locationName, boolean notifyListener) {
		for (int i = 0; i < this.locations.size(); ++i) {
			if (this.locations.get(i).name.equals(locationName)) {
				this.locations.remove(i);
				break;
			}
		}

		for (int i = 0; i < this.currentWeather.size(); ++i) {
			if ((this.currentWeather.get(i)).placeId.equals(locationName)) {
				this.currentWeather.remove(i);
				break;
			}
		}

		for (int i = 0; i < this.weatherData.size(); ++i) {
			if ((this.weatherData.get(i)).placeId.equals(locationName)) {
				this.weatherData.remove(i);
				break;
			}
		}

		for (int i = 0; i < this.alertGroups.size(); ++i) {
			if ((this.alertGroups.get(i)).get(0).placeId.equals(locationName)) {
				this.alertGroups.remove(i);
				break;
			}
		}

		// Only a full refresh is sent, because removal shifts the positions of later rows; callers
		// that pass false must notify the adapter themselves.
		if (notifyListener) {
			this.notifyDataSetChanged();
		}

	}

	public void refreshLocation(SavedLocation location) {
		for (SavedLocation saved : locations) {
			if (location.name.equals(saved.name)) {
				// The row index comes from indexOf on the given object, so it relies on
				// SavedLocation equality rather than on the name match above.
				notifyItemChanged(locations.indexOf(location));
			}
		}
	}

	public void updateWeather(CurrentWeather weather) {
		this.weatherData.add(weather);
		boolean replaced = false;

		int i;
		// Replacing at the same index keeps the order of currentWeather stable across refreshes.
		for (i = 0; i < this.currentWeather.size(); ++i) {
			if (this.currentWeather.get(i).placeId.equals(weather.placeId)) {
				this.currentWeather.remove(i);
				this.currentWeather.add(i, weather);
				replaced = true;
				break;
			}
		}

		if (!replaced) {
			this.currentWeather.add(weather);
		}

		// Only the row whose location name equals the placeId is redrawn; if no location matches,
		// the data is stored but no row changes.
		for (i = 0; i < this.locations.size(); ++i) {
			if ((this.locations.get(i)).name.equals(weather.placeId)) {
				this.notifyItemChanged(i);
				break;
			}
		}

		Log.d("Constraints", StringUtils.newBuilder("updateWeather: There are ").append(this.weatherData.size()).append(" datas for ").append(this.locations.size()).append(" locations").toString());
	}

	@Override
	public int getItemCount() {
		// The extra row is the footer. For example, 3 locations give 4 rows: positions 0 to 2 have
		// type 0 and position 3 has type 1.
		return locations.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position < locations.size())
			return 0;
		return 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Footer rows have nothing to bind.
		if (holder.getItemViewType() == 0) {
			LocationViewHolder locationHolder = (LocationViewHolder) holder;

			locationHolder.nameView.setText(locations.get(position).getLabel());
			locationHolder.subheadingView.setText(locations.get(position).region);

			// currentPosition 1 marks the current location; for any other location the icon is
			// hidden.
			boolean isCurrentLocation = locations.get(position).currentPosition == 1;

			// The icon is shown again further down only when this location also has a matching
			// currentWeather entry.
			if (!isCurrentLocation)
				locationHolder.currentLocationIcon.setVisibility(View.GONE);
			ArrayList<WeatherAlert> alertArray;

			int i;
			// An IndexOutOfBoundsException from any list lookup below is printed, and the row
			// stays as far as it had been bound.
			try {
				boolean dataExists = false;

				// Finds this row's currentWeather entry, then sets dataExists if weatherData has
				// any entry for the same name. Since updateWeather adds to both lists, a match
				// here normally sets it.
				for (CurrentWeather w : currentWeather) {
					if (locations.get(position).name.equals(w.placeId)) {
						for (i = 0; i < weatherData.size(); ++i) {
							if (weatherData.get(i).placeId.equals(locations.get(position).name)) {
								dataExists = true;
								break;
							}
						}
						// textColor stays null when the entry has noData, which makes the
						// current-location icon fall back to its white version.
						String textColor = null;
						if (dataExists)
							locationHolder.progressView.setVisibility(View.INVISIBLE);

						if (!w.noData) {
							locationHolder.nameView.setTextColor(-16777216);
							locationHolder.subheadingView.setTextColor(-16777216);

							int backgroundColor;
							// A main temperature of "real" shows the actual temperature and any
							// other value shows the apparent one. A color mode of "temperature"
							// picks the background from that parsed value; otherwise it comes from
							// the condition icon.
							if ("real".equals(settings.getMainTemperature())) {
								locationHolder.temperatureView.setText(w.temperature);
								if ("temperature".equals(settings.getColorMode()))
									backgroundColor = temperatureFormatter.getBackgroundDrawable(temperatureFormatter.parseTemperature(w.temperature));
								else
									backgroundColor = temperatureFormatter.getBackgroundColor(w.icon);
							} else {
								locationHolder.temperatureView.setText(w.apparentTemperature);
								if ("temperature".equals(settings.getColorMode()))
									backgroundColor = temperatureFormatter.getBackgroundDrawable(temperatureFormatter.parseTemperature(w.apparentTemperature));
								else
									backgroundColor = temperatureFormatter.getBackgroundColor(w.icon);
							}

							// The chosen value is a drawable resource id, and its theme then
							// decides the text style and the weather icon variant.
							locationHolder.backgroundView.setBackgroundResource(backgroundColor);
							textColor = temperatureFormatter.getBackgroundTheme(backgroundColor);
							if ("white".equals(textColor))
								applyLightStyle(locationHolder);
							else
								applyDarkStyle(locationHolder);

							locationHolder.precipitationView.setText(w.precipitation);
							locationHolder.weatherIconView.setImageResource(temperatureFormatter.getConditionIcon(w.icon, textColor));
							locationHolder.timeView.setText(conditionFormatter.formatTime(w.timeZone, w.time));
						} else {
							locationHolder.nameView.setTextColor(-1);
							locationHolder.subheadingView.setTextColor(-1);
						}

						if (isCurrentLocation) {
							if (null != textColor) {
								if ("white".equals(textColor)) {
									locationHolder.currentLocationIcon.setImageResource(R.drawable.current_location_white);
								} else {
									locationHolder.currentLocationIcon.setImageResource(R.drawable.current_location);
								}
							} else {
								locationHolder.currentLocationIcon.setImageResource(R.drawable.current_location_white);
							}
							locationHolder.currentLocationIcon.setVisibility(View.VISIBLE);
						}


						// The alert icon is visible only if some group's first alert has this
						// location's name as its placeId.
						if (alertGroups.size() > 0) {
							boolean hasAlerts = false;

							for (i = 0; i < alertGroups.size(); ++i) {
								alertArray = this.alertGroups.get(i);
								if (alertArray.get(0).placeId.equals(locations.get(position).name)) {
									locationHolder.alertIconView.setVisibility(View.VISIBLE);
									hasAlerts = true;
									break;
								}
							}

							if (!hasAlerts) {
								locationHolder.alertIconView.setVisibility(View.INVISIBLE);
							}
						} else {
							locationHolder.alertIconView.setVisibility(View.INVISIBLE);
						}
						// Stops after the first matching currentWeather entry.
						break;
					}
				}

				// With no data yet, the alert icon is hidden and the spinner is shown again, which
				// matters when a recycled holder had it hidden.
				if (!dataExists) {
					locationHolder.alertIconView.setVisibility(View.INVISIBLE);
					if (locationHolder.progressView.getVisibility() == View.INVISIBLE) {
						locationHolder.progressView.setVisibility(View.VISIBLE);
					}
				}
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 0 is a location card; any other type is the footer.
		if (viewType == 0) {
			View itemView = StringUtils.inflate(parent, R.layout.location_listitem_new, parent,false);
			return new LocationViewHolder(itemView, listener);
		}

		View footerView = StringUtils.inflate(parent, R.layout.data_source, parent, false);
		return new FooterViewHolder(footerView);
	}

	public static class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final TextView nameView;
		public final TextView timeView;
		public final ImageView currentLocationIcon;
		public final ImageView alertIconView;
		public final ImageView weatherIconView;
		public final TextView precipitationView;
		public final TextView temperatureView;
		public final ProgressBar progressView;
		public final TextView subheadingView;
		public final LinearLayout backgroundView;
		public final LocationClickListener listener;

		public LocationViewHolder(View itemView, LocationClickListener listener) {
			super(itemView);
			nameView = itemView.findViewById(R.id.locationName);
			nameView.setSelected(true);
			subheadingView = itemView.findViewById(R.id.locationSubheading);
			subheadingView.setSelected(true);
			precipitationView = itemView.findViewById(R.id.precipitationProbability);
			temperatureView = itemView.findViewById(R.id.temperature);
			weatherIconView = itemView.findViewById(R.id.weatherIcon);
			backgroundView = itemView.findViewById(R.id.cardBackground);
			alertIconView = itemView.findViewById(R.id.alertImage);
			progressView = itemView.findViewById(R.id.progressBar);
			currentLocationIcon = itemView.findViewById(R.id.currentLocation);
			timeView = itemView.findViewById(R.id.locationTime);
			this.listener = listener;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The listener must be a MainActivity, and its places list must have the same order as
			// the adapter's rows for the position to pick the right place.
			int adapterPosition = getAdapterPosition();
			MainActivity activity = (MainActivity) listener;
			Intent intent = new Intent(activity, DayActivity.class);
			Log.d("MainActivity", "onLocationClick: Clicked index " + adapterPosition);
			intent.putExtra("selected_location", activity.places.get(adapterPosition));
			WeatherData weatherData = new WeatherData();
			// If the activity has no current weather at all, the tap does nothing.
			if (activity.currentWeather.size() > 0) {
				// Find the current weather of the clicked location
				int i = 0;
				// A linear search: a mismatch at the last index shows data_error and stops. For
				// example, with entries [A, B], tapping C fails at index 1. A match flagged noData
				// shows data_error_location instead.
				while (i < activity.currentWeather.size()) {
					if (!activity.currentWeather.get(i).placeId.equals(activity.places.get(adapterPosition).name)) {
						if (i == activity.currentWeather.size() - 1) {
							activity.showError(activity.resources.getString(R.string.data_error));
							return;
						}
						i++;
						continue;
					}
					if (activity.currentWeather.get(i).noData) {
						activity.showError(activity.resources.getString(R.string.data_error_location));
						return;
					}
					weatherData.currentWeather = activity.currentWeather.get(i);
					break;
				}
				// An empty forecastGroups list also starts nothing; a non-empty list with no group
				// for this place shows refresh_error.
				if (activity.forecastGroups.size() > 0) {
					for (int j = 0; j < activity.forecastGroups.size(); j++) {
						if (activity.forecastGroups.get(j).get(0).placeId.equals(activity.places.get(adapterPosition).name)) {
							weatherData.dailyForecasts = activity.forecastGroups.get(j);
							break;
						}
						if (j == activity.forecastGroups.size() - 1) {
							activity.showError(activity.resources.getString(R.string.refresh_error));
							return;
						}
					}
					// When alert groups exist but none matches, alerts keeps whatever WeatherData
					// starts with; only an empty alertGroups list gives an explicit empty list.
					if (activity.alertGroups.size() > 0) {
						for (int j = 0; j < activity.alertGroups.size(); j++) {
							if (activity.alertGroups.get(j).get(0).placeId.equals(activity.places.get(adapterPosition).name)) {
								weatherData.alerts = activity.alertGroups.get(j);
								break;
							}
						}
					} else {
						weatherData.alerts = new ArrayList<>();
					}
					intent.putExtra("location_weather", weatherData);
					// The result comes back to MainActivity under request code 2.
					activity.startActivityForResult(intent, 2);
				}
			}
		}
	}

	/**
	 * The footer's content comes entirely from its layout; onBindViewHolder binds nothing to it.
	 */
	public static class FooterViewHolder extends RecyclerView.ViewHolder {
		public FooterViewHolder(View itemView) {
			super(itemView);
		}
	}

}
