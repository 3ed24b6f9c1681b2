// Stand-in for the maps library's MapView on the radar screen: it keeps where it is centred, its zoom
// and the one tile overlay it shows, for reading back; it fetches and draws no map.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;

public class MapView extends FrameLayout {
    public LatLng target;
    public float zoom;
    public TileOverlay overlay;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // centres the map on a place at a zoom level
    public void moveCamera(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        invalidate();
    }

    public LatLng getCameraTarget() {
        return target;
    }

    // Shows a tile overlay in place of the one shown before, which is removed.
    public TileOverlay addTileOverlay(String urlTemplate) {
        if (overlay != null) {
            overlay.remove();
        }
        overlay = new TileOverlay(urlTemplate);
        invalidate();
        return overlay;
    }

    // the overlay shown, null when none
    public TileOverlay getTileOverlay() {
        return overlay == null || overlay.removed ? null : overlay;
    }
}
