// Stand-in for the chart library's LineDataSet: the entries (o), mode (C) and drawing settings it is
// given, kept as given; the chart stand-in draws none of them.
package c.c.a.a.d;

import android.graphics.drawable.Drawable;

import c.c.a.a.e.d_2;
import c.c.a.a.g.b.e_2;

import java.util.List;

public class h implements e_2 {

    // how the line runs between entries
    public enum a_2 {
        LINEAR,
        CUBIC_BEZIER
    }

    public final String label;
    public List<f_2> o;
    public a_2 C = a_2.LINEAR;
    // drawing switches and sizes the charts set
    public boolean k;
    public boolean v;
    public boolean u;
    public boolean j_2;
    public boolean K;
    public boolean J;
    public boolean B;
    public float w;
    public int t;
    // the fill formatter and the fill drawable
    public d_2 I;
    public Drawable y;
    public float lineWidth;
    public int color;
    public int fillColor;

    public h(List<f_2> entries, String label) {
        this.o = entries;
        this.label = label;
    }

    // Told the entries changed. Nothing is computed from them ahead, so nothing is redone.
    public void f0() {
    }

    public void l0(float width) {
        lineWidth = width;
    }

    public void g0(int color) {
        this.color = color;
    }

    public void k0(int color) {
        fillColor = color;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return o == null ? 0 : o.size();
    }

    @Override
    public f_2 getEntryForIndex(int index) {
        return o.get(index);
    }
}
