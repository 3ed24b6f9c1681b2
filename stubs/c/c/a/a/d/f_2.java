// Stand-in for the chart library's Entry: one point, x (b) and value (a).
package c.c.a.a.d;

public class f_2 {
    public final float x;
    public final float y;

    public f_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // the value
    public float a() {
        return y;
    }

    // the x position
    public float b() {
        return x;
    }
}
