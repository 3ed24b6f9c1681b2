// Stand-in for RecyclerView's ItemTouchHelper.SimpleCallback (hands on to it).
package b.q.b.k;

import androidx.recyclerview.widget.ItemTouchHelper;

public abstract class g extends ItemTouchHelper.SimpleCallback {
    public g(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }
}
