// Stand-in for Volley's DefaultRetryPolicy (hands on to com.android.volley.DefaultRetryPolicy).
package c.a.c;

import com.android.volley.DefaultRetryPolicy;

public class f_2 extends DefaultRetryPolicy {
    public f_2(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
