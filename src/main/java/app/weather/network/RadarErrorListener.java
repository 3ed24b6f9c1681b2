/*
 * Handles a failed radar data request: it logs the message, hides the progress bar and shows a
 * long snackbar with the radar error text. It then disables the frame spinner, seek bar and play
 * button, and sets the time label to the not-available text.
 */
package app.weather.network;

import android.util.Log;
import android.view.View;

import app.weather.callback.RadarCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.android.material.snackbar.Snackbar;
import com.lorvovex.weather.R;
import com.lorvovex.weather.activities.NativeRadarActivity;

public final class RadarErrorListener implements Response.ErrorListener {
    public final RadarCallback activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        String message = error.getMessage();
        Log.d("NativeRadarActivity", "onFailure: " + message);
        // Works only when the callback is a NativeRadarActivity.RadarActivityCallback; any other
        // RadarCallback throws ClassCastException.
        NativeRadarActivity nativeRadarActivity = ((NativeRadarActivity.RadarActivityCallback) this.activity).activity;
        nativeRadarActivity.progressBar.setVisibility(View.GONE);
        Snackbar snackbar = Snackbar.make(nativeRadarActivity.mapView, nativeRadarActivity.resources.getString(R.string.radar_error), Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null);
        snackbar.show();
        // With no frames from this request, the frame controls are disabled so nothing tries to
        // step through frames.
        nativeRadarActivity.frameSpinner.setEnabled(false);
        nativeRadarActivity.seekBar.setEnabled(false);
        nativeRadarActivity.playButton.setEnabled(false);
        nativeRadarActivity.timeLabel.setText(nativeRadarActivity.resources.getString(R.string.not_available));
    }

    public RadarErrorListener(RadarCallback radarCallback) {
        this.activity = radarCallback;
    }
}
