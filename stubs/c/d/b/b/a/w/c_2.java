// Stand-in for the ads SDK's OnInitializationCompleteListener.
package c.d.b.b.a.w;

public interface c_2 {
    void a(b_2 status);
}
