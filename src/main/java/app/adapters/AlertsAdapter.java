/*
 * Shows a list of weather alerts, one row per alert, with its title, an "effective from" line, an
 * "until" line and a background colored by severity. The constructor looks up the time zone,
 * formatters and localized resources once, and onBindViewHolder reads each alert from the shared
 * alerts list by position. Tapping a row opens AlertActivity with the host activity's location,
 * the tapped position and that activity's alert list.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.WeatherDbHelper;
import app.theme.util.ViewUtils;
import app.util.StringUtils;
import app.view.DateFormatter;
import app.view.WeatherResources;
import app.weather.model.WeatherAlert;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.AlertActivity;
import com.lorvovex.weather.activities.AlertsActivity;

import java.util.ArrayList;

public class AlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final String location;
	public final WeatherResources colorHelper;
	public final ArrayList<WeatherAlert> alerts;
	public final AlertsHost listener;
	public final Resources resources;
	public final DateFormatter dateFormatter;

	// Implemented by AlertsActivity, which receives the item clicks
	public interface AlertsHost {

	}


	/**
	 * The location argument is passed through WeatherDbHelper.getTimeZone, so the location field
	 * holds that result, and every formatDate call receives it. The alerts list is kept by
	 * reference, so changes made by the caller show up in later binds.
	 */
	public AlertsAdapter(Context context, ArrayList<WeatherAlert> alerts, String location, AlertsHost listener) {
		this.alerts = alerts;
		this.listener = listener;

		WeatherDbHelper dbHelper = new WeatherDbHelper(context);
		this.location = dbHelper.getTimeZone(location);
		dateFormatter = new DateFormatter(context);
		colorHelper = new WeatherResources(context);
		resources = ViewUtils.createLocalizedResources(context);

	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position gives every row its own view type, so RecyclerView never reuses a
		// holder made for one position at another; onCreateViewHolder ignores the type.
		return position;
	}

	@Override
	public int getItemCount() {
		return alerts.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AlertViewHolder myHolder = (AlertViewHolder) holder;
		StringBuilder beginBuilder = new StringBuilder();
		StringUtils.appendResourceString(resources, R.string.effective_from, beginBuilder, " ");
		// Each line is the localized label, a space, then the formatted date; the end line does
		// the same with until and the alert's expires time.
		String beginTime = beginBuilder.append(dateFormatter.formatDate(location, alerts.get(position).time)).toString();
		StringBuilder endBuilder = new StringBuilder();
		StringUtils.appendResourceString(resources, R.string.until, endBuilder, " ");
		String endTime = endBuilder.append(dateFormatter.formatDate(location, alerts.get(position).expires)).toString();

		myHolder.titleView.setText(alerts.get(position).title);
		myHolder.beginTimeView.setText(beginTime);
		myHolder.endTimeView.setText(endTime);
		// The severity color is a resource id that is used both as the row background and as the
		// input for getBackgroundTheme, which picks white text (-1) or opaque black text
		// (-16777216) so the text stays readable.
		int alertColor = colorHelper.getAlertColor(alerts.get(position).severity);
		String contrastColor = colorHelper.getBackgroundTheme(alertColor);
		if ("white".equals(contrastColor)) {
			myHolder.titleView.setTextColor(-1);
			myHolder.beginTimeView.setTextColor(-1);
			myHolder.endTimeView.setTextColor(-1);
		} else {
			myHolder.titleView.setTextColor(-16777216);
			myHolder.beginTimeView.setTextColor(-16777216);
			myHolder.endTimeView.setTextColor(-16777216);
		}
		myHolder.backgroundView.setBackgroundResource(alertColor);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = StringUtils.inflate(parent, R.layout.alerts_listitem, parent, false);
		return new AlertViewHolder(itemView, listener);
	}

	public static class AlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public final TextView titleView ;
		public final TextView beginTimeView;
		public final TextView endTimeView ;
		public final LinearLayout backgroundView ;
		public final AlertsHost listener;

		public AlertViewHolder(View itemView, AlertsHost listener) {
			super(itemView);
			titleView = itemView.findViewById(R.id.alertTitle);
			beginTimeView = itemView.findViewById(R.id.alertBeginTime);
			endTimeView = itemView.findViewById(R.id.alertEndTime);
			backgroundView = itemView.findViewById(R.id.alertBackground);
			this.listener = listener;

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			int adapterPosition = getAdapterPosition();
			// The listener must be an AlertsActivity or this cast throws; the extras come from
			// that activity's own location and alerts fields, not from this adapter.
			AlertsActivity activity = (AlertsActivity) listener;
			Intent intent = new Intent(activity, AlertActivity.class);
			intent.putExtra("location", activity.location);
			intent.putExtra("position", adapterPosition);
			intent.putExtra("alerts", activity.alerts);
			activity.startActivity(intent);
		}
	}
}
