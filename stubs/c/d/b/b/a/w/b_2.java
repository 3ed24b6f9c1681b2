// Stand-in for the ads SDK's InitializationStatus (the ads stand-in has nothing to report in it).
package c.d.b.b.a.w;

public class b_2 {
    public b_2() {
    }
}
