/*
 * Shows rain radar for one saved location: onCreate sets up the toolbar, ads, map camera and
 * controls, then requests the RainViewer maps list, whose listeners reach the activity through
 * RadarActivityCallback. The frame list, current index, paused flag and tile overlay live in the
 * ChartViewModel, so they outlast a configuration change, and initFrames and showFrame read them
 * from there. Frame changes from the seek bar, the spinner and the -1 step all go through
 * showFrame, which records the index before it updates the map, time label and spinner. onPause
 * halts playback and marks it paused.
 */
package com.lorvovex.weather.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.NativeRadarCallback;
import app.listeners.NativeRadarToggleListener;
import app.settings2.AdLoadListener;
import app.settings2.AppPreferences;
import app.settings2.ThemeHelper;
import app.settings2.WeatherDbHelper;
import app.theme.util.ViewUtils;
import app.view.DateFormatter;
import app.viewmodel.ChartViewModel;
import app.weather.callback.RadarCallback;
import app.weather.model.SavedLocation;
import app.weather.network.RadarErrorListener;
import app.weather.network.RadarResponseListener;


import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.lorvovex.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The radar for one location: the listed frames (unix times, oldest first, kept in the
 * ChartViewModel) shown one at a time as the map's tile overlay.
 */
public class NativeRadarActivity extends AppCompatActivity {

    // read by the ads initialization callback
    public static int adLoader;

    // the radar tiles of one frame time
    public static final String TILES = "https://tilecache.rainviewer.com/v2/radar/%s/256/{z}/{x}/{y}/2/1_1.png";

    public ProgressBar progressBar;
    public MapView mapView;
    public Resources resources;
    public Spinner frameSpinner;
    public SeekBar seekBar;
    public ImageButton playButton;
    public TextView timeLabel;
    // the frames, the one shown and whether playback is paused
    public ChartViewModel viewModel;
    /**
     * Bound to the main looper, so playback steps posted here run on the UI thread, where the map
     * and views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable playbackRunnable;
    public DateFormatter dateFormatter;
    /**
     * The location's zone from the database; every frame time shown in the label and spinner is
     * formatted in it.
     */
    public String timeZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the inflated layout takes the chosen theme.
        new ThemeHelper(this).applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_radar);
        resources = ViewUtils.createLocalizedResources(this);

        // The location extra is required: getLabel is called on it right away, so a start without
        // it fails here.
        SavedLocation location = getIntent().getParcelableExtra("location");
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(location.getLabel());

        AdView adView = findViewById(R.id.adView);
        // Ads load only without a subscription
        if (!AppPreferences.getInstance(this).isSubscriptionPurchased()) {
            MobileAds.initialize(this, NativeRadarCallback.INSTANCE);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdLoadListener(adView));
        } else {
            adView.setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.progressBar);
        mapView = findViewById(R.id.mapView);
        frameSpinner = findViewById(R.id.frameSpinner);
        seekBar = findViewById(R.id.seekBar);
        playButton = findViewById(R.id.playButton);
        timeLabel = findViewById(R.id.timeLabel);
        viewModel = new ViewModelProvider(this).get(ChartViewModel.class);
        dateFormatter = new DateFormatter(this);
        // Looked up by the location's name, the same key used for its stored data.
        timeZone = WeatherDbHelper.getInstance(this).getTimeZone(location.name);

        // Coordinates are stored as strings; parseDouble throws NumberFormatException if either
        // one is not a number. 7 is the starting zoom.
        mapView.moveCamera(new LatLng(Double.parseDouble(location.latitude), Double.parseDouble(location.longitude)), 7f);
        // Matches the icon to the paused flag, which after recreation comes from the surviving
        // ViewModel.
        updatePlayButton();
        playButton.setOnClickListener(new NativeRadarToggleListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user show a frame, so setting the progress in code does not
                // re-enter showFrame.
                if (fromUser) {
                    showFrame(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        frameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // showFrame selects the spinner item too; only another frame is shown
                if (position != viewModel.frameIndex) {
                    showFrame(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        RadarActivityCallback callback = new RadarActivityCallback(this);
        // The callback wrapping this activity is shared by the response and error listeners.
        Volley.newRequestQueue(this).add(new JsonArrayRequest("https://api.rainviewer.com/public/maps.json",
                new RadarResponseListener(callback), new RadarErrorListener(callback)));
    }

    // The frame spinner lists every frame's time
    public void initFrames() {
        // One label per frame in list order, so spinner position i is frame i, the mapping
        // showFrame and the spinner listener rely on.
        List<String> times = new ArrayList<>();
        for (String frame : viewModel.frames) {
            times.add(dateFormatter.formatTime(timeZone, frame));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, times);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        frameSpinner.setAdapter(adapter);
    }

    // Shows frame index on the map with its time; -1 steps to the next frame, after the newest
    // back to the oldest
    public void showFrame(int index) {
        List<String> frames = viewModel.frames;
        // Nothing to show until the frame list has arrived, for example when the seek bar is moved
        // before the response.
        if (frames.isEmpty()) {
            return;
        }
        if (index == -1) {
            // Wraps around: with 6 frames and frameIndex 5, (5 + 1) % 6 = 0, the oldest frame.
            index = (viewModel.frameIndex + 1) % frames.size();
        }
        // Stored before setSelection, so the spinner listener then sees position == frameIndex and
        // does not call showFrame again.
        viewModel.frameIndex = index;
        // The frame's time fills %s; {z}, {x} and {y} stay in the URL for the map's tile requests.
        viewModel.tileOverlay = mapView.addTileOverlay(String.format(TILES, frames.get(index)));
        timeLabel.setText(dateFormatter.formatTime(timeZone, frames.get(index)));
        frameSpinner.setSelection(index);
    }

    public void updatePlayButton() {
        // The play icon while paused and the pause icon while playing, so the icon shows what a
        // tap will do.
        playButton.setImageResource(viewModel.paused ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
    }

    public void stopAnimation() {
        // Drops every pending post of playbackRunnable, so no further frame steps run.
        handler.removeCallbacks(playbackRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops with the screen and is shown as paused
        stopAnimation();
        // Kept paused in the ViewModel so the button and state agree when the screen returns.
        viewModel.paused = true;
        updatePlayButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The activity as the radar request listeners see it.
     */
    public static class RadarActivityCallback implements RadarCallback {
        public final NativeRadarActivity activity;

        public RadarActivityCallback(NativeRadarActivity activity) {
            this.activity = activity;
        }
    }
}
