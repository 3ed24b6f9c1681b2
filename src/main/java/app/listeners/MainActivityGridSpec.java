package app.listeners;

import com.lorvovex.weather.activities.MainActivity;

/**
 * Keeps a MainActivity reference. Both ints pass unchanged to the superclass constructor.
 */
public class MainActivityGridSpec extends b.q.b.k.g {
    public final MainActivity activity;

    public MainActivityGridSpec(MainActivity mainActivity, int firstValue, int secondValue) {
        super(firstValue, secondValue);
        this.activity = mainActivity;
    }
}
