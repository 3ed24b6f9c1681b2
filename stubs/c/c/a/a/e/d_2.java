// Stand-in for the chart library's IFillFormatter: the value down to which a line's area is filled.
package c.c.a.a.e;

import c.c.a.a.g.a.c_2;

public interface d_2 {
    float a(c.c.a.a.g.b.e_2 dataSet, c_2 provider);
}
