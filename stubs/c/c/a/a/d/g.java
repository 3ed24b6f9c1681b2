// Stand-in for the chart library's LineData: the data sets a chart shows.
package c.c.a.a.d;

import c.c.a.a.g.b.e_2;

import java.util.ArrayList;
import java.util.List;

public class g {
    public final List<e_2> dataSets;

    public g(List<e_2> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<e_2>();
    }

    // the number of data sets
    public int c() {
        return dataSets.size();
    }

    // the data set at an index, null outside the list
    public e_2 b(int index) {
        if (index < 0 || index >= dataSets.size()) {
            return null;
        }
        return dataSets.get(index);
    }

    // Told the data changed. Nothing is computed from the data sets ahead, so nothing is redone.
    public void a() {
    }
}
