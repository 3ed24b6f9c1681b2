// Stand-in for lifecycle's Lifecycle: b_4 holds its current state, b_2 is its State enum.
package b.o;

public class g {
    public volatile b_2 b_4 = b_2.INITIALIZED;

    g() {
    }

    // Lifecycle.State, in the same order
    public enum b_2 {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }
}
