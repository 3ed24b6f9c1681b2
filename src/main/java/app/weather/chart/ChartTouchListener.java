package app.weather.chart;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Maps touches on the graph to a highlighted column.
 */
public final class ChartTouchListener implements View.OnTouchListener {
    public final WeatherGraph chart;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        float f;
        WeatherGraph graph = this.chart;
        ViewParent parent = graph.chart.getParent();
        if (parent != null) {
            // Stops the parent from taking over the gesture, so horizontal drags stay on the
            // chart.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Down and move both select a column.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            graph.chart.highlightValue(null, false);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Find which of eight equal columns the touch falls in
            int columnWidth = (graph.chart.getRight() - graph.chart.getLeft()) / 8;
            int touchX = (int) motionEvent.getX();
            int left = 0;
            float column = 0.0f;
            // The touch x is relative to the chart. Example: width 800 gives columns of 100.
            // x = 250 passes 100 and 200 but not 300, so column 2. x ≤ 100 gives column 0. A touch
            // past the right edge keeps counting beyond 7.
            while (true) {
                left += columnWidth;
                if (touchX > left) {
                    column += 1.0f;
                } else {
                    f = column;
                    break;
                }
            }
            graph.chart.highlightValue(f, 0);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            Log.d("Constraints", "onTouch: event " + motionEvent.getAction());
            int columnWidth2 = (graph.chart.getRight() - graph.chart.getLeft()) / 8;
            int touchX2 = (int) motionEvent.getX();
            int left2 = 0;
            float column2 = 0.0f;
            while (true) {
                left2 += columnWidth2;
                if (touchX2 > left2) {
                    column2 += 1.0f;
                } else {
                    f = column2;
                    break;
                }
            }
            graph.chart.highlightValue(f, 0);
        } else {
            Log.d("Constraints", "onTouch: event " + motionEvent.getAction());
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }

    public ChartTouchListener(WeatherGraph weatherGraph) {
        this.chart = weatherGraph;
    }
}
