/*
 * Runs scheduled weather updates as a job and posts alert notifications. onStartJob clears the
 * cancel flag and hands the job parameters to UpdateTask on a new thread; onStopJob sets the flag,
 * which UpdateTask reads. showAlertNotification builds one notification per location and alert,
 * whose tap opens AlertActivity on that alert.
 */
package com.lorvovex.weather.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.job.UpdateTask;
import app.settings2.AppPreferences;
import app.settings2.WeatherDbHelper;
import app.view.DateFormatter;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherAlert;

import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.AlertActivity;

import java.util.ArrayList;

/**
 * The periodic job that ViewUtils.scheduleWeatherJob schedules. UpdateTask does the work on its
 * own thread; new alerts come back through showAlertNotification.
 */
public class BackgroundUpdateService extends JobService {

    /**
     * The channel every alert notification is posted on.
     */
    public static final String CHANNEL_ID = "weather_alerts";

    public AppPreferences settings;
    public DateFormatter dateFormatter;
    // Set when the system stops the job; UpdateTask then issues no further requests
    public volatile boolean jobCancelled;

    @Override
    public void onCreate() {
        super.onCreate();
        settings = AppPreferences.getInstance(this);
        dateFormatter = new DateFormatter(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Reset on each start, since a stop of an earlier run may have left it set.
        jobCancelled = false;
        new Thread(new UpdateTask(this, WeatherDbHelper.getInstance(this), params)).start();
        // UpdateTask calls jobFinished itself
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        jobCancelled = true;
        // Returning true asks the system to reschedule the stopped job.
        return true;
    }

    /**
     * Posts one notification for the alert. Tapping it opens AlertActivity on that alert among the
     * location's stored alerts.
     */
    public void showAlertNotification(SavedLocation location, WeatherAlert alert) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one again with the same ID adds no second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.weather_alert), NotificationManager.IMPORTANCE_HIGH));
        }
        ArrayList<WeatherAlert> alerts = WeatherDbHelper.getInstance(this).getAlerts(location.name);
        int position = 0;
        // String.valueOf turns a null url into "null" before comparing; the scan stops at the
        // first stored alert with the same url.
        while (position < alerts.size() && !String.valueOf(alert.url).equals(alerts.get(position).url)) {
            position++;
        }
        // When the alert is not stored, the screen gets a list holding only this alert, at
        // position 0.
        if (position == alerts.size()) {
            alerts = new ArrayList<>();
            alerts.add(alert);
            position = 0;
        }
        Intent intent = new Intent(this, AlertActivity.class);
        intent.putExtra("location", location);
        intent.putParcelableArrayListExtra("alerts", alerts);
        intent.putExtra("position", position);
        intent.putExtra("from_notification", true);
        // The same location and alert url always give the same id, so a repeat replaces the
        // earlier notification, and as the request code it keeps each alert's PendingIntent
        // separate; FLAG_UPDATE_CURRENT refreshes its extras.
        int id = (location.name + alert.url).hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_caution_white)
                .setContentTitle(alert.title)
                .setContentText(location.getLabel())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
