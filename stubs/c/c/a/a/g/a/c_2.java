// Stand-in for the chart library's LineDataProvider (the chart, as a fill formatter sees it).
package c.c.a.a.g.a;

import c.c.a.a.d.g;

public interface c_2 {
    g getLineData();
}
