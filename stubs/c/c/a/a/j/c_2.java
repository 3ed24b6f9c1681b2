// Stand-in for the chart library's MPPointF: a point or offset in pixels.
package c.c.a.a.j;

public class c_2 {
    public float x;
    public float y;

    public c_2() {
    }

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
