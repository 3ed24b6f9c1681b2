package app.weather.callback;

/**
 * The radar screen as the radar request listeners see it.
 */
public interface RadarCallback {
}
