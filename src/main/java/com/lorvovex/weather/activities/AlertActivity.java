/*
 * Shows one weather alert picked from a list passed in the launching intent. onCreate applies the
 * theme, shows a banner ad or hides it for subscribers, then reads the location, alert list and
 * index from the intent extras. It fills the title, reflowed description, effective and expiry
 * times and link for the chosen alert. The header and summary are colored by the alert's severity,
 * and the text and caution icon are colored to match. The up button closes the screen.
 */
package com.lorvovex.weather.activities;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;


import app.listeners.AlertActivityCallback;
import app.listeners.AlertLinkClickListener;
import app.settings2.AdLoadListener;
import app.settings2.AppPreferences;
import app.settings2.ThemeHelper;
import app.settings2.WeatherDbHelper;
import app.weather.model.SavedLocation;
import app.weather.model.WeatherAlert;
import app.view.DateFormatter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lorvovex.weather.R;

import java.util.List;

public class AlertActivity extends AppCompatActivity {

    /**
     * Fallback index into alerts when the intent has no usable position extra.
     */
    public static final int DEFAULT_POSITION = 0;
    // Read by the ads initialization callback
    public static int adLoader;

    public List<WeatherAlert> alerts;
    public String locationName;
    public String timeZoneId;

    /**
     * Index of the shown alert in alerts; stays 0 when the intent has no position extra.
     */
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        ThemeHelper themeHelper = new ThemeHelper(this);
        themeHelper.applyTheme();

        // Supplies every title and label string set below, instead of getResources().
        Resources res = app.theme.util.ViewUtils.createLocalizedResources(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alert);

        WeatherDbHelper dbHelper = WeatherDbHelper.getInstance(this);

        AdView adView = findViewById(R.id.adView);
        // Non-subscribers get an ad request; subscribers get the ad view set to GONE, so it takes
        // no layout space.
        if (!AppPreferences.getInstance(this).isSubscriptionPurchased()) {
            MobileAds.initialize(this, AlertActivityCallback.INSTANCE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdLoadListener(adView));
        } else {
            adView.setVisibility(View.GONE);
        }

        LinearLayout alertSummaryBackground = findViewById(R.id.alertSummaryBackground);
        LinearLayout alertHeaderBackground = findViewById(R.id.alertHeaderBackground);

        TextView expiresLabel = findViewById(R.id.expiresLabel);
        TextView beginLabel = findViewById(R.id.effectiveLabel);
        TextView viewOnlineLabel = findViewById(R.id.viewOnlineLabel);

        TextView alertDescription = findViewById(R.id.alertDescription);
        TextView alertTitle = findViewById(R.id.alertTitle);
        TextView alertExpireTime = findViewById(R.id.alertExpireTime);
        TextView alertBeginTime = findViewById(R.id.alertBeginTime);
        TextView alertSummaryHeader = findViewById(R.id.alertSummaryHeader);

        TextView viewOnlineLink = findViewById(R.id.viewOnlineLink);

        LinearLayout linkContainer = findViewById(R.id.linkContainer);

        linkContainer.setOnClickListener(new AlertLinkClickListener(this));

        ImageView iconCaution = findViewById(R.id.alertIcon);

        ImageView lineTop = findViewById(R.id.lineTop);
        ImageView lineMiddle = findViewById(R.id.lineMiddle);
        ImageView lineBottom = findViewById(R.id.lineBottom);
        ImageView lineTopWeb = findViewById(R.id.lineTopWeb);
        ImageView lineMiddleWeb = findViewById(R.id.lineMiddleWeb);
        ImageView lineBottomWeb = findViewById(R.id.lineBottomWeb);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(res.getString(R.string.alert));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // If the extra is missing or holds null, locationName and timeZoneId stay null and are
        // passed that way to the database and formatter calls below.
        if (getIntent().hasExtra("location")) {

            SavedLocation loc = getIntent().getParcelableExtra("location");

            if (loc != null) {
                locationName = loc.name;
                timeZoneId = dbHelper.getTimeZone(locationName);
            }

        }

