// Stand-in for the ads SDK's AdRequest and its Builder (a_2); the request carries nothing.
package c.d.b.b.a;

public class e_2 {

    e_2(a_2 builder) {
    }

    public static class a_2 {
        public e_2 a() {
            return new e_2(this);
        }
    }
}
