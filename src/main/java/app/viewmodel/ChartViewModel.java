package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.TileOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts paused with scroll, frame and display mode at zero. Coordinates stay null until
 * set.
 */
public class ChartViewModel extends ViewModel {

    public List<String> frames = new ArrayList<>();
    public int scrollPosition = 0;
    public int frameIndex = 0;
    public boolean paused = true;
    public int displayMode = 0;
    public TileOverlay tileOverlay;
    public Double latitude;
    public Double longitude;
    public float zoomLevel;
}
