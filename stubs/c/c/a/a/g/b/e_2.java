// Stand-in for the chart library's ILineDataSet: what the chart reads of a line data set.
package c.c.a.a.g.b;

import c.c.a.a.d.f_2;

public interface e_2 {
    String getLabel();

    int getEntryCount();

    f_2 getEntryForIndex(int index);
}
