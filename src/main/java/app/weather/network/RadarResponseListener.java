package app.weather.network;

import android.view.View;

import app.weather.callback.RadarCallback;
import app.viewmodel.ChartViewModel;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import com.lorvovex.weather.activities.NativeRadarActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

/**
 * Turns the radar response into a list of frame strings and shows the newest one.
 */
public final class RadarResponseListener implements Response.Listener<JSONArray> {
    public final RadarCallback activity;

    @Override
    public final void onResponse(JSONArray response) {
        // Every element must be a number, since each one is cast and its `getAsNumber()` value
        // stored as a frame string.
        JsonArray parsed = new Gson().fromJson(response.toString(), JsonArray.class);
        ArrayList<String> frames = new ArrayList<>();
        Iterator it = parsed.iterator();
        while (it.hasNext()) {
            frames.add(String.valueOf(((JsonElement) it.next()).getAsNumber()));
        }
        NativeRadarActivity nativeRadarActivity = ((NativeRadarActivity.RadarActivityCallback) this.activity).activity;
        // The progress bar is hidden, and the frame list replaced, even when the response holds no
        // frames.
        nativeRadarActivity.progressBar.setVisibility(View.GONE);
        nativeRadarActivity.viewModel.frames = frames;
        // With no frames, nothing is shown and the controls keep their previous state.
        if (frames.size() > 0) {
            ChartViewModel viewModel = nativeRadarActivity.viewModel;
            // Example: 5 frames give `frameIndex` 4 and seek bar max 4. The bar is set to
            // progress 0 while the newest frame is the one shown.
            viewModel.frameIndex = viewModel.frames.size() - 1;
            nativeRadarActivity.seekBar.setMax(nativeRadarActivity.viewModel.frames.size() - 1);
            nativeRadarActivity.seekBar.setProgress(0);
            nativeRadarActivity.initFrames();
            nativeRadarActivity.showFrame(nativeRadarActivity.viewModel.frameIndex);
        }
    }

    public RadarResponseListener(RadarCallback radarCallback) {
        this.activity = radarCallback;
    }
}