        // The launching intent must supply this extra, since alerts.get(position) is called below
        // without a null check.
        if (getIntent().hasExtra("alerts")) {
            alerts = getIntent().getParcelableArrayListExtra("alerts");
        }

        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", DEFAULT_POSITION);
        }

        if (getIntent().getBooleanExtra("from_notification", false)) {
            dbHelper.getCurrentWeather(locationName);
            dbHelper.getDailyForecasts(locationName);
            dbHelper.getAlerts(locationName);
        }

        // A value of "white" selects the white line drawables; any other value, null included,
        // selects black.
        if ("white".equals(themeHelper.getIconColor())) {
            lineTop.setImageResource(R.drawable.ic_line_ending_white);
            lineMiddle.setImageResource(R.drawable.ic_line_middle_white);
            lineBottom.setImageResource(R.drawable.ic_line_ending_white);
            lineTopWeb.setImageResource(R.drawable.ic_line_ending_white);
            lineMiddleWeb.setImageResource(R.drawable.ic_line_middle_white);
            lineBottomWeb.setImageResource(R.drawable.ic_line_ending_white);
        } else {
            lineTop.setImageResource(R.drawable.ic_line_ending_black);
            lineMiddle.setImageResource(R.drawable.ic_line_middle_black);
            lineBottom.setImageResource(R.drawable.ic_line_ending_black);
            lineTopWeb.setImageResource(R.drawable.ic_line_ending_black);
            lineMiddleWeb.setImageResource(R.drawable.ic_line_middle_black);
            lineBottomWeb.setImageResource(R.drawable.ic_line_ending_black);
        }

        DateFormatter dateFormatter = new DateFormatter(this);

        // Every field shown below comes from this same alerts.get(position), so position must be
        // within 0 to alerts.size() - 1.
        alertTitle.setText(alerts.get(position).title);
        // Split the description text into paragraphs
        alertDescription.setText(alerts.get(position).description
                .replace(". ...", ". \n\n...")
                .replace(". *", ". \n\n*")
                .replace("... .", "... \n\n"));

        // Both times use formatTimeRemaining with the same time zone looked up from the location
        // name.
        alertExpireTime.setText(dateFormatter.formatTimeRemaining(timeZoneId, alerts.get(position).expires));

        alertBeginTime.setText(dateFormatter.formatTimeRemaining(timeZoneId, alerts.get(position).time));

        String severity = alerts.get(position).severity;

        int colorId;
        // "watch" and "advisory" get their own colors; any other severity, null included, falls
        // back to the warning color.
        if ("watch".equals(severity)) {
            colorId = R.color.alert_watch;
        } else if ("advisory".equals(severity)) {
            colorId = R.color.alert_advisory;
        } else {
            colorId = R.color.alert_warning;
        }

        // Dark backgrounds get white text, all others black text
        String startTextColor;

        // colorId is always one of the three alert colors here: watch and warning get white text,
        // and advisory falls to the default and gets black.
        switch (colorId) {
            case R.color.bg_clear_night:
            case R.color.bg_fog_cloud:
            case R.color.bg_cloudy_night:
            case R.color.bg_rain:
            case R.color.bg_wind:
            case R.color.alert_warning:
            case R.color.alert_watch:
                startTextColor = "white";
                break;

            default:
                startTextColor = "black";
                break;
        }


        // The same severity color is set on both the header and the summary block.
        alertHeaderBackground.setBackgroundResource(colorId);
        alertSummaryBackground.setBackgroundResource(colorId);

        alertSummaryHeader.setText(res.getString(R.string.description));
        beginLabel.setText(res.getString(R.string.effective));
        expiresLabel.setText(res.getString(R.string.expires));
        viewOnlineLabel.setText(res.getString(R.string.view_online));

        // The alert's url is shown as plain text; clicks on the surrounding linkContainer go to
        // AlertLinkClickListener.
        viewOnlineLink.setText(alerts.get(position).url);

        // Only the title, description and summary header are recolored, and the caution icon is
        // swapped to match.
        if ("white".equals(startTextColor)) {
            alertTitle.setTextColor(Color.WHITE);
            alertDescription.setTextColor(Color.WHITE);
            alertSummaryHeader.setTextColor(Color.WHITE);

            iconCaution.setImageResource(R.drawable.ic_caution_white);
        } else {
            alertTitle.setTextColor(Color.BLACK);
            alertDescription.setTextColor(Color.BLACK);
            alertSummaryHeader.setTextColor(Color.BLACK);

            iconCaution.setImageResource(R.drawable.ic_caution_black);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow turned on in onCreate; it finishes this activity, and
        // every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }


}
