package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.TileOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts as first load with scroll, page and display mode at zero. Coordinates stay null until
 * set.
 */
public class ChartViewModel extends ViewModel {

    public List<String> selectedItems = new ArrayList<>();
    public int scrollPosition = 0;
    public int pageIndex = 0;
    public boolean isFirstLoad = true;
    public int displayMode = 0;
    public TileOverlay weatherData;
    public Double latitude;
    public Double longitude;
    public float zoomLevel;
}
