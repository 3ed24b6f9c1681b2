/*
 * Sets the drag and swipe rules for the location cards on the main screen. Dragging reorders the
 * adapter's list and saves the new positions through dbHelper. Swiping removes the location from
 * both the database and the adapter. Item view type 0 marks a location card, and both gestures
 * refuse any other type.
 */
package app.listeners;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.model.SavedLocation;

import com.lorvovex.weather.activities.MainActivity;

import java.util.Collections;

public class MainActivityGridSpec extends ItemTouchHelper.SimpleCallback {
    public final MainActivity activity;

    /**
     * The two values are passed to SimpleCallback as its drag and swipe direction flags.
     */
    public MainActivityGridSpec(MainActivity mainActivity, int firstValue, int secondValue) {
        super(firstValue, secondValue);
        this.activity = mainActivity;
    }

    // A dragged card swaps places with the one it passes; both keep their new index as position
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both positions are read before the swap, while they still match the dragged card and the
        // target card.
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // the footer stays last
        if (viewHolder.getItemViewType() != 0 || target.getItemViewType() != 0) {
            return false;
        }
        Collections.swap(activity.locationsAdapter.locations, from, to);
        activity.locationsAdapter.notifyItemMoved(from, to);
        // After the swap, index from holds the card that was at to, and vice versa; e.g. dragging
        // from 3 to 2 saves the moved card with 2 and the displaced card with 3.
        activity.dbHelper.updatePosition(activity.locationsAdapter.locations.get(from), from);
        activity.dbHelper.updatePosition(activity.locationsAdapter.locations.get(to), to);
        return true;
    }

    // A swiped card's location is deleted
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // the footer is put back
        if (viewHolder.getItemViewType() != 0) {
            activity.locationsAdapter.notifyItemChanged(position);
            return;
        }
        // The location is deleted from the database by name before the adapter removes it.
        SavedLocation location = activity.locationsAdapter.locations.get(position);
        activity.dbHelper.deleteLocation(location.name);
        activity.locationsAdapter.removeLocation(location.name, true);
    }
}
