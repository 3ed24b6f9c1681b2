// Stand-in for the maps library's TileOverlay: a layer of map tiles from a URL template, here one
// radar frame. Nothing is fetched or drawn; the template is kept for reading back.
package com.google.android.gms.maps.model;

public class TileOverlay {
    // the tile URL with {x}, {y} and {z} (zoom) for a tile's place
    public final String urlTemplate;
    public boolean removed;

    public TileOverlay(String urlTemplate) {
        this.urlTemplate = urlTemplate;
    }

    public String getUrlTemplate() {
        return urlTemplate;
    }

    // takes the overlay off its map
    public void remove() {
        removed = true;
    }
}
